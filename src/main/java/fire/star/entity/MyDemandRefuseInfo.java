/*
 * Holds one demand record under results, as a single object rather than a list. The record carries
 * type, scene, name, times, place, price range, star fields, mark and content, all as strings. No
 * field is set or checked here, so any absent value reads as null.
 */
package fire.star.entity;

public class MyDemandRefuseInfo {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {

        private String activity_type;
        private String activity_scene;
        private String activity_name;
        private String activity_time;
        private String end_time;
        private String place;
        /**
         * min_price and max_price are plain strings with no ordering rule here; parse them before
         * any numeric use.
         */
        private String min_price;
        private String max_price;
        /**
         * star_num is a string too, so counting with it needs parsing first.
         */
        private String star_num;
        private String star_want;
        private String mark;
        private String activity_content;

        public String getActivity_type() {
            return activity_type;
        }

        public String getActivity_scene() {
            return activity_scene;
        }

        public String getActivity_name() {
            return activity_name;
        }

        public String getActivity_time() {
            return activity_time;
        }

        public String getEnd_time() {
            return end_time;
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

        public String getStar_num() {
            return star_num;
        }

        public String getStar_want() {
            return star_want;
        }

        public String getMark() {
            return mark;
        }

        public String getActivity_content() {
            return activity_content;
        }
    }
}
