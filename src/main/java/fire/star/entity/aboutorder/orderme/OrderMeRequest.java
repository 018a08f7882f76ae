/*
 * Wraps one OrderMeResult under results and returns it unchanged.
 */
package fire.star.entity.aboutorder.orderme;

public class OrderMeRequest {

    private OrderMeResult results;

    public OrderMeResult getResults() {
        return results;
    }
}
