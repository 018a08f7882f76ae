/*
 * Holds one star order's detail: a single results object with the order and star fields, and a
 * separate other_price list of installments. Only getters exist, so values come in by reflection,
 * and both results and other_price read null, not empty, when their keys are absent.
 */
package fire.star.com.entity;

import java.util.List;

/**
 * Star order detail: {results: {uid, img, name, nick, activity_name, activity_start_time,
 * activity_city, activity_location, total_price, have_pay, order_number, create_time},
 * other_price: [{num, contract_price, contract_status, arrive_time}]}.
 */
public class StarOrderDetailsBean {

    /**
     * results is one object despite its plural name, while other_price is a list.
     */
    private ResultsBean results;
    private List<OtherPriceBean> other_price;

    public ResultsBean getResults() {
        return results;
    }

    public List<OtherPriceBean> getOther_price() {
        return other_price;
    }

    public static class ResultsBean {

        private int uid;
        private String img;
        private String name;
        private String nick;
        private String activity_name;
        private String activity_start_time;
        private String activity_city;
        private String activity_location;
        /**
         * total_price and have_pay are text, so a difference such as 10000 minus 3000 giving 7000
         * needs both parsed first, and a null or non-numeric value must be handled before parsing.
         */
        private String total_price;
        private String have_pay;
        private String order_number;
        private String create_time;

        public int getUid() {
            return uid;
        }

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getNick() {
            return nick;
        }

        public String getActivity_name() {
            return activity_name;
        }

        public String getActivity_start_time() {
            return activity_start_time;
        }

        public String getActivity_city() {
            return activity_city;
        }

        public String getActivity_location() {
            return activity_location;
        }

        public String getTotal_price() {
            return total_price;
        }

        public String getHave_pay() {
            return have_pay;
        }

        public String getOrder_number() {
            return order_number;
        }

        public String getCreate_time() {
            return create_time;
        }
    }

    /**
     * One installment; contract_status 2 is still to pay, 1 is paid.
     */
    public static class OtherPriceBean {

        /**
         * num is an int; an absent contract_status reads 0, which is neither 1 nor 2.
         */
        private int num;
        private String contract_price;
        private int contract_status;
        /**
         * arrive_time is unparsed text.
         */
        private String arrive_time;

        public int getNum() {
            return num;
        }

        public String getContract_price() {
            return contract_price;
        }

        public int getContract_status() {
            return contract_status;
        }

        public String getArrive_time() {
            return arrive_time;
        }
    }
}
