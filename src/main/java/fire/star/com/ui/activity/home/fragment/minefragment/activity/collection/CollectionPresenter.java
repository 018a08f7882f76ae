/*
 * Fetches the user's collected stars and collected projects, one page at a time, and hands them to
 * CollectionView. Each request is subscribed on an io thread and observed on the Android main
 * thread, so onNext and onError, and every view callback, run where views may be touched. The
 * response body is read as a whole string and parsed by Gson into a typed list. Stars and projects
 * report through separate success and failure callbacks, so one view can serve both kinds of page.
 * The presenter keeps no paging state of its own.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.collection;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import fire.star.com.api.RetrofitManager;
import fire.star.com.base.BasePresenter;
import fire.star.com.entity.CollectDuckListBean;
import fire.star.com.entity.CollectStarListBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Loads pages of collected stars and collected projects (JSON arrays) for CollectionView on the
 * main thread.
 */
public class CollectionPresenter extends BasePresenter {
    /**
     * The one view that receives every result; it is set once in the constructor.
     */
    private CollectionView mCollectionView;

    public CollectionPresenter(CollectionView collectionView) {
        this.mCollectionView = collectionView;
    }

    /**
     * 收藏的明星
     */
    public void getCollectionStar(String uid, int offset) {
        // offset is passed to the API unchanged, so the caller decides which page is fetched.
        RetrofitManager.instanceApi().getCollectStarList(uid, offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // body.string() consumes the response, so it can be read only once.
                            // The anonymous TypeToken subclass keeps the generic element type, so
                            // Gson builds CollectStarListBean objects and not maps. A JSON null
                            // yields a null list, which is passed on to the view as is.
                            List<CollectStarListBean> beans = new Gson().fromJson(body.string(), new TypeToken<List<CollectStarListBean>>() {
                            }.getType());
                            mCollectionView.getCollectListSuccess(beans);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JsonParseException e) {
                            // Malformed JSON reaches the view through the same failure callback as
                            // a network error, carrying the parser's message.
                            mCollectionView.getCollectListFail(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and HTTP failures arrive here, already on the main thread.
                        mCollectionView.getCollectListFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 收藏的项目
     */
    public void getCollectDuckList(String uid, int offset) {
        // This follows the same flow as getCollectionStar, but it parses CollectDuckListBean
        // elements and reports through the duck-list callbacks.
        RetrofitManager.instanceApi().getCollectDuckList(uid, offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // A JSON null again yields a null list, which getCollectionDuckList
                            // receives unchanged.
                            List<CollectDuckListBean> beans = new Gson().fromJson(body.string(), new TypeToken<List<CollectDuckListBean>>() {
                            }.getType());
                            mCollectionView.getCollectionDuckList(beans);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JsonParseException e) {
                            // A parse error goes to the project failure callback and not the star
                            // one, so each page only hears about its own request.
                            mCollectionView.getCollectionDuckFail(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mCollectionView.getCollectionDuckFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
