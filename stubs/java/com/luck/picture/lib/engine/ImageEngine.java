// Stand-in for PictureSelector 2.5's engine.ImageEngine (com.luck.picture.lib).
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

/** Loads an image (a path or URL) into a view; the preview uses loadImage. */
public interface ImageEngine {
    /**
     * The library's interface also declares folder, grid and GIF loaders.
     */
    void loadImage(Context context, String url, ImageView imageView);
}
