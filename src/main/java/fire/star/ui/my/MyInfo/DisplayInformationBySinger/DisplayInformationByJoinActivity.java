/*
 * Shows nine toggle buttons for the kinds of events a singer accepts, marks the ones the server
 * reports as chosen, and posts the edited set back. onStart fetches the singer's activity list by
 * the uid from the intent. applySelection then turns each entry flagged "T" into a selected button
 * and an id in selectedIds. Button clicks flip a button and add or remove its fixed id, "1" to
 * "9", in that same list, which is what the submit serializes. Submitting is refused until a load
 * has finished, and the POST runs on a worker thread while the screen closes at once.
 */
package fire.star.ui.my.MyInfo.DisplayInformationBySinger;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.Call;

import com.google.gson.Gson;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.singerjoinactivity.JoinActivity;
import fire.star.entity.singerjoinactivity.MyJoinActivityRequest;
import fire.star.entity.singerjoinactivity.MyJoinActivityResult;
import fire.star.util.HttpClient;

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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 歌手 可参演活动
 */
public class DisplayInformationByJoinActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Toggle buttons in the order of ids "1" to "9" as matched in applySelection and onClick; a
     * button's selected state is the visible mark of whether its id is in selectedIds.
     */
    private Button businessShowButton, venueMeetingButton, weddingButton, walkingDishButton,
            adPerformerButton, guestFeastButton, musicFestivalButton, barButton, otherButton;
    private String extraText;
    private TextView backTextView, submitTextView;
    private String singerUid;
    /**
     * Each field is set to its button's fixed id when that button becomes selected and is not
     * cleared on deselect; the ids actually sent come from selectedIds.
     */
    private String businessShowId, venueMeetingId, weddingId, walkingDishId,
            adPerformerId, guestFeastId, musicFestivalId, barId, otherId;

    /**
     * Last list fetched from the server, replaced whole on each load.
     */
    private List<JoinActivity> joinActivities;
    // Saving waits until the stored values have been shown: a form that never loaded would
    // overwrite them with blanks.
    private boolean loaded;
    /**
     * Ids to submit, newest first because every insertion goes to index 0; applySelection checks
     * for duplicates, while clicks rely on the on/off toggle to keep one copy per id.
     */
    private List<String> selectedIds=new ArrayList<>();
    /**
     * Written by the submit thread for each id as it builds the JSON.
     */
    private String currentId;

    /**
     * Created on the main thread, so runnables posted to it from the submit thread show their
     * toast on the UI thread. Message 164 carries an already parsed MyJoinActivityRequest and
     * applies it the same way a successful load does.
     */
    public Handler messageHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 164:
                    MyJoinActivityRequest myJoinActivityRequest= (MyJoinActivityRequest) msg.obj;
                    MyJoinActivityResult myJoinActivityResult=myJoinActivityRequest.getResults();
                    joinActivities=myJoinActivityResult.getActivity();

                    applySelection();
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.display_information_by_jion_activity_layout);

        //传递参数
        singerUid=getIntent().getStringExtra("addSingerUid");;

        bindViews();
        bindClickListeners();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the screen, so the selection is re-read each time; the duplicate
        // checks in applySelection keep selectedIds from growing on repeated loads.
        loadActivities();
    }

    /**
     * 加载已选择的活动
     */
    private void loadActivities(){
        Map<String, Object> httpRequestParams = new HashMap<>();
        httpRequestParams.put("uid",singerUid);

        HttpClient.getInstance().sendRequest("http://www.app.example/UserInfo/get_user_activity", httpRequestParams, new HttpClient.HttpCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Toast.makeText(DisplayInformationByJoinActivity.this, "网络断开连接", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String result) throws Exception {
                Gson gson=new Gson();
                MyJoinActivityRequest myJoinActivityRequest = gson.fromJson(result,MyJoinActivityRequest.class);
                MyJoinActivityResult myJoinActivityResult=myJoinActivityRequest.getResults();
                joinActivities=myJoinActivityResult.getActivity();

                applySelection();
            }

        });
    }

    /**
     * 应用选择的活动
     */
    private void applySelection(){
        // Only entries whose selected value is "T" act; others leave buttons and list as they are,
        // so a load can add selections but never clears one made on screen. Example: entries
        // (1,"T"), (2,"F"), (3,"T") select the first and third buttons and leave selectedIds as
        // ["3","1"].
        for (int i=0;i<=joinActivities.size()-1;i++){
            if (joinActivities.get(i).getSelected().equals("T")){
                if (joinActivities.get(i).getId().equals("1")){
                    businessShowButton.setSelected(true);
                    businessShowId="1";
                    if (!selectedIds.contains(businessShowId)){
                        selectedIds.add(0,businessShowId);
                    }
                }
                if (joinActivities.get(i).getId().equals("2")){
                    venueMeetingButton.setSelected(true);
                    venueMeetingId="2";
                    if (!selectedIds.contains(venueMeetingId)){
                        selectedIds.add(0,venueMeetingId);
                    }
                }
                if (joinActivities.get(i).getId().equals("3")){
                    weddingButton.setSelected(true);
                    weddingId="3";
                    if (!selectedIds.contains(weddingId)){
                        selectedIds.add(0,weddingId);
                    }
                }
                if (joinActivities.get(i).getId().equals("4")){
                    walkingDishButton.setSelected(true);
                    walkingDishId="4";
                    if (!selectedIds.contains(walkingDishId)){
                        selectedIds.add(0,walkingDishId);
                    }
                }
                if (joinActivities.get(i).getId().equals("5")){
                    adPerformerButton.setSelected(true);
                    adPerformerId="5";
                    if (!selectedIds.contains(adPerformerId)){
                        selectedIds.add(0,adPerformerId);
                    }
                }
                if (joinActivities.get(i).getId().equals("6")){
                    guestFeastButton.setSelected(true);
                    guestFeastId="6";
                    if (!selectedIds.contains(guestFeastId)){
                        selectedIds.add(0,guestFeastId);
                    }
                }
                if (joinActivities.get(i).getId().equals("7")){
                    musicFestivalButton.setSelected(true);
                    musicFestivalId="7";
                    if (!selectedIds.contains(musicFestivalId)){
                        selectedIds.add(0,musicFestivalId);
                    }
                }
                if (joinActivities.get(i).getId().equals("8")){
                    barButton.setSelected(true);
                    barId="8";
                    if (!selectedIds.contains(barId)){
                        selectedIds.add(0,barId);
                    }
                }
                if (joinActivities.get(i).getId().equals("9")){
                    otherButton.setSelected(true);
                    otherId="9";
                    if (!selectedIds.contains(otherId)){
                        selectedIds.add(0,otherId);
                    }
                }
            }
        }
        // Set after the loop so the submit button is released only once the server values have
        // been applied.
        loaded = true;
    }

    private void bindViews() {
        backTextView = findViewById(R.id.display_information_jion_back);
        submitTextView = findViewById(R.id.display_information_jion_do);
        businessShowButton = findViewById(R.id.shangyeyanchu);
        venueMeetingButton = findViewById(R.id.yanchanghui);
        weddingButton = findViewById(R.id.hunliqingdian);
        walkingDishButton = findViewById(R.id.zouxiujiancai);
        adPerformerButton = findViewById(R.id.guanggaodaiyan);
        guestFeastButton = findViewById(R.id.jiabinchuxi);
        musicFestivalButton = findViewById(R.id.yinyuejie);
        barButton = findViewById(R.id.jiubayedian);
        otherButton = findViewById(R.id.qita);
    }

    private void bindClickListeners() {
        backTextView.setOnClickListener(this);
        submitTextView.setOnClickListener(this);
        businessShowButton.setOnClickListener(this);
        venueMeetingButton.setOnClickListener(this);
        weddingButton.setOnClickListener(this);
        walkingDishButton.setOnClickListener(this);
        adPerformerButton.setOnClickListener(this);
        guestFeastButton.setOnClickListener(this);
        musicFestivalButton.setOnClickListener(this);
        barButton.setOnClickListener(this);
        otherButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.display_information_jion_back:
                finish();
                break;
            case R.id.display_information_jion_do:
                // Before any successful load the tap only shows the toast and keeps the screen
                // open.
                if (!loaded) {
                    Toast.makeText(this, "网络断开连接", Toast.LENGTH_SHORT).show();
                    break;
                }
                //提交选择的活动信息
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String jsonString="";
                            //构建json
                            JSONArray activity=new JSONArray();
                            // For selectedIds ["3","1"] this builds
                            // {"activity":[{"id":"3"},{"id":"1"}]}; an empty list sends
                            // "activity":[].
                            for (String item:selectedIds){
                                currentId=item;

                                JSONObject selectedActivity=new JSONObject();
                                selectedActivity.put("id",currentId);

                                activity.put(selectedActivity);
                            }
                            JSONObject submitJSON=new JSONObject();
                            submitJSON.put("activity",activity);

                            //然后发送
                            URL phpUrl=new URL("http://www.app.example/UserInfo/set_user_activity?uid="+singerUid);
                            HttpURLConnection httpURLConnection= (HttpURLConnection) phpUrl.openConnection();

                            httpURLConnection.setDoInput(true);//允许输入流，即允许下载
                            httpURLConnection.setDoOutput(true);//允许输出流，即允许上传
                            httpURLConnection.setRequestMethod("POST");
                            httpURLConnection.setUseCaches(false); //设置不使用缓存
                            httpURLConnection.setInstanceFollowRedirects(true);
                            // The body is raw JSON in UTF-8, and the uid travels in the query
                            // string.
                            httpURLConnection.setRequestProperty("Content-Type","application/json");
                            httpURLConnection.connect();

                            DataOutputStream dataOutputStream=new DataOutputStream(httpURLConnection.getOutputStream());
                            dataOutputStream.write(submitJSON.toString().getBytes("utf-8"));
                            dataOutputStream.flush();
                            dataOutputStream.close();

                            // Reading the reply waits for the server to finish; an error status
                            // makes getInputStream throw an IOException, which lands in the catch
                            // below.
                            BufferedReader bufferedReader=new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream(),"utf-8"));
                            String strCurrentLine;
                            while ((strCurrentLine=bufferedReader.readLine())!=null){
                                jsonString+=strCurrentLine;
                            }

                            bufferedReader.close();
                            httpURLConnection.disconnect();
                        } catch (Exception e) {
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
                // Closes the screen right after starting the thread, while the save may still be
                // in flight.
                finish();
                break;

            case R.id.shangyeyanchu:
                // Flip first, then sync the list with the new state: selecting puts the id at the
                // front, deselecting removes one occurrence by value, since remove takes a String
                // object here rather than an index.
                toggleButton(businessShowButton);
                if (businessShowButton.isSelected()){
                    businessShowId="1";
                    selectedIds.add(0,businessShowId);
                }else if (!businessShowButton.isSelected()){
                    selectedIds.remove("1");
                }
                break;

            case R.id.yanchanghui:
                toggleButton(venueMeetingButton);
                if (venueMeetingButton.isSelected()){
                    venueMeetingId="2";
                    selectedIds.add(0,venueMeetingId);
                }else if (!venueMeetingButton.isSelected()){
                    selectedIds.remove("2");
                }
                break;

            case R.id.hunliqingdian:
                toggleButton(weddingButton);
                if (weddingButton.isSelected()){
                    weddingId="3";
                    selectedIds.add(0,weddingId);
                }else if (!weddingButton.isSelected()){
                    selectedIds.remove("3");
                }
                break;

            case R.id.zouxiujiancai:
                toggleButton(walkingDishButton);
                if (walkingDishButton.isSelected()){
                    walkingDishId="4";
                    selectedIds.add(0,walkingDishId);
                }else if (!walkingDishButton.isSelected()){
                    selectedIds.remove("4");
                }
                break;

            case R.id.guanggaodaiyan:
                toggleButton(adPerformerButton);
                if (adPerformerButton.isSelected()){
                    adPerformerId="5";
                    selectedIds.add(0,adPerformerId);
                }else if (!adPerformerButton.isSelected()){
                    selectedIds.remove("5");
                }
                break;

            case R.id.jiabinchuxi:
                toggleButton(guestFeastButton);
                if (guestFeastButton.isSelected()){
                    guestFeastId="6";
                    selectedIds.add(0,guestFeastId);
                }else if (!guestFeastButton.isSelected()){
                    selectedIds.remove("6");
                }
                break;

            case R.id.yinyuejie:
                toggleButton(musicFestivalButton);
                if (musicFestivalButton.isSelected()){
                    musicFestivalId="7";
                    selectedIds.add(0,musicFestivalId);
                }else if (!musicFestivalButton.isSelected()){
                    selectedIds.remove("7");
                }
                break;

            case R.id.jiubayedian:
                toggleButton(barButton);
                if (barButton.isSelected()){
                    barId="8";
                    selectedIds.add(0,barId);
                }else if (!barButton.isSelected()){
                    selectedIds.remove("8");
                }
                break;

            case R.id.qita:
                toggleButton(otherButton);
                if (otherButton.isSelected()){
                    otherId="9";
                    selectedIds.add(0,otherId);
                }else if (!otherButton.isSelected()){
                    selectedIds.remove("9");
                }
                break;

            default:
                break;
        }
    }

    /**
     * Inverts the button's selected state; the caller reads isSelected afterwards to decide
     * whether to add or remove the id.
     */
    private void toggleButton(Button button) {
        if (button.isSelected()) {
            button.setSelected(false);
        } else {
            button.setSelected(true);
        }
    }

    @TargetApi(19)
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When a view holds focus, a touch reaching the activity hides the soft keyboard and
        // returns whether it was hidden instead of passing the event on.
        if (this.getCurrentFocus() != null) {
            return ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
                            0);
        }

        return super.onTouchEvent(event);
    }
}
