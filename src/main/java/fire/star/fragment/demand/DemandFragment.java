/*
 * Shows a paged list of activity listings fetched from a server, filtered by activity type, city
 * and budget picked in a drop-down popup. The filter options load once when the view is first
 * created. Pull-to-refresh, load-more, filter changes and an EventBus tag each build a parameter
 * map and call initData, whose callback reads upOrDown to decide whether to replace or append the
 * list. The rotatePrice, rotateArea and rotateType flags record which header arrow is turned, and
 * every way of closing the popup turns it back. Tapping a row opens the detail screen, but while a
 * popup is open the tap only closes it.
 */
package fire.star.fragment.demand;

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

import fire.star.adapter.DemandListAdapter;
import fire.star.adapter.PopupWindowDemandAdapter;
import fire.star.com.R;
import fire.star.entity.DemandInfo;
import fire.star.entity.DemandPeiZhiInfo;
import fire.star.entity.EventBusNews;
import fire.star.entity.ImageBean;
import fire.star.fragment.BaseFragment;
import fire.star.ui.LoginActivity;
import fire.star.ui.demand.DemandDetailActivity;
import fire.star.ui.demand.ReleaseDemandActivity;
import fire.star.util.EventBusUtils;
import fire.star.util.FireStarDialog;
import fire.star.util.OkhttpUtils;
import fire.star.util.SharePreferenceUtils;
import fire.star.util.StatusBarCompat;
import fire.star.view.MyGridView;
import fire.star.view.NewToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.Subscribe;

public class DemandFragment extends BaseFragment {

    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.project_lv)
    ListView projectLv;
    @BindView(R.id.ll_project_type)
    LinearLayout llProjectType;
    @BindView(R.id.ll_project_area)
    LinearLayout llProjectArea;
    @BindView(R.id.ll_project_price)
    LinearLayout llProjectPrice;
    @BindView(R.id.noDataInfo)
    LinearLayout noDataInfo;
    @BindView(R.id.translucent)
    LinearLayout translucent;
    @BindView(R.id.custom_view)
    XRefreshView refreshView;
    @BindView(R.id.project_fragment_ll)
    LinearLayout projectFragment;

    /**
     * Current page. It is reset to 1 on refresh or filter change, raised by one on load-more, and
     * lowered again if that load-more request fails.
     */
    private int page = 1;
    private Animation RightRotate;
    private Animation LeftRotate;
    Unbinder unbinder;
    /**
     * Parameters of the last list request. initMap writes into this existing map instead of
     * creating one, so a refresh, load-more or event must have built it first.
     */
    private Map map;
    /**
     * Each flag is true while that header's arrow is turned 180 degrees. The flags decide which
     * arrow gets turned back when another header opens or the popup closes.
     */
    private boolean rotatePrice;
    private boolean rotateArea;
    private boolean rotateType;
    /**
     * Filter options from initSearch. This stays null until that request succeeds, and until then
     * the three filter headers ignore taps.
     */
    private DemandPeiZhiInfo.ResultsBean peiZhiInfo;
    private TextView defult;
    private PopupWindowDemandAdapter groupAdapter;
    private View view;
    public PopupWindow popupwindow;
    private MyGridView popupwindow_gv;
    /**
     * Request mode read by the initData callback. 0 is refresh (replace the list), 1 is load-more
     * (append), 2 is filter change (replace the list and toggle the empty-state view).
     */
    private int upOrDown;
    private DemandListAdapter adapter;
    /**
     * Option labels for the popup now open. A header tap refills this list, and the popup's item
     * listener reads the chosen label by position from it, so the two must stay in step.
     */
    private List<String> _list = new ArrayList<>();
    /**
     * True while a header opened a popup. A list-row tap during this time only dismisses the popup
     * and does not open a detail screen.
     */
    private boolean isShowing = false;
    private FireStarDialog registeredDialog;
    private DemandInfo results;
    private List<DemandInfo.ResultsBean> infoResults;
    /**
     * Static, so the time survives recreation of the fragment and is given back to the refresh
     * view by settingRefresh.
     */
    public static long lastRefreshTime;
    /**
     * Index of the selected option for each filter, or -1 for none. These are passed to the popup
     * adapter each time it opens.
     */
    private int priceStyle = -1;
    private int areaStyle = -1;
    private int typeStyle = -1;
    /**
     * An empty string sends that filter with no value.
     */
    private String areaValue = "";
    private String typeValue = "";
    private String priceValue = "";
    @BindView(R.id.master_search_et)
    TextView masterSearchEt;
    @BindView(R.id.area_down)
    ImageView areaDown;
    @BindView(R.id.price_down)
    ImageView priceDown;
    @BindView(R.id.type_down)
    ImageView typeDown;
    @BindView(R.id.iv_guide3)
    ImageView iv_guide3;
    /**
     * Result of getImgae. It is null until that request returns, and each new list adapter gets
     * whatever value it holds at that moment.
     */
    ImageBean imageBean;
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreation, so EventBus registration, the config
        // and image requests and the refresh setup run only on the first call; later calls rebind
        // the kept view.
        if (rootView == null) {
            StatusBarCompat.translucentStatusBar(getActivity());
            rootView = inflater.inflate(R.layout.fragment_demand, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            EventBusUtils.register(this);
            getImgae();
            SystemBarTintManager tintManager;
            tintManager = new SystemBarTintManager(getActivity());
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.umeng_black);
            //加载引导层
            if (!getContext().getSharedPreferences("isFirst", Context.MODE_PRIVATE).getString("welcome", "")
                    .equals("true")) {
                // The flag is written before the guide is shown, so the guide appears only once
                // per install, even if the user never taps it.
                getContext().getSharedPreferences("isFirst", Context.MODE_PRIVATE).edit().putString("welcome", "true")
                        .commit();
                iv_guide3.setVisibility(View.VISIBLE);
                iv_guide3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        iv_guide3.setVisibility(View.GONE);
                    }
                });
            }
            initSearch();
            settingRefresh();
            Refresh();
        } else {
            // The kept view may still be attached to an old container. Android throws if a view
            // that already has a parent is added again, so it is detached first.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            // Binding again is required because onDestroyView unbinds, which leaves the bound view
            // fields null.
            unbinder = ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    private void settingRefresh() {
        //刷新属性
        refreshView.setPullRefreshEnable(true);
        refreshView.setPullLoadEnable(true);
        refreshView.setMoveForHorizontal(true);
        // Restores the static time so the refresh header shows when the list was last refreshed,
        // even in a new fragment instance.
        refreshView.restoreLastRefreshTime(lastRefreshTime);
        refreshView.setAutoRefresh(true);
    }

    private void Refresh() {
        //刷新监听
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down refresh restarts from page 1 in mode 0 and builds a new map from the
                // current filter values.
                page = 1;
                upOrDown = 0;
                map = new LinkedHashMap<>();
                map.put("uid", uid);
                map.put("activity_type", typeValue);
                map.put("place", areaValue);
                map.put("price", priceValue);
                map.put("page", "1");
                // The request is sent 1000 ms later through a main-thread Handler. lastRefreshTime
                // is saved when the request is sent, not when it finishes.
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
                // Pre-increment followed by assignment adds exactly one. For example, page 2
                // becomes 3 and "3" is sent.
                page = ++page;
                map = new LinkedHashMap<>();
                map.put("uid", uid);
                map.put("activity_type", typeValue);
                map.put("place", areaValue);
                map.put("price", priceValue);
                map.put("page", String.valueOf(page));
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


    //配置信息
    private void initSearch() {
        // Only uid is sent. A failure is ignored, so peiZhiInfo stays null and the filter headers
        // stay inactive until the next view creation.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        OkhttpUtils.getInstance().doGet("http://api.events-demo.example/Activity/selectInfo", map, new OkhttpUtils.DataCallBack() {

            @Override
            public void requestFailure(Request request, IOException e) {

            }

            @Override
            public void requestSuccess(String result) throws Exception {
                DemandPeiZhiInfo demandPeiZhiInfo = new Gson().fromJson(result, DemandPeiZhiInfo.class);
                peiZhiInfo = demandPeiZhiInfo.getResults();
            }
        });
    }


    //搜索列表
    private void initData(Map map) {
        // All list requests go through here. The response is handled according to upOrDown at the
        // time the callback runs, not at the time the request was sent.
        OkhttpUtils.getInstance().doPost("http://api.events-demo.example/Activity/showList", map, new OkhttpUtils.DataCallBack() {

            @Override
            public void requestFailure(Request request, IOException e) {
                // The page is rolled back before the null check, so the count stays right even if
                // the view is already gone. For example, a failed load of page 3 sets page back to
                // 2.
                if (upOrDown == 1) {
                    page--;
                }
                // ButterKnife's unbind sets the bound fields to null, so a reply that arrives
                // after onDestroyView must not touch the views.
                if (refreshView == null) {
                    return;
                }
                if (upOrDown == 1) {
                    refreshView.stopLoadMore();
                }
                // stopRefresh runs for every mode. stopLoadMore runs only when a load-more failed.
                refreshView.stopRefresh();
                NewToast.makeText(getContext(), "网络出小岔了！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("test----------------", "singer onSuccess: " + upOrDown + result);
                if (refreshView == null) {
                    return;
                }
                Gson gson = new Gson();
                results = gson.fromJson(result, DemandInfo.class);
                // Refresh: the list is replaced with the first page and a new adapter is built.
                if (upOrDown == 0) {
                    infoResults = results.getResults();
                    setAdapter();
                    refreshView.stopRefresh();
                } else if (upOrDown == 1) {
                    // Load-more: the new page is added to infoResults, which setAdapter gave to
                    // the adapter, and the adapter is then told to redraw.
                    List<DemandInfo.ResultsBean> results2 = results.getResults();
                    infoResults.addAll(results2);
                    adapter.notifyDataSetChanged();
                    refreshView.stopLoadMore();
                } else {
                    // Only a filter change (mode 2) switches between the empty-state view and the
                    // list. A refresh that returns nothing leaves both views as they were.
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


    private void setAdapter() {
        // A new adapter is created on every replace, with the current infoResults and imageBean.
        adapter = new DemandListAdapter(infoResults, getActivity(), imageBean);
        projectLv.setAdapter(adapter);
        projectLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isShowing) {
                    popupwindow.dismiss();
                    isShowing = false;
                } else {

                    Intent intent = new Intent(getContext(), DemandDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The position indexes infoResults. The "activity_image" extra actually holds
                    // the activity name.
                    bundle.putString("activity_id", infoResults.get(position).getActivity_id());
                    bundle.putString("activity_image", infoResults.get(position).getActivity_name());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }


    private void getImgae() {
        HashMap<String, String> map = new HashMap<>();
        // Posts an empty map. The parsed result is used only by adapters created after it arrives.
        OkhttpUtils.getInstance().doPost("http://images.demo-host.example/Hello/find", map, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {

            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Gson gson = new Gson();
                imageBean = gson.fromJson(result, ImageBean.class);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the bindings are released. rootView is kept for the next onCreateView, and EventBus
        // stays registered until onDestroy.
        unbinder.unbind();
    }

    @OnClick({R.id.ll_project_price, R.id.ll_project_area, R.id.ll_project_type, R.id.tv_publish, R.id.translucent, R.id.ll_demand_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_project_type:
                // Header taps do nothing until the filter options have loaded.
                if (peiZhiInfo != null) {
                    translucent.setVisibility(View.VISIBLE);
                    _list.clear();
                    // Fills the shared option list with the type labels, in server order. A chosen
                    // index later maps back to this order.
                    for (int i = 0; i < peiZhiInfo.getActivity_type().size(); i++) {
                        _list.add(peiZhiInfo.getActivity_type().get(i).getType());
                    }
                    // Turns this header's arrow, then turns back at most one other arrow. Each
                    // open resets any earlier open arrow, so only one other arrow can be turned at
                    // a time.
                    showSingerBtnLeftAnim(typeDown);
                    rotateType = true;
                    if (rotatePrice) {
                        showSingerBtnRightAnim(priceDown);
                        rotatePrice = false;
                    } else if (rotateArea) {
                        showSingerBtnRightAnim(areaDown);
                        rotateArea = false;
                    }
                    if (popupwindow != null && popupwindow.isShowing()) {
                    } else {
                        // The title passed here is also the key that the popup listeners compare,
                        // so these literals must match the ones in showPopupwindow.
                        showPopupwindow(_list, "活动类型");
                        isShowing = true;
                    }
                }
                break;
            case R.id.ll_project_price:
                if (peiZhiInfo != null) {
                    translucent.setVisibility(View.VISIBLE);
                    _list.clear();
                    for (int i = 0; i < peiZhiInfo.getPrice().size(); i++) {
                        _list.add(peiZhiInfo.getPrice().get(i).getPrice());
                    }
                    showSingerBtnLeftAnim(priceDown);
                    rotatePrice = true;
                    if (rotateArea) {
                        showSingerBtnRightAnim(areaDown);
                        rotateArea = false;
                    } else if (rotateType) {
                        showSingerBtnRightAnim(typeDown);
                        rotateType = false;
                    }
                    if (popupwindow != null && popupwindow.isShowing()) {
                    } else {
                        showPopupwindow(_list, "预算");
                        isShowing = true;
                    }
                }
                break;
            case R.id.ll_project_area:
                if (peiZhiInfo != null) {
                    translucent.setVisibility(View.VISIBLE);
                    _list.clear();
                    for (int i = 0; i < peiZhiInfo.getPlace().size(); i++) {
                        _list.add(peiZhiInfo.getPlace().get(i).getType());
                    }
                    showSingerBtnLeftAnim(areaDown);
                    rotateArea = true;
                    if (rotatePrice) {
                        showSingerBtnRightAnim(priceDown);
                        rotatePrice = false;
                    } else if (rotateType) {
                        showSingerBtnRightAnim(typeDown);
                        rotateType = false;
                    }
                    if (popupwindow != null && popupwindow.isShowing()) {
                    } else {
                        showPopupwindow(_list, "城市");
                        isShowing = true;
                    }
                }
                break;
            case R.id.tv_publish:
                //跳转到发布活动界面
                if (uid.equals("")) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    if (SharePreferenceUtils.getString(getContext(), "verify", "").equals("1")) {
                        Intent intent = new Intent(getContext(), ReleaseDemandActivity.class);
                        startActivity(intent);
                    } else {
                        registeredDialog = new FireStarDialog(getContext(), "提示", "认证用户才能发布需求", "确定");
                        registeredDialog.setCanceledOnTouchOutside(false);
                        registeredDialog.show();
                        registeredDialog.setClicklistener(new FireStarDialog.ClickListenerInterface() {
                            @Override
                            public void doPositive() {
                                registeredDialog.dismiss();
                            }
                        });
                    }
                }
                break;
            case R.id.translucent:
                // A tap on the dim overlay closes the popup and turns back any turned arrow, then
                // hides the overlay.
                destroyPopupWindow();
                translucent.setVisibility(View.GONE);
                break;
            case R.id.ll_demand_all:
                //清空搜索源
                typeValue = "";
                areaValue = "";
                priceValue = "";
                priceStyle = -1;
                areaStyle = -1;
                typeStyle = -1;
                initMap();
                tvType.setText("活动类型");
                tvPrice.setText("预算");
                tvArea.setText("城市");
                translucent.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void showSingerBtnLeftAnim(View view) {
        // Rotates around the view's centre from 0 to 180 degrees in 400 ms. setFillAfter keeps the
        // arrow turned after the animation ends.
        LeftRotate = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        LeftRotate.setDuration(400);
        LeftRotate.setFillAfter(true);
        view.startAnimation(LeftRotate);
    }

    private void showSingerBtnRightAnim(View view) {
        // Rotates from 180 to 360 degrees, which brings the arrow back to its resting look and
        // keeps it there.
        RightRotate = new RotateAnimation(180f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        RightRotate.setDuration(400);
        RightRotate.setFillAfter(true);
        view.startAnimation(RightRotate);
    }


    private void showPopupwindow(List<String> list, final String type) {
        // The popup and its grid are made once and reused. After onHiddenChanged sets popupwindow
        // to null, the next call inflates them again.
        if (popupwindow == null) {
            LayoutInflater layoutInflater = (LayoutInflater)
                    getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.popupwindow_drop_down, null);
            popupwindow_gv = (MyGridView) view.findViewById(R.id.popupwindow_gv);
            defult = (TextView) view.findViewById(R.id.popupwindow_default);
            // The 300 by 350 size is only the starting size. The width and height set just below
            // replace it before the popup is shown.
            popupwindow = new PopupWindow(view, 300, 350);
        }
        // A new adapter is built on every open, so it marks the current selection index for this
        // filter type.
        groupAdapter = new PopupWindowDemandAdapter(getContext(), list, type, priceStyle, areaStyle, typeStyle);
        popupwindow_gv.setAdapter(groupAdapter);
        popupwindow.setFocusable(true);
        popupwindow.setOutsideTouchable(true);
        popupwindow.setBackgroundDrawable(new BitmapDrawable());
        popupwindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupwindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupwindow.showAsDropDown(projectFragment);
        // The listeners are set again on each open, so they capture the type of the popup that is
        // currently shown.
        popupwindow_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (type.equals("预算")) {
                    // Budget and type send a 1-based index, while city sends the label itself. For
                    // example, picking the third budget option sends price "3" and stores
                    // priceStyle 2.
                    priceValue = (position + 1) + "";
                    priceStyle = position;
                    tvPrice.setText(_list.get(position));
                    showSingerBtnRightAnim(priceDown);
                    rotatePrice = false;
                }
                if (type.equals("城市")) {
                    areaValue = _list.get(position);
                    areaStyle = position;
                    tvArea.setText(_list.get(position));
                    showSingerBtnRightAnim(areaDown);
                    rotateArea = false;
                }
                if (type.equals("活动类型")) {
                    typeValue = (position + 1) + "";
                    typeStyle = position;
                    tvType.setText(_list.get(position));
                    showSingerBtnRightAnim(typeDown);
                    rotateType = false;
                }
                // Any selection reloads page 1 with the new filters and closes the popup.
                initMap();
                translucent.setVisibility(View.GONE);
                popupwindow.dismiss();
                isShowing = false;
            }
        });
        // The default button clears only the filter of the popup now shown, reloads the list, and
        // turns back any arrow still turned.
        defult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupwindow.dismiss();
                isShowing = false;
                if (type.equals("预算")) {
                    priceStyle = -1;
                    tvPrice.setText("预算");
                    priceValue = "";
                } else if (type.equals("城市")) {
                    areaValue = "";
                    tvArea.setText("城市");
                    areaStyle = -1;
                } else if (type.equals("活动类型")) {
                    typeValue = "";
                    tvType.setText("活动类型");
                    typeStyle = -1;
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
                if (rotateType) {
                    showSingerBtnRightAnim(typeDown);
                    rotateType = false;
                }
                translucent.setVisibility(View.GONE);
            }
        });
        // Also handles touches outside the popup, because it turns back the arrows and hides the
        // overlay however the popup was closed.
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

    public void initMap() {
        // Filter mode: the next reply replaces the list and decides whether the empty-state view
        // is shown. The paging parameters restart at page 1.
        upOrDown = 2;
        page = 1;
        map.put("uid", uid);
        map.put("activity_type", typeValue);
        map.put("place", areaValue);
        map.put("price", priceValue);
        map.put("page", "1");
        Log.e("test----------------", "uid:" + uid + "------" + "activity_type:" + typeValue + "------" + "place:" + areaValue + "-----price:" + priceValue);
        initData(map);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Dismissing the popup runs its dismiss listener, which turns back the arrows. Setting the
        // field to null makes the next open build a new popup.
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
        if (rotatePrice) {
            showSingerBtnRightAnim(priceDown);
            rotatePrice = false;
        }
        if (rotateArea) {
            showSingerBtnRightAnim(areaDown);
            rotateArea = false;
        }
    }

    //订阅方法，用于刷新数据
    @Subscribe
    public void onEventMainThread(EventBusNews busNews) {
        String msg = busNews.getTag();
        // The equals check inside the case means only the exact tag "我的" reloads the list. Any
        // other tag falls through and does nothing.
        switch (msg.hashCode()) {
            case 808595:
                if (!msg.equals("我的")) {
                } else {
                    upOrDown = 0;
                    page = 1;
                    // Reloads page 1 in mode 0 with empty filter values. The stored filter values,
                    // selection indexes and header labels are left unchanged.
                    map = new LinkedHashMap<>();
                    map.put("uid", uid);
                    map.put("activity_type", "");
                    map.put("city", "");
                    map.put("price", "");
                    map.put("page", "1");
                    initData(map);
                }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters here, matching the single register call in the first onCreateView, so events
        // can still arrive while only the view is destroyed.
        EventBusUtils.unregister(this);
    }
}
