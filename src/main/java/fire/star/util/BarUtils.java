/*
 * One static helper that scales a colour toward black and sets it as the status bar colour.
 */
package fire.star.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.WindowManager;

/**
 * Status bar colour for screens that can be swiped back.
 */
public class BarUtils {

    /**
     * Colours the status bar, darkened by alpha (0 keeps the colour, 255 is black).
     */
    public static void setColorForSwipeBack(Activity activity, int color, int alpha) {
        // Below Lollipop the call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // An alpha of 51 gives keep 0.8, so a red of 200 becomes 160. The result is always
            // fully opaque.
            float keep = 1 - alpha / 255f;
            int darkened = Color.argb(255, (int) (Color.red(color) * keep), (int) (Color.green(color) * keep),
                    (int) (Color.blue(color) * keep));
            // setStatusBarColor only takes effect when this flag is set.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(darkened);
        }
    }
}
