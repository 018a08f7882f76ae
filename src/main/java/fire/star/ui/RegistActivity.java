/*
 * Runs a phone-number registration screen. The user enters a phone number, requests an SMS
 * verification code, types the code and a password, and submits. onClick checks the input and
 * starts worker threads for the code request (an HTTP GET) and for the registration (a form POST).
 * Each thread parses the JSON reply with Gson and posts a Message whose what value picks a branch
 * in the main-thread handler, which shows dialogs, stores the new user id and opens the
 * certification screen. The fields code, phone and inputPhonesNumber are shared by onClick, the
 * worker threads and the handler, so a code request must succeed before submitting can pass
 * validation. finish() is overridden so that each call to it hands the caller result code 308 with
 * the success flag and the entered credentials.
 */
package fire.star.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.regist.IdentifyMsgRequest;
import fire.star.entity.regist.IdentifyRequest;
import fire.star.entity.regist.IdentifyRequestFail;
import fire.star.entity.regist.IdentifyResult;
import fire.star.entity.regist.RegistRequest;
import fire.star.ui.certification.CertificationActivity;
import fire.star.ui.my.MyInfo.AgreementActivity;
import fire.star.util.FireStarDialog;
import fire.star.util.HttpUtils;
import fire.star.util.LoadingDialog;
import fire.star.util.PasswordByMd5;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves as the single click listener for the cancel text, both buttons, the protocol link and the
 * two icons; onClick picks the action by view id.
 */
public class RegistActivity extends BaseActivity implements View.OnClickListener {
    private TextView regist_cancel;
    private RelativeLayout rl_regist_litle_bar;
    private Button regist_checking_btn;
    private Button regist_btn;
    private EditText regist_tel_et;
    private EditText regist_password_et;
    private EditText regist_checking_et;
    private TextView regist_protocol;
    private ImageView regist_password_show;

    /**
     * True while the password shows as plain text; doShow flips it together with the icon and the
     * transformation method.
     */
    private boolean show = false;
    private ImageView regist_tel_clear;
    /**
     * Holds the verification code from the last successful code response. The empty initial value
     * makes submission stop at the "get code" toast. toResister later overwrites it with the typed
     * code.
     */
    private String code = "";
    /**
     * Account type sent with the registration form. It starts as "2" and is replaced by a string
     * extra when a result with code 304 to 307 reaches onActivityResult.
     */
    private String type = "2";
    /**
     * Phone number echoed by the code response; when the returned code is empty it is compared
     * with inputPhonesNumber.
     */
    private String phone;
    private int requestCode;
    private GoogleApiClient client;
    /**
     * Trimmed phone text, captured on each tap of either button. isRegistMobileNO reads this
     * field, so it must be assigned before that call.
     */
    private String inputPhonesNumber;
    private String md5Password;
    private String tel;
    //计时器
    private TimeCount time;
    /**
     * Loading overlay created by regist. It is dismissed either in the handler's REGIST_SUCCEED
     * branch or in the worker's error path.
     */
    private LoadingDialog dialog;

    /**
     * 注册成功页面
     */
    private static final int REGIST_SUCCEED = 103;
    /**
     * 手机号已注册
     */
    private static final int PHONE_NUMBER_REGIESTERED = 102;//手机号已注册，引导用户登陆
    /**
     * 验证码获取成功
     */
    private static final int PHONE_NUMBER_SUCCCESSFUL = 101;//验证码获取成功
    /**
     * Static, so once one instance confirms a registration the flag stays true for later instances
     * in the same process. finish() copies it into the result under "registed".
     */
    public static boolean REGIST_SECCEED = false;
    /**
     * 同一手机号验证码短信当天发送超过五条，请隔日再次提交注册
     */
    private static final int BEYOND_BY_DAY = 185;//同一手机号验证码短信当天发送超过五条，请隔日再次提交注
    /**
     * 服务器繁忙
     */
    private static final int REGISTBYMSGDIALOG = 184;//服务器繁忙，请稍后提交注
    /**
     * 提交失败
     */
    private static final int FAILED = 191;
    /**
     * Each dialog is kept in a field so that its own confirm callback and onDestroy can dismiss
     * it.
     */
    private FireStarDialog registeredDialog;
    private FireStarDialog registByMsgDialog;
    private FireStarDialog beyongDialog;
    private FireStarDialog failedDailog;
    private FireStarDialog RegistrationBySuccessfulDialog;
    private FireStarDialog phoneByPostDialog;
    /**
     * Created by a field initializer while the activity is constructed on the main thread, so it
     * is bound to the main looper. Every worker thread's Message is therefore handled where views
     * and dialogs may be touched.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // This is the code response parsed as a success: remember the server's code and
                // phone, then lock the code button for the countdown.
                case PHONE_NUMBER_SUCCCESSFUL:
                    IdentifyRequest identifyRequest = (IdentifyRequest) msg.obj;
                    IdentifyResult identifyResult = identifyRequest.getResults();
                    code = identifyResult.getCode();
                    phone = identifyResult.getPhone();
                    // With an empty code, the countdown starts only if the server echoes the
                    // number that was typed. With a non-empty code, it starts unconditionally.
                    if ("".equals(code)) {
                        if (phone.equals(inputPhonesNumber)) {
                            time.start();
                            regist_checking_btn.setBackgroundColor(Color.GRAY);
                            // Disables clicks 59 s later, just before the 60 s countdown ends;
                            // TimeCount.onFinish makes the button clickable again at 60 s.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    regist_checking_btn.setClickable(false);
                                }
                            }, 59000);
                            // Red is the last colour set in this pass; TimeCount.onTick repaints
                            // the button gray on each tick of the countdown.
                            regist_checking_btn.setBackgroundColor(Color.RED);
                        }
                    } else {
                        time.start();
                        regist_checking_btn.setBackgroundColor(Color.GRAY);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                regist_checking_btn.setClickable(false);
                            }
                        }, 59000);
                        regist_checking_btn.setBackgroundColor(Color.RED);

                    }
                    break;
                // Sent by the code request when the number is already registered; msg.obj is not
                // read here. Confirming closes the screen 300 ms later through the overridden
                // finish(), which returns result 308.
                case PHONE_NUMBER_REGIESTERED:
                    registeredDialog = new FireStarDialog(RegistActivity.this, "提示", "该手机号码已注册，请直接登录", "确定");
                    registeredDialog.show();
                    registeredDialog.setClicklistener(new FireStarDialog.ClickListenerInterface() {
                        public void doPositive() {
                            registeredDialog.dismiss();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 300);
                        }
                    });
                    break;
                // Every HTTP 200 reply to the registration POST arrives here, not only successes.
                // The server's msg text picks the branch, and a text that matches neither branch
                // leaves no dialog on screen.
                case REGIST_SUCCEED:
                    final RegistRequest registRequest = (RegistRequest) msg.obj;
                    final String msg_1 = registRequest.getMsg();
                    // Dismissed first so the loading overlay is gone whichever branch follows.
                    if (dialog != null && dialog.isShowing())
                        dialog.dismiss();
                    // Both branches compare the server text exactly, so any other wording falls
                    // through without a dialog.
                    if (msg_1.equals("手机号码已注册,请登录")) {
                        phoneByPostDialog = new FireStarDialog(RegistActivity.this, "提示", "该手机号码已注册，请直接登录", "确定");
                        phoneByPostDialog.show();
                        phoneByPostDialog.setClicklistener(new FireStarDialog.ClickListenerInterface() {
                            public void doPositive() {
                                phoneByPostDialog.dismiss();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                }, 300);
                            }
                        });
                    } else if (msg_1.equals("注册成功")) {
                        RegistrationBySuccessfulDialog = new FireStarDialog(RegistActivity.this, "提示", "注册成功", "确定");

                        RegistrationBySuccessfulDialog.show();
                        RegistrationBySuccessfulDialog.setClicklistener(new FireStarDialog.ClickListenerInterface() {
                            public void doPositive() {
                                // RESULT_OK is set here, but finish() later calls setResult(308,
                                // ...), so the caller receives 308 with registed true.
                                Intent it = new Intent();
                                setResult(RESULT_OK, it);
                                RegistrationBySuccessfulDialog.dismiss();
                                REGIST_SECCEED = true;
                                // Saves the uid and phone of the first result entry under
                                // "user_info". This assumes the results list has at least one
                                // entry. commit writes synchronously, before the next screen
                                // starts.
                                SharedPreferences spf = getSharedPreferences("user_info", MODE_PRIVATE);
                                SharedPreferences.Editor editor = spf.edit();
                                editor.putString("uid", registRequest.getResults().get(0).getUid());
                                editor.putString("name", registRequest.getResults().get(0).getPhone());
                                Log.d("test", "注册成功后获取的id" + registRequest.getResults().get(0).getUid().toString());
                                editor.commit();
                                Intent intent = new Intent(RegistActivity.this, CertificationActivity.class);

                                // Passes this activity's class name, as getLocalClassName returns
                                // it, in the "RegistActivity" extra, together with the new uid.
                                String curl = RegistActivity.this.getLocalClassName();
                                intent.putExtra("uid", registRequest.getResults().get(0).getUid());
                                intent.putExtra("RegistActivity", curl);
                                startActivity(intent);
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        RegistActivity.this.finish();
                                    }
                                }, 300);
                            }
                        });
                    }
                    break;
                // Only the one error text compared below opens the busy dialog; any other text
                // under this code does nothing.
                case REGISTBYMSGDIALOG:
                    final IdentifyMsgRequest identifyMsgRequest = (IdentifyMsgRequest) msg.obj;
                    String msgerror = identifyMsgRequest.getErrorMsg();
                    if (msgerror.equals("剩余条数不足")) {
                        registByMsgDialog = new FireStarDialog(RegistActivity.this, "温馨提示", "服务器繁忙，请稍后提交注册，谢谢", "确定");
                        registByMsgDialog.show();
                        registByMsgDialog.setClicklistener(new FireStarDialog.ClickListenerInterface() {
                            public void doPositive() {
                                registByMsgDialog.dismiss();
                            }
                        });
                    }
                    break;
                // The daily-limit dialog opens only for the exact error text below; otherwise the
                // message is ignored.
                case BEYOND_BY_DAY:
                    final IdentifyRequestFail msgbeyondRequest = (IdentifyRequestFail) msg.obj;
                    String beyondmsg = msgbeyondRequest.getErrorMsg();
                    if (beyondmsg.equals("同一手机号验证码短信发送超出5条")) {
                        beyongDialog = new FireStarDialog(RegistActivity.this, "提示", "同一手机号验证码短信当天发送超出5条，请翌日再次提交注册，谢谢", "确定");
                        beyongDialog.show();
                        beyongDialog.setClicklistener(new FireStarDialog.ClickListenerInterface() {
                            public void doPositive() {
                                beyongDialog.dismiss();
                            }
                        });
                    }
                    break;
                // The submit-failure dialog opens only when the error text matches exactly.
                case FAILED:
                    final IdentifyRequestFail failedRequest = (IdentifyRequestFail) msg.obj;
                    String failedmsg = failedRequest.getErrorMsg();
                    if (failedmsg.equals("提交失败")) {
                        failedDailog = new FireStarDialog(RegistActivity.this, "提示", "提交失败", "确认");
                        failedDailog.show();
                        failedDailog.setClicklistener(new FireStarDialog.ClickListenerInterface() {
                            public void doPositive() {
                                failedDailog.dismiss();
                            }
                        });
                    }
                    break;
                default:
                    break;
            }

        }

        ;
    };

    /**
     * Order matters here. The layout must be set before initView and initEdit look up views, and
     * time must exist before any code response can call time.start().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);

        // 判断当前版本是否不低于4.4
        if (Build.VERSION.SDK_INT >= 19) {

            // 清除状态栏透明标志
            setTranslucentStatus(false);

        }
        //实例化SystemBarTintManager
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        // 启用状态栏着色
        tintManager.setStatusBarTintEnabled(true);
        // 设置状态栏颜色
        tintManager.setStatusBarTintResource(R.color.primary);
        //计时器准备
        time = new TimeCount(60000, 1000);
        initView();
        initEdit();
        // Built here and connected in onStart, so the App Indexing client exists before onStart
        // runs.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    /**
     * Looks up the buttons and the link and registers this activity as their click listener. The
     * cancel text is searched inside the title bar layout, not the whole window.
     */
    private void initView() {
        rl_regist_litle_bar = (RelativeLayout) findViewById(R.id.rl_regist_title_bar);
        regist_cancel = (TextView) rl_regist_litle_bar.findViewById(R.id.regist_cancel);
        regist_checking_btn = (Button) findViewById(R.id.regist_checking_btn);
        regist_btn = (Button) findViewById(R.id.regist_btn);
        regist_protocol = (TextView) findViewById(R.id.regist_protocol);
        regist_checking_btn.setOnClickListener(this);
        regist_btn.setOnClickListener(this);
        regist_cancel.setOnClickListener(this);
        regist_protocol.setOnClickListener(this);
    }

    /**
     * Finds the input fields and the clear and show icons. Each watcher keeps its icon visible
     * only while its field has text, and uses INVISIBLE so the layout keeps the icon's space.
     */
    private void initEdit() {
        regist_tel_clear = (ImageView) findViewById(R.id.regist_tel_clear);
        regist_tel_clear.setOnClickListener(this);
        regist_password_show = (ImageView) findViewById(R.id.regist_password_show);
        regist_password_show.setOnClickListener(this);
        regist_tel_et = (EditText) findViewById(R.id.regist_tel_et);
        //手机号码输入监听，控制清除图标的显示与隐藏
        regist_tel_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {

                    regist_tel_clear.setVisibility(View.INVISIBLE);
                } else {
                    regist_tel_clear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        regist_checking_et = (EditText) findViewById(R.id.regist_checking_et);
        regist_password_et = (EditText) findViewById(R.id.regist_password_et);
        //密码输入监听，控制显示密码图标的显示与隐藏
        regist_password_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    regist_password_show.setVisibility(View.INVISIBLE);

                } else {
                    regist_password_show.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.regist_cancel:
                finish();
                break;
            // The checks run in order and only the first one that fails shows a toast. For
            // example, a valid phone with no code requested yet stops at the "get code" message
            // before the typed code or the password is looked at.
            case R.id.regist_btn:
                requestCode = 1;
                inputPhonesNumber = regist_tel_et.getText().toString().trim();
                if ("".equals(inputPhonesNumber)) {
                    Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                } else if (!isRegistMobileNO()) {
                    regist_checking_btn.setClickable(true);
                    regist_checking_btn.setBackgroundColor(Color.RED);
                    Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                } else if ((code.length()) <= 0) {
                    Toast.makeText(this, "请点击并获取验证码", Toast.LENGTH_SHORT).show();
                } else if ("".equals(regist_checking_et.getText().toString().trim())) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else if (!code.equals(regist_checking_et.getText().toString().trim())) {
                    Toast.makeText(this, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
                } else if (regist_password_et.getText().length() <= 0) {
                    Toast.makeText(this, "请填写密码", Toast.LENGTH_SHORT).show();
                } else if (regist_password_et.getText().length() < 6) {
                    Toast.makeText(this, "请设置至少六位数密码", Toast.LENGTH_SHORT).show();
                } else if (!isLetterDigit(regist_password_et.getText().toString())) {
                    Toast.makeText(this, "密码中必须包含数字和字母", Toast.LENGTH_SHORT).show();
                }
                 else {
                    // Every check passed, so show the loading overlay and post the form.
                    regist();
                }
                break;
            case R.id.regist_tel_clear://清除号码
                regist_tel_et.setText("");
                break;
            case R.id.regist_checking_btn:
                inputPhonesNumber = regist_tel_et.getText().toString().trim();
                if ("".equals(inputPhonesNumber)) {
                    Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                    regist_checking_btn.setClickable(true);
                    regist_checking_btn.setBackgroundColor(Color.RED);
                } else if (!isRegistMobileNO()) {
                    Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    regist_checking_btn.setClickable(true);
                    regist_checking_btn.setBackgroundColor(Color.RED);
                } else {
                    // Makes the button tappable and red before the request; a successful response
                    // then starts the countdown.
                    checkPhonesNumber();
                    String input_Phones_Number = regist_tel_et.getText().toString();
                    // The query carries check_registered=1 and the phone number, taken from the
                    // field text as typed.
                    final String identify_data = "http://203.0.113.10:88/Login/index" + "?check_registered=1&phone=" + input_Phones_Number;
                    // The network call runs off the main thread; results reach the UI only through
                    // handler messages.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                String json_result = HttpUtils.isToString(HttpUtils.get(identify_data));
                                Gson identify_gson = new Gson();
                                // Each reply is compared as one whole string with a fixed failure
                                // body. A reply matches a failure branch only if it is identical
                                // character for character, and anything else is parsed as
                                // IdentifyRequest and treated as success.
                                if ("{\"error\":\"101\",\"status\":\"failure\",\"errorMsg\":\"\\u624b\\u673a\\u53f7\\u7801\\u5df2\\u7ecf\\u6ce8\\u518c\",\"results\":[]}".equals(json_result)) {
                                    IdentifyRequestFail IdentifyRequestFail = identify_gson.fromJson(json_result, IdentifyRequestFail.class);
                                    Message msg_1 = Message.obtain();
                                    msg_1.what = PHONE_NUMBER_REGIESTERED;//手机号已注册，引导用户登陆
                                    // obj here is the error message string, not the parsed object.
                                    msg_1.obj = IdentifyRequestFail.getErrorMsg();
                                    handler.sendMessage(msg_1);
                                } else if ("{\"error\":\"4051\",\"status\":\"failure\",\"errorMsg\":\"\\u5269\\u4f59\\u6761\\u6570\\u4e0d\\u8db3\",\"results\":[]}".equals(json_result)) {
                                    IdentifyMsgRequest requestMsg = identify_gson.fromJson(json_result, IdentifyMsgRequest.class);
                                    Message msg_MSG = Message.obtain();
                                    msg_MSG.what = REGISTBYMSGDIALOG;
                                    msg_MSG.obj = requestMsg;
                                    handler.sendMessage(msg_MSG);
                                } else if ("{\"error\":\"4085\",\"status\":\"failure\",\"errorMsg\":\"\\u540c\\u4e00\\u624b\\u673a\\u53f7\\u9a8c\\u8bc1\\u7801\\u77ed\\u4fe1\\u53d1\\u9001\\u8d85\\u51fa5\\u6761\",\"results\":[]}".equals(json_result)) {
                                    IdentifyRequestFail beyondRequest = identify_gson.fromJson(json_result, IdentifyRequestFail.class);
                                    Message beyondMSG = Message.obtain();
                                    beyondMSG.what = BEYOND_BY_DAY;
                                    beyondMSG.obj = beyondRequest;
                                    handler.sendMessage(beyondMSG);
                                } else if ("{\"error\":\"4086\",\"status\":\"failure\",\"errorMsg\":\"\\u63d0\\u4ea4\\u5931\\u8d25\",\"results\":[]}".equals(json_result)) {
                                    IdentifyRequestFail failedRequest = identify_gson.fromJson(json_result, IdentifyRequestFail.class);
                                    Message failedMSG = Message.obtain();
                                    failedMSG.what = FAILED;
                                    failedMSG.obj = failedRequest;
                                    handler.sendMessage(failedMSG);
                                } else {
                                    IdentifyRequest identifyRequest = identify_gson.fromJson(json_result, IdentifyRequest.class);
                                    Message msg = Message.obtain();
                                    msg.what = PHONE_NUMBER_SUCCCESSFUL;
                                    msg.obj = identifyRequest;
                                    handler.sendMessage(msg);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();

                            }
                        }
                    }).start();
                }
                break;
            case R.id.regist_password_show:
                doShow();
                break;
            case R.id.regist_protocol:
                Intent intent_protocol = new Intent(this, AgreementActivity.class);
                // Opens the agreement screen without waiting for a result.
                startActivity(intent_protocol);
                break;
            default:
                break;
        }

    }
    /**
     * button图片状态
     */
    private void checkPhonesNumber() {
        // Makes the code button tappable and red; TimeCount.onFinish restores the same state when
        // the countdown ends.
        regist_checking_btn.setClickable(true);
        regist_checking_btn.setBackgroundColor(Color.RED);
    }

    //密码是否同时包含数字和字母且只由数字和字母组成
    public static boolean isLetterDigit(String str) {
        boolean isDigit = false;//定义一个boolean值，用来表示是否包含数字
        boolean isLetter = false;//定义一个boolean值，用来表示是否包含字母
        for (int i = 0; i < str.length(); i++) {   //循环遍历字符串
            if (Character.isDigit(str.charAt(i))) {     //用char包装类中的判断数字的方法判断每一个字符
                isDigit = true;
            } else if (Character.isLetter(str.charAt(i))) { //用char包装类中的判断字母的方法判断每一个字符
                isLetter = true;
            }
        }
        // The loop proves that at least one digit and one letter exist. Character.isLetter also
        // accepts non-ASCII letters, so the regex is what limits the whole string to ASCII letters
        // and digits. For example, "abc123" gives true, "abcdef" gives false because it has no
        // digit, "abc_123" gives false because the underscore fails the regex, and "" gives false.
        String regex = "^[a-zA-Z0-9]+$";
        boolean isRight = isDigit && isLetter && str.matches(regex);
        return isRight;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode, not requestCode. Other result codes, including RESULT_OK and
        // 308, leave type unchanged.
        switch (resultCode) {
            case 304:
                type = data.getStringExtra("code");
                break;
            case 305:
                type = data.getStringExtra("certCode");
                break;
            case 306:
                type = data.getStringExtra("enterpriseCode");
                break;
            case 307:
                type = data.getStringExtra("brokerCode");
                break;
            default:
                break;
        }
    }


    /**
     * 匹配手机号
     *
     * @return
     */
    public boolean isRegistMobileNO() {
        // Accepts exactly 11 digits that start with 1 followed by 3 to 9. For example,
        // "13812345678" matches, while "12345678901" and the 10-digit "1381234567" do not. The
        // case flag has no effect on digits.
        Pattern patternRegistMobile = Pattern.compile("^1[3-9]\\d{9}$", Pattern.CASE_INSENSITIVE);
        // Reads the field inputPhonesNumber, which onClick assigns just before each call.
        Matcher matcherRegistMobile = patternRegistMobile.matcher(inputPhonesNumber);
        return matcherRegistMobile.matches();
    }

    /**
     * 点击明文图标
     */
    private void doShow() {
        // PasswordTransformationMethod masks the characters; HideReturnsTransformationMethod shows
        // them as typed. Each call flips show, so the icon and the mode stay in step.
        if (show) {
            regist_password_show.setImageResource(R.mipmap.btn_passno);
            regist_password_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
            show = false;
        } else {
            regist_password_show.setImageResource(R.mipmap.btn_pass);
            regist_password_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            show = true;

        }
    }
    /**
     * 注册
     */
    private void regist() {
        dialog = new LoadingDialog(RegistActivity.this, R.layout.view_tips_loading2);
        // The overlay cannot be cancelled by back or by outside touches, so it stays until the
        // handler or the error path dismisses it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        toResister();
    }

    private void toResister() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The fields are read on the worker thread. code is overwritten with the typed
                    // value, which onClick has already checked against the server's code.
                    tel = regist_tel_et.getText().toString().trim();

                    code = regist_checking_et.getText().toString().trim();
                    // The hash input is "password=" followed by the trimmed password. For example,
                    // "abc123" is hashed as "password=abc123", so the server receives that digest,
                    // not a hash of the bare password.
                    String password = "password=" + regist_password_et.getText().toString().trim();
                    PasswordByMd5 passwordByMd5 = new PasswordByMd5();
                    md5Password = passwordByMd5.getMD5(password);

                    // A HashMap gives no fixed order, so the four fields may appear in any order
                    // in the body.
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("phone", tel);
                    params.put("password", md5Password);
                    params.put("code", code);
                    params.put("type", type);
                    StringBuilder sb = new StringBuilder();
                    if (params != null && !params.isEmpty()) {
                        for (Map.Entry<String, String> entry : params.entrySet()) {
                            // Each value is URL-encoded as UTF-8 and followed by '&', and the last
                            // '&' is then removed. The result looks like
                            // "phone=13812345678&type=2&code=...&password=...", in map order.
                            sb.append(entry.getKey()).append('=')
                                    .append(URLEncoder.encode(entry.getValue(), ("UTF-8")))
                                    .append('&');
                        }
                        //deleteCharAt 移除最后的 &
                        sb.deleteCharAt(sb.length() - 1);
                    }
                    // After URL encoding the body holds only ASCII characters, so the
                    // Content-Length taken from this byte count matches what is written.
                    byte[] entitydata = sb.toString().getBytes();
                    URL url = new URL("http://203.0.113.10:88/Login/login_save_web");
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Charset", "UTF-8");
                    //设置请求头
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    conn.setRequestProperty("Content-Length", String.valueOf(entitydata.length));
                    conn.setRequestProperty("Connection", "Keep-Alive");
                    // 填充数据
                    OutputStream outStream = conn.getOutputStream();
                    // The body is written and the stream closed before getResponseCode, which then
                    // waits for the server's reply.
                    outStream.write(entitydata);
                    outStream.flush();
                    outStream.close();
                    // 判断是否 正常响应，200代表响应正常
                    if (conn.getResponseCode() == 200) {
                        // 进行网络输入流的封装
                        InputStream is = conn.getInputStream();
                        String json = HttpUtils.isToString(is);
                        Gson gson = new Gson();
                        // The whole reply body is parsed as RegistRequest; a parse error goes to
                        // the catch below.
                        final RegistRequest registRequest = gson.fromJson(json, RegistRequest.class);
                        Message msg = Message.obtain();
                        // what is REGIST_SUCCEED for every 200 reply, and the handler decides from
                        // the msg text what actually happened.
                        msg.what = REGIST_SUCCEED;
                        msg.obj = registRequest;
                        handler.sendMessage(msg);
                    } else {
                        // A non-200 status becomes an IOException, so it takes the same catch path
                        // as network errors.
                        throw new IOException("HTTP " + conn.getResponseCode());
                    }

                } catch (Exception e) {
                    // Any exception, parse errors included, leads to the loading overlay being
                    // dismissed and a toast shown on the main thread.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            Toast.makeText(RegistActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
    }
    /**
     * Drives the code button's 60 s cooldown, started with a 1 s interval from onCreate. onTick
     * shows the remaining whole seconds, so 59400 ms left shows "59秒". onFinish restores a
     * clickable red button with retry text.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {

            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            regist_checking_btn.setText("重新验证");
            regist_checking_btn.setClickable(true);
            regist_checking_btn.setBackgroundColor(Color.RED);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Applied again on every tick, so the button stays disabled and gray even after the
            // handler paints it red.
            regist_checking_btn.setClickable(false);
            regist_checking_btn.setBackgroundColor(Color.GRAY);
            regist_checking_btn.setText(millisUntilFinished / 1000 + "秒");
        }

    }

    @Override
    protected void onDestroy() {
        // The dismiss calls share one try block. A dialog field that was never assigned throws,
        // the calls after it are skipped, and the catch still lets super.onDestroy run.
        try {
        registeredDialog.dismiss();
        registByMsgDialog.dismiss();
        beyongDialog.dismiss();
        phoneByPostDialog.dismiss();
        RegistrationBySuccessfulDialog.dismiss();}
        catch (Exception e){
            e.printStackTrace();}


        super.onDestroy();
    }

    // The result reaches the caller only if it is set before the screen finishes.
    @Override
    public void finish() {
        // Builds the result for every finish() call, whether it comes from cancel, a dialog or a
        // success: the registed flag, the phone text and the password text as typed.
        Intent data = new Intent();
        data.putExtra("registed", REGIST_SECCEED);
        data.putExtra("name",regist_tel_et.getText().toString());
        data.putExtra("password",regist_password_et.getText().toString());
        // Result code 308 replaces any earlier setResult call, including the RESULT_OK from the
        // success dialog.
        setResult(308, data);
        super.finish();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Describes this screen as a completed VIEW action for App Indexing. onStart and onStop each
     * build a fresh copy and pass it to start and end.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("Regist Page") // TODO: Define a title for the content shown.
                // TODO: Make sure this auto-generated URL is correct.
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();
        // connect comes before start here, and in onStop end comes before disconnect, so the
        // indexing calls fall inside the client's connected time.
        client.connect();
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();
        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }

    /**
     * 设置或清除状态栏透明标志
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Clearing uses AND with the inverted bit, which removes only FLAG_TRANSLUCENT_STATUS and
        // keeps every other window flag; setAttributes then applies the edited parameters.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * 触摸事件监听
     * @param ev
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean dispatchTouchEvent = false;
        // Only ACTION_DOWN checks the keyboard. A press outside the focused EditText hides the
        // soft keyboard, and the event is still dispatched as usual so the touched view receives
        // it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideInput(view, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            dispatchTouchEvent = super.dispatchTouchEvent(ev);
        } else {
            // Other actions go to the window first and fall back to onTouchEvent, the same route
            // Activity.dispatchTouchEvent takes.
            if (getWindow().superDispatchTouchEvent(ev)) {
                dispatchTouchEvent = true;
            } else {
                dispatchTouchEvent = onTouchEvent(ev);
            }
        }
        return dispatchTouchEvent;
    }

    /**
     * 判断触摸点是否在当前输入框之外
     *
     * @param v
     * @param event
     * @return
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Gives true only when the focused view is an EditText and the touch lies outside its
        // on-window rectangle; a null or non-EditText focus gives false. The bounds are strict, so
        // a touch exactly on an edge counts as outside. For example, with the field at left 40,
        // top 300 and size 600 by 120, the point (100, 350) gives false and (100, 430) gives true.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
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
}
