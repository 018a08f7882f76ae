/*
 * Holds a list of cart entries, each a set of strings for name, type, price, about-price, image,
 * art uid and cart id. Prices stay text, so callers convert them themselves. Nothing here assigns
 * any field, so all of them read null until filled from outside.
 */
package fire.star.entity;

import java.util.List;

public class ArtCartInfo {

    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {

        private String name;
        private String art_type;
        private String art_price;
        private String img;
        private String art_about_price;
        private String art_uid;
        private String cart_id;

        public String getName() {
            return name;
        }

        public String getArt_type() {
            return art_type;
        }

        public String getArt_price() {
            return art_price;
        }

        public String getImg() {
            return img;
        }

        public String getArt_about_price() {
            return art_about_price;
        }

        public String getArt_uid() {
            return art_uid;
        }

        public String getCart_id() {
            return cart_id;
        }
    }
}
