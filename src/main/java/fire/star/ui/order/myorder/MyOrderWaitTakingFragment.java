/*
 * Shows the current user's orders that are still waiting to be taken, in one of two list views
 * chosen by a stored order type. onCreateView reads the user id and the type from shared
 * preferences, builds both request URLs and calls loadOrders. loadOrders fetches JSON on a
 * background thread, parses it with Gson and sends the result to the handler as message what 2
 * (ordinary orders) or what 3 (master orders). The handler runs on the main thread, hides the
 * progress bar, shows one list view and hides the other, then builds a fresh adapter or falls back
 * to the empty layout. A receiver registered in onStart lets an "ORDERTYPE" broadcast switch the
 * type and reload.
 */
package fire.star.ui.order.myorder;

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

import fire.star.adapter.order.MasterOrderAdapter;
import fire.star.adapter.order.MyOrderListAdapter;
import fire.star.com.R;
import fire.star.entity.aboutorder.myorder.MyOrder;
import fire.star.entity.aboutorder.myorder.MyOrderRequest;
import fire.star.entity.aboutorder.myorder.MyOrderResult;
import fire.star.entity.masterorder.MasterOrderRequest;
import fire.star.entity.masterorder.MasterOrderResult;
import fire.star.util.HttpUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * /我的订单/待接单列表
 */

public class MyOrderWaitTakingFragment extends Fragment {

    /**
     * Holds the ordinary waiting orders; it becomes visible only when a what-2 message carries
     * data.
     */
    private ListView orderListView;
    /**
     * Holds the master orders; a what-3 message makes it visible and hides orderListView.
     */
    private ListView masterListView;

    /**
     * Shown in onCreateView and hidden by the handler once a response or failure message arrives.
     */
    private ContentLoadingProgressBar progressBar;
    /**
     * Shown when the parsed response is null or the list is empty, and set as the list's empty
     * view in the empty case.
     */
    private LinearLayout emptyLayout;

    /**
     * Empty string when no uid is stored; it is appended as-is to both request URLs.
     */
    private String uid;

    /**
     * Replaced by every what-2 message; only the latest response is kept.
     */
    private MyOrderResult myOrderResult;
    private String orderUrl;
    /**
     * Stays null until the first non-empty ordinary response, and onStart reloads only after that.
     */
    private MyOrderListAdapter waitingAdapter;


    private MasterOrderResult masterOrderResult;
    private String masterOrderUrl;
    /**
     * Stays null until the first non-empty master response; onStart uses it the same way as
     * waitingAdapter.
     */
    private MasterOrderAdapter masterAdapter;
    /**
     * Created and registered once in onStart, and unregistered in onDestroy.
     */
    private OrderTypeReceiver receiver;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the container argument is not used.
        View view = inflater.inflate(R.layout.fragment_my_order_wait_taking, null);
        bindViews(view);
        //加载动画
        progressBar.show();
        //获取本地存储的uid
        uid = getActivity().getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("uid", "");
        //组装链接
        orderUrl = "http://203.0.113.10:88/Userorder/getUserOrder?user=boss&uid=" + uid;
        // Both URLs are built only here, so a uid stored later is picked up only when the view is
        // created again.
        masterOrderUrl = "http://www.orders.example/Classroom/UserOrder?class=0&uid="+uid;
        // Type 0 selects the master list. Any other value, including the default -1 when nothing
        // is stored, selects the ordinary list. This replaces the field's initial value of 1.
        orderType = getActivity().getSharedPreferences("orderType", Context.MODE_PRIVATE).getInt("type",-1);

        Log.d("test", "take==========="+orderType);
        // The first load always runs here, whether or not an adapter exists yet.
        loadOrders();

        return view;
    }

    private int orderType = 1;

    @Override
    public void onStart() {
        super.onStart();

        // When the fragment starts again, only the list that already has an adapter is reloaded.
        // notifyDataSetChanged runs at once on the old adapter. The new data arrives later, when
        // the handler builds a new adapter.
        if (orderType == 0){
            if (masterAdapter!=null){
                loadOrders();
                masterAdapter.notifyDataSetChanged();
            }
        }else {
            if (waitingAdapter!=null){
                loadOrders();
                waitingAdapter.notifyDataSetChanged();
            }
        }

        // The null check keeps the receiver from being registered a second time when onStart runs
        // again after onStop.
        if (receiver == null){
            receiver = new OrderTypeReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("ORDERTYPE");
            getActivity().registerReceiver(receiver,filter);
        }


    }

    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(receiver);
        super.onDestroy();


    }

    /**
     * 加载展示数据
     */
    private void loadOrders() {
        // Each call starts a new thread and nothing cancels an earlier one. If calls overlap, each
        // one sends a message, and the last message to arrive decides what is shown.
        if (orderType==0){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String s = HttpUtil2.readResponse(HttpUtil2.request(masterOrderUrl));

                        // Parsing happens on the worker thread; only the parsed object reaches the
                        // main thread, through message.obj.
                        MasterOrderRequest request = new Gson().fromJson(s,MasterOrderRequest.class);
                        Message message = new Message();
                        message.what = 3;
                        message.obj = request;
                        handler.sendMessage(message);


                    } catch (Exception e) {
                        e.printStackTrace();
                        // On any failure an empty what-3 message is sent. Its obj is null, so the
                        // handler shows the empty layout.
                        handler.sendEmptyMessage(3);
                    }
                }
            }).start();
        }else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String s = HttpUtil2.readResponse(HttpUtil2.request(orderUrl));

                        MyOrderRequest request = new Gson().fromJson(s,MyOrderRequest.class);
                        Message message = new Message();
                        message.what = 2;
                        message.obj = request;
                        handler.sendMessage(message);


                    } catch (Exception e) {
                        e.printStackTrace();
                        // Same failure path for the ordinary branch: the null obj makes the what-2
                        // case show the empty layout.
                        handler.sendEmptyMessage(2);
                    }
                }
            }).start();
        }
    }

    /**
     * 匹配布局控件
     */
    private void bindViews(View view) {
        orderListView = view.findViewById(R.id.my_order_wait_taking_list);
        masterListView = view.findViewById(R.id.master_order_wait_taking_list);
        progressBar = view.findViewById(R.id.item_my_order_wait_taking_list_pb);
        emptyLayout = view.findViewById(R.id.item_my_order_wait_taking_list_empty);
    }

    /**
     * A Handler built with no arguments binds to the looper of the thread that creates the
     * fragment, so handleMessage runs there and may touch views.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 2:
                    //取消动画
                    progressBar.hide();
                    // hide() can delay removal when the bar has been shown only briefly; setting
                    // GONE removes it at once.
                    progressBar.setVisibility(View.GONE);

                    MyOrderRequest request = (MyOrderRequest) msg.obj;
                    // A null request covers both the failure message and a body that Gson parsed
                    // to null.
                    if (request == null) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        break;
                    }
                    myOrderResult = request.getResults();

                    List<MyOrder> waitingOrder = new ArrayList<>();
                    // The ArrayList created above is replaced right away by the result's waiting
                    // list.
                    waitingOrder = myOrderResult.getWaitingOrder();
                    orderListView.setVisibility(View.VISIBLE);
                    masterListView.setVisibility(View.GONE);

                    //如果没有数据
                    if (waitingOrder.size() == 0){
                        // With an empty list the old adapter is dropped, so stale rows vanish and
                        // emptyLayout takes their place.
                        emptyLayout.setVisibility(View.VISIBLE);
                        orderListView.setAdapter(null);
                        orderListView.setEmptyView(emptyLayout);
                    }else {
                        emptyLayout.setVisibility(View.GONE);
                        orderListView.setVisibility(View.VISIBLE);
                        // getActivity() is null once the fragment is detached; then no adapter is
                        // built for a response that arrives late.
                        if (getActivity()!=null){
                            waitingAdapter = new MyOrderListAdapter(
                                    waitingOrder,getContext(),uid);
                            orderListView.setAdapter(waitingAdapter);
                        }



                    }
                    break;
                case 3:
                    // Unlike case 2, the bar is hidden only if it is still on screen.
                    if (progressBar.isShown()){
                        progressBar.hide();
                        progressBar.setVisibility(View.GONE);
                    }
                    MasterOrderRequest masterOrderRequest = (MasterOrderRequest) msg.obj;
                    if (masterOrderRequest == null) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        break;
                    }
                    masterOrderResult = masterOrderRequest.getResults();

                    List ts = new ArrayList<>();
                    // The master list is read from getRetainage on the parsed result.
                    ts = masterOrderResult.getRetainage();
                    Log.d("test", "take=="+ts.size());

                    orderListView.setVisibility(View.GONE);
                    masterListView.setVisibility(View.VISIBLE);

                    //如果没有数据
                    if (ts.size() == 0){
                        emptyLayout.setVisibility(View.VISIBLE);
                        masterListView.setAdapter(null);
                        masterListView.setEmptyView(emptyLayout);
                    }else {
                        emptyLayout.setVisibility(View.GONE);
                        masterListView.setVisibility(View.VISIBLE);
                        masterListView.setClickable(true);
                        if (getActivity()!=null){
                            // A new adapter is created for each response rather than refilling the
                            // old one.
                            masterAdapter = new MasterOrderAdapter(getContext(),0,ts);
                            masterListView.setAdapter(masterAdapter);

                        }



                    }
                    break;
            }

        }
    };
    /**
     * Handles the "ORDERTYPE" broadcast. The orderType extra replaces the field (-1 when absent,
     * which selects the ordinary list), and the list for the new type is loaded.
     */
    class OrderTypeReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action){
                case "ORDERTYPE":
                    orderType = intent.getIntExtra("orderType",-1);
                    Log.d("test", "take-----receiver"+orderType);
                    loadOrders();
                    break;
            }
        }
    }
}
