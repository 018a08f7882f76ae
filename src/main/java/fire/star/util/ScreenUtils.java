/*
 * Reads the current display width in pixels from the context's resources.
 */
package fire.star.util;

import android.content.Context;

/**
 * Screen size.
 */
public class ScreenUtils {

    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
