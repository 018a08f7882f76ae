/*
 * Wraps PictureSelector to take one photo with the camera or pick one image from the gallery.
 * Either result comes back to the activity under the given request code. The class also installs a
 * VM policy for file URIs.
 */
package fire.star.com.utils;

import android.app.Activity;
import android.os.StrictMode;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

import fire.star.com.R;
import fire.star.com.weigth.GlideEngine;

public class PictureSelectorUtils {
    /**
     *  针对android 7.0版本及以上 fileUrl位于私有目录下，
     * 针对该问题，7.0以下不需要处理，但处理后也没有任何异常问题
     */
    public static void initPhotoError() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    /**
     * 相机
     *
     * @param activity
     * @param REQUEST
     */
    public static void takeCreame(Activity activity, int REQUEST) {
        // Only images can be captured; the result reaches the activity's result callback under
        // REQUEST.
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .forResult(REQUEST);
    }

    /**
     * 相册
     *
     * @param activity
     * @param REQUEST
     */
    public static void takeAlbum(Activity activity, int REQUEST) {

        int chooseMode = PictureMimeType.ofImage();
        // Exactly one image must be picked, with four thumbnails per row and no camera tile in the
        // grid. Preview and zoom animation are on, compression runs at quality 80, and GlideEngine
        // loads the thumbnails.
        PictureSelector.create(activity)
                .openGallery(chooseMode)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_Sina_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .isReturnEmpty(false)
                .previewImage(true)
                .isCamera(false)
                .isZoomAnim(true)
                .compressQuality(80)
                .synOrAsy(true)
                .cutOutQuality(90)
                .minimumCompressSize(100)
                .forResult(REQUEST);

    }
}
