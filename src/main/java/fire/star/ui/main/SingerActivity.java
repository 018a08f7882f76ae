/*
 * Shows a pull-to-refresh list of performers: singers when the launching intent's type is 1,
 * actors when it is 2. Pages come from a remote POST endpoint. Refresh, load-more, the star
 * toggle, the sort popup, the filter popup and an EventBus message all build a parameter map and
 * pass it to initData. initData uses the shared upOrDown flag to decide whether the parsed results
 * replace the list, are appended to it, or replace it and toggle the empty-state view. The sort
 * and filter choices are kept in fields, so every later request carries them until they are
 * changed.
 */
package fire.star.ui.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.utils.LogUtils;
import com.google.gson.Gson;

import fire.star.adapter.Main_Singer_ListAdapter;
import fire.star.adapter.PopupWindowMainSortAdapter;
import fire.star.adapter.SingerListAdapter;
import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.EventBusNews;
import fire.star.entity.HotArtBean;
import fire.star.entity.MainCityInfo;
import fire.star.entity.MainHomeScreenInfo;
import fire.star.entity.SingerScreenResultsInfo;
import fire.star.ui.main.search.SearchActivity;
import fire.star.ui.singer.MainStarDetailActivity;
import fire.star.util.EventBusUtils;
import fire.star.util.NetworkUtil;
import fire.star.util.OkhttpUtils;
import fire.star.view.FilterAllPopupwindow;
import fire.star.view.MyListView;
import fire.star.view.NewToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.Subscribe;

/**
 * 这是 歌手或演员  
 */
public class SingerActivity extends BaseActivity implements View.OnClickListener {

    private ListView lv;
    private SingerListAdapter adapter;
    private Main_Singer_ListAdapter adapter1;
    private XRefreshView refreshView;
    /**
     * Static so the last refresh time outlives this activity instance; settingRefresh restores it
     * into the refresh header when the screen is opened again.
     */
    public static long lastRefreshTime;
    /**
     * Page sent with the next load-more request; refreshes and selectArt reset it to 1, and a
     * failed load-more steps it back.
     */
    private int page = 1;
    /**
     * Rows shown by whichever adapter is current; both adapters are built on this same list, so
     * appending to it and notifying the adapter is enough to show new rows.
     */
    private List<HotArtBean> infoResults;
    /**
     * False shows the SingerListAdapter layout and true shows the Main_Singer_ListAdapter layout;
     * setAdapter and the ll_change click both read it.
     */
    private boolean isChange = false;
    private ImageView iv_change;
    private LinearLayout ll_change;
    private LinearLayout ll_chose;
    private FilterAllPopupwindow popWindow;
    private LinearLayout translucent;
    private List<MainHomeScreenInfo.ResultsBean.TypeBean> list1;
    private List<MainHomeScreenInfo.ResultsBean.StyleBean> list2;
    private List<MainHomeScreenInfo.ResultsBean.PriceBean> list3;
    private List<MainHomeScreenInfo.ResultsBean.BirthPlaceBean> list4;
    private List<MainCityInfo.ResultsBean> cityInfo;
    private int selectType;
    /**
     * Tells initData how to apply a response: 0 replaces the list after a pull-down, 1 appends a
     * page, and 3 replaces the list and toggles the no-data view.
     */
    private int upOrDown;
    private View view;
    private TextView ll_parent_sort;
    private static final String TAG = "SingerActivity";
    private SingerScreenResultsInfo results;
    private List<String> _list = new ArrayList<>();
    private LinearLayout base_back;//返回
    private LinearLayout noDataInfo;
    private LinearLayout main_search;
    private TextView tv_seach;
    private TextView tv_artist;
    private LinearLayout ll_sort;
    private TextView tv_sort;
    private ImageView sort_down;
    public PopupWindow popupwindow;
    private PopupWindowMainSortAdapter groupAdapter;
    private Animation LeftRotate;
    private Animation RightRotate;
    /**
     * Last parameter map built by the refresh or event paths; the delayed runnables read this
     * field when they fire, not a copy.
     */
    private Map map;
    /**
     * List kind from the launching intent: 1 sends artType "singer", 2 sends "actor", and any
     * other value sends no artType.
     */
    private int type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_singer);
        //接收列表类型
        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent, which leaves artType out of every request and
        // selects the actor search hint.
        type = intent.getIntExtra("type", 0);
        // Forwarded unchanged as the selectType parameter on every listing request.
        selectType = intent.getIntExtra("selectType", 0);

        // initView must run first, because getChoseInfo, settingRefresh and Refresh all use views
        // it looks up.
        initView();
        getChoseInfo();
        settingRefresh();
        Refresh();
    }

    /**
     * Installs the pull-down and pull-up handlers. Both build the same request as selectArt,
     * differing only in the page number and the upOrDown mode.
     */
    private void Refresh() {
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down always restarts from the first page, so a later load-more asks for
                // page 2.
                page = 1;
                upOrDown = 0;
                //请求参数
                map = new HashMap();
                map.put("uid", uid);
                if (isStar) {
                    map.put("star", "1");
                } else {
                    map.put("star", "0");
                }
                if (type == 1) {
                    map.put("artType", "singer");
                } else if (type == 2) {
                    map.put("artType", "actor");
                }
                map.put("selectType", "" + selectType);
                map.put("page", "1");
                // -1 means no sort was picked, so pOrder is omitted; otherwise it carries the
                // popup row index 0 to 2.
                if (ChoseSort != -1) {
                    map.put("pOrder", "" + ChoseSort);
                }
                // An empty filter string means that filter is unset and its key is left out of the
                // request.
                if (!"".equals(select1)) {
                    map.put("type", select1);
                }
                if (!"".equals(select2)) {
                    map.put("style", select2);
                }
                if (!"".equals(select3)) {
                    map.put("price", select3);
                }
                if (!"".equals(select4)) {
                    map.put("area", select4);
                }
                if (!"".equals(priceLow)) {
                    map.put("lowPrice", priceLow);
                }
                if (!"".equals(priceHigh)) {
                    map.put("highPrice", priceHigh);
                }

                // The request starts one second after the gesture, and the refresh time is stored
                // once that delayed work runs.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initData(map);
                        // 刷新时间
                        lastRefreshTime = refreshView.getLastRefreshTime();
                    }
                }, 1000);

            }

            @Override
            public void onLoadMore(boolean isSlience) {
                // Pre-increments the field; for example, page 1 becomes 2 and "2" is sent, and if
                // that request fails requestFailure sets it back to 1.
                page = ++page;
                //请求参数
                map = new HashMap();
                map.put("uid", uid);
                if (isStar) {
                    map.put("star", "1");
                } else {
                    map.put("star", "0");
                }
                if (type == 1) {
                    map.put("artType", "singer");
                } else if (type == 2) {
                    map.put("artType", "actor");
                }
                map.put("selectType", "" + selectType);
                map.put("page", "" + page);
                if (ChoseSort != -1) {
                    map.put("pOrder", "" + ChoseSort);
                }
                if (!"".equals(select1)) {
                    map.put("type", select1);
                }
                if (!"".equals(select2)) {
                    map.put("style", select2);
                }
                if (!"".equals(select3)) {
                    map.put("price", select3);
                }
                if (!"".equals(select4)) {
                    map.put("area", select4);
                }
                if (!"".equals(priceLow)) {
                    map.put("lowPrice", priceLow);
                }
                if (!"".equals(priceHigh)) {
                    map.put("highPrice", priceHigh);
                }
                // Set before the delayed request so that initData appends the page and stops the
                // load-more footer rather than the refresh header.
                upOrDown = 1;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initData(map);
                    }
                }, 1000);
                Log.d("test", "onLoadMore: 第" + page + "页" + infoResults);
            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }

            @Override
            public void onRelease(float direction) {
            }
        });
        //滚动监听
        refreshView.setOnAbsListViewScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                LogUtils.i("onScrollStateChanged");
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                LogUtils.i("onScroll");
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    /**
     * Turns on both gestures and auto refresh. The handlers they call are attached separately in
     * Refresh.
     */
    private void settingRefresh() {
        refreshView.setPullRefreshEnable(true); // 是否可以下拉刷新
        refreshView.setPullLoadEnable(true); // 是否可以上拉加载
        refreshView.setMoveForHorizontal(true); // 解决RecyclerView、ListView下拉刷新item右滑时候的水平距离回弹问题
        // Uses the static value, so the header can show a time from an earlier instance of this
        // screen.
        refreshView.restoreLastRefreshTime(lastRefreshTime); // 恢复上次刷新的时间
        refreshView.setAutoRefresh(true); // 是否开启自动刷新
    }

    private void initView() {
        tv_sort = (TextView) findViewById(R.id.tv_sort);
        sort_down = (ImageView) findViewById(R.id.sort_down);
        ll_parent_sort = (TextView) findViewById(R.id.ll_parent_sort);

        //综合排序的点击
        ll_sort = (LinearLayout) findViewById(R.id.ll_sort);
        ll_sort.setOnClickListener(this);
        //搜索
        tv_seach = (TextView) findViewById(R.id.tv_seach);
        main_search = (LinearLayout) findViewById(R.id.main_search);
        main_search.setOnClickListener(this);
        //返回
        base_back = (LinearLayout) findViewById(R.id.base_back);
        base_back.setOnClickListener(this);
        //歌手
        tv_artist = (TextView) findViewById(R.id.tv_artist);
        tv_artist.setOnClickListener(this);
        //切换列表
        iv_change = (ImageView) findViewById(R.id.iv_change);
        ll_change = (LinearLayout) findViewById(R.id.ll_change);
        ll_change.setOnClickListener(this);
        //筛选
        ll_chose = (LinearLayout) findViewById(R.id.ll_chose);
        //半透明
        translucent = (LinearLayout) findViewById(R.id.translucent);
        translucent.setOnClickListener(this);

        noDataInfo = (LinearLayout) findViewById(R.id.noDataInfo);
        lv = (ListView) findViewById(R.id.lv);
        refreshView = (XRefreshView) findViewById(R.id.custom_view);
        // Any type other than 1, including the default 0, gets the actor search hint.
        if (type == 1) {
            tv_seach.setText("请输入搜索的歌手");
        } else {
            tv_seach.setText("请输入搜索的演员");
        }
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Opening a detail page needs a network connection; without one a toast is shown
                // and nothing is launched.
                if (NetworkUtil.isNetworkAvailable(SingerActivity.this)) {
                    Intent intent = new Intent(SingerActivity.this, MainStarDetailActivity.class);
                    // The clicked position indexes infoResults directly, so the adapter's rows
                    // must stay in the same order as that list.
                    intent.putExtra("id", infoResults.get(i).getUid());
                    startActivity(intent);
                } else {
                    NewToast.makeText(SingerActivity.this, "网络好像断开了，请检查下网络吧！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Builds a new adapter of the kind chosen by isChange around infoResults and sets the matching
     * toggle icon.
     */
    private void setAdapter() {
        if (isChange) {
            iv_change.setImageDrawable(getResources().getDrawable(R.drawable.chose_shuang));
            adapter1 = new Main_Singer_ListAdapter(SingerActivity.this, infoResults, 1);
            lv.setAdapter(adapter1);
        } else {
            iv_change.setImageDrawable(getResources().getDrawable(R.drawable.chose_dan));
            adapter = new SingerListAdapter(infoResults, SingerActivity.this);
            lv.setAdapter(adapter);
        }
    }

    /**
     * Sends the map and applies the response according to upOrDown. The callbacks touch views and
     * the loading dialog directly.
     */
    private void initData(Map map) {
        OkhttpUtils.getInstance().doPost("http://api.example/Home/selectArt", map, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                // A failure always stops the refresh header. In load-more mode it also undoes the
                // page increment so the same page is asked for again.
                refreshView.stopRefresh();
                if (upOrDown == 1) {
                    page--;
                    refreshView.stopLoadMore();
                }
                dismissDialog();
                NewToast.makeText(SingerActivity.this, "网络出小岔了！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                dismissDialog();
                Log.e(TAG, result);
                Gson gson = new Gson();
                results = gson.fromJson(result, SingerScreenResultsInfo.class);
                Log.d("test", "singer onSuccess: " + upOrDown);
                // Refresh mode: the response list becomes the new data and a new adapter is built
                // around it.
                if (upOrDown == 0) {
                    infoResults = results.getResults();
                    setAdapter();
                    refreshView.stopRefresh();
                } else if (upOrDown == 1) {
                    List<HotArtBean> results1 = results.getResults();
                    // If no list exists yet, an empty one is created and an adapter is attached
                    // first, so that notifyDataSetChanged has an adapter to notify.
                    if (infoResults == null) {
                        infoResults = new ArrayList<>();
                        setAdapter();
                    }
                    infoResults.addAll(results1);
                    if (isChange) {
                        adapter1.notifyDataSetChanged();
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    refreshView.stopLoadMore();
                } else {
                    // Any other mode, in practice the 3 set by selectArt, replaces the list and
                    // hides the list when the response is empty.
                    Log.d("SingerActivity", "onSuccess: 返回的个数" + results.getResults().size());
                    // For example, zero results shows noDataInfo and hides the refresh view, and
                    // the next non-empty result reverses both.
                    if (results.getResults().size() == 0) {
                        noDataInfo.setVisibility(View.VISIBLE);
                        refreshView.setVisibility(View.GONE);
                    } else {
                        noDataInfo.setVisibility(View.GONE);
                        refreshView.setVisibility(View.VISIBLE);
                    }
                    infoResults = results.getResults();
                    setAdapter();
                }
            }
        });
    }

    /**
     * Loads the filter options (type, style, price, birthplace) and the city list that
     * FilterAllPopupwindow shows. Failures in either request are ignored.
     */
    private void getChoseInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        if (type == 1) {
            map.put("artType", "singer");
        } else if (type == 2) {
            map.put("artType", "actor");
        }
        OkhttpUtils.getInstance().doGet("http://api.example/Home/selectInfo", map, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e(TAG, "------" + result);
                Gson gson = new Gson();
                MainHomeScreenInfo info = gson.fromJson(result, MainHomeScreenInfo.class);
                // The filter button gets its listener only here, after the options have been
                // parsed, so it cannot open before list1 to list4 are set.
                ll_chose.setOnClickListener(SingerActivity.this);
                list1 = info.getResults().getType();
                list2 = info.getResults().getStyle();
                list3 = info.getResults().getPrice();
                list4 = info.getResults().getBirth_place();
            }
        });
        // A separate request for the city list. Its result fills cityInfo, which is also passed to
        // the filter popup.
        OkhttpUtils.getInstance().doGet1("http://api.example/Home/cities?uid=", new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {

            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Gson gson = new Gson();
                MainCityInfo infod = gson.fromJson(result, MainCityInfo.class);
                cityInfo = infod.getResults();
            }
        });
    }

    public void toast(String text) {
        NewToast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Reloads page 1 with the current star, sort and filter settings in mode 3. It shows the
     * loading dialog, which initData dismisses on success or failure.
     */
    public void selectArt() {
        upOrDown = 3;
        page = 1;
        showDialog(this);
        Map map = new HashMap();
        map.put("uid", uid);
        if (isStar) {
            map.put("star", "1");
        } else {
            map.put("star", "0");
        }
        if (type == 1) {
            map.put("artType", "singer");
        } else if (type == 2) {
            map.put("artType", "actor");
        }
        map.put("selectType", "" + selectType);
        map.put("page", "1");
        if (ChoseSort != -1) {
            map.put("pOrder", "" + ChoseSort);
        }
        if (!"".equals(select1)) {
            map.put("type", select1);
        }
        if (!"".equals(select2)) {
            map.put("style", select2);
        }
        if (!"".equals(select3)) {
            map.put("price", select3);
        }
        if (!"".equals(select4)) {
            map.put("area", select4);
        }
        if (!"".equals(priceLow)) {
            map.put("lowPrice", priceLow);
        }
        if (!"".equals(priceHigh)) {
            map.put("highPrice", priceHigh);
        }
        initData(map);
    }

    /**
     * Toggled by the artist label; it is sent as star "1" or "0" and shown as a bold or normal
     * typeface.
     */
    private boolean isStar = false;

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回按钮  点击结束Activity
            case R.id.base_back:
                finish();
                break;
            case R.id.ll_change:
                // Switches between the two list layouts on the same infoResults without a new
                // request, and flips isChange to match.
                if (!isChange) {
                    iv_change.setImageDrawable(getResources().getDrawable(R.drawable.chose_shuang));
                    adapter1 = new Main_Singer_ListAdapter(SingerActivity.this, infoResults, 1);
                    lv.setAdapter(adapter1);
                    isChange = true;
                } else {
                    iv_change.setImageDrawable(getResources().getDrawable(R.drawable.chose_dan));
                    adapter = new SingerListAdapter(infoResults, SingerActivity.this);
                    lv.setAdapter(adapter);
                    isChange = false;
                }
                break;
            case R.id.ll_chose:
                tab1OnClick();
                break;

            case R.id.tv_artist:
                // Each tap flips the star flag, updates the label weight and reloads through
                // selectArt.
                if (isStar) {
                    isStar = false;
                    tv_artist.setTypeface(Typeface.DEFAULT);
                    selectArt();
                } else {
                    isStar = true;
                    tv_artist.setTypeface(Typeface.DEFAULT_BOLD);
                    selectArt();
                }
                break;
            case R.id.ll_sort:
                // The three sort labels are in the same order as the row index the popup reports
                // back, which becomes ChoseSort.
                final List<String> _list = new ArrayList<>();
                _list.add("综合排序");
                _list.add("价格从高到低");
                _list.add("价格从低到高");
                // While the sort popup is already showing, another tap does nothing.
                if (popupwindow != null && popupwindow.isShowing()) {
                } else {
                    showPopupwindow(_list);
                }
                break;
            case R.id.main_search:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            case R.id.translucent:
                translucent.setVisibility(View.GONE);
                break;
        }

    }

    //设置窗口背景透明度
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Reloads page 1 when an EventBus message carries the one tag handled here. The map has no
     * star, sort or filter keys, and upOrDown is left as it was.
     */
    @Subscribe
    public void onEventMainThread(EventBusNews news) {
        switch (news.getTag()) {
            case "我的":
                //请求参数
                map = new HashMap();
                map.put("uid", uid);
                if (type == 1) {
                    map.put("artType", "singer");
                } else if (type == 2) {
                    map.put("artType", "actor");
                }
                map.put("selectType", "" + selectType);
                map.put("page", "1");
                initData(map);
                Log.d("test", "onEventMainThread: 歌手页刷新了");
                break;
        }
    }


    //筛选下拉框
    private void tab1OnClick() {

        // The filter popup is created once with the option lists loaded so far and reused after
        // that. A tap while it is showing does nothing.
        if (popWindow == null) {
            popWindow = new FilterAllPopupwindow(this, this, list1, list2, list3, list4, cityInfo);
            popWindow.showAsDropDown(findViewById(R.id.tv_line));

            // Dims the window to 30 percent opacity while the popup is open; the dismiss listener
            // sets it back to fully opaque.
            backgroundAlpha(0.3f);
        } else {
            if (popWindow.isShowing()) {

            } else {
                popWindow.showAsDropDown(findViewById(R.id.tv_line));
                backgroundAlpha(0.3f);
            }
        }
        // Both listeners are set again on every tap. This replaces the earlier ones and does not
        // add more.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1);
            }
        });
        // Copies the six filter values into fields so that every later refresh, load-more and
        // selectArt call sends them.
        popWindow.setDadaChage(new FilterAllPopupwindow.OndataChagetListener() {
            @Override
            public void DataChage(String selectID1, String selectID2, String selectID3, String selectID4, String priceLow1, String priceHigh1) {
                select1 = selectID1;
                select2 = selectID2;
                select3 = selectID3;
                select4 = selectID4;
                priceLow = priceLow1;
                priceHigh = priceHigh1;

                Log.e("-------------", "selectID1：(" + select1 + ")" +
                        "selectID2：(" + select2 + ")" +
                        "selectID3：(" + select3 + ")" +
                        "selectID4：(" + select4 + ")" +
                        "priceLow：(" + priceLow + ")" +
                        "priceHigh：(" + priceHigh + ")");
                // Reloads with the new filters before closing the popup; closing it runs the
                // dismiss listener, which restores the window opacity.
                selectArt();
                popWindow.dismiss();
            }
        });
    }

    /**
     * Shows the sort menu below the sort bar and rotates the arrow open. The arrow rotates back on
     * dismiss or on a pick.
     */
    private void showPopupwindow(final List<String> _list) {
        showSingerBtnLeftAnim(sort_down);
        //设置contentView
        if (popupwindow == null) {
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.popupwindow_main_sort, null);
            myListView = (MyListView) view.findViewById(R.id.popupwindow_gv);
            popupwindow = new PopupWindow(view, 300, 350);
        }
        // A new adapter gets the current ChoseSort, presumably so the popup reflects the current
        // choice.
        groupAdapter = new PopupWindowMainSortAdapter(this, _list, ChoseSort);
        myListView.setAdapter(groupAdapter);
        popupwindow.setFocusable(true);
        popupwindow.setOutsideTouchable(true);
        popupwindow.setBackgroundDrawable(new BitmapDrawable());
        // These replace the 300 by 350 size given at construction, so the popup is full width and
        // as tall as its rows.
        popupwindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupwindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        this.popupwindow.showAsDropDown(ll_parent_sort, 0, 0);

        popupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                showSingerBtnRightAnim(sort_down);
            }
        });
        // The picked row index becomes the sort order. For example, picking row 2 sets ChoseSort
        // to 2, shows the third label and sends pOrder "2".
        groupAdapter.setDadaChage(new PopupWindowMainSortAdapter.OndataChagetListener() {
            @Override
            public void DataChage(int id) {
                showSingerBtnRightAnim(sort_down);
                ChoseSort = id;
                tv_sort.setText(_list.get(ChoseSort));
                selectArt();
                popupwindow.dismiss();
            }
        });
    }

    /**
     * Initial values meaning no sort and no filters, so the first requests carry none of these
     * keys.
     */
    private int ChoseSort = -1;
    private String select1 = "";
    private String select2 = "";
    private String select3 = "";
    private String select4 = "";
    private String priceLow = "";
    private String priceHigh = "";
    private MyListView myListView;

    /**
     * Rotates the sort arrow from 0 to 180 degrees around its centre over 400 ms and keeps the
     * final angle.
     */
    private void showSingerBtnLeftAnim(View btn) {
        LeftRotate = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        LeftRotate.setDuration(400);
        LeftRotate.setFillAfter(true);
        btn.startAnimation(LeftRotate);
    }

    /**
     * Rotates from 180 to 360 degrees, which brings the arrow back to its starting orientation
     * after the opening rotation.
     */
    private void showSingerBtnRightAnim(View btn) {
        RightRotate = new RotateAnimation(180f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        RightRotate.setDuration(400);
        RightRotate.setFillAfter(true);
        btn.startAnimation(RightRotate);

    }
}
