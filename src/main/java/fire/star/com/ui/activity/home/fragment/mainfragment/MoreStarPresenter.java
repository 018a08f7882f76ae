/*
 * Fetches one page of hot stars from the remote API and passes the parsed list back to
 * MoreStarActivity. The request is subscribed on the IO scheduler and observed on the Android main
 * thread, so the activity callbacks can update views directly. The presenter keeps only the
 * activity reference it was given; every result goes back through that activity's success or
 * failure method.
 */
package fire.star.com.ui.activity.home.fragment.mainfragment;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fire.star.com.api.RetrofitManager;
import fire.star.com.base.BasePresenter;
import fire.star.com.entity.HotStarBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

public class MoreStarPresenter extends BasePresenter {
    private MoreStarActivity mMoreStarActivity;

    public MoreStarPresenter(MoreStarActivity moreStarActivity){
        mMoreStarActivity = moreStarActivity;
    }
    /**
     * The offset is passed to getSeekHotStar unchanged. onNext reads the raw body as a string and
     * parses it as a JSON array of HotStarBean. onError hands the throwable's message to
     * getHotStarFail.
     */
    public void getHotStat(int offest){
        RetrofitManager.instanceApi()
                .getSeekHotStar(offest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            // A ResponseBody can be read as a string only once, so the text is
                            // kept in s for both parsing and logging.
                            String s = value.string();
                            List<HotStarBean> hotStarBeans = new Gson().fromJson(s,new TypeToken<List<HotStarBean>>(){}.getType());
                            Log.d("MoreStarPresenter",s);
                            mMoreStarActivity.getHotStarSuccess(hotStarBeans);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mMoreStarActivity.getHotStarFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
