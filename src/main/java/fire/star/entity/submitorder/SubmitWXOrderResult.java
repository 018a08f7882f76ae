/*
 * Holds the fields returned after an order is submitted: order number, status with its display
 * name, payment way and amount, and a nested Prepay object. Every field is plain state behind
 * getters and setters, and toString prints them all. Nothing is checked or converted when a value
 * is set.
 */
package fire.star.entity.submitorder;

public class SubmitWXOrderResult {

    private String order_sn;
    private String status;
    private String status_name;
    private String pay_way;
    /**
     * The amount is kept as text, so any arithmetic on it needs parsing first.
     */
    private String pay_amount;
    /**
     * String concatenation in toString prints "null" for this field when it is unset.
     */
    private Prepay prepay;

    @Override
    public String toString() {
        return "SubmitWXOrderResult{" +
                "order_sn='" + order_sn + '\'' +
                ", status='" + status + '\'' +
                ", status_name='" + status_name + '\'' +
                ", pay_way='" + pay_way + '\'' +
                ", pay_amount='" + pay_amount + '\'' +
                ", prepay=" + prepay +
                '}';
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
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

    public String getPay_way() {
        return pay_way;
    }

    public void setPay_way(String pay_way) {
        this.pay_way = pay_way;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(String pay_amount) {
        this.pay_amount = pay_amount;
    }

    public Prepay getPrepay() {
        return prepay;
    }

    public void setPrepay(Prepay prepay) {
        this.prepay = prepay;
    }
}
