/*
 * Builds a Uri that another app can use to reach a local file.
 */
package fire.star.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * A Uri for a file that another app (the camera) may write: a content Uri from the app's
 * FileProvider (authority: package name + ".fileprovider") from Android 7 on, a file Uri before.
 */
public class FileProviderUtil {

    public static Uri getUriForFile(Context context, File file) {
        // From API 24 a file Uri given to another app throws, so a FileProvider content Uri is
        // used. The manifest must declare that authority and cover the file's directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
