/*
 * Lets a screen draw under a transparent status bar while keeping its top view's contents clear of
 * it.
 */
package fire.star.util;

import android.app.Activity;
import android.view.View;

/**
 * Immersive status bar: the content draws under a transparent status bar and the screen's top
 * view is padded by the status bar's height, so its contents stay below it.
 */
public class ImmersedStatusBarUtils {

    /**
     * Call after setContentView so that topView exists. A null topView only makes the bar
     * translucent.
     */
    public static void initAfterSetContentView(Activity activity, View topView) {
        StatusBarCompat.translucentStatusBar(activity);
        if (topView != null) {
            // Looks up the platform's status_bar_height dimension; if it is not found, the height
            // is 0 and no padding is added.
            int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int height = resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
            // The height is added to the existing top padding. A second call on the same view pads
            // it twice.
            topView.setPadding(topView.getPaddingLeft(), topView.getPaddingTop() + height,
                    topView.getPaddingRight(), topView.getPaddingBottom());
        }
    }
}
