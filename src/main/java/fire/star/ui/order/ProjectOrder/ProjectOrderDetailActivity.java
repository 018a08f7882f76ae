/*
 * Loads one project docking order by its number, renders it, and lets the booker cancel or pay it
 * while it is unpaid. getData fetches the order and keeps its pay_params object apart. showOrder
 * then maps the numeric status onto three progress steps, a countdown to end_time, the booker's
 * details and a list of booked places, and decides whether the cancel/pay bar appears. Pay choices
 * come back as broadcasts to PayReceiver, which records payType and calls pay. Alipay results and
 * ListenerManager notifications both end in toJudge, which opens JudgeOrderActivity and closes
 * this screen.
 */
package fire.star.ui.order.ProjectOrder;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.iwgang.countdownview.CountdownView;

import com.google.gson.Gson;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.com.wxapi.PayMethodClass;
import fire.star.entity.EventBusMessage;
import fire.star.entity.ProjectListOrderResult;
import fire.star.entity.project.ProjectAddAreAndPriceModel;
import fire.star.ui.main.ListenerManager;
import fire.star.ui.pay.JudgeOrderActivity;
import fire.star.util.EventBusUtils;
import fire.star.util.FireStarDialogTwo;
import fire.star.util.GlideUtils;
import fire.star.util.OkhttpUtils;
import fire.star.view.NewToast;
import fire.star.view.PayPopuwindow;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * One project docking order (extras "orderNumber" and "project_order_type") from
 * Project_dock/get_order_detail: its state steps, the project, the booker's details and the booked
 * places. An unpaid order can be cancelled (Project_dock/cancel_orders) or paid (code 101: Alipay
 * with the order number, WeChat with the order's pay_params); the result opens JudgeOrderActivity.
 */
public class ProjectOrderDetailActivity extends BaseActivity implements ListenerManager.IListener {

    private static final String HOST = "http://api.example/";

    /**
     * Views injected by ButterKnife.bind in onCreate; unbind in onDestroy sets them back to null.
     */
    @BindView(R.id.base_back) LinearLayout baseBack;
    @BindView(R.id.common_title_tv) TextView commonTitleTv;
    @BindView(R.id.base_right) TextView baseRight;
    @BindView(R.id.toolBar) RelativeLayout toolBar;
    @BindView(R.id.order_detail_state) TextView orderDetailState;
    @BindView(R.id.order_detail_residue) TextView orderDetailResidue;
    @BindView(R.id.order_detail_residue_time) CountdownView orderDetailResidueTime;
    @BindView(R.id.order_detail_payed_circle) ImageView orderDetailPayedCircle;
    @BindView(R.id.order_detail_payed_line) TextView orderDetailPayedLine;
    @BindView(R.id.order_detail_wait_taking_circle) ImageView orderDetailWaitTakingCircle;
    @BindView(R.id.order_detail_wait_taking_line) TextView orderDetailWaitTakingLine;
    @BindView(R.id.order_detail_wait_arrive_circle) ImageView orderDetailWaitArriveCircle;
    @BindView(R.id.order_detail_pay_state) TextView orderDetailPayState;
    @BindView(R.id.order_detail_taking_state) TextView orderDetailTakingState;
    @BindView(R.id.order_detail_arrive_state) TextView orderDetailArriveState;
    @BindView(R.id.singer_order_detail_number) TextView singerOrderDetailNumber;
    @BindView(R.id.singer_order_detail_copy) Button singerOrderDetailCopy;
    @BindView(R.id.item_my_order_list_head_photo) ImageView itemMyOrderListHeadPhoto;
    @BindView(R.id.item_my_order_activity_name) TextView itemMyOrderActivityName;
    @BindView(R.id.item_my_order_list_act_address_tv) TextView itemMyOrderListActAddressTv;
    @BindView(R.id.detail_order_cancel) Button detailOrderCancel;
    @BindView(R.id.detail_continue_pay) Button detailContinuePay;
    @BindView(R.id.order_detail_ll) LinearLayout orderDetailLl;
    @BindView(R.id.tv_background) TextView tvBackground;
    @BindView(R.id.order_detail_pay_state1) TextView orderDetailPayState1;
    @BindView(R.id.order_detail_taking_state1) TextView orderDetailTakingState1;
    @BindView(R.id.order_detail_arrive_state1) TextView orderDetailArriveState1;
    @BindView(R.id.ll_yuyuemessage) LinearLayout yuyueMessage;
    @BindView(R.id.tv_qiye) TextView tvQiye;
    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.tv_phone) TextView tvPhone;
    @BindView(R.id.tv_beizhu) TextView tvBeizhu;
    @BindView(R.id.ll_list) ListView llLsit;
    @BindView(R.id.order_detail_ll1) LinearLayout orderDetailLl1;
    @BindView(R.id.order_button) Button orderButton;
    @BindView(R.id.tv_total) TextView tvTotal;

    /**
     * Returned by ButterKnife.bind and released last in onDestroy.
     */
    private Unbinder unbinder;
    private String orderNumber;
    private String projectOrderType;
    /**
     * Null until the first successful getData. The continue-pay button, pay() and toJudge all read
     * it, so they depend on that load.
     */
    private ProjectListOrderResult.ResultsBean order;
    /**
     * WeChat fields (appid, mch_id, prepay_id, nonce_str, timestamp) taken from the detail reply;
     * null when the reply has no pay_params object.
     */
    private JSONObject payParams;
    /**
     * Set by PayReceiver just before each pay() call and forwarded to JudgeOrderActivity as
     * fromType.
     */
    private int payType;//1 支付宝 2 微信
    private PayMethodClass payClass = new PayMethodClass();
    private PayReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.old_screen_project_order_detail);
        unbinder = ButterKnife.bind(this);
        commonTitleTv.setText("订单详情");
        orderNumber = getIntent().getStringExtra("orderNumber");
        projectOrderType = getIntent().getStringExtra("project_order_type");
        singerOrderDetailNumber.setText("订单编号：" + orderNumber);
        detailOrderCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelOrder();
            }
        });
        detailContinuePay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 101 and the deposit (about_price) go to the popup, which is anchored to the
                // pay bar.
                new PayPopuwindow(ProjectOrderDetailActivity.this, 101, order.getAbout_price()).showPayPopupWindow(orderDetailLl);
            }
        });
        // Registered so notifyAllActivity receives pay results; onDestroy removes it.
        ListenerManager.getInstance().registerListtener(this);
        receiver = new PayReceiver();
        IntentFilter filter = new IntentFilter();
        // These names differ from the ACTION_ALIPAY and FINISH_ACTIVITY pair used by the star and
        // master-class screens, so those screens do not react to project payments.
        filter.addAction("PROJECT_ACTION_ALIPAY");
        filter.addAction("PROJECT_FINISH_ACTIVITY");
        // From Android 13 the receiver is registered as not exported, so other apps cannot send it
        // these actions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
        // Loading starts only after the receiver and listener are in place.
        getData();
    }

    private void getData() {
        showDialog(this);
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("order_sn", orderNumber);
        OkhttpUtils.getInstance().doGet(HOST + "Project_dock/get_order_detail", map, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                dismissDialog();
                NewToast.makeText(ProjectOrderDetailActivity.this, "网络出小岔了！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                dismissDialog();
                JSONObject results = new JSONObject(result).optJSONObject("results");
                // A reply without results only reports that the order does not exist; any order
                // already on screen stays as it was.
                if (results == null) {
                    NewToast.makeText(ProjectOrderDetailActivity.this, "订单不存在", Toast.LENGTH_SHORT).show();
                    return;
                }
                // pay_params is kept as raw JSON because pay() reads its fields by name; Gson maps
                // the rest of results onto the bean.
                payParams = results.optJSONObject("pay_params");
                order = new Gson().fromJson(results.toString(), ProjectListOrderResult.ResultsBean.class);
                showOrder();
            }
        });
    }

    private void showOrder() {
        // A missing or non-numeric status becomes -1. That leaves every step dimmed, shows no
        // countdown and hides the pay bar.
        int status = parseInt(order.getStatus());
        orderDetailState.setText(order.getStatus_name());
        // 1 待付款 2 待接单 3 进行中 4 已完成
        setStep(orderDetailPayedCircle, orderDetailPayState, status >= 2 && status <= 4);
        orderDetailPayedLine.setAlpha(status >= 3 && status <= 4 ? 1f : 0.3f);
        setStep(orderDetailWaitTakingCircle, orderDetailTakingState, status >= 3 && status <= 4);
        orderDetailWaitTakingLine.setAlpha(status == 4 ? 1f : 0.3f);
        setStep(orderDetailWaitArriveCircle, orderDetailArriveState, status == 4);
        // The pay step's caption shows the creation time once the order is past unpaid, and is
        // blank otherwise.
        orderDetailPayState1.setText(status >= 2 && status <= 4 ? order.getCreate_time() : "");

        // Computed for every status; it is zero or negative once end_time has passed or cannot be
        // read.
        long left = millisUntil(order.getEnd_time());
        // The countdown runs only for an unpaid order whose deadline is still ahead, and it starts
        // from the remaining milliseconds.
        if (status == 1 && left > 0) {
            orderDetailResidue.setVisibility(View.VISIBLE);
            orderDetailResidueTime.setVisibility(View.VISIBLE);
            orderDetailResidueTime.start(left);
        } else {
            orderDetailResidue.setVisibility(View.GONE);
            orderDetailResidueTime.setVisibility(View.GONE);
        }

        GlideUtils.loadImage(this, order.getCover(), itemMyOrderListHeadPhoto);
        itemMyOrderActivityName.setText(order.getTitle());
        itemMyOrderListActAddressTv.setText(order.getUnit());
        tvQiye.setText("企业名称：" + order.getCompany());
        tvName.setText("联系人：" + order.getLink());
        tvPhone.setText("联系电话：" + order.getPhone());
        tvBeizhu.setText("备注：" + order.getNote());
        List<String> places = new ArrayList<>();
        // A null support list gives an empty list view instead of an exception.
        if (order.getSupport() != null) {
            for (ProjectAddAreAndPriceModel support : order.getSupport()) {
                // Each place becomes two lines: area and time, then sponsor and budget with a yuan
                // sign.
                places.add(support.getArea() + "  " + support.getTime() + "\n" + support.getSponsor() + "  ¥" + support.getBudget());
            }
        }
        llLsit.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, places));
        tvTotal.setText("合计：¥" + order.getTotal() + "    预约金：¥" + order.getAbout_price());
        // Cancel and pay are offered only on an unpaid order, and only when the type extra is
        // neither worker nor 2.
        boolean canPay = status == 1 && !"worker".equals(projectOrderType) && !"2".equals(projectOrderType);
        orderDetailLl.setVisibility(canPay ? View.VISIBLE : View.GONE);
        // The second bottom bar is always hidden on this screen.
        orderDetailLl1.setVisibility(View.GONE);
    }

    /**
     * Steps not yet done are dimmed: circles to 0.3 and captions to 0.5.
     */
    private static void setStep(ImageView circle, TextView text, boolean done) {
        circle.setAlpha(done ? 1f : 0.3f);
        text.setAlpha(done ? 1f : 0.5f);
    }

    /**
     * Integer.parseInt throws NumberFormatException on null as well as on non-numeric text, so
     * both give -1.
     */
    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * end_time comes as seconds since 1970 or as a date ("yyyy-MM-dd", optionally with the time).
     */
    private static long millisUntil(String endTime) {
        // No end time counts as no time left, which hides the countdown.
        if (endTime == null || endTime.length() == 0) {
            return 0;
        }
        long end;
        // An all-digit value is taken as seconds and scaled to milliseconds; for example, 90
        // becomes 90000.
        if (endTime.matches("\\d+")) {
            end = Long.parseLong(endTime) * 1000;
        } else {
            // Values longer than 10 characters are assumed to include the time part. A date alone
            // parses as the start of that day in the device's time zone.
            String pattern = endTime.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
            try {
                end = new SimpleDateFormat(pattern, Locale.CHINA).parse(endTime).getTime();
            } catch (ParseException e) {
                // Text that cannot be parsed gives 0, so no countdown is shown rather than an
                // error.
                return 0;
            }
        }
        // Negative for a past deadline; showOrder starts the countdown only when this is positive.
        return end - System.currentTimeMillis();
    }

    /**
     * ButterKnife routes only these two clicks here; the cancel and pay buttons use listeners set
     * in onCreate.
     */
    @OnClick({R.id.base_back, R.id.singer_order_detail_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_back:
                finish();
                break;
            case R.id.singer_order_detail_copy:
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the bare order number, without the label prefix shown in the text view.
                cm.setPrimaryClip(ClipData.newPlainText("order_sn", orderNumber));
                NewToast.makeText(this, "订单编号已复制", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void cancelOrder() {
        // Nothing is sent unless the user presses the confirm button.
        final FireStarDialogTwo d = new FireStarDialogTwo(this, "订单提示", "确定取消此订单吗？", "取消", "确定");
        d.show();
        d.setClicklistener(new FireStarDialogTwo.ClickListenerInterface() {
            @Override
            public void doNegartive() {
                d.dismiss();
            }

            @Override
            public void doPositive() {
                d.dismiss();
                Map<String, Object> map = new HashMap<>();
                map.put("uid", uid);
                map.put("order_sn", orderNumber);
                // Cancelling shows no progress dialog, and a network failure only produces a
                // toast.
                OkhttpUtils.getInstance().doPost(HOST + "Project_dock/cancel_orders", map, new OkhttpUtils.DataCallBack() {
                    @Override
                    public void requestFailure(Request request, IOException e) {
                        NewToast.makeText(ProjectOrderDetailActivity.this, "取消失败！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void requestSuccess(String result) throws Exception {
                        JSONObject reply = new JSONObject(result);
                        // Any status other than success counts as failure, and the server's msg is
                        // preferred over the default text.
                        if (!"success".equals(reply.optString("status"))) {
                            String msg = reply.optString("msg");
                            NewToast.makeText(ProjectOrderDetailActivity.this, msg.length() > 0 ? msg : "取消失败！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        NewToast.makeText(ProjectOrderDetailActivity.this, "取消成功！", Toast.LENGTH_SHORT).show();
                        // Announces the change on the event bus as Requet_Refresh, then reloads
                        // this order so the screen shows the server's new status.
                        EventBusUtils.post(new EventBusMessage("Requet_Refresh", ""));
                        getData();
                    }
                });
            }
        });
    }

    private void pay() {
        if (payType == 1) {
            // Alipay uses project code 101 with the deposit. Success maps to result code 110 and
            // failure to 1111, the same codes notifyAllActivity uses.
            payClass.aliPayMethod(this, this, 101, order.getOrder_sn(), order.getAbout_price(), new PayMethodClass.payResultListener() {
                @Override
                public void success() {
                    toJudge(110);
                }

                @Override
                public void fail() {
                    toJudge(1111);
                }
            });
        } else {
            // With no pay_params, every WeChat field becomes an empty string instead of throwing
            // here.
            JSONObject p = payParams == null ? new JSONObject() : payParams;
            payClass.wxProjectPayMethod(this, this, order.getOrder_sn(), p.optString("appid"), p.optString("mch_id"),
                    p.optString("prepay_id"), p.optString("nonce_str"), p.optString("timestamp"));
        }
    }

    private void toJudge(int orderType) {
        Intent intent = new Intent(this, JudgeOrderActivity.class);
        intent.putExtra("orderNumber", orderNumber);
        // fromType carries the chosen method (1 Alipay, 2 WeChat). category is 1 here, where the
        // star screen sends 2, and this screen finishes after starting the next.
        intent.putExtra("fromType", payType);
        intent.putExtra("category", 1);
        intent.putExtra("orderType", orderType);
        intent.putExtra("name", order.getTitle());
        intent.putExtra("classType", projectOrderType);
        intent.putExtra("submitPage", 1);
        intent.putExtra("fromActivty", "ProjectOrderDetailActivity");
        startActivity(intent);
        finish();
    }

    @Override
    public void notifyAllActivity(String str) {
        // Only the exact message PaySuccess counts as success; anything else maps to the failure
        // code.
        toJudge("PaySuccess".equals(str) ? 110 : 1111);
    }

    @Override
    protected void onDestroy() {
        // The countdown is stopped before unbind, because unbind nulls the ButterKnife fields it
        // is reached through.
        unregisterReceiver(receiver);
        ListenerManager.getInstance().unRegisterListener(this);
        orderDetailResidueTime.stop();
        unbinder.unbind();
        super.onDestroy();
    }

    class PayReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // PROJECT_ACTION_ALIPAY selects Alipay; the only other registered action,
            // PROJECT_FINISH_ACTIVITY, selects WeChat.
            payType = "PROJECT_ACTION_ALIPAY".equals(intent.getAction()) ? 1 : 2;
            pay();
        }
    }
}
