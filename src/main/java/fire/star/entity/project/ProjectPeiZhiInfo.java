/*
 * Configuration reply. results holds category and support as plain string lists, plus two option
 * lists, search_home and search_price, whose entries are one-field beans with a type string.
 */
package fire.star.entity.project;

import java.util.List;

public class ProjectPeiZhiInfo {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {

        private List<String> category;
        private List<SearchHomeBean> search_home;
        private List<SearchPriceBean> search_price;
        private List<String> support;

        public List<String> getCategory() {
            return category;
        }

        public List<SearchHomeBean> getSearch_home() {
            return search_home;
        }

        public List<SearchPriceBean> getSearch_price() {
            return search_price;
        }

        public List<String> getSupport() {
            return support;
        }

        /**
         * The two option beans have the same single type field but stay separate classes, so a
         * list of one cannot be assigned to a variable typed for the other.
         */
        public static class SearchHomeBean {

            private String type;

            public String getType() {
                return type;
            }
        }

        public static class SearchPriceBean {

            private String type;

            public String getType() {
                return type;
            }
        }
    }
}
