/*
 * Runs the first screen of password recovery. A tap on btn_gettips checks the number locally,
 * disables the button, shows a loading dialog and asks ForgetPresenter whether the phone exists. A
 * positive answer chains into sending an SMS code. Success stores the flow's state in shared
 * preferences and opens PhoneTipsActivity. Every outcome ends in dismissDialog, which re-enables
 * the button.
 */
package fire.star.com.ui.activity.login.activity.pswlogin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;

import fire.star.com.R;
import fire.star.com.base.BaseActivity;
import fire.star.com.entity.ExistsPhoneBean;
import fire.star.com.entity.SendSmsBean;
import fire.star.com.ui.activity.login.activity.phonetips.PhoneTipsActivity;
import fire.star.com.ui.activity.login.activity.pswlogin.view.ForgetView;
import fire.star.com.utils.SharePreferenceUtils;
import fire.star.com.weigth.LoadingDialogNoButton;

import java.util.regex.Pattern;

/**
 * 忘记密码: checks the phone, sends an SMS code (type 2) and hands over to PhoneTipsActivity with
 * "forget" = "PassActivity", so a correct code leads to PassActivity for the new password.
 */
public class ForgetActivity extends BaseActivity implements ForgetView {
    /**
     * Sent to the API as the code type and stored under "type" for the next screen.
     */
    private static final int SMS_TYPE = 2;
    /**
     * Found with findViewById in initView, separately from the ButterKnife binding, which only
     * wires clicks.
     */
    private EditText phoneNumber;
    private Button btnGettips;
    /**
     * Saved at click time, so the SMS request and the stored value use the number that was
     * checked, not later edits.
     */
    private String phone;
    /**
     * Send count read from and written back to "ftimes".
     */
    private int time;
    private ForgetPresenter forgetPresenter;
    /**
     * Replaced on every request. dismissDialog closes only the most recent one.
     */
    private LoadingDialogNoButton dialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_forget;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding throws if back or btn_gettips cannot be found, so the layout must already be
        // in place here.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        phoneNumber = findViewById(R.id.phone_number);
        btnGettips = findViewById(R.id.btn_gettips);
        forgetPresenter = new ForgetPresenter(this);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.back, R.id.btn_gettips})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_gettips:
                // trim means input made only of spaces counts as empty.
                phone = phoneNumber.getText().toString().trim();
                if (phone.equals("")) {
                    ToastUtils.show("请输入手机号");
                } else if (!Pattern.compile("^1[3-9]\\d{9}$").matcher(phone).matches()) {
                    ToastUtils.show("请输入正确的手机号");
                } else {
                    // Disabled until a callback calls dismissDialog, which blocks a second request
                    // while one is running.
                    btnGettips.setEnabled(false);
                    showDialog(this);
                    forgetPresenter.getExistsPhone(phone);
                }
                break;
        }
    }

    private void showDialog(Context context) {
        dialog = new LoadingDialogNoButton(context, R.layout.view_tips_loading);
        // If the user cancels the dialog, dismissDialog does not run. The button stays disabled
        // until the request answers.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Runs even when no dialog is showing, so every outcome leaves the button usable again.
        btnGettips.setEnabled(true);
    }

    @Override
    public void getExistsPhoneSuccess(ExistsPhoneBean existsPhoneBean) {
        // Only the exact string "210" stops the flow. Any other value, including null, goes on to
        // send the code.
        if ("210".equals(existsPhoneBean.getError())) {
            dismissDialog();
            ToastUtils.show("不是正确手机号");
        } else {
            // The dialog stays up and the button stays disabled across this second request.
            forgetPresenter.getSendSms(phone, SMS_TYPE);
        }
    }

    @Override
    public void getExistsPhoneFail(String error) {
        dismissDialog();
        // The same toast is shown whatever the error text is.
        ToastUtils.show("获取验证码过于频繁，请稍后再试");
    }

    @Override
    public void getSendSmsSuccess(SendSmsBean sendSmsBean) {
        dismissDialog();
        // Only status 1 counts as sent. Every other status gets the same limit message.
        if (sendSmsBean.getStatus() == 1) {
            // PhoneTipsActivity reads these back: the number, the code type, the flow and the
            // send count of the forgot-password flow.
            time = Integer.parseInt(SharePreferenceUtils.getString(this, "ftimes", "1"));
            SharePreferenceUtils.putString(this, "phone", phone);
            SharePreferenceUtils.putString(this, "type", SMS_TYPE + "");
            SharePreferenceUtils.putString(this, "forget", "PassActivity");
            SharePreferenceUtils.putString(this, "ftimes", (time + 1) + "");
            ToastUtils.show("验证码已发送");
            startActivity(new Intent(this, PhoneTipsActivity.class));
        } else {
            ToastUtils.show("超过发送上限");
        }
    }

    @Override
    public void getSendSmsFail(String error) {
        dismissDialog();
        // Same toast as the phone check failure. The error string is not shown.
        ToastUtils.show("获取验证码过于频繁，请稍后再试");
    }
}
