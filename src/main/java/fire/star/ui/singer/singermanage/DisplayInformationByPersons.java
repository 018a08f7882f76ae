/*
 * Lets a singer view and edit three head counts that the server stores under the keys singer_num,
 * accompanying_num and undete_num. onStart fetches the current values on a background thread and
 * passes the raw JSON to a handler, which fills the three EditTexts. The "完成" title-bar action
 * checks that no field is empty and then posts the values back through OkhttpUtils. dataArray and
 * keys are paired by position, so the nth input is always read from and written to the nth key.
 */
package fire.star.ui.singer.singermanage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.addsingerinfoaccompanying.AddSingerAccompanyingResult;
import fire.star.util.FireStarDialog;
import fire.star.util.HttpUtils;
import fire.star.util.OkhttpUtils;
import fire.star.view.NewToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class DisplayInformationByPersons extends BaseActivity implements View.OnClickListener{

    private OptionsPickerView showPresonsOptions;
    //controll about persons data start
    private AddSingerAccompanyingResult addSingerAccompanyingResult;

    private EditText displayInformationPerson1;
    private EditText displayInformationPerson2;
    private EditText displayInformationPerson3;

    private String userUid;
    private String type;
    private List<EditText> dataArray=new ArrayList<>();
    /**
     * Order must match dataArray: per1 maps to singer_num, per2 to accompanying_num and per3 to
     * undete_num.
     */
    private ArrayList<String> keys=new ArrayList<String>(){
        {
            add("singer_num");
            add("accompanying_num");
            add("undete_num");
        }
    };
    //controll about persons data end
    private ArrayList<String> optionShowPersons=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.display_information_by_persons_layout);

        setTitle("出行人数");
        setRight("完成", 0);
        rightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pushData();
            }
        });

        userUid=getIntent().getStringExtra("addSingerUid");

        initView();
    }

    public void pushData() {
        // Stops without sending a request when any field is empty; the check has already shown its
        // own toast.
        if (caculateObjectPriceNull()) {
            return;
        }
        Map<String,String> map=resultMap();
        // The uid goes in the query string and the three counts are sent as form fields from
        // resultMap. A failed request produces no message.
        OkhttpUtils.getInstance().doPost("http://api.service.example/UserInfo/set_user_traffic_num?uid="+userUid, map, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {

            }
            @Override
            public void requestSuccess(String result) throws Exception {
                final FireStarDialog bannerDialog=new FireStarDialog(DisplayInformationByPersons.this,"提示","出行人数修改成功","确定");
                bannerDialog.show();
                bannerDialog.setClicklistener(new FireStarDialog.ClickListenerInterface() {
                    @Override
                    public void doPositive() {
                        // After the user confirms, dismissing the dialog and finishing wait 300 ms
                        // on the main-thread handler.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                bannerDialog.dismiss();
                                finish();
                            }
                        },300);
                    }
                });
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        initData();
    }

    //从网络获取信息
    private void initData() {
        // HttpUtils.get blocks, so the fetch runs on its own thread. The result goes back with
        // code 121 to handler, which runs on the main thread where the EditTexts can be updated.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String posturl="http://api.service.example/UserInfo/get_user_traffic_num?uid="+userUid;
                    String result = HttpUtils.isToString(HttpUtils.get(posturl));

                    Message message=new Message();
                    message.what=121;
                    message.obj=result;
                    handler.sendMessage(message);

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }

    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 121) {
                String result = (String) msg.obj;
                try {

                    // Expects {"results":{...}} containing all three keys. A missing key throws
                    // JSONException, which is printed, and the fields from that key onward keep
                    // their current text.
                    JSONObject jsonObject=new JSONObject(result);
                    JSONObject jsonObjectResult=jsonObject.getJSONObject("results");
                    for (int i = 0; i <keys.size() ; i++) {
                        dataArray.get(i).setText(jsonObjectResult.getString(keys.get(i)));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    };

    private void initView() {
        displayInformationPerson1 = (EditText) findViewById(R.id.display_information_current_per1);
        displayInformationPerson2 = (EditText) findViewById(R.id.display_information_current_per2);
        displayInformationPerson3 = (EditText) findViewById(R.id.display_information_current_per3);

        // The insertion order here sets the position pairing with keys that both the handler and
        // resultMap rely on.
        dataArray.add(displayInformationPerson1);
        dataArray.add(displayInformationPerson2);
        dataArray.add(displayInformationPerson3);

    }


    //achieve map about data
    private Map<String ,String > resultMap(){
        Map<String ,String > map=new HashMap<>();
        // The index runs from 1 to size and is shifted down by one, so dataArray entry i-1 is
        // stored under keys entry i-1. Values are sent as typed text, with no numeric check.
        for (int i = 1; i <=dataArray.size() ; i++) {
            EditText editText=dataArray.get(i-1);
            map.put(keys.get(i-1), editText.getText().toString());
        }
        return map;
    }
    //检查是否有未填写的输入框
    private Boolean caculateObjectPriceNull(){
        // Returns true at the first empty field and shows only one toast. Whitespace counts as
        // filled, because only the length is checked.
        Boolean error=false;
        for (EditText value:dataArray) {
            if (value.getText().length() <= 0) {
                error = true;
                NewToast.makeText(DisplayInformationByPersons.this, "请填写完整信息", Toast.LENGTH_SHORT).show();
                break;
            }
        }
        return error;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.display_information_persons_rl:
                showPresonsOptions.show();
                break;

        }
    }

    //控制拉起键盘区域外点击关闭
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When a view holds focus, a touch on the activity hides the soft keyboard and returns
        // that result instead of calling super.onTouchEvent.
        if (getCurrentFocus() != null) {
            //点击空白位置 隐藏软键盘
            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            return mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }
}
