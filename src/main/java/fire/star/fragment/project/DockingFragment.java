/*
 * Loads and shows one filtered list of project docking orders. setData supplies a filter key
 * before the view is created; onCreateView binds the views, registers with the event bus and
 * starts an automatic pull refresh. Each refresh, or an "allOrderRefresh" bus message, maps the
 * key to a status code and sends a GET with uid, status and ProjectOrderActivity.state. The JSON
 * reply is parsed with Gson, the adapter is rebuilt, and the screen switches between the list and
 * the empty-state image. onDestroyView releases the bindings and the bus registration, and later
 * callbacks check orderXRefresh for null before touching views.
 */
package fire.star.fragment.project;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;

import fire.star.adapter.orderAdapter.ProjectOrderListAdapter;
import fire.star.com.R;
import fire.star.entity.EventBusMessage;
import fire.star.entity.ProjectListOrderResult;
import fire.star.fragment.BaseFragment;
import fire.star.ui.order.ProjectOrder.ProjectOrderActivity;
import fire.star.util.EventBusUtils;
import fire.star.util.OkhttpUtils;
import fire.star.util.SharePreferenceUtils;
import fire.star.view.NewToast;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.Subscribe;

public class DockingFragment extends BaseFragment {


    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.order_lv)
    ListView orderLv;
    @BindView(R.id.order_x_refresh)
    XRefreshView orderXRefresh;
    @BindView(R.id.noOrderInfo)
    ImageView noOrderInfo;
    @BindView(R.id.pay_show)
    TextView payShow;

    /**
     * Filter key from setData, shown in tv and mapped to a status code by changeData.
     */
    private String text;
    private List<ProjectListOrderResult.ResultsBean> datas;
    private ProjectOrderListAdapter adapter;
    /**
     * Timestamp handed to the refresh header so it can show when the list was last refreshed.
     */
    private long lastRefreshTime;
    /**
     * Status code sent with each request; it starts at "8", the value changeData gives "all", and
     * keeps its last value for a key that matches no case.
     */
    private String status = "8";

    Unbinder unbinder;

    private ProjectListOrderResult results;


    /**
     * Must be called before onCreateView, because the text is displayed there and switched on at
     * every load.
     */
    public void setData(String text) {

        this.text = text;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_docking_order, container, false);
        unbinder=ButterKnife.bind(this, view);

        // Paired with the unregister in onDestroyView, so bus events reach this fragment only
        // while its view exists.
        EventBusUtils.register(this);
        tv.setText(text);
        settingRefresh();
        return view;
    }

    private void settingRefresh() {

        orderXRefresh.setPullRefreshEnable(true);
        orderXRefresh.setPullLoadEnable(false);
        orderXRefresh.restoreLastRefreshTime(lastRefreshTime);

        // Auto refresh fires onRefresh as soon as the view starts, so the first load needs no pull
        // from the user.
        orderXRefresh.setAutoRefresh(true);

        orderXRefresh.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onRefresh() {
                // Waits 500 ms before loading, on the looper of the thread that calls onRefresh.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // unbind sets orderXRefresh to null, so a delayed run after the view is
                        // destroyed returns here instead of loading.
                        if (orderXRefresh == null) return;
                        initData();
                        // Copies the view's refresh time only once a nonzero value is already
                        // held.
                        if (lastRefreshTime != 0) {
                            lastRefreshTime = orderXRefresh.getLastRefreshTime();
                        }
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(boolean isSilence) {


            }


        });


    }



    private void initData() {

        changeData();


        // LinkedHashMap keeps the query parameters in insertion order: uid, status, from.
        Map<String, Object> map = new LinkedHashMap<>();

        Log.e("---------------------------", SharePreferenceUtils.getString(getContext(), "uid", "") + "---------" + ProjectOrderActivity.state + "------------" + status);

        map.put("uid", SharePreferenceUtils.getString(getContext(), "uid", ""));

        map.put("status", status);
        map.put("from", ProjectOrderActivity.state);

        OkhttpUtils.getInstance().doGet("http://api.example/Project_dock/get_order_list", map, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                if (orderXRefresh == null) return;
                orderXRefresh.stopRefresh();
                NewToast.makeText(getContext(), "网络出小岔了！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("test", "requestSuccess: datas1==" + result);
                // Same guard as in requestFailure: a reply that arrives after unbinding touches no
                // views.
                if (orderXRefresh == null) return;
                orderXRefresh.stopRefresh();
                Gson gson = new Gson();
                results = gson.fromJson(result, ProjectListOrderResult.class);


                datas = results.getResults();
                Log.e("test", "requestSuccess: datas2==" + datas);


                Log.d("test", "onEventMainThread: 刷新了");
                // Builds a new adapter on each reply, so the list always shows exactly the latest
                // results.
                setAdapter();
                // For example, zero results hide the list and show the noOrderInfo image; one or
                // more results do the reverse.
                if (datas.size() > 0) {

                    orderLv.setVisibility(View.VISIBLE);
                    noOrderInfo.setVisibility(View.GONE);

                } else {

                    orderLv.setVisibility(View.GONE);
                    noOrderInfo.setVisibility(View.VISIBLE);

                }
            }
        });

    }





    private void setAdapter() {


        adapter = new ProjectOrderListAdapter(datas, getContext());

        orderLv.setAdapter(adapter);


    }

    /**
     * A switch on a String needs text to be non-null. Example: "waitingPay" gives "1", while both
     * "waitingOrder" and "waiting" give "2".
     */
    private void changeData() {
        switch (text) {
            case "all":
                status = "8";
                break;
            case "waitingPay":
                status = "1";
                break;
            case "waitingOrder":
                status = "2";
                break;
            case "waiting":
                status = "2";
                break;
            case "ongoing":
                status = "3";
                break;
            case "complete":
                status = "4";
                break;

        }
    }

    /**
     * Sets the host window's alpha, where 0.0 is fully transparent and 1.0 is opaque.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    @Subscribe
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, which is what the null checks in the callbacks test.
        unbinder.unbind();
        EventBusUtils.unregister(this);


    }

    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        // Only a message whose text equals "allOrderRefresh" reloads the list; any other message
        // is ignored.
        if (message.getMessage().equals("allOrderRefresh")) {
            Log.e("-----------------------", "zoule !!!!!!!!!!");
            initData();
        }

    }


}
