/*
 * Stores and reads string values in the private user_info preferences file, caching the
 * SharedPreferences object statically on first use from whichever Context is passed. Writes use
 * commit, so they reach disk before the method returns.
 */
package fire.star.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceUtils {
    private static final String SHARE_PREFS_NAME="user_info";

    private static SharedPreferences mSharedPreferences;

    public static void putString(Context context,String key,String  value){
        if (mSharedPreferences == null){
            mSharedPreferences = context.getSharedPreferences(SHARE_PREFS_NAME, Context.MODE_PRIVATE);
        }
        mSharedPreferences.edit().putString(key,value).commit();
    }

    public static String getString(Context context, String key, String defaultValue){
        if (mSharedPreferences == null){
            mSharedPreferences = context.getSharedPreferences(SHARE_PREFS_NAME, Context.MODE_PRIVATE);
        }
        return mSharedPreferences.getString(key,defaultValue);
    }

    /**
     * The name parameter matters only when nothing is cached yet; otherwise the cached file is
     * cleared whatever name is given.
     */
    public static void removeAll(Context context, String SHARE_PREFS_NAME){
        if (mSharedPreferences == null){
            mSharedPreferences = context.getSharedPreferences(SHARE_PREFS_NAME, Context.MODE_PRIVATE);
        }
        mSharedPreferences.edit().clear().commit();
    }
}
