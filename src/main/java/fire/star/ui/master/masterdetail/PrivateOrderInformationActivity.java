/*
 * Shows a booking form for a private class with a teacher, then hands the filled-in details to
 * MasterOrderActivity. onCreate reads the logged-in phone, the teacher's price record from the
 * Intent and a saved draft, binds the views, refills the form from the draft and wires the clicks,
 * in that order, because each step uses what the earlier ones loaded. Picking 10, 20 or 30 class
 * hours sets classHourType and recomputes the total as hours times the reservation amount. Back
 * stores the form as a draft in the "private_info" preferences, and submit checks the required
 * fields before starting the order screen with an ordered string list.
 */
package fire.star.ui.master.masterdetail;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;
import com.nostra13.universalimageloader.core.ImageLoader;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.masterdetail.masterDetailResult;
import fire.star.util.ImmersedStatusBarUtils;
import fire.star.util.ShowCityPickerView;
import fire.star.util.TextUtils;
import fire.star.view.NewToast;
import fire.star.view.XCRoundRectImageView;
import fire.star.view.calendar.CalendarActivity2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Handles every clickable view itself through onClick, switching on the view id.
 */
public class PrivateOrderInformationActivity extends BaseActivity implements View.OnClickListener {

    private ShowCityPickerView showCityPickerView;
    private SharedPreferences singer;
    /**
     * Price and teacher record read from the "price" extra; initView reads it with no null check,
     * so the launching screen must supply it.
     */
    private masterDetailResult.ResultsBean.IndexBean indexBean;
    private LinearLayout privateInformationBack;
    private XCRoundRectImageView privateClassImg;
    private TextView privateClassTeacherName;
    private TextView privateClassTeacherNameTitle;
    private TextView privateClassType;
    private TextView privateClassPrice;
    private TextView privateClassReservationAmountPrice;
    private EditText privateClassName;
    private EditText privateClassTel;
    private TextView privateClassHour1;
    private TextView privateClassHour2;
    private TextView privateClassHour3;
    private TextView privateClassAddress;
    private TextView privateClassTime;
    private EditText privateClassEt;
    private Button privateClassSubmit;
    private OptionsPickerView showChooseTimes;
    /**
     * Hour labels for the time picker. The list is filled on each call to showChooseTimePickerView
     * and never cleared, so entries pile up across calls.
     */
    private ArrayList<String> optionShowChooseTimes = new ArrayList<String>();
    private ArrayList<ArrayList<String>> optionShowChoose1 = new ArrayList<ArrayList<String>>();
    /**
     * Reservation amount per class hour, parsed in initView; every total is this times the chosen
     * hour count.
     */
    private double yuyuejin;
    /**
     * Login name from "user_info", used to prefill the phone field.
     */
    private String phone;
    /**
     * ClassName through remark hold the draft values. getSharedPreferences fills them when the
     * screen opens, and setdata refreshes them from the form before they are saved or checked.
     */
    private String ClassName;
    private String ClassTel;
    private String ClassAddress;
    private String ClassTime;
    private String remark;
    /**
     * Hour count as loaded from the draft or copied from classHourType by setdata; an empty string
     * counts as missing on submit.
     */
    private String HourType;
    private double keshi;
    /**
     * Hour count currently selected, one of "10", "20" or "30"; it starts as "30" so a choice
     * exists before any button is tapped.
     */
    private String classHourType = "30";
    private double zongjia;
    /**
     * Order details in fixed positions, rebuilt by setdata and passed to MasterOrderActivity as
     * the "info" extra.
     */
    private ArrayList<String> info=new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_order_information);
        ImmersedStatusBarUtils.initAfterSetContentView(this, findViewById(R.id.regist_toolbar));
        getLoginInfo();
        GetIntent();
        getSharedPreferences();
        initView();
        setSharedPreferences();
        initListener();
    }
    /**
     * Refills the form from the draft fields, so it must run after initView (views and yuyuejin
     * ready) and after getSharedPreferences (draft loaded). Any hour value other than "10" or
     * "20", including the empty default on a first visit, selects the 30-hour button.
     */
    private void setSharedPreferences() {
        privateClassName.setText(ClassName);
        if (HourType.equals("10")) {
            privateClassHour1.setTextColor(getResources().getColor(R.color.yellow));
            privateClassHour1.setBackgroundResource(R.drawable.master_filter_checked_shape);
            privateClassHour2.setTextColor(getResources().getColor(R.color.disable));
            privateClassHour2.setBackgroundResource(R.drawable.master_filter_unchecked_shape);
            privateClassHour3.setTextColor(getResources().getColor(R.color.disable));
            privateClassHour3.setBackgroundResource(R.drawable.master_filter_unchecked_shape);
            classHourType="10";
            keshi=Double.parseDouble(classHourType);
            zongjia=keshi*yuyuejin;
            // Appending "0" to the double's text gives two decimals for one-decimal results: with
            // yuyuejin 50.0, 10 × 50.0 = 500.0 is shown as "500.00".
            privateClassPrice.setText(zongjia+"0");
        }else if (HourType.equals("20")){
            privateClassHour1.setTextColor(getResources().getColor(R.color.disable));
            privateClassHour1.setBackgroundResource(R.drawable.master_filter_unchecked_shape);
            privateClassHour2.setTextColor(getResources().getColor(R.color.yellow));
            privateClassHour2.setBackgroundResource(R.drawable.master_filter_checked_shape);
            privateClassHour3.setTextColor(getResources().getColor(R.color.disable));
            privateClassHour3.setBackgroundResource(R.drawable.master_filter_unchecked_shape);
            classHourType="20";
            keshi=Double.parseDouble(classHourType);
            zongjia=keshi*yuyuejin;
            privateClassPrice.setText(zongjia+"0");
        }else {
            privateClassHour1.setTextColor(getResources().getColor(R.color.disable));
            privateClassHour1.setBackgroundResource(R.drawable.master_filter_unchecked_shape);
            privateClassHour2.setTextColor(getResources().getColor(R.color.disable));
            privateClassHour2.setBackgroundResource(R.drawable.master_filter_unchecked_shape);
            privateClassHour3.setTextColor(getResources().getColor(R.color.yellow));
            privateClassHour3.setBackgroundResource(R.drawable.master_filter_checked_shape);
            classHourType="30";
            keshi=Double.parseDouble(classHourType);
            zongjia=keshi*yuyuejin;
            privateClassPrice.setText(zongjia+"0");
        }
        privateClassAddress.setText(ClassAddress);
        // Adds a second watcher with the same rule as the one from initView, so after this both
        // run on every address change.
        privateClassAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The address is wiped and a prompt shown only while no hour count is selected.
                if (classHourType.length()<1){
                    NewToast.makeText(PrivateOrderInformationActivity.this,"请选择课时！", Toast.LENGTH_SHORT).show();
                    if (privateClassAddress.getText().toString().length()>0){
                        privateClassAddress.setText("");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        privateClassTime.setText(ClassTime);
        privateClassEt.setText(remark);
    }

    /**
     * Loads the saved draft; each key falls back to an empty string when nothing was stored.
     */
    private void getSharedPreferences() {
        singer = getSharedPreferences("private_info", MODE_PRIVATE);
        ClassName = singer.getString("private_ClassName", "");
        HourType = singer.getString("private_HourType", "");
        ClassAddress = singer.getString("private_ClassAddress", "");
        ClassTime = singer.getString("private_ClassTime", "");
        remark = singer.getString("private_remark", "");

    }
    /**
     * Logs every entry in "user_info" and keeps its "name" value as the phone number, or an empty
     * string if absent.
     */
    private void getLoginInfo() {
        SharedPreferences sp = getSharedPreferences("user_info", MODE_PRIVATE);
        Log.d("test", "登陆的信息是：" + sp.getAll());
        phone = sp.getString("name", "");
    }

    private void GetIntent() {
        Intent intent = getIntent();
        indexBean = (masterDetailResult.ResultsBean.IndexBean) intent.getSerializableExtra("price");
    }

    /**
     * Binds the views and fills the teacher header from indexBean. This needs indexBean and phone
     * to be loaded first.
     */
    private void initView() {
        privateInformationBack = (LinearLayout) findViewById(R.id.private_information_back);
        privateClassImg = (XCRoundRectImageView) findViewById(R.id.private_class_img);
        ImageLoader.getInstance().displayImage(indexBean.getImg(), privateClassImg);
        privateClassTeacherName = (TextView) findViewById(R.id.private_class_teacher_name);
        privateClassTeacherName.setText(indexBean.getTeacher());
        privateClassTeacherNameTitle = (TextView) findViewById(R.id.private_class_teacher_name_title);
        privateClassTeacherNameTitle.setText(indexBean.getTitle());
        privateClassType = (TextView) findViewById(R.id.private_class_type);
        privateClassType.setText("私人课");
        privateClassPrice = (TextView) findViewById(R.id.private_class_price);
        // Shows the base private price here; setSharedPreferences then overwrites this field with
        // the computed total.
        privateClassPrice.setText(indexBean.getPrivate_price());
        privateClassReservationAmountPrice = (TextView) findViewById(R.id.private_class_reservation_amount_price);
        privateClassReservationAmountPrice.setText(indexBean.getMake_private_price());
        // The reservation amount must be numeric text, otherwise Double.parseDouble throws and the
        // screen fails to open.
        yuyuejin = Double.parseDouble(privateClassReservationAmountPrice.getText().toString());
        privateClassName = (EditText) findViewById(R.id.private_class_name);
        privateClassTel = (EditText) findViewById(R.id.private_class_tel);
        privateClassTel.setText(phone);
        privateClassHour1 = (TextView) findViewById(R.id.private_class_hour1);
        privateClassHour2 = (TextView) findViewById(R.id.private_class_hour2);
        privateClassHour3 = (TextView) findViewById(R.id.private_class_hour3);
        privateClassAddress = (TextView) findViewById(R.id.private_class_address);
        // The city picker is built from the "beijing_data.json" asset and writes the chosen area
        // into the address view.
        showCityPickerView = new ShowCityPickerView(this, privateClassAddress, "beijing_data.json");
        privateClassAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (classHourType.length()<1){
                    NewToast.makeText(PrivateOrderInformationActivity.this,"请选择课时！", Toast.LENGTH_SHORT).show();
                    if (privateClassAddress.getText().toString().length()>0){
                        privateClassAddress.setText("");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        privateClassTime = (TextView) findViewById(R.id.private_class_time);
        privateClassEt = (EditText) findViewById(R.id.private_class_et);
        // While a finger is down on the remark box, the parent is told not to intercept touches,
        // so dragging scrolls the box's text and not the page. The flag is released on ACTION_UP,
        // and returning false leaves normal EditText handling in place.
        privateClassEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (view.getId() == R.id.private_class_et) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if ((motionEvent.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
        privateClassSubmit = (Button) findViewById(R.id.private_class_submit);
    }

    private void initListener() {
        privateInformationBack.setOnClickListener(this);
        privateClassHour1.setOnClickListener(this);
        privateClassHour2.setOnClickListener(this);
        privateClassHour3.setOnClickListener(this);
        privateClassAddress.setOnClickListener(this);
        privateClassTime.setOnClickListener(this);
        privateClassEt.setOnClickListener(this);
        privateClassSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Back saves a draft, the three hour buttons switch the hour count and total, address and
        // time open pickers, and submit validates.
        switch (view.getId()) {
            case R.id.private_information_back:
                setdata();
                // Draft is written with commit(), which saves synchronously, before finish() so
                // the next visit can restore it.
                SharedPreferences.Editor editor = getSharedPreferences("private_info", MODE_PRIVATE).edit();
                editor.putString("private_ClassName",ClassName);
                editor.putString("private_HourType",HourType);
                editor.putString("private_ClassAddress",ClassAddress);
                editor.putString("private_ClassTime",ClassTime);
                editor.putString("private_remark",remark);
                editor.commit();
                finish();
                break;
            // Each hour button highlights itself, greys out the other two and recomputes the
            // total, e.g. 20 hours at 12.5 gives 250.0, shown as "250.00".
            case R.id.private_class_hour1:
                privateClassHour1.setTextColor(getResources().getColor(R.color.yellow));
                privateClassHour1.setBackgroundResource(R.drawable.master_filter_checked_shape);
                privateClassHour2.setTextColor(getResources().getColor(R.color.disable));
                privateClassHour2.setBackgroundResource(R.drawable.master_filter_unchecked_shape);
                privateClassHour3.setTextColor(getResources().getColor(R.color.disable));
                privateClassHour3.setBackgroundResource(R.drawable.master_filter_unchecked_shape);
                classHourType="10";
                keshi=Double.parseDouble(classHourType);
                zongjia=keshi*yuyuejin;
                privateClassPrice.setText(zongjia+"0");
                break;
            case R.id.private_class_hour2:
                privateClassHour1.setTextColor(getResources().getColor(R.color.disable));
                privateClassHour1.setBackgroundResource(R.drawable.master_filter_unchecked_shape);
                privateClassHour2.setTextColor(getResources().getColor(R.color.yellow));
                privateClassHour2.setBackgroundResource(R.drawable.master_filter_checked_shape);
                privateClassHour3.setTextColor(getResources().getColor(R.color.disable));
                privateClassHour3.setBackgroundResource(R.drawable.master_filter_unchecked_shape);
                classHourType="20";
                keshi=Double.parseDouble(classHourType);
                zongjia=keshi*yuyuejin;
                privateClassPrice.setText(zongjia+"0");
                break;
            case R.id.private_class_hour3:
                privateClassHour1.setTextColor(getResources().getColor(R.color.disable));
                privateClassHour1.setBackgroundResource(R.drawable.master_filter_unchecked_shape);
                privateClassHour2.setTextColor(getResources().getColor(R.color.disable));
                privateClassHour2.setBackgroundResource(R.drawable.master_filter_unchecked_shape);
                privateClassHour3.setTextColor(getResources().getColor(R.color.yellow));
                privateClassHour3.setBackgroundResource(R.drawable.master_filter_checked_shape);
                classHourType="30";
                keshi=Double.parseDouble(classHourType);
                zongjia=keshi*yuyuejin;
                privateClassPrice.setText(zongjia+"0");
                break;
            case R.id.private_class_address:
                // Hides the soft keyboard first so it does not cover the city picker.
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                // 隐藏软键盘
                imm.hideSoftInputFromWindow(view
                        .getWindowToken(), 0);
                showCityPickerView.showCityPicker();
                break;
            case R.id.private_class_time:
                Intent intent = new Intent(this, CalendarActivity2.class);
                intent.putExtra("type", 5);
                // Request code 214 is the one onActivityResult checks for the chosen start time.
                startActivityForResult(intent, 214);
                break;
            case R.id.private_class_submit:
                // Refreshes the fields from the form first so the checks use the current input.
                // Name, phone, hour count, address and time are required; the remark is optional.
                setdata();
                if (!ClassName.equals("")&&!ClassTel.equals("")&&!HourType.equals("")&&!ClassAddress.equals("")&&!ClassTime.equals("")){
                    // The phone number is checked by TextUtils.isJudgmentPhone; the order screen
                    // opens only if it passes.
                    if (!TextUtils.isJudgmentPhone(ClassTel)){
                        NewToast.makeText(this,"请输入正确的手机号码",Toast.LENGTH_SHORT).show();
                    }else {
                        Intent intent1=new Intent(this,MasterOrderActivity.class);
                        intent1.putStringArrayListExtra("info",info);
                        startActivity(intent1);
                    }
                }else {
                    NewToast.makeText(this,"请填写完整信息！",Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without the data check, a cancelled calendar that returns no data Intent would leave the
        // field unchanged anyway, since getStringExtra is never reached.
        if (requestCode == 214 && data != null) {
            privateClassTime.setText(data.getStringExtra("startTime"));
            privateClassTime.setTextColor(getResources().getColor(R.color.dark));
        }
    }
    /**
     * 显示选择时间
     */
    private void showChooseTimePickerView(final String day, final int type) {
        showChooseTimes = new OptionsPickerView(this);
        for (int i = 0; i < 24; i++) {
            if (i < 10)
                optionShowChooseTimes.add("0" + i);
            else
                optionShowChooseTimes.add((i + "").trim());
        }
        ArrayList<String> arrayList = new ArrayList<String>();
        // Minute labels run from "00" to "59", zero-padded so a selection reads like "09:05".
        for (int i = 0; i < 60; i++) {
            if (i < 10)
                arrayList.add("0" + i);
            else
                arrayList.add((i + "").trim());
        }
        // Every hour row shares the same minute list instance, so each hour offers the same 60
        // minutes.
        for (int i = 0; i < 24; i++) {
            optionShowChoose1.add(arrayList);
        }
        showChooseTimes.setPicker(optionShowChooseTimes,
                optionShowChoose1, null, true);
        // 设置Picker可否循环
        showChooseTimes.setCyclic(false, false, false);
        // 设置默认值
        showChooseTimes.setSelectOptions(0, 0, 0);
        showChooseTimes.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2,
                                        int options3) {
                // Indexes both lists with the selected positions, e.g. options1 9 and option2 5
                // give "09:05".
                String time = optionShowChooseTimes.get(options1)
                        + ":" + optionShowChoose1.get(options1)
                        .get(option2);
                if (type == 1) {
                    privateClassTime.setText(day + " " + time);
                    privateClassTime.setTextColor(getResources()
                            .getColor(R.color.dark));
                }
            }
        });
        showChooseTimes.setTitle("请选择时间");
    }

    /**
     * 将字符串转为时间戳
     */
    public static long stringToLong(String date, String format)
            throws ParseException {
        Date d = stringToDate(date, format);
        if (d == null) {
            return 0;
        }
         long mTime = dateToLong(d);

        return mTime;
    }

    /**
     * Builds a new SimpleDateFormat on each call, in the device's default locale and time zone.
     */
    public static Date stringToDate(String strTime, String formatType)
            throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat(formatType);
        Date date = null;
        date = formatter.parse(strTime);
        return date;
    }

    public static long dateToLong(Date date) {
        long mTime = date.getTime();
        return mTime;
    }
    /**
     * Copies the trimmed form values into the draft fields and rebuilds info. The order is:
     * teacher name, class type, total price, student name, phone, teacher title, address, time,
     * remark, reservation amount, hour count and an empty last entry, 12 entries in all. The
     * receiving screen reads by position, so the order must not change.
     */
    private void setdata(){
        ClassName=privateClassName.getText().toString().trim();
        ClassTel=privateClassTel.getText().toString().trim();
        // Takes the button choice, not the draft value, so a saved draft always holds "10", "20"
        // or "30".
        HourType=classHourType;
        ClassAddress=privateClassAddress.getText().toString().trim();
        ClassTime=privateClassTime.getText().toString().trim();
        remark=privateClassEt.getText().toString().trim();
        info.clear();
        info.add(privateClassTeacherName.getText().toString());
        info.add(privateClassType.getText().toString());
        info.add(privateClassPrice.getText().toString());

        // Unlike the draft fields above, these entries are added untrimmed.
        info.add(privateClassName.getText().toString());
        info.add(privateClassTel.getText().toString());

        info.add(privateClassTeacherNameTitle.getText().toString());

        info.add(privateClassAddress.getText().toString());
        info.add(privateClassTime.getText().toString());
        info.add(privateClassEt.getText().toString());

        info.add(privateClassReservationAmountPrice.getText().toString());
        info.add(HourType);
        info.add("");
    }

    /**
     * Sets or clears the translucent status bar flag on the window, leaving all other flags as
     * they were.
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * On each ACTION_DOWN, hides the keyboard when the focused view is an EditText and the touch
     * falls outside it; the event is still dispatched normally. Other events go to the window
     * first and fall back to onTouchEvent when nothing consumes them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view v is an EditText and the touch lies strictly outside
     * its window rectangle. For an input at left 20, top 100, 300 wide and 50 high, a touch at
     * (100, 120) is inside, so false, and one at (100, 200) is outside, so true. Touches on the
     * exact edge count as outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = { 0, 0 };
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        // A null or non-EditText focus never triggers hiding.
        return false;
    }
}
