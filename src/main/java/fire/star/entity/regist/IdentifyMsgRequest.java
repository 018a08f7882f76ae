/*
 * Carries one errorMsg string from a reply, read-only.
 */
package fire.star.entity.regist;

public class IdentifyMsgRequest {

    private String errorMsg;

    public String getErrorMsg() {
        return errorMsg;
    }
}
