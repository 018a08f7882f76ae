// Stand-in for Umeng share's UMShareAPI (com.umeng.socialize).
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * Plain stand-in: shares go out as Android share intents (see ShareAction) whose answers need no
 * hand-back, so activity results are accepted and not used.
 */
public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
