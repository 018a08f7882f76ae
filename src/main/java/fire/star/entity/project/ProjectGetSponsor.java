/*
 * Sponsor settings reply: results holds a way string and a list of AllBean entries, each a title
 * and a price.
 */
package fire.star.entity.project;

import java.util.List;

public class ProjectGetSponsor {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {

        private String way;
        private List<AllBean> all;

        public String getWay() {
            return way;
        }

        public List<AllBean> getAll() {
            return all;
        }

        /**
         * Both values are settable, so entries can be edited in place after parsing. The
         * title-plus-price shape matches projectStyleToJsonInfo.AllBean, but the two are distinct
         * types and cannot be assigned to each other.
         */
        public static class AllBean {

            private String price;
            private String title;

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
