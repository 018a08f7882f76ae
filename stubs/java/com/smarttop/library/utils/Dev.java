// Stand-in for smarttop jd-address's utils.Dev (com.smarttop.library).
package com.smarttop.library.utils;

import android.content.Context;

public class Dev {
    /** dp to pixels, rounded. */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
