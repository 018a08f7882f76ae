/*
 * Holds the list of bids from one reply. Each entry is read only through its getters, because
 * nothing in the class sets a value.
 */
package fire.star.com.entity;

import java.util.List;

/**
 * Bids made to an agent's stars: {result: [{name, offer_price, activity_type, activity_city,
 * activity_time}]}.
 */
public class AgentGiveMeBidBean {

    /**
     * Null when the reply has no result key.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String name;
        /**
         * The price is kept as the text that was sent; the activity type is an int, which reads 0
         * when absent.
         */
        private String offer_price;
        private int activity_type;
        private String activity_city;
        private String activity_time;

        public String getName() {
            return name;
        }

        public String getOffer_price() {
            return offer_price;
        }

        public int getActivity_type() {
            return activity_type;
        }

        public String getActivity_city() {
            return activity_city;
        }

        public String getActivity_time() {
            return activity_time;
        }
    }
}
