/*
 * Shows a singer home screen made of a banner carousel, a paged list of singers and a small
 * comment popup, all filled from remote GET requests. onCreateView inflates and caches the root
 * view once, binds the views, configures the XRefreshView and installs its refresh and load-more
 * listeners. Those listeners post initData after one second, and its callback reads the shared
 * upOrDown flag to decide whether to replace the list and rebuild the banner or append rows.
 * getPingDan fills resout, from which the handler picks a random comment for the popup. An
 * EventBus event tagged "我的" reloads page one the same way a pull refresh does.
 */
package fire.star.fragment.singer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.utils.LogUtils;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import fire.star.adapter.Main_Singer_ListAdapter;
import fire.star.com.R;
import fire.star.entity.EventBusNews;
import fire.star.entity.HotArtBean;
import fire.star.entity.PingDanBean;
import fire.star.entity.singer.singerListResults;
import fire.star.ui.WebWiewActivity;
import fire.star.ui.main.SingerActivity;
import fire.star.ui.singer.MainStarDetailActivity;
import fire.star.util.EventBusUtils;
import fire.star.util.GlideUtils;
import fire.star.util.NetworkImageHolderView;
import fire.star.util.NetworkUtil;
import fire.star.util.OkhttpUtils;
import fire.star.view.MyListView;
import fire.star.view.NewToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;

import org.greenrobot.eventbus.Subscribe;

/**
 * 描述:歌手界面fragment
 */

public class SingerFragment extends Fragment implements View.OnClickListener {

    /**
     * Key under which newInstance stores the position and onCreate reads it back into mPage.
     */
    public static final String ARG_PAGE = "ARG_PAGE";//fragment的传参固定值

    private View rootView;
    private TextView tv_local;
    private TextView tv_hongkong;
    private TextView tv_other;
    private TextView tv_all;
    private int mPage;
    private MyListView lv;
    private Main_Singer_ListAdapter adapter;
    /**
     * Rows shown by the list: replaced on refresh, extended on load-more, and indexed by click
     * position to find the singer uid.
     */
    private List<HotArtBean> infoResults;
    private singerListResults results;//实体类
    private XRefreshView refreshView;
    /**
     * Request parameters built by whichever path starts a load; the delayed runnables read this
     * field when they fire.
     */
    private Map map;
    private TextView tvPingDan;
    private CircleImageView CimaePingDan;
    /**
     * Flipped on every message with what == 1, so the popup alternates between visible and gone.
     */
    boolean isShowTanch;
    LinearLayout linearLayout ;
    /**
     * Static so that it outlives this fragment instance; settingRefresh hands it back to the
     * refresh view.
     */
    public static long lastRefreshTime;//上次刷新时间
    private List<singerListResults.ResultsBean.BannerBean> bannerBean;
    private ConvenientBanner mConvenientBanner;
    private List<String> _list = new ArrayList<>();
    /**
     * Parallel to mainBannerImageurl: index i in both lists describes the same banner entry.
     */
    private List<String> mainBannerImagepath = new ArrayList<>();//轮播图图片路径
    private List<String> mainBannerImageurl = new ArrayList<>();//原数据在点击用
    private static final String TAG = "test";
    /**
     * Current page number: reset to 1 on refresh, raised on load-more and lowered again if that
     * load fails.
     */
    private int page = 1;

    public static SingerFragment newInstance(int position) {
        Bundle arguments = new Bundle();
        arguments.putInt(ARG_PAGE, position);

        SingerFragment fragment = new SingerFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the position that newInstance stored under ARG_PAGE.
        mPage = getArguments().getInt(ARG_PAGE);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBusUtils.register(this);
        // rootView is kept across view recreation, so inflating, binding and refresh setup happen
        // only the first time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_singer, container, false);
            initView(rootView);
            settingRefresh();
            Refresh();


        }
        // These lookups and the comment request run on every onCreateView call, including when
        // rootView is reused.
        tvPingDan = (TextView) rootView.findViewById(R.id.tv_pingdan);
        CimaePingDan = (CircleImageView) rootView.findViewById(R.id.image_head);
        linearLayout = (LinearLayout) rootView.findViewById(R.id.ll_tanchuang);
        getPingDan();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new Timer is made on each resume because onPause cancels and drops the old one, and a
        // cancelled java.util.Timer cannot be scheduled again. The task first runs after 6 s, then
        // every 5 s.
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
            }
        };
        timer.schedule(timerTask, 6000, 5000);
    }

    @Override
    public void onPause() {
        // Cancels future runs, purges cancelled tasks and clears the field so the next onResume
        // starts clean.
        timer.cancel();
        timer.purge();
        timerTask.cancel();
        timer = null;
        super.onPause();
    }

    private void getPingDan() {
        // The request carries no parameters.
        Map<String,Object> map = new HashMap<>();
        OkhttpUtils.getInstance().doGet("http://comments.example/CService/paged_list", map,new OkhttpUtils.DataCallBack(){

            @Override
            public void requestFailure(Request request, IOException e) {
                NewToast.makeText(getActivity(), "提交失败，请检查网络！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.i("", "requestSuccess---: " + result);
                Gson gson = new Gson();
                PingDanBean pingDanBean = gson.fromJson(result, PingDanBean.class);
                    // A null data list leaves the previously loaded comments in resout untouched.
                    if (pingDanBean.getResults().getData() != null) {
                        resout = pingDanBean.getResults().getData();
                    }
            }
        });
    }

    private void Refresh() {
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                    // Page 1 with upOrDown 0 makes the success callback replace the list and
                    // rebuild the banner instead of appending.
                    page = 1;
                    upOrDown = 0;
                map = new HashMap<>();
                map.put("uid","");
                map.put("type","singer");
                map.put("page",1);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initData(map);
                        // Stores the refresh view's time in the static field so a later instance
                        // can restore it in settingRefresh.
                        lastRefreshTime = refreshView.getLastRefreshTime();
                    }
                }, 1000);

            }

            @Override
            public void onLoadMore(boolean isSlience) {
                // Raises page by one, e.g. from 1 to 2; with upOrDown set to 1 the reply is
                // appended, and on failure page drops back.
                page = ++page;
                map = new HashMap<>();
                map.put("uid","");
                map.put("type", "singer");
                map.put("page", page);
                upOrDown = 1;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initData(map);
                    }
                }, 1000);
                Log.d(TAG, "onLoadMore: " + "第"+page+"页"+infoResults);
            }

            @Override
            public void onRelease(float direction) {
            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {
            }
        });
        // Scroll callbacks only log and do not affect loading.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);

    }

    private void settingRefresh() {
        // Both pull directions are enabled, and the last refresh time is restored from the static
        // field.
        refreshView.setPullRefreshEnable(true);//设置下拉刷新功能
        refreshView.setPullLoadEnable(true);//设置加载更多功能
        refreshView.setMoveForHorizontal(true);
        refreshView.restoreLastRefreshTime(lastRefreshTime);
        refreshView.setAutoRefresh(true);
    }

        private void initView(View v) {
        mConvenientBanner = (ConvenientBanner) v.findViewById(R.id.main_home_convenientBanner);
        tv_local = (TextView) v.findViewById(R.id.tv_local);
        tv_hongkong = (TextView) v.findViewById(R.id.tv_hongkong);
        tv_other = (TextView) v.findViewById(R.id.tv_other);
        tv_all = (TextView) v.findViewById(R.id.tv_all);
        // The four category labels all route to onClick, which maps each one to its own
        // selectType.
        tv_local.setOnClickListener(this);
        tv_hongkong.setOnClickListener(this);
        tv_other.setOnClickListener(this);
        tv_all.setOnClickListener(this);
        lv = (MyListView) v.findViewById(R.id.lv);
        refreshView = (XRefreshView) v.findViewById(R.id.custom_view);

        //点击事件
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the detail screen only when a network is available, passing the uid of the
                // clicked row.
                if(NetworkUtil.isNetworkAvailable(getContext())){

                Intent intent  = new Intent(getActivity(), MainStarDetailActivity.class);
                intent.putExtra("id",infoResults.get(position).getUid());
                    Log.d(TAG, "onItemClick: " + infoResults.get(position).getUid());
                startActivity(intent);
                }else{
                    NewToast.makeText(getContext(),"网络好像断开了，请检查下网络吧！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Builds a new adapter around the current infoResults. Used after a refresh, while load-more
     * keeps the existing adapter.
     */
    private void setAdapter() {
        adapter = new Main_Singer_ListAdapter(getContext(), infoResults, 1);
        lv.setAdapter(adapter);
    }

/**
 * Tells the shared success callback how to apply a reply: 0 replaces the list and rebuilds the
 * banner, 1 appends, and any other value replaces the list without touching the banner.
 */
private int upOrDown;
    private void initData(Map map) {
        OkhttpUtils.getInstance().doGet("http://service.example/Home", map, new OkhttpUtils.DataCallBack() {

            @Override
            public void requestFailure(Request request, IOException e) {
                // Every failure ends the pull-refresh animation. A failed load-more also ends its
                // own animation and rolls page back, e.g. page 3 fails, page becomes 2, and the
                // next load-more asks for 3 again.
                refreshView.stopRefresh();
                if (upOrDown == 1) {
                    refreshView.stopLoadMore();
                    page--;
                }
                NewToast.makeText(getContext(), "网络出小岔了！", Toast.LENGTH_SHORT).show();
                }

            @Override
            public void requestSuccess(String result) throws Exception {
                Gson gson = new Gson();
                results = gson.fromJson(result, singerListResults.class);
                // The banner entries are extracted on every reply, but only the refresh branch
                // passes them to initBanner.
                bannerBean = results.getResults().getBanner();
                Log.d(TAG, "singer onSuccess: " + upOrDown);
                if(upOrDown == 0){
                    infoResults = results.getResults().getHotArt();
                    initBanner();
                    setAdapter();
                    refreshView.stopRefresh();
                }else if(upOrDown == 1){
                    List<HotArtBean> resultsHotart = results.getResults().getHotArt();
                    // New rows go into the existing list and the current adapter is notified,
                    // instead of a new adapter being built.
                    infoResults.addAll(resultsHotart);
                    adapter.notifyDataSetChanged();
                    refreshView.stopLoadMore();
                }else{
                    Log.d(TAG, "onSuccess: 返回的个数"+results.getResults().getHotArt().size());
                    infoResults = results.getResults().getHotArt();
                    setAdapter();
                }
            }
        });
    }

    //统一toast方法，toast（text）
    public void toast(String text) {
        NewToast.makeText(getActivity(),text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Every category opens SingerActivity with type 1. selectType is 1 for local, 2 for hongkong,
     * 3 for other and 4 for all.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View view) {
        Intent i;
        switch (view.getId()) {
            case R.id.tv_local:
                i = new Intent(getContext(), SingerActivity.class);
                i.putExtra("type", 1);
                i.putExtra("selectType", 1);
                startActivity(i);
                break;
            case R.id.tv_hongkong:
                i = new Intent(getContext(), SingerActivity.class);
                i.putExtra("type", 1);
                i.putExtra("selectType", 2);
                startActivity(i);
                break;
            case R.id.tv_other:
                i = new Intent(getContext(), SingerActivity.class);
                i.putExtra("type", 1);
                i.putExtra("selectType", 3);
                startActivity(i);
                break;
            case R.id.tv_all:
                i = new Intent(getContext(), SingerActivity.class);
                i.putExtra("type", 1);
                i.putExtra("selectType", 4);
                startActivity(i);
                break;


        }
    }

    /**
     * Rebuilds both banner lists from bannerBean. Either branch leaves each list holding exactly
     * the current entries in order, cleared first if it was not empty.
     */
    private void initBanner() {
        List<singerListResults.ResultsBean.BannerBean> bannerBean1 = bannerBean;
        if (mainBannerImagepath.size() > 0) {
            mainBannerImagepath.clear();
            for (singerListResults.ResultsBean.BannerBean bannerBean2 : bannerBean1) {
                mainBannerImagepath.add(bannerBean2.getImg());
            }
        } else {
            for (singerListResults.ResultsBean.BannerBean bannerBean2 : bannerBean1) {
                mainBannerImagepath.add(bannerBean2.getImg());
            }
        }
        if (mainBannerImageurl.size() > 0) {
            mainBannerImageurl.clear();
            for (singerListResults.ResultsBean.BannerBean bannerBean2 : bannerBean1) {
                mainBannerImageurl.add(bannerBean2.getUrl());
            }
        } else {
            for (singerListResults.ResultsBean.BannerBean bannerBean2 : bannerBean1) {
                mainBannerImageurl.add(bannerBean2.getUrl());
            }
        }


        // Auto-scrolls every 3000 ms through the image paths, with a two-drawable page indicator
        // centred horizontally.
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
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Banners with an empty url do nothing when clicked. Urls containing
                        // "type=singer_home" open the singer detail screen, and all others open
                        // the web page with a fixed title.
                        if (mainBannerImageurl.get(position).length() > 0) {
                            if (mainBannerImageurl.get(position).contains("type=singer_home")) {

                                // Takes the id from the first query parameter, e.g.
                                // "x?id=42&type=singer_home" becomes "id=42&type=singer_home",
                                // then "id=42", then "42". The id must be the first parameter and
                                // must be followed by a query part.
                                String[] split = mainBannerImageurl.get(position).split("\\?");
                                String[] split1 = split[1].split("&");
                                String[] split2 = split1[0].split("=");
                                String id = split2[1];
                                Intent intent = new Intent(getContext(),MainStarDetailActivity.class);
                                intent.putExtra("id",id);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getActivity(), WebWiewActivity.class);
                                intent.putExtra("url", mainBannerImageurl.get(position));
                                intent.putExtra("titleName", "星光舞台");
                                startActivity(intent);
                            }
                        }

                    }
                });

    }

    /**
     * Comments filled by getPingDan. It starts empty, so the handler has nothing to show until
     * that request succeeds.
     */
    private List<PingDanBean.ResultsBean.DataBean> resout = new ArrayList<>();
    Random rand = new Random();
    Timer timer;
    TimerTask timerTask;
    /**
     * Handles messages with what == 1 by toggling the popup and showing a random comment from
     * resout.
     */
    Handler handlers = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                isShowTanch = isShowTanch ? false : true;
                if (isShowTanch) {
                    linearLayout.setVisibility(View.VISIBLE);
                } else {
                    linearLayout.setVisibility(View.GONE);
                }
                // Picks from size + 1 slots, so one slot deliberately shows nothing. With 3
                // comments, nextInt(4) gives 0 to 3 and 3 leaves the popup text unchanged. With an
                // empty list the index is always 0, which skips safely.
                int randomIndex = rand.nextInt(resout.size() + 1);
                if (randomIndex < resout.size()) {
                    PingDanBean.ResultsBean.DataBean weidu = resout.get(randomIndex);
                    GlideUtils.loadImageViewDiskCache(getContext(), weidu.getUrl(),CimaePingDan,R.drawable.hugh,R.drawable.hugh);//加载头像
                    tvPingDan.setText(resout.get(randomIndex).getContent());//显示评论
                } else {
                    // Returning here also skips super.handleMessage for that message.
                    return;
                }
            }

            super.handleMessage(msg);
        }
    };

    //订阅方法
    @Subscribe
    public void onEventMainThread(EventBusNews event) {
        // Only the "我的" tag triggers a reload, and other tags fall through the switch with no
        // effect.
        String tag = event.getTag();
        switch (tag) {
            case "我的":
                map = new HashMap<>();
                map.put("uid","");
                map.put("type", "singer");
                map.put("page", 1);
                // This reply is applied as a refresh, replacing the list from page one.
                page = 1;
                upOrDown = 0;
                initData(map);
                Log.e(TAG, "onEventMainThread: 歌手页刷新了1");
                break;

        }
    }



}
