/*
 * Sends two requests for the project screen and hands the results to a ProjectDetailsView given at
 * construction. getProjectDetails fetches a project by uid and id. addDuckBrows posts a JSON
 * browse record built from the same pair. Both subscribe on the io scheduler and deliver on the
 * Android main thread, so the view is always called on the UI thread.
 */
package fire.star.com.ui.activity.home.fragment.zhaoshang.activity;

import com.blankj.utilcode.util.GsonUtils;

import fire.star.com.api.RetrofitManager;
import fire.star.com.base.BasePresenter;
import fire.star.com.entity.IsPswBean;
import fire.star.com.entity.ProjectDockDetailsBean;
import fire.star.com.ui.activity.home.fragment.zhaoshang.AddDuckBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads a project's details and records the visit in the browse history, reporting to
 * ProjectDetailsView on the main thread.
 */
public class ProjectDetailsPresenter extends BasePresenter {
    /**
     * Held for the presenter's lifetime. Every callback goes through it.
     */
    private ProjectDetailsView mProjectDetailsView;

    public ProjectDetailsPresenter(ProjectDetailsView projectDetailsView) {
        this.mProjectDetailsView = projectDetailsView;
    }

    /**
     * 项目详情
     */
    public void getProjectDetails(String uid, int id) {
        // The API takes id first and uid second, the reverse of this method's parameters.
        RetrofitManager.instanceApi().getProjectDockDetails(id, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProjectDockDetailsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ProjectDockDetailsBean bean) {
                        mProjectDetailsView.getProjectDetailsSuccess(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view gets only the message text. It may be null for exceptions
                        // created without one.
                        mProjectDetailsView.getProjectDetailsBeanFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 添加项目浏览记录: the JSON body of AddDuckBean(uid, id).
     */
    public void addDuckBrows(String uid, int id) {
        AddDuckBean addDuckBean = new AddDuckBean(uid, id);
        // The bean is serialised with GsonUtils and wrapped as a request body by RetrofitManager.
        // The exact JSON field names come from AddDuckBean.
        RetrofitManager.instanceApi().addBrowsProject(RetrofitManager.createRequestBody(GsonUtils.toJson(addDuckBean)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IsPswBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(IsPswBean bean) {
                        // Only success reaches the view. onError below is empty, so a failed
                        // browse record is not reported.
                        mProjectDetailsView.addDuckBrows(bean);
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
