/*
 * Drives the mine tab's server calls. Each method subscribes on the IO scheduler and delivers on
 * the main thread to that call's MineView success or fail method. getUserInfo receives a ready
 * UserInfoBean; the others read the raw body and parse it with Gson here, turning a
 * JsonParseException into the matching fail call. addStarDate and deleteStarDate both wrap the
 * date array in AddStarDateBean, sent as a JSON body on add and as getDatearr's value on delete,
 * and both hand the reply on parsed as IsPswBean.
 */
package fire.star.com.ui.activity.home.fragment.minefragment;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import fire.star.com.api.RetrofitManager;
import fire.star.com.base.BasePresenter;
import fire.star.com.entity.AddStarDateBean;
import fire.star.com.entity.BrowsProjectBean;
import fire.star.com.entity.BrowsStarBean;
import fire.star.com.entity.IsPswBean;
import fire.star.com.entity.StarDateBean;
import fire.star.com.entity.UserInfoBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Runs the mine tab's requests (user info, browse history, star schedule) and reports to MineView
 * on the main thread.
 */
public class MinePresenter extends BasePresenter {
    private MineView mMineView;

    public MinePresenter(MineView mineView) {
        this.mMineView = mineView;
    }

    /**
     * 用户信息
     */
    public void getUserInfo(String uid) {
        // The API yields UserInfoBean itself, so there is no Gson step here and conversion errors
        // arrive through onError.
        RetrofitManager.instanceApi().getBasicInformation(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserInfoBean bean) {
                        mMineView.getUserInfo(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure of this call, network or conversion, ends here;
                        // e.getMessage() may be null.
                        mMineView.getUserInfoFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 明星浏览记录: a JSON array of BrowsStarBean.
     */
    public void getBrowsStar(String uid, int offset) {
        RetrofitManager.instanceApi().getBrowsStar(uid, offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // The TypeToken keeps List<BrowsStarBean> through erasure so Gson
                            // builds beans rather than maps.
                            List<BrowsStarBean> beans = new Gson().fromJson(body.string(), new TypeToken<List<BrowsStarBean>>() {
                            }.getType());
                            mMineView.getBrowsStar(beans);
                        } catch (IOException e) {
                            // A body that cannot be read is only logged, so the view gets neither
                            // getBrowsStar nor getBrowsStarFail.
                            e.printStackTrace();
                        } catch (JsonParseException e) {
                            mMineView.getBrowsStarFail(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // With the catch above, every failure except an unreadable body ends in
                        // getBrowsStarFail.
                        mMineView.getBrowsStarFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 项目浏览记录: a JSON array of BrowsProjectBean.
     */
    public void getBrowsProject(String uid, int offset) {
        // Same pattern for projects: offset pages the list, and parse failures go to
        // getBrowsProjectFail.
        RetrofitManager.instanceApi().getBrowsProject(uid, offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            List<BrowsProjectBean> beans = new Gson().fromJson(body.string(), new TypeToken<List<BrowsProjectBean>>() {
                            }.getType());
                            mMineView.getBrowsProject(beans);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JsonParseException e) {
                            mMineView.getBrowsProjectFail(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and HTTP failures of the project request end here.
                        mMineView.getBrowsProjectFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 明星档期: a JSON array of StarDateBean.
     */
    public void getStarDate(String uid) {
        // No offset: one request returns the schedule list as the server sends it.
        RetrofitManager.instanceApi().getStarDate(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            List<StarDateBean> beans = new Gson().fromJson(body.string(), new TypeToken<List<StarDateBean>>() {
                            }.getType());
                            // The list goes to the view as parsed, with no sorting or filtering
                            // here.
                            mMineView.getStarDate(beans);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JsonParseException e) {
                            mMineView.getStarDateFail(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // getStarDateFail receives network errors here and parse errors through
                        // the catch above.
                        mMineView.getStarDateFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 添加档期: the dates go as the JSON body of AddStarDateBean.
     */
    public void addStarDate(String uid, String[] dateArray) {
        // The array goes through AddStarDateBean and GsonUtils, so the body's JSON shape is set by
        // that bean's fields.
        AddStarDateBean addStarDateBean = new AddStarDateBean(dateArray);
        // RetrofitManager.createRequestBody turns the JSON string into the body that addStarDate
        // sends along with uid.
        RequestBody requestBody = RetrofitManager.createRequestBody(GsonUtils.toJson(addStarDateBean));
        RetrofitManager.instanceApi().addStarDate(uid, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // Read as IsPswBean, the same shape the delete call reads, and handed
                            // to addStarDate unchecked; deciding success from its fields is left
                            // to the view.
                            IsPswBean bean = new Gson().fromJson(body.string(), IsPswBean.class);
                            mMineView.addStarDate(bean);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JsonParseException e) {
                            // Malformed reply JSON is reported through addStarDateFail, like a
                            // network failure.
                            mMineView.addStarDateFail(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mMineView.addStarDateFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 删除档期: the dates go as the datearr query parameter.
     */
    public void deleteStarDate(String uid, String[] dateArray) {
        // Built only for getDatearr; nothing else from the bean is sent.
        AddStarDateBean addStarDateBean = new AddStarDateBean(dateArray);
        RetrofitManager.instanceApi().deleteStarDate(uid, addStarDateBean.getDatearr())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // Parsed as IsPswBean like the add reply and passed to deleteStarDate
                            // as is.
                            IsPswBean bean = new Gson().fromJson(body.string(), IsPswBean.class);
                            mMineView.deleteStarDate(bean);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JsonParseException e) {
                            // Bad reply JSON goes to deleteStarDateFail; an unreadable body is
                            // only logged.
                            mMineView.deleteStarDateFail(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and HTTP errors for the delete end here.
                        mMineView.deleteStarDateFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
