/*
 * Declares the callbacks PhoneTipsPresenter invokes on the main thread for resending and checking
 * SMS codes.
 */
package fire.star.com.ui.activity.login.activity.phonetips;

import fire.star.com.entity.SendSmsBean;
import fire.star.com.entity.VerifyPCodeBean;

/**
 * Results from PhoneTipsPresenter; fail methods receive an error string.
 */
public interface PhoneTipsView {
    //重新发送短信验证码
    void getSendMessage(SendSmsBean sendSmsBean);

    /**
     * Despite its name, the parameter is the exception's message string, not a Throwable.
     */
    void getSendMessageFail(String throwable);

    //校验短信验证码
    void verifyPcode(VerifyPCodeBean verifyPCodeBean);

    /**
     * Receives the error message of a failed code check, possibly null.
     */
    void verifyPcodeFail(String msg);
}
