/*
 * Gson-filled reply: result stays null when its key is absent, so check status before calling
 * getResult().getUid().
 */
package fire.star.com.entity;

/**
 * Reply of the SMS-code check: {status, result: {uid}}; status 1 passes.
 */
public class VerifyPCodeBean {

    private int status;
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * Static, so Gson can create it without an outer instance.
     */
    public static class ResultBean {

        private String uid;

        public String getUid() {
            return uid;
        }
    }
}
