/*
 * Handles the two network steps of login on behalf of a LoginView. getExistsPhone checks a number,
 * and the two getSendSms overloads send a code with or without a captcha. Both sends share
 * sendSms. Every request runs on the io scheduler. The raw response body is parsed with Gson on
 * the main thread before the view is called.
 */
package fire.star.com.ui.activity.login;

import com.google.gson.Gson;

import fire.star.com.api.RetrofitManager;
import fire.star.com.base.BasePresenter;
import fire.star.com.entity.ExistsPhoneBean;
import fire.star.com.entity.SendSmsBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * Checks the phone number and sends the login SMS code, reporting to LoginView on the main thread.
 */
public class LoginPresenter extends BasePresenter {
    /**
     * Target of every callback. It is never cleared by this class.
     */
    private LoginView mLoginView;

    public LoginPresenter(LoginView loginView) {
        this.mLoginView = loginView;
    }

    /**
     * 校验手机号: the body is one ExistsPhoneBean object.
     */
    public void getExistsPhone(String phone) {
        // The response is taken as a raw ResponseBody and parsed by hand, not mapped by Retrofit.
        RetrofitManager.instanceApi().getExistsPhone(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // string() reads the whole body once. An OkHttp ResponseBody cannot be
                            // read a second time.
                            ExistsPhoneBean bean = new Gson().fromJson(body.string(), ExistsPhoneBean.class);
                            mLoginView.getExistsPhoneSuccess(bean);
                        } catch (IOException e) {
                            // On a read error the view gets neither callback, and only the stack
                            // trace is printed.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and HTTP errors arrive here, separate from the body read errors
                        // above.
                        mLoginView.getExistsPhoneFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 发送短信验证码
     */
    public void getSendSms(String phone, int type) {
        // Without a captcha, the two-argument API call is used. Either way the result goes through
        // sendSms.
        sendSms(RetrofitManager.instanceApi().getSendSms(phone, type));
    }

    /**
     * 发送短信验证码, with the captcha code gcode.
     */
    public void getSendSms(String phone, int type, String gcode) {
        // Same as the overload above, but gcode is passed along to the three-argument API call.
        sendSms(RetrofitManager.instanceApi().getSendSms(phone, type, gcode));
    }

    /**
     * Shared by both overloads so scheduling and parsing are written once. The Observable is cold,
     * so nothing is sent until the subscribe below.
     */
    private void sendSms(Observable<ResponseBody> observable) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // Parses into SendSmsBean. Reading the body twice would fail, so it is
                            // read exactly once here.
                            SendSmsBean bean = new Gson().fromJson(body.string(), SendSmsBean.class);
                            mLoginView.getSendSmsSuccess(bean);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only errors reported by the Observable reach getSendSmsFail. A body read
                        // failure is printed instead.
                        mLoginView.getSendSmsFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
