/*
 * Lets the user view and edit a singer's makeup entry using two background threads that report to
 * the main thread through one Handler. initData shows a non-cancellable loading dialog, fetches
 * the current value with a GET and posts the body as message 100, which fills the text field. The
 * title-bar save button runs pushData. It POSTs the field as a JSON object over a raw
 * HttpURLConnection and posts message 101 only when the server answers 200. Message 101 shows a
 * confirmation dialog whose confirm button closes the screen after a short delay.
 */
package fire.star.ui.singer.singermanage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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

import org.json.JSONException;
import org.json.JSONObject;

public class DisplayInfomationByMakeUp extends BaseActivity implements View.OnClickListener {

    private EditText display_information_current_price_et1;

    private String type;
    private String userUid;

    private TextView displayInformationPriceBack;
    private TextView displayInformationPriceDo;
    private LoadingDialog dialog;
    /**
     * Both worker threads hand their results here, so the text field and the confirmation dialog
     * are updated on the thread that created this handler.
     */
    private Handler handler = new Handler() {
        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    // For message 100, msg.obj carries the raw response body from initData.
                    String result = (String) msg.obj;
                    try {
                        JSONObject jb = new JSONObject(result);
                        // The body must hold a results object with a make string. If either is
                        // missing, the getter throws JSONException, which is caught and printed,
                        // so the field keeps whatever it held.
                        if (null !=jb.getJSONObject("results")){
                            JSONObject jbResutls = jb.getJSONObject("results");
                            display_information_current_price_et1.setText(jbResutls.getString("make"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 101:
                    final FireStarDialog bannerDialog =new FireStarDialog(DisplayInfomationByMakeUp.this,"提示","妆化修改成功","确定");
                    bannerDialog.show();
                    bannerDialog.setClicklistener(new FireStarDialog.ClickListenerInterface() {
                        @Override
                        public void doPositive() {
                            // 300 ms after the confirm tap, the dialog is dismissed and the
                            // activity finishes.
                            handler.postDelayed(new Runnable() {
                                public void run() { bannerDialog.dismiss();finish();
                                }
                            },300);
                        }

                    });
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_makeup);
        setTitle("妆化");
        setRight("保存",0);
        rightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pushData();
            }
        });
        userUid = getIntent().getStringExtra("addSingerUid");
        initView();
        initData();
    }

    private void initView(){
        display_information_current_price_et1 = (EditText) findViewById(R.id.display_information_current_price_et1);
    }

    public void pushData() {
        // The network I/O runs on a new thread. The field text is read inside the worker at the
        // moment the thread runs, not when the button was tapped.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    JSONObject jsonObject = new JSONObject();
                        try {
                            // The body is a single JSON object whose make key holds the field
                            // text.
                            jsonObject.put("make", display_information_current_price_et1.getText().toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    // Content-Length below is taken from this same byte array, so the header
                    // matches exactly what is written to the stream.
                    byte[] requestBytes = jsonObject.toString().getBytes();
                    URL url = new URL("http://api.service.example/UserInfo/ger_make?uid="+userUid);
                    HttpURLConnection urlConnection = (HttpURLConnection) url .openConnection();
                    urlConnection.setRequestMethod("POST");
                    urlConnection.setUseCaches(false);
                    urlConnection.setDoInput(true);
                    urlConnection.setDoOutput(true);
                    //设置字符编码
                    urlConnection.setRequestProperty("Charset", "UTF-8");
                    //设置请求内容类型
                    urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    //设置请求内容长度
                    urlConnection.setRequestProperty("Content-Length", String.valueOf(requestBytes.length));
                    urlConnection.setRequestProperty("Connection", "Keep-Alive");

                    OutputStream outStream = urlConnection.getOutputStream();
                    //将Data数据流写进请求主体，真正的上传过程
                    outStream.write(requestBytes);
                    outStream.flush();
                    outStream.close();
                    // Only a 200 reply produces message 101. Any other status, or an IOException,
                    // sends no message, so the screen stays as it was.
                    if (urlConnection.getResponseCode() == 200) {
                        Message msg = new Message();
                        msg.what = 101;
                        handler.sendMessage(msg);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void initData(){
        // The dialog is non-cancellable, so the user cannot dismiss it by touch or back. Both the
        // success path and the exception path of the worker dismiss it.
        dialog = new LoadingDialog(DisplayInfomationByMakeUp.this, R.layout.view_tips_loading2);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        new Thread(new Runnable() {
            String result ;
            @Override
            public void run() {
                try {
                    result = HttpUtils.isToString(HttpUtils.get("http://api.service.example/UserInfo/set_make?uid="+userUid));
                    Message msg = new Message();
                    msg.what = 100;
                    // The raw body travels in msg.obj, and parsing happens later in handleMessage
                    // case 100.
                    msg.obj = result;
                    handler.sendMessage(msg);
                    dialog.dismiss();
                } catch (Exception e) {
                    dialog.dismiss();
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
