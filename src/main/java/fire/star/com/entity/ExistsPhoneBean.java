/*
 * Holds the error code of the phone check.
 */
package fire.star.com.entity;

/**
 * Reply of the phone check: {error}; "210" means the number is not usable.
 */
public class ExistsPhoneBean {

    /**
     * Compared as text, so the code "210" has to match the string exactly. Null when the key is
     * absent.
     */
    private String error;

    public String getError() {
        return error;
    }
}
