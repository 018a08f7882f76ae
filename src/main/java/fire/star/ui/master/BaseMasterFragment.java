/*
 * Shows a paged list of items fetched from a remote endpoint, filtered by a style string that each
 * subclass supplies through getStyle. onCreateView inflates the layout once, then wires the views,
 * configures the pull-to-refresh container with auto refresh on, and registers its listener.
 * Pulling down resets to page 1 and rebuilds the list, while pulling up moves to the next page and
 * appends to it. Both post the request after a one-second delay and share the page, upOrDown and
 * map fields, which the response callback reads to decide between replacing and appending. Tapping
 * a row opens a detail screen for that item's id.
 */
package fire.star.ui.master;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.utils.LogUtils;
import com.google.gson.Gson;

import fire.star.adapter.masterAdapter.MasterItemAdapter;
import fire.star.com.R;
import fire.star.entity.masterhomepage.MasterHomeRequest;
import fire.star.util.LoadingDialogNoButton;
import fire.star.util.NetworkUtil;
import fire.star.util.OkhttpUtils;
import fire.star.view.NewToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public abstract class BaseMasterFragment extends Fragment {

    private View rootView;
    /**
     * Page number sent as the "page" query value: reset to 1 on refresh, raised by one on load
     * more and lowered again if that request fails.
     */
    private int page =1;
    /**
     * Backing list handed to the adapter, and indexed by row position on click; it stays null
     * until a response arrives.
     */
    private List<MasterHomeRequest.ResultsBean.IndexBean> infoResults;  // 集合List
    private MasterHomeRequest results;       // 通过网络获得的实体类
    private ListView lv;
    private Map map;
    /**
     * Mode of the pending request: 0 for a pull-down refresh, 1 for load more; the response and
     * failure callbacks branch on it.
     */
    private int upOrDown;
    /**
     * Static, so one value is shared by every instance of every subclass, and
     * restoreLastRefreshTime shows the time from whichever list refreshed last.
     */
    private static long lastRefreshTime;
    private LoadingDialogNoButton dialog;
    private XRefreshView refreshView;
    private LinearLayout noDataInfo;
    private MasterItemAdapter adapter;
    private String style = "";

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept, so inflating and wiring listeners happen only once per
        // fragment instance and later calls return the same view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_master_all, container, false);
            // Read before the refresh listener is set, so every request map carries the subclass's
            // value.
            style = getStyle();
            initView(rootView);
            settingRefresh();
            Refresh();

        }
        return rootView;
    }

    private void initView(View view) {
        lv = (ListView) view.findViewById(R.id.lv);
        refreshView = (XRefreshView) view.findViewById(R.id.custom_view);
        noDataInfo = (LinearLayout) view.findViewById(R.id.noDataInfo);
        //点击跳转到详情界面
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a network the tap only shows a toast; with one, the row position indexes
                // infoResults, the same list the adapter was built from.
                if (NetworkUtil.isNetworkAvailable(getContext())) {
                    Intent intent = new Intent(getActivity(), MasterDetailActivity.class);
                    intent.putExtra("id", infoResults.get(position).getId());
                    Log.d("test", "onItemClick: " + infoResults.get(position).getId());
                    startActivity(intent);
                } else {
                    NewToast.makeText(getContext(), "网络好像断开了，请检查下网络吧！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 为listview设置适配器
     */
    private void setAdapter() {
        // A new adapter is built on each page-1 response, so a refresh replaces the whole list
        // instead of changing the old one.
        adapter = new MasterItemAdapter(infoResults, getActivity());
        lv.setAdapter(adapter);
    }

    private void settingRefresh() {
        //设置是否可以下拉刷新
        refreshView.setPullRefreshEnable(true);
        //设置是否可以上拉加载
        refreshView.setPullLoadEnable(true);
        refreshView.setMoveForHorizontal(true);
        //设置上次刷新的时间
        refreshView.restoreLastRefreshTime(lastRefreshTime);
        refreshView.setAutoRefresh(true);
    }

    /**
     * 下拉刷新和加载更多的具体操作
     */
    private void Refresh() {
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            /**
             * 下拉刷新
             */
            @Override
            public void onRefresh() {

                // A refresh always restarts from the first page and marks the request as a
                // replace.
                page = 1;
                upOrDown = 0;
                // The runnable below reads this field when it runs, not when posted, so it sends
                // whichever map was assigned last.
                map = new LinkedHashMap();
                map.put("style", style);
                map.put("page", String.valueOf(page));
                map.put("course", "");

                // The Handler is bound to the calling thread's looper, and the request starts 1000
                // ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        initData(map);
                        lastRefreshTime = refreshView.getLastRefreshTime();
                    }
                }, 1000);


            }

            /**
             *
             * @param isSlience 是否为静默加载
             */
            @Override
            public void onLoadMore(boolean isSlience) {
                // Raises page by one, for example from 1 to 2, so "2" is sent.
                page = ++page;
                map = new LinkedHashMap();
                map.put("style", style);
                map.put("page", String.valueOf(page));
                map.put("course", "");
                upOrDown = 1;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initData(map);
                    }
                }, 1000);
                Log.d("test", "onLoadMore: 第" + page + "页" + String.valueOf(infoResults));

            }

            @Override
            public void onRelease(float direction) {
            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {
            }
        });

        /**
         * 列表滚动监听
         */
        refreshView.setOnAbsListViewScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                LogUtils.i("onScrollStateChanged");
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                LogUtils.i("onScroll");
            }
        });


    }

    /**
     * 对Toast进行封装
     * @param text
     */
    public void toast(String text) {
        NewToast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    protected abstract String getStyle();


    /**
     * 下拉刷新 加载更多的网络请求
     * @param map
     */
    private void initData(Map map) {
        // GET to the list endpoint, with the map entries (style, page, course) as request
        // parameters.
        OkhttpUtils.getInstance().doGet("http://api.masterclass.example/Classroom/classroom_index", map,new OkhttpUtils.DataCallBack() {

            @Override
            public void requestFailure(Request request, IOException e) {

                // Rolling the page back lets the next pull retry the same page: if page 2 fails,
                // page returns to 1 and the next load more asks for 2 again.
                if (upOrDown == 1) {
                    page--;
                    refreshView.stopLoadMore();
                } else {
                    refreshView.stopRefresh();
                }
                NewToast.makeText(getContext(), "网络出小岔了！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Gson gson = new Gson();
                // The whole body is parsed into the entity; the list rows come from
                // results.getResults().getIndex().
                results = gson.fromJson(result, MasterHomeRequest.class);

                Log.d("test", "singer onSuccess: " + upOrDown);

                // Page-1 response: the returned list replaces infoResults; an empty list shows
                // noDataInfo and hides the refresh container, otherwise the reverse.
                if (upOrDown == 0) {
                    infoResults = results.getResults().getIndex();
                    //当没有数据时显示无数据提醒，当有数据时隐藏
                    if (results.getResults().getIndex().size() == 0) {
                        noDataInfo.setVisibility(View.VISIBLE);
                        refreshView.setVisibility(View.GONE);
                    }else {
                        noDataInfo.setVisibility(View.GONE);
                        refreshView.setVisibility(View.VISIBLE);
                    }
                    setAdapter();
                    refreshView.stopRefresh();
                } else if (upOrDown == 1) {
                    // Load-more response: rows are appended to the list the adapter already holds.
                    List<MasterHomeRequest.ResultsBean.IndexBean> index = results.getResults().getIndex();
                    // If no page-1 response has built infoResults and the adapter yet (the first
                    // load failed), they are built here before appending.
                    if (infoResults == null) {
                        // Builds the list and its adapter when no page-1 response has created them
                        // yet.
                        infoResults = new ArrayList<>();
                        setAdapter();
                    }
                    infoResults.addAll(index);
                    // Notifying the existing adapter keeps the rows already shown; an empty page
                    // adds nothing but still ends the load-more animation.
                    adapter.notifyDataSetChanged();
                    refreshView.stopLoadMore();
                }

            }
        });


    }
}
