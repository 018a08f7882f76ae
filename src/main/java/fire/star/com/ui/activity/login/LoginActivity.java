/*
 * Runs the phone-number login screen: it checks the typed number locally, asks LoginPresenter
 * whether the number exists, then asks it to send an SMS code and opens PhoneTipsActivity once a
 * code is sent. Replies come back through the LoginView callbacks, which share the time counter,
 * the EXIT flag and the loading dialog with btn(). The daily string counters "ptimes" and "ftimes"
 * are kept through SharePreferenceUtils and reset by saveData when today's year, month or day
 * exceeds the stored one. A separate int "times" in the "phonetpis" preferences decides when
 * ImageTipsActivity must be passed before another send.
 */
package fire.star.com.ui.activity.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;

import fire.star.com.R;
import fire.star.com.app.AppAplication;
import fire.star.com.base.BaseActivity;
import fire.star.com.entity.ExistsPhoneBean;
import fire.star.com.entity.SendSmsBean;
import fire.star.com.ui.activity.home.fragment.minefragment.activity.set.WebWiewActivity;
import fire.star.com.ui.activity.login.activity.imgtips.ImageTipsActivity;
import fire.star.com.ui.activity.login.activity.phonetips.PhoneTipsActivity;
import fire.star.com.ui.activity.login.activity.pswlogin.LoginPswActivity;
import fire.star.com.ui.activity.login.activity.verification.VerificationActivity;
import fire.star.com.utils.SharePreferenceUtils;
import fire.star.com.weigth.LoadingDialogNoButton;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginActivity extends BaseActivity implements LoginView{


    @BindView(R.id.text_top)
    TextView textTop;
    @BindView(R.id.text_tips)
    TextView textTips;
    @BindView(R.id.text_phone)
    TextView textPhone;
    @BindView(R.id.nu)
    TextView nu;
    @BindView(R.id.phone_number)
    EditText phoneNumber;
    @BindView(R.id.text_line)
    TextView textLine;
    @BindView(R.id.btn_gettips)
    Button btnGettips;
    @BindView(R.id.gologin_pass)
    TextView gologinPass;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * The presenter is given this activity as its LoginView, so its network replies arrive in the
     * getExistsPhone and getSendSms callbacks below.
     */
    private LoginPresenter loginPresenter;
    private Map<String, String> map;
    /**
     * Set from the input on each click of btn_gettips; isRegistMobileNO and getSendSmsSuccess both
     * read it, so it must be assigned before either runs.
     */
    private String inputPhonesNumber;
    /**
     * The intent this activity was started with, handed back unchanged with result code 101 when
     * the user leaves.
     */
    private Intent getIntent;
    /**
     * Copy of the "ptimes" counter loaded in btn(); above 2 the send request carries the stored
     * "gcode" challenge, and after each successful send it is incremented and written back.
     */
    private int time;
    /**
     * Set to 1 when a request starts and to 2 once the send-SMS call is issued; getSendSmsSuccess
     * acts only when it is 2.
     */
    private int EXIT = 1;
    /**
     * Null until the first showDialog call, which is why dismissDialog checks for null.
     */
    LoadingDialogNoButton dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Wires the @BindView fields and @OnClick handlers, so the view fields stay null until
        // this line has run.
        ButterKnife.bind(this);
    }


    /**
     * 利用正则表达式判断输入的是否为手机号
     *
     * @return
     */
    private boolean isRegistMobileNO() {
        // 判断手机号码是否是11位

        Pattern p = Pattern.compile("^1[3-9]\\d{9}$", Pattern.CASE_INSENSITIVE);
        // The number must be exactly 11 digits, start with 1 and have 3 to 9 as its second digit:
        // 13900000000 matches, while 12900000000 and the 10-digit 1390000000 do not.
        Matcher m = p.matcher(inputPhonesNumber);
        return m.matches();
    }


    @Override
    protected int getLayout() {

        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        getIntent = getIntent();
        // The int "times" counter lives in this private file, apart from the string counters
        // written through SharePreferenceUtils.
        sharedPreferences = getSharedPreferences("phonetpis", MODE_PRIVATE);
        loginPresenter = new LoginPresenter(this);
        //先判断是不是新的一天，如果是的话那就存中几个数据
        saveData();
    }

    @Override
    protected void initData() {
        // The editor comes from sharedPreferences, which initView assigns, so initView has to run
        // before initData.
        editor = sharedPreferences.edit();
    }


    @OnClick({R.id.btn_gettips, R.id.gologin_pass, R.id.fuwu, R.id.baozhang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_gettips:
                // Trimming keeps leading or trailing spaces from failing the regex or being stored
                // with the number.
                inputPhonesNumber = phoneNumber.getText().toString().trim();
                if (inputPhonesNumber.equals("")) {
                    ToastUtils.show("请输入手机号");
                    return;
                }
                if (!isRegistMobileNO()) {//如果false就是不为正确号码，true就是正确号码
                    ToastUtils.show("请输入正确的手机号");
                    return;
                }
                btn();
                break;
            case R.id.gologin_pass:
                startActivity(new Intent(this,LoginPswActivity.class));
                break;
            case R.id.fuwu:
                Intent intent = new Intent(this, WebWiewActivity.class);
                // Both document links open WebWiewActivity, which receives the page address and
                // the title through the "url" and "titleName" extras.
                intent.putExtra("url", "http://api.app.example/web/login_agree");
                intent.putExtra("titleName", "平台服务协议");
                startActivity(intent);
                break;
            case R.id.baozhang:
                Intent intent1 = new Intent(this, WebWiewActivity.class);
                intent1.putExtra("url", "http://api.app.example/h5/ensure");
                intent1.putExtra("titleName", "保障与纠纷处理");
                startActivity(intent1);
                break;
        }
    }

    /**
     * Keeps the stored "year,month,day" string current and resets the daily send counters once a
     * new day starts; the month is stored 1-based because of the +1 below.
     */
    private void saveData() {
        Calendar calendar = Calendar.getInstance();
        int nian = calendar.get(Calendar.YEAR);
        int yue = calendar.get(Calendar.MONTH) + 1;
        int ri = calendar.get(Calendar.DATE);
        String biaoshi = SharePreferenceUtils.getString(this, "data", "");//获取日期标识
        String uid = SharePreferenceUtils.getString(this, "uid", "");//是否登录标识
        List<String> strings = Arrays.asList(biaoshi.split("\\,"));
        // An empty "data" splits into one element, so on first use only today's date is stored.
        // parseInt throws if any of the three parts is not numeric.
        if (strings.size() == 3) {//如果是正常存的数据就是有3个（年，月，日），如果为0说明上面的数据没有存入，第一次使用
            int year = Integer.parseInt(strings.get(0));
            int months = Integer.parseInt(strings.get(1));
            int day = Integer.parseInt(strings.get(2));

            if (!uid.equals("") && year > nian && months > yue) {
                Intent intent = new Intent(this, VerificationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }


            // The checks run in order year, month, day, and whichever of today's parts is first
            // found greater rewrites the date and sets both counters to "1". For example, with the
            // same year and month, stored day 5 and today 6, the third branch runs; on the same
            // day nothing changes, so the counters keep growing.
            if (nian > year) {
                SharePreferenceUtils.putString(this, "data", nian + "," + yue + "," + ri);
                SharePreferenceUtils.putString(this, "ftimes", "1");
                SharePreferenceUtils.putString(this, "ptimes", "1");
            } else if (yue > months) {
                SharePreferenceUtils.putString(this, "data", nian + "," + yue + "," + ri);
                SharePreferenceUtils.putString(this, "ftimes", "1");
                SharePreferenceUtils.putString(this, "ptimes", "1");
            } else if (ri > day) {
                SharePreferenceUtils.putString(this, "data", nian + "," + yue + "," + ri);
                SharePreferenceUtils.putString(this, "ftimes", "1");
                SharePreferenceUtils.putString(this, "ptimes", "1");
            }
        } else {
            // On first use only the date is written; "ptimes" stays unset and btn() then falls
            // back to "1".
            SharePreferenceUtils.putString(this, "data", nian + "," + yue + "," + ri);
        }
    }

    private void btn() {
        // parseInt throws NumberFormatException if the stored "ptimes" is not numeric.
        time = Integer.parseInt(SharePreferenceUtils.getString(this, "ptimes", "1"));
        EXIT = 1;
        //判断输入的无误后，存到本地手机号
        SharePreferenceUtils.putString(this, "phone", inputPhonesNumber);
        SharePreferenceUtils.getString(this, "times", "" + time);
        // Once more than two successful sends are recorded, for example a value of 3,
        // ImageTipsActivity is opened with request code 100 instead of sending, and
        // onActivityResult calls btn() again.
        if (sharedPreferences.getInt("times", 1) > 2) {
            Intent intent = new Intent(this, ImageTipsActivity.class);
            startActivityForResult(intent, 100);
        } else {
            // The button stays disabled and relabelled until one of the callbacks restores it, so
            // a second request cannot start while one is pending.
            btnGettips.setText("验证手机号中···");
            btnGettips.setEnabled(false);
            showDialog(this);
            // The number is read back from the preference written just above rather than taken
            // from the field.
            loginPresenter.getExistsPhone(SharePreferenceUtils.getString(this, "phone", ""));
        }
    }

    private void showDialog(LoginActivity loginActivity) {

        // The dialog can be closed by back or by touching outside, while the request keeps
        // running.
        dialog = new LoadingDialogNoButton(this, R.layout.view_tips_loading);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

    }

    @Override
    public void getExistsPhoneSuccess(ExistsPhoneBean existsPhoneBean) {
        // Error "210" from the existence check counts as an invalid number: the dialog closes, the
        // button is restored and no SMS is requested.
        if (existsPhoneBean.getError().equals("210")) {
            dismissDialog();
            ToastUtils.show("不是正确手机号");
            btnGettips.setText("获取验证码");
            btnGettips.setEnabled(true);
            return;
        } else {
            btnGettips.setText("正在发送验证码···");
            //这里记录的是发送几次信息调起极验的次数为3次就弹极验
            if (time > 2) {
                //超3次，带上极验返回的参数
                String phone = SharePreferenceUtils.getString(this, "phone", "");
                // "gcode" holds the challenge passed as the extra third argument when time is
                // above 2.
                String challenge = SharePreferenceUtils.getString(this, "gcode", "");
                loginPresenter.getSendSms(phone, 1, challenge);
            } else {
                String phone = SharePreferenceUtils.getString(this, "phone", "");
                loginPresenter.getSendSms(phone, 1);
            }
            // Marks a send as issued, so getSendSmsSuccess handles the reply that follows.
            EXIT = 2;
        }
    }

    @Override
    public void getExistsPhoneFail(String s) {
        // The message s is not shown; the dialog is closed and the button restored so the user can
        // try again.
        dismissDialog();
        ToastUtils.show("获取验证码过于频繁，请稍后再试");
        btnGettips.setText("获取验证码");
        btnGettips.setEnabled(true);
    }

    @Override
    public void getSendSmsSuccess(SendSmsBean sendSmsBean) {
        // The button is restored first, even for replies that are ignored because EXIT is not 2.
        btnGettips.setText("获取验证码");
        btnGettips.setEnabled(true);

        //保存手机号和账号密码到本地
        SharePreferenceUtils.putString(this, "user_phone", inputPhonesNumber);
        SharePreferenceUtils.putString(this, "user_psw", "DEFAULT_PASSWORD_PLACEHOLDER");

        if (EXIT == 2) {
            // Status 0 with error "210" means the send limit was reached; the dialog closes and
            // neither counter changes.
            if ((sendSmsBean.getStatus() == 0) && (sendSmsBean.getError().equals("210"))) {
                dismissDialog();
                ToastUtils.show("超过发送上限");
                return;
            }
            if (sendSmsBean.getStatus() == 1) {//status等于1的时候发送成功，那就记录次数
                // Both counters advance: the int "times" checked in btn() and time saved to
                // "ptimes". For example, "times" going from 2 to 3 makes the next btn() open
                // ImageTipsActivity.
                int changetimes = sharedPreferences.getInt("times", 1) + 1;
                editor.putInt("times", changetimes);
                editor.apply();
                time += 1;
                dismissDialog();
                AppAplication.gone();
                ToastUtils.show("验证码已发送");
                // These values are written before PhoneTipsActivity is started.
                SharePreferenceUtils.putString(this, "type", "1");
                SharePreferenceUtils.putString(this, "forget", "LoginActivity");
                SharePreferenceUtils.putString(this, "ptimes", time + "");
                Intent intent = new Intent(this, PhoneTipsActivity.class);
                startActivity(intent);
            }

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 returning result code 200 repeats btn(); any other result leaves the
        // screen idle with its button enabled.
        if (requestCode == 100 && resultCode == 200) {
            btn();
        }
    }

    @Override
    public void getSendSmsFail(String s) {
        dismissDialog();
        ToastUtils.show("获取验证码过于频繁，请稍后再试");
        btnGettips.setText("获取验证码");
        btnGettips.setEnabled(true);
    }

    /**
     * Callable at any time, including before a dialog exists or after it was already closed.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        // The back view and the hardware back key both finish with result 101 and the starting
        // intent.
        setResult(101,getIntent);
        finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                setResult(101,getIntent);
                finish();
                // Returning false after finish keeps the back key from reaching super.onKeyDown;
                // every other key is passed on.
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
