/*
 * Holds the password-login reply, filled by reflection.
 */
package fire.star.com.entity;

/**
 * Reply of the password login: {status, msg, result: {uid}}; status 1 logs in. Shaped like
 * VerifyPCodeBean (the other login reply).
 */
public class LoginPBean {

    private int status;
    private String msg;
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * uid comes as text inside result; when result is absent, getResult returns null, so check it
     * before calling getUid.
     */
    public static class ResultBean {

        private String uid;

        public String getUid() {
            return uid;
        }
    }
}
