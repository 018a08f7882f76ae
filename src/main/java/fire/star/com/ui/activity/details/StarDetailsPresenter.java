/*
 * Sends the star-details network requests for StarDetailsActivity and hands each parsed response
 * back to it. Every method builds a call from RetrofitManager.instanceApi(), runs it on the RxJava
 * io scheduler and observes the result on the Android main thread. In onNext it passes the entity
 * to the matching activity callback. The activity reference is set in the constructor and cleared
 * by destory(). Only the details and collect requests react to errors, each with a toast.
 */
package fire.star.com.ui.activity.details;

import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.hjq.toast.ToastUtils;

import fire.star.com.api.RetrofitManager;
import fire.star.com.app.AppAplication;
import fire.star.com.entity.AddBrowsBean;
import fire.star.com.entity.AllPrice;
import fire.star.com.entity.CollectionStarBean;
import fire.star.com.entity.IsPswBean;
import fire.star.com.entity.StarDetailsBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class StarDetailsPresenter {
    /**
     * Target of every onNext callback, typed as the concrete activity rather than StarDetailsView.
     */
    private StarDetailsActivity mStarDetailsActivity;
    public StarDetailsPresenter(StarDetailsActivity starDetailsActivity){
        mStarDetailsActivity = starDetailsActivity;
    }
    /**
     * Drops the activity reference so the presenter no longer holds it once the screen is gone.
     */
    public void destory(){
        mStarDetailsActivity = null;
    }

    /**
     * 获取明星详情
     */
    public void getStarDetails(String token, int id) {
        // The id comes first and the token second in this call, unlike the collect calls below,
        // which take the token first.
        RetrofitManager.instanceApi().getDetails(id, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StarDetailsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(StarDetailsBean detailsBean) {
                        // Runs on the main thread because of observeOn, so the activity can update
                        // its views directly.
                        mStarDetailsActivity.getStarDetailsSuccess(detailsBean);
                    }
                    @Override
                    public void onError(Throwable throwable) {
                        // On failure the activity gets no callback; AppAplication.gone() is called
                        // and the throwable's message is shown as a toast.
                        AppAplication.gone();
                        ToastUtils.show(throwable.getMessage());

                    }
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取所有的价格
     */
    public void getAllPrice(int img_type) {
        // img_type is passed through unchanged; the result goes to getAllStarPriceSuccess.
        RetrofitManager.instanceApi().getAllStarPrice(img_type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AllPrice>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AllPrice allPrice) {
                        mStarDetailsActivity.getAllStarPriceSuccess(allPrice);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * 收藏明星
     */
    public void getCollectionStar(String token, String star_id){
        // star_id is a String here, while getStarDetails takes an int id.
        RetrofitManager.instanceApi().getCollectionStar(token,star_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IsPswBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(IsPswBean collectionStarBean) {
                        // The response is parsed as IsPswBean, not the CollectionStarBean used for
                        // cancelling; its message is logged after the callback.
                        mStarDetailsActivity.getCollectionStarSuccess(collectionStarBean);
                        Log.d("collectionstarbean-----",collectionStarBean.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A fixed retry message is shown instead of the error text.
                        ToastUtils.show("收藏失败，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 取消收藏
     */
    public void getCancelCollectionStar(String token, String star_id){
        // Mirrors getCollectionStar but parses a CollectionStarBean and shows nothing on failure.
        RetrofitManager.instanceApi().getCancelCollectionStar(token,star_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CollectionStarBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CollectionStarBean collectionStarBean) {
                        mStarDetailsActivity.getCancelCollectionStarSuccess(collectionStarBean);
                        Log.d("collectionstarbean----",collectionStarBean.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Unlike the other calls, the token and star id are not passed as separate arguments but sent
     * together as a JSON body.
     */
    public void addBrowsStar(String token, String star_id){

        AddBrowsBean addBrowsBean = new AddBrowsBean(token,star_id);
        // AddBrowsBean is serialized with GsonUtils and wrapped by
        // RetrofitManager.createRequestBody, so the JSON keys follow AddBrowsBean's fields.
        RetrofitManager.instanceApi().addBrowsStar(RetrofitManager.createRequestBody(GsonUtils.toJson(addBrowsBean)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IsPswBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(IsPswBean cancelBean) {
                        mStarDetailsActivity.addBrowsStarSuccess(cancelBean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
