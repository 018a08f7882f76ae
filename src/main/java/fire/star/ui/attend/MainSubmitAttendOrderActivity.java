/*
 * Collects the details of an event order for the performers in the user's server-side cart, keeps
 * a partly filled form as a draft in preferences, and creates the order once a pay action arrives.
 * onCreate reads the launch intent, which comes from either a singer page or a demand
 * recommendation. It then adds that performer to the cart, loads the activity types and scales and
 * the performer's booked dates, and fills the form. Six boolean flags, updated by text watchers,
 * pickers and the calendar result, let changeBtnState decide whether the submit button is enabled.
 * A broadcast with action ACTION_ALIPAY or FINISH_ACTIVITY builds the order parameters from two
 * parallel lists, posts the order and passes the returned pay data to PayMethodClass. The pay
 * result, from the Alipay listener or from a ListenerManager notification, opens
 * JudgeOrderActivity with the order number.
 */
package fire.star.ui.attend;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.google.gson.Gson;

import fire.star.adapter.MainSubmitHorizontalAdapter;
import fire.star.adapter.RaleaseDemandSceneAdapter;
import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.com.wxapi.PayMethodClass;
import fire.star.entity.ArtCartInfo;
import fire.star.entity.DemandTypeAndSceneInfo;
import fire.star.entity.EventBusArtCart;
import fire.star.entity.MyDemandDetailBean;
import fire.star.entity.aboutorder.orderdate.OrderDateRequest;
import fire.star.entity.aboutorder.orderdate.OrderDateResult;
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
import fire.star.util.TextUtils;
import fire.star.view.AttendChoselPopupwindow;
import fire.star.view.MyGridView;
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

/**
 * 提交订单页面
 */
public class MainSubmitAttendOrderActivity extends BaseActivity implements View.OnClickListener, ListenerManager.IListener {
    /**
     * Label that shows the chosen cooperation style; initValue sends its text as share_way.
     */
    private TextView tv_attend_style;
    /**
     * Arrow beside the style label, rotated 180 degrees while the style picker is open and rotated
     * back when it closes.
     */
    private ImageView iv_attend_style;
    /**
     * Label that shows the chosen funding proportion; initValue sends its text as share_rate.
     */
    private TextView tv_attend_proportion;
    private ImageView iv_attend_proportion;
    private LinearLayout ll_chose_proportion;
    private LinearLayout ll_chose_style;
    /**
     * Rebuilt on every picker opening by showSingerBtnLeftAnim, so only the latest instance is
     * held.
     */
    private Animation LeftRotate;
    private Animation RightRotate;
    private AttendChoselPopupwindow popWindow;

    /**
     * Grid of activity scales, filled once getTypeAndScene succeeds.
     */
    private MyGridView activity_scene;
    private RaleaseDemandSceneAdapter rdsa;
    /**
     * Server result of getTypeAndScene, holding both the activity type list and the scale list.
     */
    private DemandTypeAndSceneInfo.ResultsBean typeAndScene;
    private TextView submit_order_activity_type;
    /**
     * Stays null until getTypeAndScene succeeds; the type click handler treats null as "not loaded
     * yet" and requests the list again.
     */
    private ArrayList<String> activity_type;
    /**
     * Pay method popup; kept between taps so that a popup already on screen is not opened a second
     * time.
     */
    private PayPopuwindow popuwindow;

    private SharedPreferences singer;
    private String singerImg, singerName, singerNick, singerUid;
    private LoadingDialogNoButton dialog;
    /**
     * Trimmed text of the name field, saved in the draft under the key singerName and sent as
     * linkman.
     */
    private String constant;
    private String activityName;
    private String activityLocal;
    /**
     * Trimmed text of the arrival time label, restored from the draft and sent as start_time.
     */
    private String starTime;
    private String firm;
    private String activityType;
    private String scan;
    private String remark;
    /**
     * Order result of the Alipay path; pay_success and pay_fail take the order number from it when
     * payType is 1.
     */
    private SubmitAlliyOrderResult resu;
    private List<OrderDateResult> result;
    /**
     * Booked dates of the performer, appended by initData and handed to the calendar screen so it
     * can mark them.
     */
    private List<String> orderDates = new ArrayList<>();

    /**
     * Cart entries from the last getArtCart response. The cart adapter, the delete handler and
     * initValue all index into this one list, so its positions must match the adapter's rows.
     */
    private static List<ArtCartInfo.ResultsBean> ArtCartResult;
    private static final int SDK_PAY_FLAG = 1;
    private static final String TAG = "MainSubmitOrderActivity";
    /**
     * tv_singer_all_price shows the summed integer part of every art_price; tv_tuikuan opens the
     * refund agreement page.
     */
    private TextView tv_singer_all_price, tv_tuikuan;
    private RecyclerView rv_submit;
    private TextView tv_background;


    /**
     * Name field; its watcher drives nameIsEmpty.
     */
    private EditText submit_order_name;       //姓名
    /**
     * Contact phone field, pre-filled with the login phone; its value is checked by
     * TextUtils.isJudgmentPhone before the pay popup opens.
     */
    private EditText submit_order_linkman;       //联系人
    private EditText submit_order_activity_name;       //演出名称
    private String type;
    private String price;
    private LinearLayout main_submit_order_back;        //活动返回
    private EditText submit_order_detail_site;          //详细名称
    /**
     * Phone stored under the key name in user_info; it only pre-fills the contact phone field.
     */
    private String loginPhone;
    /**
     * Launch source from the intent, either singer or demand; it selects which extras onCreate
     * reads.
     */
    private String fromActivityType;
    private TextView submit_order_select_activity_site;
    /**
     * Filled from the calendar result; an empty text leaves activityTimeIsEmpty false unless a
     * draft restored it.
     */
    private TextView submit_order_select_arrive_time;
    private LinearLayout start_time_Ll;
    private EditText submit_order_activity_firm;
    private EditText submit_order_remark;
    private TextView submit_order_earnest;
    private Button submit_order_pay;

    /**
     * Trimmed contact phone, refreshed by initParams and initValue before use.
     */
    private String phone;
    private static MainSubmitHorizontalAdapter cartAdapter;
    /**
     * Logged-in user id from user_info; sent with each cart request.
     */
    private static String uid;
    /**
     * Rounded sum of art_about_price across the cart, shown as the earnest and passed to the pay
     * popup and to the Alipay call.
     */
    private String about_price;
    private PayMethodClass payClass;
    private PayMethodClass.payResultListener listener;

    /**
     * Order response of the WeChat pay path; pay_success and pay_fail take the order number from
     * it when payType is not 1.
     */
    private SubmitWXOrderRequest request;
    private SubmitOrderBroadcastReceiver receiver;
    /**
     * 1 for the Alipay path and 2 for the WeChat path, set by the receiver before the order is
     * built and sent as pay_way.
     */
    private int payType;

    private FireStarDialogTwo deleteDialog;
    private singerDetailResult.ResultsBean.InfoBean infos;
    private MyDemandDetailBean.ResultsBean demandDatas;
    private MyDemandDetailBean.ResultsBean.RecomsBean demandInfo;
    //演出规模
    private int choseScene = 0;
    /**
     * Scale name sent as scen; it keeps this default until the user taps a different grid row.
     */
    private String selectScene = "体育馆";

    /**
     * paramsKeys and params2 are parallel lists: key i is paired with value i when the request map
     * is built, so both must be filled in the same order.
     */
    private List<String> paramsKeys = new ArrayList<>();
    private List<String> params2 = new ArrayList<>();     //订单提交参数
    private String typeId;
    /**
     * Backing list shared by the style and proportion pickers. Each opening clears it and refills
     * it, and the select callback reads from it, so it always holds the entries of the picker
     * opened last.
     */
    private ArrayList<String> list = new ArrayList<>();

    /**
     * Despite the names, each of these flags is true when its field has a value. The submit button
     * is enabled only when all six are true.
     */
    private boolean nameIsEmpty = false;
    /**
     * Starts true; setView later writes the login phone into the watched field, and the watcher
     * then sets it from that text.
     */
    private boolean phoneIsEmpty = true;
    private boolean activityNameIsEmpty = false;
    private boolean activityTimeIsEmpty = false;
    private boolean activityPlaceIsEmpty = false;
    private boolean activityTypeIsEmpty = false;
    private String veritfyType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. initView must run before initListener and before any setText, and
        // the watchers are attached before the draft and the phone are written so those writes
        // update the flags.
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_main_submit_attend_order);
        EventBusUtils.register(this);
        setTitle("活动基本信息");
        // Loading dialog shown while initData fetches booked dates; the back key can cancel it,
        // but touches outside it cannot.
        dialog = new LoadingDialogNoButton(this, R.layout.view_tips_loading2);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        // Registers for notifyAllActivity, which routes pay outcomes to pay_success or pay_fail.
        ListenerManager.getInstance().registerListtener(this);
        Intent intent = getIntent();
        fromActivityType = intent.getStringExtra("fromActivityType");
        //SharedPreferences 存储数据，名为：user_info info
        SharedPreferences infoInfo = getSharedPreferences("user_info", MODE_PRIVATE);
        //获取手机号  key是 name
        loginPhone = infoInfo.getString("name", "");
        // Stored in the static uid, which every cart request and the delete request read.
        uid = infoInfo.getString("uid", "");
        veritfyType = infoInfo.getString("type", "");
        //初始化View
        initView();
        payClass = new PayMethodClass();

        //初始化监听事件
        initListener();
        // Singer launch: the performer comes from the serialized InfoBean, and type, type id and
        // price come from extras. Only this branch restores the saved draft.
        if (fromActivityType.equals("singer")) {
            infos = (singerDetailResult.ResultsBean.InfoBean) intent.getSerializableExtra("orderStyle");
            typeId = intent.getStringExtra("typeId");
            type = intent.getStringExtra("type");
            price = intent.getStringExtra("price");
            singerUid = infos.getUid();
            singerImg = infos.getImg();
            singerName = infos.getName();
            singerNick = infos.getNick();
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
        }
        // Puts the launching performer into the server cart; on success getArtCart reloads the
        // whole cart and its totals.
        addArtCart(uid, singerUid, typeId);
        getTypeAndScene();
        // Starts the booked dates request for the performer chosen above, so singerUid must
        // already be set.
        initData();
        //设置View
        setView();
    }

    /**
     * Reads the draft that keepInformation writes. A key that is missing comes back as an empty
     * string, which leaves its field blank and its flag false.
     */
    private void getSaveSingerInfo() {
        //SharedPreferences 存储数据，名为：singer_info info
        singer = getSharedPreferences("singer_info", MODE_PRIVATE);
        constant = singer.getString("singerName", "");
        activityName = singer.getString("activityName", "");
        activityLocal = singer.getString("activityLocal", "");
        starTime = singer.getString("starTime", "");
        firm = singer.getString("firm", "");
        activityType = singer.getString("activityType", "");
        scan = singer.getString("scan", "");
        remark = singer.getString("remark", "");
        setSingerInfo();
    }

    /**
     * Writes each restored value into its field and sets the matching flag for any non-empty
     * value. With the listeners already attached, the name and activity name watchers also react
     * to these writes.
     */
    private void setSingerInfo() {
        //输入得联系人不为空
        if (constant!=null){
            submit_order_name.setText(constant);
            if (!constant.equals("")){
                nameIsEmpty = true;
            }
        }
       if (activityName!=null){
           submit_order_activity_name.setText(activityName);
           submit_order_name.setText(constant);
           if (!activityName.equals("")){
               activityNameIsEmpty = true;
           }
       }
        // Only a restored place turns the site label black, so a blank label keeps its hint
        // styling.
        if (!activityLocal.equals("")){
            submit_order_select_activity_site.setText(activityLocal);
            submit_order_select_activity_site.setTextColor(Color.BLACK);
            activityPlaceIsEmpty = true;
        }
        if (!starTime.equals("")){
            submit_order_select_arrive_time.setText(starTime);
            activityTimeIsEmpty = true;
        }
        if (firm!=null){
            submit_order_activity_firm.setText(firm);
        }
        if (activityType!=null){
            submit_order_activity_type.setText(activityType);
            submit_order_activity_type.setTextColor(Color.BLACK);
            if (!activityType.equals("")){
                activityTypeIsEmpty = true;
            }
        }
        if (remark!=null){
            submit_order_remark.setText(remark);
        }
        // Re-evaluates the button once every restored flag is set.
        changeBtnState();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs again each time the screen returns from another one, so the null check
        // keeps the receiver from being registered twice.
        if (receiver == null) {
            receiver = new SubmitOrderBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            //支付宝支付广播接收者
            filter.addAction("ACTION_ALIPAY");
            filter.addAction("FINISH_ACTIVITY");
            // From API 33 the receiver is registered as not exported, so broadcasts sent by other
            // apps do not reach it.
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
        // Matches the single registration made in onStart.
        unregisterReceiver(receiver);
        ListenerManager.getInstance().unRegisterListener(this);
    }
    private void setView() {
        //输入联系人得手机号
        submit_order_linkman.setText(loginPhone);
    }
    /**
     * Looks up every view and wires the click targets handled in onClick; each later step depends
     * on these fields being non-null.
     */
    private void initView() {
        tv_attend_style = (TextView) findViewById(R.id.tv_attend_style);
        iv_attend_style = (ImageView) findViewById(R.id.iv_attend_style);
        tv_attend_proportion = (TextView) findViewById(R.id.tv_attend_proportion);
        iv_attend_proportion = (ImageView) findViewById(R.id.iv_attend_proportion);
        ll_chose_style = (LinearLayout) findViewById(R.id.ll_chose_style);
        ll_chose_proportion = (LinearLayout) findViewById(R.id.ll_chose_proportion);
        ll_chose_style.setOnClickListener(this);
        ll_chose_proportion.setOnClickListener(this);
        activity_scene = (MyGridView) findViewById(R.id.activity_scene);
        submit_order_activity_type = (TextView) findViewById(R.id.submit_order_activity_type);
        submit_order_activity_type.setOnClickListener(this);
        tv_tuikuan = (TextView) findViewById(R.id.tv_tuikuan);
        tv_tuikuan.setOnClickListener(this);
        tv_singer_all_price = (TextView) findViewById(R.id.tv_singer_all_price);
        rv_submit = (RecyclerView) findViewById(R.id.rv_submit);
        tv_background = (TextView) findViewById(R.id.tv_background);

        // The back button lives in the base layout under the id base_back.
        main_submit_order_back = (LinearLayout) findViewById(R.id.base_back);
        main_submit_order_back.setOnClickListener(this);


        submit_order_name = (EditText) findViewById(R.id.submit_order_name);
        submit_order_linkman = (EditText) findViewById(R.id.submit_order_linkman);
        submit_order_activity_name = (EditText) findViewById(R.id.submit_order_activity_name);

        submit_order_select_activity_site = (TextView) findViewById(R.id.submit_order_select_activity_site);
        submit_order_select_activity_site.setOnClickListener(this);
        submit_order_detail_site = (EditText) findViewById(R.id.submit_order_detail_site);
        submit_order_select_arrive_time = (TextView) findViewById(R.id.submit_order_select_arrive_time);

        start_time_Ll = (LinearLayout) findViewById(R.id.start_time_Ll);
        start_time_Ll.setOnClickListener(this);
        submit_order_activity_firm = (EditText) findViewById(R.id.submit_order_activity_firm);
        submit_order_remark = (EditText) findViewById(R.id.submit_order_remark);
        submit_order_earnest = (TextView) findViewById(R.id.submit_order_earnest);
        submit_order_pay = (Button) findViewById(R.id.submit_order_pay);
        submit_order_pay.setOnClickListener(this);
    }

    /**
     * 获得活动类型和规模
     */
    private void getTypeAndScene() {
        // Requests the activity types and scales for the user. On failure only a toast appears and
        // activity_type stays null, so tapping the type field requests the list again.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        OkhttpUtils.getInstance().doGet("http://api.example/Activity/selectType", params, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                NewToast.makeText(MainSubmitAttendOrderActivity.this, "网络断开连接", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                DemandTypeAndSceneInfo dtai = new Gson().fromJson(result, DemandTypeAndSceneInfo.class);
                typeAndScene = dtai.getResults();
                List<DemandTypeAndSceneInfo.ResultsBean.ActivityTypeBean> activity_types = typeAndScene.getActivity_type();

                // Keeps only the type names, in server order, as the entries of the type picker.
                activity_type = new ArrayList<>();
                for (int i = 0; i < activity_types.size(); i++) {
                    activity_type.add(activity_types.get(i).getType());
                }
                final List<DemandTypeAndSceneInfo.ResultsBean.ActivitySceneBean> activityScene = typeAndScene.getActivity_scene();
                rdsa = new RaleaseDemandSceneAdapter(MainSubmitAttendOrderActivity.this, activityScene, choseScene);
                activity_scene.setAdapter(rdsa);
                activity_scene.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Reads the adapter from the parent, which shadows the field of the same
                        // name.
                        RaleaseDemandSceneAdapter rdsa = (RaleaseDemandSceneAdapter) parent.getAdapter();
                        //判断是否是重复点击
                        if (rdsa.getSelectedPosition() != position) {
                            rdsa.setSelectedPosition(position);
                            selectScene = activityScene.get(position).getType();
                        }
                        rdsa.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_back:       //Toolbar返回
                // Back navigation takes a snapshot of the fields and saves it as the draft before
                // closing, which matches the hardware back key.
                initParams();
                keepInformation();
                finish();
                break;
            case R.id.ll_chose_proportion:
                // Proportion picker with three fixed options. The selection writes the label, and
                // closing the picker rotates the arrow back.
                list.clear();
                list.add("1/5");
                list.add("1/3");
                list.add("1/2");
                OptionsPickerView pvOptions2 = new OptionsPickerView(this);
                pvOptions2.setPicker(list, null, null, true);
                pvOptions2.setCyclic(false, false, false);
                // Preselects the first option each time, whatever the label currently shows.
                pvOptions2.setSelectOptions(0, 0, 0);
                pvOptions2.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        //返回的分别是三个级别的选中位置
                        String tx = list.get(options1);
                        tv_attend_proportion.setText(tx);
                    }
                });
                pvOptions2.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(Object o) {
                        showSingerBtnRightAnim(iv_attend_proportion);
                    }
                });
                pvOptions2.setTitle("请选择出资比例");
                pvOptions2.show();
                // The arrow turns from 0 to 180 degrees on opening; the dismiss listener turns it
                // from 180 to 360.
                showSingerBtnLeftAnim(iv_attend_proportion);
                break;
            case R.id.ll_chose_style:
                // Style picker with nine fixed options, built the same way as the proportion
                // picker.
                list.clear();
                list.add("主办");
                list.add("协办");
                list.add("总冠名");
                list.add("联合冠名");
                list.add("首席赞助");
                list.add("联合赞助");
                list.add("特别支持");
                list.add("特别鸣谢");
                list.add("其他");
                OptionsPickerView pvOptions = new OptionsPickerView(this);
                pvOptions.setPicker(list, null, null, true);
                pvOptions.setCyclic(false, false, false);
                pvOptions.setSelectOptions(0, 0, 0);
                pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        //返回的分别是三个级别的选中位置
                        String tx = list.get(options1);
                        tv_attend_style.setText(tx);
                    }
                });
                pvOptions.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(Object o) {
                        showSingerBtnRightAnim(iv_attend_style);

                    }
                });
                pvOptions.setTitle("请选择拼单方式");
                pvOptions.show();
                showSingerBtnLeftAnim(iv_attend_style);
                break;
            case R.id.start_time_Ll:     //时间选择
                //参数为type回传

                Intent intentorder = new Intent(this, CalendarActivity2.class);
                intentorder.putExtra("type", 9);
                // The cast works because orderDates is an ArrayList, which is Serializable.
                intentorder.putExtra("data", (Serializable) orderDates);
                intentorder.putExtra("select", submit_order_select_arrive_time.getText().toString());
                startActivityForResult(intentorder, 999);

                break;
            case R.id.submit_order_activity_type:   //选择活动类型
                // When the type list has not loaded yet, this tap only starts the request, and the
                // user has to tap again after it arrives.
                if (activity_type == null) {
                    getTypeAndScene();
                    break;
                }
                //条件选择器
                OptionsPickerView pvOptions6 = new OptionsPickerView(this);
                //条件数据
                pvOptions6.setPicker(activity_type, null, null, true);
                pvOptions6.setCyclic(false, false, false);
                pvOptions6.setSelectOptions(0, 0, 0);
                //选择时间监听事件
                pvOptions6.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        //返回的分别是三个级别的选中位置
                        String tx = activity_type.get(options1);
                        submit_order_activity_type.setText(tx);
                        submit_order_activity_type.setTextColor(getResources().getColor(R.color.dark));
                    }
                });
                pvOptions6.setTitle("请选择活动类型");
                pvOptions6.show();

                // The flag is set when the picker opens, not when a type is chosen.
                activityTypeIsEmpty = true;
                changeBtnState();
                break;
            case R.id.submit_order_pay:             //提交订单
                // initParams refreshes phone, which showSubmitComments then checks.
                initParams();
                showSubmitComments();
                break;
            case R.id.submit_order_select_activity_site:
                Log.d("test", "onClick: 点击了活动地点");
                // The city picker writes its result straight into the site label; the place flag
                // is set when the picker opens.
                ShowCityPickerView showCityPickerView = new ShowCityPickerView(MainSubmitAttendOrderActivity.this, submit_order_select_activity_site, "province_data.json");
                showCityPickerView.showCityPicker();
                activityPlaceIsEmpty = true;
                changeBtnState();
                break;
            case R.id.tv_tuikuan:
                // Opens the refund agreement in the web view screen, with a title for its bar.
                Intent address = new Intent(this, WebWiewActivity.class);
                address.putExtra("url", "http://api.example/h5/refund");
                address.putExtra("titleName","退款协议");
                startActivity(address);
                break;
        }
    }

    /**
     * Opens the pay popup with code 102 and the current earnest only if the phone passes the
     * check; otherwise it shows a toast. A new popup is created only when none exists or the
     * previous one is closed, so taps while it is visible do not stack popups.
     */
    private void showSubmitComments() {
        if (!TextUtils.isJudgmentPhone(phone)) {
            NewToast.makeText(MainSubmitAttendOrderActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
        } else {
            if (popuwindow == null) {
                popuwindow = new PayPopuwindow(MainSubmitAttendOrderActivity.this, 102, about_price);
                popuwindow.showPayPopupWindow(submit_order_pay);            //主提交页
                // Dims the whole window to 0.2 alpha behind the popup; the dismiss listener
                // restores it to 1.
                backgroundAlpha(0.2f);
            } else if (!popuwindow.isShowing()) {
                popuwindow = new PayPopuwindow(MainSubmitAttendOrderActivity.this, 102, about_price);
                popuwindow.showPayPopupWindow(submit_order_pay);            //主提交页
                backgroundAlpha(0.2f);
            }
            // Attached on every call, including when the visible popup is kept.
            popuwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });
        }

    }

    /**
     * Saves the current snapshot as the draft that getSaveSingerInfo reads back. Null values are
     * skipped, so any earlier stored value for that key stays in place.
     */
    private void keepInformation() {
        //SharedPreferences 存储数据，名为：singer_info info
        SharedPreferences singerinfo = getSharedPreferences("singer_info", MODE_PRIVATE);
        //保存
        SharedPreferences.Editor editor = singerinfo.edit();
        if (constant != null) {
            editor.putString("singerName", constant);
        }
        if (activityName != null) {
            editor.putString("activityName", activityName);
        }
        if (activityLocal != null) {
            editor.putString("activityLocal", activityLocal);
        }
        if (starTime != null) {
            editor.putString("starTime", starTime);
        }
        if (firm != null) {
            editor.putString("firm", firm);
        }
        if (activityType != null) {
            editor.putString("activityType", activityType);
        }
        if (remark != null) {
            editor.putString("remark", remark);
        }

        // commit writes synchronously, so the draft is stored before the finish() that follows
        // both callers.
        editor.commit();
    }

    /**
     * Parses strTime with the given SimpleDateFormat pattern and returns epoch milliseconds. Text
     * that cannot be parsed throws ParseException instead of returning 0.
     */
    public static long stringToLong(String strTime, String formatType)
            throws ParseException {
        Date date = stringToDate(strTime, formatType);
        if (date == null) {
            return 0L;
        } else {
            long currentTime = dateToLong(date);
            return currentTime;
        }
    }

    public static Date stringToDate(String strTime, String formatType)
            throws ParseException {
        // A new formatter is built on every call, using the default locale.
        SimpleDateFormat formatter = new SimpleDateFormat(formatType);
        Date date = null;
        date = formatter.parse(strTime);
        return date;
    }

    public static long dateToLong(Date date) {
        return date.getTime();
    }


    /**
     * Fetches the performer's booked dates into orderDates while the loading dialog is shown.
     * Entries are appended without clearing the list, and onCreate makes this call once.
     */
    private void initData() {
        dialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("uid", singerUid);
        OkhttpUtils.getInstance().doGet("http://api.example/OrderDate/get_order_date", map, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                NewToast.makeText(MainSubmitAttendOrderActivity.this, "网络断开连接", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }

            @Override
            public void requestSuccess(String result) throws Exception {

                dialog.dismiss();
                OrderDateRequest request = new Gson().fromJson(result, OrderDateRequest.class);

                List<OrderDateResult> results = request.getResults();
                for (OrderDateResult result1 : results) {
                    orderDates.add(result1.getDate());
                }
            }
        });
    }

    /**
     * Changes the alpha of the whole activity window, from 0.0 for fully clear to 1.0 for opaque.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Any message other than PaySuccess leads to the failure page.
     */
    @Override
    public void notifyAllActivity(String currentThing) {
        if (currentThing.equals("PaySuccess")) {
            pay_success();
        } else {
            pay_fail();
        }
    }

    /**
     * Copies the trimmed text of every field into the string fields that keepInformation saves and
     * that the phone check reads.
     */
    private void initParams() {
        constant = submit_order_name.getText().toString().trim();
        activityName = submit_order_activity_name.getText().toString().trim();
        starTime = submit_order_select_arrive_time.getText().toString().trim();
        activityLocal = submit_order_select_activity_site.getText().toString().trim();
        phone = submit_order_linkman.getText().toString().trim();
        remark = submit_order_remark.getText().toString().trim();
        firm = submit_order_activity_firm.getText().toString().trim();
        activityType = submit_order_activity_type.getText().toString().trim();

    }

    public void initListener() {
        // Passed to aliPayMethod, which reports the Alipay outcome through it.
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
        // Only the activity name, phone and name fields have watchers; the time, place and type
        // flags are set by the calendar result and by the pickers.
        submit_order_activity_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptiness follows the project TextUtils.isEmpty check on the current text; the
                // button state is recomputed after each edit.
                if (TextUtils.isEmpty(submit_order_activity_name.getText())) {
                    activityNameIsEmpty = false;
                } else {
                    activityNameIsEmpty = true;
                }
                changeBtnState();
            }
        });
        submit_order_linkman.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(submit_order_linkman.getText())) {
                    phoneIsEmpty = false;
                } else {
                    phoneIsEmpty = true;
                }
                changeBtnState();
            }
        });
        submit_order_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(submit_order_name.getText())) {
                    //输入框为空
                    nameIsEmpty = false;
                } else {
                    nameIsEmpty = true;

                }
                changeBtnState();
            }
        });

    }

    /**
     * Opens the result screen with order type 110 for success, category 2 and this screen's name,
     * then closes this screen. The order number comes from the Alipay result when payType is 1 and
     * from the WeChat response otherwise, so the matching response must already be stored.
     */
    public void pay_success() {
        Intent intent = new Intent(this, JudgeOrderActivity.class);
        if (payType == 1) {
            intent.putExtra("orderNumber", resu.getOrder_sn());
        } else {
            intent.putExtra("orderNumber", request.getResults().getOrder_sn());
        }
        intent.putExtra("fromType", payType);
        intent.putExtra("category", 2);
        intent.putExtra("orderType", 110);
        intent.putExtra("submitPage", 1);
        intent.putExtra("fromActivty", "MainSubmitOrderActivity");
        startActivity(intent);
        finish();
    }

    /**
     * Same as pay_success except that the order type is 1111, which marks a failed payment.
     */
    public void pay_fail() {
        Intent intent = new Intent(this, JudgeOrderActivity.class);
        intent.putExtra("fromType", payType);
        intent.putExtra("category", 2);
        intent.putExtra("orderType", 1111);
        intent.putExtra("submitPage", 1);
        intent.putExtra("fromActivty", "MainSubmitOrderActivity");
        if (payType == 1) {
            intent.putExtra("orderNumber", resu.getOrder_sn());
        } else {
            intent.putExtra("orderNumber", request.getResults().getOrder_sn());
        }
        startActivity(intent);
        finish();
    }

    /**
     * EventBus delivery: "true" adds the performer named in the message, with its type, to the
     * cart and reloads it; "false" and any other value do nothing.
     */
    @Subscribe
    public void onEventMainThread(EventBusArtCart eventAddArtCart) {
        switch (eventAddArtCart.getIsArtCart()) {
            case "true":
                addArtCart(uid, eventAddArtCart.getMessage(), eventAddArtCart.getType());
                break;
            case "false":
                break;
        }

    }

    /**
     * 加入购物车，请求网络，加入购物车并获得购物车数据
     */
    private void addArtCart(String uid, String art_uid, String type) {
        // Posts the user, performer and type to the cart endpoint. Success reloads the cart
        // through getArtCart; failure is ignored and the cart shown stays unchanged.
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("art_uid", art_uid);
        params.put("art_type", type);

        OkhttpUtils.getInstance().doPost("http://api.example/ArtCart/add", params, new OkhttpUtils.DataCallBack() {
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
     * 或得加入购物车的演员信息
     */
    private void getArtCart() {
        // Loads the cart, recomputes both totals and rebuilds the two-column grid with a new
        // adapter on each call.
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        OkhttpUtils.getInstance().doPost("http://api.example/ArtCart", params, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                //Gson解析
                ArtCartInfo artCartInfo = new Gson().fromJson(result, ArtCartInfo.class);
                ArtCartResult = artCartInfo.getResults();
                //总价格
                double total = 0;
                int totalPrice = 0;
                for (int i = 0; i < ArtCartResult.size(); i++) {
                    total += Double.parseDouble(ArtCartResult.get(i).getArt_about_price());
                    // The price total keeps only the text before the first dot: "1500.80" gives
                    // 1500. The remaining part must be numeric for Integer.parseInt.
                    String artPrice = ArtCartResult.get(i).getArt_price();
                    String realPrice = artPrice.split("\\.")[0];

                    totalPrice += Integer.parseInt(realPrice);
                }
                total = Math.round(total * 100.0) / 100.0;
                about_price = total + "";
                tv_singer_all_price.setText(totalPrice + "");
                submit_order_earnest.setText(about_price);
                cartAdapter = new MainSubmitHorizontalAdapter(MainSubmitAttendOrderActivity.this, ArtCartResult);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(MainSubmitAttendOrderActivity.this,2);
                gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
                rv_submit.setLayoutManager(gridLayoutManager);
                rv_submit.setAdapter(cartAdapter);
                // The delete callback returns the adapter position, which also indexes
                // ArtCartResult, and asks for confirmation before it sends the delete request.
                cartAdapter.setItemDelete(new MainSubmitHorizontalAdapter.OnItemDelete() {
                    @Override
                    public void itemChage(final int selectID) {
                        deleteDialog = new FireStarDialogTwo(MainSubmitAttendOrderActivity.this, "提示", "确定删除该明星", "取消", "确定");
                        deleteDialog.show();
                        deleteDialog.setClicklistener(new FireStarDialogTwo.ClickListenerInterface() {
                            @Override
                            public void doNegartive() {
                                deleteDialog.dismiss();
                            }

                            @Override
                            public void doPositive() {
                                deleteDialog.dismiss();
                                Map<String, String> deleteArtCart = new HashMap<>();
                                deleteArtCart.put("uid", uid);
                                // The art uid and cart id both come from the current list at the
                                // tapped position.
                                deleteArtCart.put("art_uid", ArtCartResult.get(selectID).getArt_uid());
                                deleteArtCart.put("cart_id", ArtCartResult.get(selectID).getCart_id());
                                OkhttpUtils.getInstance().doPost("http://api.example/ArtCart/del", deleteArtCart, new OkhttpUtils.DataCallBack() {
                                    @Override
                                    public void requestFailure(Request request, IOException e) {
                                        NewToast.makeText(MainSubmitAttendOrderActivity.this, "删除失败，请检查网络。", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void requestSuccess(String result) throws Exception {
                                        NewToast.makeText(MainSubmitAttendOrderActivity.this, "删除成功！", Toast.LENGTH_SHORT).show();
                                        // After the server confirms, the entry is removed locally
                                        // and the totals are recomputed exactly as in the load,
                                        // without fetching the cart again.
                                        ArtCartResult.remove(selectID);
                                        double total = 0;
                                        int totalPrice = 0;
                                        for (int i = 0; i < ArtCartResult.size(); i++) {
                                            total += Double.parseDouble(ArtCartResult.get(i).getArt_about_price());

                                            String artPrice = ArtCartResult.get(i).getArt_price();
                                            String realPrice = artPrice.split("\\.")[0];

                                            totalPrice += Integer.parseInt(realPrice);
                                        }
                                        total = Math.round(total * 100.0) / 100.0;

                                        about_price = total + "";
                                        tv_singer_all_price.setText(totalPrice + "");
                                        submit_order_earnest.setText(about_price);
                                        //给适配器赋新的值
                                        cartAdapter.setNum(ArtCartResult);
                                    }
                                });
                            }
                        });
                    }
                });
            }

            @Override
            public void requestFailure(Request request, IOException e) {
            }
        });
    }

    /**
     * 初始化提交订单参数Key
     */
    private void initParamsKeys() {
        // Fifteen request keys in a fixed order; initValue must add exactly fifteen values in the
        // same order, since the receiver pairs them by index.
        paramsKeys.clear();
        paramsKeys.add("boss_uid");
        paramsKeys.add("cart_ids");
        paramsKeys.add("do_company");        //活动公司
        paramsKeys.add("linkman");            //联系人
        paramsKeys.add("note");               //留言
        paramsKeys.add("pay_way");            //支付方式
        paramsKeys.add("performace_name");    //活动名称
        paramsKeys.add("phone");              //手机
        paramsKeys.add("place");              //活动地点
        paramsKeys.add("scen");               //演出规模
        paramsKeys.add("start_time");         //开演时间
        paramsKeys.add("share_type");
        paramsKeys.add("share_way");
        paramsKeys.add("share_rate");
        paramsKeys.add("is_share");
    }

    /**
     * 初始化提交订单参数Value
     */
    public void initValue() {
        // Builds the fifteen values in key order: user id, cart ids, company, name as linkman,
        // remark as note, payType, activity name, phone, place, scale, start time, then activity
        // type, style and proportion as the share fields, and "1" for is_share. payType must be
        // set before this call.
        params2.clear();
        JSONArray jsonArray = new JSONArray();
        // cart_ids is sent as JSON array text holding every cart id in list order.
        for (int i = 0; i < ArtCartResult.size(); i++) {
            jsonArray.put(ArtCartResult.get(i).getCart_id());
        }
        SharedPreferences sp = getSharedPreferences("user_info", MODE_PRIVATE);
        // Reads the uid again from preferences into a local variable that shadows the static
        // field.
        String uid = sp.getString("uid", "");
        constant = submit_order_name.getText().toString().trim();
        params2.add(uid);
        params2.add(jsonArray.toString());          //cart_ids购物车集合
        firm = submit_order_activity_firm.getText().toString().trim();
        params2.add(firm);            //活动公司
        params2.add(constant);             //联系人
        params2.add(submit_order_remark.getText().toString().trim());                    //留言
        params2.add(String.valueOf(payType));                    //支付方式
        activityName = submit_order_activity_name.getText().toString().trim();
        params2.add(activityName);     //活动名称
        phone = submit_order_linkman.getText().toString().trim();
        params2.add(phone);                      //手机

        activityLocal = submit_order_select_activity_site.getText().toString().trim();
        params2.add(activityLocal);   //活动地点
        params2.add(selectScene);           //演出规模
        starTime = submit_order_select_arrive_time.getText().toString().trim();
        params2.add(starTime);    //开演时间
        activityType = submit_order_activity_type.getText().toString().trim();
        params2.add(activityType);
        params2.add(tv_attend_style.getText().toString());
        params2.add(tv_attend_proportion.getText().toString());
        params2.add("1");

    }

    //监听输入框未输入值为空
    private Boolean isCompleteInfo() {
        // True only when all six flags are true.
        if (nameIsEmpty && phoneIsEmpty && activityNameIsEmpty && activityTimeIsEmpty && activityPlaceIsEmpty && activityTypeIsEmpty) {
            return true;
        }
        return false;
    }

    /**
     * Enables the submit button with yellow and black colors when the form is complete; otherwise
     * it disables it with gray and white colors.
     */
    private void changeBtnState() {
        if (isCompleteInfo()) {
            //输入框不为空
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


    /**
     * Sets or clears the translucent status bar bit on the window flags, leaving the other flags
     * untouched.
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
     * On each ACTION_DOWN the keyboard is hidden when the touch falls outside the focused text
     * field, and the event is then dispatched normally. Other actions go to the window first and
     * fall back to onTouchEvent.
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
     * Returns true only when an EditText has focus and the touch lies outside its bounds in the
     * window. Example: a field at left 40, top 300, width 600 and height 100 spans x 40 to 640 and
     * y 300 to 400, so a touch at (100, 350) keeps the keyboard and a touch at (100, 450) hides
     * it. The edges count as outside.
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

        // Handles the calendar result with code 999 whenever data is returned, whatever the result
        // code; the chosen time arrives in the startTime extra.
        if (requestCode == 999 && data != null) {
            submit_order_select_arrive_time.setText(data.getStringExtra("startTime"));
            activityTimeIsEmpty = true;
            changeBtnState();

        }


    }




    /**
     * The first back key press, with repeat count 0, saves the draft and closes the screen,
     * consuming the event; repeated presses fall through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //根据返回按钮判断界面跳转关系并且确定是否保存输入信息
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            initParams();
            keepInformation();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    //以对象动画控制
    private void showSingerBtnLeftAnim(View view) {
        LeftRotate = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        LeftRotate.setDuration(400);
        LeftRotate.setFillAfter(true);
        view.startAnimation(LeftRotate);
    }

    /**
     * Rotates the view from 180 back to 360 degrees, which returns the arrow to its starting
     * position.
     */
    private void showSingerBtnRightAnim(View view) {
        RightRotate = new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        RightRotate.setDuration(400);
        RightRotate.setFillAfter(true);
        view.startAnimation(RightRotate);

    }


    /**
     * Inner class so that it can set payType and the response fields of the activity and call its
     * methods.
     */
    class SubmitOrderBroadcastReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                // WeChat path: sets payType to 2, builds the keyed parameters by index and posts
                // the order.
                case "FINISH_ACTIVITY":      //微信支付
                    Log.d("test", "onReceive: ");
                    payType = 2;
                    initParamsKeys();
                    initValue();
                    Map<String, String> wxParams = new HashMap<>();
                    for (int i = 0; i < paramsKeys.size(); i++) {
                        wxParams.put(paramsKeys.get(i), params2.get(i));
                        Log.d("test", "paramsKeys=    " + paramsKeys.get(i) + " " + "paramsValues=    " + params2.get(i));
                    }
                    OkhttpUtils.getInstance().doPost("http://api.example/orders/create_order", wxParams, new OkhttpUtils.DataCallBack() {
                        @Override
                        public void requestFailure(Request request, IOException e) {
                            NewToast.makeText(MainSubmitAttendOrderActivity.this, "网络断开连接", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void requestSuccess(String result) throws Exception {
                            Log.e(TAG, result);

                            JSONObject jsonObject = new JSONObject(result);
                            JSONObject results = jsonObject.getJSONObject("results");
                            // A results object that contains msg counts as a failed order and only
                            // shows a dialog. Otherwise the parsed response is kept in request,
                            // which pay_success and pay_fail read, and its prepay data is passed
                            // to wxPayMethod as JSON.
                            if (results.has("msg")) {
                                final FireStarDialog addDateDialog = new FireStarDialog(MainSubmitAttendOrderActivity.this, "提示", "提交失败", "确定");
                                addDateDialog.show();
                                addDateDialog.setClicklistener(new FireStarDialog.ClickListenerInterface() {
                                    @Override
                                    public void doPositive() {
                                        addDateDialog.dismiss();
                                    }
                                });
                            } else {
                                Gson gson = new Gson();
                                request = gson.fromJson(result, SubmitWXOrderRequest.class);
                                Log.e("----------------------------------------", "requestSuccess: " + request.getResults().getOrder_sn());
                                payClass.wxPayMethod(getApplicationContext(), MainSubmitAttendOrderActivity.this, gson.toJson(request.getResults().getPrepay()));
                            }
                        }
                    });
                    break;

                // Alipay path: sets payType to 1 and builds and posts the order the same way as
                // the WeChat path.
                case "ACTION_ALIPAY":   //支付宝支付
                    payType = 1;
                    initParamsKeys();
                    initValue();
                    Map<String, String> params = new HashMap<>();
                    for (int i = 0; i < paramsKeys.size(); i++) {
                        params.put(paramsKeys.get(i), params2.get(i));
                        Log.d("test", "paramsKeys=    " + paramsKeys.get(i) + " " + "paramsValues=    " + params2.get(i));
                    }
                    OkhttpUtils.getInstance().doPost("http://api.example/orders/create_order", params, new OkhttpUtils.DataCallBack() {
                        @Override
                        public void requestFailure(Request request, IOException e) {
                            NewToast.makeText(MainSubmitAttendOrderActivity.this, "网络断开连接", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void requestSuccess(String result) throws Exception {
                            Log.e(TAG, result);

                            JSONObject jsonObject = new JSONObject(result);
                            JSONObject results = jsonObject.getJSONObject("results");
                            if (results.has("msg")) {
                                final FireStarDialog addDateDialog = new FireStarDialog(MainSubmitAttendOrderActivity.this, "提示", "提交失败", "确定");
                                addDateDialog.show();
                                addDateDialog.setClicklistener(new FireStarDialog.ClickListenerInterface() {
                                    @Override
                                    public void doPositive() {
                                        addDateDialog.dismiss();
                                    }
                                });
                            } else {
                                // The local request shadows the WeChat field. The result is kept
                                // in resu, and aliPayMethod receives code 102, the order number,
                                // the earnest and the listener that calls pay_success or pay_fail.
                                SubmitAlliyOrderRequest request = new Gson().fromJson(result, SubmitAlliyOrderRequest.class);
                                resu = request.getResults();
                                payClass.aliPayMethod(getApplicationContext(), MainSubmitAttendOrderActivity.this, 102, request.getResults().getOrder_sn(), about_price, listener);
                            }
                        }
                    });
                    break;
            }
        }

    }
}
