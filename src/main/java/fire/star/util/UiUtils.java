/*
 * Converts dp to whole pixels by display density, rounding half up.
 */
package fire.star.util;

import android.content.Context;

/**
 * Unit conversion.
 */
public class UiUtils {

    public static int dip2px(Context context, float dp) {
        // For example, 10dp at density 1.5 gives 15.5, which truncates to 15.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
