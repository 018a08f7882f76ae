/*
 * Lets the user edit a project's list of place and date rows and submit the whole list as one JSON
 * field. On creation it posts the uid and project id to fetch the existing rows. Only when that
 * response arrives does it build the adapter and hook the Done button, so both the row list and
 * the adapter stay null until then. Each row's area, start and end clicks store that row in the
 * shared resultsBean field; the area text watcher and onActivityResult then write the chosen place
 * or date into that bean and refresh the list.
 */
package fire.star.ui.project.projectmanage;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.project.ProjectGetTimeInfo;
import fire.star.util.OkhttpUtils;
import fire.star.util.ShowCityPickerView;
import fire.star.view.MyProjectListview;
import fire.star.view.NewToast;
import fire.star.view.calendar.CalendarActivity2;

import java.io.IOException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class AddProjectTimeActivty extends BaseActivity {

    @BindView(R.id.lv_listview)
    MyProjectListview lvListview;
    @BindView(R.id.ll_add_city)
    LinearLayout llAddCity;

    private Unbinder bind;
    private MyAdapter adapter;

    /**
     * Backing rows for both display and submit; the list from the response is changed in place by
     * adding, deleting and editing rows, so the posted JSON is exactly what the list shows.
     */
    private List<ProjectGetTimeInfo.ResultsBean> results;
    private int position;
    private ProjectGetTimeInfo projectGetTimeInfo;
    private String project_Id;
    /**
     * Row currently being edited: set by a row's area, start or end click before the picker or
     * calendar opens, and read when the result comes back, so one row is edited at a time.
     */
    private ProjectGetTimeInfo.ResultsBean resultsBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_add_project_time);
        bind = ButterKnife.bind(this);

        setTitle("新增城市");
        setRight("完成",0);
        Intent intent=getIntent();
        project_Id = intent.getStringExtra("project_Id");
        initData();
    }

    private void initData() {
        // The dialog is dismissed in both callbacks, whether the request fails or succeeds.
        showDialog(this);
        Map<String,String> obj=new HashMap<>();
        obj.put("uid",uid);
        obj.put("project_id",project_Id);
        // place_time here matches the form field name used when submitting the rows.
        obj.put("key","place_time");
        OkhttpUtils.getInstance().doPost("http://api.example/Project_dock/get_msg", obj, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                dismissDialog();

            }

            @Override
            public void requestSuccess(String result) throws Exception {
                dismissDialog();
                Gson gson=new Gson();
                // A parse error propagates out of requestSuccess, which declares throws Exception.
                projectGetTimeInfo = gson.fromJson(result, ProjectGetTimeInfo.class);
                results = projectGetTimeInfo.getResults();
                initView();
            }
        });
    }

    /**
     * Runs only after the load succeeds; creating the adapter here is what enables the add-city
     * click and the Done button.
     */
    private void initView() {
        adapter = new MyAdapter();
        lvListview.setAdapter(adapter);
        rightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addData();
            }
        });

        // An empty list gets one blank row so the user has an entry to fill; blanks use empty
        // strings because getView and addData test against "".
        if(results.size()<1){
            ProjectGetTimeInfo.ResultsBean resultsBean = new ProjectGetTimeInfo.ResultsBean();
            resultsBean.setPlace("");
            resultsBean.setStart_time("");
            resultsBean.setEnd_time("");
            results.add(results.size(),resultsBean);

            adapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.ll_add_city)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_add_city:
                // Before the load finishes there is no adapter or list, so the click is ignored.
                if (adapter == null) {
                    break;
                }
                // Append a blank row; its empty strings keep the layout's placeholder text and
                // make addData refuse to submit until it is filled.
                ProjectGetTimeInfo.ResultsBean resultsBean = new ProjectGetTimeInfo.ResultsBean();
                resultsBean.setPlace("");
                resultsBean.setStart_time("");
                resultsBean.setEnd_time("");
                results.add(results.size(),resultsBean);

                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }

    /**
     * Adapter over results; every row reads and writes the activity's list and the shared
     * resultsBean field.
     */
    public class MyAdapter extends BaseAdapter {

        private TextView tvArea;
        private LinearLayout llTimeAndArea;
        private TextView tvTimeAndArea;
        private TextView tvStartTime;
        private TextView tvEndTime;
        private ImageView delete;

        @Override
        public int getCount() {
            return results.size();
        }

        /**
         * Returns the position boxed as a Long, not the row bean.
         */
        @Override
        public Object getItem(int position) {
            return getItemId(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call and convertView is not reused, so each
            // refresh rebuilds every row with fresh listeners.
            View inflate = LayoutInflater.from(AddProjectTimeActivty.this).inflate(R.layout.project_city_listview_item, null);
            llTimeAndArea = (LinearLayout) inflate.findViewById(R.id.ll_time_and_area);
            tvArea = (TextView) inflate.findViewById(R.id.tv_area);
            tvTimeAndArea = (TextView) inflate.findViewById(R.id.tv_time_and_area);
            tvStartTime = (TextView) inflate.findViewById(R.id.tv_start_time);
            tvEndTime = (TextView) inflate.findViewById(R.id.tv_end_time);
            delete = (ImageView) inflate.findViewById(R.id.iv_delete);

            // Labels count from one and are recomputed on each rebuild, so deleting a row
            // renumbers the rows after it.
            tvTimeAndArea.setText("时间地点" + (position + 1));

            // Only non-empty values replace the placeholder text and switch the colour to black.
            if(!"".equals(results.get(position).getPlace())){
                tvArea.setText(results.get(position).getPlace());
                tvArea.setTextColor(getResources().getColor(R.color.umeng_black));
            }
            if(!"".equals(results.get(position).getEnd_time())){
                tvEndTime.setText(results.get(position).getEnd_time());
                tvEndTime.setTextColor(getResources().getColor(R.color.umeng_black));
            }
            if(!"".equals(results.get(position).getStart_time())){
                tvStartTime.setText(results.get(position).getStart_time());
                tvStartTime.setTextColor(getResources().getColor(R.color.umeng_black));
            }


            // Marks this row as the one being edited, then opens the city picker with the area
            // text view and the named province data file.
            tvArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resultsBean = results.get(position);
                    Log.e("addprojecttimeActivty", "onClick: ----------" + position);
                    ShowCityPickerView areaPickerView = new ShowCityPickerView(
                            AddProjectTimeActivty.this, tvArea, "province_data1.json");
                    areaPickerView.showCityPicker1();
                    Log.e("addprojecttimeActivty", "onClick: ----------" + tvArea.getText().toString()+results.get(position).getStart_time()+"---------"+results.get(position).getEnd_time() +"-----------"+position);
                }
            });

            // Attached after the text above is filled in, so building the row does not fire it;
            // later changes copy the area text into resultsBean and rebuild the list.
            tvArea.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    resultsBean.setPlace(tvArea.getText().toString());
                    notifyDataSetInvalidated();
                    Log.e("addprojecttimeActivty", "onClick: ----------" + tvArea.getText().toString()+results.get(position).getStart_time()+"---------"+results.get(position).getEnd_time() +"-----------"+position);
                }
            });

            // Start and end clicks mark this row and open the calendar screen; the request codes
            // are matched in onActivityResult, which writes the chosen date into the marked row.
            tvStartTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resultsBean = results.get(position);
                    Intent intent = new Intent(AddProjectTimeActivty.this,
                            CalendarActivity2.class);
                    intent.putExtra("type",7);
                    startActivityForResult(intent,777);
                }
            });

            tvEndTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resultsBean = results.get(position);
                    Intent intent2 = new Intent(AddProjectTimeActivty.this,
                            CalendarActivity2.class);
                    intent2.putExtra("type",8);
                    startActivityForResult(intent2,888);
                }
            });

            // Removes this row by its captured position and redraws; later rows shift up one
            // place.
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    results.remove(position);
                    notifyDataSetChanged();
                }
            });



            return inflate;
        }
    }

    /**
     * An empty list, or any row with an empty place, start or end, shows the fill-in message and
     * stops before anything is posted.
     */
    private void addData() {
        if(results.size()<1){
            NewToast.makeText(this,"请填写完整！",Toast.LENGTH_SHORT).show();
        }else {
            for (int i = 0; i < results.size(); i++) {
                if("".equals(results.get(i).getPlace()) || "".equals(results.get(i).getStart_time()) || "".equals(results.get(i).getEnd_time())){
                    NewToast.makeText(this,"请填写完整！",Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            showDialog(this);
            // The whole row list becomes one JSON array string, sent as the place_time form field.
            String json = new Gson().toJson(results).toString();
            Map<String,String> obj=new HashMap<>();
            obj.put("uid",uid);
            obj.put("project_id",project_Id);
            obj.put("place_time",json);
            OkhttpUtils.getInstance().doPost("http://api.example/Project_dock/submit", obj, new OkhttpUtils.DataCallBack() {
                @Override
                public void requestFailure(Request request, IOException e) {
                    dismissDialog();
                    NewToast.makeText(AddProjectTimeActivty.this,"提交数据失败！",Toast.LENGTH_SHORT).show();
                }

                @Override
                public void requestSuccess(String result) throws Exception {
                    dismissDialog();
                    Log.e("----------------------------------",result+"-----------------------------");
                    // Only status "0" counts as success: it returns result code 4 to the caller
                    // and closes. Any other status leaves the screen open with no message.
                    if ("0".equals(new JSONObject(result).getString("status"))) {
                        NewToast.makeText(AddProjectTimeActivty.this,"提交成功！",Toast.LENGTH_SHORT).show();
                        setResult(4);
                        finish();
                    }
                }
            });
        }
    }

    /**
     * For both request codes the calendar's pick is read from the startTime extra. Each case keeps
     * the text before the first space and turns every '-' into '.', the form stored in the beans
     * and compared against the row's other date.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 777:
                // A null data intent leaves the row unchanged.
                if (data != null){
                    // If the row already has an end date, the new start is stored only when its
                    // string comparison with that end date passes; otherwise a toast shows and the
                    // old value stays. With no end date yet, the start is stored directly.
                    if(!"".equals(resultsBean.getEnd_time())){
                        if(data.getStringExtra("startTime").split(" ")[0].replace("-",".").compareTo(resultsBean.getEnd_time())>0){
                            resultsBean.setStart_time(data.getStringExtra("startTime").split(" ")[0].replace("-","."));
                            adapter.notifyDataSetInvalidated();
                        }else {
                            NewToast.makeText(this,"截止时间不能大于举办时间！",Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        resultsBean.setStart_time(data.getStringExtra("startTime").split(" ")[0].replace("-","."));
                        adapter.notifyDataSetInvalidated();
                    }

                    Log.e("addprojecttimeActivty", "onClick: ----------" + results.get(position).getPlace() + results.get(position).getStart_time() + "---------" + results.get(position).getEnd_time());
                }
                break;
            case 888:
                if (data != null){
                    // Same rule for the end date, checked against the row's start date when one is
                    // set.
                    if(!"".equals(resultsBean.getStart_time())){
                        if(data.getStringExtra("startTime").split(" ")[0].replace("-",".").compareTo(resultsBean.getStart_time())<0){
                            resultsBean.setEnd_time(data.getStringExtra("startTime").split(" ")[0].replace("-","."));
                            adapter.notifyDataSetInvalidated();
                        }else {
                            NewToast.makeText(this,"截止时间不能大于举办时间！",Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        resultsBean.setEnd_time(data.getStringExtra("startTime").split(" ")[0].replace("-","."));
                        adapter.notifyDataSetInvalidated();
                    }

                }
                break;
        }
    }
    /**
     * Parses the leading date of strDate with a year-month-day pattern that ends in a space; this
     * ParsePosition overload returns null instead of throwing when the text does not match.
     */
    public static Date strToDateLong(String strDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd ");
        ParsePosition pos = new ParsePosition(0);
        Date strtodate = formatter.parse(strDate, pos);
        return strtodate;
    }
}
