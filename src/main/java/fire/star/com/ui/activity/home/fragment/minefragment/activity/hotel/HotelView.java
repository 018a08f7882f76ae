/*
 * Callbacks through which the hotel presenter reports a parsed list or a failure message.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.hotel;

import fire.star.com.entity.HotelListBean;

import java.util.List;

public interface HotelView {
    void getHotelList(List<HotelListBean> list);
    void getHotelFail(String msg);
}
