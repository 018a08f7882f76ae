/*
 * Reads and writes strings in the private personal_info preference file. The SharedPreferences is
 * loaded once into a static field on first use, and each write goes through commit(), which is
 * synchronous.
 */
package fire.star.com.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferencePersonalUtils {
    private static final String SHARE_PREFS_NAME = "personal_info";
    private static SharedPreferences mSharedPreferences;

    /**
     * The Context passed on the first call loads the file, and later calls reuse the cached
     * instance.
     */
    public static void putString(Context context, String key, String value) {
        if (mSharedPreferences == null) {
            mSharedPreferences = context.getSharedPreferences(SHARE_PREFS_NAME, Context.MODE_PRIVATE);
        }
        mSharedPreferences.edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key, String defValue) {
        if (mSharedPreferences == null) {
            mSharedPreferences = context.getSharedPreferences(SHARE_PREFS_NAME, Context.MODE_PRIVATE);
        }
        return mSharedPreferences.getString(key, defValue);
    }

    public static void removeAll(Context context, String LoginInfo) {
        // Clears personal_info if it has already been loaded; otherwise it clears the file named
        // by LoginInfo.
        SharedPreferences prefs = mSharedPreferences != null ? mSharedPreferences
                : context.getSharedPreferences(LoginInfo, Context.MODE_PRIVATE);
        prefs.edit().clear().commit();
    }


}
