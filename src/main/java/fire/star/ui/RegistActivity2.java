/*
 * Drives a phone-number sign-up screen, in which a locally drawn image code gates the request for
 * an SMS code and a second request submits the phone, hashed password, SMS code and optional
 * invitation code. The verify-number button first matches the typed image code and checks the
 * phone format, then asks the server whether the number is registered. An empty error message in
 * that reply starts the 60-second TimeCount that locks the button. The register button validates
 * its fields, shows a blocking LoadingDialog and posts the form; on success it stores the uid and
 * phone in user_info and opens CertificationActivity. Touch dispatch also hides the keyboard on
 * taps outside a focused field and drops rapid repeat taps.
 */
package fire.star.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.RegistCodeInfo;
import fire.star.entity.regist.RegistRequest;
import fire.star.ui.certification.CertificationActivity;
import fire.star.util.CodeUtils;
import fire.star.util.FireStarDialog;
import fire.star.util.GlobalConsts;
import fire.star.util.LoadingDialog;
import fire.star.util.OkhttpUtils;
import fire.star.util.PasswordByMd5;
import fire.star.util.SharePreferenceUtils;
import fire.star.util.TextUtils;
import fire.star.view.NewToast;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;

public class RegistActivity2 extends BaseActivity {
    /**
     * App-indexing client, built in onCreate and connected only between onStart and onStop.
     */
    private GoogleApiClient client;
    @BindView(R.id.regist_tel_clear)         ImageView   registTelClear;
    @BindView(R.id.regist_invitation_delete) ImageView   registInvitationDelete;
    @BindView(R.id.register_phone)           EditText    registerPhone;
    @BindView(R.id.register_pass_word)       EditText    registerPassWord;
    @BindView(R.id.register_invitation_cord) EditText    registerInvitationCord;
    @BindView(R.id.register_btn)             Button      registerBtn;
    @BindView(R.id.regist_password_show)     ImageView   registPasswordShow;
    @BindView(R.id.register_verify_number_btn) Button registerVerifyNumberBtn;
    @BindView(R.id.register_verify_number) EditText registerVerifyNumber;
    /**
     * Lower-cased image code typed by the user, captured when the verify-number button is pressed.
     */
    private String codeStr;
    private String code;
    private String tel;
    /**
     * Digest of the "password="-prefixed password, which is the only form of the password put into
     * the request.
     */
    private String md5Password;

    private FireStarDialog RegistrationBySuccessfulDialog;

    /**
     * Passed to CertificationActivity under the "RegistActivity" extra so that screen can tell
     * which activity opened it.
     */
    public static final String REGISTACTIVITY2 = "fire.star.ui.RegistActivity2";
    private int requestCode;
    private FireStarDialog registeredDialog;
    private FireStarDialog registByMsgDialog;
    private FireStarDialog phoneByPostDialog;
    private FireStarDialog failedDailog;
    private FireStarDialog beyongDialog;
    private String    phone;
    /**
     * Trimmed phone text; isRegistMobileNO reads this field, so both click paths assign it before
     * calling that check.
     */
    private String    inputPhonesNumber;
    /**
     * Countdown of 60 s in 1 s ticks, started only when the registration check returns an empty
     * error message.
     */
    private TimeCount time;
    /**
     * True while the password is shown as plain text; doShow flips it together with the icon and
     * the transformation.
     */
    private boolean show = false;
    private LoadingDialog dialog;
    /**
     * Static, so once the success dialog is confirmed it stays true for the rest of the process,
     * across activity instances.
     */
    public static boolean REGIST_SECCEED = false;
    Unbinder                unbinder;
    /**
     * Starts as "2" and is replaced by the string extra returned through onActivityResult.
     */
    private String          type                = "2";
    /**
     * Bound to the looper of the thread that constructs the activity; used to delay the lock of
     * the verify-number button.
     */
    private Handler handler = new Handler() {
    };

    @BindView(R.id.register_agreement)
    TextView               registerAgreement;
    @BindView(R.id.register_go_login)
    TextView               registerGoLogin;
    private CodeUtils codeUtils;
    @BindView(R.id.register_verify_image)     EditText register_verify_image;
    @BindView(R.id.register_verify_image_btn) ImageView register_verify_image_btn;
    @BindView(R.id.tv_kanbuq)                 TextView tv_kanbuq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_regist2);
        unbinder = ButterKnife.bind(this);

        setTitle("注册");
        initEdit();
        // The timer runs for 60000 ms in 1000 ms steps, so the button label counts down in whole
        // seconds.
        time = new TimeCount(60000, 1000);

        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
        show = false;

         /*
         *生成验证码代码
         */
        codeUtils = CodeUtils.getInstance();
        // Draws the first image code at creation, so the verify-number path has a code to compare
        // against.
        Bitmap bitmap = codeUtils.createBitmap();
        register_verify_image_btn.setImageBitmap(bitmap);
        // Tapping this label draws a fresh image; the check in onViewClicked reads
        // codeUtils.getCode() when the button is pressed rather than a stored copy.
        tv_kanbuq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                codeUtils = CodeUtils.getInstance();
                Bitmap bitmap = codeUtils.createBitmap();
                register_verify_image_btn.setImageBitmap(bitmap);
                codeUtils.getCode().toLowerCase();
            }
        });
    }

    private void initEdit() {
        registerPhone = (EditText) findViewById(R.id.register_phone);
        registTelClear = (ImageView) findViewById(R.id.regist_tel_clear);

        // Prefills the phone field with any stored "name" value; the empty default leaves the
        // field blank.
        String name = SharePreferenceUtils.getString(this, "name", "");
        if (!"".equals(name)) {
            registerPhone.setText(name);

        }

        registerPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the phone field has text, and it hides again
                // after the last character is deleted.
                if (s.length() == 0) {
                    registTelClear.setVisibility(View.INVISIBLE);
                } else {
                    registTelClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        registerPassWord = (EditText) findViewById(R.id.register_pass_word);

        // The field starts masked, matching show == false; doShow switches between this and plain
        // text.
        registerPassWord.setTransformationMethod(PasswordTransformationMethod.getInstance());
        registPasswordShow = (ImageView) findViewById(R.id.regist_password_show);

        registerPassWord.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The show/hide icon appears only when there is something to reveal.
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
        registerInvitationCord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    registInvitationDelete.setVisibility(View.INVISIBLE);
                } else {
                    registInvitationDelete.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Clearing the text triggers the watcher above, which then hides this delete icon.
        registInvitationDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                registerInvitationCord.setText("");
            }
        });

    }

    /**
     * One ButterKnife handler serves the four buttons, dispatched by view id.
     */
    @OnClick({R.id.register_btn, R.id.register_verify_number_btn, R.id.register_agreement,
             R.id.register_go_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_btn:
                requestCode = 1;
                String registerVertifyCord = registerVerifyNumber.getText().toString().trim();
                inputPhonesNumber = registerPhone.getText().toString().trim();
                // Checks run in order and stop at the first failure with a toast, so only one
                // message shows per press.
                if ("".equals(inputPhonesNumber)) {
                    NewToast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!isRegistMobileNO()) {
                    NewToast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if ("".equals(registerVerifyNumber.getText().toString().trim())) {
                    NewToast.makeText(this, "请输入手机验证码", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Length is counted on the untrimmed text, so spaces count toward the
                // six-character minimum but then fail isLetterDigit.
                if  (registerPassWord.getText().length() <= 0 ) {
                    NewToast.makeText(this, "请填写密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (registerPassWord.getText().length() < 6) {
                    NewToast.makeText(this, "请设置至少六位数密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (isLetterDigit(registerPassWord.getText().toString()) == false) {
                    NewToast.makeText(this, "密码只能包含字母和数字（6-20位）", Toast.LENGTH_SHORT).show();
                    return;
                }

                regist();
                break;
            case R.id.register_verify_number_btn:
                // Stored here, although toResister reads the field again itself.
                code = registerVerifyNumber.getText().toString().trim();
                codeStr = register_verify_image.getText().toString().trim().toLowerCase();
                String code2 = codeUtils.getCode().toLowerCase();

                // An empty generated code means no image has been drawn to compare against.
                if (code2.length() <= 0) {
                    NewToast.makeText(this, "请点击并获取验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Case-insensitive match of the typed code against the generated one: typed "Ab3x"
                // passes for "AB3X", and an empty entry fails.
                if (codeStr == null || TextUtils.isEmpty(codeStr) || code2.equalsIgnoreCase(codeStr) == false) {
                    Toast.makeText(RegistActivity2.this, "请输入正确验证码", Toast.LENGTH_SHORT).show();
                    return;
                }

                inputPhonesNumber = registerPhone.getText().toString().trim();
                if ("".equals(inputPhonesNumber)) {
                    NewToast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!isRegistMobileNO()) {
                    NewToast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The progress dialog opened here is closed in both network callbacks, on success
                // and on failure.
                showDialog(RegistActivity2.this);
                // Asks the server whether the phone is already registered, appending the field
                // text as typed rather than the trimmed value checked above.
                final String path  = "http://api.app.example/Login/index?newVerifyWay=1&check_registered=1&phone="+ registerPhone.getText().toString();
                OkhttpUtils.getInstance().doGet1(path, new OkhttpUtils.DataCallBack() {
                    @Override
                    public void requestFailure(Request request, IOException e) {
                        // On network failure only the dialog closes; no message is shown and the
                        // button stays available.
                        dismissDialog();
                    }

                    @Override
                    public void requestSuccess(String result) throws Exception {
                        try {
                            Log.e("----------!!!--------",result );
                            // Dismissed before parsing, so a malformed body, caught below, still
                            // closes the dialog.
                            dismissDialog();
                            Gson gson = new Gson();
                            RegistCodeInfo bodyjson = gson.fromJson(result, RegistCodeInfo.class);
                            String msg = bodyjson.getErrorMsg();
                            // An empty errorMsg means the number is free and the SMS countdown
                            // starts; any other text goes to a dialog.
                            if (msg.equals("")) {//手机号未注册
                                time.start();
                                registerVerifyNumberBtn.setBackgroundColor(Color.GRAY);
                                // Locks the button after 59 s. onTick already keeps it unclickable
                                // every second, onFinish unlocks it at 60 s, and the null check
                                // covers the activity being destroyed first.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (registerVerifyNumberBtn != null) {
                                            registerVerifyNumberBtn.setClickable(false);
                                        }
                                    }
                                }, 59 * 1000);
                                // Replaces the gray set just above; the next onTick turns the
                                // button gray again.
                                registerVerifyNumberBtn.setBackgroundResource(R.drawable.main_detail_popupwindow_shape_btn);

                            }
                            else if (msg.equals("手机号码已经注册")) {
                                // For a registered number the dialog cannot be dismissed by
                                // touching outside it, and confirming closes this screen.
                                registeredDialog = new FireStarDialog(RegistActivity2.this, "提示", "手机号码已经注册", "确定");
                                registeredDialog.setCanceledOnTouchOutside(false);
                                registeredDialog.show();
                                registeredDialog.setClicklistener(new FireStarDialog.ClickListenerInterface() {

                                    @Override
                                    public void doPositive() {
                                        registeredDialog.dismiss();
                                        finish();
                                    }
                                });
                            } else {
                                // Any other server message is shown as it is and leaves the screen
                                // open.
                                registByMsgDialog = new FireStarDialog(RegistActivity2.this, "温馨提示", msg, "确定");
                                registByMsgDialog.show();
                                registByMsgDialog.setClicklistener(new FireStarDialog.ClickListenerInterface() {
                                    @Override
                                    public void doPositive() {
                                        registByMsgDialog.dismiss();
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case R.id.register_agreement:
                Intent intent = new Intent(this, WebWiewActivity.class);
                intent.putExtra("url", "http://api.app.example/web/login_agree");
                intent.putExtra("titleName", "服务协议");
                startActivity(intent);
                break;
            case R.id.register_go_login:
                Intent intent1 = new Intent(this, fire.star.ui.LoginActivity.class);
                startActivity(intent1);
                break;
        }
    }

    /**
     * Shows a non-cancelable loading dialog, then sends the form; the dialog stays until a
     * callback closes it, which blocks repeated submission.
     */
    private void regist() {
            dialog = new LoadingDialog(this, R.layout.view_tips_loading2);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            toResister();
        }


        private void toResister() {
            //获取手机验证码
            code = registerVerifyNumber.getText().toString().trim();
            String inviteCode = registerInvitationCord.getText().toString().trim();
            //获取手机号码
            tel = registerPhone.getText().toString().trim();
            // The typed password is prefixed before hashing, so "abc123" becomes
            // "password=abc123", and only the resulting digest is sent.
            String endpassword = "password="+registerPassWord.getText().toString().trim();
            //处理密码
            PasswordByMd5 byMd5 = new PasswordByMd5();
            md5Password = byMd5.getMD5(endpassword);
            final Map<String, String> param = new HashMap<>();
            param.put("phone", tel);
            param.put("password", md5Password);
            param.put("code", code);
            // Adds invite_code when the invitation field holds text after trimming.
            if (!TextUtils.isEmpty(inviteCode) || !"".equals(inviteCode)) {
                param.put("invite_code", inviteCode);
            }
            String path = "http://api.app.example/Login/login_save_web?newVerifyWay=1";

            OkhttpUtils.getInstance().doPost(path, param, new OkhttpUtils.DataCallBack() {
                @Override
                public void requestFailure(Request request, IOException e) {
                    // Failure closes the loading dialog and reports a timeout, whatever the
                    // IOException was.
                    dialog.dismiss();
                    NewToast.makeText(RegistActivity2.this, "请求超时！", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void requestSuccess(final String result) throws Exception {
                    Gson gson = new Gson();

                    Log.e("----------!!!!--------", result);
                    final RegistRequest bodyjson = gson.fromJson(result, RegistRequest.class);
                    String msg = bodyjson.getMsg();
                    // Guarded because the dialog may already be closed.
                    if (dialog != null) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                    // Branches on the exact server message text; a registered number closes this
                    // screen after confirmation.
                    if (msg.equals("手机号码已注册,请登录")) {
                        phoneByPostDialog = new FireStarDialog(RegistActivity2.this, "提示", "该手机号码已注册，请直接登录", "确定");
                        phoneByPostDialog.show();
                        phoneByPostDialog.setClicklistener(new FireStarDialog.ClickListenerInterface() {
                            @Override
                            public void doPositive() {
                                phoneByPostDialog.dismiss();
                                finish();
                            }

                        });
                    }
                    else if (msg.equals("注册成功")) {
                        RegistrationBySuccessfulDialog = new FireStarDialog(RegistActivity2.this, "提示", "注册成功", "确定");
                        RegistrationBySuccessfulDialog.show();
                        RegistrationBySuccessfulDialog.setClicklistener(new FireStarDialog.ClickListenerInterface() {
                            @Override
                            public void doPositive() {
                                // RESULT_OK is set before finish, so a caller using
                                // startActivityForResult sees success.
                                Intent intent = new Intent();
                                setResult(RESULT_OK, intent);
                                RegistrationBySuccessfulDialog.dismiss();
                                REGIST_SECCEED = true;
                                //保存注册成功的Id
                                SharedPreferences sharedPreferences = getSharedPreferences("user_info", MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                GlobalConsts.isApprove = bodyjson.getResults().get(0).getVerify();
                                Log.d("test", "onSuccess: 注册的状态==" + GlobalConsts.isApprove);
                                editor.putString("uid", bodyjson.getResults().get(0).getUid());
                                editor.putString("name", bodyjson.getResults().get(0).getPhone());
                                Log.d("test", "注册成功后获取的id" + bodyjson.getResults().get(0).getUid().toString());
                                editor.commit();
                                //跳到实名认证的界面
                                Intent intent1 = new Intent(RegistActivity2.this, CertificationActivity.class);
                                intent1.putExtra("uid", bodyjson.getResults().get(0).getUid());
                                intent1.putExtra("RegistActivity", RegistActivity2.REGISTACTIVITY2);
                                startActivity(intent1);
                                finish();
                            }
                        });
                        } else {
                        // Unknown messages reuse phoneByPostDialog and keep the screen open for
                        // another attempt.
                        phoneByPostDialog = new FireStarDialog(RegistActivity2.this, "提示", msg, "确定");
                        phoneByPostDialog.show();
                        phoneByPostDialog.setClicklistener(new FireStarDialog.ClickListenerInterface() {
                            @Override
                            public void doPositive() {
                                phoneByPostDialog.dismiss();
                            }
                        });
                    }
                    }
                });
            }
    /**
     * Unlocks the verify-number button and restores its normal background.
     */
    private void checkPhonesNumber() {
        registerVerifyNumberBtn.setClickable(true);
        registerVerifyNumberBtn.setBackgroundResource(R.drawable.main_detail_popupwindow_shape_btn);
    }

    /**
     * Matches 11 digits that start with 1 followed by a second digit from 3 to 9: "13812345678"
     * passes, while "12812345678" and "1381234567" fail. CASE_INSENSITIVE has no effect on digits.
     */
    public boolean isRegistMobileNO() {
        String regex = "^1[3-9]\\d{9}$";
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher mn = pattern.matcher(inputPhonesNumber);
        return mn.matches();
    }

    @Override
    protected void onDestroy() {
        try {
            // Nulling the button makes the timer callbacks and the delayed lock, which all
            // null-check it, do nothing after destruction.
            registerVerifyNumberBtn = null;
            // Placed inside try because any dialog that was never created is still null.
            registeredDialog.dismiss();
            registByMsgDialog.dismiss();
            beyongDialog.dismiss();
            phoneByPostDialog.dismiss();
            RegistrationBySuccessfulDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    protected void onRestart() {

        super.onRestart();
    }

    @OnClick(R.id.regist_tel_clear)
    public void onRegistTelClearClicked() {
        registerPhone.setText("");
    }

    @OnClick(R.id.regist_password_show)
    public void onRegistPasswordShowClicked() {
        doShow();
    }

    /**
     * Toggles the password between masked and plain text and swaps the eye icon to match the new
     * state.
     */
    private void doShow() {
        if (show) {
            registPasswordShow.setImageResource(R.mipmap.btn_passno);
            registerPassWord.setTransformationMethod(PasswordTransformationMethod.getInstance());
            show = false;
        } else {
            registPasswordShow.setImageResource(R.mipmap.btn_pass);
            registerPassWord.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            show = true;
        }
    }

    /**
     * Builds a completed VIEW action for a Thing named "Regist Page"; onStart and onStop each
     * build a fresh, equal one.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder().setName("Regist Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]")).build();
        return new Action.Builder(Action.TYPE_VIEW).setObject(object).setActionStatus(Action.STATUS_TYPE_COMPLETED).build();
    }

    @Override
    public void onStart() {
        super.onStart();
        client.connect();
        // Starts indexing after connect; onStop ends it before disconnecting, so the client is
        // connected for both calls.
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();
        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }

    /** 检查密码是否是数字加字母组合。 */
    public static boolean isLetterDigit(String str) {
        // Requires at least one digit, at least one letter and only ASCII letters and digits:
        // "abc123" passes, "123456" fails for lack of a letter, and "abc_123" and "abc 123" fail
        // the regex. An empty string returns false.
        boolean isDigit = false;// 定义一个boolean值，用来表示是否包含数字
        boolean isLetter = false;// 定义一个boolean值，用来表示是否包含字母
        for (int i = 0; i < str.length(); i++) {
            if (Character.isDigit(str.charAt(i))) { // 用char包装类中的判断数字的方法判断每一个字符
                isDigit = true;
            } else if (Character.isLetter(str.charAt(i))) { // 用char包装类中的判断字母的方法判断每一个字符
                isLetter = true;
            }
        }
        // Character.isLetter also accepts non-ASCII letters, so this regex is what limits the
        // password to A-Z, a-z and 0-9.
        String regex = "^[a-zA-Z0-9]+$";
        boolean isRight = (isDigit && isLetter && str.matches(regex));
        return isRight;

    }


    /**
     * 获取选择的结果
     *
     * @param requestCode 请求码。
     * @param resultCode  结果码。
     * @param intent      意图，传回接收页的 intent。
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Switches on the result code, not the request code; each code names the string extra that
        // replaces type, and any other code leaves type unchanged.
        switch (resultCode) {
            case 304:
                type = intent.getStringExtra("code");
                break;
            case 305:
                type = intent.getStringExtra("certCode");
                break;
            case 306:
                type = intent.getStringExtra("enterpriseCode");
                break;
            case 307:
                type = intent.getStringExtra("brokerCode");
                break;
            case 317:
                type = intent.getStringExtra("starBrokerCode");
                break;

        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN hides the keyboard and passes the double-tap guard; other actions go
        // straight to the window, and then to onTouchEvent when the window does not consume them.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();

            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                if (imm != null) {

                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                }

            }
            //必不可少，否则所有的组件都不会有TouchEvent了

            if (isFastDoubleClick()) {
                // Returning true consumes the down event without dispatching it, so a second tap
                // within 500 ms reaches no view.
                return true;
            }

            return super.dispatchTouchEvent(ev);

        }

        if (getWindow().superDispatchTouchEvent(ev)) {

            return true;

        }

        return onTouchEvent(ev);
    }

    /**
     * Returns true when the focused view is an EditText and the touch lies outside its window
     * bounds. For a field at left 40 and top 300 that is 600 wide and 120 high, the field spans x
     * 40-640 and y 300-420: a tap at (700, 350) hides the keyboard and one at (100, 350) does not.
     * Edges count as outside, and focus on any other view returns false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {

        if (v != null && (v instanceof EditText)) {

            int[] leftTop = {0, 0};  //获取输入框当前的location位置

            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {

                // 点击的是输入框区域，保留点击EditText的事件

                return false;

            } else {

                return true;

            }

        }

        return false;

    }

    //防止双击过快点two次

    private static long lastClickTime = System.currentTimeMillis();
    /**
     * Returns true when this tap comes 0-500 ms after the last accepted one; lastClickTime updates
     * only on accepted taps, so taps at 1000, 1300 and 1600 ms are accepted, rejected and
     * accepted. The field is static, so the window is shared by all instances and begins at class
     * load.
     */
    public static boolean isFastDoubleClick() {

        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;

        if (0 <= timeD && timeD <= 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
    /**
     * 倒计时的计时器实现类，基于 CountDownTimer。
     */
    class TimeCount extends CountDownTimer {

        /**
         * 构造函数。
         *
         * @param millisInFuture    millisInFuture 表示以毫秒为单位倒计时的总数。
         * @param countDownInterval countDownInterval 表示间隔毫秒数。
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * 倒计时完成时的回调方法。
         */
        @Override
        public void onFinish() {
            // Restores the label, clickability and background when the 60 s run out, unless
            // onDestroy has nulled the button.
            if (registerVerifyNumberBtn != null) {
                registerVerifyNumberBtn.setText("重新验证");
                registerVerifyNumberBtn.setClickable(true);
                registerVerifyNumberBtn.setBackgroundResource(R.drawable.main_detail_popupwindow_shape_btn);
            }
        }

        /**
         * 间隔倒计时的回调方法。
         *
         * @param millisUntilFinished millisUntilFinished 表示倒计时剩余的毫秒数。
         */
        @Override
        public void onTick(long millisUntilFinished) {
            if (registerVerifyNumberBtn != null) {
                // Reapplied on every tick because the verify flow sets the normal background right
                // after starting the timer.
                registerVerifyNumberBtn.setClickable(false);
                registerVerifyNumberBtn.setBackgroundColor(Color.GRAY);
                // Integer division truncates, so 42500 ms remaining shows "42秒".
                registerVerifyNumberBtn.setText(millisUntilFinished / 1000 + "秒");
            }
        }
    }
}
