/*
 * Holds the feedback call's reply; msg reads null when absent.
 */
package fire.star.com.entity;

/**
 * Reply of the "star not found" feedback call: {msg}.
 */
public class NoStarFoundBean {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
