/*
 * Receives loaded data as an untyped Object, which callers must cast.
 */
package fire.star.model.my2;

public interface MyBrokerCallBack {

    void onDataLoaded(Object object);
}
