/*
 * Drives the SMS code step for PhoneTipsView. getVerifyPcode checks a code from the caller's map.
 * The two getSendMessage overloads send the code again, with or without a captcha code, through
 * the shared sendMessage. Requests run on the io scheduler. Raw bodies are parsed with Gson on the
 * main thread, and results or error messages go to the view.
 */
package fire.star.com.ui.activity.login.activity.phonetips;

import com.google.gson.Gson;

import fire.star.com.api.RetrofitManager;
import fire.star.com.base.BasePresenter;
import fire.star.com.entity.SendSmsBean;
import fire.star.com.entity.VerifyPCodeBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Checks the SMS code and sends it again, reporting to PhoneTipsView on the main thread.
 */
public class PhoneTipsPresenter extends BasePresenter {
    /**
     * Target of all four callbacks.
     */
    private PhoneTipsView mPhoneTipsView;

    public PhoneTipsPresenter(PhoneTipsView phoneTipsView) {
        this.mPhoneTipsView = phoneTipsView;
    }

    /**
     * 校验短信验证码: map holds phone, type and code; the body is one VerifyPCodeBean object.
     */
    public void getVerifyPcode(Map<String, String> map) {
        // The map goes to the API unchanged, so the caller must supply every key it needs.
        RetrofitManager.instanceApi().getVerifyPCode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // The body is read once and parsed into VerifyPCodeBean. The success
                            // callback is verifyPcode, not a method named Success.
                            VerifyPCodeBean bean = new Gson().fromJson(body.string(), VerifyPCodeBean.class);
                            mPhoneTipsView.verifyPcode(bean);
                        } catch (IOException e) {
                            // A body read error calls neither verifyPcode nor verifyPcodeFail.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or HTTP errors are passed on as their message text.
                        mPhoneTipsView.verifyPcodeFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 重新发送短信验证码
     */
    public void getSendMessage(String phone, int type) {
        // Uses the same getSendSms API as the first send, with no captcha code.
        sendMessage(RetrofitManager.instanceApi().getSendSms(phone, type));
    }

    /**
     * 重新发送短信验证码, with the captcha code gcode.
     */
    public void getSendMessage(String phone, int type, String gcode) {
        // Variant that forwards gcode to the three-argument getSendSms API.
        sendMessage(RetrofitManager.instanceApi().getSendSms(phone, type, gcode));
    }

    /**
     * Shared by both overloads. Nothing is sent until subscribe is called, so each call makes one
     * request.
     */
    private void sendMessage(Observable<ResponseBody> observable) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // Parsed as SendSmsBean and handed to getSendMessage, the success
                            // callback.
                            SendSmsBean bean = new Gson().fromJson(body.string(), SendSmsBean.class);
                            mPhoneTipsView.getSendMessage(bean);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A body read error never reaches this method. It is only printed above.
                        mPhoneTipsView.getSendMessageFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
