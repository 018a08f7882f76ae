/*
 * Holds the comment call's reply; msg reads null when absent.
 */
package fire.star.com.entity;

/**
 * Reply of the star-order comment call: its message.
 */
public class StarOrderComment {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
