/*
 * Declares callbacks a view implements to receive the results of two requests, each with a success
 * method taking a parsed bean and a failure method taking an error string.
 */
package fire.star.com.ui.activity.login.activity.pswlogin.view;

import fire.star.com.entity.ExistsPhoneBean;
import fire.star.com.entity.LoginPBean;

public interface LoginPswView {
    /**
     * 获取登录接口成功返回的数据
     * @param loginPBean 返回的bean
     **/
    void getLoginP(LoginPBean loginPBean);

    /**
     * 获取登录接口失败
     **/
    void getLoginPFail(String error);

    void getExistsPhoneSuccess(ExistsPhoneBean existsPhoneBean);

    void getExistsPhoneFail(String error);

}
