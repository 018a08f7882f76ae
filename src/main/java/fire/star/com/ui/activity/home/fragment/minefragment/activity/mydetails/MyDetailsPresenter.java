/*
 * Loads an entry's basic information for MyDetailsActivity, fetching on an IO thread and handing
 * the StarBasicInfomationBean to the activity on the main thread.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.mydetails;

import com.hjq.toast.ToastUtils;

import fire.star.com.api.RetrofitManager;
import fire.star.com.entity.StarBasicInfomationBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MyDetailsPresenter {
    private MyDetailsActivity myDetailsActivity;

    public MyDetailsPresenter(MyDetailsActivity myDetailsActivity) {
        this.myDetailsActivity = myDetailsActivity;
    }

    /**
     * uid is passed to the API as a string; onError is empty, so a failed request leaves the
     * screen unchanged.
     */
    public void getStarBasicInfo(String uid) {
        RetrofitManager.instanceApi().getStarBasicInfomation(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StarBasicInfomationBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(StarBasicInfomationBean starBasicInfomationBean) {
                        ToastUtils.show("sssssss");
                        myDetailsActivity.getStarBasicInfomation(starBasicInfomationBean);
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
