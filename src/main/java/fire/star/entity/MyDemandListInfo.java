/*
 * Holds a list of demand entries, each a flat record of strings plus one boolean, read only
 * through getters. Nothing in these classes sets or checks a field, so every value comes from
 * outside the class, and an unset one reads as null, or as false for is_end.
 */
package fire.star.entity;

import java.util.List;

public class MyDemandListInfo {

    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {

        private String status;
        private String activity_id;
        private String img;
        private String activity_type;
        private String publisher;
        private String activity_name;
        private String activity_time;
        private String place;
        /**
         * Prices are strings, so callers must parse min_price and max_price before comparing or
         * adding them. No order between the two is enforced here.
         */
        private String min_price;
        private String max_price;
        private String recom_num;
        /**
         * A primitive, so a missing value reads as false rather than null; its getter uses the
         * is-prefix pattern, which gives isIs_end.
         */
        private boolean is_end;
        private String end_time;

        public String getStatus() {
            return status;
        }

        public String getActivity_id() {
            return activity_id;
        }

        public String getImg() {
            return img;
        }

        public String getActivity_type() {
            return activity_type;
        }

        public String getPublisher() {
            return publisher;
        }

        public String getActivity_name() {
            return activity_name;
        }

        public String getActivity_time() {
            return activity_time;
        }

        public String getPlace() {
            return place;
        }

        public String getMin_price() {
            return min_price;
        }

        public String getMax_price() {
            return max_price;
        }

        public String getRecom_num() {
            return recom_num;
        }

        public boolean isIs_end() {
            return is_end;
        }

        public String getEnd_time() {
            return end_time;
        }
    }
}
