/*
 * Adds setStatusBarPadding, which forwards to the inherited initAfterSetContentView.
 */
package fire.star.util;

import android.app.Activity;
import android.view.View;

/**
 * ImmersedStatusBarUtils under its other name.
 */
public class StatusBarUtil extends ImmersedStatusBarUtils {

    public static void setStatusBarPadding(Activity activity, View topView) {
        initAfterSetContentView(activity, topView);
    }
}
