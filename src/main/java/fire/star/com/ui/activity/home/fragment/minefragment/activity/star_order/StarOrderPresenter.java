/*
 * Requests a user's star orders, with an optional status filter, and parses the body as a JSON
 * array of MyStarOrderBean. The request runs on an IO thread. The result is delivered on the main
 * thread to the StarOrderView given at construction, either as the list or as a failure message.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.star_order;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import fire.star.com.api.RetrofitManager;
import fire.star.com.base.BasePresenter;
import fire.star.com.entity.MyStarOrderBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Loads the user's star orders (a JSON array) for StarOrderView on the main thread.
 */
public class StarOrderPresenter extends BasePresenter {
    /**
     * The view is held for the presenter's whole lifetime and is called from every callback.
     */
    private StarOrderView mStarOrderView;

    public StarOrderPresenter(StarOrderView starOrderView) {
        this.mStarOrderView = starOrderView;
    }

    /**
     * 我的订单; status "" asks for every status.
     */
    public void getStarOrderList(String uid, String status) {
        RetrofitManager.instanceApi().getMyOrderStar(uid, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            List<MyStarOrderBean> beans = new Gson().fromJson(body.string(), new TypeToken<List<MyStarOrderBean>>() {
                            }.getType());
                            // The parsed list goes to the view as it is; it is not checked for
                            // null or emptiness first.
                            mStarOrderView.getMyOrderList(beans);
                        } catch (IOException e) {
                            // A failed body read is only printed, so the view gets neither the
                            // list nor a failure call.
                            e.printStackTrace();
                        } catch (JsonParseException e) {
                            // Malformed JSON reaches the view the same way as a network error:
                            // through getMyOrderListFail, with the parser's message.
                            mStarOrderView.getMyOrderListFail(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mStarOrderView.getMyOrderListFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
