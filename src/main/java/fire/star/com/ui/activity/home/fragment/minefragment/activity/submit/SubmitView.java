/*
 * Callbacks that SubmitFragment implements and passes to SubmitPresenter: for each of the three
 * lists, one success method takes its bean and one failure method takes an error string.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.submit;

import fire.star.com.entity.InfocenterPriceBean;
import fire.star.com.entity.SubmitDuckBean;
import fire.star.com.entity.SubmitStarBean;

public interface SubmitView {
    void getPriceStar(InfocenterPriceBean infocenterPriceBean);

    void getPriceStarFail(String err);

    void getSubmitStar(SubmitStarBean submitStarBean);

    void getSubmitStarFail(String err);

    void getSubmitDuck(SubmitDuckBean submitDuckBean);

    void getSubmitDuckFail(String err);
}
