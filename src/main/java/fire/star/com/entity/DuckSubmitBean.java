/*
 * Holds one project booking with its nested parts. Several parts can be missing, so the nested
 * objects and the list each need a null check before use.
 */
package fire.star.com.entity;

import java.util.List;

/**
 * One project booking in detail: {investment_host_img, investment_host_introduction,
 * investment_name, investment_type_price: {way1..way8: {way}}, investment_city_time: [{city}],
 * way_price, investment_type_remarks, create_time}.
 */
public class DuckSubmitBean {

    private String investment_host_img;
    private String investment_host_introduction;
    private String investment_name;
    /**
     * Null when the reply has no investment_type_price.
     */
    private InvestmentTypePriceBean investment_type_price;
    /**
     * Keeps the entries in the order they arrived; null when absent.
     */
    private List<InvestmentCityTimeBean> investment_city_time;
    /**
     * Kept as the text that was sent.
     */
    private String way_price;
    private String investment_type_remarks;
    /**
     * The creation time as text, with no parsing.
     */
    private String create_time;

    public String getInvestment_host_img() {
        return investment_host_img;
    }

    public String getInvestment_host_introduction() {
        return investment_host_introduction;
    }

    public String getInvestment_name() {
        return investment_name;
    }

    public InvestmentTypePriceBean getInvestment_type_price() {
        return investment_type_price;
    }

    public List<InvestmentCityTimeBean> getInvestment_city_time() {
        return investment_city_time;
    }

    public String getWay_price() {
        return way_price;
    }

    public String getInvestment_type_remarks() {
        return investment_type_remarks;
    }

    public String getCreate_time() {
        return create_time;
    }

    /**
     * Sponsorship levels way1..way8; one not chosen reads null.
     */
    public static class InvestmentTypePriceBean {

        /**
         * Eight separate fields rather than a list, so a caller checks way1 through way8 one by
         * one.
         */
        private WayBean way1;
        private WayBean way2;
        private WayBean way3;
        private WayBean way4;
        private WayBean way5;
        private WayBean way6;
        private WayBean way7;
        private WayBean way8;

        public WayBean getWay1() {
            return way1;
        }

        public WayBean getWay2() {
            return way2;
        }

        public WayBean getWay3() {
            return way3;
        }

        public WayBean getWay4() {
            return way4;
        }

        public WayBean getWay5() {
            return way5;
        }

        public WayBean getWay6() {
            return way6;
        }

        public WayBean getWay7() {
            return way7;
        }

        public WayBean getWay8() {
            return way8;
        }

        /**
         * Wraps one string under the key way.
         */
        public static class WayBean {

            private String way;

            public String getWay() {
                return way;
            }
        }
    }

    public static class InvestmentCityTimeBean {

        /**
         * Each entry carries only its city.
         */
        private String city;

        public String getCity() {
            return city;
        }
    }
}
