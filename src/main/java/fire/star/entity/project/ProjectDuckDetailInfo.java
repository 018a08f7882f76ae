/*
 * Detail reply for a single project. results holds title, cover, category and unit strings, a
 * sponsor bean with its list, the place and time list, and a list of author image strings. Unlike
 * ProjectBean, nothing here is Serializable and no setter exists, so the data is read-only once it
 * has been filled reflectively.
 */
package fire.star.entity.project;

import java.lang.String;
import java.util.List;

public class ProjectDuckDetailInfo {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {

        private String title;
        private String cover;
        private String category;
        private String unit;
        private SponsorBean sponsor;
        private List<PlaceTimeBean> place_time;
        /**
         * author_img is a plain list of strings, one image value per entry, not a list of beans.
         */
        private List<String> author_img;

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getCategory() {
            return category;
        }

        public String getUnit() {
            return unit;
        }

        public SponsorBean getSponsor() {
            return sponsor;
        }

        public List<PlaceTimeBean> getPlace_time() {
            return place_time;
        }

        public List<String> getAuthor_img() {
            return author_img;
        }

        public static class PlaceTimeBean {
        }

        public static class SponsorBean {

            private List<AllBean> all;

            public List<AllBean> getAll() {
                return all;
            }

            public static class AllBean {
            }
        }
    }
}
