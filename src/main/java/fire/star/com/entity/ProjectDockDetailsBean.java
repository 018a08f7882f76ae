/*
 * Holds one project's detail page as read from JSON, nested into price levels and city-time rows.
 * Every class here is Serializable because serializing the outer object also serializes each
 * object it holds, and a single non-Serializable member would throw NotSerializableException. Only
 * getters exist, so values come in by reflection and absent keys read null or 0.
 */
package fire.star.com.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Project detail: {id, is_collection, investment_name, investment_activity_type,
 * investment_host_name, investment_host_img, investment_host_introduction, investment_host_talk,
 * bprice, investment_img: [String], investment_type_price: {way1..way8: {way, price}},
 * investment_city_time: [{city, startime, endtime}]}. Serializable: it travels as an Intent extra.
 */
public class ProjectDockDetailsBean implements Serializable {

    /**
     * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing
     * or retyping a field changes it, and bytes written with the old shape will not read back.
     */
    private int id;
    /**
     * is_collection is an int, not a boolean; an absent key reads 0, the same as a sent 0.
     */
    private int is_collection;
    private String investment_name;
    /**
     * investment_activity_type is text here, while the booking and bid beans keep activity_type as
     * an int, so convert one form before comparing across them.
     */
    private String investment_activity_type;
    private String investment_host_name;
    private String investment_host_img;
    private String investment_host_introduction;
    private String investment_host_talk;
    /**
     * bprice is text, so it must be parsed before it is used in any sum.
     */
    private String bprice;
    private List<String> investment_img;
    private InvestmentTypePriceBean investment_type_price;
    private List<InvestmentCityTimeBean> investment_city_time;

    public int getId() {
        return id;
    }

    public int getIs_collection() {
        return is_collection;
    }

    public String getInvestment_name() {
        return investment_name;
    }

    public String getInvestment_activity_type() {
        return investment_activity_type;
    }

    public String getInvestment_host_name() {
        return investment_host_name;
    }

    public String getInvestment_host_img() {
        return investment_host_img;
    }

    public String getInvestment_host_introduction() {
        return investment_host_introduction;
    }

    public String getInvestment_host_talk() {
        return investment_host_talk;
    }

    public String getBprice() {
        return bprice;
    }

    public List<String> getInvestment_img() {
        return investment_img;
    }

    public InvestmentTypePriceBean getInvestment_type_price() {
        return investment_type_price;
    }

    public List<InvestmentCityTimeBean> getInvestment_city_time() {
        return investment_city_time;
    }

    /**
     * Sponsorship levels way1..way8; a level the project does not offer reads null.
     */
    public static class InvestmentTypePriceBean implements Serializable {

        /**
         * The eight levels are separate fields rather than a list, so collecting every offered
         * level means calling each getter and skipping nulls; for example, when only way1 and way3
         * are sent, getWay2 and getWay4 through getWay8 return null.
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
         * One sponsorship level: its name and price.
         */
        public static class WayBean implements Serializable {

            private String way;
            private String price;

            public String getWay() {
                return way;
            }

            public String getPrice() {
                return price;
            }
        }
    }

    public static class InvestmentCityTimeBean implements Serializable {

        private String city;
        /**
         * startime and endtime are kept as sent and unparsed; any ordering or range check between
         * them has to be done by the caller.
         */
        private String startime;
        private String endtime;

        public String getCity() {
            return city;
        }

        public String getStartime() {
            return startime;
        }

        public String getEndtime() {
            return endtime;
        }
    }
}
