/*
 * Shows a paged, pull-to-refresh list of artists of type "host", fetched from the server with an
 * optional star flag, sort order and filters. onCreateView inflates the view once, loads the
 * filter options and cities into fields, and configures the XRefreshView. Pull-down, pull-up, the
 * sort popup, the filter popup, the star toggle and an EventBus tag each set page and upOrDown,
 * rebuild the shared map through pageMap and then call initData. initData posts that map, and its
 * reply replaces or appends to infoResults according to upOrDown. pageMap must always run before
 * initData, because initData only sends whatever map currently holds.
 */
package fire.star.fragment.host;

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
import android.view.ViewGroup;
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
import fire.star.com.R;
import fire.star.entity.EventBusNews;
import fire.star.entity.HotArtBean;
import fire.star.entity.MainCityInfo;
import fire.star.entity.MainHomeScreenInfo;
import fire.star.entity.SingerScreenResultsInfo;
import fire.star.fragment.BaseFragment;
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

public class HostFragment extends BaseFragment implements View.OnClickListener {
    public static final String ARG_PAGE = "ARG_PAGE";
    private static final String TAG = "HostFragment";
    /**
     * Static, so the header's last-refresh time outlives this fragment: settingRefresh restores it
     * and each pull-down copies it back a second after the gesture.
     */
    public static long lastRefreshTime;
    private TextView tv_artist;
    private TextView tv_sort;
    private ImageView sort_down;
    private LinearLayout ll_sort;
    private TextView ll_parent_sort;
    private ImageView iv_change;
    private LinearLayout ll_change;
    private LinearLayout ll_chose;
    private LinearLayout translucent;
    private LinearLayout noDataInfo;

    private ListView lv;
    private View view;
    public PopupWindow popupwindow;
    private MyListView myListView;

    private XRefreshView refreshView;
    private int mPage;
    private View rootView;
    private List<String> _list = new ArrayList<>();

    private FilterAllPopupwindow popWindow;

    /**
     * Current page: set to 1 by refresh, filter queries and the event, raised by one on load-more,
     * and lowered again if that load fails.
     */
    private int page = 1;
    private String typeValue = "";
    private String styleValue = "";
    private String priceValue = "";

    /**
     * Picks the adapter over infoResults: true uses Main_Singer_ListAdapter with 3, false uses
     * SingerListAdapter; setAdapter, the ll_change toggle and the load-more branch of initData all
     * read it.
     */
    private boolean isChange = false;

    /**
     * -1 means no sort was chosen, so pageMap omits pOrder; otherwise it is the index picked in
     * the sort popup (0 to 2), sent as pOrder and used to label tv_sort.
     */
    private int ChoseSort = -1;

    private PopupWindowMainSortAdapter groupAdapter;

    private Animation LeftRotate;
    private Animation RightRotate;

    /**
     * Request fields for the next initData call, rebuilt from scratch by every pageMap; the
     * delayed runnables read this field when they fire, not when they were posted.
     */
    private Map map;
    private SingerScreenResultsInfo results;
    private SingerListAdapter adapter;
    private Main_Singer_ListAdapter adapter1;

    /**
     * Filled asynchronously by getChoseInfo and null until that reply arrives; passed to
     * FilterAllPopupwindow when it is first built.
     */
    private List<MainHomeScreenInfo.ResultsBean.TypeBean> list1;
    private List<MainHomeScreenInfo.ResultsBean.StyleBean> list2;
    private List<MainHomeScreenInfo.ResultsBean.PriceBean> list3;
    private List<MainHomeScreenInfo.ResultsBean.BirthPlaceBean> list4;

    private List<MainCityInfo.ResultsBean> cityInfo;

    /**
     * List behind the current adapter: replaced on refresh and filtered queries, appended to on
     * load-more, and indexed by the item click handler.
     */
    private List<HotArtBean> infoResults;

    /**
     * Filter values taken from FilterAllPopupwindow; an empty string means pageMap leaves that
     * field out of the request.
     */
    private String select1 = "";
    private String select2 = "";
    private String select3 = "";
    private String select4 = "";
    private String priceLow = "";
    private String priceHigh = "";

    /**
     * Toggled by tv_artist and sent as star "1" when true and "0" when false.
     */
    private boolean isStar = false;

    /**
     * Tells initData how to apply the next reply: 0 replaces the list after a pull-down, 1 appends
     * after a pull-up, and any other value (selectArt uses 3) replaces it and switches the
     * empty-state view.
     */
    private int upOrDown;

    /**
     * Stores the page under ARG_PAGE in the arguments bundle so onCreate can read it back,
     * including after the system recreates the fragment.
     */
    public static HostFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        HostFragment fragment = new HostFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the fragment to be created through newInstance; if no arguments were set,
        // getArguments returns null here.
        mPage = getArguments().getInt(ARG_PAGE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Subscribes onEventMainThread; the matching unregister is in onDestroy.
        EventBusUtils.register(this);
        // rootView is kept in a field, so a recreated view returns the same hierarchy and the
        // inflation, the network fetches and the listener setup run only once per fragment
        // instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_host, container, false);
            initView(rootView);
            getChoseInfo();
            settingRefresh();
            Refresh();
        }
        return rootView;
    }

    private void Refresh() {
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down restarts at page 1 in replace mode; the request is sent 1000 ms
                // later, and lastRefreshTime is read at that same moment.
                page = 1;
                upOrDown = 0;
                pageMap("1");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initData(map);
                        lastRefreshTime = refreshView.getLastRefreshTime();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Assigning the pre-incremented value back still raises page by exactly one, e.g.
                // 1 becomes 2 and pageMap receives "2"; upOrDown is set before the delayed
                // request, so its reply is appended.
                page = ++page;
                pageMap(page + "");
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
        // Both scroll callbacks only log.
        refreshView.setOnAbsListViewScrollListener((new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                LogUtils.i("onScrollStateChanged");
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                LogUtils.i("onScroll");
            }
        }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    /**
     * Turns on pull-down, pull-up and auto refresh; no other call in onCreateView requests the
     * list itself.
     */
    private void settingRefresh() {
        refreshView.setPullRefreshEnable(true);
        refreshView.setPullLoadEnable(true);
        refreshView.setMoveForHorizontal(true);
        refreshView.restoreLastRefreshTime(lastRefreshTime);
        refreshView.setAutoRefresh(true);
    }

    private void initView(final View view) {
        tv_artist = (TextView) view.findViewById(R.id.tv_artist);
        tv_artist.setOnClickListener(this);
        tv_sort = (TextView) view.findViewById(R.id.tv_sort);
        ll_sort = (LinearLayout) view.findViewById(R.id.ll_sort);
        sort_down = (ImageView) view.findViewById(R.id.sort_down);
        ll_sort.setOnClickListener(this);
        ll_parent_sort = (TextView) view.findViewById(R.id.ll_parent_sort);
        iv_change = (ImageView) view.findViewById(R.id.iv_change);
        ll_change = (LinearLayout) view.findViewById(R.id.ll_change);
        ll_change.setOnClickListener(this);
        ll_chose = (LinearLayout) view.findViewById(R.id.ll_chose);
        ll_chose.setOnClickListener(this);
        translucent = (LinearLayout) view.findViewById(R.id.translucent);
        translucent.setOnClickListener(this);
        noDataInfo = (LinearLayout) view.findViewById(R.id.noDataInfo);
        lv = (ListView) view.findViewById(R.id.lv);
        refreshView = (XRefreshView) view.findViewById(R.id.custom_view);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Opens the detail screen only while the network is available, passing the uid of
                // the row at position i in infoResults as "id"; otherwise it shows a toast.
                if (NetworkUtil.isNetworkAvailable(getContext())) {
                    Intent intent = new Intent(getActivity(), MainStarDetailActivity.class);
                    intent.putExtra("id", infoResults.get(i).getUid());
                    Log.d("test", "onItemClick: " + infoResults.get(i).getUid());
                    startActivity(intent);
                } else {
                    NewToast.makeText(getContext(), "网络好像断开了，请检查下网络吧！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Builds a new adapter over the current infoResults every time the list is replaced, so
     * load-more can later append into that same list object and only needs to notify.
     */
    private void setAdapter() {
        if (isChange) {
            iv_change.setImageDrawable(getResources().getDrawable(R.drawable.chose_shuang));//切换图片
            adapter1 = new Main_Singer_ListAdapter(getContext(), infoResults, 3);
            lv.setAdapter(adapter1);
        } else {
            iv_change.setImageDrawable(getResources().getDrawable(R.drawable.chose_dan));//切换图片
            adapter = new SingerListAdapter(infoResults, getContext());
            lv.setAdapter(adapter);
        }
    }

    /**
     * Sends two independent GETs, one for the type, style, price and birth-place options and one
     * for the city list; each reply is parsed with Gson into fields, and a failure leaves those
     * fields as they were.
     */
    private void getChoseInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("artType", "host");
        OkhttpUtils.getInstance().doGet("http://api.example/Home/selectInfo", map, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Gson gson = new Gson();
                MainHomeScreenInfo info = gson.fromJson(result, MainHomeScreenInfo.class);
                Log.e("---------!!", result);
                list1 = info.getResults().getType();
                list2 = info.getResults().getStyle();
                list3 = info.getResults().getPrice();
                list4 = info.getResults().getBirth_place();
            }

            @Override
            public void requestFailure(Request request, IOException e) {
            }
        });
        OkhttpUtils.getInstance().doGet1("http://api.example/Home/cities?uid=", new OkhttpUtils.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Gson gson = new Gson();
                MainCityInfo info = gson.fromJson(result, MainCityInfo.class);
                cityInfo = info.getResults();
            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }
        });
    }

    /**
     * Posts the given map and parses the reply into SingerScreenResultsInfo, then branches on
     * upOrDown; dismissDialog is called first to close the dialog that selectArt opens.
     */
    private void initData(final Map map) {
        OkhttpUtils.getInstance().doPost("http://api.example/Home/selectArt", map, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                dismissDialog();
                Log.e("HostFragment", result);
                Gson gson = new Gson();
                results = gson.fromJson(result, SingerScreenResultsInfo.class);
                Log.d("test", "singer onSuccess: " + upOrDown);
                if (upOrDown == 0) {
                    infoResults = results.getResults();
                    setAdapter();
                    refreshView.stopRefresh();
                } else if (upOrDown == 1) {
                    List<HotArtBean> info = results.getResults();
                    // Appending works only because infoResults is the same list object the current
                    // adapter was built over, so notifying the adapter chosen by isChange shows
                    // the new rows.
                    infoResults.addAll(info);
                    if (isChange) {
                        adapter1.notifyDataSetChanged();
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    refreshView.stopLoadMore();
                } else {
                    // Only filtered queries switch the views: an empty result shows noDataInfo and
                    // hides the list, and a non-empty one reverses that.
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

            // Ends the pull-refresh or load-more state and the dialog opened by selectArt.
            @Override
            public void requestFailure(Request request, IOException e) {
                refreshView.stopRefresh();
                if (upOrDown == 1) {
                    // A failed load-more moves page back, so the next pull-up requests the same
                    // page again, e.g. page 3 fails, page drops to 2, and the next pull-up asks
                    // for 3 once more.
                    page--;
                    refreshView.stopLoadMore();
                }
                dismissDialog();
                NewToast.makeText(getContext(), "网络出小岔了！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void toast(String str) {
        NewToast.makeText(getActivity(), str, Toast.LENGTH_SHORT).show();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_artist:
                // Either branch flips isStar, sets the matching typeface, and reruns the query
                // from page 1.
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
                List<String> strings = new ArrayList<>();
                strings.add("综合排序");
                strings.add("价格从高到低");
                strings.add("价格从低到高");
                // Opens the sort popup only when it does not exist yet or is not already showing.
                if (popupwindow == null || !popupwindow.isShowing()) {
                    showPopupwindow(strings);
                }
                break;
            case R.id.ll_chose:
                tab1OnClick();
                break;
            case R.id.ll_change:
                // Does what setAdapter does for the opposite value of isChange, then stores that
                // value, so the next setAdapter keeps the same layout.
                if (!isChange) {
                    iv_change.setImageDrawable(getResources().getDrawable(R.drawable.chose_shuang));//切换图片
                    adapter1 = new Main_Singer_ListAdapter(getContext(), infoResults, 3);
                    lv.setAdapter(adapter1);
                    isChange = true;
                } else {
                    iv_change.setImageDrawable(getResources().getDrawable(R.drawable.chose_dan));//切换图片
                    adapter = new SingerListAdapter(infoResults, getContext());
                    lv.setAdapter(adapter);
                    isChange = false;
                }
                break;
            case R.id.translucent:
                destroyPopupWindow();
                translucent.setVisibility(View.GONE);

                break;
        }
    }

    /**
     * 设置透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window: 0.3f while the filter popup is open and
        // 1f after it is dismissed.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /** Builds the field map for the given page with the current star, sort and filters. */
    private void pageMap(String pageNumber) {
        // A fresh HashMap on each call, so fields from an earlier query never carry over; e.g.
        // with isStar true, ChoseSort 2 and select1 "a", it holds uid, artType "host", page, star
        // "1", pOrder "2" and type "a".
        map = new HashMap<>();
        map.put("uid", uid);
        map.put("artType", "host");
        map.put("page", pageNumber);

        if (isStar) {
            map.put("star", "1");
        } else {
            map.put("star", "0");
        }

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
    }

    @Subscribe
    public void onEventMainThread(EventBusNews event) {
        // This reload asks for page 1 with the current star, sort and filters, and its reply
        // replaces the list.
        switch (event.getTag()) {
            // Only this tag triggers a reload, sent at once with no dialog and no delay; any other
            // tag is ignored.
            case "我的":
                page = 1;
                upOrDown = 0;
                pageMap("1");
                initData(map);
                Log.d("test", "onEventMainThread: 歌手页刷新了");
                break;
            default:
                break;
        }
    }


    /**
     * 弹出筛选框
     */
    private void tab1OnClick() {
        // The popup is built once, with the option lists as they stand at the first click, and
        // later clicks reuse that same instance.
        if (popWindow == null) {
            popWindow = new FilterAllPopupwindow(getActivity(), getContext(), list1, list2, list3, list4, cityInfo);
            popWindow.showAsDropDown(getActivity().findViewById(R.id.tv_line));
            backgroundAlpha(0.3f);
        } else {
            if (!popWindow.isShowing()) {
                popWindow.showAsDropDown(getActivity().findViewById(R.id.tv_line));
                backgroundAlpha(0.3f);
            }
        }
        // Both listeners are set again on every click and replace the ones set earlier.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        popWindow.setDadaChage(new FilterAllPopupwindow.OndataChagetListener() {

            @Override
            public void DataChage(String type, String style, String price, String area, String priceLow, String priceHigh) {

                // All six values are copied even when empty, so a filter cleared in the popup is
                // also dropped by the next pageMap.
                select1 = type;
                select2 = style;
                select3 = price;
                select4 = area;
                HostFragment.this.priceLow = priceLow;
                HostFragment.this.priceHigh = priceHigh;
                selectArt();
                popWindow.dismiss();
            }
        });
    }

    private void showPopupwindow(final List<String> strings) {
        // The arrow turns from 0 to 180 degrees on opening; dismissing or choosing turns it from
        // 180 to 360, and fillAfter holds the final angle.
        showSingerBtnLeftAnim(sort_down);      //弹出sort后箭头朝下
        // The popup and its list view are created once and reused; a new adapter is built on each
        // opening and receives the current ChoseSort.
        if (popupwindow == null) {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.popupwindow_main_sort, null);

            //设置listview
            myListView = (MyListView) view.findViewById(R.id.popupwindow_gv);

            // The size given here is replaced by the height and width set below before the popup
            // is shown.
            popupwindow = new PopupWindow(view, 300, 350);
        }
        groupAdapter = new PopupWindowMainSortAdapter(getContext(), strings, ChoseSort);
        myListView.setAdapter(groupAdapter);

        popupwindow.setFocusable(true);
        popupwindow.setOutsideTouchable(true);
        // A background drawable together with setOutsideTouchable lets a touch outside the popup
        // close it, which in turn runs the dismiss listener.
        popupwindow.setBackgroundDrawable(new BitmapDrawable());
        popupwindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupwindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupwindow.showAsDropDown(ll_parent_sort);
        popupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                showSingerBtnRightAnim(sort_down);
            }
        });
        groupAdapter.setDadaChage(new PopupWindowMainSortAdapter.OndataChagetListener() {
            @Override
            public void DataChage(int i) {
                showSingerBtnRightAnim(sort_down);
                // The same index becomes pOrder in pageMap and picks the label, so it must stay
                // within the three options passed in.
                ChoseSort = i;
                tv_sort.setText(strings.get(ChoseSort));
                selectArt();
                popupwindow.dismiss();
            }
        });
    }

    /**
     * 查询符合条件的热门艺人
     */
    public void selectArt() {
        // Mode 3 sends the reply to the branch that replaces the list and switches the empty-state
        // view; the dialog shown here is closed by either callback of initData.
        upOrDown = 3;
        showDialog(getContext());
        // Filtered queries always ask for page 1, and the field page is reset to match.
        page = 1;
        pageMap("1");
        initData(map);
    }

    /**
     * sort箭头向下动画
     */
    private void showSingerBtnLeftAnim(View view) {
        // Rotates about the centre of the view (0.5 of its own width and height) over 400 ms.
        LeftRotate = new RotateAnimation(0, +180, Animation.RELATIVE_TO_SELF
                , 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        LeftRotate.setDuration(400);
        LeftRotate.setFillAfter(true);
        view.startAnimation(LeftRotate);

    }

    /**
     * sort箭头向上动画
     */
    private void showSingerBtnRightAnim(View view) {
        RightRotate = new RotateAnimation(180, +360, Animation.RELATIVE_TO_SELF
                , 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        RightRotate.setDuration(400);
        RightRotate.setFillAfter(true);
        view.startAnimation(RightRotate);

    }
}
