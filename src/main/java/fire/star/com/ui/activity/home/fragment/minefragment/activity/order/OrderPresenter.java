/*
 * Fetches a user's star-order and dock-order lists for OrderFragment. Each request runs on the io
 * scheduler and delivers on the main thread. The raw response body is read as text, parsed with
 * Gson into a typed list and handed to the matching fragment callback. A parse failure is sent to
 * that list's failure callback.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.order;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import fire.star.com.api.RetrofitManager;
import fire.star.com.base.BasePresenter;
import fire.star.com.entity.DockOrderListBean;
import fire.star.com.entity.MyStarOrderBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

public class OrderPresenter extends BasePresenter {

    private OrderFragment mOrderFragment;

    public OrderPresenter(OrderFragment orderFragment) {
        mOrderFragment = orderFragment;

    }

    public void getDuckOrder(String uid) {
        // uid is parsed before any request is made, so a non-numeric uid throws
        // NumberFormatException in the caller.
        RetrofitManager.instanceApi().getDockOrderList(Integer.parseInt(uid)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // string() reads the whole body; an IOException here is only printed, and the
                    // fragment is never called back.
                    String json = responseBody.string();
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the List element type at runtime,
                    // which Gson needs in order to build typed beans.
                    List<DockOrderListBean> orderList = gson.fromJson(json, new TypeToken<List<DockOrderListBean>>() {
                    }.getType());
                    mOrderFragment.getDuckOrderList(orderList);

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JsonParseException e) {
                    // Gson reports bad JSON as a JsonParseException subtype, and the message is
                    // sent to the fragment's failure callback.
                    mOrderFragment.getDuckOrderListFail(e.getMessage());
                }


            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void getMyOrder(String uid) {
        RetrofitManager.instanceApi().getStarOrderList(Integer.parseInt(uid)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json=responseBody.string();
                    Gson gson=new Gson();
                    List<MyStarOrderBean> orderBeanList=gson.fromJson(json, new TypeToken<List<MyStarOrderBean>>(){}.getType());
                    mOrderFragment.getMyOrderList(orderBeanList);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JsonParseException e) {
                    mOrderFragment.getMyOrderListFail(e.getMessage());
                }

            }

            @Override
            public void onError(Throwable e) {
                // Transport errors use the same failure callback as JSON parse errors, so the
                // fragment cannot tell them apart.
                mOrderFragment.getMyOrderListFail(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
