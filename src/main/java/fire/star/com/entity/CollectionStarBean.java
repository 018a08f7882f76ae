/*
 * Holds the single message of the reply, or null.
 */
package fire.star.com.entity;

/**
 * Reply of the cancel-collection call: {msg}.
 */
public class CollectionStarBean {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
