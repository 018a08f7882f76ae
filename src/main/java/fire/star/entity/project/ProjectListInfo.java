/*
 * Reply listing projects for display: each ResultsBean carries cover, title, end time, status and
 * project id as strings, read-only after reflective filling. status is text, so any check of it is
 * a string comparison.
 */
package fire.star.entity.project;

import java.util.List;

public class ProjectListInfo {

    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {

        private String cover;
        private String title;
        private String end_time;
        private String status;
        private String project_id;

        public String getCover() {
            return cover;
        }

        public String getTitle() {
            return title;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getStatus() {
            return status;
        }

        public String getProject_id() {
            return project_id;
        }
    }
}
