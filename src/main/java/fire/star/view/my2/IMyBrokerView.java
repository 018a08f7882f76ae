/*
 * View callback that hands a loaded UserInfoRequest to the screen for display.
 */
package fire.star.view.my2;

import fire.star.entity.userinfo.UserInfoRequest;

public interface IMyBrokerView {
    void showData(UserInfoRequest activityInfoRequest);
}
