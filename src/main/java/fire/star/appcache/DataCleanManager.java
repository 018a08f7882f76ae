/*
 * Passes the settings screen's cache clearing straight to the inherited clearAllCache and adds no
 * folder of its own.
 */
package fire.star.appcache;

import android.content.Context;

/**
 * 缓存管理 of the older version: the same cache folders as the current version's
 * fire.star.com.utils.DataCleanManager, whose size and clearing it uses.
 */
public class DataCleanManager extends fire.star.com.utils.DataCleanManager {

    /** Clears the app's cache (the settings screen's "清除缓存"). */
    public static void cleanApplicationData(Context context) {
        // Static, so callers need only a Context and no instance.
        clearAllCache(context);
    }
}
