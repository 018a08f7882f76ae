/*
 * Edits a singer's travel arrangements: a list of transport rows, each holding a tool-seat-count
 * string chosen from a three-level picker, plus three car fields in the list footer. onCreate
 * starts two independent loads. getCarType fills the rows and footer with the saved values, and
 * getOption fetches the tool and seat catalogue for the picker. indexData is shared by the
 * activity and OutGoingAdapter, so adding, picking and saving all work on the same list. Saving
 * POSTs one nested JSON document on a worker thread, which reports through the Handler as message
 * 100 or 101.
 */
package fire.star.ui.singer.singermanage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.TravelToolSeatRequest;
import fire.star.util.FireStarDialog;
import fire.star.util.LoadingDialog;
import fire.star.util.OkhttpUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DisplayInfomationByOutGoing extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private RelativeLayout addTextButton;
    private TextView display_information_current_per1;
    private TextView display_information_current_per2;
    private TextView display_information_current_per3;
    private LoadingDialog dialog;
    private String type;
    private String userUid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.display_infomation_by_outgoing_activity);
        setTitle("出行");

        setRight("保存", 0);
        rightClick(new View.OnClickListener() {
            @Override public void onClick(View v) {
                postCarType();
            }
        });
        userUid = getIntent().getStringExtra("addSingerUid");
        initView();
        initLisener();
        getCarType();
        getOption();
    }

    private void initView() {
        ListView listView = (ListView) findViewById(R.id.listView);
        listView.setOnItemClickListener(this);
        // The adapter gets indexData itself. Later changes are pushed with adapter.setData on the
        // same list so the rows repaint.
        adapter = new OutGoingAdapter(indexData, this);
        listView.setAdapter(adapter);
        // The footer holds the add-row button and the three car fields, so they are looked up
        // through foot. Because the footer comes after every row, its position equals
        // indexData.size(), and onItemClick relies on that.
        View foot = LayoutInflater.from(this).inflate(R.layout.item_outgoing_list_foot,null);
        listView.addFooterView(foot);

        addTextButton = (RelativeLayout) foot.findViewById(R.id.addListData);

        display_information_current_per1 = (TextView) foot.findViewById(R.id.display_information_current_per1);
        display_information_current_per2 = (TextView) foot.findViewById(R.id.display_information_current_per2);
        display_information_current_per3 = (TextView) foot.findViewById(R.id.display_information_current_per3);
    }

    private void initLisener() {
        addTextButton.setOnClickListener(this);
    }

    private List<String> indexData = new ArrayList<>();
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addListData:
                // A new row starts as an empty string. If nothing is picked for it, postCarType
                // drops it when saving.
                indexData.add("");
                adapter.setData(indexData);
                break;

        }

    }

    // 第一级
    private ArrayList<String> section1 = new ArrayList<>();
    // 第二级
    private ArrayList<ArrayList<String>> section2 = new ArrayList<>();
    // 第三极
    private ArrayList<ArrayList<ArrayList<String>>> section3 = new ArrayList<>();

    /**
     * Holds the strings "1" to "30"; a copy becomes the third picker level under every seat.
     */
    private ArrayList<String> nums;
    private OptionsPickerView outGoingOptions;
    private void getOption(){

        // The lists are cleared first so that a repeated call does not append a second copy of the
        // catalogue.
        section1.clear();
        section2.clear();
        section3.clear();

        nums = new ArrayList<>();
        for (int i = 1; i <= 30; i++) {
            nums.add(String.valueOf(i));
        }

        // The dialog field is reassigned here and in postCarType, and every callback dismisses
        // whichever dialog was assigned last.
        dialog = new LoadingDialog(DisplayInfomationByOutGoing.this, R.layout.view_tips_loading2);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        OkhttpUtils.getInstance().doGet1("http://api.service.example/UserInfo/travel_tool_seat", new OkhttpUtils.DataCallBack() {

            @Override
            public void requestFailure(Request request, IOException e) {
                dialog.dismiss();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                dialog.dismiss();



                Log.d("333",result);
                Gson gson = new Gson();

                TravelToolSeatRequest travelToolSeatRequest = gson.fromJson(result, TravelToolSeatRequest.class);
                List<TravelToolSeatRequest.ResultsBean> results = travelToolSeatRequest.getResults();
                // Each results entry yields one first-level tool and, at the same index in
                // section2, the list of that tool's seat names.
                for (TravelToolSeatRequest.ResultsBean resultsBean : results) {

                    section1.add(resultsBean.getTool());
                    List<TravelToolSeatRequest.ResultsBean.NameBean> sub2List = resultsBean.getName();
                    ArrayList<String> sub2ListTitle = new ArrayList<>();
                    for (TravelToolSeatRequest.ResultsBean.NameBean nameBean : sub2List) {
                        sub2ListTitle.add(nameBean.getSeat());
                    }
                    section2.add(sub2ListTitle);
                }
                // 每个第一级一组第三级数据
                for (int i = 0; i <section1.size() ; i++) {

                    ArrayList<ArrayList<String>> sunList = new ArrayList<>();
                    for (int j = 0; j < section2.get(i).size(); j++) {
                        ArrayList<String> sub3List = new ArrayList<>();
                        sub3List.addAll(nums);
                        sunList.add(sub3List);
                    }
                    section3.add(sunList);

                }
            }
        });

    }

    private void getCarType() {

        // Loads the saved values. On failure nothing happens, so the rows and footer stay as they
        // were.
        OkhttpUtils.getInstance().doGet1("http://api.service.example/UserInfo/set_user_traffic_new?uid="+userUid, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {

            }

            @Override
            public void requestSuccess(String result) throws Exception {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    JSONObject results = jsonObject.getJSONObject("results");
                    // The body is expected to hold results.car as an object with car, number and
                    // time, and results.way as an array whose entries carry tool_seat_num strings.
                    // Any missing key throws, and the exception is caught and printed.
                    JSONObject arr = results.getJSONObject("car");
                    JSONArray travels = results.getJSONArray("way");
                    for (int i = 0; i < travels.length(); i++) {
                        JSONObject jsonObject1 = travels.getJSONObject(i);
                        indexData.add(jsonObject1.getString("tool_seat_num"));
                    }
                    // When no travel is saved, one blank row is added so there is always a row to
                    // tap and pick.
                    if (indexData.size() == 0){
                        indexData.add("");
                    }
                    adapter.setData(indexData);
                    // The footer fields are filled only after the rows, and only if every key
                    // parsed.
                    display_information_current_per1.setText(arr.getString("car"));
                    display_information_current_per2.setText(arr.getString("number"));
                    display_information_current_per3.setText(arr.getString("time"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d("333",result);
            }
        });
    }

    OutGoingAdapter adapter;
    private void postCarType() {
        // The document sent has the form
        // {"data":{"travel":[{"tool_seat_num":...}],"arr":{"car":...,"number":...,"time":...}}},
        // built from the non-blank rows and the three footer fields.
        final JSONObject data = new JSONObject();

        JSONArray travel = new JSONArray();
        JSONObject jsonObject2 = new JSONObject();
        for (String string : indexData) {
            // Blank rows, added but never picked, are left out of the travel array. If every row
            // is blank, travel is sent empty.
            if (string.length() > 0){
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("tool_seat_num"  , string);
                    travel.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            jsonObject2.put("travel",travel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject car = new JSONObject();
        try {
            car.put("car",display_information_current_per1.getText());
            car.put("number",display_information_current_per2.getText());
            car.put("time",display_information_current_per3.getText());
            jsonObject2.put("arr",car);
            data.put("data",jsonObject2);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        dialog = new LoadingDialog(DisplayInfomationByOutGoing.this, R.layout.view_tips_loading2);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The HTTP call runs on a worker thread. data is final so that the Runnable can read it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Content-Length is computed from these same bytes, so the header matches the
                    // body that is written.
                    byte[] requestBytes = data.toString().getBytes();
                    URL url = new URL("http://api.service.example/UserInfo/get_user_traffic_new?uid="+userUid);
                    HttpURLConnection urlConnection = (HttpURLConnection) url .openConnection();
                    urlConnection.setRequestMethod("POST");
                    urlConnection.setUseCaches(false);
                    urlConnection.setDoInput(true);
                    urlConnection.setDoOutput(true);
                    urlConnection.setRequestProperty("Charset", "UTF-8");
                    urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    urlConnection.setRequestProperty("Content-Length", String.valueOf(requestBytes.length));
                    urlConnection.setRequestProperty("Connection", "Keep-Alive");

                    OutputStream outStream = urlConnection.getOutputStream();
                    outStream.write(requestBytes);
                    outStream.flush();
                    outStream.close();
                    // A 200 reply becomes message 100. Any other status, or an IOException,
                    // becomes message 101, which only clears the loading dialog.
                    if (urlConnection.getResponseCode() == 200) {
                        Message msg = new Message();
                        msg.what = 100;
                        handler.sendMessage(msg);
                    } else {
                        handler.sendEmptyMessage(101);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(101);
                }
            }
        }).start();
    }

    /**
     * Both cases dismiss the loading dialog opened by postCarType. Only case 100 goes on to the
     * confirmation dialog that closes the screen.
     */
    private Handler handler = new Handler() {
        @Override public void handleMessage(Message msg) {
        super.handleMessage(msg);
            switch (msg.what) {

                case 100:
                    dialog.dismiss();
                    final FireStarDialog bannerDialog =new FireStarDialog(DisplayInfomationByOutGoing.this,"提示","出行修改成功","确定");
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

                case 101:
                    dialog.dismiss();
                    break;
            }


        }
    };

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {
        // Positions at or beyond indexData.size() belong to the footer, which handles its own
        // clicks, so they open no picker.
        if (position >= indexData.size()) {
            return;
        }
        // A new picker is built on every tap and always starts at the first option of each level.
        // It shows whatever the section lists hold at that moment.
        outGoingOptions = new OptionsPickerView<>(this);
        outGoingOptions.setPicker(section1,section2,section3, true);
        outGoingOptions.setCyclic(false, false, false);
        outGoingOptions.setSelectOptions(0, 0, 0);
        outGoingOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                String tx = section1.get(options1)
                        + "-" + section2.get(options1).get(option2)
                        + "-"+"x" + section3.get(options1).get(option2).get(options3);
                // The label is tool, dash, seat, dash, x, then count. For example, options 0, 1, 2
                // on tool A with seats [S1, S2] give "A-S2-x3", because the third level holds "1"
                // to "30".
                TextView text = (TextView) view.findViewById(R.id.txt);
                text.setText(tx);
                // Writing the label into indexData at the tapped position is what makes
                // postCarType send it as that row's tool_seat_num.
                indexData.set(position,tx);
            }
        });
        outGoingOptions.setTitle("");
        outGoingOptions.show();
    }
}
