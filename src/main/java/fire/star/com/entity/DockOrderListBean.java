/*
 * Holds one row of the project-order list.
 */
package fire.star.com.entity;

/**
 * One project order (a JSON array of these): {investment_name, order_number}.
 */
public class DockOrderListBean {

    private String investment_name;
    /**
     * Kept as a string, so leading zeros or letters survive.
     */
    private String order_number;

    public String getInvestment_name() {
        return investment_name;
    }

    public String getOrder_number() {
        return order_number;
    }
}
