/*
 * Wraps a single SubmitAlliyOrderResult under the results field, exposed read-only.
 */
package fire.star.entity.submitorder;

public class SubmitAlliyOrderRequest {

    private SubmitAlliyOrderResult results;

    public SubmitAlliyOrderResult getResults() {
        return results;
    }
}
