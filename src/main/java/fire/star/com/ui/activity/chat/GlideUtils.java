/*
 * Loads a chat image with Glide and resizes its ImageView to suit the picture before showing it.
 * The first load goes into a SimpleTarget only to get the decoded drawable. When it arrives, the
 * size comes from BitmapUtil.getImageSize, and the same drawable is loaded again into the view
 * with the same request options.
 */
package fire.star.com.ui.activity.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import fire.star.com.R;

public class GlideUtils {

    /**
     * 接收消息图片 - 根据图片大小设置imageView
     */
    public static void loadChatImage(Context mContext, String imagePath, ImageView imageView) {
        // The same drawable serves as both the placeholder and the error image.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.default_img_failed)
                .error(R.mipmap.default_img_failed);
        Glide.with(mContext)
                .load(imagePath)
                .apply(requestOptions)
                .into(new SimpleTarget<Drawable>() {
                    // Runs on the main thread once loading succeeds. The resource must be a
                    // GifDrawable or a BitmapDrawable, since any other drawable fails the cast
                    // that reads its bitmap.
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // 获取Drawable中的bitmap对象（GIF取第一帧）
                        Bitmap bitmap = resource instanceof GifDrawable
                                ? ((GifDrawable) resource).getFirstFrame()
                                : ((BitmapDrawable) resource).getBitmap();
                        // 获取图片合适的尺寸
                        ImageSize imageSize = BitmapUtil.getImageSize(bitmap);
                        // 动态设置imageView宽高
                        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                        // The view's parent must be a RelativeLayout, because its layout params
                        // are cast to that type before the new width and height are set.
                        param.width = imageSize.getWidth();
                        param.height = imageSize.getHeight();
                        imageView.setLayoutParams(param);
                        // 设置图片
                        Glide.with(mContext).load(resource).apply(requestOptions).into(imageView);
                    }
                });
    }


}
