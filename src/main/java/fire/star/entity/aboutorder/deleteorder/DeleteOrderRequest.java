/*
 * Wraps a results object whose only value is a msg string, null when unset.
 */
package fire.star.entity.aboutorder.deleteorder;

public class DeleteOrderRequest {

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
