/*
 * Serializable bean of seven plain string fields about a message linked to an order, with one
 * getter and one setter per field. Accessor names keep the underscores of the fields, such as
 * getPay_message, so property-name mapping sees those exact names.
 */
package fire.star.entity.mymessage;

import java.io.Serializable;

public class MyMessageResult implements Serializable {

    /**
     * Stored as a String, so no date format is parsed or checked here.
     */
    private String date;
    private String pay_message;
    private String pay_content;
    /**
     * Kept as a String rather than a number, so any price formatting passes through untouched.
     */
    private String about_price;
    private String worker_name;
    private String order_detail;
    private String order_sn;

    /**
     * Quotes every field, so each unset value prints as 'null' inside quotes rather than being
     * left out.
     */
    @Override
    public String toString() {
        return "MyMessageResult{" +
                "date='" + date + '\'' +
                ", pay_message='" + pay_message + '\'' +
                ", pay_content='" + pay_content + '\'' +
                ", about_price='" + about_price + '\'' +
                ", worker_name='" + worker_name + '\'' +
                ", order_detail='" + order_detail + '\'' +
                ", order_sn='" + order_sn + '\'' +
                '}';
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPay_message() {
        return pay_message;
    }

    public void setPay_message(String pay_message) {
        this.pay_message = pay_message;
    }

    public String getPay_content() {
        return pay_content;
    }

    public void setPay_content(String pay_content) {
        this.pay_content = pay_content;
    }

    public String getAbout_price() {
        return about_price;
    }

    public void setAbout_price(String about_price) {
        this.about_price = about_price;
    }

    public String getWorker_name() {
        return worker_name;
    }

    public void setWorker_name(String worker_name) {
        this.worker_name = worker_name;
    }

    public String getOrder_detail() {
        return order_detail;
    }

    public void setOrder_detail(String order_detail) {
        this.order_detail = order_detail;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }
}
