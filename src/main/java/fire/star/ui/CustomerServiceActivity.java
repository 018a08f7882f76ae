/*
 * Collects an event booking request: the user picks an activity type from chips built from the
 * shared `show` list, then fills in name, content, date, city and an optional remark. Submitting
 * posts the form to the server and immediately opens a chat session screen that carries the same
 * fields. The date comes back from a calendar screen under request code 999. The city is written
 * into its field by a picker. The chips share one selection state: tapping a chip deselects the
 * others and stores its text in `type`, which submission requires.
 */
package fire.star.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import chat.icloudsoft.userwebchatlib.data.bean.PropertyBean;
import chat.icloudsoft.userwebchatlib.ui.activity.SessionDetailsActivity;

import com.google.gson.Gson;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.CServiceBean;
import fire.star.entity.singerDetailResult;
import fire.star.ui.singer.MainStarDetailActivity;
import fire.star.util.OkhttpUtils;
import fire.star.util.ShowCityPickerView;
import fire.star.view.FlowLayout;
import fire.star.view.NewToast;
import fire.star.view.calendar.CalendarActivity2;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class CustomerServiceActivity extends BaseActivity {
    /**
     * Container for the type chips; each chip is added with its list index as its tag.
     */
    FlowLayout flowLayout;
    private EditText editText1, editText2;
    TextView editText3, editText4;
    private EditText  editText5;
    private TextView label;
    /**
     * Text of the selected chip; it stays null until a chip is tapped, and submission is refused
     * while it is null or empty.
     */
    private String type;
    /**
     * Chips in index order; each chip's view id is set to its index so the click handler can tell
     * which one was tapped.
     */
    private List<TextView> tvs;
    private List<singerDetailResult.ResultsBean.ShowBean> show;
    /**
     * Sent to the calendar screen as its data extra; it starts empty and nothing in this class
     * adds to it.
     */
    private List<String> orderDates = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customerservice);
        flowLayout = findViewById(R.id.main_detail_popupwindow_activity_type);
        label = findViewById(R.id.label);
        editText1 = findViewById(R.id.edit_name);
        editText2 = findViewById(R.id.edit_content);
        editText3 = findViewById(R.id.edit_time);
        editText4 = findViewById(R.id.edit_city);
        editText5 = findViewById(R.id.edit_liuyan);

        editText3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The calendar gets mode 9, the date list and the current text as the
                // preselection; the chosen date returns through onActivityResult under request
                // 999.
                Intent intent = new Intent(CustomerServiceActivity.this, CalendarActivity2.class);
                intent.putExtra("type", 9);
                intent.putExtra("data", (Serializable) orderDates);
                intent.putExtra("select", editText3.getText().toString());

                startActivityForResult(intent, 999);
            }
        });

        editText4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("test", "onClick: 点击了活动地点");
                // The picker is given the city field and a data file name, and it fills in the
                // chosen city.
                ShowCityPickerView cityPicker = new ShowCityPickerView(CustomerServiceActivity.this,editText4, "province_data.json");
                cityPicker.showCityPicker();
            }
        });
        //设置活动类型
        show= MainStarDetailActivity.show2;
        initData();

        findViewById(R.id.main_detail_popupwindow_setup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remark (editText5) is the only optional input; every other field and a chip
                // choice must be non-empty.
                if (!editText1.getText().toString().equals("")&&!editText2.getText().toString().equals("")
                &&!editText3.getText().toString().equals("")&&!editText4.getText().toString().equals("")&&type != null&&!type.equals("")) {
                    // The post is asynchronous, so the chat screen opens without waiting; a failed
                    // post only shows a toast.
                    postData();

                    //与客户聊天界面
                    List<PropertyBean> list = new ArrayList<>();
                    PropertyBean mPropertyBean = new PropertyBean();//创建实体信息，在此实例化
                    mPropertyBean.key = "hell";
                    mPropertyBean.value = "hello";
                    PropertyBean mPropertyBean2 = new PropertyBean();//创建实体信息，在此实例化
                    mPropertyBean2.key = "haoma";
                    mPropertyBean2.value = "https://www.baidu.com/";

                    list.add(mPropertyBean);
                    list.add(mPropertyBean2);

                    // Gson serialises the two key/value beans as a JSON array, passed to the chat
                    // screen as its params extra.
                    String params = new Gson().toJson(list);

                    Intent intent2 = new Intent(CustomerServiceActivity.this, SessionDetailsActivity.class);
                    intent2.putExtra("params", params);//个人自定义信息
                    intent2.putExtra("hostNum", "YOUR_HOST_NUM");//客户方编号
                    intent2.putExtra("custId", uid);//客户方用户编号
                    intent2.putExtra("imUserNick", "im_user");//IM注册的用户名编号
                    intent2.putExtra("MessageFlag", "1");
                    intent2.putExtra("ac_name", ""+editText1.getText().toString());
                    intent2.putExtra("ac_content", ""+editText2.getText().toString());
                    intent2.putExtra("ac_time", ""+editText3.getText().toString());
                    intent2.putExtra("ac_city", ""+editText4.getText().toString());
                    intent2.putExtra("ac_type", ""+type);
                    intent2.putExtra("ac_mark", ""+editText5.getText().toString());
                    intent2.putExtra("strIMUserheadimgurl", "http://203.0.113.10:7006/UF/customavatars/000/00/35/73_avatar_middle.jpg");//客户方用户头像地址
                    startActivity(intent2);
                } else {
                    NewToast.makeText(CustomerServiceActivity.this, "请填写完整信息！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled calendar that returns no intent leaves the date unchanged; a result without
        // a startTime extra clears it.
        if (requestCode == 999 && data != null) {
            editText3.setText(data.getStringExtra("startTime"));
        }
    }

    private void initData() {
        // First pass builds one chip per entry, with 40 px left and bottom margins and the
        // selector background that shows the selected state.
        for (int i = 0; i < show.size(); i++) {
            TextView textView = new TextView(this);
            textView.setText(show.get(i).getType());
            //设置大小(wrap-content(自适应))
            RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            //设置边距
            lps.setMargins(40, 0, 0, 40);// 分别是四边。
            textView.setLayoutParams(lps);
            textView.setPadding(20,10,20,10);
            //设置字的居中显示
            textView.setGravity(Gravity.CENTER);
            // The boxed index is the tag; findViewWithTag compares with equals, so the second
            // loop's Integer i finds this chip.
            textView.setTag(i);
            //设置背景
            textView.setBackgroundResource(R.drawable.main_popupwindow_detail_rbselector);
            flowLayout.addView(textView);
        }
        // Second pass registers the chips in order and wires their click handlers; with an empty
        // list neither loop runs and no type can ever be chosen.
        tvs = new ArrayList<>();
        for (int i = 0; i < show.size(); i++) {
            // The chip is looked up by tag inside the flow layout, then its view id is replaced by
            // its index.
            final TextView te = (TextView) findViewById(R.id.main_detail_popupwindow_activity_type).findViewWithTag(i);
            te.setId(i);
            tvs.add(te);
            final int finalI = i;
            // The label starts with the first entry's label, unless that label is empty.
            if (i == 0 && !"".equals(show.get(0).getLabel())) {
                label.setText(show.get(0).getLabel());
            }
            te.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("test", "onClick: " + tvs.size());
                    // Example: tapping the chip at index 2 selects tvs[2], sets type to its text
                    // and deselects every other chip.
                    for (int j = 0; j < tvs.size(); j++) {
                        Log.d("test", "onClick: teid==" + tvs.get(j).getId() + "final==" + finalI);
                        if (tvs.get(j).getId() != finalI) {
                            tvs.get(j).setSelected(false);
                        } else {
                            tvs.get(j).setSelected(true);
                            type = te.getText().toString();
                        }
                        // Matches by text, so the label also updates for another chip whose text
                        // equals the tapped entry's type; an empty label leaves the previous one
                        // shown.
                        if (tvs.get(j).getText().toString().equals(show.get(finalI).getType())) {
                            "".equals(show.get(finalI).getPrice());
                            if (!"".equals(show.get(finalI).getLabel())) {
                                label.setText(show.get(finalI).getLabel());
                            }
                        }
                    }
                }
            });
        }
    }

    public void getData() {
        // Requests the saved form for uid and fills the five text fields from the parsed response;
        // a network failure only shows a toast.
        Map<String, Object> map = new HashMap<>();
        map.put("id", uid);
        OkhttpUtils.getInstance().doGet("http://api.example/CService/details", map, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                NewToast.makeText(CustomerServiceActivity.this, "网络断开连接", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                // The response is parsed into CServiceBean, and each field is read from its
                // results object.
                CServiceBean bean = new Gson().fromJson(result, CServiceBean.class);
                editText1.setText(bean.getResults().getAc_name());
                editText2.setText(bean.getResults().getAc_content());
                editText3.setText(bean.getResults().getAc_time());
                editText4.setText(bean.getResults().getAc_city());
                editText5.setText(bean.getResults().getAc_mark());

            }
        });
    }

    public void postData() {
        // Sends the same fields that the chat screen receives; the "" + concatenation turns a null
        // type into "null", but the submit check rules that out for the shown caller.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("ac_name", ""+editText1.getText().toString());
        map.put("ac_content", ""+editText2.getText().toString());
        map.put("ac_time", ""+editText3.getText().toString());
        map.put("ac_city", ""+editText4.getText().toString());
        map.put("ac_type", ""+type);
        map.put("ac_mark", ""+editText5.getText().toString());
        // The callbacks only show toasts; the form keeps its contents whether the post succeeds or
        // fails.
        OkhttpUtils.getInstance().doPost("http://api.example/CService/api_create", map, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                NewToast.makeText(CustomerServiceActivity.this, "提交失败，请检查网络！", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void requestSuccess(String result) throws Exception {
                NewToast.makeText(CustomerServiceActivity.this, "提交成功！", Toast.LENGTH_SHORT).show();

            }
        });
    }

}
