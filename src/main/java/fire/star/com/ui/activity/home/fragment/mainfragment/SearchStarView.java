/*
 * Callbacks a search screen implements to receive search results, a hot-search list, or a failure
 * message.
 */
package fire.star.com.ui.activity.home.fragment.mainfragment;

import fire.star.com.entity.HotStarBean;
import fire.star.com.entity.SearchStarBean;

import java.util.List;

public interface SearchStarView {
    void getSearchStarFail(String str);
    void getHotSearch(List<HotStarBean> hotStarBeanList);
    void getSearchStar(SearchStarBean searchStarBean);
}
