/*
 * Two read-only strings, verify and its, filled only reflectively.
 */
package fire.star.entity.querysingervirify;

public class QueryVerifyResult {

    private String verify;
    private String its;

    public String getVerify() {
        return verify;
    }

    public String getIts() {
        return its;
    }
}
