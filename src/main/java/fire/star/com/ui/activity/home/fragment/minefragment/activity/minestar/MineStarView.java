/*
 * Callback contract for delivering the user's subordinate MineStarBean list or an error message.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.minestar;

import fire.star.com.entity.MineStarBean;

import java.util.List;

public interface MineStarView {
    void getSubordinate_star(List<MineStarBean> mineStarBean);
    void getSubordinate_starFail(String error);
}
