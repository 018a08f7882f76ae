/*
 * Lets the signed-in user change their password. The title-bar action runs pushData, which checks
 * the three fields in a fixed order, hashes the old and new passwords, and posts them as a form on
 * a worker thread. The parsed reply goes to the main-thread handler, which shows a success dialog
 * or an error toast. The user id is read once in onCreate from the "user_info" preferences and
 * sent as a query parameter. JudgeOldPassword and JudgePassword fill the plain-text fields that
 * the hashing step reads, so they must run before it.
 */
package fire.star.ui.my.MyInfo;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.changepassword.ChangePasswordRequest;
import fire.star.util.FireStarDialog;
import fire.star.util.HttpUtils;
import fire.star.util.JudgePassWord;
import fire.star.util.PasswordByMd5;
import fire.star.view.NewToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class AccountNumberAndSecurityActivity extends BaseActivity implements View.OnClickListener {
    private TextView accountNumberAndSecurityDo;
    private TextView accountNumberAndSecurityBack;
    private EditText oldPasswordET;
    private EditText newPasswordET;
    private EditText confirmPasswordET;
    /**
     * oldPassword, newPassword and confirmPassword hold trimmed field text. JudgeOldPassword and
     * JudgePassword fill them during validation, and pushData reads them afterwards.
     */
    private String newPassword;
    private String confirmPassword;
    private String oldPassword;
    /**
     * Both hashes are set on the UI thread just before the worker thread starts, and the worker
     * reads them from these fields.
     */
    private String md5NewPassword;
    private String md5OldPassword;
    /**
     * This is an empty string when no uid was stored, and the request is still sent with an empty
     * uid.
     */
    private String userUid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_account_number_and_security_layout);
        setTitle("修改密码");
        setRight("完成", View.VISIBLE);
        // The listener is attached to the right-hand title action that setRight just made visible
        // with the text "完成".
        rightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pushData();
            }
        });
        SharedPreferences sp = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        userUid = sp.getString("uid", "");
        initView();
        initListener();
    }


    private void initView() {
        oldPasswordET = (EditText) findViewById(R.id.oldPasswordET);
        newPasswordET = (EditText) findViewById(R.id.newPasswordET);
        confirmPasswordET = (EditText) findViewById(R.id.confirmPasswordET);
    }

    public void pushData(){
        // The checks run in order and stop at the first failure. If both the old and new fields
        // are empty they are equal, so the "must differ" toast wins. When the else branch is
        // reached, both Judge methods have run, so all three plain-text fields are filled.
        if (JudgeOldPassword()){
            NewToast.makeText(this, "新密码与旧密码不能一致", Toast.LENGTH_SHORT).show();
            return;
        }
        else if (!JudgePassword()){
            NewToast.makeText(this, "新密码与确认密码请保持一致", Toast.LENGTH_SHORT).show();
            return;
        }
        else if (confirmPasswordET.getText().length()<6){
            NewToast.makeText(this,"请设置至少六位数密码", Toast.LENGTH_SHORT).show();
            return;
        }else if (!JudgePassWord.isLetterDigit(confirmPasswordET.getText().toString())){
            NewToast.makeText(this,"密码中只能包含数字和字母", Toast.LENGTH_SHORT).show();
            return;
        }
        else {
            PasswordByMd5 md5 = new PasswordByMd5();
            // Both passwords get the same "password=" prefix before hashing, so the old and new
            // values are hashed the same way.
            md5OldPassword = md5.getMD5("password=" + oldPassword);
            md5NewPassword = md5.getMD5("password=" + confirmPassword);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {

                        // HashMap gives no fixed iteration order, so the two form fields may be
                        // written in either order.
                        Map<String,String> params=new HashMap<>();
                        params.put("used_password",md5OldPassword);
                        params.put("new_password",md5NewPassword);
                        //拼接CP参数
                        StringBuffer cpData = new StringBuffer();
                        if (!params.isEmpty()) {
                            Set<Map.Entry<String, String>> entrys = params.entrySet();
                            for (Map.Entry<String, String> entry : entrys) {
                                cpData.append(entry.getKey());
                                cpData.append('=');
                                cpData.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                                cpData.append('&');
                            }
                            // This removes the '&' added after the last pair, for example turning
                            // "a=1&b=2&" into "a=1&b=2". The isEmpty guard means it never runs on
                            // an empty buffer.
                            cpData.deleteCharAt(cpData.length() - 1);
                        }

                        byte[] data = cpData.toString().getBytes();

                        URL url=new URL("http://api.app.example/Login/modpwd?uid="+userUid);
                        HttpURLConnection conn= (HttpURLConnection) url.openConnection();
                        conn.setRequestMethod("POST");
                        conn.setUseCaches(false);
                        conn.setDoInput(true);
                        conn.setDoOutput(true);
                        conn.setRequestProperty("Charset", "UTF-8");
                        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        // Content-Length is the byte count of the encoded body computed just
                        // above, not the character count.
                        conn.setRequestProperty("Content-Length", String.valueOf(data.length));
                        conn.setRequestProperty("Connection", "Keep-Alive");
                        OutputStream os = conn.getOutputStream();
                        os.write(data);
                        os.flush();
                        os.close();
                        int status = conn.getResponseCode();
                        // Only a 200 reply reaches the handler. Other statuses and exceptions send
                        // no message, so the user sees no result.
                        if (status == 200) {
                            InputStream is = conn.getInputStream();
                            String result = HttpUtils.isToString(is);
                            Gson gson=new Gson();
                            ChangePasswordRequest changePasswordRequest=gson.fromJson(result,ChangePasswordRequest.class);
                            Message msg=Message.obtain();
                            // 128 is the code that handleMessage checks for.
                            msg.what=128;
                            msg.obj=changePasswordRequest;
                            handler.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    private void initListener() {
        oldPasswordET.setOnClickListener(this);
        newPasswordET.setOnClickListener(this);
        confirmPasswordET.setOnClickListener(this);
    }

    /**
     * This is created during construction on the main thread, so handleMessage runs there and can
     * touch views and show dialogs.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==128){
                ChangePasswordRequest resultspwd= (ChangePasswordRequest) msg.obj;
                // Success is recognised only when the reply message exactly equals the "修改成功"
                // text. Any other message shows the wrong-password toast.
                if ("修改成功".equals(resultspwd.getResults().getMsg())){
                    showChangePasswordDialog();
                }
                else {
                    NewToast.makeText(AccountNumberAndSecurityActivity.this,"请输入正确的密码",Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    public boolean JudgePassword()
    {
        // This trims both fields and compares them exactly, so "abc " and "abc" count as matching.
        newPassword=newPasswordET.getText().toString().trim();
        confirmPassword=confirmPasswordET.getText().toString().trim();
        if (newPassword.equals(confirmPassword)){
            return true;
        }
        else {
            return false;
        }
    }

    public boolean JudgeOldPassword()
    {
        // This also refreshes newPassword, so it no longer depends on JudgePassword having run
        // first.
        oldPassword=oldPasswordET.getText().toString().trim();
        newPassword=newPasswordET.getText().toString().trim();
        if (newPassword.equals(oldPassword)){
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    private void showChangePasswordDialog(){
        // Without window focus no dialog is shown, and the activity stays open after a successful
        // change.
        if (this.hasWindowFocus()) {
            final FireStarDialog changeWordDialog = new FireStarDialog(AccountNumberAndSecurityActivity.this, "提示", "修改成功", "确定");
            changeWordDialog.show();
            changeWordDialog.setClicklistener(new FireStarDialog.ClickListenerInterface() {
                @Override
                public void doPositive() {
                    changeWordDialog.dismiss();
                    Handler handler = new Handler();
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            AccountNumberAndSecurityActivity.this.finish();
                        }
                    };
                    // finish runs 300 ms after the dialog is dismissed rather than immediately.
                    handler.postDelayed(runnable, 300);
                }
            });
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {

        // When any view holds focus, a touch on the activity hides the soft keyboard. The hide
        // call's result is returned as whether the event was handled.
        if (getCurrentFocus() != null) {

            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            return inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(motionEvent);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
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
