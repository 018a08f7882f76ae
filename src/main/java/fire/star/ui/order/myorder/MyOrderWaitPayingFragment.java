/*
 * Shows the orders still waiting for payment, from the master feed (getDeposit) or the regular
 * feed (getWaitingPay) as orderType selects. loadOrders runs the HTTP call and Gson parse on a new
 * thread and hands the object to messageHandler, which switches between the two lists and the
 * empty layout. Reloads come from onStart, from the ORDERTYPE broadcast receiver and from a
 * "delete" event on EventBus. The EventBus registration is made in onCreateView and removed in
 * onDestroyView. The receiver is registered in onStart and unregistered in onDestroy.
 */
package fire.star.ui.order.myorder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;

import fire.star.adapter.order.MasterOrderAdapter;
import fire.star.adapter.order.MyOrderListAdapter;
import fire.star.com.R;
import fire.star.entity.ExceptionalBean;
import fire.star.entity.aboutorder.myorder.MyOrder;
import fire.star.entity.aboutorder.myorder.MyOrderRequest;
import fire.star.entity.aboutorder.myorder.MyOrderResult;
import fire.star.entity.masterorder.MasterOrderRequest;
import fire.star.entity.masterorder.MasterOrderResult;
import fire.star.util.EventBusHelper;
import fire.star.util.HttpUtil2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MyOrderWaitPayingFragment extends Fragment {
    private ContentLoadingProgressBar progressBar;

    private ListView orderListView;
    private ListView masterListView;

    private LinearLayout emptyLayout;
    private String userId;
    /**
     * Last regular-feed result, replaced each time a what-2 message carries data.
     */
    private MyOrderResult orderResult;
    private MasterOrderResult masterResult;
    private MyOrderListAdapter orderAdapter;
    private MasterOrderAdapter masterAdapter;
    private OrderTypeReceiver receiver;
    /**
     * The initial 1 is overwritten in onCreateView by the stored type, which is -1 if none was
     * saved.
     */
    private int orderType = 1;
    private String orderUrl;
    private String masterUrl;

    /**
     * Bound to the main thread because it is constructed there, so the list and visibility updates
     * are made on the UI thread. A null obj means the worker caught an exception.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    // GONE is set after hide() so the bar leaves the screen at once, not after the
                    // minimum display time ContentLoadingProgressBar may impose.
                    progressBar.hide();
                    progressBar.setVisibility(View.GONE);
                    MyOrderRequest orderRequest = (MyOrderRequest) msg.obj;
                    // A failed load shows the empty layout and leaves the previous adapter
                    // attached.
                    if (orderRequest == null) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        break;
                    }
                    orderResult = orderRequest.getResults();
                    // The empty list is replaced straight away by getWaitingPay, and that list
                    // must not be null because size() is called on it.
                    List<MyOrder> waitingOrders = new ArrayList<>();
                    waitingOrders = orderResult.getWaitingPay();
                    // Only one of the two lists is visible at a time; this hides the master list
                    // from any earlier type-0 load.
                    orderListView.setVisibility(View.VISIBLE);
                    masterListView.setVisibility(View.GONE);
                    if (waitingOrders.size() != 0) {
                        emptyLayout.setVisibility(View.GONE);
                        orderListView.setVisibility(View.VISIBLE);
                        // A reply that arrives after the fragment has left its activity does not
                        // build an adapter.
                        if (getActivity() != null) {
                            orderAdapter = new MyOrderListAdapter(waitingOrders, getContext(), userId);
                            orderListView.setAdapter(orderAdapter);
                        }
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        // Removing the adapter keeps rows from an earlier load from showing beside
                        // the empty layout.
                        orderListView.setAdapter(null);
                        orderListView.setEmptyView(emptyLayout);
                    }
                    break;
                case 3:
                    if (progressBar.isShown()) {
                        progressBar.hide();
                        progressBar.setVisibility(View.GONE);
                    }
                    MasterOrderRequest orderRequest1 = (MasterOrderRequest) msg.obj;
                    if (orderRequest1 == null) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        break;
                    }
                    masterResult = orderRequest1.getResults();
                    // Master orders awaiting payment are read from getDeposit and passed raw to
                    // MasterOrderAdapter.
                    List waitingOrders1 = new ArrayList<>();
                    waitingOrders1 = masterResult.getDeposit();
                    Log.d("test", "wait==" + waitingOrders1.size());
                    orderListView.setVisibility(View.GONE);
                    masterListView.setVisibility(View.VISIBLE);

                    if (waitingOrders1.size() != 0) {
                        emptyLayout.setVisibility(View.GONE);
                        masterListView.setVisibility(View.VISIBLE);
                        masterListView.setClickable(true);
                        if (getActivity() != null) {
                            masterAdapter = new MasterOrderAdapter(getContext(), 0, waitingOrders1);
                            masterListView.setAdapter(masterAdapter);
                        }
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        masterListView.setAdapter(null);
                        masterListView.setEmptyView(emptyLayout);
                    }
                    break;
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // Reloads on a later start only if an adapter was already built; the first load comes from
        // onCreateView.
        if (orderType == 0) {
            if (masterAdapter != null) {
                loadOrders();
                masterAdapter.notifyDataSetChanged();
            }
        } else {
            if (orderAdapter != null) {
                loadOrders();
                orderAdapter.notifyDataSetChanged();
            }
        }

        // Guards against registering a second receiver when onStart runs again after onStop.
        if (receiver == null) {
            receiver = new OrderTypeReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("ORDERTYPE");
            getActivity().registerReceiver(receiver, filter);
        }
    }

    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_order_wait_pay, null);
        bindViews(view);
        progressBar.show();
        // Registered each time the view is created and undone in onDestroyView, so a recreated
        // view ends up with one registration.
        EventBusHelper.register(this);//注册EventBus
        SharedPreferences userInfoPreferences = getActivity().getSharedPreferences(
                "user_info", Context.MODE_PRIVATE);
//        获取userId
        userId = userInfoPreferences.getString("uid", "");
        orderUrl = "http://203.0.113.10:88/Userorder/getUserOrder?user=boss&uid=" + userId;
        masterUrl = "http://www.shop.example/Classroom/UserOrder?class=0&uid=" + userId;
        SharedPreferences orderTypePreferences = getActivity().getSharedPreferences("orderType", Context.MODE_PRIVATE);
        // The stored type replaces the initial 1; a missing entry gives -1, which selects the
        // regular feed.
        orderType = orderTypePreferences.getInt("type", -1);
        Log.d("test", "pay===========" + orderType);

        // The first load starts here, while the progress bar shown above is still visible.
        loadOrders();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.unregister(this);//反注册EventBus
    }

    @Subscribe
    public void onEventMainThread(ExceptionalBean bean) {
        // Only a "delete" message causes a reload; any other message is ignored.
        if (bean.getMessage().equals("delete")) {
            loadOrders();
            Log.d("test", "onEventMainThread: wait 接收到了刷新");
        }
    }

    /**
     * orderType is read when the method is called. Reloads from onStart, the receiver and the
     * event can overlap, and the last reply handled sets the list.
     */
    private void loadOrders() {
        if (orderType == 0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String text = HttpUtil2.request(HttpUtil2.request(masterUrl));
                        Gson gson = new Gson();
                        MasterOrderRequest orderRequest = gson.fromJson(text, MasterOrderRequest.class);
                        Message msg = new Message();
                        msg.what = 3;
                        msg.obj = orderRequest;
                        messageHandler.sendMessage(msg);
                    } catch (Exception e) {
                        // Sending what 3 even on failure means the handler still hides the
                        // progress bar and shows the empty layout.
                        e.printStackTrace();
                        messageHandler.sendEmptyMessage(3);
                    }
                }
            }).start();
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String text = HttpUtil2.request(HttpUtil2.request(orderUrl));
                        Gson gson = new Gson();
                        MyOrderRequest orderRequest = gson.fromJson(text, MyOrderRequest.class);
                        Message msg = new Message();
                        msg.what = 2;
                        msg.obj = orderRequest;
                        messageHandler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                        messageHandler.sendEmptyMessage(2);
                    }
                }
            }).start();
        }
    }


    private void bindViews(View view) {
        orderListView = (ListView) view.findViewById(R.id.my_order_wait_pay_list);
        masterListView = (ListView) view.findViewById(R.id.master_order_wait_pay_list);
        progressBar = (ContentLoadingProgressBar) view.findViewById(R.id.item_my_order_wait_pay_list_pb);
        emptyLayout = (LinearLayout) view.findViewById(R.id.item_my_order_wait_pay_list_empty);
    }

    /**
     * Updates orderType from the broadcast's orderType extra (-1 if missing) and reloads at once.
     * Later onStart calls use the new type as well.
     */
    class OrderTypeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "ORDERTYPE":
                    orderType = intent.getIntExtra("orderType", -1);
                    Log.d("test", "wait-----receiver" + orderType);
                    loadOrders();
                    break;
            }
        }
    }
}
