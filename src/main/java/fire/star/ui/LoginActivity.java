/*
 * Validates phone and password locally, posts them with the hashed password, and on a reply
 * carrying a uid saves the user into the "user_info" preferences before leaving. onCreate wires
 * the login, register and reset-password buttons and prefills the phone field. login does the
 * checks and the request, and its success callback hands off to loggedIn, which reads the message
 * extra captured in onCreate to choose how the screen closes.
 */
package fire.star.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.util.OkhttpUtils;
import fire.star.util.PasswordByMd5;
import fire.star.util.SharePreferenceUtils;
import fire.star.util.TextUtils;
import fire.star.view.NewToast;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Phone and password login of the older screens: POST Login/login_check_web with
 * password = md5("password=" + password), like registration. On success the user's uid, verify,
 * type and phone go into "user_info". Started by the shell for the My tab ("message" =
 * "MianActivity", request 7) it answers result 7; started with no "message" (after logout) it
 * reopens the shell on the My tab ("login"); from any other screen it just closes.
 */
public class LoginActivity extends BaseActivity {

    private EditText phoneEdit;
    private EditText passwordEdit;
    /**
     * Read once in onCreate; only loggedIn uses it, to choose between answering a result,
     * reopening the shell, or just closing.
     */
    private String message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.old_screen_login);
        setTitle("登录");
        message = getIntent().getStringExtra("message");
        phoneEdit = (EditText) findViewById(R.id.old_login_phone);
        passwordEdit = (EditText) findViewById(R.id.old_login_password);
        // An empty stored name leaves the phone field blank.
        String name = SharePreferenceUtils.getString(this, "name", "");
        if (!"".equals(name)) {
            phoneEdit.setText(name);
        }
        findViewById(R.id.old_login_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        findViewById(R.id.old_login_regist).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, RegistActivity2.class));
            }
        });
        findViewById(R.id.old_login_forget).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, ResetPasswordActivity.class));
            }
        });
    }

    private void login() {
        // Declared final because the success callback stores it. Both inputs are trimmed, so
        // surrounding spaces never reach the hash.
        final String phone = phoneEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            NewToast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        // Accepts exactly 11 digits that start with 1 followed by a digit from 3 to 9. A country
        // prefix, spaces or dashes fail.
        if (!phone.matches("^1[3-9]\\d{9}$")) {
            NewToast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            NewToast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        // The literal "password=" prefix is part of the hashed text, so the same prefix must be
        // used wherever the password hash is produced.
        params.put("password", new PasswordByMd5().getMD5("password=" + password));
        // The dialog is shown before the request, and both callback paths dismiss it first.
        showDialog(this);
        OkhttpUtils.getInstance().doPost("http://api.app.example/Login/login_check_web", params, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                dismissDialog();
                NewToast.makeText(LoginActivity.this, "请求超时！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                dismissDialog();
                JSONObject json = new JSONObject(result);
                // results may be an object or an array. optJSONObject returns null for an array,
                // and then the first array element is used.
                JSONObject user = json.optJSONObject("results");
                if (user == null) {
                    JSONArray users = json.optJSONArray("results");
                    user = users != null && users.length() > 0 ? users.optJSONObject(0) : null;
                }
                // A reply without a uid counts as failure. The server's msg is shown when it is
                // non-empty, otherwise "登录失败".
                if (user == null || user.optString("uid").length() == 0) {
                    String msg = json.optString("msg");
                    NewToast.makeText(LoginActivity.this, msg.length() > 0 ? msg : "登录失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // commit writes synchronously, so the uid is stored before loggedIn starts the
                // next screen.
                SharedPreferences.Editor editor = getSharedPreferences("user_info", MODE_PRIVATE).edit();
                editor.putString("uid", user.optString("uid"));
                editor.putString("verify", user.optString("verify"));
                editor.putString("type", user.optString("type"));
                // The phone is saved under "name", not under a "phone" key.
                editor.putString("name", phone);
                editor.commit();
                NewToast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                loggedIn();
            }
        });
    }

    private void loggedIn() {
        // The comparison uses the exact string "MianActivity". The caller receives result code 7
        // with no data.
        if ("MianActivity".equals(message)) {
            setResult(7);
        } else if (message == null) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("login", true);
            startActivity(intent);
        }
        // finish runs in all three cases, after any startActivity above.
        finish();
    }
}
