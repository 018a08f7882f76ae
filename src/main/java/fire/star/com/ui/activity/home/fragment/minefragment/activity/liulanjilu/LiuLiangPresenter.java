/*
 * Fetches, deletes and clears a user's two kinds of browsing history, "star" entries and "project"
 * entries, through the Retrofit API, and reports fetched lists back to a LiuLanFragment. Every
 * request is built the same way: it subscribes on the RxJava io scheduler and delivers on the
 * Android main thread. The two fetch methods read the raw response body, parse it with Gson into a
 * bean list, and pass it to the fragment's success method, or pass the error message to its fail
 * method. Delete calls post a JSON body and call AppAplication.gone() on a response. Clear calls
 * ignore their results.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.liulanjilu;

import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import fire.star.com.api.RetrofitManager;
import fire.star.com.app.AppAplication;
import fire.star.com.base.BaseFragment;
import fire.star.com.entity.BrowsProjectBean;
import fire.star.com.entity.BrowsStarBean;
import fire.star.com.entity.DeleteBrowsBean;
import fire.star.com.entity.IsPswBean;
import fire.star.com.ui.activity.home.fragment.zhaoshang.AddDuckBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

public class LiuLiangPresenter extends BaseFragment {


    /**
     * Set once in the constructor and used only by the fetch callbacks, which call back into it on
     * the main thread; a null here would throw there.
     */
    private LiuLanFragment mLiuLanFragment;

    public LiuLiangPresenter(LiuLanFragment liuLanFragment) {
        mLiuLanFragment = liuLanFragment;
    }

    /*
    请求浏览记录
     */
    public void getBrowsStar(String token,int page) {
        // The network call runs on the io scheduler, while observeOn moves the callbacks to the
        // main thread so the fragment may update its views directly.
        RetrofitManager.instanceApi().
                getBrowsStar(token,page).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        String string = null;
                        try {
                            // string() reads the whole body in one go and can be consumed only
                            // once. An IOException is only printed, so the fragment then gets
                            // neither its success nor its fail callback.
                            string = responseBody.string();
                            Gson gson = new Gson();
                            // The anonymous TypeToken subclass keeps the generic type, so Gson
                            // builds BrowsStarBean objects rather than untyped maps. The body must
                            // be a top-level JSON array; an empty body makes Gson return null, and
                            // that null is passed on to the fragment.
                            List<BrowsStarBean> browsStarBeans = gson.fromJson(string, new TypeToken<List<BrowsStarBean>>() {
                            }.getType());
                            mLiuLanFragment.getBrowsStar(browsStarBeans);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached for transport or HTTP failures raised by the observable; the
                        // message can be null, and the fragment receives it as is.
                        mLiuLanFragment.getBrowsStarFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /*
        请求浏览记录
         */
    public void getBrowsProject(String token,int page) {
        RetrofitManager.instanceApi().
                getBrowsProject(token,page).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        String string = null;
                        try {
                            string = responseBody.string();
                            // Logs the raw response at error level under this tag before it is
                            // parsed.
                            Log.e("BrowsProjectBean",string);
                            Gson gson = new Gson();
                            // The same parsing as for stars, with BrowsProjectBean as the element
                            // type.
                            List<BrowsProjectBean> browsProjectBeans = gson.fromJson(string, new TypeToken<List<BrowsProjectBean>>() {
                            }.getType());
                            mLiuLanFragment.getBrowsProject(browsProjectBeans);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        mLiuLanFragment.getBrowsProjectFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /*删除星探*/
    public void deleteBrowsStar(String token, String browsedId) {

        // DeleteBrowsBean takes the id first and the token second, the opposite order from
        // AddDuckBean below.
        DeleteBrowsBean deleteBrowsBean = new DeleteBrowsBean(browsedId, token);
        // The bean is serialized to JSON and wrapped by createRequestBody, so the id and token go
        // in the request body rather than the URL.
        String json = GsonUtils.toJson(deleteBrowsBean);
        RetrofitManager.instanceApi().deleteBrowsStar(
                RetrofitManager.createRequestBody(json)).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<IsPswBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(IsPswBean bean) {
                        // Called only when a response arrives; onError is empty, so on failure
                        // gone() is not called and nothing is shown.
                        AppAplication.gone();

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /*删除项目*/
    public void deleteBrowsProject(String token, int browsedId) {

        AddDuckBean deleteBrowsBean = new AddDuckBean(token, browsedId);
        String json = GsonUtils.toJson(deleteBrowsBean);
        RetrofitManager.instanceApi().deleteBrowsProject(
                RetrofitManager.createRequestBody(json)).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<IsPswBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(IsPswBean bean) {
                        AppAplication.gone();
                        // Shows the message the server returned in IsPswBean as a toast, after
                        // gone() has run.
                        ToastUtils.show(bean.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /*清除 星探浏览记录*/
    public void clearBrowsStar(int userId, String token) {

        // userId and token are passed straight to the API in that order; no response is read.
        RetrofitManager.instanceApi().clearBrowsStar(
                userId, token).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<IsPswBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // Left empty, so the fragment is not told when a clear has finished.
                    @Override
                    public void onNext(IsPswBean bean) {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /*清除 项目浏览记录*/
    public void clearProject(String token, int userId) {

        // This method takes token first but passes userId first to the API, matching
        // clearBrowsStar's call.
        RetrofitManager.instanceApi().clearBrowsProject(
                userId, token).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<IsPswBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(IsPswBean bean) {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
