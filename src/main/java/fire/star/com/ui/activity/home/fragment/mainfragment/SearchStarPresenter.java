/*
 * Fetches hot searches and keyword results for the search screen. Both requests run on the IO
 * scheduler, parse the raw body with Gson on the main thread and call SearchStarView; a failure of
 * either request goes to the same getSearchStarFail.
 */
package fire.star.com.ui.activity.home.fragment.mainfragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fire.star.com.api.RetrofitManager;
import fire.star.com.base.BasePresenter;
import fire.star.com.entity.HotStarBean;
import fire.star.com.entity.SearchStarBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Loads the hot searches and the search results for SearchStarView on the main thread.
 */
public class SearchStarPresenter extends BasePresenter {
    private SearchStarView mSearchStarView;

    public SearchStarPresenter(SearchStarView searchStarView) {
        this.mSearchStarView = searchStarView;
    }

    /**
     * 热门搜索: the hot stars page at offset, a JSON array of HotStarBean.
     */
    public void getHotSearch(int offset) {
        // Uses the hot-star endpoint with the caller's offset, so paging walks the same list the
        // home feed requests at offset 0.
        RetrofitManager.instanceApi().getSeekHotStar(offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // The TypeToken keeps the element type so Gson returns HotStarBean
                            // objects, not maps.
                            List<HotStarBean> beans = new Gson().fromJson(body.string(), new TypeToken<List<HotStarBean>>() {
                            }.getType());
                            mSearchStarView.getHotSearch(beans);
                        } catch (IOException e) {
                            // A read failure is only logged; neither view method is called.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shared failure callback; e.getMessage() may be null.
                        mSearchStarView.getSearchStarFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 搜索明星和项目: the body is one SearchStarBean object.
     */
    public void getSearchStar(String kw, int offset) {
        // kw and offset go to the server as given, with no trimming or empty check here.
        RetrofitManager.instanceApi().getSearchStar(kw, offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // A single object, so the class is enough and no TypeToken is needed.
                            SearchStarBean bean = new Gson().fromJson(body.string(), SearchStarBean.class);
                            mSearchStarView.getSearchStar(bean);
                        } catch (IOException e) {
                            // As above, an unreadable body is only logged.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reports through getSearchStarFail, the same callback a failed hot-search
                        // request uses.
                        mSearchStarView.getSearchStarFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
