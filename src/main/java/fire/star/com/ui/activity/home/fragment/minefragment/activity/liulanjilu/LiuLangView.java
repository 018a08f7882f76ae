/*
 * Callbacks the presenter uses to hand results back to the view: a list or an error message for
 * browsed stars and for browsed projects, and matching pairs for the collection lists.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.liulanjilu;

import fire.star.com.entity.BrowsProjectBean;
import fire.star.com.entity.BrowsStarBean;

import java.util.List;

public interface LiuLangView {
    void getBrowsStar(List<BrowsStarBean> list);

    void getBrowsStarFail(String msg);

    void getBrowsProject(List<BrowsProjectBean> list);

    void getBrowsProjectFail(String msg);

    void getCollectionProjectList();

    void getCollectionProjectListFail(String msg);

    void getCollectionStarList();

    void getCollectionStarListFail(String msg);
}
