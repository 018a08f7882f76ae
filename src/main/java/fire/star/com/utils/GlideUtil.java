/*
 * Builds Glide image requests for ImageViews, most of them sharing one placeholder and error
 * image. asT returns a RequestManager whose default options set that image and cache transformed
 * results on disk. load(T, Context) adds a 300 ms cross-fade on top of asT. Most helpers start
 * from load, then apply their own crop, rounding or blur before into(). loadCircleImage,
 * loadTransImage and loadBigImage call Glide.with directly, skipping asT and load, so they set no
 * placeholder or fade of their own.
 */
package fire.star.com.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import fire.star.com.R;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class GlideUtil {

    /**
     * These options only warm the cache: the fetched source data is kept on disk, the request runs
     * at low priority, and the memory cache is skipped. No method in this class applies them.
     */
    public static final RequestOptions DOWNLOAD_ONLY_OPTIONS;

    static {
        //图片预加载
        DOWNLOAD_ONLY_OPTIONS = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA).priority(Priority.LOW).skipMemoryCache(true);
    }

    /**
     * 加载图片并设置默认的切入动画
     */
    public static <T> RequestBuilder<Drawable> load(T t, Context context) {
        // With cross-fade enabled, the placeholder fades out over 300 ms while the image fades in,
        // instead of the image simply being drawn over it.
        DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
        return asT(context).load(t).transition(DrawableTransitionOptions.with(factory));
    }

    /**
     * 获取源RequestManager并设置了默认的占位图和错误提示图
     */
    public static RequestManager asT(Context context) {
        // RESOURCE caches the decoded, transformed result on disk, so loading the same image again
        // with the same transformation skips decoding and transforming.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.zhanwei)
                .error(R.mipmap.zhanwei)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        // These options become defaults on the RequestManager for this context. Each helper's
        // apply() options are merged over them.
        return Glide.with(context).applyDefaultRequestOptions(options);
    }

    /*加载头像*/
    public static <T> void loadHeadImage(Context context, T  url, ImageView imagView, boolean blur) {
        // MultiTransformation runs its transformations in list order: the image is cropped to a
        // circle first, then the circular result is blurred when blur is true.
        List<Transformation<Bitmap>> transformations = new ArrayList<>();
        transformations.add(new CircleCrop());
        if (blur) {
            transformations.add(new jp.wasabeef.glide.transformations.BlurTransformation());
        }
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new MultiTransformation<>(transformations)).error(R.mipmap.zhanwei).placeholder(R.mipmap.zhanwei);
        load(url, context).apply(requestOptions).into(imagView);
    }

    //加载圆形头像
    public static <T> void loadCircleImage(Context context, T t, ImageView imageView){
        List<Transformation<Bitmap>> transformations = new ArrayList<>();
        transformations.add(new CircleCrop());
        RequestOptions options = new RequestOptions();
        // Caching the transformed circle on disk lets the same image be shown again without
        // cropping it again.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new MultiTransformation<>(transformations)).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).load(t).apply(requestOptions).into(imageView);
    }

    /*加载头像*/
    public static <T> void loadHeadImage(Context context, T  url, ImageView imagView) {
        // Shortcut for a circular head image with no blur.
        loadHeadImage(context, url, imagView, false);
    }

    /*圆角图片 content 显示*/
    public static <T> void loadRoundImage(Context context, T o, ImageView imageView, int r) {
        // CenterCrop runs before RoundedCorners, so the corners are cut from the cropped bitmap. r
        // is in dp: r = 8 on a density-2 screen gives 16 px corners.
        RequestOptions requestOptions = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(r)))
                .placeholder(R.mipmap.zhanwei)
                .error(R.mipmap.zhanwei);
        GlideUtil.load(o, context).apply(requestOptions).into(imageView);
    }

    // model 背景图片设置
    public static <T> void loadTransImage(Context context, T o, ImageView imageView) {
        // Blur radius 100 with no placeholder, for a heavily blurred backdrop.
        Glide.with(context).load(o).apply(RequestOptions.bitmapTransform(new jp.wasabeef.glide.transformations.BlurTransformation(100))).into(imageView);
    }

    public static <T> void loadMsgRoundImage(Context context, T o, ImageView imageView, int r) {
        // Same steps as loadRoundImage: centre crop, then r dp corners, with the shared
        // placeholder and error image.
        RequestOptions requestOptions = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(r)))
                .placeholder(R.mipmap.zhanwei)
                .error(R.mipmap.zhanwei);
        GlideUtil.load(o, context).apply(requestOptions).into(imageView);
    }

    //圆形裁剪头像
    public static <T> void loadGlideCircleImage(Context context, T o, ImageView imageView) {
        // circleCropTransform gives the same circle as the single CircleCrop in
        // loadCircleHeadImage's MultiTransformation.
        RequestOptions req = RequestOptions.circleCropTransform()
                .placeholder(R.mipmap.zhanwei)
                .error(R.mipmap.zhanwei);
        GlideUtil.load(o, context).apply(req).into(imageView);
    }

    //加载圆形头像
    public static <T> void loadCircleHeadImage(Context context, T t, ImageView imageView) {
        List<Transformation<Bitmap>> transformations = new ArrayList<>();
        transformations.add(new CircleCrop());
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new MultiTransformation<>(transformations)).error(R.mipmap.zhanwei).placeholder(R.mipmap.zhanwei);
        load(t, context).apply(requestOptions).into(imageView);
    }

    //默认渐变加载
    public static <T> void loadCrossFade(Context context, T t, ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.zhanwei)
                .error(R.mipmap.zhanwei);
        // This transition call replaces the 300 ms cross-fade factory set in load with a default
        // cross-fade.
        load(t, context).apply(requestOptions).transition(new DrawableTransitionOptions().crossFade()).into(imageView);
    }

    public static <T> void load(Context context, T t, ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.zhanwei)
                .error(R.mipmap.zhanwei);
        load(t, context).apply(requestOptions).into(imageView);
    }

    public static <T> void loadLock(Context context, T t, ImageView imageView) {
        // Builds the same request as load(Context, T, ImageView).
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.zhanwei)
                .error(R.mipmap.zhanwei);
        load(t, context).apply(requestOptions).into(imageView);
    }

    public static <T> void loadBigImage(Context context, T t, ImageView imageView) {
        // Centre crop with barely rounded 1 dp corners, and no placeholder, error image or fade.
        RequestOptions requestOptions = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(1)));
        Glide.with(context).load(t).apply(requestOptions).into(imageView);
    }
}
