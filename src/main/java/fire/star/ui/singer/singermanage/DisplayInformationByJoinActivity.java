/*
 * Lets the user choose which of nine event kinds a singer takes part in, and saves that choice to
 * a remote service. On each start it fetches the stored choices for the uid passed in the
 * launching intent. It then marks the matching buttons as selected and records their string ids
 * "1" to "9" in jionActivityBtnId. Taps toggle a button and add or remove its id in that same
 * list. The save action turns the list into JSON, posts it on a worker thread and closes the
 * screen at once, so the list is what gets saved, not the button states.
 */
package fire.star.ui.singer.singermanage;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.singerjoinactivity.JoinActivity;
import fire.star.entity.singerjoinactivity.MyJoinActivityRequest;
import fire.star.entity.singerjoinactivity.MyJoinActivityResult;
import fire.star.util.OkhttpUtils;
import fire.star.view.NewToast;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

public class DisplayInformationByJoinActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Uid read from the launching intent. It is sent as the query value in both the fetch and the
     * save, and is null if the extra is absent.
     */
    private String userUid;
    private String type;

    private Button shangYeYanChu;
    private Button yanChangHui;
    private Button hunLiQingDian;
    private Button zouXiuJianCai;
    private Button guangGaoDaiYan;
    private Button jiaBinChuXi;
    private Button yinYueJie;
    private Button jiuBaYeDian;
    private Button qiTa;
    /**
     * Set to the button's id when that button becomes selected. Each is read only as the value
     * checked for and pushed into jionActivityBtnId.
     */
    private String shangYeYanChuId;
    private String yanChangHuiId;
    private String hunLiQingDianId;
    private String zouXiuJianCaiId;
    private String guangGaoDaiYanId;
    private String jiaBinChuXiId;
    private String yinYueJieId;
    private String jiuBaYeDianId;
    private String qiTaId;
    /**
     * Holds the id currently being written into the save request on the worker thread.
     */
    private String jionActivityIdNumber;
    private TextView displayInformationJionBack;
    private TextView displayInformationJionDo;
    /**
     * Ids of the selected event kinds, newest first because every insert goes to index 0. This
     * order becomes the order of the saved JSON array.
     */
    private List<String> jionActivityBtnId=new ArrayList<>();
    /**
     * Latest activity list from the server, replaced by each successful fetch or each message with
     * what 164.
     */
    private List<JoinActivity> activityBySinger;
    // Saving waits until the stored values have been shown: a form that never loaded would
    // overwrite them with blanks.
    private boolean loaded;

    /**
     * Reads the uid before any request so that initData in onStart has it. Views are bound before
     * listeners are attached.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.display_information_by_jion_activity_layout);
        userUid=getIntent().getStringExtra("addSingerUid");
        initView();
        initListener();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs in onStart rather than onCreate, so the stored choices are fetched again each time
        // the screen comes back to the foreground. Repeated fetches don't duplicate ids because
        // showSingerJoinActivity checks contains before adding.
        initData();
    }

    //从网络获取信息
    private void initData() {
        Map<String,Object> maps=new HashMap<>();
        maps.put("uid",userUid);
        // The uid goes in as a query parameter through the shared OkhttpUtils instance. A failed
        // request only shows a toast and leaves loaded unchanged, so saving stays blocked until
        // some fetch succeeds.
        OkhttpUtils.getInstance().doGet("http://api.service.example/UserInfo/get_user_activity", maps, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                NewToast.makeText(DisplayInformationByJoinActivity.this, "网络断开连接", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                // Gson maps the body onto MyJoinActivityRequest. The activity list inside its
                // results is kept in activityBySinger before the buttons are updated.
                MyJoinActivityRequest myJoinActivityRequest = new Gson().fromJson(result, MyJoinActivityRequest.class);
                MyJoinActivityResult results = myJoinActivityRequest.getResults();
                activityBySinger=results.getActivity();
                showSingerJoinActivity();
            }
        });
    }

    //按服务器数据选中按钮，已在列表中的编号不重复添加
    private void showSingerJoinActivity() {
        // Entries whose selected flag is not "T" are skipped, and no button is cleared here, so a
        // button that is already selected stays selected. Each matching id selects one button and
        // prepends its id. For example, entries 3:T and 7:T on an empty list give ["7","3"]. An
        // empty server list skips the loop and still marks the form as loaded.
        for (int i = 0; i <=activityBySinger.size()-1 ; i++) {
            if (activityBySinger.get(i).getSelected().equals("T")) {

                if (activityBySinger.get(i).getId().equals("1")) {
                    shangYeYanChu.setSelected(true);
                    shangYeYanChuId="1";
                    if (!jionActivityBtnId.contains(shangYeYanChuId)) {
                        jionActivityBtnId.add(0, shangYeYanChuId);
                    }
                }
                if (activityBySinger.get(i).getId().equals("2")) {
                    yanChangHui.setSelected(true);
                    yanChangHuiId="2";
                    if (!jionActivityBtnId.contains(yanChangHuiId)) {
                        jionActivityBtnId.add(0, yanChangHuiId);
                    }
                }
                if (activityBySinger.get(i).getId().equals("3")) {
                    hunLiQingDian.setSelected(true);
                    hunLiQingDianId="3";
                    if (!jionActivityBtnId.contains(hunLiQingDianId)) {
                        jionActivityBtnId.add(0, hunLiQingDianId);
                    }
                }
                if (activityBySinger.get(i).getId().equals("4")) {
                    zouXiuJianCai.setSelected(true);
                    zouXiuJianCaiId="4";
                    if (!jionActivityBtnId.contains(zouXiuJianCaiId)) {
                        jionActivityBtnId.add(0, zouXiuJianCaiId);
                    }
                }
                if (activityBySinger.get(i).getId().equals("5")) {
                    guangGaoDaiYan.setSelected(true);
                    guangGaoDaiYanId="5";
                    if (!jionActivityBtnId.contains(guangGaoDaiYanId)) {
                        jionActivityBtnId.add(0, guangGaoDaiYanId);
                    }
                }
                if (activityBySinger.get(i).getId().equals("6")) {
                    jiaBinChuXi.setSelected(true);
                    jiaBinChuXiId="6";
                    if (!jionActivityBtnId.contains(jiaBinChuXiId)) {
                        jionActivityBtnId.add(0, jiaBinChuXiId);
                    }
                }
                if (activityBySinger.get(i).getId().equals("7")) {
                    yinYueJie.setSelected(true);
                    yinYueJieId="7";
                    if (!jionActivityBtnId.contains(yinYueJieId)) {
                        jionActivityBtnId.add(0, yinYueJieId);
                    }
                }
                if (activityBySinger.get(i).getId().equals("8")) {
                    jiuBaYeDian.setSelected(true);
                    jiuBaYeDianId="8";
                    if (!jionActivityBtnId.contains(jiuBaYeDianId)) {
                        jionActivityBtnId.add(0, jiuBaYeDianId);
                    }
                }
                if (activityBySinger.get(i).getId().equals("9")) {
                    qiTa.setSelected(true);
                    qiTaId="9";
                    if (!jionActivityBtnId.contains(qiTaId)) {
                        jionActivityBtnId.add(0, qiTaId);
                    }
                }
            }
        }
        // Set only after every entry has been applied, which lets the save action proceed.
        loaded = true;
    }

    /**
     * Must run before initListener, which dereferences these views.
     */
    private void initView() {
        displayInformationJionBack = (TextView) findViewById(R.id.display_information_jion_back);
        displayInformationJionDo = (TextView) findViewById(R.id.display_information_jion_do);

        shangYeYanChu = (Button) findViewById(R.id.shangyeyanchu);
        yanChangHui = (Button) findViewById(R.id.yanchanghui);
        hunLiQingDian = (Button) findViewById(R.id.hunliqingdian);
        zouXiuJianCai = (Button) findViewById(R.id.zouxiujiancai);
        guangGaoDaiYan = (Button) findViewById(R.id.guanggaodaiyan);
        jiaBinChuXi = (Button) findViewById(R.id.jiabinchuxi);
        yinYueJie = (Button) findViewById(R.id.yinyuejie);
        jiuBaYeDian = (Button) findViewById(R.id.jiubayedian);
        qiTa = (Button) findViewById(R.id.qita);
    }
    private void initListener() {
        displayInformationJionBack.setOnClickListener(this);
        displayInformationJionDo.setOnClickListener(this);

        shangYeYanChu.setOnClickListener(this);
        yanChangHui.setOnClickListener(this);
        hunLiQingDian.setOnClickListener(this);
        zouXiuJianCai.setOnClickListener(this);
        guangGaoDaiYan.setOnClickListener(this);
        jiaBinChuXi.setOnClickListener(this);
        yinYueJie.setOnClickListener(this);
        jiuBaYeDian.setOnClickListener(this);
        qiTa.setOnClickListener(this);
    }


    /**
     * Handler bound to the main thread. Messages with what 164 carrying a MyJoinActivityRequest go
     * through the same update path as a successful fetch. The save thread also uses it to post its
     * failure toast back to the UI thread.
     */
    public Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 164) {
                MyJoinActivityRequest myJoinActivityRequest = (MyJoinActivityRequest) msg.obj;
                MyJoinActivityResult results = myJoinActivityRequest.getResults();
                activityBySinger=results.getActivity();
                showSingerJoinActivity();
            }
        }
    };

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.display_information_jion_back:
                finish();
                break;
            case R.id.display_information_jion_do:
                // Before the first successful load, a tap only shows a toast and keeps the screen
                // open.
                if (!loaded) {
                    NewToast.makeText(this, "网络断开连接", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Android does not allow network I/O on the main thread, so the POST runs on a new
                // thread. That thread reads jionActivityBtnId while the activity is finishing.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String result="";
                        try{
                            // With the list ["5","2"] this builds
                            // {"activity":[{"id":"5"},{"id":"2"}]}. An empty list sends an empty
                            // array under "activity".
                            JSONArray jsonArray=new JSONArray();
                            for (String jionActivity:jionActivityBtnId) {
                                jionActivityIdNumber=jionActivity;
                                JSONObject jsonObject=new JSONObject();
                                jsonObject.put("id",jionActivityIdNumber);
                                jsonArray.put(jsonObject);
                            }
                            JSONObject tmp = new JSONObject();
                            tmp.put("activity", jsonArray);

                            // The uid travels in the query string, while the JSON is the request
                            // body, encoded as UTF-8 and labelled with a JSON content type.
                            final String posturl="http://api.service.example/UserInfo/set_user_activity?uid="+userUid;
                            URL url=new URL(posturl);
                            HttpURLConnection connection= (HttpURLConnection) url.openConnection();
                            connection.setDoInput(true);
                            connection.setDoOutput(true);
                            connection.setRequestMethod("POST");
                            connection.setUseCaches(false);
                            connection.setInstanceFollowRedirects(true);
                            connection.setRequestProperty("Content-Type", "application/json");
                            connection.connect();
                            DataOutputStream dop=new DataOutputStream(connection.getOutputStream());
                            byte[] content = tmp.toString().getBytes("utf-8");
                            dop.write(content,0,content.length);
                            dop.flush();
                            dop.close();
                            // Reading the input stream waits for the server's answer. An HTTP
                            // error status makes getInputStream throw, and the catch below handles
                            // it.
                            BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), "utf-8"));

                            String line;
                            while ((line = in.readLine()) != null) {result += line;}
                            in.close();
                            connection.disconnect();
                        }catch(Exception e){
                            e.printStackTrace();
                            // The toast is posted to the main thread and built with the
                            // application context, since finish() has already been called on the
                            // activity by then.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getApplicationContext(), "保存失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                }).start();
                // Closes the screen without waiting for the save. The user sees the outcome only
                // if it fails, through the failure toast.
                finish();
                break;

            case R.id.shangyeyanchu:
                // myJionClick flips the state first, so isSelected below reads the new state.
                // Selecting adds the id at the front; deselecting removes the first matching
                // string through List.remove(Object).
                myJionClick(shangYeYanChu);
                //判断显示添加并是否数组
                if (shangYeYanChu.isSelected()) {
                    shangYeYanChuId="1";
                    jionActivityBtnId.add(0, shangYeYanChuId);
                }else if(!shangYeYanChu.isSelected()){
                    jionActivityBtnId.remove("1");
                }
                break;
            // Same pattern for id "2". The cases below use "3" to "9" in the same button order as
            // showSingerJoinActivity.
            case R.id.yanchanghui:
                myJionClick(yanChangHui);
                //判断显示添加并是否数组
                if (yanChangHui.isSelected()) {
                    yanChangHuiId="2";
                    jionActivityBtnId.add(0, yanChangHuiId);
                }else if(!yanChangHui.isSelected()){
                    jionActivityBtnId.remove("2");
                }
                break;
            case R.id.hunliqingdian:
                myJionClick(hunLiQingDian);
                //判断显示添加并是否数组
                if (hunLiQingDian.isSelected()) {
                    hunLiQingDianId="3";
                    jionActivityBtnId.add(0, hunLiQingDianId);
                }else if(!hunLiQingDian.isSelected()){
                    jionActivityBtnId.remove("3");
                }
                break;
            case R.id.zouxiujiancai:
                myJionClick(zouXiuJianCai);
                //判断显示添加并是否数组
                if (zouXiuJianCai.isSelected()) {
                    zouXiuJianCaiId="4";
                    jionActivityBtnId.add(0, zouXiuJianCaiId);
                }else if(!zouXiuJianCai.isSelected()){
                    jionActivityBtnId.remove("4");
                }
                break;
            case R.id.guanggaodaiyan:
                myJionClick(guangGaoDaiYan);
                //判断显示添加并是否数组
                if (guangGaoDaiYan.isSelected()) {
                    guangGaoDaiYanId="5";
                    jionActivityBtnId.add(0, guangGaoDaiYanId);
                }else if(!guangGaoDaiYan.isSelected()){
                    jionActivityBtnId.remove("5");
                }
                break;
            case R.id.jiabinchuxi:
                myJionClick(jiaBinChuXi);
                //判断显示添加并是否数组
                if (jiaBinChuXi.isSelected()) {
                    jiaBinChuXiId="6";
                    jionActivityBtnId.add(0, jiaBinChuXiId);
                }else if(!jiaBinChuXi.isSelected()){
                    jionActivityBtnId.remove("6");
                }
                break;
            case R.id.yinyuejie:
                myJionClick(yinYueJie);
                //判断显示添加并是否数组
                if (yinYueJie.isSelected()) {
                    yinYueJieId="7";
                    jionActivityBtnId.add(0, yinYueJieId);
                }else if(!yinYueJie.isSelected()){
                    jionActivityBtnId.remove("7");
                }
                break;
            case R.id.jiubayedian:
                myJionClick(jiuBaYeDian);
                //判断显示添加并是否数组
                if (jiuBaYeDian.isSelected()) {
                    jiuBaYeDianId="8";
                    jionActivityBtnId.add(0, jiuBaYeDianId);
                }else if(!jiuBaYeDian.isSelected()){
                    jionActivityBtnId.remove("8");
                }
                break;
            case R.id.qita:
                myJionClick(qiTa);
                //判断显示添加并是否数组
                if (qiTa.isSelected()) {
                    qiTaId="9";
                    jionActivityBtnId.add(0, qiTaId);
                }else if(!qiTa.isSelected()){
                    jionActivityBtnId.remove("9");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Toggles the selected state. The caller reads it right afterwards to decide whether to add or
     * remove the id.
     */
    private void myJionClick(Button jionButton) {
        if (jionButton.isSelected()) {
            jionButton.setSelected(false);
        } else {
            jionButton.setSelected(true);
        }
    }


    //控制拉起键盘区域外点击关闭
    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that no child view consumed reach this method. When a view has focus, the
        // keyboard is hidden and the method returns whether hiding happened, instead of passing
        // the event to super.
        if (getCurrentFocus() != null) {
            //点击空白位置 隐藏软键盘
            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            return mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }


}
