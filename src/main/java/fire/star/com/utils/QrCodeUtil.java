/*
 * Turns a string into a QR code bitmap with ZXing and can stamp a logo on it. The BitMatrix from
 * MultiFormatWriter is copied into an int array of colours, loaded into an ARGB bitmap, and a
 * Canvas on that bitmap then draws the logo over the middle modules.
 */
package fire.star.com.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 生成二维码
 */
public class QrCodeUtil {
    private static final int QR_SIZE = 200;

    /**
     * Encodes content as a QR code bitmap of QR_SIZE pixels with the logo, scaled to a fifth of
     * the side, in the middle.
     */
    public Bitmap createCode(String content, Bitmap logo) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 lets non-ASCII content, such as Chinese text, be encoded.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // High correction keeps the code readable under the logo.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // A one-module margin keeps the quiet zone narrow inside the 200 px square.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The row-major index y * width + x matches setPixels with a stride of width; set
                // modules become black, all others white.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logo != null) {
            // With a 200 px matrix the logo gets a 40 px square from (80, 80) to (120, 120); the
            // logo is stretched to that square whatever its own aspect ratio.
            int logoSize = width / 5;
            int left = (width - logoSize) / 2;
            int top = (height - logoSize) / 2;
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(logo, null, new Rect(left, top, left + logoSize, top + logoSize), null);
        }
        return bitmap;
    }
}
