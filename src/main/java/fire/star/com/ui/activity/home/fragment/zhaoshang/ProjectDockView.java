/*
 * Callbacks through which a screen receives the loaded project list or a failure message.
 */
package fire.star.com.ui.activity.home.fragment.zhaoshang;

import fire.star.com.entity.ProjectDockList;

import java.util.List;

public interface ProjectDockView {
    void getSeekProjectDockSuccess(List<ProjectDockList> projectDockLists);
    void getSeekProjectDockFail(String msg);
}
