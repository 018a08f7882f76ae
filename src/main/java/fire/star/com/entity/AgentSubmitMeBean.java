/*
 * Models a response with a count and one nested item. Gson's SerializedName maps the JSON key "0"
 * onto item, so the nested object arrives under a numeric key rather than a field name. ItemBean
 * holds that entry's values with plain accessors.
 */
package fire.star.com.entity;

import com.google.gson.annotations.SerializedName;

public class AgentSubmitMeBean {

    /**
     * Read separately from item. Nothing ties this count to whether item is present.
     */
    private int num;
    /**
     * Only key "0" is mapped. Gson skips unknown keys by default, so further numbered keys in the
     * same object are dropped, and a missing "0" leaves item null.
     */
    @SerializedName("0")
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public static class ItemBean {

        private int id;
        private String name;
        /**
         * weibourl and activity_type are Object, so Gson fills them with whatever JSON type
         * arrives, such as a string, a Double, a map or null. Callers must check the type before
         * casting.
         */
        private Object weibourl;
        private String price;
        /**
         * A string, so it needs parsing before it can be counted or compared.
         */
        private String activity_subscribe_number;
        private Object activity_type;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getActivity_subscribe_number() {
            return activity_subscribe_number;
        }

        public void setActivity_subscribe_number(String activity_subscribe_number) {
            this.activity_subscribe_number = activity_subscribe_number;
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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public Object getActivity_type() {
            return activity_type;
        }

        public void setActivity_type(Object activity_type) {
            this.activity_type = activity_type;
        }
    }
}
