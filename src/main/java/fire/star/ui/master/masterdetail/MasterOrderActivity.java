/*
 * Shows a booking summary built from the positional "info" list and turns one bottom button into a
 * two-stage action: the first press submits the booking, and later presses reopen the payment
 * popup for the deposit. The field orderSn is the shared state that separates the stages. Only a
 * successful submit reply sets it, and the broadcast receiver ignores every pay action until it
 * exists. PayReceiver starts Alipay or WeChat through PayMethodClass, and an Alipay result of
 * either kind ends on the order detail screen. The receiver is registered in onCreate and
 * unregistered in onDestroy.
 */
package fire.star.ui.master.masterdetail;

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

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.com.wxapi.PayMethodClass;
import fire.star.ui.DetailRows;
import fire.star.ui.order.MasterOrderDetailActivity;
import fire.star.util.OkhttpUtils;
import fire.star.view.NewToast;
import fire.star.view.PayPopuwindow;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * Confirms a master-class booking and pays its deposit. The "info" extra is a positional list: from
 * the master-class form 11 entries (type, price, name, phone, address, start, end, remark, content,
 * deposit, population), from the private-class form 12 (teacher, type, price, name, phone, teacher
 * title, address, time, remark, deposit, hours, ""). Submitting posts Classroom/master_class
 * (class 0 or 1); the deposit is then paid (Alipay with the order number, WeChat with the reply's
 * prepay) and the order's detail opens.
 */
public class MasterOrderActivity extends BaseActivity {

    /**
     * Positional booking data; its length, not a flag, decides which of the two layouts it
     * follows.
     */
    private ArrayList<String> info;
    /**
     * True for the 12-entry private-class list and false for the 11-entry master-class list. The
     * same value is sent as class 1 or 0 and passed on to the detail screen.
     */
    private boolean isPrivate;
    /**
     * Index 9 holds the deposit in both layouts, so it is read once and reused for display, the
     * pay_amount parameter, the popup and the Alipay call.
     */
    private String deposit;
    /**
     * Null until the server returns a non-empty order_sn; while it is null, the button submits
     * again and pay broadcasts are ignored.
     */
    private String orderSn;
    /**
     * WeChat payment data from the submit reply. It stays null if the reply has no prepay object,
     * and WeChat is then given an empty JSON object.
     */
    private JSONObject prepay;
    private PayReceiver receiver;
    private PayMethodClass payClass = new PayMethodClass();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.old_screen_detail);
        setTitle("确认订单");
        info = getIntent().getStringArrayListExtra("info");
        // Example: the private form supplies 12 entries, and 12 > 11, so the private rows and
        // parameters are used; the 11-entry master form falls to the else branches.
        isPrivate = info.size() > 11;
        deposit = info.get(9);
        ((TextView) findViewById(R.id.old_detail_state)).setText(isPrivate ? "私人课" : "大师课");
        DetailRows rows = new DetailRows((LinearLayout) findViewById(R.id.old_detail_rows));
        if (isPrivate) {
            rows.add("大咖", info.get(0) + " " + info.get(5));
            rows.add("课程类型", info.get(1));
            rows.add("课时", info.get(10));
            rows.add("课程总价", info.get(2));
            rows.add("联系人", info.get(3));
            rows.add("联系电话", info.get(4));
            rows.add("上课地点", info.get(6));
            rows.add("上课时间", info.get(7));
            rows.add("备注", info.get(8));
        } else {
            rows.add("课程类型", info.get(0));
            rows.add("课程总价", info.get(1));
            rows.add("联系人", info.get(2));
            rows.add("联系电话", info.get(3));
            rows.add("上课地点", info.get(4));
            rows.add("开始时间", info.get(5));
            rows.add("结束时间", info.get(6));
            rows.add("上课人数", info.get(10));
            // In the master layout index 8 is the content and index 7 the remark, the reverse of
            // their display order here.
            rows.add("课程内容", info.get(8));
            rows.add("备注", info.get(7));
        }
        rows.add("预约金", deposit);
        findViewById(R.id.old_detail_bottom).setVisibility(View.VISIBLE);
        Button submit = (Button) findViewById(R.id.old_detail_right_btn);
        submit.setVisibility(View.VISIBLE);
        submit.setText("提交订单");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a successful submit the same button only reopens payment, so a repeated
                // press does not post the booking again.
                if (orderSn == null) {
                    submitOrder();
                } else {
                    showPay();
                }
            }
        });
        receiver = new PayReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_ALIPAY");
        filter.addAction("FINISH_ACTIVITY");
        // From Android 13 the receiver is registered as not exported, so other apps cannot send it
        // these actions; older versions use the plain call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    private void submitOrder() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("class", isPrivate ? "1" : "0");
        if (isPrivate) {
            // Index 5, the teacher title, is only displayed and index 11 is never read, so neither
            // is posted.
            params.put("teacher", info.get(0));
            params.put("class_type", info.get(1));
            params.put("price", info.get(2));
            params.put("name", info.get(3));
            params.put("phone", info.get(4));
            params.put("address", info.get(6));
            params.put("time", info.get(7));
            params.put("note", info.get(8));
            params.put("hour", info.get(10));
        } else {
            params.put("class_type", info.get(0));
            params.put("price", info.get(1));
            params.put("name", info.get(2));
            params.put("phone", info.get(3));
            params.put("address", info.get(4));
            params.put("time", info.get(5));
            params.put("end_time", info.get(6));
            params.put("note", info.get(7));
            params.put("content", info.get(8));
            params.put("population", info.get(10));
        }
        params.put("pay_amount", deposit);
        // the course page keeps the course's id under this name before its sign-up choice
        params.put("id", getSharedPreferences("master_item", MODE_PRIVATE).getString("master_item_id", ""));
        // Both callbacks dismiss the progress dialog before doing anything else.
        showDialog(this);
        OkhttpUtils.getInstance().doPost("http://api.app.example/Classroom/master_class", params, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                dismissDialog();
                NewToast.makeText(MasterOrderActivity.this, "提交订单失败！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                dismissDialog();
                JSONObject results = new JSONObject(result).optJSONObject("results");
                // A reply without results or with an empty order_sn counts as failure. The
                // server's msg is shown when present, and orderSn stays null so the next press
                // submits again.
                if (results == null || results.optString("order_sn").length() == 0) {
                    String msg = new JSONObject(result).optString("msg");
                    NewToast.makeText(MasterOrderActivity.this, msg.length() > 0 ? msg : "提交订单失败！", Toast.LENGTH_SHORT).show();
                    return;
                }
                orderSn = results.optString("order_sn");
                // optJSONObject gives null when prepay is missing or is not an object.
                prepay = results.optJSONObject("prepay");
                ((Button) findViewById(R.id.old_detail_right_btn)).setText("支付预约金");
                showPay();
            }
        });
    }

    private void showPay() {
        // Opens the payment popup with code 102 and the deposit amount, anchored to the bottom
        // bar.
        new PayPopuwindow(this, 102, deposit).showPayPopupWindow(findViewById(R.id.old_detail_bottom));
    }

    /**
     * Passes the order number and the same 1/0 class flag that was submitted, then finishes so
     * Back does not return to this confirmation screen.
     */
    private void toDetail() {
        Intent intent = new Intent(this, MasterOrderDetailActivity.class);
        intent.putExtra("master_order", orderSn);
        intent.putExtra("master_order_type", isPrivate ? "1" : "0");
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate; without it the receiver would outlive the
        // activity.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    class PayReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A pay action that arrives before an order exists has no order number to pay for, so
            // it is dropped.
            if (orderSn == null) {
                return;
            }
            // ACTION_ALIPAY starts Alipay; the only other action the filter admits,
            // FINISH_ACTIVITY, starts WeChat.
            if ("ACTION_ALIPAY".equals(intent.getAction())) {
                // Success and failure both show a toast and then open the order detail, so the
                // user leaves this screen either way.
                payClass.aliPayMethod(MasterOrderActivity.this, MasterOrderActivity.this, 102, orderSn, deposit, new PayMethodClass.payResultListener() {
                    @Override
                    public void success() {
                        NewToast.makeText(MasterOrderActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        toDetail();
                    }

                    @Override
                    public void fail() {
                        NewToast.makeText(MasterOrderActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        toDetail();
                    }
                });
            } else {
                payClass.wxPayMethod(MasterOrderActivity.this, MasterOrderActivity.this, prepay == null ? "{}" : prepay.toString());
            }
        }
    }
}
