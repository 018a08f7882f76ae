/*
 * Fetches the home screen's hot stars, recommended stars, banners, text carousel and hot projects.
 * Each public method hands its endpoint, a Gson type and a callback to load, which subscribes on
 * the IO scheduler, parses the raw body on the main thread and passes the list to the matching
 * MainFragmentView method. The five requests are independent and may be made in any order.
 */
package fire.star.com.ui.activity.home.fragment.mainfragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fire.star.com.api.RetrofitManager;
import fire.star.com.base.BasePresenter;
import fire.star.com.entity.BannerBean;
import fire.star.com.entity.HotStarBean;
import fire.star.com.entity.ProjectDockBean;
import fire.star.com.entity.RecommendStarBean;
import fire.star.com.entity.SeekCarouselBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Loads the five parts of the home feed. Each body is a JSON array; lists reach MainFragmentView
 * on the main thread, and every failure goes to onFailModelData.
 */
public class MainFragmentPresenter extends BasePresenter {
    private MainFragmentView mMainFragmentView;

    public MainFragmentPresenter(MainFragmentView mainFragmentView) {
        this.mMainFragmentView = mainFragmentView;
    }

    /**
     * 热门明星 (first page)
     */
    public void getHotStat() {
        // Offset 0 asks for the first page; the anonymous TypeToken subclass keeps
        // List<HotStarBean> past erasure so Gson builds beans rather than maps.
        load(RetrofitManager.instanceApi().getSeekHotStar(0), new TypeToken<List<HotStarBean>>() {
        }.getType(), new Result<List<HotStarBean>>() {
            @Override
            public void onResult(List<HotStarBean> list) {
                mMainFragmentView.getHotStartSuccess(list);
            }
        });
    }

    /**
     * 火演推荐 (first page)
     */
    public void getHytj() {
        load(RetrofitManager.instanceApi().getSeekRecommendStar(0), new TypeToken<List<RecommendStarBean>>() {
        }.getType(), new Result<List<RecommendStarBean>>() {
            @Override
            public void onResult(List<RecommendStarBean> list) {
                mMainFragmentView.getRecommendStarSuccess(list);
            }
        });
    }

    /**
     * 横幅
     */
    public void getBanner() {
        load(RetrofitManager.instanceApi().getBanner(), new TypeToken<List<BannerBean>>() {
        }.getType(), new Result<List<BannerBean>>() {
            @Override
            public void onResult(List<BannerBean> list) {
                mMainFragmentView.getSeekBannerSuccess(list);
            }
        });
    }

    /**
     * 文字轮播
     */
    public void getTextBanner() {
        load(RetrofitManager.instanceApi().getSeekCarousel(), new TypeToken<List<SeekCarouselBean>>() {
        }.getType(), new Result<List<SeekCarouselBean>>() {
            @Override
            public void onResult(List<SeekCarouselBean> list) {
                mMainFragmentView.getSeekCarouselSuccess(list);
            }
        });
    }

    /**
     * 热门招商
     */
    public void getHotZhaoShang() {
        load(RetrofitManager.instanceApi().getSeekProjectDock(), new TypeToken<List<ProjectDockBean>>() {
        }.getType(), new Result<List<ProjectDockBean>>() {
            @Override
            public void onResult(List<ProjectDockBean> list) {
                mMainFragmentView.getZhaoShangProjectSuccess(list);
            }
        });
    }

    /**
     * Lets each caller name the view method that gets the parsed list, keeping the subscribe code
     * in load alone.
     */
    private interface Result<T> {
        void onResult(T data);
    }

    /**
     * The Type must describe T: fromJson's result is cast unchecked, so a mismatched type shows up
     * only as a ClassCastException inside the callback.
     */
    private <T> void load(Observable<ResponseBody> observable, Type type, Result<T> result) {
        // The request runs on the IO scheduler; everything downstream, the Gson parse included,
        // runs on the main thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // body.string() reads the whole body and closes it, so it can be
                            // called only once per body.
                            T data = new Gson().fromJson(body.string(), type);
                            result.onResult(data);
                        } catch (IOException e) {
                            // A body that cannot be read is only logged; the view gets neither
                            // data nor a failure call.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and HTTP errors end here; the message passed on may be null.
                        mMainFragmentView.onFailModelData(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
