/*
 * Callbacks a view implements to receive a hot-star list or a failure message.
 */
package fire.star.com.ui.activity.home.fragment.mainfragment;

import fire.star.com.entity.HotStarBean;

import java.util.List;

public interface MoreStarView {

    void getHotStarSuccess(List<HotStarBean> hotStarBeans);
    void getHotStarFail(String str);
}
