/*
 * Shows the outcome of joining a co-funded event. It fills the event title and participant count
 * from extras and shows the failure state at once. It then fetches the order detail and switches
 * to success only if the order has left the unpaid state. Back closes the screen; the other two
 * buttons finish it and open either the main screen or the user's joined events.
 */
package fire.star.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.aboutorder.orderdetail.OrderDetailResult;
import fire.star.entity.aboutorder.orderdetail.OrderDetailRequest;
import fire.star.ui.MainActivity;
import fire.star.ui.attend.myAttend.MyAttendActivity;
import fire.star.util.OkhttpUtils;

import java.io.IOException;

import okhttp3.Request;

/**
 * Result of paying to join a co-funded event (extras "orderNumber", "join_num", "cover", "title").
 * The caller sends the same extras either way, so the order's state is read from orderdeta/index:
 * still "待付款" (or not readable) shows the failure, anything else the success.
 */
public class AttendJudgeOrderActivity extends BaseActivity {

    private String orderNumber;
    private ImageView stateImage;
    private TextView payState;
    private TextView failedMessage;
    private LinearLayout payLayout;
    private TextView payWay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_judge_order_state);
        Intent intent = getIntent();
        orderNumber = intent.getStringExtra("orderNumber");
        stateImage = (ImageView) findViewById(R.id.judge_order_iv);
        payState = (TextView) findViewById(R.id.judge_order_pay_state);
        failedMessage = (TextView) findViewById(R.id.judge_order_failed_message);
        payLayout = (LinearLayout) findViewById(R.id.judge_order_pay_ll);
        payWay = (TextView) findViewById(R.id.judge_order_pay_way);
        ((TextView) findViewById(R.id.judge_order_singer_name)).setText("拼单名称：");
        ((TextView) findViewById(R.id.judge_order_boss_name)).setText(intent.getStringExtra("title"));
        // join_num is read as a String extra; if it is missing, or was stored under another type,
        // the text shows "null".
        payWay.setText("已有" + intent.getStringExtra("join_num") + "人参与");
        findViewById(R.id.judge_order_state_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.judge_order_back_to_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                startActivity(new Intent(AttendJudgeOrderActivity.this, MainActivity.class));
            }
        });
        Button check = (Button) findViewById(R.id.judge_order_check_or_continue);
        check.setText("查看拼单");
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                startActivity(new Intent(AttendJudgeOrderActivity.this, MyAttendActivity.class));
            }
        });
        // Failure is drawn first so the screen isn't blank while the request runs; it stays if the
        // request fails.
        showPaid(false);
        checkOrder();
    }

    private void checkOrder() {
        showDialog(this);
        OkhttpUtils.getInstance().doGet1("http://api.starorders.example/orderdeta/index/?order_sn=" + orderNumber + "&uid=" + uid, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                // A network failure keeps the failure state set in onCreate.
                dismissDialog();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                dismissDialog();
                OrderDetailResult detail = new Gson().fromJson(result, OrderDetailRequest.class).getResults();
                // A missing detail or status counts as unpaid. For example, a now value of "待付款"
                // gives false, and any other text gives true.
                boolean paid = detail != null && detail.getStatus() != null
                        && !"待付款".equals(detail.getStatus().getNow());
                showPaid(paid);
            }
        });
    }

    /**
     * Only the success branch sets an image; the failure branch keeps whatever image the layout
     * defines.
     */
    private void showPaid(boolean paid) {
        if (paid) {
            stateImage.setImageResource(R.drawable.paysuccess);
            payState.setText("支付成功，拼单已报名");
            failedMessage.setVisibility(View.GONE);
            payLayout.setVisibility(View.VISIBLE);
        } else {
            payState.setText("支付失败");
            failedMessage.setVisibility(View.VISIBLE);
            payLayout.setVisibility(View.GONE);
        }
    }
}
