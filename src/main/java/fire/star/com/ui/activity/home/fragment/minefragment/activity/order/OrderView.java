/*
 * Callback contract through which a presenter hands order lists back to the screen; each of the
 * two list kinds has one method for a loaded list and one for a failure message.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.order;

import fire.star.com.entity.DockOrderListBean;
import fire.star.com.entity.MyStarOrderBean;

import java.util.List;

public interface OrderView {

    void getMyOrderList(List<MyStarOrderBean> beans);

    void getMyOrderListFail(String string);

    void getDuckOrderList(List<DockOrderListBean> beans);

    void getDuckOrderListFail(String string);


}
