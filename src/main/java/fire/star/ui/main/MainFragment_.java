/*
 * Shows the app's home screen: an image banner, a rotating one-line notice, a star list and a
 * master-class list, all filled from a single JSON response. refreshHomeData fetches and parses
 * that response and then feeds each widget: setupBanner, showCarouselText, and two HomeListAdapter
 * instances. It runs on pull-down refresh and when a matching EventBus tag arrives. A background
 * thread and the Handler share the running flag and carouselIndex to rotate the notice text every
 * few seconds. onClick routes taps to search, demand submission (login is required first, judged
 * by the stored uid), the parent activity's tabs, or a web page.
 */
package fire.star.ui.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.gson.Gson;

import fire.star.adapter.HomeListAdapter;
import fire.star.com.R;
import fire.star.entity.EventBusNews;
import fire.star.entity.main.HomeFragmentResult;
import fire.star.ui.LoginActivity;
import fire.star.ui.MainActivity;
import fire.star.ui.WebWiewActivity;
import fire.star.ui.main.search.SearchActivity;
import fire.star.ui.main.stardetail.DemandSubmitActivity;
import fire.star.ui.master.MasterFragment;
import fire.star.util.BannerHolder;
import fire.star.util.EventBusHelper;
import fire.star.util.HttpUtil;
import fire.star.view.AutoVerticalScrollTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MainFragment_ extends Fragment implements View.OnClickListener{
    private ConvenientBanner banner;
    private ListView singerListView;
    private ListView masterListView;
    private HomeListAdapter listAdapter;
    private List<HomeFragmentResult.ResultsBean.BannerBean> bannerList;
    private List<HomeFragmentResult.ResultsBean.SingerBean> singerList;
    private List<HomeFragmentResult.ResultsBean.ClassroomBean> classroomList;
    /**
     * Starts as an empty list rather than null, so the notice Handler and showCarouselText can
     * check its size before the first refresh.
     */
    private List<HomeFragmentResult.ResultsBean.CarouselBean> carouselList = new ArrayList<>();
    private HomeFragmentResult homeResult;
    /**
     * bannerImages and bannerUrls are parallel lists: index i of each comes from the same banner
     * entry, and the banner click listener relies on that.
     */
    private List<String> bannerImages = new ArrayList<>();
    private LinearLayout searchLayout;
    private ImageView demandSubmitView;
    private LinearLayout singerMoreLayout;
    private LinearLayout masterMoreLayout;
    private View rootView;
    private MasterFragment masterFragment;
    private com.tasomaniac.android.widget.DelayedProgressDialog loadingDialog;
    private String uid;
    //轮播的文字
    private AutoVerticalScrollTextView noticeView;
    //刷新
    private XRefreshView refreshView;
    //记录刷新时间
    private long lastRefreshTime;
    private List<String> bannerUrls = new ArrayList<>();
    /**
     * Only ever grows; the Handler reduces it modulo the carousel size when choosing the text.
     */
    private int carouselIndex = 0;
    /**
     * Read by the notice thread on every loop; set to false in onDestroy to let that thread end.
     */
    private boolean running = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached, so a later onCreateView returns the same view and does not
        // register with EventBus again or start a second notice thread.
        if(rootView == null){
            rootView = inflater.inflate(R.layout.fragment__main,container,false);
            EventBusHelper.register(this);
            loadUid();
            initViews(rootView);
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-reads the uid each time the fragment starts, so a login or logout done in another
        // screen is seen by the demand-submit check.
        loadUid();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //反注册EventBus
        EventBusHelper.unregister(this);
    }

    @Override
    public void onDestroy() {
        // Clearing running stops the notice loop after its current sleep.
        super.onDestroy();
        //停止轮播文字的线程
        running = false;
    }

    private void loadUid(){
        // Mode 0 is private; a missing "uid" key yields an empty string, which onClick treats as
        // not logged in.
        SharedPreferences mSp = getActivity().getSharedPreferences("user_info",0);
        uid = mSp.getString("uid","");
    }
    /**
     * 显示加载对话框
     */
    private void showLoadingDialog() {
        loadingDialog = com.tasomaniac.android.widget.DelayedProgressDialog.make(getActivity(), "", "", true, true);
        // No start delay and at least one second on screen once shown; it can be cancelled with
        // back but not by touching outside.
        loadingDialog.setMinDelay(0);
        loadingDialog.setMinShowTime(1000);
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    //加载首页数据并且显示
    private void loadHomeData(){
        // Parses the response the same way as refreshHomeData but fills only the two lists,
        // leaving the banner and notice text untouched.
        HttpUtil.get("http://203.0.113.1:88/Index/new_first",null,new HttpUtil.HttpCallback(){

            @Override
            public void onSuccess(String body) {
                Log.d("test", "onSuccess: "+body);
                Gson gson = new Gson();
                homeResult = gson.fromJson(body,HomeFragmentResult.class);
                bannerList = homeResult.getResults().getBanner();
                singerList = homeResult.getResults().getSinger();
                classroomList = homeResult.getResults().getClassroom();
                //给明星列表附上值
                listAdapter = new HomeListAdapter(getActivity(),true,singerList,null);
                singerListView.setAdapter(listAdapter);
                // Must run after setAdapter, because setListViewHeight measures the items through
                // the adapter it finds on the view.
                setListViewHeight(singerListView);
                //给大师列表附上值
                listAdapter = new HomeListAdapter(getContext(),false,null,classroomList);
                masterListView.setAdapter(listAdapter);
                setListViewHeight(masterListView);
            }

            @Override
            public void onFailure(String url, Exception e) {

            }


        });
    }

    private void setupBanner(){
        // Both branches of each if end in the same state: the list holds exactly the current
        // banner entries in order, whether it was empty or not.
        final List<HomeFragmentResult.ResultsBean.BannerBean> list = bannerList;
        if(bannerImages.size()>0){
            bannerImages.clear();
            for (HomeFragmentResult.ResultsBean.BannerBean bean : list){
                bannerImages.add(bean.getImg());
            }
        }else{
            for (HomeFragmentResult.ResultsBean.BannerBean bean : list){
                bannerImages.add(bean.getImg());
            }
        }
        if (bannerUrls.size()>0){
            bannerUrls.clear();
            for (HomeFragmentResult.ResultsBean.BannerBean bean : list){
                bannerUrls.add(bean.getUrl());
            }
        }else{
            for (HomeFragmentResult.ResultsBean.BannerBean bean : list){
                bannerUrls.add(bean.getUrl());
            }
        }
        // Auto-turning every 3000 ms is started before the pages are set.
        banner.startTurning(3000);

            // The indicator images alternate between two states, and the dots are centred
            // horizontally under the pages.
            banner.setPages(new CBViewHolderCreator<BannerHolder>() {
                @Override
                public BannerHolder createHolder() {
                    return new BannerHolder();
                }
            }, bannerImages)
                .setPageIndicator(new int[]{R.mipmap.point1, R.mipmap.point0})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

            banner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int i) {
                    // An empty URL makes the banner tap do nothing; otherwise the URL opens in
                    // WebWiewActivity with an empty title.
                    if(bannerUrls.get(i).length()>0){
                        Intent intent = new Intent(getActivity(),WebWiewActivity.class);
                        intent.putExtra("url",bannerUrls.get(i));
                        intent.putExtra("titleName","");
                        startActivity(intent);
                    }
                }
            });

    }



    /**
     * 初始化首页视图
     * @param resultView
     */
    private void initViews(View resultView){
        noticeView = (AutoVerticalScrollTextView) resultView.findViewById(R.id.notice);
        // The notice is clickable; onClick maps its current text back to a carousel URL.
        noticeView.setOnClickListener(this);
        //开启新的线程去控制轮播的文字---每隔三秒去播放一次文字
        new Thread(){
            @Override
            public void run() {
                // Every 3000 ms it posts message 2 to the main-thread Handler, which then waits
                // another 1000 ms before switching the text, so each switch lands about four
                // seconds after the one before.
                while (running){
                    SystemClock.sleep(3000);
                    handler.sendEmptyMessage(2);
                }
            }
        }.start();

        banner = (ConvenientBanner) resultView.findViewById(R.id.main_home_convenientBanner);
        singerListView = (ListView) resultView.findViewById(R.id.singer_lv);
        masterListView = (ListView) resultView.findViewById(R.id.master_lv);
        //顶部搜索栏目
        searchLayout = (LinearLayout) resultView.findViewById(R.id.main__search);
        //点击事件
        searchLayout.setOnClickListener(this);
        //演出需求提交
        demandSubmitView = (ImageView) resultView.findViewById(R.id.main__demand_submit);
        demandSubmitView.setOnClickListener(this);

        //演出更多
        singerMoreLayout = (LinearLayout) resultView.findViewById(R.id.main_singer_more);
        singerMoreLayout.setOnClickListener(this);
        //大师课堂更多
        masterMoreLayout = (LinearLayout) resultView.findViewById(R.id.main_master_more);
        masterMoreLayout.setOnClickListener(this);
        refreshView = (XRefreshView) resultView.findViewById(R.id.custom_view);
        //允许下拉刷新
        refreshView.setPullRefreshEnable(true);
        refreshView.setPullLoadEnable(false);
        //允许水平滑动
        refreshView.setMoveForHorizontal(true);
        //上次刷新时间
        refreshView.restoreLastRefreshTime(lastRefreshTime);

        refreshView.setAutoRefresh(true);
        // The library calls method a when a refresh starts; the reload is posted one second later
        // on a Handler created on the main thread.
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void a(boolean isPullDown) {
                super.a(isPullDown);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshHomeData();
                        // Read after refreshHomeData has only started its request, so this
                        // captures the view's time at that moment, not the time the data arrived.
                        lastRefreshTime = refreshView.getLastRefreshTime();
                    }
                },1000);
            }
        });

    }

    //刷新数据
    //加载首页数据并且显示
    private void refreshHomeData(){
        // Each successful response replaces the banner, the notice data and both lists, then ends
        // the refresh animation.
        HttpUtil.get("http://203.0.113.1:88/Index/new_first",null,new HttpUtil.HttpCallback(){

            @Override
            public void onSuccess(String body) {
                Log.d("test", "onSuccess: " + body);
                Gson gson = new Gson();
                homeResult = gson.fromJson(body, HomeFragmentResult.class);
                bannerList = homeResult.getResults().getBanner();
                // bannerList is assigned just before this call because setupBanner reads the
                // field.
                setupBanner();
                singerList = homeResult.getResults().getSinger();
                classroomList = homeResult.getResults().getClassroom();
                carouselList = homeResult.getResults().getCarousel();
                // Shows the first notice at once; carouselIndex is not reset, so the next rotation
                // continues from its old count.
                showCarouselText();
                //给明星列表附上值
                listAdapter = new HomeListAdapter(getContext(),true,singerList,null);
                singerListView.setAdapter(listAdapter);
                setListViewHeight(singerListView);
                //给大师列表附上值
                listAdapter = new HomeListAdapter(getContext(),false,null,classroomList);
                masterListView.setAdapter(listAdapter);
                setListViewHeight(masterListView);

                // Called on success and on failure alike, so the pull-down header does not stay
                // open.
                refreshView.stopRefresh();

            }

            @Override
            public void onFailure(String url, Exception e) {
                refreshView.stopRefresh();
                Toast.makeText(getContext(),"网络出小岔了！",Toast.LENGTH_SHORT).show();
            }


        });
    }

    /**
     * Created on the main thread, so its messages run there and can touch the views that the
     * notice thread must not touch.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 2:
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            noticeView.scrollToNext();
                            // Example with 3 notices: carouselIndex going 1, 2, 3, 4 shows items
                            // 1, 2, 0, 1.
                            carouselIndex++;
                            // With no notices the view still scrolls, but its text is left
                            // unchanged.
                            if (carouselList.size()!=0){
                                noticeView.setText(carouselList.get(carouselIndex%carouselList.size()).getName());
                            }

                        }
                    },1000);

                    break;
            }
        }
    };
    /**
     * 显示文字
     */
    private void showCarouselText(){
        // With an empty list the previous text is kept.
        if (carouselList.size()!=0){
            noticeView.setText(carouselList.get(0).getName());
        }

    }


    //动态设置ListView的高度
    public void setListViewHeight(ListView listView) {

        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // Without an adapter there is nothing to measure, so the height is left as it is.
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes an unspecified spec for both sides, so each item reports its
            // natural height.
            listItem.measure(0, 0);
            // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight();
            // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Example: 3 items of 100 px and a 2 px divider give 300 + 2 × 2 = 304 px, enough to show
        // every row without the list scrolling inside the page.
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);

    }

    //点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.main__search:
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.main__demand_submit:
                // An empty uid, as loaded from the preferences, sends the user to login instead of
                // the submit form.
                if(uid.equals("")){
                    Intent intent1 = new Intent(getActivity(),LoginActivity.class);
                    startActivity(intent1);
                }else {
                    Intent intent2 = new Intent(getActivity(), DemandSubmitActivity.class);
                    startActivity(intent2);
                }
                break;
            // These two cases cast the host to MainActivity, so the fragment has to be attached to
            // that activity.
            case R.id.main_singer_more:
                ((MainActivity)getActivity()).showSingerFragment();
                break;
            case R.id.main_master_more:
                Log.d("test","点击了跳转大师的fragment");
                ((MainActivity)getActivity()).showMasterFragment();

                break;
            case R.id.notice:
                Intent intent1 = new Intent(getContext(),WebWiewActivity.class);
                String url = "";
                // Picks the URL of the last carousel entry whose name equals the text shown now;
                // if none matches, url stays empty and the page opens anyway.
                for (int i=0;i<carouselList.size();i++){
                    if (carouselList.get(i).getName().equals(noticeView.getText())){
                        url = carouselList.get(i).getUrl();
                        String name = carouselList.get(i).getName();
                    }
                }
                Log.d("test", "onClick: 得到的内容是：  "+noticeView.getText());
                Log.d("test", url+"");
                intent1.putExtra("url",url);
                intent1.putExtra("titleName", "");
                startActivity(intent1);
                break;
            default:
                break;
        }
    }

    //接受EventBus
    @Subscribe
    public void onEventMainThread(EventBusNews obj) {
        // Only one tag triggers a reload; every other tag is ignored.
        switch (obj.getTag()) {
            case "我的":
                refreshHomeData();
                Log.d("test","");
                break;
            default:
                break;
        }
    }

}
