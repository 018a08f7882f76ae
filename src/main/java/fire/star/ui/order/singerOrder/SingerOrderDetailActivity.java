/*
 * Loads one star booking by order number, lists its fields in detail rows, and offers cancel and
 * pay only to the booker of an unpaid order. getData stores the reply in result, which showOrder,
 * the pay button and pay all read, so they depend on a successful load. A chosen payment method
 * arrives as a broadcast to PayReceiver, which sets payType and calls pay. Alipay results and
 * ListenerManager notifications lead to toJudge, which opens JudgeOrderActivity and closes this
 * screen. A successful cancel is announced on the event bus and the order is reloaded.
 */
package fire.star.ui.order.singerOrder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.com.wxapi.PayMethodClass;
import fire.star.entity.ExceptionalBean;
import fire.star.entity.aboutorder.orderdetail.OrderDetailRequest;
import fire.star.entity.aboutorder.orderdetail.OrderDetailResult;
import fire.star.entity.aboutorder.orderdetail.TheOrder;
import fire.star.ui.DetailRows;
import fire.star.ui.main.ListenerManager;
import fire.star.ui.pay.JudgeOrderActivity;
import fire.star.util.EventBusUtils;
import fire.star.util.FireStarDialogTwo;
import fire.star.util.OkhttpUtils;
import fire.star.view.NewToast;
import fire.star.view.PayPopuwindow;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * One star order (extras "orderNumber", and "type" boss or worker) from orderdeta/index. The
 * booker ("boss") of an unpaid order can cancel it (orders/cancel_order) or pay it: Alipay with the
 * order number, WeChat with the order's pay_params; the result opens JudgeOrderActivity.
 */
public class SingerOrderDetailActivity extends BaseActivity implements ListenerManager.IListener {

    private static final String ORDER_HOST = "http://api.starorders.example/";

    private String orderNumber;
    /**
     * Compared with boss in showOrder; any other value, including null, hides the actions.
     */
    private String type;
    private TextView stateText;
    private DetailRows rows;
    private LinearLayout bottom;
    private Button cancelBtn;
    private Button payBtn;
    /**
     * The whole results object from the last successful load; null before the first one.
     */
    private OrderDetailResult result;
    private PayMethodClass payClass = new PayMethodClass();
    private int payType;// 1 支付宝 2 微信
    private PayReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.old_screen_detail);
        setTitle("订单详情");
        orderNumber = getIntent().getStringExtra("orderNumber");
        type = getIntent().getStringExtra("type");
        stateText = (TextView) findViewById(R.id.old_detail_state);
        rows = new DetailRows((LinearLayout) findViewById(R.id.old_detail_rows));
        bottom = (LinearLayout) findViewById(R.id.old_detail_bottom);
        cancelBtn = (Button) findViewById(R.id.old_detail_left_btn);
        payBtn = (Button) findViewById(R.id.old_detail_right_btn);
        cancelBtn.setText("取消订单");
        payBtn.setText("立即支付");
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelOrder();
            }
        });
        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup gets code 102 and the order's pay_amount, so result must already be
                // loaded.
                PayPopuwindow popuwindow = new PayPopuwindow(SingerOrderDetailActivity.this, 102, result.getTheOrder().getPay_amount());
                popuwindow.showPayPopupWindow(findViewById(R.id.old_detail_bottom));
            }
        });
        ListenerManager.getInstance().registerListtener(this);
        receiver = new PayReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_ALIPAY");
        // Uses the same two action names as the master-class confirmation screen.
        filter.addAction("FINISH_ACTIVITY");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
        getData();
    }

    private void getData() {
        showDialog(this);
        // The order number and uid go straight into the query string of the URL.
        OkhttpUtils.getInstance().doGet1(ORDER_HOST + "orderdeta/index/?order_sn=" + orderNumber + "&uid=" + uid, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                dismissDialog();
                NewToast.makeText(SingerOrderDetailActivity.this, "网络出小岔了！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(String json) throws Exception {
                dismissDialog();
                // Gson maps the whole reply, but only its results part is kept.
                result = new Gson().fromJson(json, OrderDetailRequest.class).getResults();
                showOrder();
            }
        });
    }

    private void showOrder() {
        TheOrder order = result.getTheOrder();
        // The reply's status block, when present, takes precedence over the order's own status
        // text.
        String state = result.getStatus() == null ? order.getStatus() : result.getStatus().getNow();
        stateText.setText(state);
        // Rows are cleared first so that a reload after cancelling replaces them instead of
        // appending duplicates.
        rows.clear();
        rows.add("订单编号", order.getOrder_sn());
        rows.add("明星", order.getWorker_name());
        rows.add("活动名称", order.getPerformace_name());
        rows.add("活动内容", order.getPerformace_content());
        rows.add("到场时间", order.getStart_time());
        // The place and its detail are merged into one row.
        rows.add("活动地点", join(order.getPlace(), order.getPlace_detail()));
        rows.add("室内/室外", order.getScen());
        rows.add("保险", order.getInsurance());
        rows.add("活动公司", order.getDo_company());
        rows.add("联系人", order.getLinkman());
        rows.add("联系电话", order.getPhone());
        rows.add("备注", order.getPs());
        rows.add("预约金", order.getPay_amount());
        // Pay way 1 shows Alipay, 2 shows WeChat, and anything else shows an empty value.
        rows.add("支付方式", "1".equals(order.getPay_way()) ? "支付宝支付" : "2".equals(order.getPay_way()) ? "微信支付" : "");
        rows.add("下单时间", order.getCreate_time());
        // The actions need both the boss type and a state text exactly equal to the unpaid label.
        boolean canPay = "boss".equals(type) && "待付款".equals(state);
        bottom.setVisibility(canPay ? View.VISIBLE : View.GONE);
        cancelBtn.setVisibility(canPay ? View.VISIBLE : View.GONE);
        payBtn.setVisibility(canPay ? View.VISIBLE : View.GONE);
    }

    /**
     * Example: ("A", "B") gives "A B" and (null, "B") gives " B". An empty or null detail returns
     * place unchanged, even when place is null.
     */
    private static String join(String place, String detail) {
        if (detail == null || detail.length() == 0) {
            return place;
        }
        return (place == null ? "" : place) + " " + detail;
    }

    private void cancelOrder() {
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
                map.put("order_sn", orderNumber);
                // Here uid travels in the URL and only order_sn in the form body, unlike the
                // project screen, which posts both.
                OkhttpUtils.getInstance().doPost(ORDER_HOST + "orders/cancel_order?uid=" + uid, map, new OkhttpUtils.DataCallBack() {
                    @Override
                    public void requestFailure(Request request, IOException e) {
                        NewToast.makeText(SingerOrderDetailActivity.this, "取消失败！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void requestSuccess(String json) throws Exception {
                        JSONObject reply = new JSONObject(json);
                        // Any status other than success counts as failure, and the server's msg is
                        // preferred over the default text.
                        if (!"success".equals(reply.optString("status"))) {
                            String msg = reply.optString("msg");
                            NewToast.makeText(SingerOrderDetailActivity.this, msg.length() > 0 ? msg : "取消失败！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        NewToast.makeText(SingerOrderDetailActivity.this, "取消成功！", Toast.LENGTH_SHORT).show();
                        // Posts an ExceptionalBean tagged delete on the event bus, then reloads so
                        // the screen shows the server's new state.
                        EventBusUtils.post(new ExceptionalBean("delete"));
                        getData();
                    }
                });
            }
        });
    }

    private void pay() {
        TheOrder order = result.getTheOrder();
        if (payType == 1) {
            // Alipay uses code 102 with the order's pay_amount; success and failure become result
            // codes 110 and 1111.
            payClass.aliPayMethod(this, this, 102, order.getOrder_sn(), order.getPay_amount(), new PayMethodClass.payResultListener() {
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
            // WeChat gets the reply's pay_params serialized back to a JSON string by Gson.
            payClass.wxPayMethod(this, this, new Gson().toJson(result.getPay_params()));
        }
    }

    private void toJudge(int orderType) {
        Intent intent = new Intent(this, JudgeOrderActivity.class);
        intent.putExtra("orderNumber", orderNumber);
        intent.putExtra("fromType", payType);
        // category is 2 here, against 1 on the project screen, and unlike there no name or
        // classType extras are sent.
        intent.putExtra("category", 2);
        intent.putExtra("orderType", orderType);
        intent.putExtra("fromActivty", "SingerOrderDetailActivity");
        intent.putExtra("submitPage", 1);
        startActivity(intent);
        finish();
    }

    @Override
    public void notifyAllActivity(String message) {
        // Only the exact message PaySuccess counts as success.
        toJudge("PaySuccess".equals(message) ? 110 : 1111);
    }

    @Override
    protected void onDestroy() {
        // Releases both registrations made in onCreate.
        unregisterReceiver(receiver);
        ListenerManager.getInstance().unRegisterListener(this);
        super.onDestroy();
    }

    class PayReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // ACTION_ALIPAY picks Alipay; FINISH_ACTIVITY, the only other action in the filter,
            // picks WeChat.
            payType = "ACTION_ALIPAY".equals(intent.getAction()) ? 1 : 2;
            pay();
        }
    }
}
