/*
 * Collects a booking-demand form and posts it to a remote endpoint. onCreate reads uid, type and
 * name from the "user_info" preferences, binds the views and builds the category picker. The site,
 * time and category fields are filled by an address picker, by a calendar activity that answers
 * through onActivityResult, and by an options picker. On submit, collectForm reads every field
 * into formValues in a fixed order, submitDemand checks the required fields and the phone format,
 * and fillParamKeys supplies the matching parameter names so the two lists are paired by index
 * into the POST parameters. A loading dialog blocks input while the request runs, and a success
 * reply shows a confirmation that closes the activity.
 */
package fire.star.ui.main.stardetail;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.demand.DemandRequest;
import fire.star.util.AddressPicker;
import fire.star.util.PhoneUtil;
import fire.star.util.ConfirmDialog;
import fire.star.util.HttpUtil;
import fire.star.util.LoadingDialog2;
import fire.star.view.calendar.CalendarActivity2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DemandSubmitActivity extends BaseActivity implements View.OnClickListener {

    private TextView siteView;
    private TextView startTimeView;
    private TextView endTimeView;
    private TextView categoryView;
    private Button submitButton;

    private EditText nameInput;
    private EditText linkmanInput;
    private EditText wechatInput;
    private EditText singerInput;
    private EditText activityNameInput;
    private EditText contentInput;
    private EditText minMoneyInput;
    private EditText maxMoneyInput;
    private EditText remarkInput;
    private RadioGroup sceneGroup;
    private RadioButton indoorRadio;
    private RadioButton outdoorRadio;

    private String userName;
    private String userType;
    private String uid;

    private String nameText;
    private String linkmanText;
    private String wechatText;
    private String singerText;
    private String activityNameText;

    private String activitySite;
    private String activityScene;
    private String startTime;
    private String endTime;
    private String category;
    private String content;
    private String minMoney;
    private String maxMoney;
    private String remarks;

    /**
     * paramKeys and formValues are parallel lists: entry i of paramKeys names entry i of
     * formValues, so both must be filled in the same order and hold 14 entries each.
     */
    private List<String> paramKeys = new ArrayList<>();
    private List<String> formValues = new ArrayList<>();

    private OptionsPickerView categoryPicker;
    private OptionsPickerView timePicker;

    /**
     * Backs the single column of the category picker; the picker's first index selects from it.
     */
    private ArrayList<String> categories = new ArrayList<>();
    /**
     * hours and minutes back the time picker, with minutes holding one minute list for each hour.
     */
    private ArrayList<String> hours = new ArrayList<>();
    private ArrayList<ArrayList<String>> minutes = new ArrayList<>();
    private List<Long> timestamps = new ArrayList<>();
    private List<Date> dates = new ArrayList<>();

    /**
     * Created anew on every submission and dismissed when the reply arrives, either by the HTTP
     * callback or by the handler.
     */
    private LoadingDialog2 loadingDialog;

    // 处理提交结果消息（what == 195）
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // For case 195, message.obj must be a DemandRequest. Here success is judged by
            // comparing its msg text with the server's success message, while the HTTP callback
            // below checks status == 1 instead.
            switch (message.what) {
                case 195: {
                    DemandRequest request = (DemandRequest) message.obj;
                    String msg = request.getMsg();
                    Log.d("test", request.getResults().toString());
                    // The dialog is dismissed before any confirmation is shown, so the two never
                    // overlap.
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    if (msg.equals("需求提交成功")) {
                        final ConfirmDialog dialog = new ConfirmDialog(DemandSubmitActivity.this, "提示", "您已提交成功，客服人员将尽快与您联系，请耐心等候！", "确定");
                        dialog.show();
                        dialog.setOnConfirmListener(new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                dialog.dismiss();
                                finish();
                            }
                        });
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_demand_submit);
        setTitleText("需求提交");

        // Missing preferences yield empty strings, so uid may be "" and is then sent as an empty
        // query value.
        SharedPreferences sharedPreferences = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        uid = sharedPreferences.getString("uid", "");
        Log.d("test", "获取登录账号的uid" + uid);
        userType = sharedPreferences.getString("type", "");
        Log.d("test", "获取登录账号的类型"+userType);
        userName = sharedPreferences.getString("name", "");
        Log.d("test",userName);


        // bindViews must run after userName is read, because it pre-fills the linkman field with
        // that name.
        bindViews();
        // The picker must exist before any click, since tapping the category field calls
        // categoryPicker.show() directly.
        initCategoryPicker();
    }


    private void bindViews() {
        siteView = (TextView) findViewById(R.id.demand_submit_site);
        siteView.setOnClickListener(this);

        startTimeView = (TextView) findViewById(R.id.demand_submit_time);
        startTimeView.setOnClickListener(this);
        endTimeView = (TextView) findViewById(R.id.demand_submit_old_time);
        endTimeView.setOnClickListener(this);

        categoryView = (TextView) findViewById(R.id.demand_submit_type);
        categoryView.setOnClickListener(this);

        submitButton = (Button) findViewById(R.id.demand_submit_button);
        submitButton.setOnClickListener(this);

        minMoneyInput = (EditText) findViewById(R.id.demand_submit_min_money);
        maxMoneyInput = (EditText) findViewById(R.id.demand_submit_max_money);

        nameInput = (EditText) findViewById(R.id.demand_submit_name);
        linkmanInput = (EditText) findViewById(R.id.demand_submit_linkman);
        // The linkman field starts with the stored user name, but submitDemand later requires this
        // field to be a valid phone number.
        linkmanInput.setText(userName);
        wechatInput = (EditText) findViewById(R.id.demand_submit_wechat);
        singerInput = (EditText) findViewById(R.id.demand_submit_singer);
        activityNameInput = (EditText) findViewById(R.id.demand_submit_activity_name);
        contentInput = (EditText) findViewById(R.id.demand_submit_content);
        indoorRadio = (RadioButton) findViewById(R.id.demand_submit_select_indoor);
        outdoorRadio = (RadioButton) findViewById(R.id.demand_submit_select_outdoor);

        remarkInput = (EditText) findViewById(R.id.demand_submit_remark);
    }

    /**
     * The order must match the order in which collectForm adds values. For example, formValues
     * index 1 holds the linkman text, and it is sent under "phone".
     */
    private void fillParamKeys() {
        paramKeys.clear();
        paramKeys.add("name");
        paramKeys.add("phone");
        paramKeys.add("wechat");
        paramKeys.add("superstar");
        paramKeys.add("activity_name");
        paramKeys.add("activity_site");
        paramKeys.add("start_time");
        paramKeys.add("end_time");
        paramKeys.add("activity_category");
        paramKeys.add("activity_content");
        paramKeys.add("cativity_csene");
        paramKeys.add("capital_min");
        paramKeys.add("capital_max");
        paramKeys.add("remarks");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.demand_submit_site:
                // AddressPicker writes the chosen place into siteView. submitDemand rejects the
                // form while that field still reads "请填写活动地点".
                new AddressPicker(this, siteView, "province_data.json").show();
                break;
            case R.id.demand_submit_time:
                // Both time fields open the same calendar in mode 2. The request codes 214 and 215
                // only record which field was tapped, because onActivityResult fills both fields
                // either way.
                Intent startTimeIntent = new Intent(this,CalendarActivity2.class);
                startTimeIntent.putExtra("type",2);
                startActivityForResult(startTimeIntent,214);
                break;
            case R.id.demand_submit_old_time:
                Intent endTimeIntent = new Intent(this,CalendarActivity2.class);
                endTimeIntent.putExtra("type",2);
                startActivityForResult(endTimeIntent,215);
                break;
            case R.id.demand_submit_type:
                categoryPicker.show();
                break;
            case R.id.demand_submit_button:
                submitDemand();
                break;
        }
    }

    /**
     * Each step adds exactly one value per parameter, so formValues ends with 14 entries. When a
     * field is unset, an empty string keeps the count, as with the category placeholder. The
     * trimmed texts are also kept in fields for the checks in submitDemand.
     */
    private void collectForm() {
        formValues.clear();
        nameText = nameInput.getText().toString().trim();
        formValues.add(nameText);
        linkmanText = linkmanInput.getText().toString().trim();
        formValues.add(linkmanText);
        Log.d("test", linkmanText);
        wechatText = wechatInput.getText().toString().trim();
        formValues.add(wechatText);
        singerText = singerInput.getText().toString().trim();
        formValues.add(singerText);
        activityNameText = activityNameInput.getText().toString().trim();
        formValues.add(activityNameText);
        activitySite = siteView.getText().toString().trim();
        formValues.add(activitySite);
        startTime = startTimeView.getText().toString().trim();
        formValues.add(startTime);
        endTime = endTimeView.getText().toString().trim();
        formValues.add(endTime);
        category = categoryView.getText().toString().trim();
        // The placeholder text means no category was picked, so an empty value is sent in its
        // slot.
        if(category.equals("请选择活动类别"))
        {
            formValues.add("");
        }else {
            formValues.add(category);
        }

        content = contentInput.getText().toString().trim();
        formValues.add(content);
        // The scene slot takes "室内" or "室外", depending on which radio button is checked.
        if (indoorRadio.isChecked()) {
            formValues.add("室内");
        }
        if (outdoorRadio.isChecked()) {
            formValues.add("室外");
        }
        // 未选择场地时占位，保持与参数名一一对应
        if (!indoorRadio.isChecked() && !outdoorRadio.isChecked()) {
            formValues.add("");
        }
        minMoney = minMoneyInput.getText().toString().trim();
        formValues.add(minMoney);
        maxMoney = maxMoneyInput.getText().toString().trim();
        formValues.add(maxMoney);
        remarks = remarkInput.getText().toString().trim();
        formValues.add(remarks);
    }

    /**
     * Required fields are name, linkman, singer, activity name, site, start time, end time,
     * category and both money bounds. WeChat, content, scene and remarks may stay empty and are
     * sent as "".
     */
    private void submitDemand() {
        collectForm();
        if ( "".equals(nameText) || "".equals(linkmanText)||"".equals(singerText)||"".equals(activityNameText)||activitySite.equals("请填写活动地点")||startTime.equals("")
                ||endTime.equals("")||category.equals("请选择活动类别")||"".equals(minMoney)||"".equals(maxMoney)) {

            final ConfirmDialog dialog = new ConfirmDialog(this, "提示", "您还有信息没有填写，请确认填写后再提交，如有额外信息请在备注中填写。", "确定");
            dialog.show();
            dialog.setOnConfirmListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    dialog.dismiss();
                }
            });
        } else {
            //验证手机号码正则

            if(!PhoneUtil.isPhoneNumber(linkmanInput.getText().toString())){
                // Reached when PhoneUtil rejects the linkman text. The check uses the untrimmed
                // text, while the value sent is the trimmed copy.
                Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            }else {

                // The dialog cannot be cancelled by back or by an outside touch, so the form
                // cannot be submitted twice while the request runs.
                loadingDialog = new LoadingDialog2(this, R.layout.view_tips_loading_by_no_button);
                loadingDialog.setCancelable(false);
                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.show();

                fillParamKeys();
                Log.d("test", "params=" + uid);
                Map<String, String> params = new HashMap<String, String>();
                // The loop runs over formValues and looks up the key at the same index. For
                // example, i = 10 pairs "cativity_csene" with the scene value, and i = 11 pairs
                // "capital_min" with the minimum money.
                for (int i = 0; i < formValues.size(); i++) {
                    params.put(paramKeys.get(i), formValues.get(i));
                    Log.d("test", "paramsKeys=" + paramKeys.get(i));
                    Log.d("test", "params=" + formValues.get(i));
                }
                // uid travels unencoded in the query string, while the form values travel in the
                // POST parameters.
                HttpUtil.post("http://www.starbooking.example/Project/demand_sub?uid=" + uid, params, new HttpUtil.HttpCallback() {
                    @Override
                    public void onSuccess(String content) {
                        Gson gson = new Gson();
                        DemandRequest request = gson.fromJson(content, DemandRequest.class);
                        int status = request.getStatus();
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // Only status 1 shows the confirmation. Any other status just removes the
                        // loading dialog without a message.
                        if (status == 1) {

                            final ConfirmDialog dialog = new ConfirmDialog(DemandSubmitActivity.this, "提示", "您已提交成功，客服人员将尽快与您联系，请耐心等候！", "确定");
                            dialog.show();

                            dialog.setOnConfirmListener(new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    dialog.dismiss();
                                    finish();
                                }
                            });

                        }
                    }

                    @Override
                    public void onFailure(String content, Exception error) {
                        // On failure the loading dialog is removed and a toast is shown, leaving
                        // the form as it was so the user can retry.
                        loadingDialog.dismiss();
                        Log.d("test", "onFailure: " + error);
                        Toast.makeText(DemandSubmitActivity.this, "数据请求失败！", Toast.LENGTH_SHORT).show();
                    }

                });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored. A null data intent, such as when the calendar is closed without a
        // choice, leaves both time fields unchanged.
        switch (requestCode) {
            case 214:
                if (data!=null)
                {
                    startTimeView.setText(data.getStringExtra("startTime"));
                    endTimeView.setText(data.getStringExtra("endTime"));

                }

                break;
            case 215:
                if (data!=null)
                {
                    startTimeView.setText(data.getStringExtra("startTime"));
                    endTimeView.setText(data.getStringExtra("endTime"));

                }

                break;
        }

    }
    /**
     * Builds an hour and minute picker whose choice is written as date + " HH:mm". Type 1 edits
     * the start time and any other type edits the end time. For example, options1 = 9 and options2
     * = 5 give "09:05". The new value is checked against the other field before it is written.
     */
    private void initTimePicker (final String date, final int type){
        timePicker = new OptionsPickerView<>(this);
        // Hours are zero-padded to two digits, so 0 to 9 become "00" to "09" and 10 to 23 stay as
        // they are.
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hours.add("0" + i);
            } else {
                hours.add(("" + i).trim());
            }
        }
        ArrayList<String> minute = new ArrayList<>();
        for (int j = 0; j < 60; j++) {
            if (j < 10) {
                minute.add("0" + j);
            } else {
                minute.add(("" + j).trim());
            }
        }
        // Every hour row shares the same 60-entry minute list, giving 24 × 60 choices.
        for (int i = 0; i < 24; i++) {
            this.minutes.add(minute);
        }

        timePicker.setPicker(hours, this.minutes, null, true);
        timePicker.setCyclic(false, false, false);
        // The picker opens at 00:00.
        timePicker.setSelectOptions(0, 00, 0);

        timePicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                String mHour = hours.get(options1);
                String mMinite = minutes.get(options1).get(options2);
                String time = mHour + ":" + mMinite;
                // The start branch acts only when the end field does not show its placeholder
                // text, and the end branch acts only when the start field does not show its own
                // placeholder.
                if (type == 1) {
                    if (!endTimeView.getText().equals("请选择结束时间")) {
                        try {
                            // timeDate stays 0 when the end field is empty, and 0 turns off the
                            // comparison, so any start time is accepted.
                            long timeDate = (long) 0;
                            if (endTimeView.getText().length() > 0) {
                                // The field holds a date followed by "HH:mm", so appending ":00"
                                // supplies the seconds that the pattern expects.
                                timeDate = parseToMillis(endTimeView.getText().toString() + ":00", "yyyy-MM-dd HH:mm:ss");
                            }
                            long thisTime = parseToMillis(date + " " + time + ":00", "yyyy-MM-dd HH:mm:ss");
                            if (thisTime > timeDate && timeDate != 0) {
                                Toast.makeText(DemandSubmitActivity.this, "到场时间必须小于结束时间", Toast.LENGTH_SHORT).show();
                            } else {
                                startTimeView.setText(date + " " + time);
                                startTimeView.setTextColor(getResources().getColor(R.color.dark));
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                } else {
                    if (!startTimeView.getText().toString().equals("请选择开始时间")) {
                        try {
                            long timeDate = (long) 0;
                            long thisTime;
                            if (startTimeView.getText().length() > 0) {
                                timeDate = parseToMillis(startTimeView.getText().toString() + ":00", "yyyy-MM-dd HH:mm:ss");
                            }
                            thisTime = parseToMillis(date + " " + time + ":00", "yyyy-MM-dd HH:mm:ss");
                            // Only a strictly earlier end time is rejected; an end equal to the
                            // start is accepted, just as a start equal to the end is.
                            if (thisTime < timeDate) {
                                Toast.makeText(DemandSubmitActivity.this, "结束时间必须大于到场时间", Toast.LENGTH_SHORT).show();
                            } else {
                                endTimeView.setText(date + " " + time);
                                endTimeView.setTextColor(getResources().getColor(R.color.dark));
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        timePicker.setTitle("请选择时间");
    }

    /**
     * Returns 0 only if parseDate returns null. Text that does not match the pattern throws
     * ParseException, which the picker callbacks catch and log.
     */
    public static long parseToMillis (String dateString, String format) throws ParseException {
        Date date = parseDate(dateString, format);
        if (date == null) {
            return 0;
        } else {
            return toMillis(date);
        }
    }

    public static Date parseDate (String dateString, String format) throws ParseException {
        // A new formatter is made for each call with the default locale and time zone. Both values
        // being compared are parsed the same way, so their order is consistent.
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.parse(dateString);
    }

    public static long toMillis (Date date){
        return date.getTime();
    }

    private void initCategoryPicker() {
        categoryPicker = new OptionsPickerView<>(this);

        categories.add("商业演出");
        categories.add("演唱会");
        categories.add("婚礼庆典");
        categories.add("走秀剪彩");
        categories.add("广告代言");
        categories.add("嘉宾出席");
        categories.add("音乐节");
        categories.add("酒吧夜店");
        categories.add("VCR");
        categories.add("其他");

        // One column only; the second and third option lists are null.
        categoryPicker.setPicker(categories, null, null, true);
        categoryPicker.setCyclic(false, false, false);
        categoryPicker.setSelectOptions(0, 0, 0);

        categoryPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                // The chosen label becomes the submitted value, because collectForm reads
                // categoryView's text.
                String category = categories.get(options1);
                categoryView.setText(category);
                categoryView.setTextColor(getResources().getColor(R.color.dark));
            }
        });

        categoryPicker.setTitle("请选择活动类别");
    }


    // 设置沉浸式
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Setting uses OR and clearing uses AND with the complement, so the other window flags are
        // left intact.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    // 点击软键盘空白区域自动隐藏软键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a press outside the focused EditText the soft keyboard is hidden, and the event is
        // still dispatched normally afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            // The press is always passed on, so hiding the keyboard never swallows a tap on
            // another view.
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // For actions other than a press, the window's views get the event first, and the
        // activity's onTouchEvent runs only if none of them consumed it.
        return onTouchEvent(ev);
    }

    public boolean isTouchOutsideEditText(View v, MotionEvent event) {
        boolean result = false;
        // Returns false when nothing has focus or the focused view is not an EditText, so the
        // keyboard is then left alone.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            // 获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The bounds test is strict. For a field at left 40 with width 200, x = 100 counts as
            // inside, while x = 40 or x = 250 counts as outside.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                result = false;
            } else {
                result = true;
            }
        }
        return result;
    }

}
