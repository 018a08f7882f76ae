/*
 * Callbacks for a trip list screen: one for the parsed trips, one for a failure message.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.trip;

import fire.star.com.entity.StarVehicleListBean;

import java.util.List;

public interface TripView {

    void getTripList(List<StarVehicleListBean> starVehicleListBeans);

    void getTripListFail(String msg);
}
