/*
 * Holds a response whose JSON object uses the string keys "0" to "3" for four activity records,
 * plus a plain num field, with Gson's @SerializedName binding each numbered key to its own typed
 * field. The four nested record classes have identical fields and accessors, but they are separate
 * types, so each slot is read through its own getter and the slots cannot be looped over as one
 * list. A numbered key that is missing or null in the JSON leaves its field null, so each getter
 * must be null-checked before a record is read. Gson drops keys it has no field for, such as "4".
 */
package fire.star.com.entity;

import com.google.gson.annotations.SerializedName;

public class StarSubmitBean {

    /**
     * "0" is not a legal Java identifier, so only this annotation binds the key to the field; the
     * field can be renamed safely, but changing the annotation value breaks parsing of this slot.
     */
    @SerializedName("0")
    private FirstActivityBean firstActivity;

    /**
     * Bound to key "1" in the same way; the slots are matched by key, not by their order in the
     * JSON text.
     */
    @SerializedName("1")
    private SecondActivityBean secondActivity;

    /**
     * Bound to key "2".
     */
    @SerializedName("2")
    private ThirdActivityBean thirdActivity;

    /**
     * Bound to key "3", the last slot with a field.
     */
    @SerializedName("3")
    private FourthActivityBean fourthActivity;
    /**
     * Has no annotation, so it binds to the key "num" by field name and stays 0 when that key is
     * absent; nothing here ties it to how many slots are filled.
     */
    private int num;

    /**
     * Returns null when the response had no "0" key or its value was JSON null.
     */
    public FirstActivityBean getFirstActivity() {
        return firstActivity;
    }

    public void setFirstActivity(FirstActivityBean firstActivity) {
        this.firstActivity = firstActivity;
    }

    public SecondActivityBean getSecondActivity() {
        return secondActivity;
    }

    public void setSecondActivity(SecondActivityBean secondActivity) {
        this.secondActivity = secondActivity;
    }

    public ThirdActivityBean getThirdActivity() {
        return thirdActivity;
    }

    public void setThirdActivity(ThirdActivityBean thirdActivity) {
        this.thirdActivity = thirdActivity;
    }

    public FourthActivityBean getFourthActivity() {
        return fourthActivity;
    }

    public void setFourthActivity(FourthActivityBean fourthActivity) {
        this.fourthActivity = fourthActivity;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * Record shape for slot "0". The other three nested classes repeat it field for field, so a
     * field added here must also be added to them if every slot is to carry it.
     */
    public static class FirstActivityBean {
        private int id;
        /**
         * Kept as a String, so any numeric use needs parsing by the caller.
         */
        private String activity_subscribe_number;
        private String name;
        /**
         * Typed Object, so Gson stores whatever JSON arrives here in its generic form (null, a
         * String, a number, a map or a list), and callers must check the runtime type before
         * casting.
         */
        private Object weibourl;
        /**
         * Kept as text, not a number, so arithmetic or sorting by price needs parsing first.
         */
        private String price;
        /**
         * Also Object, so it has the same runtime-type check as weibourl.
         */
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

    /**
     * Same layout as FirstActivityBean, filled from key "1".
     */
    public static class SecondActivityBean {
        private int id;
        private String activity_subscribe_number;
        private String name;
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

    /**
     * Same layout again, filled from key "2".
     */
    public static class ThirdActivityBean {
        private int id;
        private String activity_subscribe_number;
        private String name;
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

    /**
     * Same layout again, filled from key "3".
     */
    public static class FourthActivityBean {
        private int id;
        private String activity_subscribe_number;
        private String name;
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
