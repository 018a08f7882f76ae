/*
 * Gson sets status; a reply lacking the key leaves 0, which reads as a failed check.
 */
package fire.star.com.entity;

/**
 * Reply of the image-code check: {status}; 1 passes, 0 fails.
 */
public class VerifyGcodeBean {

    private int status;

    public int getStatus() {
        return status;
    }
}
