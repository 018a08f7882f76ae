/*
 * Models one order as an activity_name, a list of ActivityOrdersBean entries, and four top-level
 * values (status_name, worker_uid, start_time, end_time) that a flat order carries itself. The
 * entries hold the per-order details, and every entry field has both a getter and a setter. The
 * four top-level values have getters but no setters, so no method here can fill them. They stay
 * null unless something assigns the fields directly. The same four names recur on each entry as
 * separate fields, so a value at one level says nothing about the other.
 */
package fire.star.entity.aboutorder.myorder;

import java.util.List;

public class MyOrder {
    private String activity_name;
    /**
     * Null until set. getActivity_orders hands back the stored list itself, not a copy, so adding
     * to or removing from the returned list changes this order.
     */
    private List<ActivityOrdersBean> activity_orders;
    // A flat order (as ui/order/orderme reads the ongoing list) carries these keys itself.
    private String status_name;
    /**
     * worker_uid, start_time and end_time, like status_name above, are read-only through this
     * class. Their getters return null unless the fields were assigned without a setter.
     */
    private String worker_uid;
    private String start_time;
    private String end_time;

    public String getStatus_name() {
        return status_name;
    }

    public String getWorker_uid() {
        return worker_uid;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public List<ActivityOrdersBean> getActivity_orders() {
        return activity_orders;
    }

    public void setActivity_orders(List<ActivityOrdersBean> activity_orders) {
        this.activity_orders = activity_orders;
    }

    /**
     * One entry of activity_orders. Every field is a String except chose, so times, prices and
     * amounts are kept as text that callers must parse. No format or range is checked. The class
     * has no toString, so printing an entry gives only Object's default form.
     */
    public static class ActivityOrdersBean {

        private String note;
        /**
         * start_time and end_time are independent strings. Nothing checks that the end comes after
         * the start.
         */
        private String start_time;
        private String end_time;
        private String wx_paycode;
        private String trading_time;
        private String worker_img;
        private String cate;
        private String worker_uid;
        /**
         * worker_price, about_price and pay_amount are stored as text with no code relating them.
         * A non-numeric value is kept as given.
         */
        private String worker_price;
        private String about_price;
        private String place;
        private String worker_nick;
        private String performace_name;
        /**
         * status and status_name are separate fields with no code keeping them in step. Setting
         * one leaves the other unchanged.
         */
        private String status;
        private String status_name;
        private String worker_name;
        private String pay_amount;
        private String order_sn;
        /**
         * chose is a primitive int, so an entry whose chose was never set reads 0 rather than
         * null. This class gives 0 or any other value no meaning.
         */
        private int chose;

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public int getChose() {
            return chose;
        }

        /**
         * Accepts any int, including negative values, with no range check.
         */
        public void setChose(int chose) {
            this.chose = chose;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus_name() {
            return status_name;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }

        public String getPerformace_name() {
            return performace_name;
        }

        public void setPerformace_name(String performace_name) {
            this.performace_name = performace_name;
        }

        public String getTrading_time() {
            return trading_time;
        }

        public void setTrading_time(String trading_time) {
            this.trading_time = trading_time;
        }

        public String getWorker_img() {
            return worker_img;
        }

        public void setWorker_img(String worker_img) {
            this.worker_img = worker_img;
        }

        public String getWorker_uid() {
            return worker_uid;
        }

        public void setWorker_uid(String worker_uid) {
            this.worker_uid = worker_uid;
        }

        public String getWorker_name() {
            return worker_name;
        }

        public void setWorker_name(String worker_name) {
            this.worker_name = worker_name;
        }

        public String getWorker_nick() {
            return worker_nick;
        }

        public void setWorker_nick(String worker_nick) {
            this.worker_nick = worker_nick;
        }

        public String getPlace() {
            return place;
        }

        public void setPlace(String place) {
            this.place = place;
        }

        public String getWorker_price() {
            return worker_price;
        }

        public void setWorker_price(String worker_price) {
            this.worker_price = worker_price;
        }

        public String getPay_amount() {
            return pay_amount;
        }

        public void setPay_amount(String pay_amount) {
            this.pay_amount = pay_amount;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getAbout_price() {
            return about_price;
        }

        public void setAbout_price(String about_price) {
            this.about_price = about_price;
        }

        public String getWx_paycode() {
            return wx_paycode;
        }

        public void setWx_paycode(String wx_paycode) {
            this.wx_paycode = wx_paycode;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getCate() {
            return cate;
        }

        public void setCate(String cate) {
            this.cate = cate;
        }
    }
}
