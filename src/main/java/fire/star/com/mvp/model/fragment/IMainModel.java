/*
 * Declares seven void methods on a nested MainModel interface, each taking one parsed entity bean,
 * so an implementer is handed data rather than returning any. Search results arrive through one of
 * two methods: getSearchStar with a SearchStarBean, or getSearchStarFail with a NoStarFoundBean.
 */
package fire.star.com.mvp.model.fragment;

import fire.star.com.entity.BannerBean;
import fire.star.com.entity.HotStarBean;
import fire.star.com.entity.NoStarFoundBean;
import fire.star.com.entity.ProjectDockBean;
import fire.star.com.entity.RecommendStarBean;
import fire.star.com.entity.SearchStarBean;
import fire.star.com.entity.SeekCarouselBean;

public interface IMainModel {
    interface MainModel {
        void getZhaoShangProject(ProjectDockBean projectDockBean);

        void getSeekCarousel(SeekCarouselBean seekCarouselBean);

        void getSeekBanner(BannerBean bannerBean);

        void getHotStart(HotStarBean hotStarBean);

        void getSearchStar(SearchStarBean searchStarBean);

        void getSearchStarFail(NoStarFoundBean noStarFoundBean);

        void getRecommendStar(RecommendStarBean recommendStarBean);
    }
}
