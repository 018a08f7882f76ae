/*
 * Lets the user view and edit a singer's lodging choices: which of four hotel grades are selected,
 * and three values typed into text fields. Each time the screen starts, the hotel list is fetched
 * on a worker thread and passed to the main-thread handler as message 166. That step then fetches
 * the three values. Saving is allowed only after both loads succeed. Saving is a chain: the
 * selected hotel ids are posted first, a 200 reply sends message 199, which posts the three field
 * values, and a 200 reply to that sends message 100, which shows a success dialog and closes the
 * screen.
 */
package fire.star.ui.singer.singermanage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.singerhotel.MyHotel;
import fire.star.entity.singerhotel.MyHotelRequest;
import fire.star.entity.singerhotel.MyHotelResult;
import fire.star.util.FireStarDialog;
import fire.star.util.HttpUtils;
import fire.star.util.LoadingDialog;
import fire.star.util.OkhttpUtils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DisplayInformationByStay extends BaseActivity implements View.OnClickListener {
    private TextView displayInformationStayBack;
    private TextView displayInformationStayDo;
    private Button stayThreeStarHotel;
    private Button stayFourStarHotel;
    private Button stayFiveStarHotel;
    private Button stayMoreFiveStarHotel;
    /**
     * Ids of the selected hotel grades, newest first, because every addition is inserted at index
     * 0. pushData posts them in this order.
     */
    private List<String> stayBtnId = new ArrayList<>();
    private String stayThreeStarHotelId;
    private String stayFourStarHotelId;
    private String stayFiveStarHotelId;
    private String stayMoreFiveStarHotelId;
    private String stayExpressInnId;
    private String userUid;
    private String type;
    private LoadingDialog dialog;
    private EditText display_information_current_per1;
    private EditText display_information_current_per2;
    private EditText display_information_current_per3;
    /**
     * JSON field names paired by index with dataArray: set goes with the first EditText, bed with
     * the second, double with the third. getHouseNum and sendModifyData both rely on this pairing,
     * so the two lists must keep the same length and order.
     */
    private ArrayList<String> keys = new ArrayList<String>(){{
        add("set");
        add("bed");
        add("double");
    }};
    private List<EditText> dataArray = new ArrayList<>();
    /**
     * Set by message 166 just before getHouseNum runs; showSingerHotel reads it, so that method
     * must not run before this message.
     */
    private List<MyHotel> hotelBySinger;
    // Saving waits until the stored values have been shown: a form that never loaded would
    // overwrite them with blanks.
    private boolean loaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.display_information_by_stay_layout);
        setTitle("住宿");
        setRight("完成", 0);
        // The title-bar "完成" button starts the save chain.
        rightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pushData();

            }
        });
        // Every request URL carries this uid as its query parameter.
        this.userUid = getIntent().getStringExtra("addSingerUid");
        initView();
        initListener();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading runs on every start, not once, so returning to the screen reloads both parts.
        // The contains checks in showSingerHotel keep stayBtnId free of repeated ids when this
        // happens.
        initData();
    }

    private void initData() {
        dialog = new LoadingDialog(this, R.layout.view_tips_loading2);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The GET runs synchronously on this thread. Its parsed result goes to the handler so that
        // the follow-up request and all view updates happen on the main thread. If any exception
        // occurs, the dialog closes and no message is sent, so loaded stays false.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String getData = HttpUtils.isToString(HttpUtils.get("http://api.example/UserInfo/get_user_hotel?" + "uid=" + userUid));
                    MyHotelRequest fromJson = new Gson().fromJson(getData, MyHotelRequest.class);
                    Message msg = Message.obtain();
                    msg.what = 166;
                    msg.obj = fromJson;
                    dialog.dismiss();
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    dialog.dismiss();
                    e.printStackTrace();
                }
            }
        }).start();

    }

    private void getHouseNum() {
        dialog = new LoadingDialog(this, R.layout.view_tips_loading2);
        // 点击空白处不消失
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Loads the three field values after the hotel list. If the request fails, only the dialog
        // closes, so saving stays blocked.
        OkhttpUtils.getInstance().doGet1("http://api.example/UserInfo/set_stay?uid="+userUid, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                dialog.dismiss();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.d("22",result);
                int index = 0;
                // For each EditText, the reply is parsed again and the value under its paired key
                // in "results" is copied. An empty value or the literal string "null" leaves the
                // field as it was. For example, results {"set":"2","bed":"","double":"null"} fills
                // only the first field, with 2.
                for (EditText et : dataArray) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        jsonObject=jsonObject.getJSONObject("results");
                        if(jsonObject.getString(keys.get(index)).length()>0&&!jsonObject.getString(keys.get(index)).equals("null")){
                            et.setText(jsonObject.getString(keys.get(index)));
                        }
                        index++;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                dialog.dismiss();
                // Selections are marked only after the values are shown, and loaded is set last,
                // so pushData accepts a save only when both loads have completed.
                showSingerHotel();
                loaded = true;
            }
        });
    }

    /**
     * When any view holds focus, a touch that reaches the activity hides the soft keyboard and the
     * event ends there. The default handling runs only when nothing is focused.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCurrentFocus() != null)
            return ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

        return super.onTouchEvent(event);
    }

    //将网络请求后的数据展示出来
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message codes: 166 means the hotel list loaded, 199 means the hotel ids were saved,
            // and 100 means the field values were saved.
            switch (msg.what) {
                case 100:
                    final FireStarDialog bannerDialog = new FireStarDialog(DisplayInformationByStay.this, "提示", "住宿修改成功","确定");
                    bannerDialog.show();
                    bannerDialog.setClicklistener(new FireStarDialog.ClickListenerInterface() {
                        @Override
                        public void doPositive() {
                            // The dialog closes and the activity finishes 300 ms after the user
                            // confirms.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    bannerDialog.dismiss();
                                    DisplayInformationByStay.this.finish();
                                }
                            }, 300);
                        }
                    });
                    break;
                case 166:
                    MyHotelRequest strBean = (MyHotelRequest) msg.obj;
                    // Gson yields null for an empty reply. In that case loading stops here, the
                    // value request never runs, and loaded stays false.
                    if (strBean == null) {
                        break;
                    }
                    MyHotelResult results = strBean.getResults();
                    hotelBySinger = results.getHotel();
                    getHouseNum();
                    break;
                case 199:
                    // 推送数据到服务器
                    sendModifyData();
                    break;
            }
        }
    };

    /**
     * Only hotels whose selected flag is "T" count. Ids 2, 3, 4 and 5 map to the
     * stayThreeStarHotel, stayFourStarHotel, stayFiveStarHotel and stayMoreFiveStarHotel buttons;
     * other ids are ignored. For example, id 3 with "T" and id 5 with "F" select only
     * stayFourStarHotel, and stayBtnId becomes ["3"].
     */
    private void showSingerHotel() {
        for (int i = 0; i <= hotelBySinger.size() - 1; i++) {
            if (hotelBySinger.get(i).getSelected().equals("T")) {
                if (hotelBySinger.get(i).getId().equals("2")) {
                    stayThreeStarHotel.setSelected(true);
                    stayThreeStarHotelId = "2";
                    if (!stayBtnId.contains(stayThreeStarHotelId)) stayBtnId.add(0, stayThreeStarHotelId);
                }
                if (hotelBySinger.get(i).getId().equals("3")) {
                    stayFourStarHotel.setSelected(true);
                    stayFourStarHotelId = "3";
                    if (!stayBtnId.contains(stayFourStarHotelId)) stayBtnId.add(0, stayFourStarHotelId);
                }
                if (hotelBySinger.get(i).getId().equals("4")) {
                    stayFiveStarHotel.setSelected(true);
                    stayFiveStarHotelId = "4";
                    if (!stayBtnId.contains(stayFiveStarHotelId)) stayBtnId.add(0, stayFiveStarHotelId);
                }
                if (hotelBySinger.get(i).getId().equals("5")) {
                    stayMoreFiveStarHotel.setSelected(true);
                    stayMoreFiveStarHotelId = "5";
                    if (!stayBtnId.contains(stayMoreFiveStarHotelId)) stayBtnId.add(0, stayMoreFiveStarHotelId);
                }

            }
        }

    }


    private void initView() {
        stayThreeStarHotel = (Button) findViewById(R.id.stay_three_star_hotel);
        stayFourStarHotel = (Button) findViewById(R.id.stay_four_star_hotel);
        stayFiveStarHotel = (Button) findViewById(R.id.stay_five_star_hotel);
        stayMoreFiveStarHotel = (Button) findViewById(R.id.stay_more_five_star_hotel);
        display_information_current_per1 = (EditText) findViewById(R.id.display_information_current_per1);
        display_information_current_per2 = (EditText) findViewById(R.id.display_information_current_per2);
        display_information_current_per3 = (EditText) findViewById(R.id.display_information_current_per3);
        // Insertion order here sets the index pairing with keys.
        dataArray.add(display_information_current_per1);
        dataArray.add(display_information_current_per2);
        dataArray.add(display_information_current_per3);

    }

    private void initListener() {
        stayThreeStarHotel.setOnClickListener(this);
        stayFourStarHotel.setOnClickListener(this);
        stayFiveStarHotel.setOnClickListener(this);
        stayMoreFiveStarHotel.setOnClickListener(this);
    }

    private void sendModifyData() {

        // The field texts are read into JSON on the calling thread, which is the main thread via
        // message 199, before the worker starts. Only the POST runs on the worker. An example body
        // is {"set":"2","bed":"1","double":"0"}.
        final JSONObject finalStayObject = new JSONObject();
        for (int i = 0; i < dataArray.size(); i++) {
            EditText et = dataArray.get(i);
            try {
                finalStayObject.put(keys.get(i), et.getText().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL("http://api.example/UserInfo/get_stay?uid=" + userUid);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    conn.setUseCaches(false);
                    conn.setInstanceFollowRedirects(true);
                    conn.setRequestProperty("Content-Type", "application/json");
                    conn.connect();
                    DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
                    byte[] bs = finalStayObject.toString().getBytes("utf-8");
                    dos.write(bs, 0, bs.length);
                    dos.flush();
                    dos.close();
                    int status = conn.getResponseCode();
                    // A reply other than 200, or any exception, ends the chain with no message: no
                    // dialog appears and the screen stays open.
                    if (status == 200) {
                        Message msg = Message.obtain();
                        msg.what = 100;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();


    }



    @Override
    public void onClick(View v) {
        // Each hotel button first toggles its selection, and then the id list follows the new
        // state. Selecting inserts the id at the front; deselecting removes that id string.
        // Selecting can only happen from the unselected state, and the loader skips ids already
        // present. So while the buttons and the list agree, each id appears at most once.
        switch (v.getId()) {
            case R.id.stay_three_star_hotel:
                myStayClick(stayThreeStarHotel);
                if (stayThreeStarHotel.isSelected()) {
                    stayThreeStarHotelId = "2";
                    stayBtnId.add(0, stayThreeStarHotelId);
                } else if (!stayThreeStarHotel.isSelected()) {
                    stayBtnId.remove("2");
                }

                break;
            case R.id.stay_four_star_hotel:
                myStayClick(stayFourStarHotel);
                if (stayFourStarHotel.isSelected()) {
                    stayFourStarHotelId = "3";
                    stayBtnId.add(0, stayFourStarHotelId);
                } else if (!stayFourStarHotel.isSelected()) {
                    stayBtnId.remove("3");
                }
                break;
            case R.id.stay_five_star_hotel:
                myStayClick(stayFiveStarHotel);
                if (stayFiveStarHotel.isSelected()) {
                    stayFiveStarHotelId = "4";
                    stayBtnId.add(0, stayFiveStarHotelId);
                } else if (!stayFiveStarHotel.isSelected()) {
                    stayBtnId.remove("4");

                }
                break;
            case R.id.stay_more_five_star_hotel:
                myStayClick(stayMoreFiveStarHotel);
                if (stayMoreFiveStarHotel.isSelected()) {
                    stayMoreFiveStarHotelId = "5";
                    stayBtnId.add(0, stayMoreFiveStarHotelId);
                } else if (!stayMoreFiveStarHotel.isSelected()) {
                    stayBtnId.remove("5");
                }
                break;
        }
    }

    /**
     * Flips the selected state of the given button. onClick reads the new state right after this
     * call.
     */
    private void myStayClick(Button btnId45) {
        if (btnId45.isSelected()) {
            btnId45.setSelected(false);
        } else {
            btnId45.setSelected(true);
        }
    }

    public void pushData() {
        // Until both loads have finished, saving is refused with a toast, which keeps blank or
        // unloaded choices from being posted.
        if (!loaded) {
            Toast.makeText(this, "网络断开连接", Toast.LENGTH_SHORT).show();
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The body lists stayBtnId in its current order. For example, selecting 2 and
                    // then 5 posts {"hotel":[{"id":"5"},{"id":"2"}]}.
                    JSONArray array = new JSONArray();
                    for (String str : stayBtnId) {
                        JSONObject obj = new JSONObject();
                        obj.put("id", str);
                        array.put(obj);
                    }

                    final JSONObject object = new JSONObject();
                    object.put("hotel", array);

                    URL url = new URL("http://api.example/UserInfo/set_user_hotel?uid=" +userUid);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    conn.setUseCaches(false);
                    conn.setInstanceFollowRedirects(true);
                    conn.setRequestProperty("Content-Type", "application/json");
                    conn.connect();
                    DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
                    byte[] bs = object.toString().getBytes("utf-8");
                    dos.write(bs, 0, bs.length);
                    dos.flush();
                    dos.close();
                    int status = conn.getResponseCode();
                    // Only a 200 reply continues the chain to the field values. Any other status
                    // or any exception stops it with no message to the user.
                    if (status == 200) {
                        Message msg = Message.obtain();
                        msg.what = 199;
                        handler.sendMessage(msg);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


}
