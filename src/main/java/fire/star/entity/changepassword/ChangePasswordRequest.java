/*
 * Wraps a results object whose only field is a msg string, null when unset.
 */
package fire.star.entity.changepassword;

public class ChangePasswordRequest {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {

        private String msg;

        public String getMsg() {
            return msg;
        }
    }
}
