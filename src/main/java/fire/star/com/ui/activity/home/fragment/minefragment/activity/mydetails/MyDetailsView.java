/*
 * Callback contract for MyDetails: a success and a failure method for loading the basic
 * information and for saving it.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.mydetails;

import fire.star.com.entity.IsPswBean;
import fire.star.com.entity.StarBasicInfomationBean;

public interface MyDetailsView {
    void getStarBasicInfomation(StarBasicInfomationBean starBasicInfomationBean);
    void getStarBasicInfomationFail(String error);
    void putStarBasicInfomation(IsPswBean starBasicInfomationBean);
    void putStarBasicInfomationFail(String error);
}
