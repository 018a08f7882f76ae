/*
 * Holds three option lists under results: activity types, prices and places, each entry a bean
 * with one string. PlaceBean and ActivityTypeBean both keep their text in a field named type, so a
 * place is read with getType(), while PriceBean uses getPrice().
 */
package fire.star.entity;

import java.util.List;

public class DemandPeiZhiInfo {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {

        /**
         * Each list may be null when never filled, so callers need a null check before iterating.
         */
        private List<ActivityTypeBean> activity_type;
        private List<PriceBean> price;
        private List<PlaceBean> place;

        public List<ActivityTypeBean> getActivity_type() {
            return activity_type;
        }

        public List<PriceBean> getPrice() {
            return price;
        }

        public List<PlaceBean> getPlace() {
            return place;
        }

        public static class ActivityTypeBean {

            private String type;

            public String getType() {
                return type;
            }
        }

        public static class PlaceBean {

            private String type;

            public String getType() {
                return type;
            }
        }

        public static class PriceBean {

            private String price;

            public String getPrice() {
                return price;
            }
        }
    }
}
