/*
 * Wraps a single MyOrderResult under results and returns it unchanged.
 */
package fire.star.entity.aboutorder.myorder;

public class MyOrderRequest {

    private MyOrderResult results;

    public MyOrderResult getResults() {
        return results;
    }
}
