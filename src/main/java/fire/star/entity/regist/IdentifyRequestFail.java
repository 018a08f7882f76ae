/*
 * Holds one errorMsg string, the same shape as IdentifyMsgRequest.
 */
package fire.star.entity.regist;

public class IdentifyRequestFail {

    private String errorMsg;

    public String getErrorMsg() {
        return errorMsg;
    }
}
