/*
 * Declares callbacks a view implements to receive the results of two requests, each with a success
 * method taking a parsed bean and a failure method taking an error string.
 */
package fire.star.com.ui.activity.login.activity.pswlogin.view;

import fire.star.com.entity.ExistsPhoneBean;
import fire.star.com.entity.SendSmsBean;

public interface ForgetView {
    /**
     * 发送验证码成功返回的数据
     * @param modifyPswBean 返回的bean
     **/
    void getSendSmsSuccess(SendSmsBean modifyPswBean);

    /**
     * 发送验证码失败
     **/
    void getSendSmsFail(String error);

    void getExistsPhoneSuccess(ExistsPhoneBean existsPhoneBean);

    void getExistsPhoneFail(String error);

}
