/*
 * Shows a paged, filterable list of singers fetched over HTTP and parsed with Gson. Pull refresh
 * and load more from XRefreshView build a parameter map and call loadSingers after a one-second
 * delay. Toolbar clicks open a FilterPopupWindow. The chosen labels come back as EventBus
 * MessageEvents, which turn them into style, price and gender codes and reload with loadMode 3.
 * loadSingers copies loadMode when it sends, and the reply then replaces the list (modes 0 and 3)
 * or appends to it (mode 1). Registration happens in onCreateView and unregistration in onDestroy.
 */
package fire.star.ui.singer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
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

import fire.star.adapter.SingerListAdapter;
import fire.star.com.R;
import fire.star.entity.EventBusNews;
import fire.star.entity.MessageEvent;
import fire.star.entity.singer.singerListResults;
import fire.star.ui.main.MainStarDetailActivity;
import fire.star.ui.main.search.SearchActivity;
import fire.star.util.NetworkUtil;
import fire.star.util.EventBusHelper;
import fire.star.util.HttpUtil;
import fire.star.view.FilterPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 歌手Fragment
 */
public class SingerFragment extends Fragment implements View.OnClickListener {

    /**
     * Tag shared by every Log call in this fragment.
     */
    private static final String TAG = "test";
    private View rootView;
    /**
     * Anchor view: showFilterPopup drops the popup down below this layout.
     */
    private LinearLayout contentLayout;//垂直布局根节点

    /**
     * allText resets all three filters; the other three text views show the chosen label of each
     * filter and are set back to their default captions on reset.
     */
    private TextView allText;
    private TextView typeText;
    private TextView styleText;
    private TextView priceText;
    //工具栏的四个按钮
    private LinearLayout searchLayout;
    private LinearLayout typeLayout;
    private LinearLayout styleLayout;
    private LinearLayout priceLayout;

    //类型、风格、价格的箭头
    private ImageView typeArrow;
    private ImageView styleArrow;
    private ImageView priceArrow;

    /**
     * Overlay made visible whenever a filter menu opens. Clicking it (R.id.translucent) closes the
     * menus, and it is also handed to FilterPopupWindow.
     */
    private LinearLayout maskLayout;

    //下拉菜单展开方向标识变量
    private boolean priceOpened;
    /**
     * Each toolbar click sets its own flag and clears the other two, and hideFilters clears all
     * three, so at most one arrow is left rotated up.
     */
    private boolean typeOpened;
    private boolean styleOpened;


    /**
     * Null until the first filter click creates it; onHiddenChanged sets it back to null, so the
     * next click builds a new popup.
     */
    public FilterPopupWindow filterPopup;


    /**
     * Filled only by mode-0 replies. Until the first pull-refresh reply arrives, they are empty
     * and the price and style popups get no items.
     */
    private List<singerListResults.ResultsBean.ScreeningPriceBean> priceOptions = new ArrayList<>();
    private List<singerListResults.ResultsBean.StyleBean> styleOptions = new ArrayList<>();

    /**
     * One list reused for every menu: it is cleared and refilled on each toolbar click, and that
     * same instance is passed to the popup.
     */
    private List<String> filterItems = new ArrayList<>();
    /**
     * Overwritten with a fresh animation on every rotateArrowUp or rotateArrowDown call.
     */
    private Animation expandAnimation;
    private Animation collapseAnimation;
    /**
     * Set to 1 on pull refresh and increased by one on each load more. Filter reloads send no page
     * key and leave it as it is.
     */
    private int page=1;
    private XRefreshView refreshView;
    private ListView listView;
    /**
     * Replaced by each refresh listener call. The delayed runnables read this field when they
     * fire, so they send whichever map was built last.
     */
    private Map params;
    private LinearLayout noDataLayout;
    /**
     * Codes sent as gender, style and price. The "all" button sets them to empty strings;
     * onEventMainThread sets them from the menu labels.
     */
    private String genderValue="";
    private String styleValue="";
    private String priceValue="";
    /**
     * List backing the adapter: replaced by mode 0 and 3 replies, extended by mode 1 replies, and
     * indexed by position on item click.
     */
    private List<singerListResults.ResultsBean.InfosBean> singerInfos;
    private SingerListAdapter adapter;
    /**
     * 0 means pull refresh, 1 means load more, 3 means a filter change or reset. It is read when
     * the request is sent, not when the reply arrives.
     */
    private int loadMode;
    /**
     * Static, so the time outlives this fragment instance; configRefreshView restores it into the
     * refresh view.
     */
    public static long lastRefreshTime;
    /**
     * Last parsed reply; it is overwritten on every successful request.
     */
    private singerListResults response;

    //创建视图
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //注册订阅者
        EventBusHelper.register(this);
        // Views are inflated and wired only on the first call; later calls return the same root
        // view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_singer, container, false);
            //找到控件
            findViews(rootView);
            // Must run after findViews, because refreshView is assigned there.
            configRefreshView();
            //设置刷新加载监听器
            initRefreshListeners();

        }
        return rootView;
    }

    /**
     * 初始化刷新监听器
     */
    private void initRefreshListeners() {
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            // Pull refresh: resets page to 1 and builds a mode-0 map with the current filter
            // codes. loadMode is set again inside the runnable, so if a load more or filter change
            // happened during the one-second delay, this request is still sent as mode 0.
            @Override
            public void a(boolean pullRefresh) {

                //下拉刷新
                page = 1;
                loadMode = 0;
                params = new HashMap();
                params.put("page", "1");
                params.put("style", styleValue);
                params.put("price", priceValue);
                params.put("gender", genderValue);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMode = 0;
                        loadSingers(params);
                        // Stores the time in the static field so a later instance can restore it.
                        lastRefreshTime = refreshView.getLastRefreshTime();
                    }
                }, 1000);
            }


            // Load more: for example, after page 1 this sends page "2" in mode 1, and the reply is
            // appended to singerInfos.
            @Override
            public void onLoadMore(boolean isSilence) {
                //上拉加载
                page = page + 1;
                params = new HashMap();
                params.put("page", String.valueOf(page));
                params.put("style", styleValue);
                params.put("price", priceValue);
                params.put("gender", genderValue);
                loadMode = 1;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMode = 1;
                        loadSingers(params);

                    }
                }, 1000);


                // Logs the page number that was just requested, together with the current list.
                Log.d(TAG, "onLoadMore: 第" + page + "页" + String.valueOf(singerInfos));
            }

            @Override
            public void onRelease(float moveY) {
                super.onRelease(moveY);
                // The toast text depends on the sign of moveY; a zero move falls into the else
                // branch.
                if (moveY > 0) {
                    showMessage("下拉");
                } else {
                    showMessage("上拉");
                }

            }

        });

        // This scroll listener only logs; it does not change any state.
        refreshView.setOnAbsListViewScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                LogUtils.i("onScrollStateChanged");
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                LogUtils.i("onScroll");
            }

        });
    }

    /**
     * fragment隐藏时回调，关闭正在显示的筛选弹窗
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Closes the open popup when the fragment is hidden and drops the reference. Arrow flags
        // are not touched here.
        if (filterPopup != null && filterPopup.isShowing()) {
            filterPopup.dismiss();
            filterPopup = null;
            maskLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView.
        EventBusHelper.unregister(this);
    }

    /**
     * 配置RefreshView
     */
    private void configRefreshView() {
        refreshView.setPullRefreshEnable(true);
        refreshView.setPullLoadEnable(true);
        // Restores the saved time before auto refresh is switched on.
        refreshView.restoreLastRefreshTime(lastRefreshTime);
        refreshView.setAutoRefresh(true);
    }

    private void findViews(View view) {

        // Overlay clicks are routed to onClick's R.id.translucent case.
        maskLayout = (LinearLayout) view.findViewById(R.id.translucent);
        maskLayout.setOnClickListener(this);
        allText = (TextView) view.findViewById(R.id.singer_all);
        allText.setOnClickListener(this);
        typeText = (TextView) view.findViewById(R.id.singer_type_tv);
        styleText = (TextView) view.findViewById(R.id.singer_style_tv);
        priceText = (TextView) view.findViewById(R.id.singer_price_tv);

        contentLayout = (LinearLayout) view.findViewById(R.id.singer_fragment_ll);
        noDataLayout = (LinearLayout) view.findViewById(R.id.noDataInfo);
        //菜单控件
        searchLayout = (LinearLayout) view.findViewById(R.id.singer_search);
        searchLayout.setOnClickListener(this);
        typeLayout = (LinearLayout) view.findViewById(R.id.singer_type);
        typeLayout.setOnClickListener(this);
        typeArrow = (ImageView) view.findViewById(R.id.type_down);
        styleLayout = (LinearLayout) view.findViewById(R.id.singer_style);
        styleLayout.setOnClickListener(this);
        styleArrow = (ImageView) view.findViewById(R.id.style_down);
        priceLayout = (LinearLayout) view.findViewById(R.id.singer_price);
        priceLayout.setOnClickListener(this);
        priceArrow = (ImageView) view.findViewById(R.id.price_down);

        listView = (ListView) view.findViewById(R.id.lv);
        refreshView = (XRefreshView) view.findViewById(R.id.custom_view);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //筛选弹窗显示时，点击只关闭弹窗
                if (filterPopup != null && filterPopup.isShowing()) {
                    filterPopup.dismiss();
                } else {
                    //根据网络状态弹出相应控件
                    if (NetworkUtil.isConnected(getContext())) {
                        // The position indexes singerInfos directly. That holds because every
                        // adapter is built from this same list. The singer's uid is passed as the
                        // "id" extra.
                        Intent intent = new Intent(getActivity(), MainStarDetailActivity.class);
                        intent.putExtra("id", singerInfos.get(position).getUid());
                        Log.d(TAG, "onItemClick: " + singerInfos.get(position).getUid());
                        startActivity(intent);
                    } else {
                        // With no connection, only a toast is shown and no activity starts.
                        Toast.makeText(getContext(), "网络好像断开了，请检查下网络吧！", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
    }

    /**
     * 绑定适配器
     */
    private void bindAdapter() {
        // A new adapter is built on every replace; appends instead notify the existing one.
        adapter = new SingerListAdapter(singerInfos, getActivity());
        listView.setAdapter(adapter);

    }


    /**
     * 加载歌手信息
     *
     * @param map //参数集合
     */
    private void loadSingers(Map map) {
        // Example: a load-more reply that arrives after a filter click has set loadMode to 3 still
        // appends, because it branches on this copy.
        final int mode = loadMode;
        // The map may be null: the reset button and EventBusNews send no filter keys at all.
        HttpUtil.request("http://203.0.113.10:88/Index/new_index", map, new HttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();

                // The whole reply is parsed into the response field before the branch on mode.
                response = gson.fromJson(result, singerListResults.class);
                Log.d(TAG, "singer onSuccess: " + mode);
                // Mode 0 replaces the filter options and the list, rebinds the adapter and ends
                // the pull-refresh indicator.
                if (mode == 0) {
                    priceOptions = response.getResults().getScreening_price();
                    styleOptions = response.getResults().getStyle();
                    singerInfos = response.getResults().getInfos();
                    bindAdapter();
                    refreshView.stopRefresh();
                } else if (mode == 1) {
                    List<singerListResults.ResultsBean.InfosBean> infos = response.getResults().getInfos();
                    // A null list means no earlier reply has been bound, so a fresh adapter is
                    // needed. Otherwise, for example, page 2's items are added after page 1's and
                    // the existing adapter is notified.
                    if (singerInfos == null) {
                        singerInfos = infos;
                        bindAdapter();
                    } else {
                        singerInfos.addAll(infos);
                        adapter.notifyDataSetChanged();
                    }
                    refreshView.stopLoadMore();
                } else {
                    // Mode 3, and any mode other than 0 or 1, replaces the list without stopping
                    // the refresh or load-more indicators.
                    Log.d(TAG, "onSuccess: 返回的个数" + response.getResults().getInfos().size());
                    // An empty result swaps the list for noDataLayout; any result with items shows
                    // the list again.
                    if (response.getResults().getInfos().size() == 0) {
                        noDataLayout.setVisibility(View.VISIBLE);
                        refreshView.setVisibility(View.GONE);
                    } else {
                        noDataLayout.setVisibility(View.GONE);
                        refreshView.setVisibility(View.VISIBLE);
                    }
                    singerInfos = response.getResults().getInfos();
                    bindAdapter();
                }
            }

            @Override
            public void onFailure(String result, Exception e) {
                // On failure only the pull-refresh indicator is stopped, whatever the mode was.
                refreshView.stopRefresh();
                Toast.makeText(getContext(), "网络出小岔了！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 显示提示消息
     *
     * @param msg //提示消息
     */
    public void showMessage(String msg) {
        // Uses the hosting activity as the toast context.
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }


    /**
     * 监听不同的菜单被点击事件
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {

        // The three filter cases follow the same pattern. Each flips its arrow up, clears the
        // other two flags, shows a transparent overlay and fills filterItems, then opens the popup
        // or, if one is showing, closes it.
        switch (v.getId()) {
            // Price menu items are the names from the last mode-0 reply's screening_price list.
            case R.id.singer_price:
                rotateArrowUp(priceArrow);
                priceOpened = true;
                if (typeOpened) {
                    rotateArrowDown(typeArrow);
                    typeOpened = false;
                }
                if (styleOpened) {
                    rotateArrowDown(styleArrow);
                    styleOpened = false;
                }
                maskLayout.setBackgroundColor(Color.TRANSPARENT);
                maskLayout.setVisibility(View.VISIBLE);
                Log.d(TAG, "singer_price: " + maskLayout.getVisibility());
                filterItems.clear();

                for (singerListResults.ResultsBean.ScreeningPriceBean option : priceOptions) {
                    filterItems.add(option.getName());
                }
                // A second tap while the popup is showing dismisses it and turns this arrow back
                // down, so the arrow goes up and then down again.
                if (filterPopup != null && filterPopup.isShowing()) {
                    if (filterPopup.isShowing()) {
                        //关闭PopupWindow
                        filterPopup.dismiss();
                        //向下展开
                        rotateArrowDown(priceArrow);
                    }
                    // The existing popup instance is kept and given the new items and flag; it is
                    // not shown again here.
                    filterPopup.updateItems(filterItems, "价格");
                } else {
                    //显示筛选弹窗
                    showFilterPopup(filterItems, "价格");

                }

                break;
            // Type menu labels are fixed. onEventMainThread maps them to gender codes -1, 0, 1 and
            // 2.
            case R.id.singer_type:
                rotateArrowUp(typeArrow);
                typeOpened = true;
                if (priceOpened) {
                    rotateArrowDown(priceArrow);
                    priceOpened = false;
                }
                if (styleOpened) {
                    rotateArrowDown(styleArrow);
                    styleOpened = false;
                }
                Log.d(TAG, "singer_type 没设置之前: " + maskLayout.getVisibility());
                maskLayout.setBackgroundColor(Color.TRANSPARENT);
                maskLayout.setVisibility(View.VISIBLE);
                Log.d(TAG, "singer_type: " + maskLayout.getVisibility());
                filterItems.clear();
                filterItems.add("全部类型");
                filterItems.add("女歌手");
                filterItems.add("男歌手");
                filterItems.add("组合");
                if (filterPopup != null && filterPopup.isShowing()) {
                    if (filterPopup.isShowing()) {
                        //关闭PopupWindow
                        filterPopup.dismiss();
                        //向下展开
                        rotateArrowDown(typeArrow);
                    }

                    filterPopup.updateItems(filterItems, "类型");
                } else {
                    //显示筛选弹窗
                    showFilterPopup(filterItems, "类型");

                }

                break;
            // Style menu items are the names from the last mode-0 reply's style list.
            case R.id.singer_style:
                rotateArrowUp(styleArrow);
                styleOpened = true;
                if (priceOpened) {
                    rotateArrowDown(priceArrow);
                    priceOpened = false;
                }
                if (typeOpened) {
                    rotateArrowDown(typeArrow);
                    typeOpened = false;
                }
                maskLayout.setBackgroundColor(Color.TRANSPARENT);
                maskLayout.setVisibility(View.VISIBLE);
                Log.d(TAG, "singer_style: " + maskLayout.getVisibility());
                filterItems.clear();
                for (singerListResults.ResultsBean.StyleBean option : styleOptions) {
                    filterItems.add(option.getName());
                }
                if (filterPopup != null && filterPopup.isShowing()) {
                    if (filterPopup.isShowing()) {
                        //关闭PopupWindow
                        filterPopup.dismiss();
                        //向下展开
                        rotateArrowDown(styleArrow);
                    }

                    filterPopup.updateItems(filterItems, "风格");
                } else {
                    //显示筛选弹窗
                    showFilterPopup(filterItems, "风格");
                }

                break;
            // Closes any open menu and the overlay before starting the search screen.
            case R.id.singer_search:
                hideFilters();
                maskLayout.setVisibility(View.GONE);
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
                break;
            // Clears all three codes to empty strings and reloads the whole list with a null map
            // in mode 3. It then restores the default captions.
            case R.id.singer_all:
                hideFilters();
                loadMode = 3;
                genderValue = "";
                styleValue = "";
                priceValue = "";
                loadSingers(null);
                typeText.setText("类型");
                styleText.setText("风格");
                priceText.setText("费用");
                maskLayout.setVisibility(View.GONE);
                break;
            // Tapping the overlay closes any open menu without reloading.
            case R.id.translucent:
                hideFilters();
                maskLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 隐藏筛选菜单
     */
    private void hideFilters() {
        // Dismisses the popup if it is showing, then turns down only the arrows whose flags are
        // set, and clears those flags.
        if (filterPopup != null && filterPopup.isShowing()) {
            filterPopup.dismiss();
        }
        if (typeOpened) {

            rotateArrowDown(typeArrow);
            typeOpened = false;
        }
        if (styleOpened) {
            rotateArrowDown(styleArrow);
            styleOpened = false;
        }
        if (priceOpened) {
            rotateArrowDown(priceArrow);
            priceOpened = false;
        }
    }

    /**
     * Rotates 0 to 180 degrees about the view's centre over 400 ms. fillAfter keeps the arrow
     * flipped once the animation ends.
     */
    private void rotateArrowUp(View v) {
        expandAnimation = new RotateAnimation(0f, 180f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        expandAnimation.setDuration(400);
        expandAnimation.setFillAfter(true);
        v.startAnimation(expandAnimation);
    }

    /**
     * Rotates 180 to 360 degrees, so the arrow ends in its original orientation rather than
     * spinning back through 0.
     */
    private void rotateArrowDown(View v) {
        collapseAnimation = new RotateAnimation(180f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        collapseAnimation.setDuration(400);
        collapseAnimation.setFillAfter(true);
        v.startAnimation(collapseAnimation);
    }


    /**
     * 显示PopupWindow
     */
    private void showFilterPopup(List<String> optionList, String flag) {

        // The popup receives the overlay and the current style, price and gender codes along with
        // the items and the menu flag.
        filterPopup = new FilterPopupWindow(getActivity(),
                optionList,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                flag, maskLayout, styleValue, priceValue, genderValue);

        //点击空白区域不关闭popupwindow
        filterPopup.setFocusable(false);
        // With focus and outside touch off, taps outside the popup reach the fragment's views, so
        // the overlay click or a toolbar click closes it.
        filterPopup.setOutsideTouchable(false);
        // A semi-transparent black drawable is used as the popup background.
        filterPopup.setBackgroundDrawable(new ColorDrawable(0xb0000000));

        //设置好参数之后再show
        filterPopup.showAsDropDown(contentLayout);


        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                filterPopup.dismiss();
            }
        });


    }


    //设置添加屏幕的背景透明度
    public void setWindowAlpha(float bgAlpha) {
        // Changes the alpha of the hosting activity's whole window; getActivity() must not be null
        // when this is called.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }


    /**
     * 在主线程中接收到观察者对象传递给订阅者的消息
     * 在订阅者中处理业务逻辑
     */
    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        // Handles results from the filter popup. type names the menu and the message is the chosen
        // label.
        Log.d(TAG, "onEventMainThread: 接收到的消息->" + event.getMessage() + "接收到的type->" + event.getType());
        String type = event.getType();//保留之前菜单标识
        String numberString = event.getMessage();
        // A real choice updates that menu's caption; "恢复默认" skips this step. "需要刷新" only notifies
        // the adapter, but it still falls through to the reload below.
        if (type != null) {
            if (type.equals("类型") && !event.getMessage().equals("恢复默认")) {
                typeText.setText(event.getMessage());
            } else if (type.equals("风格") && !event.getMessage().equals("恢复默认")) {
                styleText.setText(event.getMessage());
            } else if (type.equals("价格") && !event.getMessage().equals("恢复默认")) {
                priceText.setText(event.getMessage());
            } else if (numberString.equals("需要刷新")) {
                //点击了预订时，刷新界面
                adapter.notifyDataSetChanged();
            }
        }
        // Maps a label to its server code. For example, "摇滚" sets style "3" and "5-10万" sets price
        // "2". "全部" sets price "0". Labels with no case leave all codes unchanged.
        switch (numberString) {
            //风格
            case "流行":
                styleValue = "1";
                break;
            case "摇滚":
                styleValue = "3";
                break;
            case "R&B":
                styleValue = "2";
                break;
            case "古典":
                styleValue = "4";
                break;
            case "舞曲":
                styleValue = "5";
                break;
            case "民谣":
                styleValue = "6";
                break;
            case "中国风":
                styleValue = "7";
                break;
            case "全部":
                priceValue = "0";
                break;

            //价格
            case "5-10万":
                priceValue = "2";
                break;
            case "10-20万":
                priceValue = "3";
                break;
            case "20-50万":
                priceValue = "4";
                break;
            case "50-100万":
                priceValue = "5";
                break;
            case "100万以上":
                priceValue = "6";
                break;
            case "5万以下":
                priceValue = "1";
                break;

            //类型
            case "全部类型":
                genderValue = "-1";
                break;
            case "女歌手":
                genderValue = "0";
                break;
            case "男歌手":
                genderValue = "1";
                break;
            case "组合":
                genderValue = "2";
                break;

            // Resets only the menu named by type: gender and style go back to "-1" and price to
            // "0", and the default caption is restored.
            case "恢复默认":

                hideFilters();
                if (type.equals("类型")) {
                    typeText.setText("类型");
                    genderValue = "-1";
                } else if (type.equals("风格")) {
                    styleText.setText("风格");
                    styleValue = "-1";
                } else if (type.equals("价格")) {
                    priceText.setText("费用");
                    priceValue = "0";
                }
                break;
        }

        // This local map shadows the params field and carries no page key. Mode 3 then replaces
        // the whole list with the reply.
        Map params = new HashMap();
        params.put("style", styleValue);
        params.put("price", priceValue);
        params.put("gender", genderValue);
        Log.d(TAG, "onEventMainThread: " + params.toString());
        loadMode = 3;
        loadSingers(params);

    }

    @Subscribe
    public void onEventMainThread(EventBusNews news) {
        // Only the tag "我的" triggers a reload; other tags are ignored. The null map sends none of
        // the current filter codes, although the fields keep their values.
        switch (news.getTag()) {
            case "我的":
                // loadMode 3 makes this reply replace the whole list.
                loadMode = 3;
                loadSingers(null);
                Log.d(TAG, "onEventMainThread: 歌手页刷新了");
                break;
            default:
                break;
        }
    }


}
