/*
 * Declares the callbacks ProjectDetailsPresenter uses, all invoked on the main thread.
 */
package fire.star.com.ui.activity.home.fragment.zhaoshang.activity;

import fire.star.com.entity.IsPswBean;
import fire.star.com.entity.ProjectDockDetailsBean;

/**
 * Results from ProjectDetailsPresenter.
 */
public interface ProjectDetailsView {
    //项目详情
    void getProjectDetailsSuccess(ProjectDockDetailsBean projectDockDetailsBean);

    /**
     * Receives the exception message, which may be null.
     */
    void getProjectDetailsBeanFail(String msg);

    //添加项目浏览记录
    void addDuckBrows(IsPswBean isPswBean);
}
