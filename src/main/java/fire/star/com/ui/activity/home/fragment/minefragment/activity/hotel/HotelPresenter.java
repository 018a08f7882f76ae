/*
 * Fetches the hotel list for a uid through the shared Retrofit API and hands the result to
 * HotelActivity. The request runs on the io scheduler and the callbacks run on the Android main
 * thread, so the activity can touch its views directly. The response body is read as a string and
 * parsed with Gson as a JSON array of HotelListBean. A parse error or an error from the stream
 * goes to getHotelFail, while an IOException while reading the body is only printed.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.hotel;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import fire.star.com.api.RetrofitManager;
import fire.star.com.base.BasePresenter;
import fire.star.com.entity.HotelListBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

public class HotelPresenter extends BasePresenter {
    /**
     * Typed as the concrete HotelActivity, so this presenter works only with that screen.
     */
    private HotelActivity mHotelActivity;

    public HotelPresenter(HotelActivity mHotelActivity) {
        this.mHotelActivity = mHotelActivity;
    }

    public void getHotelList(String uid){
        RetrofitManager.instanceApi()
                .getHotelList(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body into memory, and a body can be
                            // consumed only once.
                            String json = responseBody.string();
                            Gson gson = new Gson();
                            // The anonymous TypeToken subclass keeps the generic element type at
                            // runtime, so Gson builds HotelListBean objects rather than maps. A
                            // JSON null body yields a null list, which the activity treats as
                            // empty.
                            List<HotelListBean> list = gson.fromJson(json, new TypeToken<List<HotelListBean>>() {
                            }.getType());
                            mHotelActivity.getHotelList(list);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JsonParseException e) {
                            mHotelActivity.getHotelFail(e.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Covers failures of the call itself, such as a failed connection or, with
                        // Retrofit's RxJava adapter, a non-2xx HTTP status.
                        mHotelActivity.getHotelFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
