/*
 * Declares only an empty nested HomeModel interface with no methods.
 */
package fire.star.com.mvp.model.activity;

public interface IHomeModel {
    interface HomeModel {
    }
}
