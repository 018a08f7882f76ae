/*
 * Callbacks LoginActivity implements to receive the phone-existence check and the SMS send
 * results, each as a success bean or an error string.
 */
package fire.star.com.ui.activity.login;

import fire.star.com.entity.ExistsPhoneBean;
import fire.star.com.entity.SendSmsBean;

public interface LoginView {
    /**
     * 校验手机号
     * @param bean
     */
    void getExistsPhoneSuccess(ExistsPhoneBean bean);
    void getExistsPhoneFail(String showError);

    /**
     * 发送短信验证码
     * @param bean
     */
    void getSendSmsSuccess(SendSmsBean bean);
    void getSendSmsFail(String showError);

}
