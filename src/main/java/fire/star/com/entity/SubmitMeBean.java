/*
 * Single-slot counterpart of the StarSubmitBean layout: the JSON key "0" maps through
 * @SerializedName onto one activity record, next to a plain num field. A missing "0" key leaves
 * activity null, so getActivity must be null-checked before id or price is read.
 */
package fire.star.com.entity;

import com.google.gson.annotations.SerializedName;

public class SubmitMeBean {

    /**
     * The key "0" is not a valid Java identifier, so this annotation alone makes the binding.
     */
    @SerializedName("0")
    private ActivityBean activity;
    private int num;

    public ActivityBean getActivity() {
        return activity;
    }

    public void setActivity(ActivityBean activity) {
        this.activity = activity;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * Has the same fields as the nested records in StarSubmitBean but is a separate type, so one
     * cannot be passed where the other is expected.
     */
    public static class ActivityBean {
        private int id;
        private String activity_subscribe_number;
        private String name;
        /**
         * Typed Object, so the runtime type depends on the JSON value and must be checked before
         * casting.
         */
        private Object weibourl;
        private String price;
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
