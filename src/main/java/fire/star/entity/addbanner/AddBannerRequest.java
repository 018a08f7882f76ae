/*
 * Wraps a results object whose single field is a msg string, null when unset.
 */
package fire.star.entity.addbanner;

public class AddBannerRequest {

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
