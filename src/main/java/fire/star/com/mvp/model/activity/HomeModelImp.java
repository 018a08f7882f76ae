/*
 * Empty class; it implements no interface and holds no state.
 */
package fire.star.com.mvp.model.activity;

public class HomeModelImp {
}
