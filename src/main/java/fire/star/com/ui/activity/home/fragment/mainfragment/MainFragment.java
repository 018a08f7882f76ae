/*
 * Builds the home screen: the root view is inflated once, its widgets are looked up, and
 * MainFragmentPresenter is asked for five data sets. The presenter answers through the
 * MainFragmentView callbacks, which fill the hot-star grid, the recommended grid, the image
 * banner, the text banner and the project grid. Each success callback hides the loading view; a
 * failure shows the no-network view, whose button repeats the same five requests. A separate
 * Retrofit call fills the popup text banner directly. Visibility events from setUserVisibleHint,
 * onHiddenChanged, onResume and onPause all pass through dispatchUserVisibleHint, which keeps the
 * current visible state and runs the first-visible, resume and pause hooks.
 */
package fire.star.com.ui.activity.home.fragment.mainfragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import fire.star.com.R;
import fire.star.com.api.RetrofitManager;
import fire.star.com.base.BaseFragment;
import fire.star.com.entity.BannerBean;
import fire.star.com.entity.HotStarBean;
import fire.star.com.entity.NoStarFoundBean;
import fire.star.com.entity.ProjectDockBean;
import fire.star.com.entity.RecommendStarBean;
import fire.star.com.entity.SearchStarBean;
import fire.star.com.entity.SeekCarouselBean;
import fire.star.com.entity.TanChuangBean;
import fire.star.com.ui.activity.details.StarDetailsActivity;
import fire.star.com.ui.activity.home.fragment.mainfragment.adapter.HotStartAdapter;
import fire.star.com.ui.activity.home.fragment.mainfragment.adapter.HytjAdapter;
import fire.star.com.ui.activity.home.fragment.mainfragment.adapter.RmzhAdapter;
import fire.star.com.ui.activity.home.fragment.minefragment.activity.set.WebWiewActivity;
import fire.star.com.ui.activity.home.fragment.zhaoshang.activity.ProjectDetailsActivity;
import fire.star.com.utils.MyDialog;
import fire.star.com.utils.SharePreferenceUtils;
import fire.star.com.weigth.textview.TextBannerView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends BaseFragment implements MainFragmentView {
    /**
     * These lists are handed to the adapters when they are built, so the callbacks clear and
     * refill them in place instead of replacing them, and the adapters keep seeing the same list
     * object.
     */
    private List<HotStarBean> mHotStarBeans = new ArrayList<>();
    private List<RecommendStarBean> mRecommendStarBean = new ArrayList<>();
    private List<ProjectDockBean> mProjectDockBeans = new ArrayList<>();
    private MainFragmentPresenter mainFragmentPresenter;
    private Banner mybanner;
    private RecyclerView recycle_rmmx;
    private HotStartAdapter hotStartAdapter;
    private RecyclerView recycle_hytj;
    private HytjAdapter hytjAdapter;
    private RecyclerView recycle_rmzs;
    private RmzhAdapter rmzhAdapter;
    private LinearLayout main_toolbar;
    private TextBannerView tv_banner;
    private SmartRefreshLayout refreshLayout;
    private Button starSearch;
    private LinearLayout hlmx;
    private LinearLayout hytj;
    private LinearLayout rmzs;
    private LinearLayout jiazai;
    private AnimationDrawable mAnimationDrawable;
    private ImageView mRefrush_smart_head_iv;
    private LinearLayout no_internet;
    private Button refresh_data;
    private TextBannerView tanchuang;
    private Disposable subscribe;
    private MyDialog myDialog;
    private View rootView;

    /**
     * mIsFirstVisible stays true until the first visible dispatch and is set back in
     * onDestroyView; isViewCreated blocks hint dispatches before onActivityCreated;
     * currentVisibleState holds the last state given to dispatchUserVisibleHint.
     */
    private boolean mIsFirstVisible = true;
    private boolean isViewCreated = false;
    private boolean currentVisibleState = false;

    /**
     * Acts only once the view exists, and only when the hint differs from currentVisibleState, so
     * a repeated true hint does not run onFragmentResume twice.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isViewCreated) return;
        if (isVisibleToUser && !currentVisibleState) {
            dispatchUserVisibleHint(true);
        } else if (!isVisibleToUser && currentVisibleState) {
            dispatchUserVisibleHint(false);
        }

    }

    /**
     * Hints that arrived before this point were ignored, so the first visible event is sent here
     * when the fragment is neither hidden nor hinted invisible.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewCreated = true;
        if (!isHidden() && getUserVisibleHint()) {
            dispatchUserVisibleHint(true);
        }
    }

    /**
     * On visible, mIsFirstVisible is cleared before onFragmentFirstVisible runs, so that hook runs
     * once per created view and always before onFragmentResume; on invisible, only onFragmentPause
     * runs.
     */
    private void dispatchUserVisibleHint(boolean isVisible) {
        currentVisibleState = isVisible;
        if (isVisible) {
            if (mIsFirstVisible) {
                mIsFirstVisible = false;
                onFragmentFirstVisible();
            }
            onFragmentResume();
        } else {
            onFragmentPause();
        }
    }


    /**
     * Unlike setUserVisibleHint, this does not compare with currentVisibleState, so showing a
     * fragment already recorded as visible runs onFragmentResume again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            dispatchUserVisibleHint(false);
        } else {
            dispatchUserVisibleHint(true);
        }
    }

    /**
     * Skipped until the first visible event has happened, which is left to onActivityCreated or
     * setUserVisibleHint; after that it restores visibility when the host resumes, if the fragment
     * is shown, hinted visible and recorded as invisible.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!mIsFirstVisible) {
            if (!isHidden() && !currentVisibleState && getUserVisibleHint()) {
                dispatchUserVisibleHint(true);
            }
        }
    }

    /**
     * Reports invisible only when the fragment is recorded visible and still hinted visible, so a
     * fragment already paused by a false hint gets no second pause.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (currentVisibleState && getUserVisibleHint()) {
            dispatchUserVisibleHint(false);
        }
    }

    /**
     * Resetting both flags makes a recreated view ignore hints until onActivityCreated and run
     * onFragmentFirstVisible again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        mIsFirstVisible = true;

    }

    public void onFragmentFirstVisible() {
        LogUtils.e(getClass().getSimpleName() + "  ");
    }

    public void onFragmentResume() {
        LogUtils.e(getClass().getSimpleName() + "  对用户可见");
    }

    public void onFragmentPause() {
        LogUtils.e(getClass().getSimpleName() + "  对用户不可见");
    }

    /**
     * The root view and uid are kept across view recreation, but findView, initData and initView
     * run on every call, so each recreation looks up the widgets again, builds a new presenter and
     * sends every request again; findView must come first because initView uses the widgets it
     * finds.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //避免多次从xml中加载布局文件
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_main, container, false);
            uid = SharePreferenceUtils.getString(getContext(), "uid", "");
        }
        findView();
        initData();
        initView();
        return rootView;
    }

    /**
     * The presenter gets this fragment as its view, and the results of the five requests arrive
     * later through the MainFragmentView callbacks below.
     */
    private void initData() {
        mainFragmentPresenter = new MainFragmentPresenter(this);
        mainFragmentPresenter.getHotStat();
        mainFragmentPresenter.getBanner();
        mainFragmentPresenter.getTextBanner();
        mainFragmentPresenter.getHytj();
        mainFragmentPresenter.getHotZhaoShang();
    }

    private void initView() {

        // Each RecyclerView needs its own layout manager, because a manager can be attached to
        // only one RecyclerView.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        // Both grids have 2 columns and scroll vertically.
        manager.setOrientation(RecyclerView.VERTICAL);
        GridLayoutManager manager2 = new GridLayoutManager(getActivity(), 2);
        manager2.setOrientation(RecyclerView.VERTICAL);
        // 热门明星
        recycle_rmmx.setLayoutManager(manager);
        hotStartAdapter = new HotStartAdapter(mHotStarBeans, getActivity());
        recycle_rmmx.setAdapter(hotStartAdapter);
        // 火演推荐

        recycle_hytj.setLayoutManager(manager2);
        hotStartAdapter = new HotStartAdapter(mHotStarBeans, getActivity());
        recycle_rmmx.setAdapter(hotStartAdapter);
        hytjAdapter = new HytjAdapter(mRecommendStarBean, getActivity());
        recycle_hytj.setAdapter(hytjAdapter);
        // 热门招商
        LinearLayoutManager manager1 = new LinearLayoutManager(getActivity());
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        // 热门明星 item点击事件
        hotStartAdapter.setOnItemClickListener((adapter, view, i) -> {
            // The uid is read from the adapter's own data at the tapped position and passed to
            // StarDetailsActivity as the int extra "uid".
            int uid = ((HotStarBean) adapter.getData().get(i)).getUid();
            Intent intent = new Intent(getActivity(), StarDetailsActivity.class);
            intent.putExtra("uid", uid);
            startActivity(intent);
        });
        // 火演推荐 item点击事件
        hytjAdapter.setOnItemClickListener((adapter, view, i) -> {
            int uid = ((RecommendStarBean) adapter.getData().get(i)).getUid();
            Intent intent = new Intent(getActivity(), StarDetailsActivity.class);
            intent.putExtra("uid", uid);
            startActivity(intent);

        });
        // finishRefresh closes the header as soon as the requests are sent; the lists change
        // later, when the callbacks arrive.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新热门招商
                mainFragmentPresenter.getHotZhaoShang();
                //刷新火演推荐
                mainFragmentPresenter.getHytj();
                //刷新文字轮播
                mainFragmentPresenter.getTextBanner();
                //更新banner图
                mainFragmentPresenter.getBanner();
                //刷新热门明星
                mainFragmentPresenter.getHotStat();
                refreshLayout.finishRefresh();
            }


        });

        starSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchStarActivity.class);
                startActivity(intent);
            }
        });

        // The section title goes in the "title" extra, and MoreStarActivity shows it in its
        // header.
        hlmx.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), MoreStarActivity.class);
            intent.putExtra("title", "热门明星");
            startActivity(intent);
        });

        hytj.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), HytjActivity.class);
            intent.putExtra("title", "火演推荐");
            startActivity(intent);
        });

        // The popup banner is loaded here by its own request, outside the presenter.
        initTanChuang();

    }


    /**
     * Looks up all widgets under rootView, starts the frame animation of the loading head, and
     * shows or hides the no-network view from the current connection.
     */
    private void findView() {
        main_toolbar = rootView.findViewById(R.id.main_toolbar);
        mybanner = rootView.findViewById(R.id.mybanner);
        hlmx = rootView.findViewById(R.id.hlmx);
        recycle_rmmx = rootView.findViewById(R.id.recycle_rmmx);
        hytj = rootView.findViewById(R.id.hytj);
        recycle_hytj = rootView.findViewById(R.id.recycle_hytj);
        rmzs = rootView.findViewById(R.id.rmzs);
        recycle_rmzs = rootView.findViewById(R.id.recycle_rmzs);
        tv_banner = rootView.findViewById(R.id.tv_banner);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        starSearch = rootView.findViewById(R.id.star_search);
        jiazai = rootView.findViewById(R.id.jiazai);
        // The head image is searched inside the loading layout, and the cast below needs
        // R.drawable.head_anim to inflate to an AnimationDrawable.
        mRefrush_smart_head_iv = jiazai.findViewById(R.id.refresh_head);
        mRefrush_smart_head_iv.setImageResource(R.drawable.head_anim);
        mAnimationDrawable = (AnimationDrawable) mRefrush_smart_head_iv.getDrawable();
        mAnimationDrawable.start();
        no_internet = rootView.findViewById(R.id.no_internet);
        refresh_data = rootView.findViewById(R.id.refresh_data);
        tanchuang = rootView.findViewById(R.id.tanchuang);
        // Connection state is checked only once here; request failures later show the same view
        // through onFailModelData.
        if (isNetworkConnected(getActivity())) {
            no_internet.setVisibility(View.GONE);
        } else {
            no_internet.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Returns false for a null context or when there is no active network; otherwise it returns
     * isAvailable of the active network.
     */
    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * err is not shown on screen. Each failure sets the retry listener again, replacing the old
     * one, and a retry hides the no-network view and sends all five requests again.
     */
    @Override
    public void onFailModelData(String err) {
        jiazai.setVisibility(View.GONE);
        no_internet.setVisibility(View.VISIBLE);
        refresh_data.setOnClickListener(v -> {
            no_internet.setVisibility(View.GONE);
            mainFragmentPresenter.getHotStat();
            mainFragmentPresenter.getBanner();
            mainFragmentPresenter.getTextBanner();
            mainFragmentPresenter.getHytj();
            mainFragmentPresenter.getHotZhaoShang();
        });
    }

    /**
     * This screen does not use the search results, so both search callbacks have empty bodies.
     */
    @Override
    public void getSearchStarSuccess(SearchStarBean searchStarBean) {

    }

    @Override
    public void getSearchStarFailSuccess(NoStarFoundBean noStarFoundBean) {

    }

    /**
     * For example, a list of 10 stars keeps positions 0 to 3, a list of 2 keeps both, and an empty
     * list leaves the grid empty after the clear.
     */
    @Override
    public void getHotStartSuccess(List<HotStarBean> hotStarBeans) {
        jiazai.setVisibility(View.GONE);
        mHotStarBeans.clear();
        if (hotStarBeans.size() != 0) {
            // 只取前4个
            for (int i = 0; i < 4 && i < hotStarBeans.size(); i++) {
                HotStarBean hotStarBean = hotStarBeans.get(i);
                mHotStarBeans.add(hotStarBean);
            }
        }
        hotStartAdapter.notifyDataSetChanged();
    }

    /**
     * Applies the same four-item cap as the hot-star grid, for the recommended grid.
     */
    @Override
    public void getRecommendStarSuccess(List<RecommendStarBean> recommendStarBeans) {
        jiazai.setVisibility(View.GONE);
        mRecommendStarBean.clear();
        if (recommendStarBeans.size() != 0) {
            // 只取前4个
            for (int i = 0; i < 4 && i < recommendStarBeans.size(); i++) {
                RecommendStarBean recommendStarBean = recommendStarBeans.get(i);
                mRecommendStarBean.add(recommendStarBean);
            }
        }
        hytjAdapter.notifyDataSetChanged();
    }


    /**
     * Names are added in list order, so the tapped position indexes seekCarouselBean directly to
     * find the url that opens in WebWiewActivity.
     */
    @Override
    public void getSeekCarouselSuccess(List<SeekCarouselBean> seekCarouselBean) {
        jiazai.setVisibility(View.GONE);
        List<String> mData = new ArrayList<>();
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < seekCarouselBean.size(); i++) {
            mData.add(seekCarouselBean.get(i).getName());
            urls.add(seekCarouselBean.get(i).getUrl());
        }
        tv_banner.setDatas(mData);
        tv_banner.setItemOnClickListener(new TextBannerView.ITextBannerItemClickListener() {
            @Override
            public void onItemClick(String data, int position) {
                String url = seekCarouselBean.get(position).getUrl();
                Intent intent = new Intent(getActivity(), WebWiewActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });

    }

    /**
     * Entries whose url equals the empty string are dropped, and both the images and the click
     * handler use the filtered list urls; for example, with three entries where only the first url
     * is empty, two images show and a tap on image 0 reads the second entry's url.
     */
    @Override
    public void getSeekBannerSuccess(List<BannerBean> bannerBean) {
        jiazai.setVisibility(View.GONE);
        ArrayList<BannerBean> urls = new ArrayList<>();
        if (bannerBean.size() != 0) {
            for (int i = 0; i < bannerBean.size(); i++) {
                String url = bannerBean.get(i).getUrl();
                if (!url.equals("")) {
                    urls.add(bannerBean.get(i));
                }
            }
        }
        ArrayList<String> imgs = new ArrayList<>();
        for (BannerBean bean : urls) {
            imgs.add(bean.getImg());
        }
        //设置banner轮播时间
        mybanner.setDelayTime(5000);
        //设置指示器的位置
        mybanner.setIndicatorGravity(7);
        //设置图片加载器
        mybanner.setImageLoader(new MyLoader());
        //设置图片网址
        mybanner.setImages(imgs);
        //banner设置方法全部调用完毕时最后调用
        mybanner.start();

        mybanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int i) {
                // A star opens only when the url carries a query whose first parameter's value is
                // an integer uid; any other url does nothing. For example, "p?uid=12&t=1" gives
                // split[0] "p?uid=12", split1[1] "uid=12", and uid "12".
                String url = urls.get(i).getUrl();
                if (url.length() >= 6) {
                    String[] split = url.split("&");
                    String[] split1 = split[0].split("\\?");
                    // Returns early when the first segment has no "?" part or the pair has no
                    // value after "=", so the array reads below stay in range; for example,
                    // "p?uid=" splits to just "uid" and returns.
                    if (split1.length < 2) return;
                    String[] split2 = split1[1].split("=");
                    if (split2.length < 2) return;
                    String uid = split2[1];
                    int starUid;
                    try {
                        starUid = Integer.parseInt(uid);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    Intent intent = new Intent(getActivity(), StarDetailsActivity.class);
                    intent.putExtra("uid", starUid);
                    startActivity(intent);
                }
            }
        });
    }


    //热门招商的数据
    @Override
    public void getZhaoShangProjectSuccess(List<ProjectDockBean> projectDockBean) {
        // Each result builds a new grid with one column per project, so every project sits in a
        // single row (for example, 3 projects give 3 columns), and the adapter and its click
        // listener are made anew.
        jiazai.setVisibility(View.GONE);
        mProjectDockBeans.clear();
        mProjectDockBeans.addAll(projectDockBean);
        // 列数至少为1
        recycle_rmzs.setLayoutManager(new GridLayoutManager(getActivity(), Math.max(1, projectDockBean.size())));
        rmzhAdapter = new RmzhAdapter(mProjectDockBeans, getActivity());
        recycle_rmzs.setAdapter(rmzhAdapter);
        rmzhAdapter.notifyDataSetChanged();
        rmzhAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The id comes from the adapter's data, which is mProjectDockBeans, and goes to
                // ProjectDetailsActivity as the "id" extra.
                int id = rmzhAdapter.getData().get(position).getId();
                Intent intent = new Intent(getActivity(), ProjectDetailsActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
    }


    /**
     * Loads each banner path with Glide, center-cropped and given 7 dp rounded corners, showing
     * R.mipmap.zhanwei while loading and on error.
     */
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            RequestOptions requestOptions = new RequestOptions()
                    //通过RequestOption扩展功能
                    .transforms(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(7f)))
                    .placeholder(R.mipmap.zhanwei)
                    .error(R.mipmap.zhanwei);
            //Glide加载图片简单用法
            Glide.with(context).asBitmap().load(path).apply(requestOptions).into(imageView);
        }
    }

    /**
     * This is the click target bound in MainFragment_ViewBinding, and its body is empty; the
     * search screen opens from the listener set in initView.
     */
    @OnClick(R.id.star_search)
    public void onViewClicked() {
    }


    /**
     * 设置指定item置顶
     */
    public void MoveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {
        // If n is at or above the first visible item, or past the last, it jumps with
        // scrollToPosition; if n is on screen, it scrolls by that child's top offset. For example,
        // with items 3 to 8 visible and n = 5, child 2 is read and the list scrolls by its top.
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            mRecyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            mRecyclerView.scrollToPosition(n);        }
    }

    /**
     * 弹窗
     */
    private void initTanChuang() {
        // The popup list is fetched on an io thread and handled on the main thread; onError is
        // empty, so on failure the popup banner stays as it was.
        RetrofitManager.instanceApi().getTanChuang()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TanChuangBean>() {


                    @Override
                    public void onNext(TanChuangBean bean) {
                        List<TanChuangBean.ResultsBean.DataBean> data = bean.getResults().getData();
                        List<String> titles = new ArrayList<>();
                        List<String> urls = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            // Items with a null uid are skipped, and titles and urls are filled
                            // together so a tapped position maps to the same item's uid.
                            if (data.get(i).getUid() != null) {
                                String content = data.get(i).getContent();
                                titles.add(content);
                                urls.add("" + data.get(i).getUid());
                            }
                        }
                        tanchuang.setDatas(titles);
                        tanchuang.setItemOnClickListener((data1, position) -> {
                            String s = urls.get(position);
                            // The uid text is cut at the first dot before parsing; for example,
                            // "12.0" gives 12.
                            String[] split = s.split("\\.");
                            startActivity(new Intent(getActivity(), StarDetailsActivity.class).putExtra("uid",Integer.parseInt(split[0])));
                        });
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

}
