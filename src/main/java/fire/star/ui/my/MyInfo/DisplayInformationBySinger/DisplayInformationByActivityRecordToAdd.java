/*
 * Lets the user pick an activity date from a three-level year/month/day picker, type a site, and
 * post both to the server for the singer uid passed in the intent. initPicker builds parallel
 * year, month and day lists whose indices match the picker's three options, and a selection is
 * written to dateTextView as year-month-day without zero padding. submitActivity checks both
 * fields, posts a form body on a worker thread and passes the server reply to messageHandler as
 * message 172. It then closes the screen half a second later, so the list screen fetches again on
 * return.
 */
package fire.star.ui.my.MyInfo.DisplayInformationBySinger;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.singertoaddactivitybymessage.AddActivityByRequest;
import fire.star.util.HttpUtil2;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DisplayInformationByActivityRecordToAdd extends BaseActivity implements View.OnClickListener {

    private TextView titleTextView;
    private TextView hintTextView;
    private TextView dateTextView;
    private EditText siteEditText;
    private String singerUid;
    ArrayList<Integer> dayList;
    private OptionsPickerView pickerView;
    private ArrayList<Integer> yearList = new ArrayList<>();
    private ArrayList<Integer> monthList;
    /**
     * Options are nested parallel lists: yearDayLists.get(y).get(m) holds the days for
     * yearList.get(y) and monthsByYear.get(y).get(m).
     */
    private ArrayList<ArrayList<Integer>> monthsByYear = new ArrayList<>();
    ArrayList<List<Integer>> monthDayLists;
    ArrayList<List<List<Integer>>> yearDayLists = new ArrayList<>();
    /**
     * Runs on the main thread and shows a toast only for the duplicate-day reply; other replies
     * pass silently before the screen finishes.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 172:
                    AddActivityByRequest request = (AddActivityByRequest) msg.obj;
                    String info = request.getMsg();

                    Log.d("test", "handleMessage:----" + info);

                    if ("无需重复添加当日活动".equals(info)) {
                        Toast.makeText(DisplayInformationByActivityRecordToAdd.this, "无需重复添加当日活动", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };
    private String activityTime;
    private String activitySite;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.display_information_by_activity_record_to_add_layout);
        setTitleText("添加活动记录");
        setRightText("完成", 0);
        rightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitActivity();
            }
        });

        // The key matches what the list screen puts, and the uid is appended to the POST URL.
        singerUid = getIntent().getStringExtra("listSingerUid");

        bindViews();
        initPicker();
    }

    public void submitActivity() {
        activityTime = dateTextView.getText().toString().trim();
        activitySite = siteEditText.getText().toString().trim();
        // The date is checked first, so with both fields empty only the date prompt shows; nothing
        // is sent until both are non-empty after trimming.
        if (activityTime.isEmpty()) {
            Toast.makeText(this, "请填写活动日期", Toast.LENGTH_SHORT).show();
        } else if (activitySite.isEmpty()) {
            Toast.makeText(this, "请填写活动信息", Toast.LENGTH_SHORT).show();
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Map<String, String> params = new HashMap<>();
                        params.put("activity_time", activityTime);
                        params.put("activity_site", activitySite);

                        StringBuffer sb = new StringBuffer();
                        // Encodes each value as UTF-8 form data and joins the pairs with '&', then
                        // deletes the trailing separator.
                        if (params != null && !params.isEmpty()) {
                            for (Map.Entry<String, String> entry : params.entrySet()) {
                                sb.append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8")).append('&');
                            }
                            sb.deleteCharAt(sb.length() - 1);
                        }

                        byte[] data = sb.toString().getBytes();
                        URL url = new URL("http://203.0.113.10:88/api/activipy?uid=" + singerUid);
                        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                        conn.setRequestMethod("POST");
                        conn.setUseCaches(false);
                        conn.setDoInput(true);
                        conn.setDoOutput(true);
                        conn.setRequestProperty("Charset", "UTF-8");
                        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        conn.setRequestProperty("Content-Length", String.valueOf(data.length));
                        conn.setRequestProperty("Connection", "Keep-Alive");
                        OutputStream os = conn.getOutputStream();
                        os.write(data);
                        os.flush();
                        os.close();

                        // On 200 the reply goes to the handler and the finish is queued 500 ms
                        // later on the same handler, so the toast appears before the screen
                        // closes; any other code leaves the screen open with no message.
                        if (conn.getResponseCode() == 200) {
                            InputStream is = conn.getInputStream();
                            String json = HttpUtil2.readString(is);
                            Gson gson = new Gson();
                            AddActivityByRequest request =
                                    gson.fromJson(json, AddActivityByRequest.class);
                            Message message = Message.obtain();
                            message.what = 172;
                            message.obj = request;
                            Log.d("test", "run:---" + request);
                            messageHandler.sendMessage(message);
                            messageHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    DisplayInformationByActivityRecordToAdd.this.finish();
                                }
                            }, 500);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // The failure toast is posted to the main thread rather than shown from
                        // the worker thread.
                        messageHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(DisplayInformationByActivityRecordToAdd.this, "提交失败，请稍后重试", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }).start();
        }
    }

    private void initPicker() {

        pickerView = new OptionsPickerView<>(this);
        // 选项1
        for (int i = 2010; i <= 2030; i++) {
            yearList.add(i);
            // 选项2
            monthList = new ArrayList<>();
            // 总的选项3
            monthDayLists = new ArrayList<>();
            for (int j = 1; j <= 12; j++) {
                monthList.add(j);
                // 选项3
                dayList = new ArrayList<>();

                for (int m = 1; m <= 31; m++) {
                    dayList.add(m);
                }
                monthDayLists.add(dayList);
            }
            yearDayLists.add(monthDayLists);
            monthsByYear.add(monthList);
        }

        // 三级选择泄剂
        pickerView.setPicker(yearList, monthsByYear, yearDayLists, true);

        // None of the three wheels wraps around.
        pickerView.setCyclic(false, false, false);

        // 设置默认选中的日期
        pickerView.setSelectOptions(0, 0, 0);

        pickerView.b(true);

        // 设置选中的监听器
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                // Maps the three indices back through the parallel lists; for example (10, 4, 2)
                // gives "2020-5-3".
                String timeDate = yearList.get(options1) + "-" + monthsByYear.get(options1).get(options2) + "-" + yearDayLists.get(options1).get(options2).get(options3);
                dateTextView.setText(timeDate);
            }
        });
        pickerView.setTitle("请选择日期");
    }

    private void bindViews() {
        dateTextView = (TextView) findViewById(R.id.activity_record_add_time_tv);
        dateTextView.setOnClickListener(this);
        siteEditText = (EditText) findViewById(R.id.activity_record_add_name_et);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_record_add_time_tv:
                // Hiding the keyboard first keeps it from covering the picker.
                hideKeyboard();
                pickerView.show();
                break;
            default:
                break;
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only hides the keyboard when the input method is active and a focused view has a window
        // token.
        if (imm.isActive() && getCurrentFocus() != null) { // 获取焦点
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    // 屏幕点击事件 (这里是隐藏输入法)
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While a view has focus, a touch only hides the soft keyboard and returns that result
        // instead of passing the event on.
        if (getCurrentFocus() != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            return manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }
}
