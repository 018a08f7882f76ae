/*
 * Static Glide shortcuts that load a url into an ImageView, tied to the given context's lifecycle.
 */
package fire.star.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide shortcuts for loading a url into an ImageView.
 */
public class GlideUtils {

    public static void loadImage(Context context, String url, ImageView imageView) {
        // No placeholder or error image, so the view keeps its old drawable until the load
        // finishes.
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Shows placeholder while loading and error when the image cannot be had.
     */
    public static void loadImageView(Context context, String url, ImageView imageView, int placeholder, int error) {
        // placeholder and error are drawable resource ids.
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(error))
                .into(imageView);
    }

    /**
     * As loadImageView, keeping both the original and the resized image in the disk cache.
     */
    public static void loadImageViewDiskCache(Context context, String url, ImageView imageView, int placeholder, int error) {
        // Caching both the source and the transformed result lets a later load at another size
        // skip the download.
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(error).diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);
    }
}
