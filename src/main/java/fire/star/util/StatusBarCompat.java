/*
 * Adds translucentStatusBar, which forwards to
 * fire.star.com.utils.StatusBarUtil.setTranslucentStatus.
 */
package fire.star.util;

import android.app.Activity;

import fire.star.com.utils.StatusBarUtil;

/**
 * The older name of the current version's translucent status bar.
 */
public class StatusBarCompat {

    public static void translucentStatusBar(Activity activity) {
        StatusBarUtil.setTranslucentStatus(activity);
    }
}
