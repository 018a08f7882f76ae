/*
 * Takes the six-digit SMS code for the stored phone number, verifies it through the presenter,
 * then routes the user onward. A handler ticks once a second to count down from 60 before the
 * resend link becomes clickable again. A resend asks the presenter for a new SMS and adds the
 * stored image code while the stored send count is two or less. On a good code, the forget flow
 * goes to the password page; otherwise the page loads the user's profile, signs into the chat
 * client and opens a screen chosen by user type.
 */
package fire.star.com.ui.activity.login.activity.phonetips;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;

import fire.star.com.R;
import fire.star.com.api.RetrofitManager;
import fire.star.com.app.AppAplication;
import fire.star.com.base.BaseActivity;
import fire.star.com.entity.SendSmsBean;
import fire.star.com.entity.UserInfoBean;
import fire.star.com.entity.VerifyPCodeBean;
import fire.star.com.ui.activity.home.HomeActivity;
import fire.star.com.ui.activity.login.activity.pswlogin.PassActivity;
import fire.star.com.ui.activity.login.activity.verification.VerificationActivity;
import fire.star.com.utils.SharePreferenceUtils;
import fire.star.com.weigth.LoadingDialogNoButton;
import fire.star.com.weigth.editext.PhoneCode;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 手机号验证码登录
 */
public class PhoneTipsActivity extends BaseActivity implements PhoneTipsView {

    @BindView(R.id.jian)
    ImageView jian;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.xiu)
    TextView xiu;
    @BindView(R.id.text_pass)
    TextView textPass;
    @BindView(R.id.reget)
    TextView reget;
    private TextView no;
    private TextView eyes;
    /**
     * Seconds left before a resend is allowed; each handler tick subtracts one.
     */
    private int countdownSeconds = 60;
    SharedPreferences sharedPreferences;
    String tips;
    private PhoneTipsPresenter phoneTipsPresenter;
    private int EXIT = 1;
    private PhoneCode phoneCode;
    /**
     * The last complete code entered, saved under codeStr once the server accepts it.
     */
    private String codeStr;
    private SharedPreferences.Editor editor;
    LoadingDialogNoButton dialog;
    /**
     * Send count read on resend and written back, one higher, after a successful send.
     */
    private int time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding before initView and initData gives reget and the eyes click handler their views
        // before the countdown starts. The click binding also makes eyes clickable, which initData
        // then turns off.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        phoneTipsPresenter = new PhoneTipsPresenter(this);
        no = (TextView) findViewById(R.id.no);
        eyes = findViewById(R.id.eyes);
        phoneCode = findViewById(R.id.verificationView3);
        EditText editText = phoneCode.findViewById(R.id.et_code);
        editText.setFocusable(true);
        editText.setEnabled(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        phoneCode.setnum(6);
        sharedPreferences = getSharedPreferences("phonetpis", MODE_PRIVATE);
        phoneCode.showSoftInput();
    }

    @Override
    protected void initData() {
        no.setText("验证码已发送到  +86 " + SharePreferenceUtils.getString(this, "phone", ""));
        // The first tick comes after one second; from then on the handler reschedules itself.
        handler.sendEmptyMessageDelayed(0, 1000);
        eyes.setClickable(false);
        phoneCode.setOnInputListener(new PhoneCode.OnInputListener() {
            @Override
            public void onInput() {
            }

            @Override
            public void onSucess(String code) {
                EXIT = 3;
                codeStr = code;
                // The dialog stays up until verifyPcode dismisses it.
                showDialog(PhoneTipsActivity.this);
                String phone = SharePreferenceUtils.getString(PhoneTipsActivity.this, "phone", "");
                String type = SharePreferenceUtils.getString(PhoneTipsActivity.this, "type", "");
                Map<String, String> map = new HashMap<>();
                map.put("phone", phone);
                map.put("type", type);
                map.put("code", code);
                phoneTipsPresenter.getVerifyPcode(map);
            }

        });
    }

    /**
     * Each tick disables reget and lowers the count. Starting at 60, the first tick shows 59秒 and
     * the 60th tick reaches 0. That stops the chain and makes eyes clickable with the retry text,
     * so a full wait is about 60 seconds.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            reget.setEnabled(false);
            countdownSeconds--;
            if (countdownSeconds == 0) {
                reget.setText("");
                eyes.setText("重新获取验证码");
                eyes.setEnabled(true);
                eyes.setClickable(true);
            } else {
                if (countdownSeconds > 0) {
                    eyes.setText(countdownSeconds + "秒");
                }
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    public void showDialog(Context context) {
        dialog = new LoadingDialogNoButton(context, R.layout.view_tips_loading);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @OnClick({R.id.back, R.id.eyes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.eyes:
                // Restarts the countdown from 60 with a new tick chain. Eyes is made unclickable,
                // so a second chain cannot start while one is running.
                countdownSeconds = 60;
                eyes.setClickable(false);
                eyes.setText(countdownSeconds + "秒");
                reget.setText("后重新获取");
                handler.sendEmptyMessageDelayed(0, 1000);
                // The forget flag picks the counter: ftimes for the password-reset flow, ptimes
                // otherwise. The counter and type must both be stored as decimal strings, since
                // Integer.parseInt throws NumberFormatException on an empty or non-numeric value.
                if (SharePreferenceUtils.getString(this, "forget", "").equals("PassActivity")) {
                    time = Integer.parseInt(SharePreferenceUtils.getString(this, "ftimes", ""));
                } else {
                    time = Integer.parseInt(SharePreferenceUtils.getString(this, "ptimes", ""));
                }
                // With a count of 2, the resend carries gcode; after it succeeds the count becomes
                // 3, and later resends omit gcode.
                if (time > 2) {
                    String phone = SharePreferenceUtils.getString(this, "phone", "");
                    String type = SharePreferenceUtils.getString(this, "type", "");
                    phoneTipsPresenter.getSendMessage(phone, Integer.parseInt(type));
                } else {
                    String phone = SharePreferenceUtils.getString(this, "phone", "");
                    String type = SharePreferenceUtils.getString(this, "type", "");
                    String gcode = SharePreferenceUtils.getString(this, "gcode", "");
                    phoneTipsPresenter.getSendMessage(phone, Integer.parseInt(type), gcode);
                }
                showDialog(PhoneTipsActivity.this);
                break;

        }
    }

    @Override
    protected int getLayout() {
        return R.layout.acticity_input_yzm;
    }

    @Override
    public void getSendMessage(SendSmsBean sendSmsBean) {
        dismissDialog();
        AppAplication.gone();
        ToastUtils.show("验证码已发送");
        AppAplication.show();
        // Raises the same counter that onViewClicked read, so the stored value is one more than it
        // was at the click.
        if (SharePreferenceUtils.getString(this, "forget", "").equals("PassActivity")) {
            time = time + 1;
            SharePreferenceUtils.putString(this, "ftimes", time + "");
        } else {
            time = time + 1;
            SharePreferenceUtils.putString(this, "ptimes", time + "");
        }

    }

    @Override
    public void getSendMessageFail(String throwable) {
        dismissDialog();
        // Any send failure shows the too-frequent message, whatever the cause.
        ToastUtils.show("获取验证码过于频繁，请稍后再试");
    }

    @Override
    public void verifyPcodeFail(String msg) {

    }

    @Override
    public void verifyPcode(VerifyPCodeBean verifyPCodeBean) {
        dismissDialog();
        // Status 0 only shows an error. Status 1 stores uid and the accepted code before
        // navigating.
        if (verifyPCodeBean.getStatus() == 0) {
            ToastUtils.show("验证码错误");
        } else if (verifyPCodeBean.getStatus() == 1) {
            String forget = SharePreferenceUtils.getString(this, "forget", "");
            SharePreferenceUtils.putString(this, "uid", verifyPCodeBean.getResult().getUid() + "");
            SharePreferenceUtils.putString(this, "codeStr", codeStr);
            // The forget flow opens PassActivity and closes this page; the login flow fetches the
            // profile first.
            if (forget.equals("PassActivity")) {
                startActivity(new Intent(this, PassActivity.class));
                finish();
            } else {
                // The profile request runs on an io thread, and its result is delivered on the
                // main thread so onNext can start activities.
                RetrofitManager.instanceApi().getBasicInfo(verifyPCodeBean.getResult().getUid())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<UserInfoBean>() {
                            private Intent intent;

                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(UserInfoBean bean) {
                                String userPhone = SharePreferenceUtils.getString(PhoneTipsActivity.this, "user_phone", "");
                                String userPsw = SharePreferenceUtils.getString(PhoneTipsActivity.this, "user_psw", "");
                                // Both chat calls use the stored user_phone and user_psw and have
                                // empty callbacks, so neither outcome affects the navigation
                                // below.
                                ChatClient.getInstance().register(userPhone, userPsw, new Callback() {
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
                                ChatClient.getInstance().login(userPhone, userPsw, new Callback() {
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
                                // Type "2" opens VerificationActivity in a fresh task, clearing
                                // earlier screens so back cannot return to login. Other types open
                                // HomeActivity normally.
                                if (bean.getType().equals("2")) {
                                    intent = new Intent(PhoneTipsActivity.this, VerificationActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                } else {
                                    intent = new Intent(PhoneTipsActivity.this, HomeActivity.class);
                                    SharePreferenceUtils.putString(PhoneTipsActivity.this, "uid", verifyPCodeBean.getResult().getUid());
                                    startActivity(intent);
                                }
                                // user_type is stored whichever screen opens, and this page then
                                // closes.
                                SharePreferenceUtils.putString(PhoneTipsActivity.this, "user_type", bean.getType());
                                finish();
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }

        }
    }

}
