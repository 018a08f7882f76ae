/*
 * Holds one errorMsg string, which is null when unset.
 */
package fire.star.entity;

public class RegistCodeInfo {

    private String errorMsg;

    public String getErrorMsg() {
        return errorMsg;
    }
}
