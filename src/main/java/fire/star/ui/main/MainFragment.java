/*
 * Builds the home screen's list of singers. On the first onCreateView it checks the network, shows
 * a loading dialog and requests page 1. A main-thread Handler then fills the banner and binds a
 * new MainListAdapter around a header view and a filter-bar view. Pull-down reloads page 1 and
 * pull-up fetches the next page through GetInfosTask, with setData deciding whether page counting
 * restarts. The three filter popups raise broadcasts that the inner receiver turns into a rebuilt
 * query URL and a page-1 reload, and scrolling past the header shows a pinned copy of the filter
 * bar.
 */
package fire.star.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tasomaniac.android.widget.DelayedProgressDialog;

import fire.star.Interface.OnDoubleClickListener;
import fire.star.adapter.MainListAdapter;
import fire.star.com.R;
import fire.star.entity.singer.Result;
import fire.star.entity.singer.Results.Banner;
import fire.star.entity.singer.Results.Infos;
import fire.star.model.DataCallBack;
import fire.star.model.GetDataModel;
import fire.star.model.GetInfosTask;
import fire.star.ui.LoginActivity;
import fire.star.ui.MainActivity;
import fire.star.ui.main.mainsingerpw.ShowPricePW;
import fire.star.ui.main.mainsingerpw.ShowStylePW;
import fire.star.ui.main.mainsingerpw.ShowTypePW;
import fire.star.ui.main.search.SearchActivity;
import fire.star.ui.main.stardetail.DemandSubmitActivity;
import fire.star.util.FireStarDialog;
import fire.star.util.GoTopTask;
import fire.star.util.NetworkImageHolderView;
import fire.star.util.NetworkUtil;
import fire.star.view.DoubleClick;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Registered as the banner's page-change listener, but its page callbacks and its own onItemClick
 * are empty, so banner taps are handled by the anonymous listener set in initBanner.
 */
public class MainFragment extends Fragment implements ViewPager.OnPageChangeListener,OnItemClickListener {
    /**
     * Kept across onCreateView calls so the inflated layout and its list are reused instead of
     * rebuilt each time the fragment's view is recreated.
     */
    private View rootView;
    /**
     * Header row holding the banner; it is handed to every new MainListAdapter and to GetInfosTask
     * so each rebinding keeps the same header instance.
     */
    private View HeadView;
    /**
     * In-list copy of the filter bar, inflated with no parent so the adapter can place it as a
     * row; initAction wires its buttons.
     */
    private View ActionView;
    private ConvenientBanner mConvenientBanner;//广告轮播控件

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this fragment, so
     * data callbacks that post here get their view work run on that thread rather than on the
     * loader's thread.
     */
    Handler handler = new Handler() {//主线程上更新主界面
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message codes: 1 is the first load, 4 appends a page to the current adapter, 5
            // replaces the list, and 7 replaces it after a filter change and scrolls to the top.
            switch (msg.what) {
                case 1:
                    // Stored in the field before initBanner runs because initBanner reads the
                    // banner list from result.
                    result = (Result) msg.obj;
                    initBanner();
                    if (dialog!=null&&dialog.isShowing()){
                        dialog.dismiss();
                    }
                    // The data field must point at the bound list because the item click handler
                    // indexes into it to pick the detail to open.
                    data = result.getInfos();
                    adapter = new MainListAdapter(MainFragment.this.getContext(), data, HeadView, ActionView, listview);
                    listview.setAdapter(adapter);
                    break;
                case 4:
                    Result data2 = (Result) msg.obj;
                    // Appending relies on an adapter already bound by an earlier case 1, 5 or 7.
                    adapter.addLast(data2.getInfos());
                    adapter.notifyDataSetChanged();
                    break;
                case 5:

                    Result re = (Result) msg.obj;
                    // The old list object is emptied before the field is pointed at the new
                    // result's list.
                    data.clear();
                    data = re.getInfos();
                    adapter = new MainListAdapter(MainFragment.this.getContext(), data, HeadView, ActionView, listview);
                    listview.setAdapter(adapter);

                    break;
                case 7://筛选成功后的通知以及适配器的重新绑定
                    Result res = (Result) msg.obj;
                    data.clear();
                    data = res.getInfos();
                    adapter = new MainListAdapter(MainFragment.this.getContext(), data, HeadView, ActionView, listview);
                    listview.setAdapter(adapter);
                    ((ListView) listview.getRefreshableView()).setSelection(0);//滑动到顶部
                    adapter.notifyDataSetChanged();//通知列表适配器更改内容
                    break;
            }

        }
    };

    /**
     * Arrow icon beside the price label; it is rotated while the price popup is open.
     */
    private ImageView mainListActionAllIv;
    /**
     * Pinned filter bar in the fragment layout, made visible only once the in-list bar has
     * scrolled away; popups anchor to it while it is showing.
     */
    private LinearLayout invis;
    private ImageView mainListActionTypeIv;
    private ImageView mainListActionStyleIv;
    private PullToRefreshListView listview;//滚动列表控件
    /**
     * Last visible list position, refreshed on every scroll event.
     */
    private int lastPosition;
    /**
     * Shown only on the networked path of the first onCreateView and dismissed by message 1.
     */
    private DelayedProgressDialog dialog;//加载页面的进度动画
    /**
     * Empty string when no uid is saved, which the demand button treats as logged out.
     */
    private String uid;//用户信息
    /**
     * False after a pull-down or filter change and true after a pull-up; onPullUpToRefresh resets
     * page when it is false.
     */
    public boolean setData;//标识是否是新数据
    private Result result;
    /**
     * Last page number requested by pull-up; page 1 always comes from initData, pull-down or a
     * filter change.
     */
    private int page = 1;//列表当前页码
    private MainListAdapter adapter;
    private String titlePrice, titleGender, titleStyle;//筛选后，Button的文本
    //    关于图片的点击事件
    private List<String> mainBannerImagepath = new ArrayList<String>();
    private List<String> mainBannerImageurl = new ArrayList<String>();
    private List<Infos> data = new ArrayList<Infos>();
    private GetDataModel getDataModel = new GetDataModel();
    private LinearLayout doubleT;
    private TextView topTv;
    private LinearLayout mainListActionLl;
    private ShowPricePW showPricePW;
    private ShowTypePW showTypePW;
    private ShowStylePW showStylePW;
    private LinearLayout price_ll,style_ll,type_ll;
    private TextView price_tv,style_tv,type_tv;
    private TextView initPrice_tv;
    private TextView initType_tv;
    private TextView initStyle_tv;
    private RotateAnimation LeftRotate;
    private RotateAnimation RightRotate;
    /**
     * Handles the three filter actions; registration happens in onStart and is guarded by
     * receiverRegistered so a repeated onStart does not register it twice.
     */
    private MainBroadCastReceiver receiver=new MainBroadCastReceiver();
    private boolean receiverRegistered;
    /**
     * Start point for GoTopTask when the title bar is double-tapped.
     */
    private int firstposition;//滚动列表的第一个可见的位置
    /**
     * Query prefix ending in "page=", so a page number is concatenated onto it; the receiver
     * replaces it with one that carries the current style, gender and price.
     */
    private String updateUrl="http://203.0.113.10:88/Index/index?style=&gender=&page=";
    /**
     * Current filter values, filled from the popups and combined into updateUrl on every filter
     * change.
     */
    private  String price="";
    private String gender="";
    private String style="";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and wires views; later calls return the cached root.
        if (rootView == null) {
            rootView=inflater.inflate(R.layout.fragment_main, container, false);
            doubleT= (LinearLayout) rootView.findViewById(R.id.doubleT);
            invis= (LinearLayout) rootView.findViewById(R.id.main_list_action);
            listview= (PullToRefreshListView)rootView.findViewById(R.id.main_listview);
            listview.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }
                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // Remembered so a double tap can scroll to the top from the current position.
                    firstposition=firstVisibleItem;
                }
            });
            // A single tap on the title area opens search; a double tap runs GoTopTask from
            // firstposition back to item 0.
            DoubleClick.registerDoubleClickListener(doubleT, new OnDoubleClickListener() {
                @Override
                public void OnSingleClick(View v) {
                    startActivity(new Intent(getActivity(), SearchActivity.class));
                }
                @Override
                public void OnDoubleClick(View v) {
                    GoTopTask task=new GoTopTask(0,listview);
                    task.execute(firstposition);
                }
            });
            HeadView = inflater.inflate(R.layout.item_main_list_head, null, false);
            ActionView = inflater.inflate(R.layout.item_main_list_action, null, false);
                 // Reads the saved uid once here; onStart reads it again so a later login is seen.
                 uid = getActivity().getSharedPreferences("user_info".trim(), Context.MODE_PRIVATE).getString("uid","");
            Log.d("test","获取登录状态"+uid.toString());
            // Without a network, the filter bar, list listeners and first load are never set up,
            // and the dialog below is the only way forward.
            if (NetworkUtil.isNetworkAvailable(this.getContext())) {
                dialog = DelayedProgressDialog.make(getActivity(), "", "正在加载中...", true, true);
                // A min delay of 0 shows the spinner at once, and a 1000 ms minimum show time
                // keeps it up for at least one second even if the data arrives sooner.
                dialog.setMinDelay(0);
                dialog.setMinShowTime(1000);
                dialog.setCancelable(false);//点击后退按钮,dialog不会消失
                dialog.setCanceledOnTouchOutside(false);//点击屏幕不消失
                dialog.show();
                // initAction is called twice: the rootView call binds the pinned bar's controls,
                // then the ActionView call overwrites the same fields, so afterwards price_tv,
                // type_tv, style_tv and mainListActionLl refer to the in-list bar while both bars
                // open the same popups.
                initAction(rootView);
                initAction(ActionView);
                initList();
                initData();
            }else {
                // The reload button finishes the hosting activity and starts MainActivity again,
                // which re-runs this network check.
                final FireStarDialog dialog=new FireStarDialog(getContext(),"网络状态提示", "没有检测到可用的网络,请打开网络后点击刷新按钮", "重新加载");
                dialog.show();
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.setClicklistener(new FireStarDialog.ClickListenerInterface() {
                    @Override
                    public void doPositive() {
                        getActivity().finish();
                        startActivity(new Intent(getActivity(),MainActivity.class));
                        dialog.dismiss();
                    }
                });
            }
            return rootView;
        }
        // A View may have only one parent, so the cached root is detached from its previous
        // container before being returned for reattachment.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * Loads page 1 with the current updateUrl and posts the result as message 1, which fills the
     * banner and binds the first adapter.
     */
    private void initData() {//启动线程
        getDataModel.loadInfos(updateUrl+"1", new DataCallBack() {
            @Override
            public void onDataLoaded(Object o) {
                Result datas = (Result) o;
                Message message = new Message();
                message.what = 1;
                message.obj = datas;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Looks up the filter controls inside root and attaches popup listeners; the demand button is
     * always looked up in rootView whatever root is.
     */
    private void initAction(View root) {
        TextView view1 = (TextView) rootView.findViewById(R.id.main_search);
        ImageView main_demand_submit = (ImageView) rootView.findViewById(R.id.main_demand_submit);
        main_demand_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty uid sends the user to login instead of the demand form.
                if (uid.equals("")) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), DemandSubmitActivity.class));
                }
            }
        });
        //        初始化筛选条件
        mainListActionLl = (LinearLayout) root.findViewById(R.id.main_list_action_all_ll);
        mainListActionAllIv = (ImageView) root.findViewById(R.id.main_list_action_all_iv);
        mainListActionTypeIv = (ImageView) root.findViewById(R.id.main_list_action_type_iv);
        mainListActionStyleIv = (ImageView) root.findViewById(R.id.main_list_action_style_iv);
        price_tv = (TextView) root.findViewById(R.id.main_list_action_all_tv);
        style_tv = (TextView) root.findViewById(R.id.main_list_action_style_tv);
        type_tv = (TextView) root.findViewById(R.id.main_list_action_type_tv);
        price_ll = (LinearLayout) root.findViewById(R.id.main_list_action_all_ll);
        price_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each popup is created on first use and reused afterwards, so the receiver reads
                // the selection from the same instance the user picked in.
                if (showPricePW==null) {
                    showPricePW = new ShowPricePW(getContext());
                }
                // Anchors the popup under the in-list bar while the pinned bar is hidden, and
                // under the pinned bar once it is showing.
                if (invis.getVisibility()!=View.VISIBLE){
                    showPricePW.showPricePopupWindow(mainListActionLl);
                }else {
                    showPricePW.showPricePopupWindow(invis);
                }
                // Builds a fresh 0 to 180 degree rotation before starting it, so LeftRotate is
                // never null at this point.
                showSingerBtnLeftAnim();
                mainListActionAllIv.startAnimation(LeftRotate);
                // On dismiss the arrow turns back from 180 to 0 degrees.
                showPricePW.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override//从选择框恢复点击前样式动画展示
                    public void onDismiss() {
                        showSingerBtnRightAnim();
                        mainListActionAllIv.startAnimation(RightRotate);
                    }
                });
            }
        });
        type_ll= (LinearLayout) root.findViewById(R.id.main_list_action_type_ll);
        type_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showTypePW==null) {
                    showTypePW = new ShowTypePW(getContext());
                }
                if (invis.getVisibility()!=View.VISIBLE){
                    showTypePW.showTypePopupWindow(mainListActionLl);
                }else {
                    showTypePW.showTypePopupWindow(invis);
                }
                showSingerBtnLeftAnim();
                mainListActionTypeIv.startAnimation(LeftRotate);
                showTypePW.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        showSingerBtnRightAnim();
                        mainListActionTypeIv.startAnimation(RightRotate);
                    }
                });
            }
        });
        style_ll= (LinearLayout) root.findViewById(R.id.main_list_action_style_ll);
        style_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showStylePW==null) {
                    showStylePW = new ShowStylePW(getContext());
                }
                if (invis.getVisibility()!=View.VISIBLE){
                    showStylePW.showStylePopupWindow(mainListActionLl);
                }else{
                    showStylePW.showStylePopupWindow(invis);
                }
                showSingerBtnLeftAnim();
                mainListActionStyleIv.startAnimation(LeftRotate);
                showStylePW.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        showSingerBtnRightAnim();
                        mainListActionStyleIv.startAnimation(RightRotate);
                    }
                });
            }
        });



    }

    //向上滚动列表时筛选项固定显示到顶部并初始化为当前选择的文本
    public  void  initInvisView(View root){
        initPrice_tv= (TextView) root.findViewById(R.id.main_list_action_all_tv);
        initPrice_tv.setText(price_tv.getText());
        initType_tv= (TextView) root.findViewById(R.id.main_list_action_type_tv);
        initType_tv.setText(type_tv.getText());
        initStyle_tv= (TextView) root.findViewById(R.id.main_list_action_style_tv);
        initStyle_tv.setText(style_tv.getText());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-reading uid here lets a login done in another screen take effect when the fragment
        // returns.
        uid = getActivity().getSharedPreferences("user_info".trim(), Context.MODE_PRIVATE).getString("uid","");
        IntentFilter filter=new IntentFilter();
        // These action strings must match the cases in MainBroadCastReceiver.onReceive.
        filter.addAction("ACTION_PRICE");
        filter.addAction("ACTION_STYLE");
        filter.addAction("ACTION_GENDER");
        if (!receiverRegistered) {
            getActivity().registerReceiver(receiver,filter);
            receiverRegistered = true;
        }
    }

    private void showSingerBtnLeftAnim() {
        // Rotates 180 degrees around the view's centre over 400 ms; fillAfter keeps the arrow
        // flipped after the animation ends.
        LeftRotate=new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        LeftRotate.setDuration(400);
        LeftRotate.setFillAfter(true);
    }

    private  void showSingerBtnRightAnim(){
        RightRotate=new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        RightRotate.setDuration(400);
        RightRotate.setFillAfter(true);
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Appends each banner's image and link to the two lists, then starts auto-turning every 3000
     * ms over the image list with a two-state dot indicator.
     */
    private void initBanner() {
        List<Banner> banners = result.getBanner();
        for (Banner b : banners) {
            mainBannerImagepath.add(b.getImg());
            mainBannerImageurl.add(b.getUrl());
        }
        mConvenientBanner = (ConvenientBanner) HeadView.findViewById(R.id.main_convenientBanner);
        mConvenientBanner.startTurning(3000);
        mConvenientBanner.setPages(
                new CBViewHolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {
                        return new NetworkImageHolderView();
                    }
                }, mainBannerImagepath)
                .setPageIndicator(new int[]{R.mipmap.point1, R.mipmap.point0})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnPageChangeListener(this)
                .setOnItemClickListener(new OnItemClickListener() {//点击轮播图片
                    @Override
                    public void onItemClick(int position) {
                        // A banner with an empty link does nothing when tapped; otherwise its link
                        // is passed to BannerActivity under "url".
                        if (mainBannerImageurl.get(position).length() > 0) {
                            Intent i = new Intent(getActivity(), BannerActivity.class);
                            i.putExtra("url", mainBannerImageurl.get(position));
                            startActivity(i);
                        }
                    }
                });
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
    @Override
    public void onPageSelected(int position) {
    }
    @Override
    public void onPageScrollStateChanged(int state) {
    }
    @Override
    public void onItemClick(int position) {

    }
    private void initList() {
        // Mode BOTH enables both pull-down and pull-up gestures on the list.
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {//下拉刷新
                // The "last updated" label shows the current date and time in abbreviated form.
                String label = DateUtils.formatDateTime(getActivity().getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Uses the current updateUrl, so after a filter change pull-down reloads page 1 of
                // the filtered list.
                String downRefresh = updateUrl+"1";
                setData=false;
                GetInfosTask task = new GetInfosTask(MainFragment.this.getContext(), listview, downRefresh,
                        HeadView,ActionView, setData, adapter);
                task.execute();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {//上拉加载更多
                String label = DateUtils.formatDateTime(getActivity().getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Example: after a pull-down or filter change setData is false, so page goes to 1
                // and then 2 and the URL ends "page=2"; the next pull-up finds setData true and
                // asks for page 3.
                if (setData==false){
                    page=1;
                }
                page += 1;
                String sUrl =updateUrl+page;
                setData = true;
                GetInfosTask task = new GetInfosTask(MainFragment.this.getContext(), listview,
                        sUrl, HeadView,ActionView, setData,
                        adapter);
                task.execute();
            }
        });
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
//                向上滚动超过2个项目时，固定筛选Button到顶部
                    if (firstVisibleItem>=2) {
                        invis.setVisibility(View.VISIBLE);
                        initInvisView(invis);
                    }else {
                        invis.setVisibility(View.GONE);
                    }
                lastPosition = view.getLastVisiblePosition();
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (NetworkUtil.isNetworkAvailable(MainFragment.this.getContext())){
                    Intent intent=new Intent(getActivity(),MainStarDetailActivity.class);
                    Bundle bundle=new Bundle();
                    // The offset of 3 skips the rows the list shows before the first entry, so
                    // tapping position 3 opens data.get(0).
                    bundle.putSerializable("infos", (Serializable) data.get(position-3));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else {
                    // Without a network no detail screen is opened; a short toast asks the user to
                    // check the connection.
                    Toast.makeText(getContext(), "网络好像断开了，请检查下网络吧！", Toast.LENGTH_SHORT).show();
                }
            }

        });

    }
    @Override
    public void onDestroy() {
        System.out.println("MainFragment onDestroy");
        super.onDestroy();
        // Unregisters the receiver that onStart registered on the same activity.
        getActivity().unregisterReceiver(receiver);
    }

    class MainBroadCastReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each case reads the new selection from its popup, updates that label (and the pinned
            // copy when visible), rebuilds updateUrl from all three current filter values and
            // loads page 1 as message 7.
            switch (intent.getAction()) {
                case "ACTION_PRICE":
                    // Resetting setData makes the next pull-up restart from page 2 of the new
                    // filtered list.
                    setData=false;
                    price=showPricePW.getPrice();
                    titlePrice = showPricePW.getTitlePrice();
                    price_tv.setText(titlePrice);
                    if (invis.getVisibility()==View.VISIBLE){
                        initPrice_tv.setText(price_tv.getText());
                    }
                    // The URL always carries style, gender and price in that order with "page="
                    // last, so, for example, updateUrl + "1" asks for the first filtered page.
                    updateUrl="http://203.0.113.10:88/Index/index?style="+style+"&gender="+gender+"&price="+price+"&page=";
                    getDataModel.loadInfos(updateUrl+"1", new DataCallBack() {
                        @Override
                        public void onDataLoaded(Object o) {
                            Result datas = (Result) o;
                            Message message = new Message();
                            message.what = 7;
                            message.obj = datas;
                            handler.sendMessage(message);
                        }
                    });
                    break;
                case "ACTION_STYLE":
                    // Same flow as the price case, with the style value and title taken from the
                    // style popup.
                    setData=false;
                    style = showStylePW.getStyle();
                    titleStyle = showStylePW.getTitleStyle();
                    style_tv.setText(titleStyle);
                    if (invis.getVisibility()==View.VISIBLE){
                        initStyle_tv.setText(style_tv.getText());
                    }
                    updateUrl="http://203.0.113.10:88/Index/index?style="+style+"&gender="+gender+"&price="+price+"&page=";
                    getDataModel.loadInfos(updateUrl+"1", new DataCallBack() {
                        @Override
                        public void onDataLoaded(Object o) {
                            Result datas = (Result) o;
                            Message message = new Message();
                            message.what = 7;
                            message.obj = datas;
                            handler.sendMessage(message);
                        }
                    });
                    break;
                case "ACTION_GENDER":
                    // Same flow again, with the gender value and title taken from the type popup
                    // and shown on the type label.
                    setData=false;
                    gender = showTypePW.getGender();
                    titleGender = showTypePW.getTitleGender();
                    type_tv.setText(titleGender);
                    if (invis.getVisibility()==View.VISIBLE){
                        initType_tv.setText(type_tv.getText());
                    }
                    updateUrl="http://203.0.113.10:88/Index/index?style="+style+"&gender="+gender+"&price="+price+"&page=";
                    getDataModel.loadInfos(updateUrl+"1", new DataCallBack() {
                        @Override
                        public void onDataLoaded(Object o) {
                            Result datas = (Result) o;
                            Message message = new Message();
                            message.what = 7;
                            message.obj = datas;
                            handler.sendMessage(message);
                        }
                    });
                    break;

            }
        }

    }
    }
