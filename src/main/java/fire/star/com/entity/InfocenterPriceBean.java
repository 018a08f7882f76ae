/*
 * Maps the list of bids made by the current user: a count plus one ResultBean per bid, each
 * carrying its own StyleBean tags. Only getters exist, so the whole nesting is filled by
 * reflection, and absent keys read null or 0.
 */
package fire.star.com.entity;

import java.util.List;

/**
 * Bids I made: {num, result: [{id, style: [{name}], img, name, followers_count, activity_type,
 * type, offer_price}]}.
 */
public class InfocenterPriceBean {

    /**
     * num is a separate field, and nothing here ties it to the size of result, so code that sizes
     * a view should go by the list.
     */
    private int num;
    private List<ResultBean> result;

    public int getNum() {
        return num;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private int id;
        private List<StyleBean> style;
        private String img;
        private String name;
        private int followers_count;
        private int activity_type;
        private String type;
        /**
         * offer_price is text, unlike the int counts beside it, so it must be parsed before any
         * arithmetic.
         */
        private String offer_price;

        public int getId() {
            return id;
        }

        public List<StyleBean> getStyle() {
            return style;
        }

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public int getFollowers_count() {
            return followers_count;
        }

        public int getActivity_type() {
            return activity_type;
        }

        public String getType() {
            return type;
        }

        public String getOffer_price() {
            return offer_price;
        }

        public static class StyleBean {

            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
