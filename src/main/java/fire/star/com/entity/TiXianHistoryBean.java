/*
 * Holds one row of withdrawal history as parsed by Gson, which fills each field from the JSON key
 * of the same name; amount and time stay strings, shown as sent.
 */
package fire.star.com.entity;

/**
 * One past withdrawal: {invitation_alipay_account, order_amount, pay_time}.
 */
public class TiXianHistoryBean {

    private String invitation_alipay_account;
    private String order_amount;
    private String pay_time;

    public String getInvitation_alipay_account() {
        return invitation_alipay_account;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getPay_time() {
        return pay_time;
    }
}
