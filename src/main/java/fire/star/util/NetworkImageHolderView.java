/*
 * A ConvenientBanner page holder: createView makes one cropped ImageView, and UpdateUI loads each
 * page's url into it.
 */
package fire.star.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;

/**
 * One page of a banner: an image loaded from its url.
 */
public class NetworkImageHolderView implements Holder<String> {

    /**
     * Set in createView. UpdateUI relies on it, so the banner must call createView first.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String url) {
        // Uses Glide without a placeholder, so a recycled page may show its previous image until
        // the new one loads.
        GlideUtils.loadImage(context, url, imageView);
    }
}
