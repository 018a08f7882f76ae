/*
 * Pairs a phone string with an int order_amount. An unset amount reads 0 and an unset phone reads
 * null.
 */
package fire.star.com.entity;

public class InvitationRecordBean {
    private String phone;
    private int order_amount;

    public int getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(int order_amount) {
        this.order_amount = order_amount;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
