/*
 * Shows the actor tab of the main screen: a banner carousel, four region buttons that open a list
 * screen, a pageable list of hot actors and a small pop-up card. Pull-to-refresh, load-more and an
 * EventBus event all set the shared fields page, upOrDown and map before calling initData.
 * initData's success callback reads upOrDown to choose between rebuilding the banner and list or
 * appending rows. getPingDan fills resout, from which the Handler picks a random entry for the
 * pop-up card each time it receives message 1. A Timer is created in onResume and torn down in
 * onPause.
 */
package fire.star.fragment.actor;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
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
import fire.star.entity.actorListResults;
import fire.star.fragment.BaseFragment;
import fire.star.ui.WebWiewActivity;
import fire.star.ui.main.SingerActivity;
import fire.star.ui.singer.MainStarDetailActivity;
import fire.star.util.EventBusUtils;
import fire.star.util.GlideUtils;
import fire.star.util.NetworkImageHolderView;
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
 * Main页-演员页fragment
 */

public class ActorFragment extends BaseFragment implements View.OnClickListener {

    public static final String ARG_PAGE = "ARG_PAGE";
    private static final String TAG = "test";
    private int mPage;

    private XRefreshView refreshView;
    private ConvenientBanner mConvenientBanner;
    private List<String> _list = new ArrayList<String>();
    //主页幻灯片
    private List<String> mainBannerImagepath = new ArrayList<String>();
    //URL集合
    private List<String> mainBannerImageurl = new ArrayList<String>();
    private TextView tv_local;
    private TextView tv_hongkong;
    private TextView tv_other;
    private TextView tv_all;
    private MyListView lv;
    private actorListResults results;
    private List<HotArtBean> infoResults;
    private List<actorListResults.ResultsBean.BannerBean> bannerBean;
    /**
     * Current list page, starting at 1; load-more raises it before its request and the failure
     * callback lowers it again, so a failed page is asked for anew next time.
     */
    private int page = 1;
    private Main_Singer_ListAdapter adapter;
    /**
     * Mode of the pending request: 0 replaces banner and list, 1 appends rows; it is set just
     * before initData and read only when the response arrives.
     */
    private int upOrDown;
    /**
     * Static, so the last refresh time outlives this fragment instance; it is written after each
     * delayed refresh and handed back to the refresh view in settingRefresh.
     */
    public static long lastRefreshTime;
    private View rootView;
    /**
     * Parameters of the latest request (uid, type "actor", page as text); each trigger replaces it
     * with a new map.
     */
    private Map map;

    /**
     * Stores the page number in the arguments Bundle, from which onCreate reads it back into
     * mPage.
     */
    public static ActorFragment newInstance(int pageNum) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, pageNum);
        ActorFragment fragment = new ActorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPage = getArguments().getInt(ARG_PAGE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBusUtils.register(this);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_actor, container, false);
            initView(rootView);
            settingRefresh();
            Refresh();
        }

        tvPingDan = (TextView) rootView.findViewById(R.id.tv_pingdan);
        CimaePingDan = (CircleImageView) rootView.findViewById(R.id.image_head);
        linearLayout = (LinearLayout) rootView.findViewById(R.id.ll_tanchuang);
        getPingDan();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // A cancelled Timer cannot schedule again, so each resume builds a fresh Timer and task,
        // and onPause cancels both and drops the reference.
        timer = new Timer();
        timerTask = new TimerTask(){
            public void run() {
            }
        };
        timer.schedule(timerTask, 6000, 5000); // 6000ms后开始执行，循环周期为5000ms
    }

    @Override
    public void onPause() {
        timer.cancel();
        timer.purge();
        timerTask.cancel();
        timer = null;
        super.onPause();
    }

    /**
     * Fetches the pop-up entries with no query parameters; a failed call only shows a toast and
     * leaves the current resout untouched.
     */
    private void getPingDan() {
        Map<String, Object> map = new HashMap<>();
        OkhttpUtils.getInstance().doGet("http://pingdan.example/CService/paged_list", map, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                NewToast.makeText(getActivity(), "提交失败，请检查网络！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.i("", "requestSuccess---: " + result);
                PingDanBean pingDanBean = new Gson().fromJson(result, PingDanBean.class);
                // Only a non-null data list replaces resout, so a response without data keeps the
                // entries already loaded.
                if(pingDanBean.getResults().getData()!= null){
                    resout = pingDanBean.getResults().getData();
                }
            }
        });
    }

    Timer timer;

    TimerTask timerTask;
    private CircleImageView CimaePingDan;
    private TextView tvPingDan;
    boolean isShowTanch;
    LinearLayout linearLayout;

    /**
     * Installs the pull and load-more listeners; both wait 1000 ms before calling initData, and
     * the delayed runnable reads the map field when it runs, so a newer trigger within that second
     * replaces the parameters it sends.
     */
    private void Refresh() {
        //设置刷新的监听
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onRefresh() {
                // A pull always restarts at page 1 in replace mode, whatever page load-more had
                // reached.
                page = 1;
                upOrDown = 0;
                map = new HashMap();
                map.put("uid", uid);
                map.put("type", "actor");
                map.put("page", "1");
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
                // Raising page first means the request for page 2 is sent after page 1; for
                // example page 3 becomes 4 and the map carries "4".
                page = page + 1;
                map = new HashMap();
                map.put("uid", uid);
                map.put("type", "actor");
                map.put("page", page + "");
                upOrDown = 1;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initData(map);
                    }
                }, 1000);
                Log.d(TAG, "onLoadMore: 第" + page + "页" + String.valueOf(infoResults));
            }
        });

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
        // Both pull directions are enabled; no first load is made in onCreateView, so data arrives
        // through the refresh listener or the event handler.
        refreshView.setPullRefreshEnable(true);
        refreshView.setPullLoadEnable(true);
        refreshView.setMoveForHorizontal(true);
        refreshView.restoreLastRefreshTime(lastRefreshTime);
        refreshView.setAutoRefresh(true);
    }

    private void initView(View rootView) {
        linearLayout = (LinearLayout) rootView.findViewById(R.id.ll_tanchuang);
        mConvenientBanner = (ConvenientBanner) rootView.findViewById(R.id.main_home_convenientBanner);
        tv_local = (TextView) rootView.findViewById(R.id.tv_local);
        tv_hongkong = (TextView) rootView.findViewById(R.id.tv_hongkong);
        tv_other = (TextView) rootView.findViewById(R.id.tv_other);
        tv_all = (TextView) rootView.findViewById(R.id.tv_all);
        tv_local.setOnClickListener(this);
        tv_hongkong.setOnClickListener(this);
        tv_other.setOnClickListener(this);
        tv_all.setOnClickListener(this);
        lv = (MyListView) rootView.findViewById(R.id.lv);
        refreshView = (XRefreshView) rootView.findViewById(R.id.custom_view);
    }

    /**
     * Builds a new adapter over the infoResults list object itself, so later appends to that same
     * list show after notifyDataSetChanged without a new adapter.
     */
    private void setAdapter() {
        adapter = new Main_Singer_ListAdapter(getContext(), infoResults,2);
        lv.setAdapter(adapter);
    }

    /**
     * Sends map to the list endpoint; the success branch is chosen by upOrDown as it stands when
     * the response arrives, not when the request was sent.
     */
    private void initData(Map map) {
        OkhttpUtils.getInstance().doGet("http://api.example/Home", map, new OkhttpUtils.DataCallBack() {

            @Override
            public void requestFailure(Request request, IOException e) {
                // On failure the header refresh indicator is stopped; a failed load-more also
                // ends its indicator and gives back the raised page number.
                refreshView.stopRefresh();
                if (upOrDown == 1) {
                    page = page - 1;
                    refreshView.stopLoadMore();
                }
                NewToast.makeText(getContext(), "网络出小岔了！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e(TAG, "onSuccess: " + result);
                Gson gson = new Gson();
                // The banner list is taken from every response, but the carousel is rebuilt only
                // in replace mode.
                results = gson.fromJson(result, actorListResults.class);
                bannerBean = results.getResults().getBanner();
                Log.d(TAG, "singer onSuccess: " + upOrDown);
                if (upOrDown == 0) {

                    //如果刷新成功就刷新下拉图和列表
                    //滑动图片
                    initBanner();

                    //排行数据
                    infoResults = results.getResults().getHotActor();
                    //适配器
                    setAdapter();
                    // The header indicator is stopped only after the new list is set, so it stays
                    // visible until the rows are in place.
                    refreshView.stopRefresh();
                } else if (upOrDown == 1) {
                    //如果是上拉加载就只刷新listview
                    List<HotArtBean> mHotActor = results.getResults().getHotActor();

                    // Without an earlier replace an empty list and adapter are made first. The
                    // adapter was built over this same list, so notifyDataSetChanged is enough to
                    // show the new rows.
                    if (infoResults == null) {
                        infoResults = new ArrayList<HotArtBean>();
                        setAdapter();
                    }
                    // New rows go to the end of the list the adapter already holds; an empty page
                    // just adds nothing and still ends the load-more indicator.
                    infoResults.addAll(mHotActor);
                    adapter.notifyDataSetChanged();
                    refreshView.stopLoadMore();

                } else {
                    Log.d(TAG, "onSuccess: 返回的个数" + results.getResults().getHotActor().size());
                    //排行数据
                    infoResults = results.getResults().getHotActor();
                    //适配器
                    setAdapter();

                }
            }
        });


        //请求主页数据
        OkhttpUtils.getInstance().doGet("http://api.example/Index/new_index", map, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                NewToast.makeText(getContext(), "网络出小岔了！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(String result) throws Exception {

            }
        });
    }

    public void toast(String content) {
        NewToast.makeText(getActivity(), content, Toast.LENGTH_SHORT).show();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        // Each region button opens SingerActivity with type 2 and a selectType of 1 to 4, in the
        // order local, Hong Kong, overseas, all.
        switch (v.getId()) {
            case R.id.tv_local:
                //国内
                Intent intent1 = new Intent(getContext(), SingerActivity.class);
                 intent1.putExtra("type",2).putExtra("selectType",1);
                startActivity(intent1);
                break;
            case R.id.tv_hongkong:
                //香港
               Intent intent2 = new Intent(getContext(), SingerActivity.class);
                intent2.putExtra("type", 2).putExtra("selectType",2);
                startActivity(intent2);
                break;
            case R.id.tv_other:
                //海外
                Intent intent3 = new Intent(getContext(), SingerActivity.class);
                intent3.putExtra("type", 2).putExtra("selectType",3);
                startActivity(intent3);
                break;
            case R.id.tv_all:
                //全部
                Intent intent4 = new Intent(getContext(), SingerActivity.class);
                intent4.putExtra("type", 2).putExtra("selectType",4);
                startActivity(intent4);
                break;
        }

    }

    //加载滑动图片
    private void initBanner() {
        List<actorListResults.ResultsBean.BannerBean> mainBanner = bannerBean;
        // Both branches refill the list from bannerBean in order; clearing first stops a second
        // refresh from doubling the pages.
        if (mainBannerImagepath.size() > 0) {
            mainBannerImagepath.clear();
            for (actorListResults.ResultsBean.BannerBean banner : mainBanner) {
                mainBannerImagepath.add(banner.getImg());
            }
        } else {
            for (actorListResults.ResultsBean.BannerBean banner : mainBanner) {
                mainBannerImagepath.add(banner.getImg());
            }
        }
        // Urls are rebuilt in the same order as the image paths, so one carousel position indexes
        // both lists.
        if (mainBannerImageurl.size() > 0) {
            mainBannerImageurl.clear();
            for (actorListResults.ResultsBean.BannerBean banner : mainBanner) {
                mainBannerImageurl.add(banner.getUrl());
            }
        } else {
            for (actorListResults.ResultsBean.BannerBean banner : mainBanner) {
                mainBannerImageurl.add(banner.getUrl());
            }
        }

        //开始自动翻页
        mConvenientBanner.startTurning(3000);//自动翻页的间隔时间；
        // The carousel pages are the image paths; the two indicator images mark the selected and
        // unselected states.
        mConvenientBanner.setPages(//mHolderCreator 对视图（View）的封装
                new CBViewHolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {//创建网络图片的Holder
                        return new NetworkImageHolderView();
                    }
                }
                , mainBannerImagepath)//下载图片集合 泛型是String
                //设置指示器两张图片
                .setPageIndicator(new int[]{R.mipmap.point1, R.mipmap.point0})
                //设置指示器的方向，左、中、右。
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                //banner点击事件
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // A url holding "type=singer_home" opens the star detail screen with the
                        // value of the first query parameter as id, e.g.
                        // "x?id=12&type=singer_home" splits to "id=12" and gives "12"; other urls
                        // open in the web screen.
                        if (mainBannerImageurl.get(position).contains("type=singer_home")) {
                            String[] split1 = mainBannerImageurl.get(position).split("\\?");
                            String[] split2 = split1[1].split("&");
                            String[] split3 = split2[0].split("=");
                            String id = split3[1];
                            Intent intent1 = new Intent(getContext(), MainStarDetailActivity.class);
                            intent1.putExtra("id", id);
                            startActivity(intent1);

                        } else {
                            Intent intent = new Intent(getActivity(), WebWiewActivity.class);
                            intent.putExtra("url", mainBannerImageurl.get(position));
                            intent.putExtra("titleName", "火了演艺");
                            startActivity(intent);

                        }

                    }
                });

    }
    @Subscribe
    public void onEventMainThread(EventBusNews event) {
        String tag = event.getTag();
        switch (tag) {
            case "我的":
                //刷新演员页面数据
                page = 1;
                upOrDown = 0;
                map = new HashMap();
                map.put("uid", uid);
                map.put("type", "actor");
                map.put("page", "1");
                initData(map);
                Log.e(TAG, "onEventMainThread: 歌手页刷新了");
                break;
        }
    }
    Random rand = new Random();
/**
 * Handles message 1 on the thread that created it by showing or hiding the pop-up and, most times,
 * filling it with a random entry from resout.
 */
Handler handlers = new Handler(){
	public void handleMessage(Message msg){
		switch(msg.what){
			case 1:
                // The bound is one past the last index, so for 3 entries i is 0 to 3 and i = 3
                // only flips visibility, leaving the card content as it was; with an empty list i
                // is always 0 and the method returns at once.
                int i = rand.nextInt(resout.size() + 1);
                // Visibility flips on every message, so the card is shown on one message and
                // hidden on the next.
                isShowTanch = !isShowTanch;
                if (isShowTanch) {
                    linearLayout.setVisibility(View.VISIBLE);
                } else {
                    linearLayout.setVisibility(View.GONE);
                }
                if (i >= resout.size()){
                    // Returning here also skips super.handleMessage.
                    return;
                }
                GlideUtils.loadImageViewDiskCache(getContext(), resout.get(i).getUrl(), CimaePingDan, R.drawable.hugh, R.drawable.hugh);
                tvPingDan.setText(resout.get(i).getContent());

				break;

			}
		super.handleMessage(msg);
		}
};
    /**
     * Pop-up entries, empty until getPingDan succeeds with data; the Handler reads it by random
     * index.
     */
    private List<PingDanBean.ResultsBean.DataBean> resout =new ArrayList<>();
}
