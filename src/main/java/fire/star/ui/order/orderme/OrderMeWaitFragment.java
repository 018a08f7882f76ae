/*
 * Shows the user's waiting orders in one of two lists, chosen by the "orderType" preference and by
 * "ORDERTYPE" broadcasts. loadOrders fetches and parses JSON on a new thread: the personal-order
 * URL for type 0, the worker-order URL otherwise. It hands the parsed result to handler under code
 * 3 or 2. handler shows the waiting slice of worker orders or the deposit slice of personal orders
 * and hides the other list. A "delete" event on the event bus and each onStart after the first
 * load trigger a reload.
 */
package fire.star.ui.order.orderme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

import fire.star.adapter.order.OrderAdapter;
import fire.star.adapter.order.PersonalOrderAdapter;
import fire.star.com.R;
import fire.star.entity.aboutorder.myorder.MyOrder;
import fire.star.entity.aboutorder.orderme.OrderMeRequest;
import fire.star.entity.aboutorder.orderme.OrderMeResult;
import fire.star.entity.masterorder.PersonalOrder;
import fire.star.entity.masterorder.PersonalOrderRequest;
import fire.star.entity.masterorder.PersonalOrderResult;
import fire.star.util.EventBusHelper;
import fire.star.util.HttpUtil2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 作用：等待中的订单
 */
public class OrderMeWaitFragment extends Fragment {
    private ListView orderList;      //订单列表
    private ContentLoadingProgressBar progressBar;
    /**
     * User id from "user_info", defaulting to an empty string; it is appended to both URLs and
     * passed to OrderAdapter.
     */
    private String uid;
    private LinearLayout emptyView;
    private OrderAdapter adapter;
    private OrderMeResult result;
    private String orderUrl;
    private OrderTypeReceiver receiver;
    /**
     * 0 picks personal orders; anything else, including the -1 default, picks worker orders.
     */
    private int orderType;
    private ListView personalList;      //个人订单列表
    private PersonalOrderAdapter personalAdapter;
    private String personalOrderUrl;
    private PersonalOrderResult personalResult;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_order_me_wait, null);
        bindViews(view);
        // Registered here and unregistered in onDestroyView, so events are delivered only while
        // the views that handler updates exist.
        EventBusHelper.register(this);
        progressBar.show();

        uid = getActivity().getSharedPreferences("user_info", Context.MODE_PRIVATE)
                .getString("uid", "");
        orderType = getActivity().getSharedPreferences("orderType", Context.MODE_PRIVATE)
                .getInt("type", -1);

        orderUrl = "http://203.0.113.10:88/Userorder/getUserOrder?user=worker&uid=" + uid;
        personalOrderUrl = "http://www.orders.example/Classroom/UserOrder?class=1&uid=" + uid;
        loadOrders();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.unregister(this);
    }

    @Subscribe
    public void onEventMainThread(String action) {
        if (action.equals("delete")) {
            loadOrders();
            Log.d("test", "onEventMainThread:orderMe wait 接收到了刷新");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads only once the current type has an adapter, leaving the first start to the load
        // from onCreateView. notifyDataSetChanged acts on the old adapter before new data arrives.
        if (orderType==0){
            if (personalAdapter!=null){
                loadOrders();
                personalAdapter.notifyDataSetChanged();
            }
        }else {
            if (adapter!=null){
                loadOrders();
                adapter.notifyDataSetChanged();
            }
        }

        // The null check keeps repeated onStart calls from registering twice; onDestroy
        // unregisters it.
        if (receiver==null){
            receiver=new OrderTypeReceiver();
            IntentFilter filter=new IntentFilter();
            filter.addAction("ORDERTYPE");
            getActivity().registerReceiver(receiver,filter);
        }
    }

    @Override
    public void onDestroy() {

        // Runs after onDestroyView, so the bus subscription is already gone by this point.
        getActivity().unregisterReceiver(receiver);

        super.onDestroy();
    }

    /**
     * Bound to the looper of the thread that constructs the fragment. The worker threads in
     * loadOrders post code 2 for worker orders and 3 for personal orders, with a null obj on
     * failure.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    progressBar.hide();
                    progressBar.setVisibility(View.GONE);
                    OrderMeRequest orderMeRequest = (OrderMeRequest) msg.obj;
                    // A null obj comes from sendEmptyMessage(2) after a failed fetch or parse;
                    // only the empty view is shown.
                    if (orderMeRequest == null) {
                        emptyView.setVisibility(View.VISIBLE);
                        break;
                    }
                    result = orderMeRequest.getResults();
                    List<MyOrder> orderList = new ArrayList<>();
                    // Local orderList shadows the ListView field, hence
                    // OrderMeWaitFragment.this.orderList; the ArrayList above is replaced at once
                    // by getWaiting.
                    orderList = result.getWaiting();
                    //相关列表设置可视
                    OrderMeWaitFragment.this.orderList.setVisibility(View.VISIBLE);
                    personalList.setVisibility(View.GONE);
                    // Example: one waiting order builds an OrderAdapter with one row while the
                    // fragment is attached.
                    if (orderList.size()!=0){
                        emptyView.setVisibility(View.GONE);
                        OrderMeWaitFragment.this.orderList.setVisibility(View.VISIBLE);
                        if (getActivity() != null) {
                            adapter = new OrderAdapter(orderList,getContext(), uid);
                            OrderMeWaitFragment.this.orderList.setAdapter(adapter);
                        }
                    }else {
                        // Unlike the other branch, an adapter over the empty list is set here
                        // without checking getActivity(). This clears rows from a previous load
                        // before emptyView takes over, for example after a "delete" event empties
                        // the list.
                        adapter = new OrderAdapter(orderList,getContext(), uid);
                        OrderMeWaitFragment.this.orderList.setAdapter(adapter);
                        emptyView.setVisibility(View.VISIBLE);
                        OrderMeWaitFragment.this.orderList.setEmptyView(emptyView);
                    }

                    break;
                case 3:
                    // Hides only if still visible; a worker-order response may have hidden it
                    // first.
                    if (progressBar.isShown()) {
                        progressBar.hide();
                        progressBar.setVisibility(View.GONE);
                    }
                    PersonalOrderRequest futureOrderRequest = (PersonalOrderRequest) msg.obj;
                    if (futureOrderRequest == null) {
                        emptyView.setVisibility(View.VISIBLE);
                        break;
                    }
                    personalResult = futureOrderRequest.getResults();

                    List<PersonalOrder> futureOrders = new ArrayList<>();
                    // Waiting personal orders are the deposit slice of PersonalOrderResult.
                    futureOrders = personalResult.getDeposit();
                    //相关列表设置可视
                    OrderMeWaitFragment.this.orderList.setVisibility(View.GONE);
                    personalList.setVisibility(View.VISIBLE);
                    if (futureOrders.size() != 0) {
                        emptyView.setVisibility(View.GONE);
                        personalList.setVisibility(View.VISIBLE);
                        personalList.setClickable(true);
                        if (getActivity() != null) {
                            personalAdapter = new PersonalOrderAdapter(getContext(), 0, futureOrders);
                            personalList.setAdapter(personalAdapter);
                        }

                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        // Removing the adapter clears old rows so only emptyView remains.
                        personalList.setAdapter(null);
                        personalList.setEmptyView(emptyView);
                    }

                    break;
            }
        }
    };

    private void loadOrders() {
        // Each call spawns its own thread, so a "delete" event and an onStart reload can both
        // post; the last message handled decides the shown list.
        if (orderType==0){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The inner fetch result goes through fetch again and only the outer
                        // string is parsed; failures anywhere end in the catch.
                        String json = HttpUtil2.fetch(HttpUtil2.fetch(personalOrderUrl));
                        PersonalOrderRequest personalOrderRequest = new Gson().fromJson(json, PersonalOrderRequest.class);
                        Message message = new Message();
                        message.what = 3;
                        message.obj = personalOrderRequest;
                        handler.sendMessage(message);

                    } catch (Exception e) {
                        e.printStackTrace();
                        // An empty code-3 message tells handler the load failed, so it shows the
                        // empty view.
                        handler.sendEmptyMessage(3);
                    }

                }
            }).start();
        }else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String json = HttpUtil2.fetch(HttpUtil2.fetch(orderUrl));
                        OrderMeRequest orderMeRequest = new Gson().fromJson(json, OrderMeRequest.class);
                        Message message = new Message();
                        message.what = 2;
                        message.obj = orderMeRequest;
                        handler.sendMessage(message);

                    } catch (Exception e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(2);
                    }
                }
            }).start();
        }
    }


    /**
     * Must run before any of these views are used; onCreateView calls it first.
     */
    private void bindViews(View view) {
        orderList = (ListView) view.findViewById(R.id.order_me_wait_list);
        personalList = (ListView) view.findViewById(R.id.personal_wait_list);
        progressBar = (ContentLoadingProgressBar) view.findViewById(R.id.item_order_me_wait_list_pb);
        emptyView = (LinearLayout) view.findViewById(R.id.item_order_me_wait_list_empty);
    }

    class OrderTypeReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()){
                case "ORDERTYPE":
                    // A missing extra gives -1, so worker orders load. The stored value also
                    // steers later onStart reloads.
                    int i=intent.getIntExtra("orderType",-1);
                    Log.d("test", "complete-----receiver"+i);
                    orderType=i;
                    loadOrders();
                    break;
            }
        }
    }
}
