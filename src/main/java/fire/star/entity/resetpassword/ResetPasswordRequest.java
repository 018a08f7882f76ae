/*
 * Holds only a msg string from the reply, read-only.
 */
package fire.star.entity.resetpassword;

public class ResetPasswordRequest {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
