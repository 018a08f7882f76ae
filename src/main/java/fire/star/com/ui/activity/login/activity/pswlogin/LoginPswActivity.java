/*
 * Signs a user in with phone and password through two server round trips that the presenter
 * drives. onViewClicked validates the fields and shows a loading dialog, the answer to
 * getExistsPhone decides whether getLoginP runs, and the answer to getLoginP triggers a user-info
 * fetch that picks the next screen. The phone and pwd fields are the state shared between these
 * steps: the button click captures them and the later callbacks read them again, so the chain must
 * start from that click. The one dialog field is shown at the start, and every final branch,
 * success or failure, dismisses it.
 */
package fire.star.com.ui.activity.login.activity.pswlogin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;

import fire.star.com.R;
import fire.star.com.api.RetrofitManager;
import fire.star.com.base.BaseActivity;
import fire.star.com.entity.ExistsPhoneBean;
import fire.star.com.entity.LoginPBean;
import fire.star.com.entity.UserInfoBean;
import fire.star.com.ui.activity.home.HomeActivity;
import fire.star.com.ui.activity.login.activity.pswlogin.view.LoginPswView;
import fire.star.com.ui.activity.login.activity.verification.VerificationActivity;
import fire.star.com.utils.SharePreferenceUtils;
import fire.star.com.weigth.LoadingDialogNoButton;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.regex.Pattern;

/**
 * 密码登录: phone and password. The phone is checked first (exists_phone), then login_p. A
 * successful login stores the uid, logs in to customer service, and opens home, or the
 * verification screen for an unverified user (type "2"), as the SMS login does.
 */
public class LoginPswActivity extends BaseActivity implements LoginPswView {
    private EditText phoneNumber;
    private EditText editPass;
    private ImageView eyes;
    /**
     * Set from the trimmed inputs on each login-button click; the presenter callbacks below reuse
     * them instead of reading the inputs again.
     */
    private String phone;
    private String pwd;
    private LoginPswPresenter loginPswPresenter;
    /**
     * Replaced on each showDialog call, so dismissDialog only reaches the most recent dialog.
     */
    private LoadingDialogNoButton dialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_login_psw;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        phoneNumber = findViewById(R.id.phone_number);
        editPass = findViewById(R.id.edit_pass);
        eyes = findViewById(R.id.eyes);
        // The presenter reports back through the LoginPswView callbacks this class implements
        // below.
        loginPswPresenter = new LoginPswPresenter(this);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.back, R.id.eyes, R.id.btn_gettips, R.id.forget_psw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.eyes://显示/隐藏密码
                // The toggle tests for the exact visible-password value that the else branch sets;
                // any other input type counts as hidden, so a tap then switches to visible.
                if (editPass.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    editPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    eyes.setImageResource(R.mipmap.biyan);
                } else {
                    editPass.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    eyes.setImageResource(R.mipmap.xianshi);
                }
                break;
            case R.id.forget_psw:
                startActivity(new Intent(this, ForgetActivity.class));
                break;
            case R.id.btn_gettips:
                // Both fields are trimmed, so input of only spaces counts as empty.
                phone = phoneNumber.getText().toString().trim();
                pwd = editPass.getText().toString().trim();
                // Checks stop at the first failure, in this order: empty phone, then the pattern
                // (11 digits starting with 1, second digit 3 to 9, so a number starting 12 is
                // refused), then empty password.
                if (phone.equals("")) {
                    ToastUtils.show("请输入手机号");
                } else if (!Pattern.compile("^1[3-9]\\d{9}$").matcher(phone).matches()) {
                    ToastUtils.show("请输入正确的手机号");
                } else if (pwd.equals("")) {
                    ToastUtils.show("请输入密码");
                } else {
                    // The dialog goes up before the first request and stays through both later
                    // requests; it is cancelable, but cancelling only hides it and the requests
                    // still run.
                    showDialog(this);
                    loginPswPresenter.getExistsPhone(phone);
                }
                break;
        }
    }

    private void showDialog(Context context) {
        dialog = new LoadingDialogNoButton(context, R.layout.view_tips_loading);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void getExistsPhoneSuccess(ExistsPhoneBean existsPhoneBean) {
        // Only error "210" stops the flow; any other value, including a missing one, goes on to
        // the password login with the phone and pwd captured on the click.
        if ("210".equals(existsPhoneBean.getError())) {
            dismissDialog();
            ToastUtils.show("不是正确手机号");
        } else {
            loginPswPresenter.getLoginP(phone, pwd);
        }
    }

    @Override
    public void getExistsPhoneFail(String error) {
        dismissDialog();
        ToastUtils.show("网络超时");
    }

    @Override
    public void getLoginP(LoginPBean loginPBean) {
        // Any status other than 1 ends the flow with the server's message and leaves the
        // preferences untouched.
        if (loginPBean.getStatus() != 1) {
            dismissDialog();
            ToastUtils.show(loginPBean.getMsg());
            return;
        }
        String uid = loginPBean.getResult().getUid();
        // "phone" and "user_phone" both get the same number; "user_psw" gets the same constant
        // string that is passed to the customer-service login, not the typed password.
        SharePreferenceUtils.putString(this, "uid", uid);
        SharePreferenceUtils.putString(this, "phone", phone);
        SharePreferenceUtils.putString(this, "user_phone", phone);
        SharePreferenceUtils.putString(this, "user_psw", "DEFAULT_PASSWORD_PLACEHOLDER");
        // Customer service needs its own session; startChat checks it.
        ChatClient.getInstance().login(phone, "DEFAULT_PASSWORD_PLACEHOLDER", new Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
        // Fetches the user's type with the new uid; the dialog stays up until this answer or its
        // error.
        RetrofitManager.instanceApi().getBasicInfo(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserInfoBean bean) {
                        dismissDialog();
                        // user_type is stored before navigating, in every branch.
                        SharePreferenceUtils.putString(LoginPswActivity.this, "user_type", bean.getType());
                        Intent intent;
                        // Type "2" opens verification with the task cleared, so back cannot return
                        // to the login screens; other types open home and only this screen is
                        // finished.
                        if ("2".equals(bean.getType())) {
                            intent = new Intent(LoginPswActivity.this, VerificationActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            intent = new Intent(LoginPswActivity.this, HomeActivity.class);
                        }
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure here keeps the uid and phone already stored above while the
                        // user stays on this screen.
                        dismissDialog();
                        ToastUtils.show("网络超时");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getLoginPFail(String error) {
        // Reached on a network or conversion error from login_p; a refused login arrives in
        // getLoginP with a status other than 1.
        dismissDialog();
        ToastUtils.show("网络超时");
    }
}
