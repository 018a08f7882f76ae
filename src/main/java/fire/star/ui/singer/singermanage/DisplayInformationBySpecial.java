/*
 * Edits a singer's special requirements in a single text field and saves them to the server.
 * onCreate sets up the title bar, reads the current text and the uid from the intent, and
 * pre-fills the field unless the text is 未添加. The right button calls pushData, which sends a
 * form-encoded POST on a worker thread. The confirmation dialog, which closes the screen, appears
 * only when the JSON reply's status is success.
 */
package fire.star.ui.singer.singermanage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.util.FireStarDialog;
import fire.star.util.HttpUtils;
import fire.star.util.LoadingDialog;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class DisplayInformationBySpecial extends BaseActivity implements View.OnClickListener{

    private String special;
    private TextView displayInformationSpecialBack;
    private EditText specialEt;
    private String specialText;
    private String userUid;
    private TextView displayInformationSpecialDo;
    private String type;
    private LoadingDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.display_information_by_special_layout);
        setTitle("特殊要求");
        setRight("完成", 0);
        rightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pushData();
            }
        });
        Intent intent = getIntent();
        special = intent.getStringExtra("SPECIAL");
        userUid = intent.getStringExtra("addSingerUid");

        initView();
        initListener();
        // The SPECIAL extra must be present, because equals is called on it; a missing extra
        // throws here.
        if (!special.equals("未添加")){
            specialEt.setText(special);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
    private void initView() {
        specialEt = (EditText) findViewById(R.id.special_et);
    }

    private void initListener() {
        specialEt.setOnClickListener(this);
    }

    public void pushData(){
        // The text is read and trimmed on the UI thread before the worker starts, and the worker
        // uses only this copy.
        specialText = specialEt.getText().toString().trim();
        /**
         * 开始网络请求保存数据
         */
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    // HashMap has no fixed iteration order, so the three pairs may be sent in any
                    // order; price and history_price are always sent empty.
                    Map<String, String> data = new HashMap<String, String>();
                    data.put("special", specialText);
                    data.put("price", "");
                    data.put("history_price", "");

                    //apply the contents to String buffer.
                    StringBuffer sbBuffer = new StringBuffer();

                    if (!data.isEmpty()) {
                        for (Map.Entry<String, String> entry : data.entrySet()) {
                            sbBuffer.append(entry.getKey());
                            sbBuffer.append('=');
                            // Values are URL-encoded as UTF-8 and keys are appended as they are;
                            // for "no smoking" the pair becomes special=no+smoking.
                            sbBuffer.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                            sbBuffer.append('&');
                        }
                        // Removes the trailing '&' left by the last pair; the map always holds
                        // three entries here, so there is always one to remove.
                        sbBuffer.deleteCharAt(sbBuffer.length() - 1);
                    }

                    byte[] mData = sbBuffer.toString().getBytes();

                    // 创建url对象
                    URL url = new URL("http://api.showstar.example/User/update_user_info?uid=" + userUid);
                    // 跟服务器建立连接
                    final HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("POST");
                    // 设置有关输入输出的属性
                    conn.setUseCaches(false);// 缓存是否可用
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    // 设置请求头的信息
                    // 设置字符集
                    conn.setRequestProperty("Charset", "UTF-8");
                    conn.setRequestProperty("Content-Type",
                            "application/x-www-form-urlencoded");
                    conn.setRequestProperty("Content-Length",
                            String.valueOf(mData.length));
                    conn.setRequestProperty("Connection", "Keep-Alive");
                    OutputStream out = conn.getOutputStream();
                    out.write(mData);
                    out.flush();
                    out.close();
                    // 发送请求，服务器答复 success 后才提示修改成功
                    JSONObject status = new JSONObject(HttpUtils.isToString(conn.getInputStream()));
                    if ("success".equals(status.optString("status"))) {
                        // The dialog touches views, so it is built on the UI thread rather than on
                        // the worker.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                FireStarDialog bannerDialog = new FireStarDialog(DisplayInformationBySpecial.this, "提示", "特殊要求修改成功", "确定");
                                bannerDialog.show();

                                bannerDialog.setClicklistener(new FireStarDialog.ClickListenerInterface() {
                                    @Override
                                    public void doPositive() {

                                        bannerDialog.dismiss();
                                        finish();
                                    }
                                });
                            }
                        });
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
    @Override
    public void onClick(View v) {

        // A click on the text field falls into an empty case and has no effect.
        switch (v.getId()){
            case R.id.special_et:
                break;
        }
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch reaching the activity while a view has focus hides the keyboard. The hide call's
        // result is returned, and the event is not passed on to the superclass.
        if (getCurrentFocus() != null) {
            InputMethodManager manager = ((InputMethodManager) this
                    .getSystemService(Activity.INPUT_METHOD_SERVICE));
            return manager.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }
}
