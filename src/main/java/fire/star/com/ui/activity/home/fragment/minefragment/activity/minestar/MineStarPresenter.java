/*
 * Fetches the stars under an agent and reports them to MineStarView. The request is subscribed on
 * an io thread and observed on the main thread, so onNext reads and parses the body on the main
 * thread before it calls the view. A read failure, malformed JSON and a network error all go to
 * the same failure callback, so each request ends in either the success callback or the failure
 * callback.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.minestar;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import fire.star.com.api.RetrofitManager;
import fire.star.com.base.BasePresenter;
import fire.star.com.entity.MineStarBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Loads the stars an agent manages (a JSON array of MineStarBean) for MineStarView.
 */
public class MineStarPresenter extends BasePresenter {
    private MineStarView mineStarView;

    public MineStarPresenter(MineStarView mineStarView) {
        this.mineStarView = mineStarView;
    }

    public void getSubordinateStar(String uid) {
        // The presenter keeps no state between calls, so overlapping requests each report on their
        // own.
        RetrofitManager.instanceApi().getAgentSubordinateStar(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The TypeToken subclass keeps the List<MineStarBean> element type for
                            // Gson. A JSON null yields null, which is passed on unchanged, and
                            // MineStarActivity shows that as an empty list.
                            List<MineStarBean> list = new Gson().fromJson(responseBody.string(), new TypeToken<List<MineStarBean>>() {
                            }.getType());
                            mineStarView.getSubordinate_star(list);
                        } catch (IOException | JsonParseException e) {
                            mineStarView.getSubordinate_starFail(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mineStarView.getSubordinate_starFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
