/*
 * Loads the ticket list for one user. The request runs on the io scheduler and its result is
 * delivered on the Android main thread. The raw body is parsed with Gson into a
 * StarVehicleListBean list, then handed to TripActivity through getTripList or getTripListFail.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.trip;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import fire.star.com.api.RetrofitManager;
import fire.star.com.base.BasePresenter;
import fire.star.com.entity.StarVehicleListBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.ResponseBody;

public class TripPresenter extends BasePresenter {
    private TripActivity mTripActivity;

    public TripPresenter(TripActivity tripActivity) {
        this.mTripActivity = tripActivity;
    }

    public void getTripList(String uid) {
        RetrofitManager.instanceApi().getStarVehicleList(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // The body is read as text first because the response is raw, not
                        // converted by the API layer.
                        String s = null;
                        try {
                            s = responseBody.string();
                            Gson gson = new Gson();
                            // A TypeToken subclass keeps the List element type, which Java erases
                            // at runtime, so Gson builds StarVehicleListBean objects.
                            Type type = new TypeToken<List<StarVehicleListBean>>() {
                            }.getType();
                            // A JSON null body gives a null list, which getTripList shows as the
                            // empty state.
                            List<StarVehicleListBean> starVehicleListBeans = gson.fromJson(s, type);
                            mTripActivity.getTripList(starVehicleListBeans);
                        } catch (IOException e) {
                            // A failed body read is only printed, so the activity gets neither
                            // callback and keeps its current list.
                            e.printStackTrace();
                        } catch (JsonParseException e) {
                            mTripActivity.getTripListFail(e.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and HTTP errors come here and pass only the exception message.
                        mTripActivity.getTripListFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
