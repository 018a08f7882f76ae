/*
 * Reply listing projects: results is a list of ResultsBean, one per project, with every value kept
 * as a string. Counts and prices such as join_num and price are therefore text, so code that adds
 * or compares them has to parse them first. The list is null, not empty, when the reply has no
 * results key.
 */
package fire.star.entity.project;

import java.util.List;

public class ProjectAttendInfo {

    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {

        private String project_id;
        private String cover;
        private String title;
        private String category;
        private String place;
        private String end_time;
        private String price;
        private String art_names;
        private String join_num;
        private String share_sn;

        public String getProject_id() {
            return project_id;
        }

        public String getCover() {
            return cover;
        }

        public String getTitle() {
            return title;
        }

        public String getCategory() {
            return category;
        }

        public String getPlace() {
            return place;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getPrice() {
            return price;
        }

        public String getArt_names() {
            return art_names;
        }

        public String getJoin_num() {
            return join_num;
        }

        public String getShare_sn() {
            return share_sn;
        }
    }
}
