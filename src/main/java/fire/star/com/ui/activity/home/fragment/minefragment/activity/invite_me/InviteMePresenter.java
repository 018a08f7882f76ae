/*
 * Each call to getInviteMeList starts its own request and subscription, and nothing cancels an
 * earlier one, because onSubscribe ignores the Disposable. Overlapping refresh and load-more calls
 * therefore report back in whatever order their responses arrive.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.invite_me;

import fire.star.com.api.RetrofitManager;
import fire.star.com.entity.InviteMeBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Fetches one page and passes it to the activity on the main thread. It keeps a strong reference
 * to the activity. Errors go to getInviteMeListFail.
 */
public class InviteMePresenter {
    private InviteMeActivity inviteMeActivity;

    public InviteMePresenter(InviteMeActivity inviteMeActivity) {
        this.inviteMeActivity = inviteMeActivity;
    }

    /**
     * offset is passed through unchanged; the activity treats it as a page number starting at 0.
     */
    public void getInviteMeList(String uid,int offset) {
        RetrofitManager.instanceApi()
                .getInviteMe(uid,offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InviteMeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(InviteMeBean inviteMeBean) {
                        inviteMeActivity.getInviteMeList(inviteMeBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // getMessage can return null, for example for an exception created without
                        // a message, so the activity may receive null.
                        inviteMeActivity.getInviteMeListFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
