/*
 * Holds an upload reply; an absent status reads 0, not 1.
 */
package fire.star.com.entity;

/**
 * Reply of the certificate uploads: {status}; 1 is success.
 */
public class MainBean {

    private int status;

    public int getStatus() {
        return status;
    }
}
