/*
 * Shows the closed orders the current user has taken, and fetches them only when the stored order
 * type is 0; for any other type nothing is requested. onCreateView reads the uid and the type,
 * builds closeUrl and loads. loadOrders fetches JSON on a worker thread, parses a
 * PersonalOrderRequest and sends it as what 3. The handler then fills closeListView from getClose
 * with a PersonalOrderAdapter, or shows the empty layout. An "ORDERTYPE" broadcast updates the
 * type and reloads.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;

import fire.star.adapter.order.PersonalOrderAdapter;
import fire.star.com.R;
import fire.star.entity.masterorder.PersonalOrder;
import fire.star.entity.masterorder.PersonalOrderRequest;
import fire.star.entity.masterorder.PersonalOrderResult;
import fire.star.util.HttpUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单中"我接的"已关闭订单列表
 * for:为接单人员
 */
public class OrderMeCloseFragment  extends Fragment{
    /**
     * orderListView is only ever hidden in this fragment; all rows go to closeListView.
     */
    private ListView orderListView,closeListView;            //ListView显示我的零散订单与大师订单
    private LinearLayout emptyLayout;                         //如果ListView中为空展示的空布局

    /**
     * Shown in onCreateView; hidden only after a type-0 request succeeds or fails.
     */
    private ContentLoadingProgressBar progressBar;

    //接单人员id
    private String uid;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the container argument is not used.
        View view = inflater.inflate(R.layout.fragment_order_me_close, null);
        bindViews(view);
        progressBar.show();
        uid = getActivity().getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("uid", "");
        // The request matches the personal master-order query. The closed subset is picked out
        // later by getClose in the handler.
        closeUrl = "http://www.orders.example/Classroom/UserOrder?class=1&uid="+uid;
        // Only type 0 leads to a request. -1, the default when nothing is stored, leads to none.
        orderType = getActivity().getSharedPreferences("orderType", Context.MODE_PRIVATE).getInt("type",-1);
        loadOrders();
        return view;
    }

    /**
     * Set in onCreateView and replaced by the broadcast receiver.
     */
    private int orderType;

    @Override
    public void onStart() {
        super.onStart();
        // Reloads only when the type is 0 and a list has already been shown once. Other types have
        // no branch here.
        if (orderType == 0){
            if (personalAdapter !=null){
                loadOrders();
                personalAdapter.notifyDataSetChanged();
            }
        }
        // The null check keeps the receiver from being registered twice when onStart runs again.
        if (receiver == null){
            receiver = new OrderTypeReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("ORDERTYPE");
            getActivity().registerReceiver(receiver,filter);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver that onStart registered.
        getActivity().unregisterReceiver(receiver);
        super.onDestroy();
    }

    private String closeUrl;

    /**
     * Stays null until the first non-empty response; onStart checks it before reloading.
     */
    private PersonalOrderAdapter personalAdapter;

    /**
     * Replaced by every what-3 message.
     */
    private PersonalOrderResult personalOrderResult;

    private OrderTypeReceiver receiver;
    /**
     * 加载展示数据
     */
    private void loadOrders() {
        // Type 0 is the only branch, so for other types the lists keep whatever they showed
        // before.
        if (orderType==0){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String s = HttpUtil2.readResponse(HttpUtil2.request(closeUrl));

                        PersonalOrderRequest request = new Gson().fromJson(s,PersonalOrderRequest.class);
                        Message message = new Message();
                        message.what = 3;
                        message.obj = request;
                        handler.sendMessage(message);


                    } catch (Exception e) {
                        e.printStackTrace();
                        // On failure only the bar is hidden; emptyLayout is not shown, so the
                        // previous list stays on screen.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.hide();
                                progressBar.setVisibility(View.GONE);
                            }
                        });
                    }
                }
            }).start();
        }

    }


    /**
     * Bound to the looper of the thread that creates the fragment; it handles only what 3.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 3:
                    // The bar is hidden only if it is still shown.
                    if (progressBar.isShown()) {
                        progressBar.hide();
                        progressBar.setVisibility(View.GONE);
                    }

                    PersonalOrderRequest personalOrderRequest = (PersonalOrderRequest) msg.obj;
                    // A null request can only come from Gson returning null, because failures use
                    // the Runnable path.
                    if (personalOrderRequest == null) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        break;
                    }

                    personalOrderResult = personalOrderRequest.getResults();

                    List<PersonalOrder> personalAllOrders = new ArrayList<>();
                    // The placeholder ArrayList is replaced at once by the closed orders from
                    // getClose.
                    personalAllOrders = personalOrderResult.getClose();

                    orderListView.setVisibility(View.GONE);
                    closeListView.setVisibility(View.VISIBLE);

                    //如果没有数据
                    if (personalAllOrders.size() == 0) {
                        // An empty list drops the old adapter and makes emptyLayout the list's
                        // empty view.
                        emptyLayout.setVisibility(View.VISIBLE);
                        closeListView.setAdapter(null);
                        closeListView.setEmptyView(emptyLayout);
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                        closeListView.setVisibility(View.VISIBLE);
                        closeListView.setClickable(true);
                        // No adapter is built once the fragment has no activity.
                        if (getActivity() != null) {
                            personalAdapter = new PersonalOrderAdapter(getContext(), 0, personalAllOrders);
                            closeListView.setAdapter(personalAdapter);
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
        orderListView =  view.findViewById(R.id.order_me_close_list);
        closeListView = view.findViewById(R.id.order_personal_close_list);
        progressBar =  view.findViewById(R.id.item_order_me_close_list_pb);
        emptyLayout =  view.findViewById(R.id.item_order_me_close_list_empty);
    }

    /**
     * Handles the "ORDERTYPE" broadcast. A value other than 0 stops further loads but leaves the
     * current list on screen.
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
