/*
 * Wraps a single SubmitWXOrderResult under the results field, exposed read-only.
 */
package fire.star.entity.submitorder;

public class SubmitWXOrderRequest {

    private SubmitWXOrderResult results;

    public SubmitWXOrderResult getResults() {
        return results;
    }
}
