/*
 * Wraps one GetUserInfomationResult under results and returns it unchanged.
 */
package fire.star.entity.getuserinformation;

public class GetUserInfomationRequest {

    private GetUserInfomationResult results;

    public GetUserInfomationResult getResults() {
        return results;
    }
}
