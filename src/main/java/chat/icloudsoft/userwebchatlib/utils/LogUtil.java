/*
 * Logs a message at info level under the given tag.
 */
package chat.icloudsoft.userwebchatlib.utils;

import android.util.Log;

public class LogUtil {

    public static void showLogI(String tag, String msg) {
        Log.i(tag, msg);
    }
}
