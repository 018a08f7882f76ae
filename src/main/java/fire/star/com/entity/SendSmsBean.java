/*
 * Holds the SMS-code reply; an absent status reads 0, which is not the sent value 1.
 */
package fire.star.com.entity;

/**
 * Reply of the SMS-code call: {status, error}; status 1 means sent.
 */
public class SendSmsBean {

    private int status;
    private String error;

    public int getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }
}
