/*
 * Converts a Bitmap to Base64 text and back, so an image can travel inside a string field.
 */
package fire.star.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Bitmaps to and from Base64 text (JPEG), as images travel inside JSON.
 */
public class ImageOperation {

    public static String BitmapToString(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 keeps the most detail but gives the largest text; JPEG drops any
        // transparency.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    public static Bitmap StringToBitmap(String string) {
        byte[] bytes = Base64.decode(string, Base64.DEFAULT);
        // Returns null if the decoded bytes are not an image.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
