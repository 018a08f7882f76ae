/*
 * Reads one string from a private SharedPreferences file, returning defValue when the key is
 * absent.
 */
package chat.icloudsoft.userwebchatlib.utils;

import android.content.Context;

public class SPUtil {

    public static String getString(Context context, String spName, String key, String defValue) {
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE).getString(key, defValue);
    }
}
