/*
 * Holds a list of entries, each a type, a price and an id, all strings; results and every field
 * read null until filled from outside.
 */
package fire.star.entity;

import java.util.List;

public class DisplayInformationByPriceInfo {

    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {

        private String type;
        private String price;
        private String id;

        public String getType() {
            return type;
        }

        public String getPrice() {
            return price;
        }

        public String getId() {
            return id;
        }
    }
}
