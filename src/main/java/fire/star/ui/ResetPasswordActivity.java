/*
 * Runs the password-reset screen: the send-code button checks the phone number and asks the server
 * for a verification code, then locks itself behind a 60-second countdown. The reset button checks
 * phone, code and new password, posts the phone, a hashed password and the code, and reacts to the
 * server's reply text. The phone, code, hash and reply messages live in shared fields, so each
 * callback reads whatever the last click stored. A touch outside the focused input box closes the
 * soft keyboard.
 */
package fire.star.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.RegistCodeInfo;
import fire.star.entity.resetpassword.ResetPasswordRequest;
import fire.star.util.FireStarDialog;
import fire.star.util.FireStarDialogTwo;
import fire.star.util.JudgePassWord;
import fire.star.util.LoadingDialog;
import fire.star.util.OkhttpUtils;
import fire.star.util.PasswordByMd5;
import fire.star.util.SharePreferenceUtils;
import fire.star.view.NewToast;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;

public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener {

    //忘记密码界面中的实例化的控件
    private TimeCount time;
    private ImageView resetTelClear;
    private EditText resetTelEt;
    private ImageView registPasswordShow;
    private EditText resetCheckingEt;
    private Button resetCheckingBtn;
    private EditText resetPasswordEt;
    private Button resetBtn;
    private LoadingDialog dialog;
    /**
     * Written by both click paths before isRegistMobileNO runs, because that method reads this
     * field rather than taking an argument.
     */
    private String getResetInputPhone;
    /**
     * Reply text from the send-code request; an empty string is how the server reports that a code
     * was sent.
     */
    private String resetErrorMsg;
    private String getResetInputCode;
    private String getResetInputPassword;
    private FireStarDialog registeredDialog;
    private String msgByReset;

    /**
     * Built with no Looper argument, so it posts to the thread that creates the activity; it is
     * used only for the delayed runnables below.
     */
    private Handler handler = new Handler() {
    };
    /**
     * Tracks whether the new password is shown in plain text; false means the next tap on the eye
     * icon reveals it.
     */
    private boolean show = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_reset_password);
        setTitle("忘记密码");
        // 60000 ms in all with a tick every 1000 ms, so the button label counts down roughly one
        // second per tick.
        time = new TimeCount(60000, 1000);
        // initView must run before initListener, because initListener uses the view fields that
        // initView assigns.
        initView();
        initListener();
    }

    private void initView() {
        resetTelClear = (ImageView) findViewById(R.id.reset_tel_clear);
        resetTelEt = (EditText) findViewById(R.id.reset_tel_et);
        // Pre-fills the phone box with the saved "name" preference; the empty default means
        // nothing is filled when no value was stored.
        String resetTel = SharePreferenceUtils.getString(this, "name", "");
        if (!"".equals(resetTel)) {
            resetTelEt.setText(resetTel);
        }
        // Shows the clear icon only while the phone box has text; clearing the box through the
        // icon triggers this watcher again and hides it.
        resetTelEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() >= 1) {
                    resetTelClear.setVisibility(View.VISIBLE);
                } else {
                    resetTelClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        registPasswordShow = (ImageView) findViewById(R.id.reset_password_show);
        resetCheckingEt = (EditText) findViewById(R.id.reset_checking_et);
        resetCheckingBtn = (Button) findViewById(R.id.reset_checking_btn);
        resetPasswordEt = (EditText) findViewById(R.id.reset_password_et);
        resetBtn = (Button) findViewById(R.id.reset_btn);
        // Uses INVISIBLE rather than GONE, so the eye icon keeps its space in the layout while the
        // password box is empty.
        resetPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    registPasswordShow.setVisibility(View.INVISIBLE);
                } else {
                    registPasswordShow.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Swaps between PasswordTransformationMethod (masked) and HideReturnsTransformationMethod
        // (plain text) and changes the icon to match, flipping show each time.
        registPasswordShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (show) {
                    registPasswordShow.setImageResource(R.mipmap.btn_passno);
                    //设置EditText的密码为隐藏的
                    resetPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    show = false;
                } else {
                    registPasswordShow.setImageResource(R.mipmap.btn_pass);
                    //设置为可见的
                    resetPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    show = true;
                }
            }
        });
    }

    private void initListener() {
        // All six views route to onClick, but only the clear icon, the send-code button and the
        // reset button have cases there; taps on the three input boxes match no case and do
        // nothing.
        resetTelClear.setOnClickListener(this);
        resetTelEt.setOnClickListener(this);
        resetCheckingEt.setOnClickListener(this);
        resetCheckingBtn.setOnClickListener(this);
        resetPasswordEt.setOnClickListener(this);
        resetBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reset_tel_clear:
                resetTelEt.setText("");
                break;
            case R.id.reset_checking_btn:
                // Trimmed, so a box holding only spaces counts as empty.
                getResetInputPhone = resetTelEt.getText().toString().trim();
                if (TextUtils.isEmpty(getResetInputPhone)) {
                    // On a rejected number the button gets back its normal background and stays
                    // clickable, so the user can fix the number and tap again.
                    resetCheckingBtn.setBackgroundResource(R.drawable.main_detail_popupwindow_shape_btn);
                    resetCheckingBtn.setClickable(true);
                    NewToast.makeText(ResetPasswordActivity.this, "请输入电话号码", Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    if (isRegistMobileNO()) {
                        // The phone is appended straight into the query string; the server answers
                        // with JSON that carries an errorMsg field.
                        String url = "http://api.app.example/Login/index?newVerifyWay=1&check_registered=0&phone=" + getResetInputPhone;
                        // The loading dialog stays up until one of the two callbacks dismisses it.
                        showDialog(ResetPasswordActivity.this);
                        OkhttpUtils.getInstance().doGet1(url, new OkhttpUtils.DataCallBack() {
                            @Override
                            public void requestSuccess(String result) throws Exception {
                                // Dismissed before parsing, so every branch below ends with the
                                // loading dialog closed.
                                dismissDialog();
                                Log.e("----!!-----", result);
                                Gson gson = new Gson();
                                RegistCodeInfo registCodeInfo = gson.fromJson(result, RegistCodeInfo.class);
                                resetErrorMsg = registCodeInfo.getErrorMsg();
                                // Success starts the countdown and greys the button. The delayed
                                // task at 59000 ms marks the button unclickable.
                                // TimeCount.onFinish, at 60000 ms, makes it clickable again.
                                if ("".equals(resetErrorMsg)) {
                                    //获取验证码并开始计时
                                    time.start();
                                    resetCheckingBtn.setBackgroundColor(Color.GRAY);
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            resetCheckingBtn.setClickable(false);
                                        }
                                    }, 59000);

                                } else if ("手机号码未注册,请先注册".equals(resetErrorMsg)) {

                                    // For the unregistered-number reply, confirming the dialog
                                    // opens RegistActivity2 and finishes this screen, so the user
                                    // does not return here with Back.
                                    registeredDialog = new FireStarDialog(ResetPasswordActivity.this, "提示", "手机号码未注册,请先注册", "确定");
                                    registeredDialog.show();
                                    registeredDialog.setClicklistener(new FireStarDialog.ClickListenerInterface() {
                                        @Override
                                        public void doPositive() {
                                            registeredDialog.dismiss();
                                            Intent moreMemberIntent = new Intent(ResetPasswordActivity.this, RegistActivity2.class);
                                            startActivity(moreMemberIntent);
                                            finish();
                                        }
                                    });
                                } else {
                                    // Any other error text from the server is shown to the user as
                                    // it arrives.
                                    registeredDialog = new FireStarDialog(ResetPasswordActivity.this, "提示", resetErrorMsg, "确定");
                                    registeredDialog.show();
                                    registeredDialog.setClicklistener(new FireStarDialog.ClickListenerInterface() {
                                        @Override
                                        public void doPositive() {
                                            registeredDialog.dismiss();
                                        }
                                    });
                                }
                            }

                            @Override
                            public void requestFailure(Request request, IOException e) {
                                dismissDialog();
                            }
                        });
                    } else {
                        resetCheckingBtn.setBackgroundResource(R.drawable.main_detail_popupwindow_shape_btn);
                        resetCheckingBtn.setClickable(true);
                        NewToast.makeText(ResetPasswordActivity.this, "请输入正确的电话号码", Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
                break;
            case R.id.reset_btn:
                checkByReset();
                break;

        }
    }

    /**
     * 完成
     */
    private void checkByReset() {
        // Checks run in a fixed order: phone empty, phone format, code empty, password empty,
        // password shorter than six characters, then JudgePassWord.isLetterDigit. Only input that
        // passes all of them reaches the POST.
        getResetInputPhone = resetTelEt.getText().toString().trim();
        if (TextUtils.isEmpty(getResetInputPhone)) {
            NewToast.makeText(ResetPasswordActivity.this, "请输入电话号码", Toast.LENGTH_SHORT).show();
        } else {
            if (isRegistMobileNO()) {
                getResetInputCode = resetCheckingEt.getText().toString().trim();
                if (TextUtils.isEmpty(getResetInputCode)) {
                    NewToast.makeText(ResetPasswordActivity.this, "请点击并获取验证码", Toast.LENGTH_SHORT).show();
                } else {
                    String resetPassword = resetPasswordEt.getText().toString().trim();
                    // The hash input is the text "password=" followed by the trimmed password; for
                    // "abc123" that is "password=abc123". The hash is computed before the checks
                    // below, but it is sent only if they all pass.
                    String newPassword = "password=" + resetPasswordEt.getText().toString().trim();
                    PasswordByMd5 passwordmd5 = new PasswordByMd5();
                    getResetInputPassword = passwordmd5.getMD5(newPassword);

                    if (TextUtils.isEmpty(resetPassword)) {
                        NewToast.makeText(ResetPasswordActivity.this, "请输入新密码", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (resetPassword.length() < 6) {
                        NewToast.makeText(ResetPasswordActivity.this, "请设置至少六位数密码", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        if (!JudgePassWord.isLetterDigit(resetPassword)) {
                            NewToast.makeText(ResetPasswordActivity.this, "密码中只能包含数字和字母", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            // Back cancels this dialog but a tap outside does not; both callbacks
                            // below dismiss it.
                            dialog = new LoadingDialog(ResetPasswordActivity.this, R.layout.view_tips_loading2);
                            dialog.setCancelable(true);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();
                            // The server receives the hashed password, never the typed one, next
                            // to the phone and the code.
                            Map<String, String> params = new HashMap<>();
                            params.put("phone", getResetInputPhone);
                            params.put("password", getResetInputPassword);
                            params.put("code", getResetInputCode);
                            OkhttpUtils.getInstance().doPost("http://api.app.example/Login/login_back_web?newVerifyWay=1", params, new OkhttpUtils.DataCallBack() {

                                @Override
                                public void requestSuccess(String result) throws Exception {
                                    dialog.dismiss();
                                    Gson gson = new Gson();
                                    ResetPasswordRequest resetPasswordRequest = gson.fromJson(result, ResetPasswordRequest.class);
                                    msgByReset = resetPasswordRequest.getMsg();
                                    // Branches match the server's msg text exactly. On success,
                                    // confirming waits 300 ms through the handler, then dismisses
                                    // the dialog and finishes the activity.
                                    if ("密码重置成功".equals(msgByReset)) {
                                        final FireStarDialog resetPasswordDialog = new FireStarDialog(ResetPasswordActivity.this, "提示", "密码重置成功", "确定");
                                        resetPasswordDialog.show();
                                        resetPasswordDialog.setClicklistener(new FireStarDialog.ClickListenerInterface() {
                                            @Override
                                            public void doPositive() {
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        resetPasswordDialog.dismiss();
                                                        finish();
                                                    }
                                                }, 300);
                                            }
                                        });
                                    } else if ("请填写正确的验证码".equals(msgByReset)) {
                                        // For a wrong code only a dialog is shown; the inputs stay
                                        // as they are, so the user can correct the code and
                                        // resubmit.
                                        final FireStarDialog resetPasswordDialog = new FireStarDialog(ResetPasswordActivity.this, "提示", "请填写正确的验证码", "确定");
                                        resetPasswordDialog.show();
                                        resetPasswordDialog.setClicklistener(new FireStarDialog.ClickListenerInterface() {
                                            @Override
                                            public void doPositive() {
                                                resetPasswordDialog.dismiss();
                                            }
                                        });

                                    } else if ("手机号码未注册,请先注册".equals(msgByReset)) {
                                        // For an unregistered number this path offers cancel or
                                        // confirm. Confirm only finishes the screen, unlike the
                                        // send-code path, which opens registration. A msg matching
                                        // none of the three branches shows nothing beyond the
                                        // closed loading dialog.
                                        final FireStarDialogTwo resetPasswordDialog = new FireStarDialogTwo(ResetPasswordActivity.this, "提示", "该手机号未注册，请先注册", "取消", "确定");
                                        resetPasswordDialog.show();
                                        resetPasswordDialog.setClicklistener(new FireStarDialogTwo.ClickListenerInterface() {
                                            @Override
                                            public void doNegartive() {
                                                resetPasswordDialog.dismiss();
                                            }

                                            @Override
                                            public void doPositive() {
                                                resetPasswordDialog.dismiss();
                                                finish();
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void requestFailure(Request request, IOException e) {
                                    // Every IOException, whatever its cause, is reported with the
                                    // same timeout toast.
                                    dialog.dismiss();
                                    NewToast.makeText(ResetPasswordActivity.this, "请求超时！", Toast.LENGTH_SHORT).show();
                                }
                            });

                        }
                    }
                }
            } else {
                // Same handling as the send-code path for a number that fails the format check.
                resetCheckingBtn.setBackgroundResource(R.drawable.main_detail_popupwindow_shape_btn);
                resetCheckingBtn.setClickable(true);
                NewToast.makeText(ResetPasswordActivity.this, "请输入正确的电话号码", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 触屏点击事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Focus is checked only on ACTION_DOWN; the down event is still passed on through super,
        // so the tapped view gets the touch after the keyboard is hidden.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Compares the touch point with the focused view's window rectangle. The comparisons are
     * strict, so a touch exactly on an edge counts as outside. For a box at (40,200) sized
     * 600x120, a touch at y=330 returns true. A null focus, or one that is not an EditText,
     * returns false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            // 获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event
                    .getY() < bottom);
        }
        return false;
    }

    /**
     * 判断用户输入的电话号码格式是否合法，合法返回真
     */
    public boolean isRegistMobileNO() {
        // Accepts exactly 11 digits that start with 1 followed by 3 to 9: "13812345678" passes and
        // "12812345678" fails. CASE_INSENSITIVE has no effect on digits.
        Pattern p = Pattern.compile("^1[3-9]\\d{9}$", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(getResetInputPhone);
        return m.matches();
    }

    /**
     * An inner class, so its callbacks can reach resetCheckingBtn directly; one instance is
     * created in onCreate and restarted on each successful send.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Ends the lockout: the button becomes clickable with a retry label and its normal
            // background.
            resetCheckingBtn.setText("重新验证");
            resetCheckingBtn.setClickable(true);
            resetCheckingBtn.setBackgroundResource(R.drawable.main_detail_popupwindow_shape_btn);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Keeps the button disabled on every tick. The seconds come from integer division, so
            // 45800 ms left shows as "45秒".
            resetCheckingBtn.setClickable(false);
            resetCheckingBtn.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}
