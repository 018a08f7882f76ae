/*
 * Models a response holding a count plus two offers under the JSON keys "0" and "1", which Gson
 * maps onto firstOffer and secondOffer through SerializedName. The two nested classes have
 * identical fields and accessors but are separate types. A value of one cannot be assigned to the
 * other, so shared handling needs one copy per type.
 */
package fire.star.com.entity;

import com.google.gson.annotations.SerializedName;

public class GiveMeBidBean {

    /**
     * Held apart from the offers. Nothing here checks it against how many offers are actually
     * present.
     */
    private int num;
    /**
     * If the JSON lacks key "0" or "1", the matching offer stays null, so callers should check
     * both offers before reading them.
     */
    @SerializedName("0")
    private FirstOfferBean firstOffer;
    @SerializedName("1")
    private SecondOfferBean secondOffer;

    public FirstOfferBean getFirstOffer() {
        return firstOffer;
    }

    public void setFirstOffer(FirstOfferBean firstOffer) {
        this.firstOffer = firstOffer;
    }

    public SecondOfferBean getSecondOffer() {
        return secondOffer;
    }

    public void setSecondOffer(SecondOfferBean secondOffer) {
        this.secondOffer = secondOffer;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public static class FirstOfferBean {

        private int id;
        private String name;
        private Object weibourl;
        /**
         * Offer prices are text, so comparing the two offers means parsing each one first.
         */
        private String offer_price;
        /**
         * A primitive boolean, so an absent value reads false.
         */
        private boolean style;
        /**
         * weibourl and activity_type are Object, so Gson fills them with whatever JSON type
         * arrives, including a string, a Double, a map or null.
         */
        private Object activity_type;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getWeibourl() {
            return weibourl;
        }

        public void setWeibourl(Object weibourl) {
            this.weibourl = weibourl;
        }

        public String getOffer_price() {
            return offer_price;
        }

        public void setOffer_price(String offer_price) {
            this.offer_price = offer_price;
        }

        public boolean isStyle() {
            return style;
        }

        public void setStyle(boolean style) {
            this.style = style;
        }

        public Object getActivity_type() {
            return activity_type;
        }

        public void setActivity_type(Object activity_type) {
            this.activity_type = activity_type;
        }
    }

    /**
     * Has the same layout as FirstOfferBean. A field change in one class must be mirrored in the
     * other, or keys "0" and "1" will be parsed differently.
     */
    public static class SecondOfferBean {

        private int id;
        private String name;
        private Object weibourl;
        private String offer_price;
        private boolean style;
        private Object activity_type;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getWeibourl() {
            return weibourl;
        }

        public void setWeibourl(Object weibourl) {
            this.weibourl = weibourl;
        }

        public String getOffer_price() {
            return offer_price;
        }

        public void setOffer_price(String offer_price) {
            this.offer_price = offer_price;
        }

        public boolean isStyle() {
            return style;
        }

        public void setStyle(boolean style) {
            this.style = style;
        }

        public Object getActivity_type() {
            return activity_type;
        }

        public void setActivity_type(Object activity_type) {
            this.activity_type = activity_type;
        }
    }
}
