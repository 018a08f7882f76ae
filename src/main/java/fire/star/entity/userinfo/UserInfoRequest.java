/*
 * Wraps a single UserInfoResult under the results field, exposed read-only.
 */
package fire.star.entity.userinfo;

public class UserInfoRequest {

    private UserInfoResult results;

    public UserInfoResult getResults() {
        return results;
    }
}
