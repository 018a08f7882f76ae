/*
 * Loads a text (JSON) asset into a string, returning an empty string instead of throwing.
 */
package fire.star.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a JSON file from the app's assets.
 */
public class JsonFileReader {

    /**
     * The asset's text, or "" when it cannot be read.
     */
    public static String getJson(Context context, String fileName) {
        // The file is read in 4 KB chunks into memory and decoded only at the end, so multi-byte
        // characters are never split.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            InputStream is = context.getAssets().open(fileName);
            byte[] buffer = new byte[4096];
            int len;
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            is.close();
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            // A missing or unreadable asset gives "". Callers that parse the result see empty
            // input rather than an exception.
            return "";
        }
    }
}
