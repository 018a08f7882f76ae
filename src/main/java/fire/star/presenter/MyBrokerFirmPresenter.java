/*
 * Connects IMyBrokerView to the user-info model. The constructor builds a MyBrokerFirmModel, and
 * loadMyBrokerData asks it to load and forwards the result to view.showData.
 */
package fire.star.presenter;

import fire.star.entity.userinfo.UserInfoRequest;
import fire.star.model.my2.IMyBrokerModel;
import fire.star.model.my2.MyBrokerCallBack;
import fire.star.model.my2.MyBrokerFirmModel;
import fire.star.view.my2.IMyBrokerView;

public class MyBrokerFirmPresenter implements IMyBrokerFirmPresenter {

    private IMyBrokerModel model;
    private IMyBrokerView view;

    public MyBrokerFirmPresenter(IMyBrokerView view) {
        this.view = view;
        this.model = new MyBrokerFirmModel();
    }

    @Override
    public void loadMyBrokerData() {
        model.loadData(new MyBrokerCallBack() {
            @Override
            public void onDataLoaded(Object object) {
                // The cast holds because MyBrokerFirmModel passes a UserInfoRequest; any other
                // object type would throw ClassCastException.
                UserInfoRequest userInfo = (UserInfoRequest) object;
                view.showData(userInfo);
            }
        });
    }
}
