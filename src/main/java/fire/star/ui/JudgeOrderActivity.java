/*
 * Shows the result of paying for an order and sends the user on from it. onCreate reads the order
 * number, order type, category, payment source and originating page from the launching Intent,
 * then binds the views. It then picks one of two layouts: the paid layout when orderType is 110,
 * otherwise a continue-payment layout with the name and payment rows hidden. Both layouts wire the
 * main button to close this screen and open a detail screen, master or ordinary by category. Two
 * further paths fetch order data from the server, one through HttpUtil's callback and one on a
 * background thread handing its result to a main-thread Handler, and rebuild the same layouts.
 */
package fire.star.ui;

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

import com.google.gson.Gson;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.aboutorder.myorder.MyOrderRequest;
import fire.star.entity.aboutorder.orderdetail.OrderDetailRequest;
import fire.star.entity.aboutorder.orderdetail.OrderDetailResult;
import fire.star.entity.masterdetail.MasterOrderDetail;
import fire.star.ui.order.MasterOrderDetailActivity;
import fire.star.ui.order.OrderDetailActivity;
import fire.star.util.ActivityStack;
import fire.star.util.HttpUtil;
import fire.star.util.HttpUtil2;
import fire.star.util.StatusBarUtil;
import fire.star.util.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class JudgeOrderActivity extends BaseActivity {

    private Button backToMainButton;
    private Button checkOrContinueButton;
    private LinearLayout stateBackLayout;
    /**
     * Payment source from the Intent. 1 selects the first payment-method label, and any other
     * value selects the second.
     */
    private int fromType;
    /**
     * User id from the user_info preferences, empty if none is stored. It is appended to the
     * server requests.
     */
    private String uid;
    /**
     * Order number passed in by the caller. It is forwarded as-is to the detail screens and
     * requests.
     */
    private String orderNumber;

    private TextView failedMessage;
    private TextView singerName;
    private TextView bossName;
    private TextView payWayText;
    private TextView payStateText;
    private LinearLayout nameLayout;
    private LinearLayout payLayout;
    private ImageView stateImage;

    /**
     * Number of the first order in the user's order list. The background thread in
     * refreshOrderState fills it.
     */
    private String latestOrderNumber;

    /**
     * Set by handler on the main thread and read later by the button listeners that handler
     * installs.
     */
    private OrderDetailResult orderDetail;

    private LoadingDialog loadingDialog;
    /**
     * A value of 1 makes the back control call ActivityStack.finishAll before returning to the
     * main screen.
     */
    private int submitPage;

    /**
     * Order parsed by loadMasterData. Its button listeners read this field when clicked, not when
     * they are created.
     */
    private MasterOrderDetail.ResultsBean.OrderBean masterOrder;
    /**
     * Read from the Intent only when category is 1, and otherwise left null.
     */
    private String classType;
    private int orderType;
    private int category;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_judge_order_state);
        StatusBarUtil.setupToolbar(this, findViewById(R.id.judge_order_toolbar));
        SharedPreferences sp = getSharedPreferences("user_info", MODE_PRIVATE);
        uid = sp.getString("uid", "");

        Intent intent = getIntent();
        fromType = intent.getIntExtra("fromType", 0);
        orderNumber = intent.getStringExtra("orderNumber");
        // A missing orderType defaults to -1, which is not 110 and so leads to the
        // continue-payment layout.
        orderType = intent.getIntExtra("orderType", -1);
        category = intent.getIntExtra("category", 0);
        submitPage = intent.getIntExtra("submitPage", 0);
        //category表示是否从大师订单界面来，还是从普通订单过来

        bindViews();

        // The two branches build the same views. They differ only in that category 1 also reads
        // classType, which the master detail screen receives on click.
        if (category == 1) {
            classType = intent.getStringExtra("classType");
            if (orderType == 110) {
                setupPaidView();
                // The name and teacher name come straight from the Intent. A missing teacher extra
                // shows as "[null]", since string concatenation renders null that way.
                bossName.setText(intent.getStringExtra("name"));
                singerName.setText("[" + intent.getStringExtra("master_order_teacherName") + "]");
                if (fromType == 1) {
                    payWayText.setText("支付宝支付");
                } else {
                    payWayText.setText("微信支付");
                }
            } else {
                setupContinuePayView();
            }
        } else {
            if (orderType == 110) {
                setupPaidView();
                bossName.setText(intent.getStringExtra("name"));
                singerName.setText("[" + intent.getStringExtra("master_order_teacherName") + "]");
                if (fromType == 1) {
                    payWayText.setText("支付宝支付");
                } else {
                    payWayText.setText("微信支付");
                }
            } else {
                setupContinuePayView();
            }
        }
    }

    /**
     * Builds the paid layout: success text chosen by category, the success icon, the failure
     * message hidden, and a button that closes this screen and opens the order's detail. finish
     * only schedules the close, so calling it before startActivity still lets the next screen
     * start.
     */
    private void setupPaidView() {
        checkOrContinueButton.setText("查看订单");
        if (category == 1)
            payStateText.setText("支付成功，请等待大师接单");
        else
            payStateText.setText("支付成功，请等待艺人接单");
        stateImage.setImageResource(R.mipmap.paysuccess);
        failedMessage.setVisibility(View.GONE);

        checkOrContinueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Category 1 goes to the master detail screen with orderNumber and classType under
                // master_ keys. Other categories go to the ordinary detail screen with only
                // orderNumber.
                if (category == 1) {
                    finish();
                    Intent intent = new Intent(JudgeOrderActivity.this, MasterOrderDetailActivity.class);
                    intent.putExtra("master_order", orderNumber);
                    intent.putExtra("master_order_type", classType);
                    startActivity(intent);
                } else {
                    finish();
                    Intent intent = new Intent(JudgeOrderActivity.this, OrderDetailActivity.class);
                    intent.putExtra("orderNumber", orderNumber);
                    JudgeOrderActivity.this.startActivity(intent);
                }
            }
        });
    }

    /**
     * Builds the continue-payment layout by hiding the name and payment rows. The icon, state text
     * and failure message stay as the layout defines them.
     */
    private void setupContinuePayView() {
        checkOrContinueButton.setText("继续支付");
        nameLayout.setVisibility(View.GONE);
        payLayout.setVisibility(View.GONE);
        checkOrContinueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (category == 1) {
                    finish();
                    Intent intent = new Intent(JudgeOrderActivity.this, MasterOrderDetailActivity.class);

                    intent.putExtra("master_order", orderNumber);
                    intent.putExtra("master_order_type", classType);
                    startActivity(intent);
                } else {
                    JudgeOrderActivity.this.finish();
                    Intent intent = new Intent(JudgeOrderActivity.this, OrderDetailActivity.class);
                    intent.putExtra("orderNumber", orderNumber);
                    // Type 2 is sent only on this ordinary-order path. The paid layout's button
                    // omits it.
                    intent.putExtra("type", 2);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Posts order_sn and class to the classroom details endpoint and parses the reply with Gson
     * into MasterOrderDetail. The order's status then selects the continue-payment layout or a
     * paid layout filled from the server order. Both buttons open the order stored in masterOrder
     * at click time.
     */
    private void loadMasterData() {
        Map<String, String> paraMap = new HashMap<>();
        paraMap.put("order_sn", orderNumber);
        paraMap.put("class", classType);
        Log.d("test", "initMasterData: " + paraMap.toString());
        HttpUtil.sendRequest("http://app.example/Classroom/details", paraMap, new HttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String content) {
                Gson gson = new Gson();
                MasterOrderDetail masterOrderDetail = gson.fromJson(content, MasterOrderDetail.class);
                masterOrder = masterOrderDetail.getResults().getOrder();
                // Only the exact status "1" counts as unpaid. Any other status is shown as paid.
                if (masterOrder.getStatus().equals("1")) {
                    checkOrContinueButton.setText("继续支付");
                    nameLayout.setVisibility(View.GONE);
                    payLayout.setVisibility(View.GONE);
                    checkOrContinueButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                            Intent intent = new Intent(JudgeOrderActivity.this, MasterOrderDetailActivity.class);
                            intent.putExtra("master_order", masterOrder.getOrder_sn());
                            intent.putExtra("master_order_type", masterOrder.getClass_type());
                            startActivity(intent);
                        }
                    });
                } else {
                    stateImage.setImageResource(R.mipmap.paysuccess);
                    payStateText.setText("支付成功，请等待艺人接单");
                    failedMessage.setVisibility(View.GONE);
                    singerName.setText("[" + masterOrder.getTeacher() + "]");
                    bossName.setText("  " + masterOrder.getName());
                    // The payment label comes from the Intent's fromType, not from the server
                    // order.
                    if (fromType == 1) {
                        payWayText.setText("支付宝支付");
                    } else {
                        payWayText.setText("微信支付");
                    }
                    checkOrContinueButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                            Intent intent = new Intent(JudgeOrderActivity.this, MasterOrderDetailActivity.class);

                            intent.putExtra("master_order", masterOrder.getOrder_sn());
                            intent.putExtra("master_order_type", masterOrder.getClass_type());
                            startActivity(intent);
                        }
                    });
                }
                // The dialog is dismissed only on success. onFailure leaves the screen and the
                // dialog as they are.
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(String url, Exception e) {

            }
        });
    }

    /**
     * Looks up every view the setup methods use and wires the two fixed controls. It must run
     * before setupPaidView or setupContinuePayView, which dereference these fields.
     */
    private void bindViews() {
        backToMainButton = (Button) findViewById(R.id.judge_order_back_to_main);
        // Finishes this screen and starts MainActivity without touching ActivityStack.
        backToMainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                Intent intent = new Intent(JudgeOrderActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });

        checkOrContinueButton = (Button) findViewById(R.id.judge_order_check_or_continue);

        stateBackLayout = (LinearLayout) findViewById(R.id.judge_order_state_back);
        stateBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When submitPage is 1, ActivityStack.finishAll runs first, then this screen
                // closes and MainActivity starts. From any other page, only this screen closes.
                if (submitPage == 1) {
                    ActivityStack.getInstance().finishAll();
                    finish();
                    Intent intent = new Intent(JudgeOrderActivity.this, MainActivity.class);
                    startActivity(intent);
                } else {
                    finish();
                }
            }
        });

        failedMessage = (TextView) findViewById(R.id.judge_order_failed_message);
        singerName = (TextView) findViewById(R.id.judge_order_singer_name);
        bossName = (TextView) findViewById(R.id.judge_order_boss_name);
        payWayText = (TextView) findViewById(R.id.judge_order_pay_way);

        nameLayout = (LinearLayout) findViewById(R.id.judge_order_name_ll);
        payLayout = (LinearLayout) findViewById(R.id.judge_order_pay_ll);

        stateImage = (ImageView) findViewById(R.id.judge_order_iv);
        payStateText = (TextView) findViewById(R.id.judge_order_pay_state);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * A no-argument Handler attaches to the Looper of the thread creating the activity, so
     * handleMessage runs on the main thread. That is where views may be changed, unlike in the
     * worker thread started by refreshOrderState.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Only code 183 is handled. refreshOrderState sends it with an OrderDetailRequest
                // as obj, and other codes are ignored.
                case 183:
                    OrderDetailRequest orderDetailRequest = (OrderDetailRequest) msg.obj;
                    orderDetail = orderDetailRequest.getResults();
                    Log.d("test", "handleMessage: " + orderDetail.getStatus().getNow());
                    // The pending-payment status text selects the continue-payment layout. Any
                    // other status is treated as paid and filled from the order detail.
                    if (orderDetail.getStatus().getNow().equals("待付款")) {
                        checkOrContinueButton.setText("继续支付");
                        nameLayout.setVisibility(View.GONE);
                        payLayout.setVisibility(View.GONE);
                        checkOrContinueButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                JudgeOrderActivity.this.finish();
                                Intent intent = new Intent(JudgeOrderActivity.this, OrderDetailActivity.class);
                                intent.putExtra("type", 2);
                                intent.putExtra("orderNumber", orderDetail.getTheOrder().getOrder_sn());
                                JudgeOrderActivity.this.startActivity(intent);
                            }
                        });
                    } else {
                        stateImage.setImageResource(R.mipmap.paysuccess);
                        payStateText.setText("支付成功，请等待艺人接单");
                        failedMessage.setVisibility(View.GONE);
                        singerName.setText("[" + orderDetail.getUser_info().getName() + "]");
                        bossName.setText("  " + orderDetail.getTheOrder().getLinkman());
                        // Pay_way "1" picks the first payment-method label, and any other value
                        // picks the second.
                        if (orderDetail.getTheOrder().getPay_way().equals("1")) {
                            payWayText.setText("支付宝支付");
                        } else {
                            payWayText.setText("微信支付");
                        }
                        // Unlike the pending branch, this button sends no type extra.
                        checkOrContinueButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                finish();
                                Intent intent = new Intent(JudgeOrderActivity.this, OrderDetailActivity.class);
                                intent.putExtra("orderNumber", orderDetail.getTheOrder().getOrder_sn());
                                JudgeOrderActivity.this.startActivity(intent);
                            }
                        });
                    }
                    loadingDialog.dismiss();
                    break;
            }
        }
    };

    /**
     * Brings the screen up to date from the server. With fromType 1 it sets the continue-payment
     * layout at once, pointing at the master detail screen. Otherwise it starts a thread that
     * waits, fetches the user's order list, takes the first order's number, fetches that order's
     * detail and posts it to handler as message 183.
     */
    private void refreshOrderState() {
        loadingDialog.dismiss();
        if (fromType == 1) {
            checkOrContinueButton.setText("继续支付");
            nameLayout.setVisibility(View.GONE);
            payLayout.setVisibility(View.GONE);
            checkOrContinueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                    Intent intent = new Intent(JudgeOrderActivity.this, MasterOrderDetailActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("orderNumber", orderNumber);
                    // classType is rewritten on click: "0" becomes the first course label,
                    // anything else the second. It must be non-null, and is read from the Intent
                    // only when category is 1.
                    if (classType.equals("0"))
                        classType = "大师课";
                    else
                        classType = "私人课";
                    intent.putExtra("master_order_type", classType);
                    JudgeOrderActivity.this.startActivity(intent);
                }
            });
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The 4-second pause runs on the worker thread before the first request,
                        // so the main thread is not blocked.
                        Thread.sleep(4000);
                        String url = "http://203.0.113.10:88/Userorder/getUserOrder?user=boss";
                        String str = HttpUtil2.readString(HttpUtil2.openStream(url + "&uid=" + uid));
                        Gson gson = new Gson();
                        MyOrderRequest request = gson.fromJson(str, MyOrderRequest.class);
                        // Takes the first entry of the all list as the latest order. An empty list
                        // throws, and like any failure here it is only printed, so no message
                        // reaches handler and the screen stays unchanged.
                        latestOrderNumber = request.getResults().getAll().get(0).getOrder_sn();

                        if (fromType == 1) {
                            String addr = "http://203.0.113.10:88/orderdeta/index/?order_sn=" + orderNumber;
                            String str2 = HttpUtil2.readString(HttpUtil2.openStream(addr + "&uid=" + uid));
                            OrderDetailRequest request2 = gson.fromJson(str2, OrderDetailRequest.class);
                            Message message = new Message();
                            message.what = 183;
                            message.obj = request2;
                            // sendMessage carries the parsed detail to the main thread, where
                            // handler updates the views and dismisses the dialog.
                            handler.sendMessage(message);

                        } else {
                            String addr2 = "http://203.0.113.10:88/orderdeta/index/?order_sn=" + latestOrderNumber;
                            String str2 = HttpUtil2.readString(HttpUtil2.openStream(addr2 + "&uid=" + uid));
                            OrderDetailRequest request2 = gson.fromJson(str2, OrderDetailRequest.class);
                            Message message = new Message();
                            message.what = 183;
                            message.obj = request2;
                            handler.sendMessage(message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }
}
