// Stand-in for Umeng share's media.UMImage (com.umeng.socialize).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/** An image to share: a URL, or a drawable resource or bitmap of the app (which has no URL to send). */
public class UMImage {
    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public UMImage(Context context, int resId) {
        this.url = null;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.url = null;
    }

    public String toUrl() {
        return url;
    }
}
