/*
 * Wraps one MasterOrderResult under results and returns it unchanged.
 */
package fire.star.entity.masterorder;

public class MasterOrderRequest {

    private MasterOrderResult results;

    public MasterOrderResult getResults() {
        return results;
    }
}
