/*
 * The callbacks CarPresenter uses to deliver a vehicle list or a failure message to its screen.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.car;

import fire.star.com.entity.CarListBean;

import java.util.List;

public interface CarView {
    void getCarList(List<CarListBean> list);
    void getCarListFail(String mMsg);
}
