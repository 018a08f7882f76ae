/*
 * Callback for MyScrollview scroll changes, giving the new and previous scroll offsets.
 */
package fire.star.com.utils;

public interface ScrollViewListener {
    void onScrollChanged(MyScrollview scrollView,
                                               int x, int y, int oldx, int oldy);
}
