// Stand-in for JPush's api.JPushInterface (cn.jpush.android).
package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** Plain stand-in: no push service is reached; the device's tags are kept here. */
public class JPushInterface {
    private static Set<String> tags = Collections.emptySet();

    public static void setTags(Context context, Set<String> newTags, TagAliasCallback callback) {
        tags = Collections.unmodifiableSet(new LinkedHashSet<>(newTags));
        if (callback != null) {
            // Answers at once with 0; real JPush answers asynchronously.
            callback.gotResult(0, null, tags);
        }
    }
}
