/*
 * Holds the shared reply of submit and save calls, filled by reflection; an absent status reads 0,
 * which cannot be told apart from a sent 0.
 */
package fire.star.com.entity;

/**
 * Common reply of the submit/save calls: {msg, error, status}. Callers compare msg with
 * the server's success text and status with 0/1.
 */
public class IsPswBean {

    private String msg;
    private String error;
    private int status;

    public String getMsg() {
        return msg;
    }

    public String getError() {
        return error;
    }

    public int getStatus() {
        return status;
    }
}
