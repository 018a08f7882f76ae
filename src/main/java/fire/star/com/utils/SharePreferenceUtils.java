/*
 * Stores and removes string values in the private user_info preference file through one statically
 * cached SharedPreferences. It is loaded by whichever call first needs it. Each write uses
 * commit(), which stores to disk before returning.
 */
package fire.star.com.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceUtils {
    private static final String SHARE_PREFS_NAME = "user_info";
    private static SharedPreferences mSharedPreferences;

    public static void putString(Context context, String key, String value) {
        if (mSharedPreferences == null) {
            mSharedPreferences = context.getSharedPreferences(SHARE_PREFS_NAME, Context.MODE_PRIVATE);
        }
        // commit() writes on the calling thread, so a large value or a slow disk blocks the
        // caller.
        mSharedPreferences.edit().putString(key, value).commit();
    }

    /**
     * Removes a single key, exactly as removeString does; removing a key that is not present
     * changes nothing.
     */
    public static void removeHistorySearch(Context context, String key) {
        if (mSharedPreferences == null) {
            mSharedPreferences = context.getSharedPreferences(SHARE_PREFS_NAME, Context.MODE_PRIVATE);
        }
        mSharedPreferences.edit().remove(key).commit();
    }

    public static String getString(Context context, String key, String defValue) {
        if (mSharedPreferences == null) {
            mSharedPreferences = context.getSharedPreferences(SHARE_PREFS_NAME, Context.MODE_PRIVATE);
        }
        return mSharedPreferences.getString(key, defValue);
    }

    public static void removeString(Context context, String auth) {
        if (mSharedPreferences == null) {
            mSharedPreferences = context.getSharedPreferences(SHARE_PREFS_NAME, Context.MODE_PRIVATE);
        }
        mSharedPreferences.edit().remove(auth).commit();
    }

    public static void removeAll(Context context, String LoginInfo) {
        // If no method has loaded user_info yet, the file cleared is the one named by LoginInfo.
        // Otherwise user_info is cleared, whatever LoginInfo says.
        SharedPreferences prefs = mSharedPreferences;
        if (prefs == null) {
            prefs = context.getSharedPreferences(LoginInfo, Context.MODE_PRIVATE);
        }
        prefs.edit().clear().commit();
    }


}
