/*
 * Overlays a small bitmap near the bottom-right corner of a larger one. The result is a new
 * mutable ARGB_8888 copy, so mainBitmap itself is left unchanged.
 */
package fire.star.com.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

public class ImageUtil {

    public Bitmap compoundBitmap(Bitmap mainBitmap, Bitmap subBitmap) {
        Bitmap newBitmap = mainBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Log.d("ChatClient", "compoundBitmap: 0");
        Canvas canvas = new Canvas(newBitmap);
        Log.d("ChatClient", "compoundBitmap: 00");
        Paint paint = new Paint();
        Log.d("ChatClient", "compoundBitmap: 1");
        int afterMainWidth = mainBitmap.getWidth();
        int afterMainHeight = mainBitmap.getHeight();
        int afterRightWidth = subBitmap.getWidth();
        int afterRightHeight = subBitmap.getHeight();
        Log.d("ChatClient", "compoundBitmap: 2");
        // The right margin is 36 px and the bottom margin 34 px: with a 200x200 main and a 40x40
        // sub, the sub's top-left corner lands at (124, 126).
        canvas.drawBitmap(subBitmap, afterMainWidth - 36 - afterRightWidth, afterMainHeight - 34 - afterRightHeight, paint);


        canvas.save();
        canvas.restore();
        Log.d("ChatClient", "compoundBitmap: 3");
        return newBitmap;
    }
}
