/*
 * Holds an order number and a pay amount, both kept as strings and exposed read-only.
 */
package fire.star.entity.submitorder;

public class SubmitAlliyOrderResult {

    private String order_sn;
    private String pay_amount;

    public String getOrder_sn() {
        return order_sn;
    }

    public String getPay_amount() {
        return pay_amount;
    }
}
