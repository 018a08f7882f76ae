/*
 * Callbacks that deliver a loaded page of recommended stars or an error message.
 */
package fire.star.com.ui.activity.home.fragment.mainfragment;

import fire.star.com.entity.RecommendStarBean;

import java.util.List;

public interface HytjView {
    void getRecommendStarSuccess(List<RecommendStarBean> beans);

    void getRecommendStarFail(String error);


}
