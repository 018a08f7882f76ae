/*
 * A booking form for a master class: it shows the teacher and price details passed in by the
 * previous screen and collects the booker's contact, course and schedule fields. In onCreate, the
 * intent object and the saved login phone are read first, then the draft saved under
 * "master_info", and only then are the views built, filled and wired. The back button reads every
 * field into the Information* strings and writes them back to "master_info", so the draft comes
 * back on the next visit. Submit reads the same fields, checks that the required ones are filled
 * and that the phone is valid, and sends an eleven-item string list to MasterOrderActivity.
 */
package fire.star.ui.master.masterdetail;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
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
import com.tasomaniac.android.widget.DelayedProgressDialog;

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

/*
*
* 预约者的信息提交界面
* */
public class MasterOrderInformationActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout orderInformationBack;//返回键
    private XCRoundRectImageView orderInformationImg;//老师头像
    private TextView orderInformationTeacherName;//老师名称
    private TextView orderInformationTitle;//老师标题
    private TextView orderInformationClassType;//课程类型
    private TextView orderInformationClassPrice;//课程单价
    private TextView orderInformationReservationAmountPrice;//预约金金额
    private EditText orderInformationName;//联系人名字
    private EditText orderInformationTel;//联系信息
    private EditText orderInformationContent;//课程内容
    private EditText orderInformationType;//授课对象
    private EditText orderInformationPopulation;//授课人数
    private TextView orderInformationAddress;//选择授课地址
    private EditText orderInformationDetailAddress;//输入详细地址
    private TextView orderInformationStartTime;//选择开始时间
    private TextView orderInformationEndTime;//选择结束时间
    private EditText orderInformationEt;//备注提交框
    private Button orderInformationSubmit;//提交按钮
    //需要自定义的View和对象
    private masterDetailResult.ResultsBean.IndexBean indexBean;
    //选择城市的View
    private ShowCityPickerView showCityPickerView;
    //选择时间的View
    private OptionsPickerView showChooseTimes;
    //小时选项集合
    private ArrayList<String> optionShowChooseTimes = new ArrayList<>();
    //每个小时对应的分钟选项集合
    private ArrayList<ArrayList<String>> optionShowChoose1 = new ArrayList<>();
    //进度条
    private DelayedProgressDialog dialog;

    //需要用到的参数
    private String phone = null;//手机号
    /**
     * These mirror the form fields and are refreshed by setdata before every save or submit.
     * InformationTel is the only one not loaded from or saved to "master_info", because the phone
     * is always taken from the login preferences.
     */
    private String InformationName,InformationContent,InformationType,InformationPopulation,InformationAddress,InformationDetailAddress,InformationStartTime,InformationEndTime,InformationTel,remark;


    /**
     * Rebuilt from scratch by setdata, in a fixed order of eleven entries (0 to 10).
     * MasterOrderActivity receives it under "info", so any change to that order must be matched on
     * the receiving side.
     */
    private ArrayList<String> info = new ArrayList<>();//将上面数据放进去然后传给下单界面

    /**
     * Handle to the "master_info" preferences that hold the unsent draft; it is set in
     * getSharedPreferences.
     */
    private SharedPreferences spf;//存入到sp文件中
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master_order_information);
        //解决软键盘顶起布局
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ImmersedStatusBarUtils.initAfterSetContentView(this,findViewById(R.id.regist_toolbar));

        // The order of these calls matters. initView reads indexBean and phone, so GetIntent and
        // getLoginInfo must run before it. setSharedPreferences and initListener use the views, so
        // they must run after it. setSharedPreferences also needs the strings that
        // getSharedPreferences has just loaded.
        GetIntent();
        getLoginInfo();//获得登录传过来的电话号码
        getSharedPreferences();//获得sp文件存储的数据
        initView();//初始化页面布局
        setSharedPreferences();//然后让Et自动显示出来
        initListener();//初始化此页面的点击事件
        getData();//获取数据
        initData();//加载数据
    }

    /**
     * Puts the draft loaded from "master_info" back into the form. The phone field is left alone,
     * because initView has already filled it from the login data. On a first visit every value is
     * "", so the fields stay empty.
     */
    private void setSharedPreferences() {
        orderInformationName.setText(InformationName);
        orderInformationContent.setText(InformationContent);
        orderInformationType.setText(InformationType);
        orderInformationPopulation.setText(InformationPopulation);
        orderInformationAddress.setText(InformationAddress);
        orderInformationDetailAddress.setText(InformationDetailAddress);
        orderInformationStartTime.setText(InformationStartTime);
        orderInformationEndTime.setText(InformationEndTime);
        orderInformationEt.setText(remark);
    }

    /**
     * Any key that is missing falls back to "", so the submit check in onClick still treats those
     * fields as unfilled.
     */
    private void getSharedPreferences() {
        spf = getSharedPreferences("master_info",Context.MODE_PRIVATE);
        InformationName = spf.getString("master_InformationName","");
        InformationContent = spf.getString("master_InformationContent","");
        InformationType = spf.getString("master_InformationType","");
        InformationPopulation = spf.getString("master_InformationPopulation","");
        InformationAddress = spf.getString("master_InformationAddress","");
        InformationDetailAddress = spf.getString("master_InformationDetailAddress","");
        InformationStartTime = spf.getString("master_InformationStartTime","");
        InformationEndTime = spf.getString("master_InformationEndTime","");
        remark = spf.getString("master_remark","");
    }


    /**
     * The login preferences keep the phone number under the key "name". If no one has logged in,
     * the phone field starts empty.
     */
    private void getLoginInfo() {
        SharedPreferences sp1 = getSharedPreferences("user_info",Context.MODE_PRIVATE);
        phone = sp1.getString("name","");
    }

    /*
    * 获取从上级界面传递过来的对象
    * indexBean
    * */
    private void GetIntent() {
        //解序列化
        indexBean = (masterDetailResult.ResultsBean.IndexBean) getIntent().getSerializableExtra("price");
    }



    /*
    * 初始化View
    * */
    private void initView() {
        orderInformationBack = (LinearLayout) findViewById(R.id.order_information_back);
        orderInformationImg = (XCRoundRectImageView) findViewById(R.id.order_information_img);
        // indexBean has to be non-null here. If the launching intent has no "price" extra, this
        // line throws when the screen opens.
        ImageLoader.getInstance().displayImage(indexBean.getImg(),orderInformationImg);//显示老师头像

        orderInformationTeacherName = (TextView) findViewById(R.id.order_information_teacher_name);
        orderInformationTeacherName.setText(indexBean.getTeacher());
        orderInformationTitle = (TextView) findViewById(R.id.order_information_title);
        orderInformationTitle.setText(indexBean.getTitle());
        orderInformationClassType = (TextView) findViewById(R.id.order_information_class_type);
        // The class type label is fixed rather than read from indexBean, and it becomes entry 0 of
        // the info list.
        orderInformationClassType.setText("大师课");
        orderInformationClassPrice = (TextView) findViewById(R.id.order_information_class_price);
        orderInformationClassPrice.setText(indexBean.getMaster_price());
        orderInformationReservationAmountPrice = (TextView) findViewById(R.id.order_information_reservation_amount_price);
        // This deposit amount comes from indexBean and is passed on as entry 9 of the info list.
        orderInformationReservationAmountPrice.setText(indexBean.getMake_master_price());
        orderInformationName = (EditText) findViewById(R.id.order_information_name);
        orderInformationTel = (EditText) findViewById(R.id.order_information_tel);
        // The phone is pre-filled from the login preferences, and the user can still edit it
        // before submitting.
        orderInformationTel.setText(phone);
        orderInformationContent = (EditText) findViewById(R.id.order_information_content);
        orderInformationType = (EditText) findViewById(R.id.order_information_type);
        orderInformationPopulation = (EditText) findViewById(R.id.order_information_population);
        orderInformationAddress = (TextView) findViewById(R.id.order_information_address);
        // The city picker is handed the address TextView, and setdata later reads that view as the
        // chosen area. That is why the address is a TextView and not an EditText.
        showCityPickerView = new ShowCityPickerView(this,orderInformationAddress,"beijing_data.json");
        orderInformationDetailAddress = (EditText) findViewById(R.id.order_information_detail_address);
        orderInformationStartTime = (TextView) findViewById(R.id.order_information_start_time);
        orderInformationEndTime = (TextView) findViewById(R.id.order_information_end_time);
        orderInformationEt = (EditText) findViewById(R.id.order_information_et);
        orderInformationEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 在备注框内滑动时，阻止父布局拦截触摸事件，抬起时恢复
                if (v.getId() == R.id.order_information_et) {
                    // Stops the scrolling parent from taking over drag gestures, so the remark box
                    // can scroll its own text.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    // Masking with ACTION_MASK removes the pointer-index bits, so an ACTION_UP is
                    // recognized no matter which pointer produced it.
                    if ((event.getAction() & MotionEvent.ACTION_MASK)
                            == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                // Returning false lets the EditText still handle the touch itself, for cursor
                // placement, focus and its own scrolling.
                return false;
            }
        });
        orderInformationSubmit = (Button) findViewById(R.id.order_information_submit);
    }


    /*
    * 初始化View的监听事件
    * */
    private void initListener() {
        // Every view is registered here, but onClick only acts on back, address, start time, end
        // time and submit. Clicks on any other view fall through to the default case and do
        // nothing.
        orderInformationBack.setOnClickListener(this);
        orderInformationImg.setOnClickListener(this);
        orderInformationTeacherName.setOnClickListener(this);
        orderInformationTitle.setOnClickListener(this);
        orderInformationClassType.setOnClickListener(this);
        orderInformationClassPrice.setOnClickListener(this);
        orderInformationReservationAmountPrice.setOnClickListener(this);
        orderInformationName.setOnClickListener(this);
        orderInformationTel.setOnClickListener(this);
        orderInformationContent.setOnClickListener(this);
        orderInformationType.setOnClickListener(this);
        orderInformationPopulation.setOnClickListener(this);
        orderInformationAddress.setOnClickListener(this);
        orderInformationDetailAddress.setOnClickListener(this);
        orderInformationStartTime.setOnClickListener(this);
        orderInformationEndTime.setOnClickListener(this);
        orderInformationEt.setOnClickListener(this);
        orderInformationSubmit.setOnClickListener(this);
    }

    /**
     * 点击事件的处理
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.order_information_back:
                //将值存入到sp
                setdata();
                SharedPreferences spf1 = getSharedPreferences("master_info",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = spf1.edit();
                editor.putString("master_InformationName",InformationName);
                editor.putString("master_InformationContent",InformationContent);
                editor.putString("master_InformationType",InformationType);
                editor.putString("master_InformationPopulation",InformationPopulation);
                editor.putString("master_InformationAddress",InformationAddress);
                editor.putString("master_InformationDetailAddress",InformationDetailAddress);
                editor.putString("master_InformationStartTime",InformationStartTime);
                editor.putString("master_InformationEndTime",InformationEndTime);
                editor.putString("master_remark",remark);
                // commit writes synchronously, so the draft is on disk before finish() closes the
                // screen.
                editor.commit();
                finish();
                break;
            case R.id.order_information_address:
                // The keyboard is hidden first so it does not cover the city picker that opens
                // next.
                InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm1.hideSoftInputFromWindow(v.getWindowToken(), 0);
                showCityPickerView.showCityPicker();
                break;
            case R.id.order_information_start_time:
            case R.id.order_information_end_time:
                // Start and end share a single request: the calendar screen is opened with type 2
                // and request code 214, and onActivityResult fills both time fields from the one
                // result.
                intent = new Intent(this, CalendarActivity2.class);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 214);
                break;
            case R.id.order_information_submit:
                setdata();
                // The detail address and the remark are the only optional fields. Everything else
                // must be non-empty after trimming. setdata runs just before this check, so the
                // fields and the info list reflect what is on screen now.
                if(!InformationName.equals("") && !InformationTel.equals("")&& !InformationContent.equals("") && !InformationType.equals("") && !InformationPopulation.equals("") && !InformationAddress.equals("") && !InformationStartTime.equals("") && !InformationEndTime.equals("")){
                    // The phone format is checked only after all required fields are filled, so an
                    // empty form shows the "fill in everything" toast and not the phone toast.
                    if (TextUtils.isJudgmentPhone(InformationTel)) {
                        //跳转到订单界面
                        intent = new Intent(new Intent(MasterOrderInformationActivity.this,MasterOrderActivity.class));
                        // The list sent here is the one setdata has just rebuilt, in the index
                        // order that MasterOrderActivity expects.
                        intent.putStringArrayListExtra("info",info);
                        startActivity(intent);
                    } else {
                        NewToast.makeText(MasterOrderInformationActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    NewToast.makeText(MasterOrderInformationActivity.this,"请填写完整信息！",Toast.LENGTH_SHORT).show();
                    return;
                }


                break;
            default:

                break;
        }
    }
    /*
    * 从CalendarActivity2回调的值
    * */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. Any result with request code 214 that carries data replaces
        // both times, and a missing extra gives null for that field.
        if (requestCode == 214 && data != null) {
            String startTime = data.getStringExtra("startTime");
            orderInformationStartTime.setText(startTime);
            String endTime = data.getStringExtra("endTime");
            orderInformationEndTime.setText(endTime);
        }
    }


    /**
     * Builds a two-level hour/minute picker. The first level holds "00" to "23" and the second
     * holds "00" to "59". dayTime supplies the date part, and type 1 means the start time while
     * any other value means the end time.
     */
    private void showChooseTimePickerView(final String dayTime, final int type) {
        showChooseTimes = new OptionsPickerView(this);
        ArrayList<String> optionShowChoose = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                optionShowChooseTimes.add("0" + i);
            } else {
                optionShowChooseTimes.add(new StringBuilder().append(i).toString().trim());
            }
        }
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                optionShowChoose.add("0" + i);
            } else {
                optionShowChoose.add(new StringBuilder().append(i).toString().trim());
            }
        }
        // The same minute list is added once for each of the 24 hours, so every hour offers the
        // same 60 choices.
        for (int i = 0; i < 24; i++) {
            optionShowChoose1.add(optionShowChoose);
        }

        showChooseTimes.setPicker(optionShowChooseTimes, optionShowChoose1, null, true);
        showChooseTimes.setCyclic(false, false, false);
        //设置默认选中的三级项目
        showChooseTimes.setSelectOptions(0, 0, 0);
        //监听确定选择按钮
        showChooseTimes.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                String tx = optionShowChooseTimes.get(options1) + ":" + optionShowChoose1.get(options1).get(option2);
                if (type == 1) {
                    // A start time is considered only while the end field no longer shows its
                    // placeholder. An empty end field leaves endTime at 0, and the "&& endTime !=
                    // 0" clause below then lets any start time through.
                    if (!orderInformationEndTime.getText().equals("请选择结束时间")) {
                        //选中的是开始时间
                        long endTime = 0;
                        try {
                            if (orderInformationEndTime.getText().length() > 0) {
                                // The field holds "yyyy-MM-dd HH:mm" text, so ":00" is added to
                                // match the pattern, which includes seconds.
                                endTime = stringToLong(orderInformationEndTime.getText().toString() + ":00", "yyyy-MM-dd HH:mm:ss");
                            }
                            if (stringToLong(dayTime + " " + tx + ":00", "yyyy-MM-dd HH:mm:ss") > endTime && endTime != 0) {
                                //说明选择的时间异常
                                NewToast.makeText(MasterOrderInformationActivity.this, "到场时间必须小于结束时间", Toast.LENGTH_SHORT).show();
                            } else {
                                orderInformationStartTime.setText(dayTime + " " + tx);
                                orderInformationStartTime.setTextColor(getResources().getColor(R.color.dark));
                                //选择的时间正确
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    //选中的是结束时间
                    if (!orderInformationStartTime.getText().toString().equals("请选择开始时间")) {
                        long startTime = 0;
                        try {
                            if (orderInformationStartTime.getText().length() > 0) {
                                startTime = stringToLong(orderInformationStartTime.getText().toString() + ":00", "yyyy-MM-dd HH:mm:ss");
                            }
                            // The end time is rejected only when it is strictly earlier than the
                            // start. An end equal to the start is accepted. With no start text,
                            // startTime stays 0, so any end time passes.
                            if (stringToLong(dayTime + " " + tx + ":00", "yyyy-MM-dd HH:mm:ss") < startTime) {
                                //说明选择的时间异常
                                NewToast.makeText(MasterOrderInformationActivity.this, "结束时间必须大于到场时间", Toast.LENGTH_SHORT).show();
                            } else {
                                orderInformationEndTime.setText(dayTime + " " + tx);
                                orderInformationEndTime.setTextColor(getResources().getColor(R.color.dark));
                                //选中的时间合法
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        showChooseTimes.setTitle("请选择时间");
    }


    /*
    * 时间转换
    * */
    public static long stringToLong(String strTime, String formatType)
            throws ParseException {
        // The conversion goes string to Date to epoch milliseconds. It parses in the device's
        // default time zone, and a ParseException from a mismatched string is passed on to the
        // caller.
        Date date = stringToDate(strTime, formatType); // String类型转成date类型
        if (date == null) {
            return 0;
        } else {
            long currentTime = dateToLong(date); // date类型转成long类型
            return currentTime;
        }
    }
    /*
    * 时间转换
    * */
    public static Date stringToDate(String strTime, String formatType)
            throws ParseException {
        // The pattern must match strTime exactly, or parse throws ParseException. A new formatter
        // is built on each call.
        SimpleDateFormat formatter = new SimpleDateFormat(formatType);
        Date date = null;
        date = formatter.parse(strTime);
        return date;
    }
    /**
     * 时间转换
     * @param time
     * @return
     */
    public static long dateToLong(Date time) {
        // The result is milliseconds since the epoch, which lets the picker compare the start and
        // end times as plain longs.
        return time.getTime();
    }



    /*
    * 用于获取所有数据
    * */
    private void getData() {

    }

    /*
    * 初始化所有数据
    * */
    private void initData() {

    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Only the translucent-status bit is changed. Setting it uses OR, and clearing it uses AND
        // with the complement, so every other window flag keeps its value.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        // Changing winParams alone does nothing. The flags only take effect once they are written
        // back through setAttributes.
        win.setAttributes(winParams);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a touch-down can hide the keyboard. It is then dispatched as usual, so the touched
        // view still gets the event.
        if(ev.getAction() == MotionEvent.ACTION_DOWN){
            //获得当前得到焦点的View
            View v = getCurrentFocus();
            // isShouldHideInput returns true only when v is a focused EditText, so v is non-null
            // whenever hideSoftInputFromWindow is called.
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
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     * @param v
     * @param event
     * @return
     */
    public  boolean isShouldHideInput(View v, MotionEvent event) {
        // Returns true only when the focused view is an EditText and the touch lands outside its
        // on-window rectangle. Any other focused view, or no focus at all, returns false.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = { 0, 0 };
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            // Example: an EditText at left 40, top 300, width 600 and height 100 spans x 40 to 640
            // and y 300 to 400. A touch at (100, 350) is inside and returns false, while one at
            // (100, 450) is outside and returns true. Because the comparisons are strict, a touch
            // exactly on the edge counts as outside.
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
        return false;
    }

    /**
     * Both back and submit call this. It trims each field into its matching string, then rebuilds
     * info from the views' untrimmed text.
     */
    private void setdata(){
        InformationName = orderInformationName.getText().toString().trim();
        InformationTel = orderInformationTel.getText().toString().trim();
        InformationContent = orderInformationContent.getText().toString().trim();
        InformationType = orderInformationType.getText().toString().trim();
        InformationPopulation = orderInformationPopulation.getText().toString().trim();
        InformationAddress = orderInformationAddress.getText().toString().trim();
        InformationDetailAddress = orderInformationDetailAddress.getText().toString().trim();
        InformationStartTime = orderInformationStartTime.getText().toString().trim();
        InformationEndTime = orderInformationEndTime.getText().toString().trim();
        remark = orderInformationEt.getText().toString().trim();
        // Clearing first keeps the list at exactly eleven entries, even if the user submits or
        // goes back more than once.
        info.clear();
        info.add(orderInformationClassType.getText().toString());//0
        info.add(orderInformationClassPrice.getText().toString());//1
        info.add(orderInformationName.getText().toString());//2
        info.add(orderInformationTel.getText().toString());//3
        // Entry 4 joins the picked area and the typed detail address with no separator between
        // them.
        info.add(orderInformationAddress.getText().toString()+orderInformationDetailAddress.getText().toString());//4
        info.add(orderInformationStartTime.getText().toString());//5
        info.add(orderInformationEndTime.getText().toString());//6
        info.add(orderInformationEt.getText().toString());//7
        info.add(orderInformationContent.getText().toString());//8
        info.add(orderInformationReservationAmountPrice.getText().toString());//9
        // Entry 10 is the trimmed population string, unlike the other entries, which are read
        // directly from the views.
        info.add(InformationPopulation);//10
    }
}
