/*
 * Callback contract the presenter uses to deliver home-screen results: one failure callback
 * carries an error text, and each data set has its own success callback taking the parsed beans;
 * MainFragment implements it.
 */
package fire.star.com.ui.activity.home.fragment.mainfragment;

import fire.star.com.entity.BannerBean;
import fire.star.com.entity.HotStarBean;
import fire.star.com.entity.NoStarFoundBean;
import fire.star.com.entity.ProjectDockBean;
import fire.star.com.entity.RecommendStarBean;
import fire.star.com.entity.SearchStarBean;
import fire.star.com.entity.SeekCarouselBean;

import java.util.List;

public interface MainFragmentView {
    void onFailModelData(String err);

    void getSearchStarSuccess(SearchStarBean beans);

    void getSearchStarFailSuccess(NoStarFoundBean noStarFoundBean);

    void getHotStartSuccess(List<HotStarBean> hotStarBeans);

    void getRecommendStarSuccess(List<RecommendStarBean> recommendStarBeans);

    void getSeekCarouselSuccess(List<SeekCarouselBean> carouselBeans);

    void getSeekBannerSuccess(List<BannerBean> bannerBeans);

    void getZhaoShangProjectSuccess(List<ProjectDockBean> projectDockBean);
}
