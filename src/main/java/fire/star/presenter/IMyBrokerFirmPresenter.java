/*
 * Presenter contract with one operation that triggers loading broker data.
 */
package fire.star.presenter;

public interface IMyBrokerFirmPresenter {
    void loadMyBrokerData();
}
