/*
 * Shows the result screen after a payment attempt, for either a project order (category 1) or a
 * star order. onCreate reads the user id and the order extras, finds the views in initView, then
 * calls paySuccess when orderType is 110 and payFail otherwise. Both methods set the main button,
 * and its click opens the project order detail, closes back to the caller after posting an event,
 * or opens SingerOrderActivity. A Handler can also fill the same views from an OrderDetailRequest
 * message, choosing the layout by the order's current status.
 */
package fire.star.ui.pay;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.ExceptionalBean;
import fire.star.entity.aboutorder.orderdetail.OrderDetailRequest;
import fire.star.entity.aboutorder.orderdetail.OrderDetailResult;
import fire.star.entity.masterdetail.MasterOrderDetail;
import fire.star.ui.MainActivity;
import fire.star.ui.order.ProjectOrder.ProjectOrderDetailActivity;
import fire.star.ui.order.singerOrder.SingerOrderActivity;
import fire.star.ui.order.singerOrder.SingerOrderDetailActivity;
import fire.star.util.EventBusUtils;
import fire.star.util.LoadingDialog;

public class JudgeOrderActivity extends BaseActivity{
    private Button backToMain;
    private LinearLayout tvBack;
    private Button checkOrContinueOrder;
    private TextView failedMessage,orderNumber,payWay,tvOrderNumber,payState;
    private LinearLayout nameLl,payLl;
    private ImageView iv;
    /**
     * The button handlers compare this with two screen names to decide between posting an event
     * and opening the order list.
     */
    private String fromActivty;
    private String classType;
    /**
     * fromType picks the payment label (1 gives Alipay, anything else WeChat), orderType 110
     * selects the success layout, and category 1 marks a project order.
     */
    private int fromPage,orderType,category,fromType;
    private String orderListNumber,subOrderNumber,uid;
    private MasterOrderDetail.ResultsBean.OrderBean orderBean;
    /**
     * Set by the handler from the message and read later by its click listeners for the order_sn
     * passed on.
     */
    private OrderDetailResult result;

    private LoadingDialog dialog;
    /**
     * Built with no Looper argument, so it handles messages on the thread that creates the
     * activity; only messages with what 183 are acted on.
     */
    private  Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==183){
                OrderDetailRequest request = (OrderDetailRequest) msg.obj;
                result = request.getResults();
                Log.d("test", "handleMessage: "+result.getStatus().getNow());
                // When the status text equals "待付款", the button gets the continue label and the
                // name and pay rows are hidden; any other status gets the success layout.
                if(result.getStatus().getNow().equals("待付款")){
                    checkOrContinueOrder.setText("继续支付");
                    nameLl.setVisibility(View.GONE);
                    payLl.setVisibility(View.GONE);
                    checkOrContinueOrder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // finish only schedules the close, so the startActivity below still
                            // runs; both listeners open SingerOrderDetailActivity with type "boss"
                            // and the order_sn from result.
                            finish();
                            Intent intent = new Intent(JudgeOrderActivity.this, SingerOrderDetailActivity.class);
                            intent.putExtra("type","boss");
                            intent.putExtra("orderNumber",result.getTheOrder().getOrder_sn());
                            startActivity(intent);
                        }
                    });
                }else{
                    iv.setImageResource(R.drawable.paysuccess);
                    payState.setText("支付成功，请等待明星接单");
                    failedMessage.setVisibility(View.GONE);
                    orderNumber.setText("订单编号：");
                    tvOrderNumber.setText(orderListNumber);
                    // A Pay_way of "1" gives the Alipay label, and any other value gives the
                    // WeChat label.
                    if (result.getTheOrder().getPay_way().equals("1")){
                        payWay.setText("支付宝支付");
                    } else {
                        payWay.setText("微信支付");
                    }
                    checkOrContinueOrder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                            Intent intent = new Intent(JudgeOrderActivity.this, SingerOrderDetailActivity.class);
                            intent.putExtra("orderNumber",result.getTheOrder().getOrder_sn());
                            intent.putExtra("type","boss");
                            startActivity(intent);
                        }
                    });
                }
                // Reached for every 183 message, after either branch.
                dialog.dismiss();
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_judge_order_state);
        SharedPreferences up = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        uid = up.getString("uid","");
        Intent intent = getIntent();
        fromType = intent.getIntExtra("fromType",0);
        // The same order number is passed on by the project-order click handlers in paySuccess and
        // payFail.
        orderListNumber = intent.getStringExtra("orderNumber");
        // Defaults to -1, so a missing extra leads to payFail.
        orderType = intent.getIntExtra("orderType",-1);
        // Defaults to 0, so a missing extra is treated as a star order.
        category = intent.getIntExtra("category",0);
        fromPage = intent.getIntExtra("submitPage",0);
        fromActivty = intent.getStringExtra("fromActivty");
        // Must run before paySuccess or payFail, which write to the views it finds.
        initView();
        if (category==1){
            classType = intent.getStringExtra("classType");
            // Example: category 1, orderType 110 and fromType 1 show the success layout with the
            // project name from the "name" extra and the Alipay label; orderType 0 with any
            // category shows the failure layout.
            if(orderType==110){
                paySuccess();
                // Set after paySuccess: orderNumber is the row's label view and tvOrderNumber its
                // value.
                tvOrderNumber.setText(intent.getStringExtra("name"));
                orderNumber.setText("项目名称：");
                if (fromType==1){
                    payWay.setText("支付宝支付");
                }else {
                    payWay.setText("微信支付");
                }
            }else{
                payFail();
            }
        }else {
            // Star orders show the order number under the order-number label instead of a project
            // name.
            if(orderType==110){
                paySuccess();
                tvOrderNumber.setText(intent.getStringExtra("orderNumber"));
                orderNumber.setText("订单编号：");
                if (fromType==1){
                    payWay.setText("支付宝支付");
                }else {
                    payWay.setText("微信支付");
                }
            }else{
                payFail();
            }
        }
    }

    /**
     * Sets the success icon and status text (seller wording for category 1, star wording
     * otherwise), hides the failure message and gives the button the view-order action.
     */
    private void paySuccess() {
        checkOrContinueOrder.setText("查看订单");
        if (category==1){
            payState.setText("支付成功，请等待卖家接单");
        }else {
            payState.setText("支付成功，请等待明星接单");
        }
        iv.setImageResource(R.drawable.paysuccess);
        failedMessage.setVisibility(View.GONE);
        checkOrContinueOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Project orders return right after opening ProjectOrderDetailActivity, so the
                    // star-order branches below don't also run.
                    if (category==1){
                        finish();
                        Intent intent = new Intent(JudgeOrderActivity.this, ProjectOrderDetailActivity.class);
                        intent.putExtra("orderNumber",orderListNumber);
                        intent.putExtra("project_order_type",classType);
                        startActivity(intent);
                        return;
                    }
                    // From SingerDockingFragment or SingerOrderDetailActivity, an
                    // ExceptionalBean("delete") event is posted through EventBusUtils and the
                    // screen just closes; any other caller gets a new SingerOrderActivity.
                    if (fromActivty.equals("SingerDockingFragment")||
                            fromActivty.equals("SingerOrderDetailActivity")){
                        EventBusUtils.post(new ExceptionalBean("delete"));
                        finish();
                    }else {
                        finish();
                        Intent intent = new Intent(JudgeOrderActivity.this, SingerOrderActivity.class);
                        startActivity(intent);
                    }
                }
        });
    }

    /**
     * Uses the same button routing as paySuccess, but with the continue label and the name and pay
     * rows hidden; the failure message stays visible.
     */
    private void payFail() {
        checkOrContinueOrder.setText("继续支付");
        nameLl.setVisibility(View.GONE);
        payLl.setVisibility(View.GONE);
        checkOrContinueOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (category==1){
                    finish();
                    Intent intent = new Intent(JudgeOrderActivity.this, ProjectOrderDetailActivity.class);
                    intent.putExtra("orderNumber",orderListNumber);
                    intent.putExtra("project_order_type",classType);
                    startActivity(intent);
                    return;
                }
                if (fromActivty.equals("SingerDockingFragment")||
                        fromActivty.equals("SingerOrderDetailActivity")){
                    EventBusUtils.post(new ExceptionalBean("delete"));
                    finish();
                }else {
                    finish();
                    Intent intent = new Intent(JudgeOrderActivity.this, SingerOrderActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Looks up every view and wires the two close controls: the back-to-main button finishes and
     * opens MainActivity, while the back row only finishes.
     */
    private void initView() {
        backToMain = (Button) findViewById(R.id.judge_order_back_to_main);
        backToMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                Intent intent = new Intent(JudgeOrderActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });
        checkOrContinueOrder = (Button) findViewById(R.id.judge_order_check_or_continue);
        tvBack = (LinearLayout) findViewById(R.id.judge_order_state_back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        failedMessage = (TextView) findViewById(R.id.judge_order_failed_message);
        // orderNumber is the label of the first row and tvOrderNumber its value; onCreate and the
        // handler fill both.
        orderNumber = (TextView) findViewById(R.id.judge_order_singer_name);
        tvOrderNumber = (TextView) findViewById(R.id.judge_order_boss_name);
        payWay = (TextView) findViewById(R.id.judge_order_pay_way);
        nameLl = (LinearLayout) findViewById(R.id.judge_order_name_ll);
        payLl = (LinearLayout) findViewById(R.id.judge_order_pay_ll);
        iv = (ImageView) findViewById(R.id.judge_order_iv);
        payState = (TextView) findViewById(R.id.judge_order_pay_state);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }
}
