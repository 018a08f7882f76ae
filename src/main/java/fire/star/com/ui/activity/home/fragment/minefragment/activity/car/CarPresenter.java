/*
 * Loads the vehicle list for a uid and reports the result to CarActivity. The raw response body is
 * parsed by Gson as a List<CarListBean>, so the response must be a top-level JSON array. A parsed
 * list goes to getCarList. A parse error or a request error goes to getCarListFail. An error while
 * reading the body is only printed.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.car;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import fire.star.com.api.RetrofitManager;
import fire.star.com.base.BasePresenter;
import fire.star.com.entity.CarListBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * 车辆列表数据请求
 */
public class CarPresenter extends BasePresenter {

    /**
     * The screen that receives the result callbacks.
     */
    private CarActivity mCarActivity;

    public CarPresenter(CarActivity activity) {
        mCarActivity = activity;
    }

    public void getCarList(String uid) {
        // The request runs on the io scheduler, and the callbacks run on the main thread so the
        // activity can update views.
        RetrofitManager.instanceApi().getCarList(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody carListBean) {
                        try {
                            // Reads the whole body into one string, since the element type is
                            // needed before Gson can parse it.
                            String string = carListBean.string();
                            Gson gson = new Gson();
                            // The TypeToken gives Gson the generic list type. A body that is not
                            // an array of matching objects throws JsonParseException and goes to
                            // the failure callback.
                            List<CarListBean> carListBeanList = gson.fromJson(string, new TypeToken<List<CarListBean>>() {}.getType());
                            mCarActivity.getCarList(carListBeanList);
                        } catch (IOException e) {
                            // A read error is only printed, so the activity receives neither
                            // callback.
                            e.printStackTrace();
                        } catch (JsonParseException e) {
                            mCarActivity.getCarListFail(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and HTTP errors are passed to the activity as their message
                        // text.
                        mCarActivity.getCarListFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
