/*
 * Fetches three paged lists for a user: star bids, star bookings and project bookings, each from
 * its own endpoint with the same uid and offset. Every method follows the same path. The request
 * runs on an IO thread, then on the main thread the whole body is read as a string and parsed into
 * one bean with Gson. The bean goes to the matching SubmitView success method, or the error
 * message goes to the matching failure method.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.submit;

import com.google.gson.Gson;

import fire.star.com.api.RetrofitManager;
import fire.star.com.base.BasePresenter;
import fire.star.com.entity.InfocenterPriceBean;
import fire.star.com.entity.SubmitDuckBean;
import fire.star.com.entity.SubmitStarBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * Loads pages of the user's bids, star bookings and project bookings. Each body is one JSON
 * object; results reach SubmitView on the main thread.
 */
public class SubmitPresenter extends BasePresenter {
    /**
     * Set once by the constructor and used from every callback; the presenter never clears it.
     */
    private SubmitView mSubmitView;

    public SubmitPresenter(SubmitView submitView) {
        this.mSubmitView = submitView;
    }

    /**
     * 明星出价
     */
    public void getPriceStar(String uid, int offset) {
        // The offset is passed through unchanged, so the caller decides how pages advance.
        RetrofitManager.instanceApi().getInfocenterPrice(uid, offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            InfocenterPriceBean bean = new Gson().fromJson(body.string(), InfocenterPriceBean.class);
                            // The bean is handed over without checking its content. A body that
                            // fails to read is only printed, and the view is not called at all.
                            mSubmitView.getPriceStar(bean);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only transport or conversion errors land here, passed on as the
                        // throwable's message, which may be null.
                        mSubmitView.getPriceStarFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 明星预约
     */
    public void getSubmitStar(String uid, int offset) {
        RetrofitManager.instanceApi().getInfoCenter_Star_Subscribe(uid, offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // Same handling as getPriceStar, with SubmitStarBean and
                            // getSubmitStar.
                            SubmitStarBean bean = new Gson().fromJson(body.string(), SubmitStarBean.class);
                            mSubmitView.getSubmitStar(bean);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mSubmitView.getSubmitStarFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 招商预约
     */
    public void getSubmitDuck(String uid, int offset) {
        RetrofitManager.instanceApi().getInfoCenter_Dock_Subscribe(uid, offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // Same handling again, with SubmitDuckBean and getSubmitDuck. A failed
                            // read likewise leaves the view without any callback.
                            SubmitDuckBean bean = new Gson().fromJson(body.string(), SubmitDuckBean.class);
                            mSubmitView.getSubmitDuck(bean);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mSubmitView.getSubmitDuckFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
