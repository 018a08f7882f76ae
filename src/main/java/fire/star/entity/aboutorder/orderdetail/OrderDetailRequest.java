/*
 * Wraps one OrderDetailResult under results, and its getter returns it unchanged.
 */
package fire.star.entity.aboutorder.orderdetail;

public class OrderDetailRequest {

    private OrderDetailResult results;

    public OrderDetailResult getResults() {
        return results;
    }
}
