/*
 * Lets the user set a new login password after confirming an SMS code sent to the phone number
 * stored under "phone". initData reads that number once, and every request reuses it. The get-code
 * button calls sendSms; the submit button checks the code and the password locally and only then
 * calls changePsw. Both requests run on an IO thread and report back on the main thread, where the
 * outcome is shown as a toast, and a successful change closes the screen.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.set;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

import fire.star.com.R;
import fire.star.com.api.RetrofitManager;
import fire.star.com.base.BaseActivity;
import fire.star.com.entity.ChangePswBean;
import fire.star.com.entity.SendSmsBean;
import fire.star.com.utils.SharePreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

/**
 * Sets or changes the login password of the bound phone (saved as "phone" by SafeActivity): an SMS
 * code is sent to it, then the code and the new password go to modify_pwd.
 */
public class SetPswActivity extends BaseActivity {
    private TextView phoneTv;
    private EditText editCode;
    private EditText editPass;
    private ImageView eyes;
    /**
     * Phone number loaded in initData and sent with both the SMS request and the password request.
     * If nothing is stored it stays empty, so the label reads "+86 " and both requests carry an
     * empty number.
     */
    private String phone;

    @Override
    protected int getLayout() {
        return R.layout.activity_set_psw;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        phoneTv = findViewById(R.id.phone_tv);
        editCode = findViewById(R.id.edit_code);
        editPass = findViewById(R.id.edit_pass);
        eyes = findViewById(R.id.eyes);
    }

    @Override
    protected void initData() {
        phone = SharePreferenceUtils.getString(this, "phone", "");
        phoneTv.setText("+86 " + phone);
    }

    //6-20位，必须包含数字和字母
    private boolean isPassword(String pwd) {
        // Two lookaheads require at least one letter and one digit anywhere in the string. The
        // class then limits the whole string, through matches(), to 6–20 letters, digits or listed
        // symbols. For example, "abc123" passes, "abcdef" fails for lack of a digit, and "a1b2"
        // fails for being four characters.
        return Pattern.compile("(?=.*([a-zA-Z].*))(?=.*[0-9].*)[a-zA-Z0-9-*/+.~!@#$%^&*()]{6,20}$",
                Pattern.CASE_INSENSITIVE).matcher(pwd).matches();
    }

    @OnClick({R.id.back, R.id.get_code, R.id.eyes, R.id.btn_gettips})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.get_code:
                sendSms();
                break;
            case R.id.eyes://显示/隐藏密码
                // Only the exact visible-password type counts as shown; any other type, including
                // the layout's starting one, is treated as hidden. The first tap therefore reveals
                // the text unless the layout already starts visible. The icon is set to biyan for
                // hidden and to xianshi for shown.
                if (editPass.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    editPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    eyes.setImageResource(R.mipmap.biyan);
                } else {
                    editPass.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    eyes.setImageResource(R.mipmap.xianshi);
                }
                break;
            case R.id.btn_gettips:
                // Both fields are trimmed, so spaces around the password are neither checked nor
                // sent. The checks run in order, and only the first one that fails shows a toast.
                String code = editCode.getText().toString().trim();
                String pwd = editPass.getText().toString().trim();
                if (code.length() == 0) {
                    ToastUtils.show("请输入验证码");
                } else if (pwd.length() == 0) {
                    ToastUtils.show("请输入密码");
                } else if (!isPassword(pwd)) {
                    ToastUtils.show("密码长度需6-20位，必须包含数字和字母");
                } else {
                    changePsw(code, pwd);
                }
                break;
        }
    }

    private void sendSms() {
        RetrofitManager.instanceApi().getSendSms(phone, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            SendSmsBean bean = new Gson().fromJson(responseBody.string(), SendSmsBean.class);
                            // Status 1 is the only success. Any other status gets the same
                            // too-frequent message as a transport error. If reading the body
                            // throws, the exception is only printed and no toast appears.
                            if (bean.getStatus() == 1) {
                                ToastUtils.show("验证码已发送");
                            } else {
                                ToastUtils.show("获取验证码过于频繁，请稍后再试");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show("获取验证码过于频繁，请稍后再试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void changePsw(String code, String pwd) {
        RetrofitManager.instanceApi().changePsw(phone, code, pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChangePswBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ChangePswBean bean) {
                        // Here only status 0 means failure, and the server's message is shown. Any
                        // other value counts as success, shows a toast and closes the activity.
                        if (bean.getStatus() == 0) {
                            ToastUtils.show(bean.getMsg());
                        } else {
                            ToastUtils.show("设置成功");
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every transport or conversion error is reported as a timeout, whatever
                        // its cause.
                        ToastUtils.show("网络超时");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
