/*
 * Edits two meal prices for a singer: it loads the current values when the screen is created and
 * posts them back from the title bar's right action. priceEditTexts and mealTypes are parallel
 * lists, with index 0 pairing the first price box with key "singer_meal" and index 1 pairing the
 * second with "along_meal", and both load and save walk them by index. loadMealInfo fetches on a
 * worker thread behind a loading dialog and passes the raw response to messageHandler, which fills
 * the boxes on the main thread. submitMealInfo sends the boxes' text as a JSON object, and the
 * handler closes the screen only after the server answers 200.
 */
package fire.star.ui.singer.singermanage;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.singermeal.MyMeal;
import fire.star.util.HttpUtil2;
import fire.star.util.LoadingDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 歌手 用餐标准
 */
public class DisplayInformationByDiningStandard extends BaseActivity implements View.OnClickListener {

    private EditText priceEditText1;
    private EditText priceEditText2;
    private LoadingDialog loadingDialog;

    private Button mealButton1, mealButton2, mealButton3, mealButton5;
    private Button mealButton4, mealButton6, mealButton7;
    private TextView mealLabel1, mealLabel2;

    private String singerUid;
    private String extraText;

    private List<MyMeal> meals;

    /**
     * Must be filled in the same order as mealTypes; bindViews adds the two boxes in that order.
     */
    private List<EditText> priceEditTexts = new ArrayList<>();

    /**
     * What codes for messageHandler: save success closes the screen, and load success carries the
     * raw response string in obj.
     */
    private final static int SAVE_MEAL_INFO_SUCCESS=100;
    private final static int LOAD_MEAL_INFO_SUCCESS=165;

    /**
     * Double-brace initialisation, which creates an anonymous ArrayList subclass; the order of the
     * keys decides which box each value belongs to.
     */
    private ArrayList<String> mealTypes=new ArrayList<String>(){{add("singer_meal");
        add("along_meal");
    }};
    private List<String> pendingMealTypes=new ArrayList<>();

    public Handler messageHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // Expects {"results":{"singer_meal":...,"along_meal":...}}; for example, results
                // {"singer_meal":"200","along_meal":"100"} puts "200" in the first box and "100"
                // in the second. A missing key makes getString throw JSONException, which is
                // caught, and boxes filled before the failure keep their new text.
                case LOAD_MEAL_INFO_SUCCESS:
                    String result= (String) msg.obj;

                    //得到数据
                    try{
                        JSONObject returnObject=new JSONObject(result);
                        JSONObject resultsObject=returnObject.getJSONObject("results");
                        for (int i=0;i<priceEditTexts.size();i++){
                            priceEditTexts.get(i).setText(resultsObject.getString(mealTypes.get(i)));
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                    break;

                // Only sent after an HTTP 200 reply to the save request.
                case SAVE_MEAL_INFO_SUCCESS:
                    finish();
                    break;
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentLayout, setTitleText, setRightText and rightClick come from BaseActivity; the
        // right-hand "完成" action starts the save.
        setContentLayout(R.layout.display_information_by_dining_standard_layout);
        setTitleText("餐标");
        setRightText("完成", 0);
        rightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitMealInfo();
            }
        });
        //传递参数
        singerUid=getIntent().getStringExtra("addSingerUid");

        bindViews();
        // Runs once per onCreate, not in onStart, so returning to the screen does not overwrite
        // values that have been edited but not saved.
        loadMealInfo();
    }


    public void submitMealInfo(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The body is a JSON object such as {"singer_meal":"200","along_meal":"100"};
                    // its byte length is sent as Content-Length.
                    String jsonString=buildMealJson().toString();
                    String loginJson =jsonString;
                    byte[] data=loginJson.getBytes();
                    URL url=new URL("http://www.app.example/UserInfo/ger_meal?uid="+singerUid);
                    HttpURLConnection connection= (HttpURLConnection) url.openConnection();

                    connection.setRequestMethod("POST");
                    connection.setUseCaches(false);//不使用缓存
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
                    // getResponseCode blocks until the server replies; any status other than 200
                    // sends no message, so the screen stays open and nothing is shown.
                    int responseCode=connection.getResponseCode();
                    if (responseCode==200){
                        InputStream inputStream=connection.getInputStream();
                        String result= HttpUtil2.readString(inputStream);

                        Message msg=new Message();
                        msg.what=SAVE_MEAL_INFO_SUCCESS;
                        msg.obj=result;
                        messageHandler.sendMessage(msg);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    @Override
    protected void onStart() {
        super.onStart();

    }

    private void loadMealInfo(){
        // The dialog cannot be closed with back or by touching outside it; the worker dismisses it
        // on both the success path and the IOException path.
        loadingDialog=new LoadingDialog(DisplayInformationByDiningStandard.this,R.layout.view_tips_loading2);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String requestString= "http://www.app.example/UserInfo/set_meal?uid="+singerUid;
                    String result= HttpUtil2.readString(HttpUtil2.openInputStream(requestString));

                    // Message.obtain takes a message from the global pool instead of allocating a
                    // new one.
                    Message message= Message.obtain();
                    message.what=LOAD_MEAL_INFO_SUCCESS;
                    message.obj=result;
                    messageHandler.sendMessage(message);

                    loadingDialog.dismiss();

                } catch (IOException e) {
                    loadingDialog.dismiss();
                    e.printStackTrace();
                }
            }
        }).start();
    }


    private void bindViews() {
        priceEditText1=findViewById(R.id.display_information_current_price_et1);
        priceEditText2=findViewById(R.id.display_information_current_price_et2);

        priceEditTexts.add(priceEditText1);
        priceEditTexts.add(priceEditText2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    /**
     * 校验输入
     */
    private Boolean validateInput() {
        Boolean result = false;
        for (EditText item: priceEditTexts){
            if (item.getText().length()<=0){
                result=true;
                Toast.makeText(DisplayInformationByDiningStandard.this,"请填写完整信息",Toast.LENGTH_SHORT).show();
                break;
            }
        }
        return result;
    }

    /**
     * 构建保存的json
     */
    private String buildMealJson(){
        JSONObject result=new JSONObject();
        // Counts from 1 and indexes with i-1, so box 1 maps to mealTypes[0]; the text is sent as
        // typed, and an empty box is sent as "".
        for (int i=1;i<=priceEditTexts.size();i++){
            EditText currentEditText=priceEditTexts.get(i-1);
            try {
                result.put(mealTypes.get(i-1), currentEditText.getText().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result.toString();
    }


    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window window = getWindow();
        WindowManager.LayoutParams winParams = window.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        window.setAttributes(winParams);
    }

    /**
     * With a focused view, a touch hides the soft keyboard and returns that call's result instead
     * of calling super.onTouchEvent.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(this.getCurrentFocus() != null){
            return ((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        }

        return super.onTouchEvent(event);
    }
}
