/*
 * Callbacks through which results reach the mine screen. Six operations each have a success method
 * that takes the parsed data and a Fail method that takes an error message. The operations are
 * browsed projects, browsed stars, user info, star dates, and adding and deleting a star date.
 */
package fire.star.com.ui.activity.home.fragment.minefragment;

import fire.star.com.entity.BrowsProjectBean;
import fire.star.com.entity.BrowsStarBean;
import fire.star.com.entity.IsPswBean;
import fire.star.com.entity.StarDateBean;
import fire.star.com.entity.UserInfoBean;

import java.util.List;

public interface MineView {
    void getBrowsProject(List<BrowsProjectBean> browsProjectBeans);
    void getBrowsProjectFail(String msg);
    void getBrowsStar(List<BrowsStarBean> browsStaBeans);
    void getBrowsStarFail(String msg);
    void getUserInfo(UserInfoBean userInfoBean);
    void getUserInfoFail(String msg);
    void getStarDate(List<StarDateBean> dateBeans);
    void getStarDateFail(String msg);
    void addStarDate(IsPswBean bean);
    void addStarDateFail(String msg);
    void deleteStarDate(IsPswBean bean);
    void deleteStarDateFail(String msg);
}
