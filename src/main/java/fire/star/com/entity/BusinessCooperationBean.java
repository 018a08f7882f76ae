/*
 * Holds the two texts of the reply; either is null when absent.
 */
package fire.star.com.entity;

/**
 * Reply of the business-cooperation form: {msg, error}.
 */
public class BusinessCooperationBean {

    private String msg;
    private String error;

    public String getMsg() {
        return msg;
    }

    public String getError() {
        return error;
    }
}
