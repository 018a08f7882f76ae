/*
 * Runs the two requests of the password login on the io scheduler and delivers each outcome to the
 * view on the main thread. getExistsPhone receives a raw body and parses it itself into
 * ExistsPhoneBean, while getLoginP gets an already converted LoginPBean. The presenter decides
 * nothing: the view reference set in the constructor is its only state, and every result or error
 * is forwarded as is. The view must call getLoginP only after getExistsPhoneSuccess, because this
 * class does not chain the two.
 */
package fire.star.com.ui.activity.login.activity.pswlogin;

import com.google.gson.Gson;

import fire.star.com.api.RetrofitManager;
import fire.star.com.base.BasePresenter;
import fire.star.com.entity.ExistsPhoneBean;
import fire.star.com.entity.LoginPBean;
import fire.star.com.ui.activity.login.activity.pswlogin.view.LoginPswView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * Phone check (exists_phone) and password login (login_p) for LoginPswView.
 */
public class LoginPswPresenter extends BasePresenter {
    private LoginPswView loginPswView;

    public LoginPswPresenter(LoginPswView loginPswView) {
        this.loginPswView = loginPswView;
    }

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
                            // responseBody.string() reads the whole body once; if that read fails,
                            // the error goes to the same fail callback as a network error.
                            loginPswView.getExistsPhoneSuccess(new Gson().fromJson(responseBody.string(), ExistsPhoneBean.class));
                        } catch (IOException e) {
                            loginPswView.getExistsPhoneFail(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Passes the throwable's message, which may be null; LoginPswActivity
                        // shows its own fixed text and does not use it.
                        loginPswView.getExistsPhoneFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void getLoginP(String phone, String pwd) {
        RetrofitManager.instanceApi().getLoginP(phone, pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginPBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LoginPBean loginPBean) {
                        // Every converted body is forwarded whatever its status; the view checks
                        // for status 1.
                        loginPswView.getLoginP(loginPBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        loginPswView.getLoginPFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
