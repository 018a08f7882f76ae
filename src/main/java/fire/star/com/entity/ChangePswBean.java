/*
 * Holds the change-password reply.
 */
package fire.star.com.entity;

/**
 * Reply of the change-password call: {status, msg}; status 0 is a failure.
 */
public class ChangePswBean {

    /**
     * An absent key also reads 0, the same as a failure.
     */
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
