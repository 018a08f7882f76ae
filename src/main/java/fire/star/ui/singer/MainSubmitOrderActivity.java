/*
 * Builds and submits a booking order for one or more performers, then starts Alipay or WeChat
 * payment for it. onCreate fills the form either from a draft saved in preferences (when
 * fromActivityType is "singer") or from a demand record (when it is "demand"). It then adds the
 * chosen performer to a server-side cart, reloads the cart to show totals in a two-column grid,
 * and fetches bookable dates for the calendar picker. Six fill flags, kept current by text
 * watchers and pickers, decide through changeBtnState whether the pay button is enabled. The pay
 * popup's choice arrives at the receiver registered in onStart, which creates the order from two
 * parallel key and value lists and starts the matching payment; every payment outcome ends in
 * JudgeOrderActivity and finishes this screen.
 */
package fire.star.ui.singer;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import fire.star.adapter.MainSubmitHorizontalAdapter;
import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.com.wxapi.PayMethodClass;
import fire.star.entity.ArtCartInfo;
import fire.star.entity.EventBusArtCart;
import fire.star.entity.MyDemandDetailBean;
import fire.star.entity.aboutorder.orderdate.OrderDateRequest;
import fire.star.entity.aboutorder.orderdate.OrderDateResult;
import fire.star.entity.alipay.PayResult;
import fire.star.entity.singerDetailResult;
import fire.star.entity.submitorder.SubmitAlliyOrderRequest;
import fire.star.entity.submitorder.SubmitAlliyOrderResult;
import fire.star.entity.submitorder.SubmitWXOrderRequest;
import fire.star.ui.WebWiewActivity;
import fire.star.ui.main.ListenerManager;
import fire.star.ui.pay.JudgeOrderActivity;
import fire.star.util.EventBusUtils;
import fire.star.util.FireStarDialog;
import fire.star.util.FireStarDialogTwo;
import fire.star.util.LoadingDialogNoButton;
import fire.star.util.OkhttpUtils;
import fire.star.util.ShowCityPickerView;
import fire.star.util.UiUtils;
import fire.star.view.NewToast;
import fire.star.view.PayPopuwindow;
import fire.star.view.calendar.CalendarActivity2;

import java.io.IOException;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

public class MainSubmitOrderActivity extends BaseActivity implements View.OnClickListener, ListenerManager.IListener {
    private static final String TAG = "MainSubmitOrderActivity";
    private LinearLayout main_submit_order_back;
    private EditText submit_order_name, submit_order_linkman, submit_order_activity_name, submit_order_detail_site, submit_order_activity_firm;
    private EditText submit_order_activity_content, submit_order_remark;
    private TextView tv_singer_all_price, submit_order_earnest, submit_order_select_activity_site, submit_order_select_arrive_time;
    private RadioGroup submit_order_radiogroup;
    private RadioButton submit_order_select_indoor, submit_order_select_outdoor;
    private Button submit_order_pay;
    private ImageView insurance_off, insurance_on;
    /**
     * Form values cached from the views by initParams and initValue, or loaded from the
     * "singer_info" draft. keepInformation writes them back, so they must be refreshed from the
     * views before saving.
     */
    private String constant, activityName, activityLocal, address, starTime, firm, activityContent, scan, remark, singerUid, singerImg, singerName, singerNick, typeId, type, price;
    /**
     * Insurance choice as the text "有" (on) or "无" (off). It is toggled in onClick, replaced by
     * the saved draft value in getSaveSingerInfo and sent unchanged as the "insurance" order
     * parameter.
     */
    private String insurance = "无";
    private List<OrderDateResult> result;
    /**
     * Bookable dates handed to the calendar picker. initData and handler case 108 only append to
     * this list and never clear it.
     */
    private List<String> orderDates = new ArrayList<>();
    private String phone, about_price, loginPhone, veritfyType;
    private SharedPreferences singer;
    private singerDetailResult.ResultsBean.InfoBean infos;
    private MyDemandDetailBean.ResultsBean.RecomsBean demandInfo;
    private MyDemandDetailBean.ResultsBean demandDatas;
    /**
     * paramsKeys and params2 are parallel lists: the key at index i pairs with the value at index
     * i when the receiver builds the request map. The order in initParamsKeys must therefore match
     * the order of adds in initValue.
     */
    private List<String> paramsKeys = new ArrayList<>();
    private List<String> params2 = new ArrayList<>();
    /**
     * Holds the WeChat order response. pay_success and pay_fail read its order number when payType
     * is not 1.
     */
    private SubmitWXOrderRequest request;
    /**
     * Holds the Alipay order result. pay_success and pay_fail read its order number when payType
     * is 1.
     */
    private SubmitAlliyOrderResult resu;

    /**
     * Each flag below is set to true when its field holds text or a selection has been made.
     * isCompleteInfo needs all six to be true before the pay button is enabled.
     */
    private boolean isInsurance = false;
    private boolean nameIsEmpty = false;
    /**
     * Starts true, so the phone field counts as filled until its watcher sees an empty field.
     * setView's setText on that field runs the watcher anyway.
     */
    private boolean phoneIsEmpty = true;
    private boolean activityNameIsEmpty = false;
    private boolean activityTimeIsEmpty = false;
    private boolean activityPlaceIsEmpty = false;
    private boolean activityContentIsEmpty = false;

    private PayMethodClass payClass;
    private PayMethodClass.payResultListener listener;
    /**
     * 1 for Alipay and 2 for WeChat, set by the receiver before the order request is built.
     * initValue sends it as "pay_way", and the pay result methods use it to pick which response
     * holds the order number.
     */
    private int payType;
    private PayPopuwindow popuwindow;
    private TextView tv_background,tv_tuikuan;

    private static final int SDK_PAY_FLAG = 1;

    /**
     * Dispatches on msg.what. SDK_PAY_FLAG messages carry a raw payment result string in obj, and
     * messages with what 108 carry an OrderDateRequest.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case SDK_PAY_FLAG: {
                    // PayResult parses the raw string. Any status other than the one checked below
                    // is treated as a failure.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        pay_success();
                    } else {
                        //支付失败
                        pay_fail();
                    }
                    break;
                }

                case 108:
                    //获取可预约时间
                    Object obj = msg.obj;
                    OrderDateRequest rule = (OrderDateRequest) obj;
                    result = rule.getResults();
                    // The loading dialog may already have been dismissed by initData's callback,
                    // so it is dismissed only while it is still showing.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // The loop variable shadows the field of the same name. Dates are appended
                    // after any that initData has already added.
                    for (OrderDateResult result : result) {
                        orderDates.add(result.getDate());
                    }
                    break;

            }
        }
    };
    private SubmitOrderBroadcastReceiver receiver;
    private String fromActivityType;
    private RecyclerView rv_submit;
    /**
     * These three fields are static, so they are shared by every instance of this activity and
     * keep their values after it is destroyed. uid is also read by the cart callbacks.
     */
    private static MainSubmitHorizontalAdapter cartAdapter;
    private static List<ArtCartInfo.ResultsBean> ArtCartResult;
    private static String uid;

    private FireStarDialogTwo deleteDialog;
    private LoadingDialogNoButton dialog;
    private FrameLayout fl_insurance;
    /**
     * Broadcast actions the receiver listens for. ACTION_ALIPAY starts the Alipay path, and
     * FINISH_ACTIVITY starts the WeChat path despite its name.
     */
    private static final String ACTION_ALIPAY = "ACTION_ALIPAY";
    private static final String FINISH_ACTIVITY = "FINISH_ACTIVITY";
    private LinearLayout start_time_Ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_main_submit_order);
        // Registered here and unregistered in onDestroy. Cart events delivered in between reach
        // onEventMainThread.
        EventBusUtils.register(this);
        setTitle("订单提交");
        // The dialog is created here because initData shows it and the handler and callbacks
        // dismiss it.
        dialog = new LoadingDialogNoButton(this, R.layout.view_tips_loading2);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        // Registers for notifyAllActivity, which routes a payment outcome to pay_success or
        // pay_fail.
        ListenerManager.getInstance().registerListtener(this);
        Intent intent = getIntent();
        // This extra must be present: a null value makes the equals call below throw. A value
        // other than "singer" or "demand" leaves typeId and singerUid null.
        fromActivityType = intent.getStringExtra("fromActivityType");
        SharedPreferences preferences = getSharedPreferences("user_info", MODE_PRIVATE);
        loginPhone = preferences.getString("name", "");
        uid = preferences.getString("uid", "");
        veritfyType = preferences.getString("type", "");
        // initView has to run before initListener and before either prefill branch, because both
        // attach to or write into the views it looks up.
        initView();
        payClass = new PayMethodClass();
        initListener();
        if (fromActivityType.equals("singer")) {
            infos = (singerDetailResult.ResultsBean.InfoBean) intent.getSerializableExtra("orderStyle");
            typeId = intent.getStringExtra("typeId");
            type = intent.getStringExtra("type");
            price = intent.getStringExtra("price");
            singerUid = infos.getUid();

            singerImg = infos.getImg();
            singerName = infos.getName();
            singerNick = infos.getNick();

            // Only the singer path restores the saved draft. The demand path fills the form from
            // the passed demand data instead.
            getSaveSingerInfo();
        } else if (fromActivityType.equals("demand")) {
            demandInfo = (MyDemandDetailBean.ResultsBean.RecomsBean) intent.getSerializableExtra("orderStyle");
            demandDatas = (MyDemandDetailBean.ResultsBean) intent.getSerializableExtra("datas");
            typeId = demandInfo.getShow_type();
            type = intent.getStringExtra("activity_type");
            price = demandInfo.getPrice();
            singerUid = demandInfo.getArt_uid();
            singerImg = demandInfo.getImg();
            singerName = demandInfo.getName();
            singerNick = demandInfo.getNick();
            // setText on the watched EditTexts fires their watchers, which set the name, activity
            // name and content flags. Place and arrival time are TextViews without watchers.
            setDemandView();
        }
        // Adds the current performer to the cart, then reloads the whole cart on success so that
        // the grid and totals include it.
        addArtCart(uid, singerUid, typeId);
        initData();
        setView();
    }

    /**
     * Copies the demand's publisher, activity name, place, time, content and mark into the form.
     * The place text is set to opaque black to match the look of a chosen value.
     */
    private void setDemandView() {
        submit_order_name.setText(demandDatas.getPublisher());
        submit_order_activity_name.setText(demandDatas.getActivity_name());
        submit_order_select_activity_site.setText(demandDatas.getPlace());
        submit_order_select_activity_site.setTextColor(0xff000000);
        submit_order_select_arrive_time.setText(demandDatas.getActivity_time());
        submit_order_activity_content.setText(demandDatas.getActivity_content());
        submit_order_remark.setText(demandDatas.getMark());
    }

    /**
     * Reads the "singer_info" draft with "" as the default for every key. insurance is replaced
     * too, so it becomes "" when no draft was saved, and setSingerInfo then shows insurance as
     * off.
     */
    private void getSaveSingerInfo() {
        singer = getSharedPreferences("singer_info", MODE_PRIVATE);
        constant = singer.getString("singerName", "");
        activityName = singer.getString("activityName", "");
        activityLocal = singer.getString("activityLocal", "");
        address = singer.getString("address", "");
        starTime = singer.getString("starTime", "");
        firm = singer.getString("firm", "");
        activityContent = singer.getString("activityContent", "");
        scan = singer.getString("scan", "");
        insurance = singer.getString("insurance", "");
        remark = singer.getString("remark", "");
        setSingerInfo();
    }

    /**
     * Pushes the cached draft into the views and sets the fill flags for name, activity name,
     * place, time and content when they are non-empty, then recomputes the button state. The
     * setText calls also run the text watchers.
     */
    private void setSingerInfo() {
        if (constant != null) {
            submit_order_name.setText(constant);
            if (!constant.equals("")) {
                nameIsEmpty = true;
            }
        }
        if (activityName != null) {
            submit_order_activity_name.setText(activityName);
            if (!activityName.equals("")) {
                activityNameIsEmpty = true;
            }
        }
        // Place and start time are compared without a null check. getSaveSingerInfo supplies ""
        // when a key is missing.
        if (!activityLocal.equals("")) {
            submit_order_select_activity_site.setText(activityLocal);
            submit_order_select_activity_site.setTextColor(0xff000000);
            activityPlaceIsEmpty = true;
        }
        if (address != null) {
            submit_order_detail_site.setText(address);
        }
        if (!starTime.equals("")) {
            submit_order_select_arrive_time.setText(starTime);
            activityTimeIsEmpty = true;
        }
        if (firm != null) {
            submit_order_activity_firm.setText(firm);
        }
        if (activityContent != null) {
            submit_order_activity_content.setText(activityContent);
            if (!activityContent.equals("")) {
                activityContentIsEmpty = true;
            }
        }
        // Anything other than "室内", including "" when no draft exists, checks the outdoor button.
        if (scan != null) {
            if (scan.equals("室内")) {
                submit_order_select_indoor.setChecked(true);
                submit_order_select_outdoor.setChecked(false);
            } else {
                submit_order_select_indoor.setChecked(false);
                submit_order_select_outdoor.setChecked(true);
            }
        }
        // Only "有" shows insurance as on. Any other value, "" included, shows it as off and clears
        // isInsurance.
        if (insurance != null) {
            if (insurance.equals("有")) {
                fl_insurance.setBackground(getResources().getDrawable(R.drawable.black_cirlce_shape));
                insurance_on.setVisibility(View.VISIBLE);
                insurance_off.setVisibility(View.INVISIBLE);
                isInsurance = true;
            } else {
                fl_insurance.setBackground(getResources().getDrawable(R.drawable.gray_cirlce_shape));
                insurance_on.setVisibility(View.INVISIBLE);
                insurance_off.setVisibility(View.VISIBLE);
                isInsurance = false;
            }
        }

        if (remark != null) {
            submit_order_remark.setText(remark);
        }
        changeBtnState();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The null check stops a second registration when onStart runs again after onStop. The
        // receiver stays registered until onDestroy.
        if (receiver == null) {
            receiver = new SubmitOrderBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_ALIPAY);
            filter.addAction(FINISH_ACTIVITY);
            // On Android 13 and later an export flag is required. RECEIVER_NOT_EXPORTED accepts
            // only broadcasts from this app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(receiver, filter);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
        unregisterReceiver(receiver);
        ListenerManager.getInstance().unRegisterListener(this);
    }

    private void setView() {
        // Sets the contact phone to the logged-in phone. The phone watcher attached in
        // initListener then updates phoneIsEmpty.
        submit_order_linkman.setText(loginPhone);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回键
            case R.id.base_back:
                // initParams copies the current field text into the cached strings first, so
                // keepInformation saves what is on screen rather than stale values.
                initParams();
                keepInformation();
                finish();
                break;
            //显示带安保
            case R.id.fl_insurance:
                // Flips the visual state, isInsurance and the insurance string together, so the
                // value sent with the order always matches what is shown.
                if (isInsurance) {
                    fl_insurance.setBackground(getResources().getDrawable(R.drawable.gray_cirlce_shape));
                    insurance_off.setVisibility(View.VISIBLE);
                    insurance_on.setVisibility(View.INVISIBLE);
                    insurance = "无";
                    isInsurance = false;
                } else {
                    fl_insurance.setBackground(getResources().getDrawable(R.drawable.black_cirlce_shape));
                    insurance_on.setVisibility(View.VISIBLE);
                    insurance_off.setVisibility(View.INVISIBLE);
                    isInsurance = true;
                    insurance = "有";
                }
                break;
            case R.id.start_time_Ll:
                //选择到场时间
                Intent intent = new Intent(this, CalendarActivity2.class);
                // Sends the bookable dates and the current selection to the calendar. The chosen
                // time comes back through onActivityResult with request code 999.
                intent.putExtra("type", 9);
                intent.putExtra("data", (Serializable) orderDates);
                intent.putExtra("select", submit_order_select_arrive_time.getText().toString());
                startActivityForResult(intent, 999);
                break;
            //付款
            case R.id.submit_order_pay:
                // Refreshes phone from its field, because showSubmitComments validates that cached
                // value.
                initParams();
                showSubmitComments();
                break;
            //活动地点点击事件
            case R.id.submit_order_select_activity_site:
                //选择省市区
                Log.d("test", "onClick: 点击了活动地点");
                // The picker writes the chosen province, city and district into this TextView
                // directly.
                ShowCityPickerView cityPickerView = new ShowCityPickerView(this, submit_order_select_activity_site, "province_data.json");
                cityPickerView.showCityPicker();
                // The place flag is set as soon as the picker opens, before anything has been
                // picked.
                activityPlaceIsEmpty = true;
                changeBtnState();
                break;
            case R.id.tv_tuikuan:
                //退款协议
                Intent intent1 = new Intent(this, WebWiewActivity.class);
                // Opens the refund agreement page in the in-app web view, passing the page title
                // as an extra.
                intent1.putExtra("url", "http://api.booking.example/h5/refund");
                intent1.putExtra("titleName", "退款协议");
                startActivity(intent1);
                break;
            default:
                break;
        }
    }

    /**
     * Looks up every view and sets this activity as the click listener where onClick has a case.
     * The radio buttons also get it, but they fall through to the default case, and checking is
     * left to the RadioGroup.
     */
    private void initView() {
        tv_tuikuan = (TextView) findViewById(R.id.tv_tuikuan);
        tv_tuikuan.setOnClickListener(this);
        tv_singer_all_price = (TextView) findViewById(R.id.tv_singer_all_price);
        rv_submit = (RecyclerView) findViewById(R.id.rv_submit);
        insurance_off = (ImageView) findViewById(R.id.insurance_off);
        insurance_on = (ImageView) findViewById(R.id.insurance_on);
        fl_insurance = (FrameLayout) findViewById(R.id.fl_insurance);
        fl_insurance.setOnClickListener(this);
        tv_background = (TextView) findViewById(R.id.tv_background);
        main_submit_order_back = (LinearLayout) findViewById(R.id.base_back);
        //返回键
        main_submit_order_back.setOnClickListener(this);
        //您的名字
        submit_order_name = (EditText) findViewById(R.id.submit_order_name);
        //您的手机号码
        submit_order_linkman = (EditText) findViewById(R.id.submit_order_linkman);
        //演出名称
        submit_order_activity_name = (EditText) findViewById(R.id.submit_order_activity_name);
        //活动地点
        submit_order_select_activity_site = (TextView) findViewById(R.id.submit_order_select_activity_site);
        submit_order_select_activity_site.setOnClickListener(this);
        //具体地址
        submit_order_detail_site = (EditText) findViewById(R.id.submit_order_detail_site);
        //选择时间
        submit_order_select_arrive_time = (TextView) findViewById(R.id.submit_order_select_arrive_time);
        start_time_Ll = (LinearLayout) findViewById(R.id.start_time_Ll);
        start_time_Ll.setOnClickListener(this);
        //公司名称
        submit_order_activity_firm = (EditText) findViewById(R.id.submit_order_activity_firm);
        //活动内容
        submit_order_activity_content = (EditText) findViewById(R.id.submit_order_activity_content);
        //室内外
        submit_order_radiogroup = (RadioGroup) findViewById(R.id.submit_order_radiogroup);
        submit_order_select_indoor = (RadioButton) findViewById(R.id.submit_order_select_indoor);
        submit_order_select_indoor.setOnClickListener(this);
        submit_order_select_outdoor = (RadioButton) findViewById(R.id.submit_order_select_outdoor);
        submit_order_select_outdoor.setOnClickListener(this);


        // setCompoundDrawables draws with the drawable's own bounds, so each radio icon is given
        // explicit 16dp square bounds before it is attached.
        Drawable drawable1 = getResources().getDrawable(R.drawable.selector_radiobutton);
        drawable1.setBounds(0, 0, UiUtils.dip2px(this, 16.0f), UiUtils.dip2px(this, 16.0f));
        submit_order_select_indoor.setCompoundDrawables(drawable1, null, null, null);

        Drawable drawable2 = getResources().getDrawable(R.drawable.selector_radiobutton);
        drawable2.setBounds(0, 0, UiUtils.dip2px(this, 16.0f), UiUtils.dip2px(this, 16.0f));
        submit_order_select_outdoor.setCompoundDrawables(drawable2, null, null, null);

        //备注
        submit_order_remark = (EditText) findViewById(R.id.submit_order_remark);
        //线下支付的费用
        submit_order_earnest = (TextView) findViewById(R.id.submit_order_earnest);
        //支付
        submit_order_pay = (Button) findViewById(R.id.submit_order_pay);
        submit_order_pay.setOnClickListener(this);
    }

    /**
     * Saves the cached form values to "singer_info" so the singer path can restore them next time.
     * Null values are skipped, and scan and phone are not written. commit writes synchronously, so
     * the draft is stored before the finish call that follows it.
     */
    private void keepInformation() {
        SharedPreferences singer = getSharedPreferences("singer_info", MODE_PRIVATE);
        SharedPreferences.Editor editor = singer.edit();
        if (constant != null) {
            editor.putString("singerName", constant);
        }
        if (activityName != null) {
            editor.putString("activityName", activityName);
        }
        if (activityLocal != null) {
            editor.putString("activityLocal", activityLocal);
        }
        if (address != null) {
            editor.putString("address", address);
        }
        if (starTime != null) {
            editor.putString("starTime", starTime);
        }
        if (firm != null) {
            editor.putString("firm", firm);
        }
        if (activityContent != null) {
            editor.putString("activityContent", activityContent);
        }
        if (insurance != null) {
            editor.putString("insurance", insurance);
        }
        if (remark != null) {
            editor.putString("remark", remark);
        }
        editor.commit();
    }

    /**
    * String转Date->long
    * */
    public static long stringToLong(String time, String pattern) throws ParseException {
        Date d = stringToDate(time, pattern);
        if(d == null) return 0;
        long ts = dateToLong(d);
        return ts;
    }

    /**
     * String转Date
     * */
    public static Date stringToDate(String time, String pattern) throws ParseException {
        // A new SimpleDateFormat is built for each call, using the default locale and time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        Date date = simpleDateFormat.parse(time);
        return date;
    }

    /**
     * Date转long类型
     * */
    public static long dateToLong(Date date) {
        // Milliseconds since the Unix epoch.
        long ts = date.getTime();
        return ts;
    }

    /**
     * Loads the performer's bookable dates with a GET keyed by singerUid. The loading dialog is
     * shown here and dismissed on both success and failure.
     */
    private void initData() {
        dialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("uid", singerUid);
        OkhttpUtils.getInstance().doGet("http://api.booking.example/OrderDate/get_order_date", map, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                NewToast.makeText(MainSubmitOrderActivity.this,"网络断开连接",Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                dialog.dismiss();
                Gson gson = new Gson();
                OrderDateRequest request = gson.fromJson(result, OrderDateRequest.class);
                List<OrderDateResult> results = request.getResults();
                // Appends each returned date. The list is passed to the calendar picker as its
                // data.
                for (OrderDateResult result1 : results) {
                    orderDates.add(result1.getDate());
                }
            }
        });

    }

    /**
     * Checks the cached phone with the app's own phone rule before showing the payment popup. The
     * popup is built with 102 and about_price, the earnest total computed in getArtCart.
     */
    private void showSubmitComments() {
        if (!fire.star.util.TextUtils.isJudgmentPhone(phone)) {
            NewToast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
        } else {
            //弹出支付窗口
            if (popuwindow == null) {
                popuwindow = new PayPopuwindow(this, 102, about_price);
                popuwindow.showPayPopupWindow(submit_order_pay);
                //设置背景透明
                backgroundAlpha(0.2f);
            } else {
                // A popup that is already showing is left alone. A new one is built only after the
                // previous one has been dismissed, so taps cannot stack popups.
                if (!popuwindow.isShowing()) {
                    popuwindow = new PayPopuwindow(this, 102, about_price);
                    popuwindow.showPayPopupWindow(submit_order_pay);
                    //设置背景透明
                    backgroundAlpha(0.2f);
                }
            }
            //popupWindow消失监听,恢复透明度
            popuwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1.0f);
                }
            });
        }
    }

    /**
     * 设置背景透明 0.0f 完全透明 1.0完全不透明
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window: 0.2f dims it behind the popup and 1.0f
        // restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void notifyAllActivity(String message) {
        // Only the exact text "PaySuccess" counts as success. Any other message is handled as a
        // failure.
        if (message.equals("PaySuccess")) {
            pay_success();
        } else {
            pay_fail();
        }
    }

    /**
     * 初始化参数
     */
    private void initParams() {
        // Copies the trimmed field text into the cached strings used by keepInformation and by the
        // phone check. Insurance and scan are not read here.
        constant = submit_order_name.getText().toString().trim();
        activityName = submit_order_activity_name.getText().toString().trim();
        starTime = submit_order_select_arrive_time.getText().toString().trim();
        activityLocal = submit_order_select_activity_site.getText().toString().trim();
        phone = submit_order_linkman.getText().toString().trim();
        remark = submit_order_remark.getText().toString().trim();
        address = submit_order_detail_site.getText().toString().trim();
        firm = submit_order_activity_firm.getText().toString().trim();
        activityContent = submit_order_activity_content.getText().toString().trim();
    }

    /**
     * Refills params2 with fourteen values in the same order as initParamsKeys: boss uid, cart
     * ids, activity name, start time, place, phone, scene, insurance, remark, pay type, name,
     * detail address, company and content. ArtCartResult must be non-null; getArtCart's failure
     * path sets it to an empty list, which gives "[]".
     */
    public void initValue() {
        params2.clear();
        // Cart ids are joined as a JSON array string. For example, two items with ids "12" and
        // "15" become ["12","15"].
        JSONArray array = new JSONArray();
        for (int i = 0; i < ArtCartResult.size(); i++) {
            array.put(ArtCartResult.get(i).getCart_id());
        }
        SharedPreferences loginSP = getSharedPreferences("user_info", MODE_PRIVATE);
        String bossUid = loginSP.getString("uid", "");
        loginSP.getString("name", "");
        String scen;
        // The scene is derived from the indoor button: checked means "室内", anything else means
        // "室外".
        if (submit_order_select_indoor.isChecked()) {
            scen = "室内";
        } else {
            scen = "室外";
        }
        constant = submit_order_name.getText().toString().trim();
        params2.add(bossUid);
        params2.add(array.toString());
        activityName = submit_order_activity_name.getText().toString().trim();
        params2.add(activityName);
        starTime = submit_order_select_arrive_time.getText().toString().trim();
        params2.add(starTime);
        activityLocal = submit_order_select_activity_site.getText().toString().trim();
        params2.add(activityLocal);
        phone = submit_order_linkman.getText().toString().trim();
        params2.add(phone);
        params2.add(scen);
        params2.add(insurance);
        params2.add(submit_order_remark.getText().toString().trim());
        // payType must already be set by the receiver, because this value becomes "pay_way".
        params2.add(String.valueOf(payType));
        params2.add(constant);
        address = submit_order_detail_site.getText().toString().trim();
        params2.add(address);
        firm = submit_order_activity_firm.getText().toString().trim();
        params2.add(firm);
        activityContent = submit_order_activity_content.getText().toString().trim();
        params2.add(activityContent);
    }

    public void initListener() {
        // Handed to PayMethodClass with the Alipay call, so the SDK result reaches pay_success or
        // pay_fail.
        listener = new PayMethodClass.payResultListener() {
            @Override
            public void success() {
                pay_success();
            }

            @Override
            public void fail() {
                pay_fail();
            }
        };

        // Each watcher below recomputes one fill flag after every edit and then calls
        // changeBtnState, which keeps the pay button in step with the typed text.
        submit_order_activity_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This is the app's own TextUtils, not the Android one of the same name imported
                // above.
                if (fire.star.util.TextUtils.isEmpty(submit_order_activity_name.getText())) {
                    activityNameIsEmpty = false;
                } else {
                    activityNameIsEmpty = true;
                }
                changeBtnState();
            }
        });

        submit_order_linkman.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (fire.star.util.TextUtils.isEmpty(submit_order_linkman.getText())) {
                    phoneIsEmpty = false;
                } else {
                    phoneIsEmpty = true;
                }
                changeBtnState();
            }
        });

        submit_order_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (fire.star.util.TextUtils.isEmpty(submit_order_name.getText())) {
                    nameIsEmpty = false;
                } else {
                    nameIsEmpty = true;
                }
                changeBtnState();
            }
        });

        submit_order_activity_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (fire.star.util.TextUtils.isEmpty(submit_order_activity_content.getText())) {
                    activityContentIsEmpty = false;
                } else {
                    activityContentIsEmpty = true;
                }
                changeBtnState();
            }
        });

    }

    //支付成功后跳转到支付结果页
    public void pay_success() {
        // Opens the result page and finishes this activity so it is not kept behind the result.
        // The order number comes from resu for Alipay and from request otherwise; both are set by
        // the receiver before payment starts.
        Intent payResultIntent = new Intent(this, JudgeOrderActivity.class);
        if (payType == 1) {
            payResultIntent.putExtra("orderNumber", resu.getOrder_sn());
        } else {
            payResultIntent.putExtra("orderNumber", request.getResults().getOrder_sn());
        }
        payResultIntent.putExtra("fromType", payType);
        // These extras match those in pay_fail except orderType, which is the value that tells the
        // result page the payment succeeded or failed.
        payResultIntent.putExtra("category", 2);
        payResultIntent.putExtra("orderType", 110);
        payResultIntent.putExtra("submitPage", 1);
        payResultIntent.putExtra("fromActivty", "MainSubmitOrderActivity");
        startActivity(payResultIntent);
        finish();
    }

    public void pay_fail() {
        // Sends the same extras as pay_success with a different orderType, and reads the order
        // number the same way, from resu or request depending on payType.
        Intent payResultIntent = new Intent(this, JudgeOrderActivity.class);
        payResultIntent.putExtra("fromType", payType);
        payResultIntent.putExtra("category", 2);
        payResultIntent.putExtra("orderType", 1111);
        payResultIntent.putExtra("submitPage", 1);
        payResultIntent.putExtra("fromActivty", "MainSubmitOrderActivity");
        if (payType == 1) {
            payResultIntent.putExtra("orderNumber", resu.getOrder_sn());
        } else {
            payResultIntent.putExtra("orderNumber", request.getResults().getOrder_sn());
        }
        startActivity(payResultIntent);
        finish();
    }


    /**
     * Without a thread mode, EventBus runs this on the posting thread. Only a flag of "true" adds
     * a performer; other values are ignored.
     */
    @Subscribe
    public void onEventMainThread(EventBusArtCart artCart) {
        String isArtCart = artCart.getIsArtCart();
        switch (isArtCart) {
            case "true":
                addArtCart(uid, artCart.getMessage(), artCart.getType());
                break;
        }
    }

    /**
     * 添加明星或团队
     */
    private void addArtCart(String uid, String singerUid, String typeId) {
        // Posts the performer to the cart. On success it reloads the full cart through getArtCart;
        // a failure is ignored, which leaves the grid as it was.
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("art_uid", singerUid);
        params.put("art_type", typeId);
        OkhttpUtils.getInstance().doPost("http://api.booking.example/ArtCart/add", params, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                getArtCart();
            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }
        });
    }

    /**
     * 获取已选明星列表
     */
    private void getArtCart() {
        // Loads the user's cart, totals it and rebuilds the grid. The earnest total adds every
        // art_about_price as a double and rounds to two decimals, and the displayed price adds
        // only the integer part of each art_price.
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        OkhttpUtils.getInstance().doPost("http://api.booking.example/ArtCart", params, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                ArtCartInfo artCartInfo = new Gson().fromJson(result, ArtCartInfo.class);
                ArtCartResult = artCartInfo.getResults();
                double pay = 0;
                int addPay = 0;
                for (int j = 0; j < ArtCartResult.size(); j++) {
                    pay += Double.parseDouble(ArtCartResult.get(j).getArt_about_price());
                    String[] all = ArtCartResult.get(j).getArt_price().split("\\.");
                    int aa1 = Integer.parseInt(all[0]);
                    addPay += aa1;
                }
                // For example, about prices "1200.5" and "300.25" give 1500.75 and "1500.75",
                // while "1000" and "500" give "1500.0". Art prices "8000.00" and "5000.50" show as
                // 13000, because the fraction after the dot is dropped.
                about_price=Math.round(pay * 100.0) /100.0+"";
                tv_singer_all_price.setText(addPay + "");
                submit_order_earnest.setText(about_price);
                // A new adapter is built for each reload, laid out two columns wide.
                cartAdapter = new MainSubmitHorizontalAdapter(MainSubmitOrderActivity.this, ArtCartResult);
                GridLayoutManager layoutManager = new GridLayoutManager(MainSubmitOrderActivity.this, 2);
                layoutManager.setOrientation(GridLayoutManager.VERTICAL);

                rv_submit.setLayoutManager(layoutManager);
                rv_submit.setAdapter(cartAdapter);

                cartAdapter.setItemDelete(new MainSubmitHorizontalAdapter.OnItemDelete() {
                    @Override
                    public void itemChage(int position) {
                        // position is the adapter position at the moment of the tap. The server
                        // delete and the local removal both use it.
                        deleteDialog = new FireStarDialogTwo(MainSubmitOrderActivity.this, "提示",
                                "确定删除该明星", "取消", "确定");
                        deleteDialog.show();
                        deleteDialog.setClicklistener(new FireStarDialogTwo.ClickListenerInterface() {
                            @Override
                            public void doNegartive() {
                                deleteDialog.dismiss();
                            }

                            @Override
                            public void doPositive() {
                                deleteDialog.dismiss();
                                Map<String, String> params = new HashMap<>();
                                params.put("uid", uid);
                                params.put("art_uid", ArtCartResult.get(position).getArt_uid());
                                params.put("cart_id", ArtCartResult.get(position).getCart_id());
                                OkhttpUtils.getInstance().doPost("http://api.booking.example/ArtCart/del", params, new OkhttpUtils.DataCallBack() {
                                    @Override
                                    public void requestSuccess(String result) throws Exception {
                                        NewToast.makeText(MainSubmitOrderActivity.this, "删除成功！", Toast.LENGTH_SHORT).show();
                                        // The item is removed locally only after the server
                                        // confirms the delete, then the totals are recomputed
                                        // exactly as in the initial load and the adapter is given
                                        // the updated list.
                                        ArtCartResult.remove(position);
                                        double pay = 0;
                                        int addPay = 0;
                                        for (int j = 0; j < ArtCartResult.size(); j++) {
                                            pay += Double.parseDouble(ArtCartResult.get(j).getArt_about_price());
                                            String[] all = ArtCartResult.get(j).getArt_price().split("\\.");
                                            int aa1 = Integer.parseInt(all[0]);
                                            addPay += aa1;
                                        }
                                        about_price=Math.round(pay * 100.0) /100.0+"";
                                        tv_singer_all_price.setText(addPay + "");
                                        submit_order_earnest.setText(about_price);
                                        cartAdapter.setNum(ArtCartResult);
                                    }

                                    @Override
                                    public void requestFailure(Request request, IOException e) {
                                        NewToast.makeText(MainSubmitOrderActivity.this, "删除失败，请检查网络。", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        });
                    }
                });
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                NewToast.makeText(MainSubmitOrderActivity.this,"网络断开连接",Toast.LENGTH_SHORT).show();
                // An empty list lets initValue build "[]" instead of failing when no cart was ever
                // loaded.
                if (ArtCartResult == null) {
                    ArtCartResult = new ArrayList<>();
                }
            }
        });
    }

    private void initParamsKeys() {
        // Cleared first because this runs on each broadcast. The order of keys must match the
        // order of values in initValue, since the receiver pairs them by index.
        paramsKeys.clear();
        paramsKeys.add("boss_uid");
        paramsKeys.add("cart_ids");
        paramsKeys.add("performace_name");
        paramsKeys.add("start_time");
        paramsKeys.add("place");
        paramsKeys.add("phone");
        paramsKeys.add("scen");
        paramsKeys.add("insurance");
        paramsKeys.add("note");
        paramsKeys.add("pay_way");
        paramsKeys.add("linkman");
        paramsKeys.add("place_detail");
        paramsKeys.add("do_company");
        paramsKeys.add("performace_content");
    }


    /**
     * 代码（java）设置透明状态栏
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        // Sets or clears FLAG_TRANSLUCENT_STATUS on the window attributes and reapplies them.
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


    //点击edittext以外的区域隐藏软键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each finger-down, the keyboard is hidden if the focused view is an EditText and the
        // touch lands outside it. The event is still dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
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
     * Returns true only when v is an EditText and the touch falls outside its on-window rectangle.
     * For example, an EditText at (40,300) sized 600x100 spans y 300 to 400, so a touch at y=450
     * hides the keyboard. The comparisons are strict, so a touch on the edge counts as outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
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
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the calendar's request code is handled, and resultCode is not checked. Any returned
        // intent sets the time text and marks the time as filled.
        if (requestCode == 999 && data != null) {
            String startTime = data.getStringExtra("startTime");
            submit_order_select_arrive_time.setText(startTime);
            activityTimeIsEmpty = true;
            changeBtnState();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press saves the draft exactly as the on-screen back button does. Repeated
        // key events fall through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            initParams();
            keepInformation();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 判断是否输入完整
     */
    private Boolean isCompleteInfo() {
        // True only when all six fill flags are set. Company, detail address and remark are
        // optional.
        if (nameIsEmpty && phoneIsEmpty && activityNameIsEmpty
                && activityTimeIsEmpty && activityPlaceIsEmpty && activityContentIsEmpty) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 按钮可不可用
     */
    private void changeBtnState() {
        // Disabled also turns off focus and switches to gray with white text, so the pay button
        // cannot be tapped until the form is complete.
        if (isCompleteInfo()) {
            submit_order_pay.setEnabled(true);
            submit_order_pay.setFocusable(true);
            submit_order_pay.setBackgroundColor(getColor(R.color.yellow));
            submit_order_pay.setTextColor(getResources().getColor(R.color.black));
        } else {
            submit_order_pay.setEnabled(false);
            submit_order_pay.setFocusable(false);
            submit_order_pay.setBackgroundColor(getColor(R.color.darker_gray));
            submit_order_pay.setTextColor(getResources().getColor(R.color.white));
        }
    }

    //广播，接收选择的支付方式并创建订单
    class SubmitOrderBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Both actions build the same order request. They differ in payType, how the response
            // is parsed and which payment SDK is called.
            switch (intent.getAction()) {
                //支付宝
                case ACTION_ALIPAY:
                    // Set before initValue, which sends payType as "pay_way".
                    payType = 1;

                    initParamsKeys();
                    initValue();
                    final Map<String, String> params = new HashMap<>();
                    // Pairs each key with the value at the same index. Both lists hold fourteen
                    // entries after the two calls above.
                    for (int i = 0; i < paramsKeys.size(); i++) {
                        params.put(paramsKeys.get(i), params2.get(i));
                        Log.d("test", "paramsKeys=    " + paramsKeys.get(i) + " paramsValues=    " + params2.get(i));
                    }
                    OkhttpUtils.getInstance().doPost("http://api.booking.example/orders/create_order", params, new OkhttpUtils.DataCallBack() {
                        @Override
                        public void requestFailure(Request request, IOException e) {
                            NewToast.makeText(MainSubmitOrderActivity.this,"网络断开连接",Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void requestSuccess(String result) throws Exception {
                            Log.e(TAG,result);
                            JSONObject object1 = new JSONObject(result);
                            JSONObject object2 = object1.getJSONObject("results");
                            // A "msg" member inside "results" marks a failed order. It shows a
                            // dialog and starts no payment.
                            if(object2.has("msg")){
                                final FireStarDialog addDateDialog = new FireStarDialog(MainSubmitOrderActivity.this,"提示",
                                        "提交失败","确定");
                                addDateDialog.show();
                                addDateDialog.setClicklistener(new FireStarDialog.ClickListenerInterface() {
                                    @Override
                                    public void doPositive() {
                                        addDateDialog.dismiss();
                                    }
                                });
                            }else{
                                Gson gson1 = new Gson();
                                //json解析
                                SubmitAlliyOrderRequest request = gson1.fromJson(result, SubmitAlliyOrderRequest.class);
                                // Kept for pay_success and pay_fail, which read the order number
                                // from it when payType is 1.
                                resu = request.getResults();
                                // Pays about_price, the two-decimal earnest total from getArtCart,
                                // under the new order number. The outcome returns through
                                // listener.
                                payClass.aliPayMethod(getApplicationContext(), MainSubmitOrderActivity.this, 102,
                                        request.getResults().getOrder_sn(), about_price, listener);
                            }


                        }
                    });
                    break;

                //微信支付
                case FINISH_ACTIVITY:
                    Log.d("test", "onReceive: ");
                    // Set before initValue, which sends payType as "pay_way", and read later by
                    // the pay result methods to choose request over resu.
                    payType = 2;
                    initParamsKeys();
                    initValue();
                    final Map<String, String> params1 = new HashMap<>();
                    for (int i = 0; i < paramsKeys.size(); i++) {
                        params1.put(paramsKeys.get(i), params2.get(i));
                        Log.d("test", "paramsKeys=    " + paramsKeys.get(i) + " paramsValues=    " + params2.get(i));
                    }
                    OkhttpUtils.getInstance().doPost("http://api.booking.example/orders/create_order", params1, new OkhttpUtils.DataCallBack() {
                        @Override
                        public void requestFailure(Request request, IOException e) {
                            NewToast.makeText(MainSubmitOrderActivity.this,"网络断开连接",Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void requestSuccess(String result) throws Exception {
                            Log.e(TAG,result);

                            JSONObject object1 = new JSONObject(result);
                            JSONObject object2 = object1.getJSONObject("results");
                            if(object2.has("msg")){
                                final FireStarDialog addDateDialog = new FireStarDialog(MainSubmitOrderActivity.this,"提示",
                                        "提交失败","确定");
                                addDateDialog.show();
                                addDateDialog.setClicklistener(new FireStarDialog.ClickListenerInterface() {
                                    @Override
                                    public void doPositive() {
                                        addDateDialog.dismiss();
                                    }
                                });
                            }else{
                                Gson gson1 = new Gson();
                                // Stored in the field so pay_success and pay_fail can read the
                                // order number when payType is 2.
                                request = gson1.fromJson(result, SubmitWXOrderRequest.class);
                                Log.e("----------------------------------------","requestSuccess: "+request.getResults().getOrder_sn());
                                // The prepay object is serialized back to JSON for the WeChat
                                // call. The outcome comes back through notifyAllActivity rather
                                // than listener.
                                payClass.wxPayMethod(getApplicationContext(), MainSubmitOrderActivity.this, gson1.toJson(request.getResults().getPrepay()));
                            }
                        }
                    });
                    break;
            }
        }
    }

}
