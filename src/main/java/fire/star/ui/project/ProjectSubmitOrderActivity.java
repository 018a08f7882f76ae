/*
 * Collects order details for a project booking, lists each area entry with its budget, and sends
 * the order for Alipay or WeChat payment. onCreate reads the project and area list from the intent
 * and builds a JSON array of the areas. initData sums the budgets and refills the form from the
 * "project_info" preferences. Pressing pay validates the form, builds two matching key and value
 * lists, zips them into the param map and shows the pay popup. The receiver registered in onStart
 * posts param to the server and starts the payment. Success or failure, from the pay listener or
 * from notifyAllActivity, opens JudgeOrderActivity.
 */
package fire.star.ui.project;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.com.wxapi.PayMethodClass;
import fire.star.entity.EventBusMessage;
import fire.star.entity.project.ProjectAddAreAndPriceModel;
import fire.star.entity.project.ProjectBean;
import fire.star.entity.project.SubmitProjectOrderInfo;
import fire.star.ui.WebWiewActivity;
import fire.star.ui.main.ListenerManager;
import fire.star.ui.pay.JudgeOrderActivity;
import fire.star.util.EventBusUtils;
import fire.star.util.FireStarDialog;
import fire.star.util.OkhttpUtils;
import fire.star.util.SharePreferenceUtils;
import fire.star.view.NewToast;
import fire.star.view.PayPopuwindow;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ListenerManager.IListener so that notifyAllActivity can report a payment result. It
 * is registered in onCreate and unregistered in onDestroy.
 */
public class ProjectSubmitOrderActivity extends BaseActivity implements ListenerManager.IListener{
    public static final String TAG="ProjectSubmitOrderActivityMessage";
    @BindView(R.id.submit_order_name)
    EditText submitOrderName;
    @BindView(R.id.submit_order_linkman)
    EditText submitOrderLinkman;
    @BindView(R.id.submit_order_linkPhone)
    EditText submitOrderLinkPhone;
    @BindView(R.id.submit_order_pay)
    Button submit_order_pay;
    @BindView(R.id.ll_list)
    ListView llLsit;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.common_title_tv)
    TextView commonTitleTv;
    @BindView(R.id.submit_order_earnest)
    TextView submitOrderEarnest;
    @BindView(R.id.tv_background)
    TextView tv_background;
    @BindView(R.id.et_beizhu)
    EditText submitOrderBeizhu;
    /**
     * Preferences holding the last entered form values. initData reads them and saveMessage writes
     * them.
     */
    private SharedPreferences project_info;
    private Unbinder bind;
    private PayPopuwindow popuwindow;
    private ProjectOrderBroadcastReceiver receiver;
    /**
     * One JSON object per entry of projectArea. It is built once in onCreate and sent as the
     * "support" value.
     */
    private JSONArray jsonArray;
    private ArrayList<ProjectAddAreAndPriceModel> projectArea;
    private ProjectBean  projectInfo;
    /**
     * params and paramsKeys are parallel lists: the value at index i belongs to the key at index
     * i. The order of the add calls in initParams and initParamsKeys must stay the same, or values
     * are sent under the wrong keys.
     */
    private ArrayList<String> params = new ArrayList<>();
    private ArrayList<String> paramsKeys = new ArrayList<>();
    /**
     * Only assigned in showPopupwindow, so the receiver posts whatever map the most recent pay tap
     * built.
     */
    private Map<String, String> param;
    /**
     * Sum of all area budgets. It starts at 0 and initData adds to it once per onCreate.
     */
    private int totalPrice = 0;
    private String loginPhone;
    private String companyName;
    private String linkName;
    private String linkPhone;
    private String beiZhu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_submit_order);
        bind = ButterKnife.bind(this);
        ListenerManager.getInstance().registerListtener(this);
        // payClass must exist before the receiver calls it. initListener, called at the end of
        // onCreate, supplies the listener passed to aliPayMethod.
        payClass = new PayMethodClass();
        Intent intent = getIntent();
        projectInfo = (ProjectBean) intent.getSerializableExtra("projectInfo");
        // projectArea is used with no null check here and in the adapter, so the "projectArea"
        // extra is required.
        projectArea = (ArrayList<ProjectAddAreAndPriceModel>) intent.getSerializableExtra("projectArea");
        jsonArray = new JSONArray();
        JSONObject jo;
        int length = projectArea.size();
        for (int i = 0; i < length; i++) {
            jo = new JSONObject();
            try {
                // Each entry becomes {"area","time","sponsor","budget"}. If put throws, the error
                // is logged and the partly filled object is still appended, so the array always
                // has one element per area.
                jo.put("area", projectArea.get(i).getArea());
                jo.put("time", projectArea.get(i).getTime());
                jo.put("sponsor", projectArea.get(i).getSponsor());
                jo.put("budget", projectArea.get(i).getBudget());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(jo);
        }
        initData();
        initListener();
    }
    private void initData() {
        for (int i = 0; i < projectArea.size(); i++) {
            // Budgets must be integer strings: a non-numeric budget throws NumberFormatException
            // and onCreate fails. For example, budgets "500" and "1500" give a total of 2000.
            totalPrice += Integer.parseInt(projectArea.get(i).getBudget());
        }
        tvTotalPrice.setText(totalPrice + "");
        commonTitleTv.setText("提交订单");
        //获取该用户之前填写过的项目信息
        project_info = getSharedPreferences("project_info", Context.MODE_PRIVATE);
        // The login phone, stored under "name", is only a fallback for the contact phone field.
        loginPhone = SharePreferenceUtils.getString(ProjectSubmitOrderActivity.this, "name", "");
        companyName = project_info.getString("companyName", "");
        linkName = project_info.getString("linkName", "");
        linkPhone = project_info.getString("linkPhone", "");
        beiZhu = project_info.getString("beiZhu", "");

        if (!"".equals(companyName)) {
            submitOrderName.setText(companyName);
        }
        if (!"".equals(linkName)){
            submitOrderLinkman.setText(linkName);
        }
        // The phone field uses the saved contact phone first, then the login phone; if both are
        // empty it stays blank.
        if (!"".equals(linkPhone)) {
            submitOrderLinkPhone.setText(linkPhone);
        } else if ("".equals(linkPhone) && !"".equals(loginPhone)) {
            //登录用户
            submitOrderLinkPhone.setText(loginPhone);
        }
        if (!"".equals(beiZhu)) {
            submitOrderBeizhu.setText(beiZhu);
        }
        // The earnest text is about_price, shown as is; the same string is also sent and passed to
        // the popup.
        submitOrderEarnest.setText(projectInfo.getAbout_price());
        llListadapter llListadapter = new llListadapter();
        llLsit.setAdapter(llListadapter);
    }
    @OnClick({R.id.base_back,R.id.submit_order_pay,R.id.tuikuan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.base_back:
                // The title back button saves the form the same way the hardware back key does in
                // onKeyDown.
                saveMessage();
                finish();
                break;
            case R.id.tuikuan:
                Intent intent = new Intent(ProjectSubmitOrderActivity.this, WebWiewActivity.class);
                intent.putExtra("url", "http://api.example/h5/refund");
                intent.putExtra("titleName", "退款协议");
                startActivity(intent);
                break;
            case R.id.submit_order_pay:
                //判断数据是否有漏填
                showSubmitComments();
                break;
        }
    }
    private void showSubmitComments() {
        // All four fields must be non-empty, including the note. Only then is the phone checked
        // against isJudgmentPhone.
        if(!"".equals(submitOrderName.getText().toString()) && !"".equals(submitOrderLinkman.getText().toString()) && !"".equals(submitOrderBeizhu.getText().toString()) && !"".equals(submitOrderLinkPhone.getText().toString())) {
            if (isJudgmentPhone(submitOrderLinkPhone.getText().toString())) {
                // Keys must be built before initParams, because initParams ends by calling
                // showPopupwindow, which zips the two lists.
                initParamsKeys();
                initParams();
            } else {
                NewToast.makeText(ProjectSubmitOrderActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            }
        }else{
            final FireStarDialog feedBackDialog = new FireStarDialog(ProjectSubmitOrderActivity.this, "提示", "您还有信息没有填写，请确认填写后再支付，如有额外信息请在备注中填写。", "确定");
            feedBackDialog.show();
            feedBackDialog.setClicklistener(new FireStarDialog.ClickListenerInterface() {
                @Override
                public void doPositive() {
                    feedBackDialog.dismiss();
                }
            });
        }
    }
    private void initParams() {
        Log.e("-----------------------------", "onClick: " + jsonArray.toString());
        // Clearing first keeps repeated pay taps from appending a second set of values.
        params.clear();
        // uid comes from the base class and is sent as the "uid" value.
        params.add(uid);
        params.add(submitOrderName.getText().toString()); //单位名字
        params.add(submitOrderLinkman.getText().toString());  //项目对接人
        params.add(submitOrderLinkPhone.getText().toString());  //联系方式
        params.add(submitOrderBeizhu.getText().toString());
        params.add(jsonArray.toString());
        params.add(projectInfo.getProject_id()); //项目id
        params.add(projectInfo.getBoss_uid()); //老板id
        params.add(projectInfo.getAbout_price());  //项目订金
        params.add(totalPrice + "");  //项目总价
        // Unlike "total", this is the project's own price string, sent as "price".
        params.add(projectInfo.getPrice());
        params.add(projectInfo.getTitle());   //项目名称
        params.add(projectInfo.getCover()); //项目封面
        params.add(projectInfo.getEnd_time());
        showPopupwindow();
    }
    private void initParamsKeys() {
        paramsKeys.clear();
        paramsKeys.add("uid");
        paramsKeys.add("company"); //单位名字
        paramsKeys.add("link");  //项目对接人
        paramsKeys.add("phone");  //联系方式
        paramsKeys.add("note");
        paramsKeys.add("support");
        paramsKeys.add("project_id"); //项目id
        paramsKeys.add("boss_uid");   //老板id
        paramsKeys.add("about_price"); //项目订金
        paramsKeys.add("total");  //项目总价
        paramsKeys.add("price");
        paramsKeys.add("title");   //项目名字
        paramsKeys.add("cover");
        paramsKeys.add("end_time");
    }
    private void showPopupwindow() {
            param = new HashMap<>();
            // Builds a fresh map on every tap. Both lists hold 14 entries, so every key gets the
            // value at the same index.
            for (int i = 0; i < paramsKeys.size(); i++) {
                param.put(paramsKeys.get(i), params.get(i));
                Log.e("test", "paramsKeys=" + paramsKeys.get(i) + " paramsValues=" + params.get(i));
            }
            // The popup is created once, with code 101 and the earnest amount, then reused. It is
            // only shown again if it is not already showing. tv_background is shown as an overlay
            // while the popup is up.
            if (popuwindow == null) {
                popuwindow = new PayPopuwindow(this, 101,projectInfo.getAbout_price());
                popuwindow.showPayPopupWindow(submit_order_pay);
                tv_background.setVisibility(View.VISIBLE);
            } else if (!popuwindow.isShowing()) {
                popuwindow.showPayPopupWindow(submit_order_pay);
                tv_background.setVisibility(View.VISIBLE);
            }
        // Set on every call, replacing the previous listener. Dismissing the popup always hides
        // the overlay again.
        popuwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_background.setVisibility(View.GONE);
            }
        });
    }
    @Override
    public void notifyAllActivity(String messgae) {
        // Only the exact message "PaySuccess" counts as success; any other message leads to
        // pay_fail.
        if (messgae.equals("PaySuccess")) {
            pay_success();
        } else {
            pay_fail();
        }
    }
    //隐藏软件盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On each ACTION_DOWN, the keyboard is hidden if the touch falls outside the focused
        // EditText, then the event is dispatched normally.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, event)) {

                InputMethodManager imm = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    /**
     * Returns true only when v is an EditText and the touch lies outside its bounds in window
     * coordinates. The checks are strict, so a touch exactly on an edge counts as outside.
     * Example: a field at left 100, top 200, width 300, height 50 covers 100–400 by 200–250. A
     * touch at (50, 220) returns true; a touch at (150, 220) returns false.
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
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }
    //保存用户填写的信息
    protected void saveMessage() {
        SharedPreferences.Editor edit = project_info.edit();
        if(!"".equals(submitOrderName.getText().toString())){
            edit.putString("companyName", submitOrderName.getText().toString());
        }
        if(!"".equals(submitOrderLinkman.getText().toString())){
            edit.putString("linkName", submitOrderLinkman.getText().toString());
        }
        if(!"".equals(submitOrderLinkPhone.getText().toString())){
            edit.putString("linkPhone", submitOrderLinkPhone.getText().toString());
        }
        if(!"".equals(submitOrderBeizhu.getText().toString())){
            edit.putString("beiZhu", submitOrderBeizhu.getText().toString());
        }
        edit.commit();
    }
    //手机号判断函数
    public static boolean isJudgmentPhone(String str) {
        // Accepts exactly 11 digits: a 1, then a digit from 3 to 9, then nine more. "13812345678"
        // matches; "12812345678" fails on the second digit; spaces or a leading "+86" also fail.
        // CASE_INSENSITIVE has no effect on digits.
        Pattern p = Pattern.compile("^1[3-9]\\d{9}$", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(str);
        return m.matches();
    }
    /**
     * Reads projectArea directly, so it has one row per area. getItem and getItemId return
     * placeholders.
     */
    public class llListadapter extends BaseAdapter{
        @Override
        public int getCount() {
            return projectArea.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call and the recycled view argument is ignored.
            View convertView = LayoutInflater.from(ProjectSubmitOrderActivity.this).inflate(R.layout.item_project_area_and_time, null);
            TextView tvCity = (TextView) convertView.findViewById(R.id.tv_city);
            TextView tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            TextView tvPirce = (TextView)convertView.findViewById(R.id.tv_price);
            TextView tvStyle = (TextView)convertView.findViewById(R.id.tv_style);
            tvCity.setText(projectArea.get(i).getArea());
            tvTime.setText(projectArea.get(i).getTime());
            tvPirce.setText(projectArea.get(i).getBudget());
            tvStyle.setText(projectArea.get(i).getSponsor());
            return convertView;
        }
    }
    private String payOrder;
    /**
     * Set by the receiver: 1 for the Alipay action, 2 for the other. pay_success and pay_fail use
     * it to choose which response bean supplies the order number.
     */
    private int payType;
    private SubmitProjectOrderInfo.ResultBean.AlipayBean alipay;
    private SubmitProjectOrderInfo.ResultBean.WechatBean wechat;
    private PayMethodClass payClass;
    private PayMethodClass.payResultListener listener;
    /**
     * Called from onCreate. The listener forwards Alipay results to pay_success or pay_fail.
     */
    public void initListener(){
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
    }
    /**
     * Posts an event tagged with TAG, opens JudgeOrderActivity with orderType 110 and closes this
     * screen. It needs the bean matching payType to be set already, or getOrder_sn has nothing to
     * read.
     */
    public void pay_success() {
        EventBusUtils.post(new EventBusMessage(TAG, ""));
        Intent intent1 = new Intent(ProjectSubmitOrderActivity.this, JudgeOrderActivity.class);
        if(payType == 1){
            intent1.putExtra("orderNumber", alipay.getOrder_sn());
        }else{
            intent1.putExtra("orderNumber", wechat.getOrder_sn());
        }
        intent1.putExtra("fromType", payType);
        intent1.putExtra("category", 1);
        intent1.putExtra("orderType", 110);
        intent1.putExtra("name", submitOrderLinkman.getText().toString());
        intent1.putExtra("master_order_teacherName", projectInfo.getTitle());
        intent1.putExtra("submitPage", 1);
        intent1.putExtra("fromActivty","ProjectSubmitOrderActivity");
        startActivity(intent1);
        finish();
    }
    /**
     * Same extras as pay_success except orderType, which is 1111 here.
     */
    public void pay_fail() {
        EventBusUtils.post(new EventBusMessage(TAG, ""));
        Intent intent2 = new Intent(ProjectSubmitOrderActivity.this, JudgeOrderActivity.class);
        if(payType == 1){
            intent2.putExtra("orderNumber", alipay.getOrder_sn());
        }else{
            intent2.putExtra("orderNumber", wechat.getOrder_sn());
        }
        intent2.putExtra("fromType", payType);
        intent2.putExtra("category", 1);
        intent2.putExtra("orderType", 1111);
        intent2.putExtra("name", submitOrderLinkman.getText().toString());
        intent2.putExtra("master_order_teacherName", projectInfo.getTitle());
        intent2.putExtra("fromActivty","ProjectSubmitOrderActivity");
        intent2.putExtra("submitPage", 1);
        startActivity(intent2);
        finish();
    }
    @Override
    protected void onStart() {
        super.onStart();
        // The null check registers the receiver only once, even though onStart runs again after
        // every stop.
        if(receiver == null){
            receiver = new ProjectOrderBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ProjectOrderBroadcastReceiver.PROJECT_ACTION_ALIPAY);
            intentFilter.addAction(ProjectOrderBroadcastReceiver.PROJECT_FINISH_ACTIVITY);
            // On API 33 and later the receiver is marked not exported. Earlier versions instead
            // require senders to hold this app's PROJECT_ORDER permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(receiver, intentFilter, getPackageName() + ".permission.PROJECT_ORDER", null);
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
        // Unregistered only here, so the receiver stays active while the activity is stopped but
        // not destroyed.
        unregisterReceiver(receiver);
        ListenerManager.getInstance().unRegisterListener(this);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press is handled (repeat count 0): it saves the form, finishes, and
        // consumes the event.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
            ///保存用户填写的信息
            saveMessage();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Both actions post the same param map to the same endpoint. They differ in payType and in
     * which payment bean is read from the response.
     */
    class ProjectOrderBroadcastReceiver extends BroadcastReceiver{
        public static final String PROJECT_ACTION_ALIPAY = "PROJECT_ACTION_ALIPAY";
        public static final String PROJECT_FINISH_ACTIVITY = "PROJECT_FINISH_ACTIVITY";
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()){
                case PROJECT_ACTION_ALIPAY:
                    payType = 1;
                    OkhttpUtils.getInstance().doPost("http://api.example/Project_dock/order_submit", param, new OkhttpUtils.DataCallBack() {
                        @Override
                        public void requestFailure(Request request, IOException e) {
                            NewToast.makeText(ProjectSubmitOrderActivity.this, "网络断开连接", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void requestSuccess(String result) throws Exception {
                            Log.e("---------------------------", result);
                            JSONObject from1Server = new JSONObject(result);
                            // A response containing a "msg" key is treated as failure and only
                            // shows a dialog. Any other response is parsed with Gson.
                            if (from1Server.has("msg")) {
                                final FireStarDialog addDateDialog = new FireStarDialog(ProjectSubmitOrderActivity.this, "提示", "提交失败", "确定");
                                addDateDialog.show();
                                addDateDialog.setClicklistener(new FireStarDialog.ClickListenerInterface() {
                                    @Override
                                    public void doPositive() {
                                        addDateDialog.dismiss();
                                    }
                                });
                            } else {
                                SubmitProjectOrderInfo submitOrderInfo = new Gson().fromJson(result, SubmitProjectOrderInfo.class);
                                alipay = submitOrderInfo.getResult().getAlipay();
                                // The Alipay call receives the listener, so its result reaches
                                // pay_success or pay_fail.
                                payClass.aliPayMethod(getApplicationContext(),ProjectSubmitOrderActivity.this,101,alipay.getOrder_sn(),alipay.getPay_amount(),listener);
                            }
                        }
                    });

                    break;
                case PROJECT_FINISH_ACTIVITY:
                    Log.e("test", "onReceive: ");
                    // This action sets the WeChat payType and runs the WeChat branch below.
                    payType = 2;
                    OkhttpUtils.getInstance().doPost("http://api.example/Project_dock/order_submit", param, new OkhttpUtils.DataCallBack() {
                        @Override
                        public void requestFailure(Request request, IOException e) {
                            NewToast.makeText(ProjectSubmitOrderActivity.this, "网络断开连接", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void requestSuccess(String result) throws Exception {
                            Log.e("---------------------------", result);
                            JSONObject from1Server = new JSONObject(result);
                            if (from1Server.has("msg")) {
                                final FireStarDialog addDateDialog = new FireStarDialog(ProjectSubmitOrderActivity.this, "提示", "提交失败", "确定");
                                addDateDialog.show();
                                addDateDialog.setClicklistener(new FireStarDialog.ClickListenerInterface() {
                                    @Override
                                    public void doPositive() {
                                        addDateDialog.dismiss();
                                    }
                                });
                            } else {

                                Log.e("test", "onReceive: "+result);
                                SubmitProjectOrderInfo submitOrderInfo = new Gson().fromJson(result, SubmitProjectOrderInfo.class);
                                wechat = submitOrderInfo.getResult().getWechat();
                                // Unlike the Alipay call, no listener is passed here. The WeChat
                                // payment takes the order number and the appid, mch_id, prepay_id,
                                // nonce_str and timestamp from pay_params.
                                payClass.wxProjectPayMethod(getApplicationContext(),ProjectSubmitOrderActivity.this,
                                        wechat.getOrder_sn(),wechat.getPay_params().getAppid(),wechat.getPay_params().getMch_id(),
                                        wechat.getPay_params().getPrepay_id(),wechat.getPay_params().getNonce_str(),wechat.getPay_params().getTimestamp());
                            }
                        }
                    });
                    break;
            }
        }
    }
}
