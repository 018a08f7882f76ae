/*
 * Callbacks through which the presenter delivers a fetched star order list or a failure message.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.star_order;

import fire.star.com.entity.MyStarOrderBean;

import java.util.List;

public interface StarOrderView {
    void getMyOrderList(List<MyStarOrderBean> myOrderBeans);

    void getMyOrderListFail(String msg);

}
