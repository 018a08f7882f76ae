/*
 * Wrapper whose results field carries one IdentifyResult, null when absent.
 */
package fire.star.entity.regist;

public class IdentifyRequest {

    private IdentifyResult results;

    public IdentifyResult getResults() {
        return results;
    }
}
