/*
 * Runs the screen where a user joins a shared purchase identified by the share_sn extra, pays a
 * deposit, and is then sent to an order result screen. On creation a GET request fills the total
 * price, the deposit and the artist grid. The four text watchers enable the submit button only
 * when every field has text, and that button opens a payment popup. A local broadcast then sets
 * payType (1 or 2) and calls sendData, which posts the join request and starts an Alipay or WeChat
 * payment. The outcome arrives through the Alipay listener or through ListenerManager, and both
 * lead to pay_success or pay_fail, which read the detail and order data stored by the earlier
 * steps.
 */
package fire.star.ui.attend;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.google.gson.Gson;

import fire.star.adapter.AttendAdapter.AttendDetailGridViewAdapter;
import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.com.wxapi.PayMethodClass;
import fire.star.entity.AttendShareBuyDetailInfo;
import fire.star.entity.submitorder.SubmitAlliyOrderRequest;
import fire.star.entity.submitorder.SubmitAlliyOrderResult;
import fire.star.entity.submitorder.SubmitWXOrderRequest;
import fire.star.ui.WebWiewActivity;
import fire.star.ui.main.ListenerManager;
import fire.star.ui.pay.AttendJudgeOrderActivity;
import fire.star.util.FireStarDialog;
import fire.star.util.FireStarDialogTwo;
import fire.star.util.OkhttpUtils;
import fire.star.util.TextUtils;
import fire.star.view.AttendChoselPopupwindow;
import fire.star.view.MyGridView;
import fire.star.view.NewToast;
import fire.star.view.PayPopuwindow;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * Implements ListenerManager.IListener so that an app-wide notification can report the payment
 * outcome through notifyAllActivity.
 */
public class AttendActivity extends BaseActivity implements ListenerManager.IListener {
    @BindView(R.id.iv_attend_style)
    ImageView iv_attend_style;
    @BindView(R.id.tv_attend_style)
    TextView tv_attend_style;
    @BindView(R.id.iv_attend_proportion)
    ImageView iv_attend_proportion;
    @BindView(R.id.tv_attend_proportion)
    TextView tv_attend_proportion;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_company)
    EditText et_company;
    @BindView(R.id.et_demand)
    EditText et_demand;
    @BindView(R.id.bt_remand)
    Button bt_remand;
    @BindView(R.id.submit_order_earnest)
    TextView submit_order_earnest;
    @BindView(R.id.tv_singer_all_price)
    TextView tv_singer_all_price;
    @BindView(R.id.gv_singer)
    MyGridView gv_singer;
    /**
     * One list backs both pickers. Each picker clears and refills it before showing, so the index
     * passed to a selection callback refers to the options currently loaded.
     */
    private ArrayList<String> list;
    /**
     * A new animation object is created each time, and the field holds the most recent one.
     */
    private Animation LeftRotate;
    private Animation RightRotate;
    private AttendChoselPopupwindow popWindow;
    /**
     * Stays null until the detail request succeeds. pay_success and pay_fail read join_num, cover
     * and title from it.
     */
    private AttendShareBuyDetailInfo.ResultsBean results;
    private AttendDetailGridViewAdapter adgv;
    /**
     * Each of these four flags is set to true when its field holds text, despite the names.
     * isCompleteInfo needs all four to be true.
     */
    private boolean nameIsEmpty = false;
    private boolean phoneIsEmpty = false;
    private boolean companyIsEmpty = false;
    private boolean demandIsEmpty = false;
    private Unbinder bind;
    /**
     * The deposit amount from the detail response. It is given to the payment popup, sent as the
     * pay amount and passed to the Alipay call.
     */
    private String about_price;
    private PayPopuwindow popuwindow;
    private String share_sn;
    private PayMethodClass payClass;
    /**
     * Per the comment in sendData, 1 means Alipay and 2 means WeChat. It is set by the broadcast
     * receiver before sendData runs and decides which stored order object supplies the order
     * number later.
     */
    private int payType;
    /**
     * Holds the parsed WeChat order response. pay_success and pay_fail read it whenever payType is
     * not 1.
     */
    private SubmitWXOrderRequest request;
    private SubmitOrderBroadcastReceiver receiver;
    private PayMethodClass.payResultListener listener;
    /**
     * Holds the Alipay order result. pay_success and pay_fail read it when payType is 1.
     */
    private SubmitAlliyOrderResult resu;
    private FireStarDialogTwo callDialog;

    /**
     * Turns a payment-method broadcast into a payType value and then submits the join request.
     */
    class SubmitOrderBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "FINISH_ACTIVITY":
                    Log.d("test", "onReceive: ");
                    // FINISH_ACTIVITY selects payType 2, which the request marks as WeChat.
                    payType = 2;
                    sendData();
                    break;
                case "ACTION_ALIPAY":
                    payType = 1;
                    sendData();
                    break;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs every time the activity becomes visible, so the null check registers the
        // receiver only once per instance. onDestroy unregisters it.
        if (receiver == null) {
            receiver = new SubmitOrderBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            //支付宝
            filter.addAction("ACTION_ALIPAY");
            filter.addAction("FINISH_ACTIVITY");
            // From API 33 on, the receiver is registered as not exported, so broadcasts from other
            // apps do not reach it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(receiver, filter);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attend);
        bind = ButterKnife.bind(this);
        // Registered here so notifyAllActivity can receive the payment outcome. onDestroy removes
        // the registration.
        ListenerManager.getInstance().registerListtener(this);
        // Kept for sendData. initData reads the same extra again on its own.
        share_sn = getIntent().getStringExtra("share_sn");
        initData();
        // initData is asynchronous, so creating payClass and the listener afterwards still happens
        // before any payment can start.
        payClass = new PayMethodClass();
        initListener();
    }

    /**
     * Fetches the share-buy detail for this uid and share_sn. A loading dialog stays up until
     * either callback dismisses it.
     */
    private void initData() {
        list = new ArrayList<>();
        showDialog(this);
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("share_sn", getIntent().getStringExtra("share_sn"));
        // On failure only the dialog is closed, so results stays null.
        OkhttpUtils.getInstance().doGet("http://api.shop.example/ShareBuy/detail", map, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                dismissDialog();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                dismissDialog();
                Gson gson = new Gson();
                AttendShareBuyDetailInfo info = gson.fromJson(result, AttendShareBuyDetailInfo.class);
                // Stored for later use by the payment result handlers.
                results = info.getResults();
                tv_singer_all_price.setText(results.getPrice());
                about_price = results.getAbout_price();
                submit_order_earnest.setText(results.getAbout_price());
                // The grid adapter receives the artist list from the same response.
                adgv = new AttendDetailGridViewAdapter(AttendActivity.this.results.getArt_infos(), AttendActivity.this);
                gv_singer.setAdapter(adgv);
            }
        });

    }

    /**
     * Only the exact name "PaySuccess" counts as success. Any other name goes to pay_fail.
     */
    @Override
    public void notifyAllActivity(String class_name) {
        if (class_name.equals("PaySuccess")) {
            pay_success();
        } else {
            pay_fail();
        }
    }

    /**
     * Picks the order number from resu when payType is 1, or from request otherwise. Both paths
     * need sendData to have succeeded and results to be loaded. The activity then closes, so the
     * user cannot return to the form.
     */
    public void pay_success() {
        Intent intent = new Intent(AttendActivity.this, AttendJudgeOrderActivity.class);
        if (payType == 1) {
            intent.putExtra("orderNumber", resu.getOrder_sn());
        } else {
            intent.putExtra("orderNumber", request.getResults().getOrder_sn());
        }
        intent.putExtra("join_num",results.getJoin_num());
        intent.putExtra("cover",results.getCover());
        intent.putExtra("title",results.getTitle());
        startActivity(intent);
        finish();
    }

    /**
     * Opens the same result screen with the same extras as pay_success, closes this activity, and
     * then shows a failure toast.
     */
    public void pay_fail() {
        Intent intent = new Intent(AttendActivity.this, AttendJudgeOrderActivity.class);
        if (payType == 1) {
            intent.putExtra("orderNumber", resu.getOrder_sn());
        } else {
            intent.putExtra("orderNumber", request.getResults().getOrder_sn());
        }
        intent.putExtra("join_num",results.getJoin_num());
        intent.putExtra("cover",results.getCover());
        intent.putExtra("title",results.getTitle());
        startActivity(intent);
        finish();
        NewToast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Dispatches clicks for support call, back, the two pickers, the submit button and the refund
     * agreement.
     */
    @OnClick({R.id.iv_kefu, R.id.base_back, R.id.ll_chose_style, R.id.ll_chose_proportion, R.id.bt_remand, R.id.tv_tuikuan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_kefu:
                callDialog = new FireStarDialogTwo(this, "呼叫客服", "010-55501234", "取消", "确定");
                callDialog.setClicklistener(new FireStarDialogTwo.ClickListenerInterface() {
                    @Override
                    public void doNegartive() {
                        callDialog.dismiss();
                    }

                    @Override
                    public void doPositive() {
                        // On API 23 and above, CALL_PHONE must be granted at runtime. The call is
                        // placed, and the dialog closed, in onRequestPermissionsResult.
                        if (Build.VERSION.SDK_INT >= 23) {
                            ActivityCompat.requestPermissions(AttendActivity.this,
                                    new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_CALL_PHONE);
                        } else {
                            // Below API 23 the permission is granted at install time, so the call
                            // starts directly.
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:010-55501234"));
                            startActivity(intent);
                            callDialog.dismiss();
                        }
                    }
                });
                callDialog.show();
                break;
            case R.id.base_back:
                finish();
                break;
            case R.id.tv_tuikuan:
                Intent intent = new Intent(this, WebWiewActivity.class);
                intent.putExtra("url", "http://api.shop.example/h5/refund");
                intent.putExtra("titleName", "退款协议");
                startActivity(intent);
                break;
            case R.id.bt_remand:
                // The popup is created lazily with code 102 and the deposit as it stands at that
                // moment. Later clicks reuse the same window, so that price stays fixed.
                if (popuwindow == null) {
                    popuwindow = new PayPopuwindow(this, 102, about_price);
                    popuwindow.showPayPopupWindow(bt_remand);
                    // Dims the window to 0.2 alpha while the popup shows. The dismiss listener
                    // below restores it to 1.
                    backgroundAlpha(0.2f);

                } else {
                    if (!popuwindow.isShowing()) {
                        popuwindow.showPayPopupWindow(bt_remand);
                        backgroundAlpha(0.2f);
                    }
                }
                // The listener is set again on every click, replacing the previous one.
                popuwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        backgroundAlpha(1f);
                    }
                });
                break;
            case R.id.ll_chose_proportion:
                // Example: picking index 1 sets the label to "1/3", because the callback reads
                // list.get(1).
                list.clear();
                list.add("1/5");
                list.add("1/3");
                list.add("1/2");
                OptionsPickerView singerTranTime = new OptionsPickerView(this);
                singerTranTime.setPicker(list, null, null, true);
                singerTranTime.setCyclic(false, false, false);
                // Preselects the first entry in the first column.
                singerTranTime.setSelectOptions(0, 0, 0);
                singerTranTime.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        String s = list.get(options1);
                        tv_attend_proportion.setText(s);
                    }
                });
                singerTranTime.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(Object o) {
                        // Rotates the arrow back from 180 to 360 degrees, which restores the
                        // orientation it had before the picker opened.
                        showSingerBtnRightAnim(iv_attend_proportion);
                    }
                });
                singerTranTime.setTitle("请选择出资比例");
                singerTranTime.show();
                // Flips the arrow 180 degrees while the picker is open.
                showSingerBtnLeftAnim(iv_attend_proportion);
                break;
            case R.id.ll_chose_style:
                // Same pattern as the proportion picker, with nine partnership options. The
                // selected one is written to tv_attend_style.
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
                OptionsPickerView singerPartner = new OptionsPickerView(this);
                singerPartner.setPicker(list, null, null, true);
                singerPartner.setCyclic(false, false, false);
                singerPartner.setSelectOptions(0, 0, 0);
                singerPartner.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        String s = list.get(options1);
                        tv_attend_style.setText(s);
                    }
                });
                singerPartner.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(Object o) {
                        showSingerBtnRightAnim(iv_attend_style);
                    }
                });
                singerPartner.setTitle("请选择拼单方式");
                singerPartner.show();
                showSingerBtnLeftAnim(iv_attend_style);
                break;
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Validates the phone with TextUtils.isJudgmentPhone, not this class's static method. It then
     * posts the picker texts, the four fields, payType and the deposit. Nothing is sent when the
     * check fails.
     */
    private void sendData() {
        if (!TextUtils.isJudgmentPhone(et_phone.getText().toString().trim())) {
            NewToast.makeText(AttendActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
        } else {
            // The loading dialog is dismissed in both callbacks.
            showDialog(this);
            Map<String, Object> map = new HashMap<>();
            map.put("uid", uid);
            map.put("share_sn", share_sn);
            map.put("share_way", tv_attend_style.getText().toString());
            map.put("share_rate", tv_attend_proportion.getText().toString());
            map.put("name", et_name.getText().toString().trim());
            map.put("phone", et_phone.getText().toString().trim());
            map.put(" company", et_company.getText().toString().trim());
            map.put(" mark", et_demand.getText().toString().trim());
            // payType is sent as the string "1" or "2".
            map.put(" pay_way", payType + "");//1支付宝 2微信
            map.put(" pay_amount", about_price);
            Log.e("============", payType + "");
            Log.e("============", about_price);
            OkhttpUtils.getInstance().doPost("http://api.shop.example/ShareBuy/join", map, new OkhttpUtils.DataCallBack() {
                @Override
                public void requestFailure(Request request, IOException e) {
                    dismissDialog();
                }

                @Override
                public void requestSuccess(String result) throws Exception {
                    dismissDialog();
                    // For both pay methods, a "msg" key inside "results" is treated as a rejected
                    // submission and shown in a dialog. Otherwise the body is parsed as an order.
                    if (payType == 1) {
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject results = jsonObject.getJSONObject("results");
                        if (results.has("msg")) {
                            final FireStarDialog addDateDialog = new FireStarDialog(AttendActivity.this, "提示", "提交失败", "确定");
                            addDateDialog.show();
                            addDateDialog.setClicklistener(new FireStarDialog.ClickListenerInterface() {

                                @Override
                                public void doPositive() {
                                    addDateDialog.dismiss();
                                }
                            });
                        } else {
                            Gson gson = new Gson();
                            SubmitAlliyOrderRequest request = gson.fromJson(result, SubmitAlliyOrderRequest.class);
                            // resu is stored before the payment starts because pay_success and
                            // pay_fail read its order number when the result comes back.
                            resu = request.getResults();
                            // The Alipay call receives the shared listener, which routes success
                            // or failure to pay_success or pay_fail.
                            payClass.aliPayMethod(getApplicationContext(), AttendActivity.this, 102, request.getResults().getOrder_sn(), about_price, listener);

                        }
                    } else {
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject results = jsonObject.getJSONObject("results");
                        if (results.has("msg")) {
                            final FireStarDialog addDateDialog = new FireStarDialog(AttendActivity.this, "提示", "提交失败", "确定");
                            addDateDialog.show();
                            addDateDialog.setClicklistener(new FireStarDialog.ClickListenerInterface() {

                                @Override
                                public void doPositive() {
                                    addDateDialog.dismiss();
                                }
                            });
                        } else {
                            Gson gson = new Gson();
                            // The parsed response is stored in the field so the result handlers
                            // can read its order number later.
                            request = gson.fromJson(result, SubmitWXOrderRequest.class);
                            Log.e("----------------------------------------", "requestSuccess: " + request.getResults().getOrder_sn());
                            // The prepay object is serialized back to JSON for the WeChat call.
                            // Unlike the Alipay call, no result listener is passed. The activity's
                            // other route for an outcome is notifyAllActivity.
                            payClass.wxPayMethod(getApplicationContext(), AttendActivity.this, gson.toJson(request.getResults().getPrepay()));

                        }
                    }
                }
            });
        }
    }

    /**
     * Shows a dropdown list under the style row when type is 1, or under the proportion row
     * otherwise. Choosing an item writes it to the matching label, turns that arrow back and
     * closes the popup. The popup is created once and reused.
     */
    private void showPopWindow(final List<String> list, final int type) {
        if (popWindow == null) {
            popWindow = new AttendChoselPopupwindow(this, list);
            if (type == 1) {
                popWindow.showAsDropDown(findViewById(R.id.ll_chose_style));
            } else {
                popWindow.showAsDropDown(findViewById(R.id.ll_chose_proportion));
            }
        } else {
            if (!popWindow.isShowing()) {
                if (type == 1) {
                    popWindow.showAsDropDown(findViewById(R.id.ll_chose_style));
                } else {
                    popWindow.showAsDropDown(findViewById(R.id.ll_chose_proportion));
                }
            }
        }
        // Listeners are rebound on every call so that the type captured in them matches the latest
        // request.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (type == 1) {
                    showSingerBtnRightAnim(iv_attend_style);
                } else {
                    showSingerBtnRightAnim(iv_attend_proportion);
                }
            }
        });
        popWindow.setDadaChage(new AttendChoselPopupwindow.OndataChagetListener() {
            @Override
            public void DataChage(String str) {
                if (type == 1) {
                    tv_attend_style.setText(str);
                    showSingerBtnRightAnim(iv_attend_style);
                } else {
                    tv_attend_proportion.setText(str);
                    showSingerBtnRightAnim(iv_attend_proportion);
                }
                popWindow.dismiss();

            }
        });
    }

    /**
     * Rotates the view around its centre from 0 to 180 degrees over 400 ms. fillAfter keeps it
     * flipped after the animation ends.
     */
    private void showSingerBtnLeftAnim(View v) {
        // 自已由下变上
        LeftRotate = new RotateAnimation(0f, 180f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        /* 设置动画的时间 */
        LeftRotate.setDuration(400);
        /* true表示控件动画结束后的位置。false自动返回控件动画前的位置 */
        LeftRotate.setFillAfter(true);
        v.startAnimation(LeftRotate);
    }

    /**
     * Continues from 180 to 360 degrees, so the view ends facing the way it did before the left
     * animation.
     */
    private void showSingerBtnRightAnim(View v) {
        RightRotate = new RotateAnimation(180f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        /* 设置动画的时间 */
        RightRotate.setDuration(400);
        /* true表示控件动画结束后的位置。false自动返回控件动画前的位置 */
        RightRotate.setFillAfter(true);
        v.startAnimation(RightRotate);
    }

    /**
     * Builds the payment listener and attaches four identical watchers. Every edit updates one
     * flag and then recomputes the submit button's state.
     */
    private void initListener() {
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
        et_demand.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty demand field clears the flag, and any text sets it.
                if (TextUtils.isEmpty(et_demand.getText())) {
                    demandIsEmpty = false;
                } else {
                    demandIsEmpty = true;
                }
                changeBtnState();
            }
        });
        et_company.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(et_company.getText())) {
                    companyIsEmpty = false;
                } else {
                    companyIsEmpty = true;
                }
                changeBtnState();
            }
        });
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(et_name.getText())) {
                    nameIsEmpty = false;
                } else {
                    nameIsEmpty = true;
                }
                changeBtnState();
            }
        });
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(et_phone.getText())) {
                    phoneIsEmpty = false;
                } else {
                    phoneIsEmpty = true;
                }
                changeBtnState();
            }
        });
    }

    //判断资料是否填写完整
    private Boolean isCompleteInfo() {
        if (nameIsEmpty) {
            if (phoneIsEmpty) {
                if (demandIsEmpty) {
                    if (companyIsEmpty) return true;
                }
            }
        }
        return false;
    }

    /**
     * When the form is complete, the button is enabled with yellow and black colours. Otherwise it
     * is disabled with gray and white. It is only updated after an edit, so the layout sets its
     * state before the first edit.
     */
    private void changeBtnState() {
        if (isCompleteInfo()) {
            bt_remand.setEnabled(true);
            bt_remand.setFocusable(true);
            bt_remand.setBackgroundColor(getColor(R.color.yellow));
            bt_remand.setTextColor(getResources().getColor(R.color.black));
        } else {
            bt_remand.setEnabled(false);
            bt_remand.setFocusable(false);
            bt_remand.setBackgroundColor(getColor(R.color.darker_gray));
            bt_remand.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * The request code that ties the permission request in onViewClicked to the matching case
     * below.
     */
    private static final int MY_PERMISSIONS_CALL_PHONE = 111;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_CALL_PHONE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:010-55501234"));
                    startActivity(intent);
                    if (callDialog != null) {
                        callDialog.dismiss();
                    }
                } else {
                    NewToast.makeText(this, "无法获取打电话权限！", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
        // Permission results with any other request code go straight to the superclass.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Matches 11 digits that start with 1 followed by a digit from 3 to 9. "13912345678" passes,
     * "12912345678" fails on its second digit, and a 10-digit number fails on length. The
     * case-insensitive flag has no effect on digits.
     */
    public static boolean isJudgmentPhone(String phonenumber) {
        String phone = "^1[3-9]\\d{9}$";
        Pattern p = Pattern.compile(phone, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(phonenumber);
        return m.matches();
    }

    /**
     * Releases the view bindings, the receiver registered in onStart and the ListenerManager
     * registration made in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        bind.unbind();
        unregisterReceiver(receiver);
        ListenerManager.getInstance().unRegisterListener(this);
    }

    /**
     * On ACTION_DOWN it hides the keyboard when the touch falls outside the focused EditText, then
     * dispatches normally. Other actions go to the window first and fall back to onTouchEvent when
     * the window does not consume them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // The window token of the focused view identifies which input session to
                    // close.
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
     * Compares the touch point with the focused EditText's window rectangle. Example: for a field
     * at left 40, top 300, width 600 and height 100, a touch at (50, 450) is below the bottom edge
     * of 400, so this returns true. The inequalities are strict, so a touch on the border counts
     * as outside. A null or non-EditText focus returns false.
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
}
