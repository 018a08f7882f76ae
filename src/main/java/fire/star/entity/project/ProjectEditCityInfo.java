/*
 * Reply grouping sponsor entries by area: results is a list of ResultsBean, each holding an area
 * string and its own SponsorBean list.
 */
package fire.star.entity.project;

import java.util.List;

public class ProjectEditCityInfo {

    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {

        private String area;
        private List<SponsorBean> sponsor;

        public String getArea() {
            return area;
        }

        public List<SponsorBean> getSponsor() {
            return sponsor;
        }

        /**
         * price and complete can be overwritten after parsing, so a caller can edit an entry in
         * place, while title has no setter and stays as received. All three are strings, so
         * complete is text, not a boolean.
         */
        public static class SponsorBean {

            private String complete;
            private String price;
            private String title;

            public String getComplete() {
                return complete;
            }

            public void setComplete(String complete) {
                this.complete = complete;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
