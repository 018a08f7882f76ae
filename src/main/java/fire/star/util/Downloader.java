/*
 * Streams a url into a named file in the shared Download directory on a new thread, so the caller
 * returns at once; it reports only through the log.
 */
package fire.star.util;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Downloads a new app version into the public Download folder, off the main thread.
 */
public class Downloader {

    public void downloadAPK(final String url, final String fileName) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // An existing file of the same name is overwritten, since FileOutputStream
                // truncates it.
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
                try {
                    InputStream in = HttpUtils.get(url);
                    OutputStream out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    int len;
                    // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                    out.close();
                    in.close();
                    Log.d("Downloader", "downloaded " + file);
                } catch (Exception e) {
                    Log.e("Downloader", "download failed: " + url, e);
                }
            }
        }).start();
    }
}
