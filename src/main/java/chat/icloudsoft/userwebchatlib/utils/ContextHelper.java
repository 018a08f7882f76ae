/*
 * Holds one static application context for helpers that take no Context parameter; getContext
 * returns null until init has run.
 */
package chat.icloudsoft.userwebchatlib.utils;

import android.content.Context;

/**
 * The application context for the chat's helpers; the chat screen sets it when it opens.
 */
public class ContextHelper {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
