/*
 * Shows one tab of the singer order list, lets the user tick pending-payment orders and pay them
 * as one merged order, and also handles reward payments. setData must set the tab key before the
 * first refresh. Auto pull-to-refresh then calls initData, which fetches every order list, sets
 * each activity order's chose flag (0 not selectable, 1 selectable, 2 selected) and rebuilds the
 * adapter. Totals are recomputed in the select-all handler and in the adapter's change callback.
 * Payment starts from a popup. The receiver's ACTION_ALIPAY or FINISH_ACTIVITY broadcast then
 * calls mergePay or getRewardData, which ends in pay_success or pay_fail through the Alipay
 * listener or, for WeChat, through notifyAllActivity.
 */
package fire.star.fragment.singer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;

import fire.star.adapter.orderAdapter.MyOrderListAdapter;
import fire.star.com.R;
import fire.star.com.wxapi.PayMethodClass;
import fire.star.entity.ExceptionalBean;
import fire.star.entity.ProjectListOrderResult;
import fire.star.entity.aboutorder.myorder.MyOrder;
import fire.star.entity.aboutorder.myorder.MyOrderRequest;
import fire.star.entity.aboutorder.myorder.MyOrderResult;
import fire.star.entity.submitorder.SubmitAlliyOrderRequest;
import fire.star.entity.submitorder.SubmitAlliyOrderResult;
import fire.star.entity.submitorder.SubmitWXOrderRequest;
import fire.star.entity.submitorder.SubmitWXOrderResult;
import fire.star.fragment.BaseFragment;
import fire.star.ui.WebWiewActivity;
import fire.star.ui.main.ListenerManager;
import fire.star.ui.order.singerOrder.SingerOrderActivity;
import fire.star.ui.order.singerOrder.SingerOrderDetailActivity;
import fire.star.ui.pay.JudgeOrderActivity;
import fire.star.util.EventBusUtils;
import fire.star.util.FireStarDialog;
import fire.star.util.OkhttpUtils;
import fire.star.util.SharePreferenceUtils;
import fire.star.view.ExceptionalDialog;
import fire.star.view.NewToast;
import fire.star.view.PayPopuwindow;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements ListenerManager.IListener so WeChat payment results reach notifyAllActivity. It is
 * registered in onCreateView and removed in onDestroy.
 */
public class SingerDockingFragment extends BaseFragment implements ListenerManager.IListener {

    @BindView(R.id.order_lv)
    ListView orderLv;
    @BindView(R.id.order_x_refresh)
    XRefreshView orderXRefresh;
    Unbinder unbinder;
    @BindView(R.id.noOrderInfo)
    ImageView noOrderInfo;
    @BindView(R.id.bottom_tv)
    TextView bottom_tv;
    private List<MyOrder> orders;
    private long lastRefreshTime;
    private MyOrderResult myOrderResults;
    private MyOrderListAdapter adapter;
    private String orderNumber;
    private String text;
    /**
     * Tab index of this fragment. The receiver compares it with the activity's getTag() so only
     * the matching tab acts on a broadcast.
     */
    private int position;
    /**
     * Status key used to pick a list from the response: 8 all, 1 waiting to pay, 2 waiting, 3
     * ongoing, 4 complete, as set by changeData.
     */
    private String status = "8";
    private MySingerDockingReceiver receiver;
    private String user;
    private PayMethodClass.payResultListener listener;
    private PayMethodClass payClass;
    private String price;
    private ProjectListOrderResult results;
    /**
     * True while a reward payment is in progress. It routes payment broadcasts to getRewardData
     * and makes pay_success and pay_fail show a dialog instead of opening JudgeOrderActivity.
     */
    private Boolean isExceptional = false;
    private int payType;//支付类型 1-支付宝，2-微信
    /**
     * Alipay order result, read by pay_success and pay_fail when payType is 1.
     */
    private SubmitAlliyOrderResult resu;
    private List<ProjectListOrderResult.ResultsBean> datas;
    private SubmitWXOrderResult resultsWX;
    /**
     * WeChat response from mergePay. It supplies the order number for the result screen, and a
     * non-null value lets notifyAllActivity react.
     */
    private SubmitWXOrderRequest request;
    private Boolean currentMonitor = true;//是否获取程序处在前台的监听返回值
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.iv_chose)
    ImageView iv_chose;
    private boolean choseAll = false;
    @BindView(R.id.rl_bottom)
    LinearLayout rl_bottom;
    @BindView(R.id.submit_order_pay)
    Button submit_order_pay;
    @BindView(R.id.tv_about_price)
    TextView tv_about_price;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_tuikuan)
    TextView tv_tuikuan;
    private int sums = 0;//选中的订单数
    /**
     * Count of selectable activity orders (chose 1 or 2), recounted in the adapter callback and
     * compared with sums to set the select-all icon.
     */
    private int canChose = 0;
    /**
     * Selected total shown in tv_about_price, rounded to two decimals, and passed as the amount to
     * the pay popup and to Alipay.
     */
    private double about_price = 0.00;
    /**
     * Sum of the whole-number part of each selected worker price, so a price of 150.50 adds 150.
     */
    private int singer_price = 0;
    private boolean singerNoPrice = false;//是否带有价格为0的订单
    /**
     * Pay popup opened by the submit button, kept so a tap while it is showing does not open
     * another.
     */
    private PayPopuwindow popuwindow;
    /**
     * Must be called before the first refresh reaches changeData, which switches on text; a switch
     * on a null String throws NullPointerException.
     */
    public void setData(String text, int position) {
        this.text = text;
        this.position = position;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_singer_docking_order, container, false);
        // ButterKnife binds the @BindView fields here. After onDestroy unbinds them, late network
        // callbacks find orderXRefresh null and return early.
        unbinder = ButterKnife.bind(this, view);
        EventBusUtils.register(this);
        // payClass and listener (built in setListener) must exist before any payment, since
        // mergePay and getRewardData hand listener to aliPayMethod.
        payClass = new PayMethodClass();
        ListenerManager.getInstance().registerListtener(this);
        initView();
        setListener();
        settingRefresh();
        return view;

    }

    @Override
    public void onStart() {
        super.onStart();
        // The receiver is registered in onStart and unregistered in onStop, so it only gets
        // broadcasts while the fragment is started. The null check avoids registering it twice.
        if (receiver == null) {
            receiver = new MySingerDockingReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("CONTINUE_ORDER");
            intentFilter.addAction("UPDATE_DATA");
            intentFilter.addAction("ORDERTYPE");
            intentFilter.addAction("EXCEPTIONAL");
            intentFilter.addAction("ACTION_ALIPAY");
            intentFilter.addAction("FINISH_ACTIVITY");
            // From Android 13, a receiver registered at runtime must declare whether it is
            // exported. RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getActivity().registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                getActivity().registerReceiver(receiver, intentFilter);
            }
        }

    }

    /**
     * Wires the select-all toggle, the pay button and the refund-terms link.
     */
    private void initView(){
       iv_chose.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
                   // Deselect: clears the totals, returns every pending-payment activity order to
                   // chose 1 (selectable, not selected) and hides the bottom pay bar.
                   if (choseAll) {
                       choseAll = false;
                       sums = 0;
                       about_price = 0.00;
                       singer_price = 0;
                       singerNoPrice = false;
                       iv_chose.setImageDrawable(getResources().getDrawable(R.drawable.demand_chose_no));
                       for (int i = 0; i < orders.size(); i++) {
                           for (int j = 0; j < orders.get(i).getActivity_orders().size(); j++) {
                               if (orders.get(i).getActivity_orders().get(j).getStatus_name().equals("待付款")) {
                                       orders.get(i).getActivity_orders().get(j).setChose(1);
                               }
                           }
                       }
                       rl_bottom.setVisibility(View.GONE);
                       adapter.setDataEmpty();
                   } else {
                       sums = 0;
                       about_price = 0.00;
                       singer_price = 0;
                       singerNoPrice = false;
                       choseAll = true;
                       rl_bottom.setVisibility(View.VISIBLE);
                       iv_chose.setImageDrawable(getResources().getDrawable(R.drawable.demand_chose_yes));
                       for (int i = 0; i < orders.size(); i++) {
                           for (int j = 0; j < orders.get(i).getActivity_orders().size(); j++) {
                               if (orders.get(i).getActivity_orders().get(j).getStatus_name().equals("待付款")) {
                                   orders.get(i).getActivity_orders().get(j).setChose(2);
                                   about_price = about_price + Double.parseDouble(orders.get(i).getActivity_orders().get(j).getAbout_price());
                                   // A worker price of exactly "0.00" is not added. Instead
                                   // singerNoPrice makes the total show a trailing "+", such as
                                   // "300+".
                                   if (orders.get(i).getActivity_orders().get(j).getWorker_price().equals("0.00")){
                                       singerNoPrice = true;
                                   }else {
                                       // Only the digits before the decimal point are parsed, so
                                       // "150.50" contributes 150.
                                       singer_price = singer_price + Integer.parseInt(orders.get(i).getActivity_orders().get(j).getWorker_price().split("\\.")[0]);
                                   }
                                   sums++;
                               }
                           }
                       }
                       // Rounds to two decimals. For example, 10.1 + 20.2 is 30.299999999999997;
                       // times 100 that rounds to 3030, giving 30.3.
                       about_price = (double) Math.round(about_price * 100) / 100;
                       tv_about_price.setText(about_price+"");
                       if(singerNoPrice){
                           tv_price.setText(singer_price+"+");
                       }else {
                           tv_price.setText(singer_price+"");
                       }
                       adapter.setDataAll();

                   }
           }
       });
        submit_order_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This is a merged order payment, not a reward, so the next payment broadcast goes
                // to mergePay.
                isExceptional = false;
                // A new popup carrying the current total is built when none exists or the previous
                // one is closed. A tap while it is showing leaves it as is.
                if (popuwindow == null) {
                    popuwindow = new PayPopuwindow(getContext(), 102, about_price+"");
                    popuwindow.showPayPopupWindow(submit_order_pay);
                    // Dims the window behind the popup. The dismiss listener set below restores
                    // full opacity.
                    backgroundAlpha(0.2f);
                } else if (!popuwindow.isShowing()) {
                    popuwindow = new PayPopuwindow(getContext(), 102, about_price+"");
                    popuwindow.showPayPopupWindow(submit_order_pay);
                    backgroundAlpha(0.2f);
                }
                popuwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        backgroundAlpha(1f);
                    }
                });
            }
        });
        tv_tuikuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the refund agreement page in the in-app web view.
                Intent intet = new Intent(getContext(),WebWiewActivity.class);
                intet.putExtra("url","http://api.example/h5/refund");
                intet.putExtra("titleName","退款协议");
                startActivity(intet);
            }
        });

    }

    /**
     * For a reward, shows a success dialog and clears isExceptional once the user confirms.
     * Otherwise it opens JudgeOrderActivity with the merged order number: from resu when payType
     * is 1, and from the WeChat response otherwise.
     */
    private void pay_success() {
        if (isExceptional){
            final ExceptionalDialog dialog = new ExceptionalDialog(getContext(), "success");
            dialog.show();
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setClicklistener(new ExceptionalDialog.ClickListenerInterface() {
                @Override
                public void doPositive() {
                    dialog.dismiss();
                    isExceptional = false;
                }
            });
        }else {
            Intent intent = new Intent(getContext(), JudgeOrderActivity.class);
            if (payType == 1){
                intent.putExtra("orderNumber", resu.getOrder_sn());
            }else {
                intent.putExtra("orderNumber",request.getResults().getOrder_sn());
            }
            intent.putExtra("fromType",payType);
            intent.putExtra("category",2);
            intent.putExtra("orderType",110);
            intent.putExtra("fromActivty", "SingerDockingFragment");
            intent.putExtra("submitPage", 1);
            startActivity(intent);
        }
    }

    /**
     * Same routing as pay_success, but with the fail dialog and a different orderType extra. The
     * reward flag is cleared only when the user confirms the dialog.
     */
    private void pay_fail() {
        if (isExceptional){
            final ExceptionalDialog dialog = new ExceptionalDialog(getContext(), "fail");
            dialog.show();
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setClicklistener(new ExceptionalDialog.ClickListenerInterface() {
                @Override
                public void doPositive() {
                    dialog.dismiss();
                    isExceptional = false;
                }
            });
        }else {
            Intent intent = new Intent(getContext(), JudgeOrderActivity.class);
            intent.putExtra("fromType",payType);
            intent.putExtra("category",2);
            intent.putExtra("orderType",1111);
            intent.putExtra("fromActivty", "SingerDockingFragment");
            intent.putExtra("submitPage", 1);
            if (payType == 1){
                intent.putExtra("orderNumber", resu.getOrder_sn());
            }else {
                intent.putExtra("orderNumber",request.getResults().getOrder_sn());
            }
            startActivity(intent);
        }
    }

    private void setListener() {

        // Alipay result listener passed to aliPayMethod. WeChat results arrive through
        // notifyAllActivity instead.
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
     * Pull-down refresh only, with load-more off, so each refresh reloads the whole list. Auto
     * refresh fires onRefresh when the view is first shown, which is how the first load happens.
     */
    private void settingRefresh() {
        orderXRefresh.setPullRefreshEnable(true);
        orderXRefresh.setPullLoadEnable(false);
        orderXRefresh.restoreLastRefreshTime(lastRefreshTime);
        orderXRefresh.setAutoRefresh(true);

        orderXRefresh.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // The load runs 500 ms later on the main thread. The null check skips it if the
                // views were unbound in the meantime.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (orderXRefresh == null) return;
                        initData();
                        if (lastRefreshTime != 0) {
                            lastRefreshTime = orderXRefresh.getLastRefreshTime();
                        }

                    }
                }, 500);
            }

            @Override
            public void onLoadMore(boolean isSlience) {

            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }
        });

    }


    /**
     * Resets the select-all state, then works out status and user. It fetches all order lists for
     * the uid and shows the one for this tab.
     */
    private void initData() {
        choseAll = false;
        rl_bottom.setVisibility(View.GONE);
        iv_chose.setImageDrawable(getResources().getDrawable(R.drawable.demand_chose_no));
        changeData();
        Map<String, Object> params = new LinkedHashMap<>();
        // State "2" requests the worker view and "1" the boss view. Any other value is sent
        // unchanged, and the response is then read with the non-boss branch.
        if (SingerOrderActivity.state.equals("2")) {
            user = "worker";
        } else if (SingerOrderActivity.state.equals("1")) {
            user = "boss";
        } else {

            user = SingerOrderActivity.state;
        }
        params.put("user", user);
        params.put("uid", SharePreferenceUtils.getString(getContext(), "uid", ""));
        OkhttpUtils.getInstance().doGet("http://api.example/Userorder/userArtOrder", params, new OkhttpUtils.DataCallBack() {


            @Override
            public void requestFailure(Request request, IOException e) {

                if (orderXRefresh == null) return;
                orderXRefresh.stopRefresh();
                NewToast.makeText(getContext(), "网络出小岔了！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                if (orderXRefresh == null) return;
                orderXRefresh.stopRefresh();
                // myOrderResults holds every list from the response; orders becomes the one chosen
                // by status.
                MyOrderRequest my = new Gson().fromJson(result, MyOrderRequest.class);
                myOrderResults = my.getResults();
                // Boss lists split waiting into waitingPay (1) and waitingOrder (2), while the
                // other role has only waiting (2). A status with no branch, such as 1 for a
                // worker, leaves orders as it was.
                if (user.equals("boss")) {
                    if (status.equals("8")) {
                        orders = myOrderResults.getAll();
                    } else if (status.equals("1")) {
                        orders = myOrderResults.getWaitingPay();
                    } else if (status.equals("2")) {
                        orders = myOrderResults.getWaitingOrder();
                    } else if (status.equals("3")) {
                        orders = myOrderResults.getOngoing();
                    } else if (status.equals("4")) {
                        orders = myOrderResults.getComplete();
                    }
                } else {
                    if (status.equals("8")) {
                        orders = myOrderResults.getAll();
                    } else if (status.equals("2")) {
                        orders = myOrderResults.getWaiting();
                    } else if (status.equals("3")) {
                        orders = myOrderResults.getOngoing();
                    } else if (status.equals("4")) {
                        orders = myOrderResults.getComplete();
                    }
                }
                // Sets chose 1 on pending-payment activity orders so they can be ticked, and 0 on
                // all others so they are never counted or paid.
                for (int i = 0; i < orders.size(); i++){
                    for (int j = 0; j < orders.get(i).getActivity_orders().size(); j++){
                        if (orders.get(i).getActivity_orders().get(j).getStatus_name().equals("待付款")){
                                orders.get(i).getActivity_orders().get(j).setChose(1);
                        }else {
                                orders.get(i).getActivity_orders().get(j).setChose(0);
                        }
                    }
                }
                if (orders.size() > 0) {
                    noOrderInfo.setVisibility(View.GONE);
                    orderLv.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        // A new adapter is built on every load, dropping any earlier selection.
                        // The getActivity check skips this step if the fragment is detached.
                        adapter = new MyOrderListAdapter(orders, getContext(), uid, user);
                        orderLv.setAdapter(adapter);
                        adapter.setOnDataChangeListener(new MyOrderListAdapter.onDataChangeListener() {
                            @Override
                            public void dataChanger(Boolean aboutAdapter, String status, String price) {
                                sums = 0;
                                canChose = 0;
                                about_price = 0.00;
                                singer_price = 0;
                                singerNoPrice = false;
                                for (int i = 0; i < orders.size(); i++){
                                    for (int j = 0; j < orders.get(i).getActivity_orders().size(); j++){
                                        if (orders.get(i).getActivity_orders().get(j).getChose() == 2){
                                            about_price = about_price + Double.parseDouble(orders.get(i).getActivity_orders().get(j).getAbout_price());

                                            if (orders.get(i).getActivity_orders().get(j).getWorker_price().equals("0.00")){
                                                singerNoPrice = true;
                                            }else {
                                                singer_price = singer_price + Integer.parseInt(orders.get(i).getActivity_orders().get(j).getWorker_price().split("\\.")[0]);
                                            }
                                            sums = sums + 1;
                                            canChose = canChose + 1;
                                        }else if (orders.get(i).getActivity_orders().get(j).getChose() == 1){
                                            canChose = canChose + 1;
                                        }
                                    }
                                }
                                about_price = (double) Math.round(about_price * 100) / 100;
                                tv_about_price.setText("" + about_price);
                                if(singerNoPrice){
                                    tv_price.setText(singer_price + "+");
                                }else {
                                    tv_price.setText("" + singer_price);
                                }
                                // The pay bar shows only while at least one order is selected.
                                if (sums > 0){
                                    rl_bottom.setVisibility(View.VISIBLE);
                                }else {
                                    rl_bottom.setVisibility(View.GONE);
                                }

                                // Select-all is ticked only when every selectable order is
                                // selected. With no selectable orders both counts are 0, so it is
                                // ticked as well.
                                if (canChose == sums){
                                    choseAll = true;
                                    iv_chose.setImageDrawable(getResources().getDrawable(R.drawable.demand_chose_yes));
                                }else {
                                    choseAll = false;
                                    iv_chose.setImageDrawable(getResources().getDrawable(R.drawable.demand_chose_no));
                                }
                                adapter.setDataChange();
                            }
                        });
                    }


                } else {
                    noOrderInfo.setVisibility(View.VISIBLE);
                    orderLv.setVisibility(View.GONE);
                }


            }
        });
    }

    /**
     * Maps the tab key from setData to a status. waitingOrder (boss) and waiting (worker) both
     * become 2, and an unknown key keeps the current status.
     */
    private void changeData() {

        switch (text) {

            case "all":
                this.status = "8";
                break;
            case "waitingPay":
                this.status = "1";
                break;
            case "waitingOrder":
                this.status = "2";
                break;
            case "waiting":
                this.status = "2";
                break;
            case "ongoing":
                this.status = "3";
                break;
            case "complete":
                this.status = "4";
                break;
            default:
                break;
        }
    }


    /**
     * Sets the host window's alpha: 0.2 behind a popup and 1 when it closes. getActivity must not
     * be null here.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * EventBus handler. PRICE stores the reward amount that EXCEPTIONAL shows in the pay popup and
     * that getRewardData sends, so PRICE must arrive first. delete reloads the list, and
     * changeMonitor stops notifyAllActivity from reacting.
     */
    @Subscribe
    public void onEventMainThread(ExceptionalBean lb) {
        switch (lb.getMessage()) {
            case "EXCEPTIONAL":
                // Marks a reward, so the following payment broadcast goes to getRewardData instead
                // of mergePay.
                isExceptional = true;
                PayPopuwindow popuwindow = new PayPopuwindow(getContext(), 102, price);
                popuwindow.showPayPopupWindow(bottom_tv);
                backgroundAlpha(0.2f);
                popuwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        backgroundAlpha(1f);
                    }
                });
                Log.d("test", "接收到了打赏的的详情 EXCEPTIONAL");
                break;
            case "PRICE":
                price = lb.getUrl();
                break;
            case "delete":
                //删除了订单的通知
                initData();
                break;
            case "changeMonitor":
                // Nothing in this class sets it back to true, so this instance ignores WeChat
                // results from then on.
                currentMonitor = false;
                break;
        }
    }

    @Override
    public void notifyAllActivity(String value) {

        // Only the tab that started this WeChat payment (or a reward) answers it.
        if (currentMonitor && (isExceptional || request != null)) {
            if (value.equals("PaySuccess")) {
                pay_success();
            } else {
                pay_fail();
            }
        }
    }

    @Override
    public void onStop() {
        // Unregisters and nulls the receiver, so the next onStart registers a fresh one.
        super.onStop();
        if (receiver != null) {
            Log.d("test", "onPause: 解除了MyOrderAllFragment的广播");
            getActivity().unregisterReceiver(receiver);
            receiver = null;
        }
        Log.d("test", "onStop: 执行了onStop");
    }

    @Override
    public void onDestroy() {
        // Removes this fragment from EventBus and ListenerManager before unbinding views, so it
        // stops receiving events and payment results.
        super.onDestroy();
        EventBusUtils.unregister(this);
        ListenerManager.getInstance().unRegisterListener(this);
        unbinder.unbind();
    }



    /**
     * Returns false and does nothing else.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * Each instance of this fragment registers its own receiver. The tag check makes only the one
     * whose position matches the activity's current tag act, and it requires the host to be a
     * SingerOrderActivity.
     */
    class MySingerDockingReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (((SingerOrderActivity) getActivity()).getTag() == position) {
                switch (intent.getAction()) {
                    case "CONTINUE_ORDER":
                        // CONTINUE_ORDER opens the order detail in the boss view for the order
                        // number in the broadcast.
                        orderNumber = intent.getStringExtra("orderNumber");
                        Intent intent1 = new Intent(context, SingerOrderDetailActivity.class);
                        intent1.putExtra("type", "boss");
                        intent1.putExtra("orderNumber", orderNumber);
                        startActivity(intent1);
                        break;
                    // Both UPDATE_DATA and ORDERTYPE reload the lists through initData.
                    case "UPDATE_DATA":
                        initData();
                        break;
                    case "ORDERTYPE":
                        initData();
                        break;
                    case "ACTION_ALIPAY":
                        Log.d("test", "接收到了 ACTION_ALIPAY: ");
                        // ACTION_ALIPAY selects Alipay (1) and FINISH_ACTIVITY selects WeChat (2).
                        // payType is kept for pay_success, pay_fail and getRewardData.
                        payType = 1;
                        if (isExceptional) {
                            getRewardData();
                        } else {
                            mergePay(payType+"");
                        }
                        break;
                    case "FINISH_ACTIVITY":
                        payType = 2;
                        if (isExceptional) {
                            getRewardData();
                        } else {
                            mergePay(payType+"");
                        }
                        break;
                }
            }

        }
    }



    //合并支付
    private void mergePay(final String pay_way) {
        // Collects the order numbers of all activity orders with chose 2 into a JSON array, then
        // posts them with uid and pay_way to create one combined payment.
        Map<String, String> map = new HashMap<>();
        JSONArray jsonArray = new JSONArray();

        for (int i = 0; i < orders.size(); i++){
            for (int j = 0; j < orders.get(i).getActivity_orders().size(); j++){
                if (orders.get(i).getActivity_orders().get(j).getChose() == 2){
                    jsonArray.put(orders.get(i).getActivity_orders().get(j).getOrder_sn());
                }
            }
        }
        map.put("uid",uid);
        map.put("pay_way",pay_way);
        map.put("union_orders",jsonArray.toString());
        OkhttpUtils.getInstance().doPost("http://api.example/orders/union_order", map, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {

            }

            @Override
            public void requestSuccess(String result) throws Exception {
                JSONObject jsonObject = new JSONObject(result);
                JSONObject resul = jsonObject.getJSONObject("results");
                // A msg key inside results means the server refused. A dialog is shown and no
                // payment starts.
                if (resul.has("msg")) {
                    final FireStarDialog addDateDialog = new FireStarDialog(getContext(), "提示", "提交失败", "确定");
                    addDateDialog.show();
                    addDateDialog.setClicklistener(new FireStarDialog.ClickListenerInterface() {
                        @Override
                        public void doPositive() {
                            addDateDialog.dismiss();

                        }
                    });
                } else {
                    Gson gson = new Gson();
                    // Alipay keeps the result in resu and calls the SDK with the merged order
                    // number and the local total, reporting back through listener. WeChat keeps
                    // the response in request and passes on only the prepay object; its outcome
                    // arrives through notifyAllActivity.
                    if (pay_way.equals("1")) {
                        SubmitAlliyOrderRequest submitAlliyOrderRequest = gson.fromJson(result, SubmitAlliyOrderRequest.class);
                        resu = submitAlliyOrderRequest.getResults();
                        payClass.aliPayMethod(getContext(), getActivity(), 102, submitAlliyOrderRequest.getResults().getOrder_sn(), about_price+"", listener);
                    }else {
                        request = gson.fromJson(result,SubmitWXOrderRequest.class);
                        payClass.wxPayMethod(getContext(),getActivity(), gson.toJson(request.getResults().getPrepay()));
                    }
                }
            }
        });

    }
    /**
     * Creates a reward order for price using payType. It then starts Alipay with the server's
     * order number and amount, or WeChat with its prepay data. Alipay results return through
     * listener, and WeChat results through notifyAllActivity, where isExceptional lets them in.
     */
    public void getRewardData() {
        Map<String, String> params = new HashMap<>();
        params.put("boss_uid", uid);
        params.put("pay_way", payType + "");
        params.put("del", "2");
        params.put("notice", "1");
        params.put("pay_amount", price);
        OkhttpUtils.getInstance().doPost("http://api.example/orders/index", params, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                NewToast.makeText(getActivity(), "支付失败！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(String result) throws Exception {

                if (payType == 1) {

                    Gson gson = new Gson();
                    SubmitAlliyOrderRequest re = gson.fromJson(result, SubmitAlliyOrderRequest.class);
                    resu = re.getResults();
                    payClass.aliPayMethod(getContext(), getActivity(), 103, re.getResults().getOrder_sn(), re.getResults().getPay_amount(), listener);
                } else {
                    Log.d("test", "微信: 打赏");
                    Gson gson = new Gson();

                    SubmitWXOrderRequest wxResu = gson.fromJson(result, SubmitWXOrderRequest.class);
                    // The WeChat reward response is stored in resultsWX, not in request.
                    resultsWX = wxResu.getResults();
                    payClass.wxPayMethod(getContext(), getActivity(), gson.toJson(wxResu.getResults().getPrepay()));
                }

            }
        });
    }

}
