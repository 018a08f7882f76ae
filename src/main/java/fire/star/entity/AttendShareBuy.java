/*
 * Holds a list of summary entries, each giving cover, title, category, place, start time, art
 * names, price, join count and share_sn. All of them are strings, with no parsing or checks. No
 * code here assigns them, so results and every field stay null until filled from outside.
 */
package fire.star.entity;

import java.util.List;

public class AttendShareBuy {

    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {

        private String cover;
        private String title;
        private String category;
        private String place;
        private String start_time;
        private String art_names;
        private String price;
        /**
         * A count kept as a string; parse it with a null check, since an absent value reads null,
         * not 0.
         */
        private String join_num;
        private String share_sn;

        public String getCover() {
            return cover;
        }

        public String getTitle() {
            return title;
        }

        public String getCategory() {
            return category;
        }

        public String getPlace() {
            return place;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getArt_names() {
            return art_names;
        }

        public String getPrice() {
            return price;
        }

        public String getJoin_num() {
            return join_num;
        }

        public String getShare_sn() {
            return share_sn;
        }
    }
}
