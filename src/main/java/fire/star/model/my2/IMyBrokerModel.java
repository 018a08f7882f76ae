/*
 * Model contract that loads broker data and reports it through MyBrokerCallBack.
 */
package fire.star.model.my2;

public interface IMyBrokerModel {

    void loadData(MyBrokerCallBack callBack);
}
