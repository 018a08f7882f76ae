/*
 * Wrapper whose results field carries one QueryVerifyResult, null when absent.
 */
package fire.star.entity.querysingervirify;

public class QueryVerifyRequest {

    private QueryVerifyResult results;

    public QueryVerifyResult getResults() {
        return results;
    }
}
