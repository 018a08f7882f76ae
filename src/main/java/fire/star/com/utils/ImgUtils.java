/*
 * Saves a bitmap as a new JPEG file in a folder on external storage and announces it to the media
 * scanner so gallery apps list it.
 */
package fire.star.com.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 保存图片到相册
 */
public class ImgUtils {

    /**
     * Writes the bitmap as a JPEG under external storage "firestar/" and asks the media scanner
     * to add it to the gallery. Returns whether the file was written.
     */
    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        File appDir = new File(Environment.getExternalStorageDirectory(), "firestar");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // Each save creates a new file named after the current time in milliseconds.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting; compress reports failure by returning false
            // rather than throwing, so saved is checked apart from the IOException path.
            boolean saved = bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            if (!saved) {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        // The scan broadcast goes out only after a successful write and points at the new file's
        // URI.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    }
}
