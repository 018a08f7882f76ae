/*
 * Edits a singer's travel details: a list of "tool-seat-xN" rows plus car, number and time values
 * shown in the list footer, all saved back to the backend. On create it loads the stored traffic
 * record into listDatas and the footer, and loads the travel tools with their seats into three
 * parallel picker lists. Tapping a row opens a three-column picker whose choice overwrites that
 * row; the footer's add row appends a blank entry. Saving serializes the non-empty rows and the
 * footer text and posts them on a worker thread; messageHandler closes the screen on success (100)
 * or only dismisses the dialog on failure (101).
 */
package fire.star.ui.my.MyInfo.DisplayInformationBySinger;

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
import fire.star.ui.my.MyInfo.DisplayInformationBySinger.adapter.SeatAdapter;
import fire.star.util.HttpUtil;
import fire.star.util.LoadingDialog;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DisplayInfomationByOutGoing extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener {

    SeatAdapter adapter;
    private String singerUid;
    private RelativeLayout addRow;
    /**
     * Backing list shared with the adapter, one string per row; an empty string marks a row with
     * no choice yet, and such rows are dropped when saving.
     */
    private List<String > listDatas=new ArrayList<>();

    private TextView carView;
    private TextView numberView;
    private TextView timeView;
    private LoadingDialog loadingDialog;
    /**
     * Holds "1" to "30"; the same list object is reused as every third picker column.
     */
    private ArrayList<String> seatNumber;

    private OptionsPickerView pverView;
    /**
     * tools, seats and numbers stay index-aligned: seats.get(i) holds the seat names of
     * tools.get(i), and numbers.get(i).get(j) holds the numbers offered for that seat.
     */
    private ArrayList<String> tools = new ArrayList<>();
    private ArrayList<ArrayList<String>> seats = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> numbers = new ArrayList<>();

    /**
     * Appended to both the load URL and the save URL.
     */
    private String extraUid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.display_infomation_by_outgoing_activity);
        setTitle("出行");
        setRightText("保存", 0);
        rightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitTrafficInfo();
            }
        });
        extraUid=getIntent().getStringExtra("addSingerUid");
        bindViews();
        bindListeners();
        // Both loads are asynchronous, so their callbacks may arrive in either order; each one
        // fills only its own data.
        loadCarInfo();
        loadTravelTools();
    }

    private void bindViews(){
        ListView listView = (ListView) findViewById(R.id.listView);
        // The activity handles row taps itself; taps on the footer are filtered out in
        // onItemClick.
        listView.setOnItemClickListener(this);
        adapter = new SeatAdapter(listDatas,this);
        listView.setAdapter(adapter);


        View foot=LayoutInflater.from(this).inflate(R.layout.item_outgoing_list_foot,null);
        // The footer sits at position listDatas.size(), just after the last data row.
        listView.addFooterView(foot);
        addRow= (RelativeLayout) foot.findViewById(R.id.addListData);
        carView= (TextView) foot.findViewById(R.id.display_information_current_per1);
        numberView= (TextView) foot.findViewById(R.id.display_information_current_per2);
        timeView= (TextView) foot.findViewById(R.id.display_information_current_per3);
    }

    private void bindListeners(){
        addRow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.addListData:
                // A blank row is added, and the same list object is handed back to the adapter so
                // the new row appears.
                listDatas.add("");
                adapter.setData(listDatas);
                break;
        }
    }

    private void loadTravelTools(){
        // Clearing first means the picker reflects only the latest response and not leftovers from
        // an earlier load.
        seats.clear();
        numbers.clear();
        tools.clear();
        seatNumber=new ArrayList<>();
        for (int i = 1; i <= 30; i++) {
            seatNumber.add(String.valueOf(i));
        }
        loadingDialog = new LoadingDialog(this, R.layout.view_tips_loading2);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        HttpUtil.request("http://www.backend.example/UserInfo/travel_tool_seat", null, new HttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                loadingDialog.dismiss();
                Log.d("333",response);
                Gson gson=new Gson();
                TravelToolSeatRequest json=gson.fromJson(response,TravelToolSeatRequest.class);
                // Each result adds one tool name and one list of its seat names, which keeps index
                // i aligned across tools and seats.
                for (TravelToolSeatRequest.ResultsBean resultsBean:json.getResults()){
                    tools.add(resultsBean.getTool());
                    List<TravelToolSeatRequest.ResultsBean.NameBean> nameBeans= resultsBean.getName();
                    ArrayList<String> values=new ArrayList<>();
                    for (TravelToolSeatRequest.ResultsBean.NameBean nameBean:nameBeans){
                        values.add(nameBean.getSeat());
                    }
                    seats.add(values);
                }
                // one list of seat numbers per seat of every tool
                for (int i = 0; i < tools.size(); i++) {
                    ArrayList<ArrayList<String>> number11 = new ArrayList<>();
                    for (int c = 0; c < seats.get(i).size(); c++) {
                        number11.add(seatNumber);
                    }
                    numbers.add(number11);
                }
            }

            @Override
            public void onFailure(String message, Exception e) {
                // On failure the lists stay empty, so the picker has no choices to show.
                loadingDialog.dismiss();
            }
        });
    }

    private void loadCarInfo(){
        // Expects results.car with car, number and time, and results.way as an array of objects
        // holding tool_seat_num. Rows are appended without clearing, and a JSONException stops the
        // remaining steps: a missing "car" key throws before any row is added.
        HttpUtil.request("http://www.backend.example/UserInfo/set_user_traffic_new?uid="+extraUid, null, new HttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json=new JSONObject(response);
                    JSONObject results=json.getJSONObject("results");
                    JSONObject car=results.getJSONObject("car");
                    JSONArray way=results.getJSONArray("way");

                    for(int i=0;i<way.length();++i){
                        JSONObject item= way.getJSONObject(i);
                        listDatas.add(item.getString("tool_seat_num"));
                    }
                    // An empty "way" array still yields one blank row, so the user has a row to
                    // tap.
                    if(listDatas.size()==0){
                        listDatas.add("");
                    }
                    adapter.setData(listDatas);

                    carView.setText(car.getString("car"));
                    numberView.setText(car.getString("number"));
                    timeView.setText(car.getString("time"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Log.d("333",response);
            }

            // Failure is ignored; the list stays empty until the user adds a row.
            @Override
            public void onFailure(String message, Exception e) {

            }
        });
    }

    /**
     * Builds
     * {"data":{"travel":[{"tool_seat_num":...}],"arr":{"car":...,"number":...,"time":...}}}; rows
     * ["a","","b"] give two travel entries.
     */
    private void submitTrafficInfo(){
        final JSONObject root=new JSONObject();
        JSONArray travelArray=new JSONArray();
        JSONObject data=new JSONObject();
        for(String item:listDatas){
            if(item.length()>0){
                JSONObject travel=new JSONObject();
                try {
                    travel.put("tool_seat_num",item);
                    travelArray.put(travel);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            data.put("travel",travelArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject car=new JSONObject();
        try {
            car.put("car",carView.getText());
            car.put("number",numberView.getText());
            car.put("time",timeView.getText());

            data.put("arr",car);

            root.put("data",data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This replaces the reference to the loading dialog, so messageHandler dismisses the one
        // shown for the save.
        loadingDialog = new LoadingDialog(this, R.layout.view_tips_loading2);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    // root is finished on the UI thread before the worker starts, so the views are
                    // read only there and the worker sends only bytes.
                    byte[] data = root.toString().getBytes();
                    URL url = new URL("http://www.backend.example/UserInfo/get_user_traffic_new?uid="+extraUid);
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
                    int code = connection.getResponseCode();
                    // A 200 status leads to case 100, which closes the screen; any other status or
                    // an IOException leads to 101, which only hides the dialog so the user can
                    // retry.
                    if (code == 200) {
                        Message msg = new Message();
                        msg.what = 100;
                        messageHandler.sendMessage(msg);
                    } else {
                        messageHandler.sendEmptyMessage(101);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    messageHandler.sendEmptyMessage(101);
                }
            }

        }).start();
    }

    private Handler messageHandler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 100:
                    loadingDialog.dismiss();
                    //保存成功，回去
                    finish();
                    break;

                case 101:
                    loadingDialog.dismiss();
                    break;


                default:
                    break;
            }

        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
        // With 3 rows, the footer is at position 3 and is ignored.
        if (position >= listDatas.size()) {
            return;
        }

        // A new picker is built on each tap and always starts at 0,0,0, not at the row's current
        // value.
        pverView = new OptionsPickerView<>(this);
        pverView.setPicker(tools, seats, numbers, true);
        pverView.setCyclic(false, false, false);
        pverView.setSelectOptions(0, 0, 0);
        pverView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                // The picker returns indices into the same three lists: tool "A", seat "B" and
                // third-column index 4 give "A-B-x5".
                String tx = tools.get(options1) + "-"
                        + seats.get(options1).get(options2) + "-x"
                        + numbers.get(options1).get(options2).get(options3);
                // The row view is updated directly, and listDatas is updated too, so a save sees
                // the choice without an adapter refresh.
                TextView txt= (TextView) view.findViewById(R.id.txt);
                txt.setText(tx);
                listDatas.set(position,tx);
            }
        });
        pverView.setTitle("");
        pverView.show();
    }
}
