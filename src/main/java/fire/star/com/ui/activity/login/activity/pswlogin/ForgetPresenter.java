/*
 * Makes the two requests for ForgetView: whether a phone number exists, and sending an SMS code of
 * a given type. Both run on the io scheduler. The raw body is parsed with Gson on the main thread.
 * Unlike the other presenters here, a body read error is passed to the matching fail callback, so
 * the view always hears back once per request.
 */
package fire.star.com.ui.activity.login.activity.pswlogin;

import com.google.gson.Gson;

import fire.star.com.api.RetrofitManager;
import fire.star.com.base.BasePresenter;
import fire.star.com.entity.ExistsPhoneBean;
import fire.star.com.entity.SendSmsBean;
import fire.star.com.ui.activity.login.activity.pswlogin.view.ForgetView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * Phone check (exists_phone) and SMS code sending (send_sms) for ForgetView.
 */
public class ForgetPresenter extends BasePresenter {
    /**
     * Every result and failure is reported through this view.
     */
    private ForgetView forgetView;

    public ForgetPresenter(ForgetView forgetView) {
        this.forgetView = forgetView;
    }

    /**
     * ForgetActivity calls this first and calls getSendSms only after the result is known.
     */
    public void getExistsPhone(String phone) {
        RetrofitManager.instanceApi().getExistsPhone(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The body is read once and parsed straight into ExistsPhoneBean for
                            // the view.
                            forgetView.getExistsPhoneSuccess(new Gson().fromJson(responseBody.string(), ExistsPhoneBean.class));
                        } catch (IOException e) {
                            // Read failures reuse the fail callback, so ForgetActivity's dialog is
                            // dismissed in this case too.
                            forgetView.getExistsPhoneFail(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        forgetView.getExistsPhoneFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the code with no captcha. The type is whatever the caller passes, which is 2 from
     * ForgetActivity.
     */
    public void getSendSms(String phone, int type) {
        RetrofitManager.instanceApi().getSendSms(phone, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // Parses into SendSmsBean. The view decides success from its status.
                            forgetView.getSendSmsSuccess(new Gson().fromJson(responseBody.string(), SendSmsBean.class));
                        } catch (IOException e) {
                            // As with the phone check, a read error goes to the same fail path as
                            // a network error.
                            forgetView.getSendSmsFail(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        forgetView.getSendSmsFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
