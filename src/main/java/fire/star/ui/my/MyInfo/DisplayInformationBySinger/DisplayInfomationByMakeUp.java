/*
 * Loads a singer's make text from the backend into one edit field and posts the edited value back
 * when the title bar's right button is pressed. onCreate reads the uid from the intent, binds the
 * field, then starts the load. The GET in loadMakeUp and the POST in submitMakeUp both run on
 * plain background threads and report through messageHandler. Message 100 carries the response
 * body that fills the field; message 101 means the POST returned 200 and closes the screen.
 */
package fire.star.ui.my.MyInfo.DisplayInformationBySinger;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.util.HttpUtil2;
import fire.star.util.LoadingDialog;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class DisplayInfomationByMakeUp extends BaseActivity implements View.OnClickListener{
    private EditText makeInput;
    private LoadingDialog loadingDialog;
    private String singerUid;

    private TextView priceLabel;
    private TextView valueLabel;
    private String pendingText;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_makeup);
        setTitle("妆化");

        // The right-hand title button is the only trigger for submitMakeUp.
        setRightText("保存",0);
        rightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitMakeUp();
            }
        });
        // Both URLs append this uid, so it must be read before loadMakeUp runs; a missing extra
        // leaves it null, which string concatenation writes into the URL as the text null.
        singerUid=getIntent().getStringExtra("addSingerUid");
        // The field must be bound before loadMakeUp starts, because message 100 writes straight
        // into makeInput.
        bindViews();
        loadMakeUp();
    }

    private void bindViews() {
        makeInput = (EditText) findViewById(R.id.display_information_current_price_et1);
    }

    /**
     * Sends {"make": text} as raw JSON bytes to ger_make. Only a 200 status sends message 101; any
     * other status or an IOException sends nothing, so the screen stays open.
     */
    public void submitMakeUp() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    JSONObject param = new JSONObject();
                    try {
                        param.put("make",makeInput.getText().toString());

                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    // Content-Length is the byte count, not the character count: {"make":"红"} is
                    // 12 characters but 14 bytes in UTF-8, Android's default charset.
                    byte[] data = param.toString().getBytes();

                    URL url = new URL("http://www.backend.example/UserInfo/ger_make?uid="+singerUid);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("POST");
                    connection.setUseCaches(false);
                    connection.setDoInput(true);
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Charset", "UTF-8");
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    connection.setRequestProperty("Content-Length", String.valueOf(data.length));
                    connection.setRequestProperty("Connection", "Keep-Alive");// 维持长连接
                    OutputStream outStream = connection.getOutputStream();
                    outStream.write(data);
                    outStream.flush();
                    outStream.close();
                    // getResponseCode sends the request and blocks this worker thread until the
                    // status line arrives.
                    int code = connection.getResponseCode();
                    if (code == 200) {
                        Message msg = new Message();
                        msg.what = 101;
                        messageHandler.sendMessage(msg);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }).start();
    }

    /**
     * The dialog cannot be cancelled by back or an outside touch, so it stays up until the
     * background GET finishes or fails.
     */
    private void loadMakeUp() {
        loadingDialog = new LoadingDialog(this, R.layout.view_tips_loading2);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String http="http://www.backend.example/UserInfo/set_make?uid="+singerUid;
                    http=HttpUtil2.encode(http);
                    String result = HttpUtil2.get(http);

                    Message msg = new Message();
                    msg.what = 100;
                    msg.obj = result;
                    // The body is posted before the dialog is dismissed; if any exception is
                    // thrown first, only the dismiss runs, and the field stays empty.
                    messageHandler.sendMessage(msg);
                    loadingDialog.dismiss();

                } catch (Exception e) {
                    loadingDialog.dismiss();
                    e.printStackTrace();
                }
            }

        }).start();
    }


    /**
     * Built with no Looper while the activity is constructed on the main thread, so handleMessage
     * runs there and may touch views.
     */
    private Handler messageHandler = new Handler(){

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    String json = (String) msg.obj;
                    try {
                        // Expects {"results":{"make":...}}; non-JSON input or a missing key throws
                        // JSONException, which is caught and leaves the field unchanged.
                        JSONObject data = new JSONObject(json);
                        if(data.getJSONObject("results")!=null){
                            JSONObject jData=data.getJSONObject("results");
                            makeInput.setText(jData.getString("make"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 101:
                    //保存成功，回去
                    finish();
                    break;

                default:
                    break;
            }



        }
    };



    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {


        }
    }
}
