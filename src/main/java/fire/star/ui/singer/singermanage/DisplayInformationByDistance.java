/*
 * Lets a singer pick the airport-to-venue drive time from 1 to 10 and saves it to the server.
 * onStart loads the user record on a worker thread and hands it to messageHandler, which shows the
 * stored plane_path in distanceTextView. The picker overwrites that text. The title bar's right
 * button sends whatever the text holds as a form POST on another thread and closes the screen
 * without waiting for the result.
 */
package fire.star.ui.singer.singermanage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.getuserinformation.GetUserInfomationRequest;
import fire.star.entity.getuserinformation.GetUserInfomationResult;
import fire.star.entity.getuserinformation.Info;
import fire.star.util.HttpUtil2;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 歌手 机场演出地点车程
 */
public class DisplayInformationByDistance extends BaseActivity implements View.OnClickListener {


    private RelativeLayout pickViewLayout;
    private TextView distanceTextView;
    private OptionsPickerView distancePicker;
    private ArrayList<String> distanceOptions=new ArrayList<>();
    private String extraText;

    private String singerUid;
    private Info userInfo;
    private TextView startTextView;
    private TextView pickerView;
    private String planePath;

    /**
     * Bound to the main thread's looper because the activity is created there; message 123 carries
     * the parsed user record from loadUserInfo, and submitPlanePath posts its failure toast
     * through the same handler.
     */
    Handler messageHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 123:
                    GetUserInfomationRequest getUserInfomationRequest= (GetUserInfomationRequest) msg.obj;
                    GetUserInfomationResult getUserInfomationResult=getUserInfomationRequest.getResults();
                    userInfo=getUserInfomationResult.getInfo();

                    if (distanceTextView !=null){
                        // The stored value replaces whatever the picker set, so a reload in
                        // onStart resets an unsaved choice.
                        distanceTextView.setText(userInfo.getPlane_path());
                    }
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.display_information_by_distance_layout);
        setTitleText("机场距演出地点车程");
        setRightText("完成", 0);
        // The title bar's right button is the save action.
        rightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPlanePath();
            }
        });
        //传递参数
        singerUid=getIntent().getStringExtra("addSingerUid");

        bindViews();
        initPicker();
    }

    @Override
    protected void onStart() {
        super.onStart();
        loadUserInfo();
    }

    public void submitPlanePath(){
        // Read on the UI thread before the worker starts, so the thread works from a fixed string.
        planePath=distanceTextView.getText().toString().trim();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HashMap<String,String> params=new HashMap<>();
                    params.put("plane_path",planePath);
                    StringBuilder builder = new StringBuilder();
                    // Encodes the pairs as key=value joined by '&' and drops the trailing '&'.
                    // Example: the text "3" gives "plane_path=3", whose 12 bytes become the
                    // Content-Length below.
                    if (params != null && !params.isEmpty()) {
                        for (Map.Entry<String, String> entry : params.entrySet()) {
                            builder.append(entry.getKey()).append('=')
                                    .append(URLEncoder.encode(entry.getValue(), "UTF-8")).append('&');
                        }
                        // 去掉最后一个&
                        builder.deleteCharAt(builder.length() - 1);
                    }
                    String loginJson = builder.toString();

                    // Uses the platform default charset; URLEncoder output is ASCII, so the byte
                    // count matches the characters written.
                    byte[] data=loginJson.getBytes();
                    URL url=new URL("http://www.app.example/UserInfo/set_user_plane_path?uid="+singerUid);
                    HttpURLConnection connection= (HttpURLConnection) url.openConnection();

                    connection.setRequestMethod("POST");
                    connection.setDoInput(true);
                    connection.setDoOutput(true);

                    connection.setRequestProperty("Charset", "UTF-8");
                    connection.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
                    connection.setRequestProperty("Content-Length", String.valueOf(data.length));
                    connection.setRequestProperty("Connection", "Keep-Alive");

                    OutputStream os = connection.getOutputStream();
                    os.write(data);
                    os.flush();
                    os.close();
                    // Asking for the response code waits for the server's reply, so a failure in
                    // the exchange reaches the catch below.
                    int responseCode=connection.getResponseCode();

                } catch (IOException e) {
                    e.printStackTrace();
                    messageHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), "保存失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
        // Closes the screen at once; the save finishes or fails in the background.
        finish();
    }

    //加载用户信息
    private void loadUserInfo(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Both login_uid and uid are the same singer uid.
                    String requestString="http://203.0.113.10:88/User/index?login_uid="+singerUid+"&uid="+singerUid;
                    String result= HttpUtil2.readString(HttpUtil2.openInputStream(requestString));

                    //得到数据
                    Gson gson=new Gson();
                    GetUserInfomationRequest getUserInfomationRequest=gson.fromJson(result,GetUserInfomationRequest.class);

                    Message msg=new Message();
                    msg.what=123;
                    msg.obj=getUserInfomationRequest;
                    // Parsing happens off the UI thread, and only the finished object crosses to
                    // messageHandler; on any failure the exception is only printed, leaving the
                    // text as it was.
                    messageHandler.sendMessage(msg);
                } catch ( Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void initPicker() {
        distancePicker = new OptionsPickerView<>(this);
        // Options are the strings "1" to "10", and the picker starts on index 0, which is "1".
        for (int i=1;i<=10;i++){
            distanceOptions.add(String.valueOf(i));
        }
        distancePicker.setPicker(distanceOptions, null, null, true);
        distancePicker.setCyclic(false, false, false);
        distancePicker.setSelectOptions(0, 0, 0);
        distancePicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 is a zero-based index into distanceOptions, so index 4 sets the text to
                // "5"; the other two columns stay empty because only one list was given.
                String distance = distanceOptions.get(options1);
                String text = distance;
                distanceTextView.setText(text);
            }
        });
        distancePicker.setTitle("请选择车程时间");
    }


    private void bindViews() {
        pickViewLayout = findViewById(R.id.display_information_distance_pickview_rl);
        distanceTextView = findViewById(R.id.display_information_distance_tv);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Any other clicked id is ignored.
            case R.id.display_information_distance_pickview_rl:
                distancePicker.show();
                break;
            default:
                break;
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When a view holds focus, a touch reaching the activity hides the soft keyboard and
        // returns whether it was hidden instead of passing the event on.
        if(this.getCurrentFocus() != null){
            return ((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        }

        return super.onTouchEvent(event);
    }
}
