/*
 * Shows a paged list of share-buy posts for one of two views chosen by setData: posts the user
 * follows ("meattend") or posts that follow the user ("attendme"). Pull-down and pull-up gestures
 * build a query map of uid, from and page, wait one second, then call initData. initData GETs the
 * list, parses it with Gson, and either replaces or appends to infoResults depending on upOrDown.
 * A "MyAttendDeleteData" event posts a delete request; on success the fragment reloads page one in
 * a third mode. setData must run before the view is created, since every request and setAdapter
 * read type.
 */
package fire.star.fragment.attend;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;

import fire.star.adapter.AttendAdapter.MyAttendListAdapter;
import fire.star.com.R;
import fire.star.entity.AttendShareBuy;
import fire.star.entity.EventBusMessage;
import fire.star.fragment.BaseFragment;
import fire.star.util.EventBusUtils;
import fire.star.util.OkhttpUtils;
import fire.star.view.NewToast;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.Subscribe;

/**
 * 晒单-我关注的晒单，关注我的晒单
 */

public class MyAttendFragment extends BaseFragment{

    /**
     * These views are filled by ButterKnife.bind in onCreateView and set back to null by
     * unbinder.unbind in onDestroy.
     */
    @BindView(R.id.order_x_refresh)
    XRefreshView orderXRefresh;
    @BindView(R.id.attend_lv)
    ListView attend_lv;
    @BindView(R.id.iv_noData)
    ImageView iv_noData;

    /**
     * Only "meattend" (from=my) and "attendme" (from=other) add a from parameter; any other value
     * sends no from and gets no adapter.
     */
    private String type;
    private View rootView;
    /**
     * Read when a response arrives, not when it is requested: 0 replaces the list, 1 appends, any
     * other value (delete uses 3) clears and refills in place.
     */
    private int upOrDown;
    Unbinder unbinder;
    /**
     * Holds the last page requested: load more increments before the request and a failed load
     * decrements, so if page 2 fails, page returns to 1 and the next pull asks for 2 again.
     */
    private int page=1;
    private long lastRefreshTime;
    private AttendShareBuy results;
    private List<AttendShareBuy.ResultsBean> infoResults;
    private MyAttendListAdapter adapter;
    /**
     * Last query sent; deleData's success path reuses this same map and overwrites its keys.
     */
    private Map map;
    public void setData(String type){
        this.type=type;
    };
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.fragment_my_attend, container,false);
        unbinder= ButterKnife.bind(this, rootView);
        // Registration lets onEventMainThread receive delete requests until onDestroy unregisters.
        EventBusUtils.register(this);
        settingRefresh();
        Refresh();
        return  rootView;
    }

    /**
     * 设置上拉加载和下拉刷新属性
     */
    private void settingRefresh() {
        orderXRefresh.setPullRefreshEnable(true);
        orderXRefresh.setPullLoadEnable(true);
        orderXRefresh.setMoveForHorizontal(true);
        // Shows the time saved from the previous refresh; settingRefresh must run after bind
        // because it uses orderXRefresh.
        orderXRefresh.restoreLastRefreshTime(lastRefreshTime);
        orderXRefresh.setAutoRefresh(true);
    }

    /**
     * 下拉刷新和上拉加载
     */
    private void Refresh() {
        orderXRefresh.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
              //下拉刷新
                page=1;
                upOrDown=0;
                // A fresh LinkedHashMap keeps the keys in the order uid, from, page.
                map=new LinkedHashMap();
                map.put("uid",uid);
                if(type.equals("meattend")){
                    map.put("from","my");
                }else if(type.equals("attendme")){
                    map.put("from","other");
                }
                map.put("page","1");
                // The delayed task may run after onDestroy has unbound the views, so a null
                // orderXRefresh ends it early.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if(orderXRefresh==null){
                            return;
                        }
                        initData(map);
                        // Saved so settingRefresh can restore it the next time the view is
                        // created.
                        lastRefreshTime=orderXRefresh.getLastRefreshTime();
                    }
                },1000);
            }
            @Override
            public void onLoadMore(boolean isSilence) {
                //上拉加载更多
                page+=1;
                map=new LinkedHashMap();
                map.put("uid",uid);
                if(type.equals("meattend")){
                    map.put("from","my");
                }else if(type.equals("attendme")){
                    map.put("from","other");
                }
                // For example, the third pull-up sends page "3".
                map.put("page",String.valueOf(page));
                upOrDown=1;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initData(map);
                    }
                },1000);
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
     * 请求网络数据
     */
    private void initData( Map map) {
        OkhttpUtils.getInstance().doGet("http://api.example/ShareBuy", map,new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                // Failure always stops the refresh header; only a load-more also stops the footer
                // and rolls page back.
                EventBusUtils.post(new EventBusMessage("MyAttendFragmentNoShowDelete",""));
                orderXRefresh.stopRefresh();
                if(upOrDown==1){
                    orderXRefresh.stopLoadMore();
                    page-=1;
                }
                NewToast.makeText(getContext(), "网络出小岔了！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                EventBusUtils.post(new EventBusMessage("MyAttendFragmentNoShowDelete",""));
                Log.e("test----------------", "singer onSuccess: " +upOrDown+ result);
                 //通过gson解析json
                Gson gson=new Gson();
                results = gson.fromJson(result, AttendShareBuy.class);
                if(upOrDown==0){
                    // Refresh swaps in a new list object, so setAdapter must build a new adapter
                    // around it.
                    infoResults=results.getResults();
                    // An empty first page shows the placeholder.
                    if(infoResults.size()<1){
                        iv_noData.setVisibility(View.VISIBLE);
                    }else {
                        iv_noData.setVisibility(View.GONE);
                    }
                    setAdapter();
                    orderXRefresh.stopRefresh();
                }else if(upOrDown==1){
                     //上拉加载更多
                    List<AttendShareBuy.ResultsBean> loadResult = results.getResults();
                    // New rows go onto the existing list, then setDeleteList updates the adapter.
                    infoResults.addAll(loadResult);
                    adapter.setDeleteList();
                    orderXRefresh.stopLoadMore();
                }else {
                    // After a delete the list is emptied and refilled in place, so the existing
                    // adapter keeps its list.
                    infoResults.clear();
                    infoResults.addAll(results.getResults());
                     //删除后刷新
                    if(infoResults.size()<1){
                        iv_noData.setVisibility(View.VISIBLE);
                    }else {
                        iv_noData.setVisibility(View.GONE);
                    }
                    adapter.setDeleteList();
                }
            }
        });
    }
    private void setAdapter(){

        if(type.equals("meattend")){
               // type is passed on so the adapter can tell the two views apart.
               adapter = new MyAttendListAdapter(infoResults, getActivity(),type);
               attend_lv.setAdapter(adapter);
        }else if(type.equals("attendme")){
            adapter = new MyAttendListAdapter(infoResults, getActivity(),type);
            attend_lv.setAdapter(adapter);
        }

    }
    /**
     * 获取删除接口返回类型值
     * @param event
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage event) {
        // Only "MyAttendDeleteData" is acted on; its type field carries the share_sns value to
        // delete.
        switch (event.getMessage()) {
            case "MyAttendDeleteData":
                deleData(event.getType());
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
        unbinder.unbind();
    }

    /**
     * 删除我的晒单、关注我的晒单
     * @param shareSns
     */
    private void deleData(String shareSns) {
        // The progress dialog is dismissed in both callbacks.
        showDialog(getContext());
        Map<String,String> map=new HashMap<>();
        map.put("uid",uid);
        map.put("share_sns",shareSns);
        Log.e("test----------------",shareSns);
        if(type.equals("meattend")){
            map.put("from","my");
        }else if(type.equals("attendme")){
            map.put("from","other");
        }
        OkhttpUtils.getInstance().doPost("http://api.example/ShareBuy/del", map, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                dismissDialog();
                NewToast.makeText(getContext(), "数据删除失败，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                dismissDialog();
                NewToast.makeText(getContext(), "数据删除成功", Toast.LENGTH_SHORT).show();
                // Mode 3 routes the reload into initData's last branch; the field map is reused,
                // so a map last sent with page "3" now goes out with page "1".
                upOrDown=3;
                page=1;
                MyAttendFragment.this.map.put("uid",uid);
                MyAttendFragment.this.map.put("page","1");
                if(type.equals("meattend")){
                    MyAttendFragment.this.map.put("from","my");
                }else if(type.equals("attendme")){
                    MyAttendFragment.this.map.put("from","other");
                }
                initData(MyAttendFragment.this.map);
                // Runs right after the reload starts, before its response; that response calls
                // setDeleteList again.
                adapter.setDeleteList();
            }
        });
    }
}
