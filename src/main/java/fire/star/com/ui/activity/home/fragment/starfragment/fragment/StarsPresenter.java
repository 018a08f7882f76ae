/*
 * Requests the singer, actor or host list, passing the caller's filter map to the matching
 * endpoint. Each request runs on an IO thread. On the main thread the body, a JSON array, is read
 * and parsed into a list of the matching bean. The list goes to the matching StarsView success
 * method; a network or conversion error calls the matching failure method, which takes no message.
 */
package fire.star.com.ui.activity.home.fragment.starfragment.fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fire.star.com.api.RetrofitManager;
import fire.star.com.base.BasePresenter;
import fire.star.com.entity.ActorListBean;
import fire.star.com.entity.PresenterListBean;
import fire.star.com.entity.SingerListBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Loads the singer, actor and host lists with the filter map as query parameters. Each body is a
 * JSON array; results reach StarsView on the main thread.
 */
public class StarsPresenter extends BasePresenter {
    /**
     * Set by the constructor and called from every callback, so the view must stay usable while
     * requests are pending.
     */
    private StarsView mStarsView;

    public StarsPresenter(StarsView starsView) {
        this.mStarsView = starsView;
    }

    /**
     * 歌手列表
     */
    public void getSingerList(Map<String, String> map) {
        // The map goes to the API as it is, so the caller chooses the filter keys and paging
        // values.
        RetrofitManager.instanceApi().getSingerList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // The anonymous TypeToken subclass keeps the element type, so Gson
                            // builds SingerListBean items rather than generic maps.
                            List<SingerListBean> beans = new Gson().fromJson(body.string(), new TypeToken<List<SingerListBean>>() {
                            }.getType());
                            mStarsView.getSingerListSuccess(beans);
                        } catch (IOException e) {
                            // A failed body read is only printed. Neither the success nor the
                            // failure method runs, so the view keeps whatever it was showing.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure call carries no detail, so the view cannot tell a timeout
                        // from a server error.
                        mStarsView.getSingerListFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 演员列表
     */
    public void getActorList(Map<String, String> map) {
        RetrofitManager.instanceApi().getActorList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // Same path as the singer list, with ActorListBean and
                            // getActorListSuccess. Note that the failure method here is
                            // getActorFail.
                            List<ActorListBean> beans = new Gson().fromJson(body.string(), new TypeToken<List<ActorListBean>>() {
                            }.getType());
                            mStarsView.getActorListSuccess(beans);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mStarsView.getActorFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 主持人列表
     */
    public void getPresenterList(Map<String, String> map) {
        RetrofitManager.instanceApi().getPresenter(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            List<PresenterListBean> beans = new Gson().fromJson(body.string(), new TypeToken<List<PresenterListBean>>() {
                            }.getType());
                            mStarsView.getPresenterListSuccess(beans);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Host list failures go to getPresenterListFail, again without the error.
                        mStarsView.getPresenterListFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
