/*
 * Fetches one page of recommended stars for a given offset and hands the parsed list to
 * HytjActivity. The request runs on an IO thread and its results are delivered on the main thread,
 * where the activity updates its adapter or shows an error.
 */
package fire.star.com.ui.activity.home.fragment.mainfragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fire.star.com.api.RetrofitManager;
import fire.star.com.base.BasePresenter;
import fire.star.com.entity.RecommendStarBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

public class HytjPresenter extends BasePresenter {
    private HytjActivity mHytjActivity;

    public HytjPresenter(HytjActivity hytjActivity) {
        this.mHytjActivity = hytjActivity;
    }

    public void getHytj(int offset) {
        RetrofitManager.instanceApi().getSeekRecommendStar(offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // string() reads the whole body at once; an IOException here is only
                            // printed, so the activity gets neither callback.
                            String string = body.string();
                            Gson gson = new Gson();
                            // The body is parsed as a JSON array of RecommendStarBean; the
                            // TypeToken keeps the generic list type for Gson.
                            List<RecommendStarBean> beans = gson.fromJson(string, new TypeToken<List<RecommendStarBean>>() {
                            }.getType());
                            mHytjActivity.getRecommendStarSuccess(beans);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request errors go to getRecommendStarFail, which also rolls back a
                        // load-more offset.
                        mHytjActivity.getRecommendStarFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
