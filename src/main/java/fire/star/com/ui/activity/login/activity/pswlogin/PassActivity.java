/*
 * Lets the user enter a new password, check it locally and submit it together with a phone number
 * and code read from SharedPreferences. Clicks reach onViewClicked through the binding class. The
 * submit branch stores the trimmed text in pwd, which isRegistMobileNO then reads. changePsw sends
 * the request on an IO thread and handles the reply on the main thread. The loading dialog shown
 * before the request is dismissed on both success and error, and a successful reply replaces the
 * whole task with VerificationActivity.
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

import fire.star.com.R;
import fire.star.com.api.RetrofitManager;
import fire.star.com.base.BaseActivity;
import fire.star.com.entity.ChangePswBean;
import fire.star.com.ui.activity.login.activity.verification.VerificationActivity;
import fire.star.com.utils.SharePreferenceUtils;
import fire.star.com.weigth.LoadingDialogNoButton;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PassActivity extends BaseActivity {
    private EditText edit_pass;
    private ImageView eyes;
    private String phone;
    /**
     * Set from the input on each submit click and read by isRegistMobileNO, which takes no
     * parameter of its own, so it needs this field assigned first.
     */
    private String pwd;
    private LoadingDialogNoButton dialog;
    private String codeStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches onViewClicked to the back, eyes and btn_gettips views through
        // PassActivity_ViewBinding.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_pass;
    }

    @Override
    protected void initView() {
        eyes = (ImageView) findViewById(R.id.eye1);
        edit_pass = (EditText) findViewById(R.id.edit_pass);
    }

    @Override
    protected void initData() {
        isChinese("a:3:{i:0;a:2:{s:2:\\\"id\\\";i:1;s:4:\\\"name\\\";s:6:\\\"流行\\\";}i:1;a:2:{s:2:\\\"id\\\";i:3;s:4:\\\"name\\\";s:6:\\\"摇滚\\\";}i:2;a:2:{s:2:\\\"id\\\";i:5;s:4:\\\"name\\");
    }

    public void showDialog(Context mContext) {
        dialog = new LoadingDialogNoButton(mContext,
                R.layout.view_tips_loading);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * A field rather than a local, so each isChinese(String) call starts from the state left by
     * the last character of the previous call.
     */
    boolean isEnglish = true;   // 上一个字符是否为非汉字
    private String substring;
    /**
     * Collects runs of consecutive Chinese characters into substring, separated by commas. For
     * example, with isEnglish true at the start, "ab中文c国" builds ",中文,国" and stores "中文,国". When
     * no Chinese character is found, substring keeps its earlier value.
     */
    public void isChinese(String str) {
        if(str == null) {
            return;
        }
        char[] chars = str.toCharArray();
        String target = "";
        for (char c : chars) {
            if (isChinese(c)) {
                if (!isEnglish) { // 连续的汉字直接拼接
                    target += String.valueOf(c);
                } else {
                    isEnglish = false;
                    target += "," + String.valueOf(c);
                }
            } else {
                isEnglish = true;
            }
        }
        if (target.length() > 0) {
            // Drops the first character, which is the comma placed before the first run when
            // isEnglish was true on entry.
            substring = target.substring(1);
        }
    }

    public boolean isChinese(char c) { // 判断字符是否为汉字
        // Tests the CJK Unified Ideographs range U+4E00 to U+9FA5, so characters outside it,
        // including full-width Chinese punctuation, count as non-Chinese.
        return c >= '\u4e00' && c <= '\u9fa5';
    }

    //6-20位，必须包含数字和字母
    public boolean isRegistMobileNO(){
        //设定密码格式
        String check = "(?=.*([a-zA-Z].*))(?=.*[0-9].*)[a-zA-Z0-9-*/+.~!@#$%^&*()]{6,20}$";
        // The two lookaheads require at least one letter and one digit anywhere. matches() applies
        // the whole pattern to the entire string, so "abc123" passes while "abcdef" (no digit) and
        // "ab12" (four characters) fail.
        Pattern regex = Pattern.compile(check,Pattern.CASE_INSENSITIVE);
        Matcher matcher = regex.matcher(pwd);
        return matcher.matches();
    }

    @OnClick({R.id.back, R.id.eyes, R.id.btn_gettips})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back://返回上一级
                finish();
                break;
            case R.id.eyes://显示/隐藏密码
                // 144 is the value the else branch sets, TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, so
                // this branch hides a password that is currently shown and the else branch shows
                // it.
                if (edit_pass.getInputType() == 144) {
                    edit_pass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    eyes.setBackgroundResource(R.mipmap.biyan);
                } else {
                    eyes.setBackgroundResource(R.mipmap.xianshi);
                    edit_pass.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                break;
            case R.id.btn_gettips:
                pwd = edit_pass.getText().toString().trim();
                if (pwd.length() <= 0) {//密码为非空时可提交
                    ToastUtils.show("请输入密码");
                } else if (isRegistMobileNO() == false) {
                    ToastUtils.show("密码长度需6-20位，必须包含数字和字母");
                } else {
                    //忘记密码进行修改
                    showDialog(this);
                    // Both values default to an empty string when nothing is stored under the key,
                    // and are sent as they are.
                    phone = SharePreferenceUtils.getString(this, "phone", "");
                    codeStr = SharePreferenceUtils.getString(this, "codeStr", "");//获取验证码
                    changePsw(phone, codeStr, pwd);
                }
                break;
        }
    }

    //修改密码请求提交
    private void changePsw(String phone, String code, String pwd) {
        // The request runs on an IO thread and its callbacks run on the main thread, which the
        // dialog and toast calls need.
        RetrofitManager.instanceApi().changePsw(phone, code, pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChangePswBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ChangePswBean modifyPswBean) {
                        dismissDialog();
                        // A status of 0 keeps the user on this screen and shows the server's
                        // message; any other status is treated as success.
                        if (modifyPswBean.getStatus() == 0) {
                            ToastUtils.show(modifyPswBean.getMsg());
                        } else {
                            Intent intent = new Intent(PassActivity.this, VerificationActivity.class);
                            // NEW_TASK with CLEAR_TASK removes every activity in the task, so
                            // VerificationActivity becomes its root and back does not return to
                            // this or earlier screens.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissDialog();
                        // Every error, not only a timeout, ends here with the same message.
                        ToastUtils.show("网络超时");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
