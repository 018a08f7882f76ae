/*
 * Holds the withdrawal reply; msg reads null when absent.
 */
package fire.star.com.entity;

/**
 * Reply of the withdrawal request: {msg}.
 */
public class TiXianBean {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
