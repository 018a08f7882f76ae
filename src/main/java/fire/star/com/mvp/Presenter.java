/*
 * Empty class with no fields or methods, so it holds no state.
 */
package fire.star.com.mvp;

public class Presenter {
}
