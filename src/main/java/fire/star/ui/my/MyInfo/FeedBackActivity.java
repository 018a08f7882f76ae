/*
 * Collects a feedback text and an optional phone number or email and posts them as a form with the
 * stored uid. A non-cancelable loading dialog stays up until the handler gets message 186. Every
 * outcome of the worker thread sends 186, so the handler always dismisses the dialog, then shows a
 * success dialog that finishes the screen or a toast. A text watcher greys out or enables the
 * submit button as the feedback text empties or fills. Two customer-service rows each open a popup
 * that copies a fixed contact id to the clipboard.
 */
package fire.star.ui.my.MyInfo;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.feedback.FeedBackRequest;
import fire.star.util.FireStarDialog;
import fire.star.util.HttpUtils;
import fire.star.util.LoadingDialog;
import fire.star.view.NewToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {
    private EditText feedBackEdittext;      //意见
    private EditText feedBackPhoneOrEmail;  //手机或是邮箱
    private Button feedBackSubmit;          //提交
    private String feedBackIntoEdit;        //意见
    /**
     * isMobileNO and isEmail match against this field, so it must be set first. onClick sets it
     * before calling sendFeedBackByPost.
     */
    private String feedBackIntoPhoneOrEmail;//手机或是邮箱

    //添加一些弹框
    private RelativeLayout customerService1;    //客服号码
    private RelativeLayout customerService2;    //客服号码
    private TextView feedBackTv;

    /**
     * One popup view and window are shared by both customer-service rows; each show replaces the
     * previous instance.
     */
    private PopupWindow weChatPw;
    private View wechatView;
    private int popupHeight;
    private int popupWidth;
    /**
     * A new loading dialog is created for each submission, and the handler dismisses it.
     */
    private LoadingDialog dialog;

    private String uid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_feed_back_layout);
        setTitle("意见反馈");

        SharedPreferences sp= getSharedPreferences("user_info",Context.MODE_PRIVATE);
        uid=sp.getString("uid","");

        feedBackEdittext = (EditText) findViewById(R.id.feed_back_edittext);     //意见输入框
        feedBackPhoneOrEmail = (EditText) findViewById(R.id.feed_back_phone_or_email);  //手机或邮箱输入框
        feedBackSubmit = (Button) findViewById(R.id.feed_back_submit);  //提交按钮
        customerService1 = (RelativeLayout) findViewById(R.id.customer_service1);   //客服号码
        customerService2 = (RelativeLayout) findViewById(R.id.customer_service2);   //客服号码
        feedBackEdittext.setOnClickListener(this);
        feedBackPhoneOrEmail.setOnClickListener(this);
        feedBackSubmit.setOnClickListener(this);
        customerService1.setOnClickListener(this);
        customerService2.setOnClickListener(this);

        feedBackEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any character enables submit, including spaces. For example, "   " enables the
                // button, but onClick trims it to "" and sends nothing.
                if (charSequence.length() >= 1) {
                    feedBackSubmit.setClickable(true);
                    feedBackSubmit.setTextColor(Color.BLACK);
                    feedBackSubmit.setBackgroundResource(R.drawable.main_detail_popupwindow_shape_btn);
                } else if (charSequence.length() < 1) {
                    feedBackSubmit.setClickable(false);
                    feedBackSubmit.setTextColor(getResources().getColor(R.color.darker_gray));
                    feedBackSubmit.setBackgroundResource(R.drawable.gray_radius);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This keeps the trimmed feedback text in step with the field. onClick reads it
                // again anyway before sending.
                feedBackIntoEdit = feedBackEdittext.getText().toString().trim();    //意见输入框内容
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.feed_back_submit: //提交按钮
                feedBackIntoPhoneOrEmail = feedBackPhoneOrEmail.getText().toString().trim();    //手机或邮箱输入框内容
                feedBackIntoEdit = feedBackEdittext.getText().toString().trim();
                //直接上传意见反馈...
                if (!"".equals(feedBackIntoEdit)) {
                    sendFeedBackByPost(feedBackIntoEdit, feedBackIntoPhoneOrEmail);
                }
                break;

            case R.id.customer_service1:
                showCopyWeChatPop1();   //复制微信号弹出框
                break;

            case R.id.customer_service2:
                showCopyWeChatPop2();   //复制微信号弹出框
                break;
        }
    }

    private void sendFeedBackByPost(final String feedBackIntoEdit, final String feedBackIntoPhoneOrEmail) {
        // An empty contact field is allowed. The empty test uses the raw text while the patterns
        // see the trimmed value, so "  " is not empty here, matches neither pattern after
        // trimming, and gets the invalid-contact toast.
        if ("".equals(feedBackPhoneOrEmail.getText().toString())){ }
        else if(isMobileNO() || isEmail()) { }
        else {
            NewToast.makeText(this, "请输入正确的手机号码或邮箱！", Toast.LENGTH_SHORT).show();
            return;
        }
        //意见反馈的判断...
        if ("".equals(feedBackIntoEdit)) {
            NewToast.makeText(this, "意见内容不能为空", Toast.LENGTH_SHORT).show();
        } else {
            // The dialog cannot be cancelled by back or an outside touch, so it stays up until the
            // handler receives 186.
            dialog=new LoadingDialog(this,R.layout.view_tips_loading2);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Map<String,String> params=new HashMap<>();
                        params.put("content",feedBackIntoEdit);
                        params.put("phone_email",feedBackIntoPhoneOrEmail);
                        URL url=new URL("http://api.app.example/Login/lasa?uid="+uid);

                        //拼接CP参数
                        StringBuffer cpData = new StringBuffer();
                        // This builds key=value pairs joined by '&', with URL-encoded values. The
                        // last '&' is then removed.
                        if (!params.isEmpty()) {
                            Set<Map.Entry<String, String>> entrys = params.entrySet();
                            for (Map.Entry<String, String> entry : entrys) {
                                cpData.append(entry.getKey());
                                cpData.append('=');
                                cpData.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                                cpData.append('&');
                            }
                            cpData.deleteCharAt(cpData.length() - 1);
                        }

                        // Content-Length below uses this byte array's length, so header and body
                        // always agree.
                        byte[] data = cpData.toString().getBytes();
                        HttpURLConnection conn= (HttpURLConnection) url.openConnection();
                        conn.setRequestMethod("POST");
                        conn.setUseCaches(false);
                        conn.setDoInput(true);
                        conn.setDoOutput(true);
                        conn.setRequestProperty("Charset", "UTF-8");
                        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        conn.setRequestProperty("Content-Length", String.valueOf(data.length));
                        conn.setRequestProperty("Connection", "Keep-Alive");
                        OutputStream os = conn.getOutputStream();
                        os.write(data);
                        os.flush();
                        os.close();
                        int status = conn.getResponseCode();
                        // A 200 reply sends 186 with the parsed object. A non-200 status and any
                        // exception send an empty 186 with a null obj. This guarantees the loading
                        // dialog is always dismissed.
                        if (status == 200) {
                            InputStream is = conn.getInputStream();
                            String result = HttpUtils.isToString(is);
                            Gson gson=new Gson();
                            FeedBackRequest feedBackRequest=gson.fromJson(result,FeedBackRequest.class);
                            Message msg=Message.obtain();
                            msg.what=186;
                            msg.obj=feedBackRequest;
                            handler.sendMessage(msg);
                        } else {
                            handler.sendEmptyMessage(186);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(186);
                    }
                }
            }).start();
        }
    }

    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==186){
                FeedBackRequest feedBackRequest= (FeedBackRequest) msg.obj;
                // An empty message carries a null obj, which becomes a null msgS and leads to the
                // fallback toast.
                String msgS=feedBackRequest==null?null:feedBackRequest.getResults();
                if (dialog!=null&&dialog.isShowing()){
                    dialog.dismiss();
                }
                String feedBackSuccess="感谢您的协助与支持并提供宝贵意见，我们将不断改善，为您提供优质的产品和服务！";
                // Only a reply equal to this exact thank-you text counts as success.
                if (feedBackSuccess.equals(msgS)){
                    final FireStarDialog feedBackDialog = new FireStarDialog(FeedBackActivity.this, "反馈成功", "感谢您的协助与支持并提供宝贵意见，我们将不断改善，为您提供优质的产品和服务！", "确定");
                    feedBackDialog.show();
                    feedBackDialog.setClicklistener(new FireStarDialog.ClickListenerInterface() {
                        @Override
                        public void doPositive() {
                            feedBackDialog.dismiss();
                            // A posted Runnable is run directly by the handler and never passes
                            // through handleMessage, so it cannot be mistaken for message 186.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    FeedBackActivity.this.finish();
                                }
                            },300);
                        }
                    });
                } else {
                    // The server's own text is shown when present. A null or empty reply shows the
                    // generic retry text.
                    NewToast.makeText(FeedBackActivity.this, msgS != null && !"".equals(msgS) ? msgS : "提交失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * 检测输入的电话号码或邮箱是否正确
     */
    private boolean estimatePhonesOrEmail() {
        // This reads feedBackIntoPhoneOrEmail, so that field must already be set. It shows the
        // invalid-contact toast itself when both patterns fail.
        if (isMobileNO() || isEmail()) {
            return true;
        } else {
            NewToast.makeText(this, "请输入正确的手机号码或邮箱！", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    private void showCopyWeChatPop1() {

        // The popup is full width and focusable, and it closes on an outside touch.
        wechatView = View.inflate(this, R.layout.feedback_copy_wechat_layout, null);
        weChatPw = new PopupWindow(wechatView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        weChatPw.setOutsideTouchable(true);
        weChatPw.setAnimationStyle(android.R.style.Animation_InputMethod);
        // measure(0, 0) measures the row with unspecified size in both directions and gives its
        // wrap-content size.
        customerService1.measure(0, 0);
        popupHeight = customerService1.getMeasuredHeight();
        popupWidth = customerService1.getMeasuredWidth();
        int[] location = new int[2];
        customerService1.getLocationOnScreen(location);
        // y is the row's top minus its measured height. For example, a row top of 800 and a height
        // of 120 give 680, so the popup opens above the row. The popup view is freshly inflated
        // and not laid out, so its getWidth() is 0 and x becomes location[0] - popupWidth / 2.
        weChatPw.showAtLocation(customerService1, Gravity.NO_GRAVITY, location[0] + wechatView.getWidth() / 2 - popupWidth / 2, location[1] - popupHeight);

        // A tap anywhere on the popup copies the id and closes the popup.
        wechatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copyByCustomerService1();   //复制微信号
                weChatPw.dismiss();
            }
        });
    }

    private void showCopyWeChatPop2() {

        // This is the same popup as showCopyWeChatPop1, but anchored and positioned against the
        // second customer-service row.
        wechatView = View.inflate(this, R.layout.feedback_copy_wechat_layout, null);
        weChatPw = new PopupWindow(wechatView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        weChatPw.setOutsideTouchable(true);
        weChatPw.setAnimationStyle(android.R.style.Animation_InputMethod);
        customerService2.measure(0, 0);
        popupHeight = customerService2.getMeasuredHeight();
        popupWidth = customerService2.getMeasuredWidth();
        int[] location = new int[2];
        customerService2.getLocationOnScreen(location);
        weChatPw.showAtLocation(customerService2, Gravity.NO_GRAVITY, location[0] + wechatView.getWidth() / 2 - popupWidth / 2, location[1] - popupHeight);

        wechatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copyByCustomerService2();   //复制微信号
                weChatPw.dismiss();
            }
        });
    }

    private void copyByCustomerService1() {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is plain text with a null label and replaces the current primary clip.
        ClipData clipData1 = ClipData.newPlainText(null, "support_wechat1");
        clipboardManager.setPrimaryClip(clipData1);
        if (clipboardManager.hasPrimaryClip()) {
            clipboardManager.getPrimaryClip().getItemAt(0).getText();
        }
    }

    private void copyByCustomerService2() {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData1 = ClipData.newPlainText(null, "support_wechat2");
        clipboardManager.setPrimaryClip(clipData1);
        if (clipboardManager.hasPrimaryClip()) {
            clipboardManager.getPrimaryClip().getItemAt(0).getText();
        }
    }

    /**
     * 检测输入的手机号码是否正确
     */
    public boolean isMobileNO() {
        // The number must be exactly 11 digits: a 1, then a digit from 3 to 9, then nine more
        // digits. Any other length or a second digit of 0 to 2 fails. CASE_INSENSITIVE has no
        // effect on digits.
        Pattern p = Pattern.compile("^1[3-9]\\d{9}$", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(feedBackIntoPhoneOrEmail);
        return m.matches();
    }

    /**
     * 检测输入的邮箱是否正确
     */
    public boolean isEmail() {
        // The local part is alphanumeric runs, each optionally followed by one '-', '|' or '.',
        // ending in an alphanumeric. So "a.b" passes but "a..b" fails. Domain labels allow one
        // inner hyphen, and the final label needs two or more letters.
        String eL = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
        Pattern p = Pattern.compile(eL, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(feedBackIntoPhoneOrEmail);
        return m.matches();
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {

        // When any view holds focus, a touch on the activity hides the keyboard. The hide call's
        // result is returned instead of the default handling.
        if (getCurrentFocus() != null) {

            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            return inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(motionEvent);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        // Passing true sets the translucent-status bit and passing false clears it. All other
        // window flags are kept.
        Window win = this.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

}
