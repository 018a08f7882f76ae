// Stand-in for XRefreshView's utils.LogUtils (com.andview.refreshview).
package com.andview.refreshview.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "XRefreshView";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
