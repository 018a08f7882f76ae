/*
 * Holds four filter option lists under results: types, styles, prices and birth places. Types and
 * prices pair an id with a label, typeID with type and priceID with price, while styles and birth
 * places carry only a label. All values are strings, and nothing here assigns them, so every list
 * and field reads null until filled from outside.
 */
package fire.star.entity;

import java.util.List;

public class MainHomeScreenInfo {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {

        private List<TypeBean> type;
        private List<StyleBean> style;
        private List<PriceBean> price;
        private List<BirthPlaceBean> birth_place;

        public List<TypeBean> getType() {
            return type;
        }

        public List<StyleBean> getStyle() {
            return style;
        }

        public List<PriceBean> getPrice() {
            return price;
        }

        public List<BirthPlaceBean> getBirth_place() {
            return birth_place;
        }

        public static class BirthPlaceBean {

            private String birth_place;

            public String getBirth_place() {
                return birth_place;
            }
        }

        public static class PriceBean {

            /**
             * Capital ID here, so the getter is getPriceID(), unlike lowercase id fields in other
             * beans.
             */
            private String priceID;
            private String price;

            public String getPriceID() {
                return priceID;
            }

            public String getPrice() {
                return price;
            }
        }

        public static class StyleBean {

            private String name;

            public String getName() {
                return name;
            }
        }

        public static class TypeBean {

            private String typeID;
            private String type;

            public String getTypeID() {
                return typeID;
            }

            public String getType() {
                return type;
            }
        }
    }
}
