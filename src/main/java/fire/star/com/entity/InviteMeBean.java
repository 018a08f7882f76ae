/*
 * Holds a count and a list of nested records, each a flat set of values behind plain getters and
 * setters. num and result are independent: nothing here checks or keeps num equal to the list's
 * size. Records are built on their own, since the nested type is static, and are attached by
 * passing a list of them to setResult. No method validates, copies or derives a value.
 */
package fire.star.com.entity;

import java.util.List;

public class InviteMeBean {

    private int num;
    /**
     * Null until setResult runs; getResult then returns that same list, so changes made through
     * either reference are shared.
     */
    private List<ResultBean> result;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static, so new InviteMeBean.ResultBean() needs no outer instance.
     */
    public static class ResultBean {

        private int uid;
        private String activity_subscribe_number;
        private String name;
        /**
         * Object, not String, so any value fits and callers must check its type before using it as
         * text.
         */
        private Object weibourl;
        private String price;
        private int activity_type;
        private String activity_city;
        private String activity_time;
        private int followers_count;
        /**
         * uid and id are separate fields; setting one never changes the other.
         */
        private int id;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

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

        public int getActivity_type() {
            return activity_type;
        }

        public void setActivity_type(int activity_type) {
            this.activity_type = activity_type;
        }

        public String getActivity_city() {
            return activity_city;
        }

        public void setActivity_city(String activity_city) {
            this.activity_city = activity_city;
        }

        public String getActivity_time() {
            return activity_time;
        }

        public void setActivity_time(String activity_time) {
            this.activity_time = activity_time;
        }

        public int getFollowers_count() {
            return followers_count;
        }

        public void setFollowers_count(int followers_count) {
            this.followers_count = followers_count;
        }
    }
}
