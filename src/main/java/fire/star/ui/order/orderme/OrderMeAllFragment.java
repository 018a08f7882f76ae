/*
 * Shows every order the current user has taken as a worker, either as ordinary orders or as
 * personal master orders depending on a stored order type. onCreateView reads the uid and the
 * type, builds both URLs, registers with EventBusHelper and loads. loadOrders fetches on a worker
 * thread, parses with Gson and passes the result to the main-thread handler as what 2
 * (OrderAdapter on orderListView) or what 3 (PersonalOrderAdapter on masterListView). A reload can
 * come from three places: onStart once an adapter exists, an "ORDERTYPE" broadcast that changes
 * the type, and a "delete" string event.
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
 * 我的订单中"我接的"全部订单列表
 * for:为接单人员
 */
public class OrderMeAllFragment extends Fragment {
    /**
     * After each load exactly one of the two lists is visible: orderListView for what 2,
     * masterListView for what 3.
     */
    private ListView orderListView, masterListView;            //ListView显示我的零散订单与大师订单
    private LinearLayout emptyLayout;                         //如果ListView中为空展示的空布局

    /**
     * Shown in onCreateView and hidden when the handler or the failure Runnable runs.
     */
    private ContentLoadingProgressBar progressBar;

    //接单人员id
    private String uid;
    //接单类型
    private int orderType;
    /**
     * Stays null until the first non-empty ordinary response; onStart reloads the ordinary list
     * only after that.
     */
    private OrderAdapter allOrderAdapter;
    /**
     * Stays null until the first non-empty personal response; onStart uses it the same way.
     */
    private PersonalOrderAdapter personalAdapter;


    /**
     * Created once in onStart and unregistered in onDestroy.
     */
    private  OrderTypeReceiver receiver;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_me_all, null);
        bindViews(view);
        // Paired with EventBusHelper.unregister in onDestroyView, so event delivery spans the
        // view's lifetime.
        EventBusHelper.register(this);
        progressBar.show();
        uid = getActivity().getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("uid", "");
        // Type 0 selects personal master orders. Every other value, including -1 when nothing is
        // stored, selects ordinary orders.
        orderType = getActivity().getSharedPreferences("orderType", Context.MODE_PRIVATE).getInt("type",-1);
        orderUrl = "http://203.0.113.10:88/Userorder/getUserOrder?user=worker&uid=" + uid;
        // Both URLs are built once per view creation from the uid read above.
        masterOrderUrl ="http://www.orders.example/Classroom/UserOrder?class=1&uid="+uid;
        loadOrders();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // When the fragment starts again, only the list whose adapter already exists is reloaded.
        // notifyDataSetChanged acts on the old adapter before the new data arrives.
        if (orderType==0){
            if (personalAdapter !=null){
                loadOrders();
                personalAdapter.notifyDataSetChanged();
            }

        }else {

            if (allOrderAdapter !=null){
                loadOrders();
                allOrderAdapter.notifyDataSetChanged();
            }
        }

        // The null check keeps the receiver from being registered twice across repeated onStart
        // calls.
        if (receiver == null){
            receiver = new OrderTypeReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("ORDERTYPE");
            getActivity().registerReceiver(receiver,filter);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in onCreateView.
        EventBusHelper.unregister(this);
    }

    /**
     * Every String event posted on the bus arrives here and only "delete" triggers a reload; other
     * strings are ignored. With no threadMode given, EventBus calls this on the posting thread.
     * The method touches no views; it only starts loadOrders' worker thread.
     */
    @Subscribe
    public void onEventMainThread(String event){
        if (event.equals("delete")){
            loadOrders();
            Log.d("test", "onEventMainThread: all 接收到了刷新");
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver that onStart registered.
        getActivity().unregisterReceiver(receiver);
        super.onDestroy();

    }

    private String orderUrl;
    /**
     * Replaced by every what-2 message.
     */
    private OrderMeResult orderMeResult;

    private String masterOrderUrl;

    /**
     * Replaced by every what-3 message.
     */
    private PersonalOrderResult personalOrderResult;

    /**
     * 加载展示数据
     */
    private void loadOrders() {
        // Type 0 fetches personal master orders and answers with what 3; any other type fetches
        // ordinary orders and answers with what 2.
        if (orderType ==0){
            Log.d("test", "allOrder=="+orderType);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String s = HttpUtil2.readResponse(HttpUtil2.request(masterOrderUrl));

                        PersonalOrderRequest request = new Gson().fromJson(s,PersonalOrderRequest.class);
                        Message message = new Message();
                        message.what = 3;
                        message.obj = request;
                        handler.sendMessage(message);


                    } catch (Exception e) {
                        e.printStackTrace();
                        // On failure an empty what-3 message is sent; its null obj makes the
                        // handler show the empty layout.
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

                        OrderMeRequest request = new Gson().fromJson(s,OrderMeRequest.class);
                        Message message = new Message();
                        message.what = 2;
                        message.obj = request;
                        handler.sendMessage(message);


                    } catch (Exception e) {
                        e.printStackTrace();
                        // On failure this branch posts a Runnable to the handler instead of
                        // sending a what-2 message. The outcome matches the null case of what 2:
                        // the bar is hidden and emptyLayout shown.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.hide();
                                progressBar.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }
            }).start();
        }
    }


    /**
     * Bound to the looper of the thread that creates the fragment, so view updates here run on
     * that thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what){
                case 2:
                    //取消动画
                    progressBar.hide();
                    // hide() can wait while the bar has been on screen only briefly; GONE removes
                    // it at once.
                    progressBar.setVisibility(View.GONE);

                    OrderMeRequest request = (OrderMeRequest) msg.obj;
                    // Here a null request can only come from Gson returning null, because the
                    // failure path bypasses this case.
                    if (request == null) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        break;
                    }

                    orderMeResult = request.getResults();

                    List<MyOrder> allOrders = new ArrayList<>();
                    // The placeholder ArrayList is replaced at once by the list from getAll.
                    allOrders = orderMeResult.getAll();
                    orderListView.setVisibility(View.VISIBLE);
                    masterListView.setVisibility(View.GONE);

                    //如果没有数据
                    if (allOrders.size() == 0){
                        // An empty list removes the old adapter so earlier rows disappear, and
                        // emptyLayout becomes the list's empty view.
                        emptyLayout.setVisibility(View.VISIBLE);
                        orderListView.setAdapter(null);
                        orderListView.setEmptyView(emptyLayout);
                    }else {
                        emptyLayout.setVisibility(View.GONE);
                        orderListView.setVisibility(View.VISIBLE);
                        // No adapter is built when the fragment is no longer attached to an
                        // activity.
                        if (getActivity()!=null){
                            allOrderAdapter = new OrderAdapter(allOrders,getContext(),uid);

                            orderListView.setAdapter(allOrderAdapter);
                        }



                    }
                    break;

                case 3:
                    // The bar is hidden only if it is still shown.
                    if (progressBar.isShown()){
                        progressBar.hide();
                        progressBar.setVisibility(View.GONE);
                    }

                    PersonalOrderRequest personalOrderRequest = (PersonalOrderRequest) msg.obj;
                    if (personalOrderRequest == null) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        break;
                    }

                    personalOrderResult= personalOrderRequest.getResults();

                    List<PersonalOrder> personalAllOrders = new ArrayList<>();
                    // The personal list comes from getAll on the parsed result.
                    personalAllOrders = personalOrderResult.getAll();

                    orderListView.setVisibility(View.GONE);
                    masterListView.setVisibility(View.VISIBLE);

                    //如果没有数据
                    if (personalAllOrders.size() == 0){
                        emptyLayout.setVisibility(View.VISIBLE);
                        masterListView.setAdapter(null);
                        masterListView.setEmptyView(emptyLayout);
                    }else {
                        emptyLayout.setVisibility(View.GONE);
                        masterListView.setVisibility(View.VISIBLE);
                        // A new adapter is built for each response instead of updating
                        // personalAdapter in place.
                        masterListView.setClickable(true);
                        if (getActivity()!=null){
                            personalAdapter = new PersonalOrderAdapter(getContext(),0,personalAllOrders);
                            masterListView.setAdapter(personalAdapter);
                        }



                    }

                    break;

            }
        }
    };

    /**
     * 匹配布局控件
     */
    private void bindViews(View view) {
        orderListView =  view.findViewById(R.id.order_me_all_list);
        masterListView = view.findViewById(R.id.personal_all_list);
        progressBar =  view.findViewById(R.id.item_order_me_all_list_pb);
        emptyLayout =  view.findViewById(R.id.item_order_me_all_list_empty);
    }

    /**
     * Handles the "ORDERTYPE" broadcast. The orderType extra (-1 when absent) replaces the field,
     * and loadOrders fetches the list for that type.
     */
    class OrderTypeReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action){
                case "ORDERTYPE":
                    orderType = intent.getIntExtra("orderType",-1);
                    loadOrders();

                    break;
            }
        }
    }

}
