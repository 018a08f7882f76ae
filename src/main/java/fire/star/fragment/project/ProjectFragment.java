/*
 * Shows a paged project list from the server that the user can narrow with four dropdown filters:
 * type, city, way and price. The filter choices come from a config request made once, when the
 * view is first built. Pull-to-refresh and load-more build a request map from the current filter
 * values and send it through initData after a one-second delay. The shared upOrDown flag tells the
 * reply handler whether to replace the list (0 or 2) or append to it (1). A header tap fills _list
 * from the config, turns its arrow up and shows a shared PopupWindow; picking or clearing a value
 * there goes through initMap, which reloads page 1 at once.
 */
package fire.star.fragment.project;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import fire.star.adapter.PopupWindowProjectAdapter;
import fire.star.adapter.ProjectListAdapter;
import fire.star.com.R;
import fire.star.entity.EventBusNews;
import fire.star.entity.project.ProjectAttendInfo;
import fire.star.entity.project.ProjectPeiZhiInfo;
import fire.star.fragment.BaseFragment;
import fire.star.ui.main.search.SearchActivity;
import fire.star.ui.project.ProjectDetailActivity;
import fire.star.util.EventBusUtils;
import fire.star.util.OkhttpUtils;
import fire.star.util.StatusBarCompat;
import fire.star.view.MyGridView;
import fire.star.view.NewToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.Subscribe;

public class ProjectFragment extends BaseFragment {

    @BindView(R.id.ll_project_type)
    LinearLayout llProjectType;
    @BindView(R.id.ll_project_area)
    LinearLayout llProjectArea;
    @BindView(R.id.ll_project_price)
    LinearLayout llProjectPrice;
    @BindView(R.id.ll_project_style)
    LinearLayout llProjectStyle;
    @BindView(R.id.project_lv)
    ListView projectLv;
    @BindView(R.id.custom_view)
    XRefreshView refreshView;
    /**
     * Page number sent as "page". Refresh and filter changes reset it to 1, load more raises it,
     * and a failed load more lowers it again.
     */
    private int page = 1;
    @BindView(R.id.area_down)
    ImageView areaDown;
    @BindView(R.id.style_down)
    ImageView styleDown;
    @BindView(R.id.price_down)
    ImageView priceDown;
    @BindView(R.id.type_down)
    ImageView typeDown;
    @BindView(R.id.translucent)
    LinearLayout translucent;
    /**
     * Holds the last animation created by showSingerBtnRightAnim; each call replaces it.
     */
    private Animation RightRotate;
    /**
     * Holds the last animation created by showSingerBtnLeftAnim; each call replaces it.
     */
    private Animation LeftRotate;
    private View view;
    /**
     * Created lazily by showPopupwindow and reused by all four filters. onHiddenChanged sets it
     * back to null, so the next open inflates a fresh one.
     */
    public PopupWindow popupwindow;
    private ProjectListAdapter adapter;
    private ProjectAttendInfo results;
    /**
     * Labels of the popup currently open. Item clicks read the chosen text from it by grid
     * position, so its order must match the grid's list; the same object is passed to the adapter.
     */
    private List<String> _list = new ArrayList<>();
    private PopupWindowProjectAdapter groupAdapter;
    /**
     * True while the popup is open. List item taps check it so that the first tap only closes the
     * popup instead of opening a project.
     */
    private boolean isShowing = false;
    private MyGridView popupwindow_gv;
    private TextView defult;
    /**
     * Selected grid position for each filter, with -1 for none. All four are passed to
     * PopupWindowProjectAdapter on every show.
     */
    private int priceStyle = -1;
    private int areaStyle = -1;
    private int typeStyle = -1;
    private int styleStyle = -1;

    /**
     * Filter values sent to the server, where "" means no filter. priceValue holds a 1-based
     * position; the other three hold the chosen label text.
     */
    private String typeValue = "";
    private String styleValue = "";
    private String areaValue = "";
    private String priceValue = "";
    /**
     * Backing list for the project adapter. Replace modes assign a new list; load more appends to
     * this one in place.
     */
    private List<ProjectAttendInfo.ResultsBean> infoResults;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_style)
    TextView tvStyle;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.project_fragment_ll)
    LinearLayout projectFragment;
    @BindView(R.id.noDataInfo)
    LinearLayout noDataInfo;
    @BindView(R.id.master_search_et)
    TextView masterSearchEt;
    @BindView(R.id.ll_project_all)
    LinearLayout llProjectAll;
    /**
     * Raw request parameter map. Refresh, load more and the event handler replace it; initMap
     * overwrites its entries.
     */
    private Map map;
    /**
     * Each rotate flag is true while that filter's arrow is turned 180 degrees. Whoever turns the
     * arrow back clears the flag, so a later close does not rotate it a second time.
     */
    private boolean rotateArea;
    private boolean rotatePrice;
    private boolean rotateStyle;
    private boolean rotateType;
    Unbinder unbinder;
    private ProjectPeiZhiInfo.ResultsBean peiZhiInfo;
    /**
     * Static, so it outlives this fragment instance; settingRefresh restores it into the refresh
     * view.
     */
    public static long lastRefreshTime;
    /**
     * Reply mode for initData: 0 replaces the list after refresh, 1 appends after load more, 2
     * replaces after a filter change and also toggles the empty-state layout.
     */
    private int upOrDown;
    /**
     * Inflated view kept across onCreateView calls, so scroll state and data survive the view
     * being detached.
     */
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once and reused. Event registration, the config request and the
        // refresh setup therefore happen only on the first call; later calls rebind the kept view.
        if (null == rootView) {
            StatusBarCompat.translucentStatusBar(getActivity());
            rootView = inflater.inflate(R.layout.fragment_project, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            // Registered here on first creation only; the matching unregister is in onDestroy, not
            // onDestroyView, because the view outlives onDestroyView.
            EventBusUtils.register(this);
            // create our manager instance after the content view is set
            SystemBarTintManager tintManager = new SystemBarTintManager(getActivity());
            // enable status bar tint
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.umeng_black);//通知栏所需颜色
            // Starts the config request early. Until its reply arrives peiZhiInfo is null, and the
            // four filter headers ignore taps.
            initSearch();
            settingRefresh();
            // Installs the refresh and load listeners. Auto refresh was switched on in
            // settingRefresh, and onRefresh is what builds the first request.
            Refresh();
        } else {
            // onDestroyView unbinds the views, so the kept view must be bound again on each later
            // creation.
            unbinder = ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    private void settingRefresh() {
        //设置是否可以下拉刷新
        refreshView.setPullRefreshEnable(true);
        //设置是否可以上拉加载
        refreshView.setPullLoadEnable(true);
        refreshView.setMoveForHorizontal(true);
        // 设置上次刷新的时间
        refreshView.restoreLastRefreshTime(lastRefreshTime);
        // Together with the listener added in Refresh, this makes the first list load come from
        // onRefresh.
        refreshView.setAutoRefresh(true);
    }

    private void Refresh() {
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always asks for page 1 with the current filters, and upOrDown 0 makes
                // the reply replace the list.
                page = 1;//刷新到第一条
                upOrDown = 0;
                map = new LinkedHashMap();
                map.put("uid", uid);
                map.put("category", typeValue);
                map.put("city", areaValue);
                map.put("way", styleValue);
                map.put("price", priceValue);
                map.put("page", "1");
                // The run method reads the map field only when it fires one second later. If
                // another call replaces map in between, the newer map is the one sent.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initData(map);
                        // Saves the refresh view's time into the static field, so a recreated
                        // fragment shows it.
                        lastRefreshTime = refreshView.getLastRefreshTime();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page is raised before sending, and initData's failure path lowers it.
                // Example: on page 3, load more sends "4"; if that fails, page returns to 3.
                page = ++page;
                map = new LinkedHashMap();
                map.put("uid", uid);
                map.put("category", typeValue);
                map.put("city", areaValue);
                map.put("way", styleValue);
                map.put("price", priceValue);
                map.put("page", page + "");
                // Set before the delayed post, so the reply is appended to infoResults rather than
                // replacing it.
                upOrDown = 1;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initData(map);
                    }
                }, 1000);
            }

            @Override
            public void onRelease(float direction) {
            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }
        });
    }

    private void initSearch() {
        // Runs once per kept view. A failure is ignored and leaves peiZhiInfo null, which keeps
        // the filter headers inert.
        OkhttpUtils.getInstance().doGet1("http://api.example/Project_dock/get_config", new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                // The results object supplies the category, search_home, search_price and support
                // lists that the four header taps copy into _list.
                ProjectPeiZhiInfo configInfo = new Gson().fromJson(result, ProjectPeiZhiInfo.class);
                peiZhiInfo = configInfo.getResults();
            }
        });
    }

    private void initData(Map map) {
        // Sends the given parameter map. The reply is routed by the current value of upOrDown, not
        // by the map that was sent.
        OkhttpUtils.getInstance().doPost("http://api.example/ShareBuy/lists", map, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                // Only load more rolls back the page and stops the footer; the header refresh is
                // stopped on every failure.
                if (upOrDown == 1) {
                    page--;
                    refreshView.stopLoadMore();
                }
                refreshView.stopRefresh();
                NewToast.makeText(getContext(), "网络出小岔了！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("test----------------", "singer onSuccess: " + upOrDown + result);
                Gson gson = new Gson();
                results = gson.fromJson(result, ProjectAttendInfo.class);
                // Refresh mode: a new adapter over the fresh list, then the pull header is closed.
                if (upOrDown == 0) {
                    infoResults = results.getResults();
                    setAdapter();
                    refreshView.stopRefresh();
                } else if (upOrDown == 1) {
                    // Load-more mode appends to the existing infoResults and notifies the adapter
                    // built by setAdapter. Both must already exist from an earlier replace.
                    List<ProjectAttendInfo.ResultsBean> results1 = results.getResults();
                    infoResults.addAll(results1);
                    adapter.notifyDataSetChanged();
                    refreshView.stopLoadMore();
                } else {
                    // Only filter-change mode switches between the empty-state layout and the
                    // refresh view. The other two modes leave visibility as it is.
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
     * Builds a new ProjectListAdapter over infoResults on every replace, and re-attaches the item
     * click listener.
     */
    private void setAdapter() {
        adapter = new ProjectListAdapter(infoResults, getActivity());
        projectLv.setAdapter(adapter);
        projectLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // While a filter popup is open, a list tap only closes it. Otherwise the tap opens
                // the detail screen for the project at that position.
                if (isShowing) {
                    popupwindow.dismiss();
                    isShowing = false;
                } else {
                    Intent intent = new Intent(getContext(), ProjectDetailActivity.class);
                    Bundle bundle = new Bundle();
                    String projectid = infoResults.get(position).getProject_id();
                    bundle.putString("project_id", projectid);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings; onCreateView binds the kept view again when the fragment returns.
        unbinder.unbind();
    }

    @OnClick({R.id.iv_project_search,R.id.ll_project_all, R.id.ll_project_type, R.id.ll_project_area, R.id.ll_project_price, R.id.ll_project_style, R.id.translucent})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_project_search:
                // Closes any popup and turns back raised arrows before leaving for search.
                // destroyPopupWindow does not touch the overlay, so it is hidden here.
                destroyPopupWindow();
                translucent.setVisibility(View.GONE);
                startActivity(new Intent(getActivity(),SearchActivity.class));
                break;
            case R.id.ll_project_all:
                // "All" clears every filter value and selected position, reloads page 1 unfiltered
                // through initMap, and restores the four default header labels.
                typeValue = "";
                areaValue = "";
                styleValue = "";
                priceValue = "";
                priceStyle = -1;
                areaStyle = -1;
                typeStyle = -1;
                styleStyle = -1;
                initMap();
                tvType.setText("类型");
                tvPrice.setText("费用");
                tvStyle.setText("方式");
                tvArea.setText("城市");
                translucent.setVisibility(View.GONE);
                break;
            case R.id.ll_project_type:
                // Filter headers do nothing until the config reply has set peiZhiInfo.
                if (peiZhiInfo != null) {
                    translucent.setVisibility(View.VISIBLE);
                    // _list is refilled with this filter's choices; the same list object is handed
                    // to the popup adapter.
                    _list.clear();
                    for (int i = 0; i < peiZhiInfo.getCategory().size(); i++) {
                        _list.add(peiZhiInfo.getCategory().get(i));
                    }
                    // Turns this header's arrow up, then turns back the first other raised arrow
                    // found in the else-if chain.
                    showSingerBtnLeftAnim(typeDown);
                    rotateType = true;
                    if (rotatePrice) {
                        showSingerBtnRightAnim(priceDown);
                        rotatePrice = false;
                    } else if (rotateStyle) {
                        showSingerBtnRightAnim(styleDown);
                        rotateStyle = false;
                    } else if (rotateArea) {
                        showSingerBtnRightAnim(areaDown);
                        rotateArea = false;
                    }
                    // An already open popup is left as it is; only a closed one is shown. The tag
                    // string passed in is what the popup's handlers compare to decide which filter
                    // to set.
                    if (popupwindow != null && popupwindow.isShowing()) {

                    } else {
                        showPopupwindow(_list,"类型");
                        isShowing = true;
                    }
                }
                break;
            case R.id.ll_project_area:
                if (peiZhiInfo != null) {
                    translucent.setVisibility(View.VISIBLE);
                    _list.clear();
                    // The city filter lists the type field of each search_home entry, under the
                    // tag "地点".
                    for (int i = 0; i < peiZhiInfo.getSearch_home().size(); i++) {
                        _list.add(peiZhiInfo.getSearch_home().get(i).getType());
                    }
                    showSingerBtnLeftAnim(areaDown);
                    rotateArea = true;
                    if (rotatePrice) {
                        showSingerBtnRightAnim(priceDown);
                        rotatePrice = false;
                    } else if (rotateType) {
                        showSingerBtnRightAnim(typeDown);
                        rotateType = false;
                    } else if (rotateStyle) {
                        showSingerBtnRightAnim(styleDown);
                        rotateStyle = false;
                    }
                    if (popupwindow != null && popupwindow.isShowing()) {

                    } else {
                        showPopupwindow(_list,"地点");
                        isShowing = true;
                    }
                }
                break;
            case R.id.ll_project_price:
                if (peiZhiInfo != null) {
                    translucent.setVisibility(View.VISIBLE);
                    _list.clear();
                    // The price filter lists the type field of each search_price entry. Its
                    // selection is sent as a position, not as this text.
                    for (int i = 0; i < peiZhiInfo.getSearch_price().size(); i++) {
                        _list.add(peiZhiInfo.getSearch_price().get(i).getType());
                    }
                    showSingerBtnLeftAnim(priceDown);
                    rotatePrice = true;
                    if (rotateArea) {
                        showSingerBtnRightAnim(areaDown);
                        rotateArea = false;
                    } else if (rotateStyle) {
                        showSingerBtnRightAnim(styleDown);
                        rotateStyle = false;
                    } else if (rotateType) {
                        showSingerBtnRightAnim(typeDown);
                        rotateType = false;
                    }
                    if (popupwindow != null && popupwindow.isShowing()) {

                    } else {
                        showPopupwindow(_list,"价格");
                        isShowing = true;
                    }
                }
                break;
            case R.id.ll_project_style:
                if (peiZhiInfo != null) {
                    translucent.setVisibility(View.VISIBLE);
                    _list.clear();
                    // The way filter lists the support strings under the tag "风格"; the choice is
                    // sent as the "way" parameter.
                    for (int i = 0; i < peiZhiInfo.getSupport().size(); i++) {
                        _list.add(peiZhiInfo.getSupport().get(i));
                    }
                    showSingerBtnLeftAnim(styleDown);
                    rotateStyle = true;
                    if (rotatePrice) {
                        showSingerBtnRightAnim(priceDown);
                        rotatePrice = false;
                    } else if (rotateType) {
                        showSingerBtnRightAnim(typeDown);
                        rotateType = false;
                    } else if (rotateArea) {
                        showSingerBtnRightAnim(areaDown);
                        rotateArea = false;
                    }
                    if (popupwindow != null && popupwindow.isShowing()) {

                    } else {
                        showPopupwindow(_list,"风格");
                        isShowing = true;
                    }
                }
                break;
            case R.id.translucent:
                // A tap on the dim overlay closes the popup, turns back any raised arrow and hides
                // the overlay.
                destroyPopupWindow();
                translucent.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void showSingerBtnLeftAnim(View btn) {
        // Turns the arrow from 0 to 180 degrees around its centre over 400 ms. setFillAfter keeps
        // it flipped once the animation ends.
        LeftRotate = new RotateAnimation(0, +180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);//从0旋转到180度
        LeftRotate.setDuration(400);
        LeftRotate.setFillAfter(true);
        btn.startAnimation(LeftRotate);
    }

    private void showSingerBtnRightAnim(View btn) {
        // Turns the arrow from 180 to 360 degrees, so it ends in its original orientation.
        RightRotate = new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);//顺时针旋转180度为180到360
        RightRotate.setDuration(400);
        RightRotate.setFillAfter(true);
        btn.startAnimation(RightRotate);
    }

    /**
     * The view, grid and popup are built only on the first call. The initial 300 by 350 size is
     * replaced below by full width and wrap-content height on every show.
     */
    private void showPopupwindow(List<String> list, final String type) {
        if (popupwindow == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.popupwindow_drop_down, null);
            popupwindow_gv = (MyGridView) view.findViewById(R.id.popupwindow_gv);
            defult = (TextView) view.findViewById(R.id.popupwindow_default);
            // 需要指定宽度和高度
            popupwindow = new PopupWindow(view, 300, 350);
        }
        // Each show gets a new adapter with this list, the tag and all four selected positions.
        groupAdapter = new PopupWindowProjectAdapter(getContext(), list,type, priceStyle, areaStyle, typeStyle, styleStyle);
        popupwindow_gv.setAdapter(groupAdapter);
        // 控制键盘是否可以获得焦点
        popupwindow.setFocusable(true);
        // 设置popupwindow外部可点击
        popupwindow.setOutsideTouchable(true);
        // 设置背景，使点击外部可关闭popupwindow
        popupwindow.setBackgroundDrawable(new BitmapDrawable());

        // 设置popupwindow的布局的高度为包裹着
        popupwindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置popupwindow的宽度为充满全屏
        popupwindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置popupwindow的位置（依赖于某个控件）
        popupwindow.showAsDropDown(projectFragment);

        // The listeners are reattached on every show, so they capture this call's tag.
        popupwindow_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (type.equals("价格")) {
                    // Price sends the 1-based position rather than the label. Example: tapping the
                    // third choice sends "3" and shows the third label in the header.
                    priceValue = "" + (position + 1);
                    priceStyle = position;
                    tvPrice.setText(_list.get(position));
                    showSingerBtnRightAnim(priceDown);
                    rotatePrice = false;
                }
                if (type.equals("地点")) {
                    // City, way and type send the chosen label text itself.
                    areaValue = _list.get(position);
                    areaStyle = position;
                    tvArea.setText(_list.get(position));
                    showSingerBtnRightAnim(areaDown);
                    rotateArea = false;
                }
                if (type.equals("风格")) {
                    styleValue = _list.get(position);
                    styleStyle = position;
                    tvStyle.setText(_list.get(position));
                    showSingerBtnRightAnim(styleDown);
                    rotateStyle = false;
                }
                if (type.equals("类型")) {
                    typeValue = _list.get(position);
                    typeStyle = position;
                    tvType.setText(_list.get(position));
                    showSingerBtnRightAnim(typeDown);
                    rotateType = false;
                }
                // Reloads page 1 with the new filter at once, with no delay, then hides the
                // overlay and closes the popup.
                initMap();
                translucent.setVisibility(View.GONE);
                popupwindow.dismiss();
                isShowing = false;
            }
        });
        // The default entry clears only the filter that matches this popup's tag, restores that
        // header's label, reloads through initMap and turns back raised arrows.
        defult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupwindow.dismiss();
                isShowing = false;
                if (type.equals("价格")) {
                    priceStyle = -1;
                    tvPrice.setText("费用");
                    priceValue = "";
                } else if (type.equals("地点")) {
                    areaValue = "";
                    tvArea.setText("城市");
                    areaStyle = -1;
                } else if (type.equals("类型")) {
                    typeValue = "";
                    tvType.setText("类型");
                    typeStyle = -1;
                } else if (type.equals("风格")) {
                    styleValue = "";
                    tvStyle.setText("方式");
                    styleStyle = -1;
                }
                initMap();
                if (rotatePrice) {
                    showSingerBtnRightAnim(priceDown);
                    rotatePrice = false;
                }
                if (rotateArea) {
                    showSingerBtnRightAnim(areaDown);
                    rotateArea = false;
                }
                if (rotateStyle) {
                    showSingerBtnRightAnim(styleDown);
                    rotateStyle = false;
                }
                if (rotateType) {
                    showSingerBtnRightAnim(typeDown);
                    rotateType = false;
                }
                translucent.setVisibility(View.GONE);
            }
        });
        // Also handles closes started by an outside touch, which the focusable, outside-touchable
        // setup allows. It turns back any raised arrow and hides the overlay.
        popupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (rotateArea) {
                    showSingerBtnRightAnim(areaDown);
                    rotateArea = false;
                }
                if (rotatePrice) {
                    showSingerBtnRightAnim(priceDown);
                    rotatePrice = false;
                }
                if (rotateStyle) {
                    showSingerBtnRightAnim(styleDown);
                    rotateStyle = false;
                }
                if (rotateType) {
                    showSingerBtnRightAnim(typeDown);
                    rotateType = false;
                }
                translucent.setVisibility(View.GONE);
                isShowing = false;
                popupwindow.dismiss();
            }
        });
    }

    /**
     * Switches to filter-change mode and page 1, writes the current filters into the existing map
     * and sends it immediately. It relies on map having been created by a refresh, a load more or
     * the event handler.
     */
    public void initMap() {
        upOrDown = 2;
        page = 1;
        map.put("uid", uid);
        map.put("category", typeValue);
        map.put("city", areaValue);
        map.put("way", styleValue);
        map.put("price", priceValue);
        map.put("page", "1");
        Log.e("0000000000000", "category:" + typeValue + "----city:" + areaValue + "---way:" + styleValue + "---price:" + priceValue);
        initData(map);
    }

    /**
     * onHiddenChanged(boolean hidden)当Fragment显示或隐藏（即调用了hide()和show()方法）时，
     * 用onHiddenChanged(boolean hidden)来判断可获得相应状态，参数为false时是显示，true时为隐藏；
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Whenever the fragment is hidden or shown, an open popup is closed and dropped, and
        // showPopupwindow will inflate a new one.
        super.onHiddenChanged(hidden);
        if (popupwindow != null && popupwindow.isShowing()) {
            popupwindow.dismiss();
            popupwindow = null;
            translucent.setVisibility(View.GONE);
        }
    }

    @Override
    protected void destroyPopupWindow() {
        if (popupwindow != null && popupwindow.isShowing()) {
            popupwindow.dismiss();
        }
        if (rotateType) {
            showSingerBtnRightAnim(typeDown);
            rotateType = false;
        }
        if (rotateStyle) {
            showSingerBtnRightAnim(styleDown);
            rotateStyle = false;
        }
        if (rotatePrice) {
            showSingerBtnRightAnim(priceDown);
            rotatePrice = false;
        }
        if (rotateArea) {
            showSingerBtnRightAnim(areaDown);
            rotateArea = false;
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusNews event) {
        // Only the tag "我的" is handled; other tags fall through the switch with no effect.
        switch (event.getTag()) {
            // Reloads an unfiltered page 1 but leaves the stored filter values and labels
            // untouched. The reply replaces the list.
            case "我的":
                upOrDown = 0;
                page = 1;
                map = new LinkedHashMap();
                map.put("uid", uid);
                map.put("category", "");
                map.put("city", "");
                map.put("way", "");
                map.put("price", "");
                map.put("page", "1");
                initData(map);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register made on first view creation, so events still reach the fragment
        // while its view is detached.
        EventBusUtils.unregister(this);
    }
}
