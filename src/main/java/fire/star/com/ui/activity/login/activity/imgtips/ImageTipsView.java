package fire.star.com.ui.activity.login.activity.imgtips;

import fire.star.com.entity.VerifyGcodeBean;

/**
 * Callbacks through which the server's verdict on a typed image code, or an error message, reaches
 * the captcha page.
 */
public interface ImageTipsView {
    //校验图形验证码成功
    void getVerifyGcodeSuccess(VerifyGcodeBean bean);

    //校验图形验证码失败
    void getVerifyGcodeFail(String throwable);
}
