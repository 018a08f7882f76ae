// Stand-in for Tiny's Tiny (com.zxy.tiny), the image compressor.
package com.zxy.tiny;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Compresses an image off the main thread: decodes the source (scaled down so its longer side is
 * at most MAX_SIDE), writes it as a JPEG into the app's cache folder "tiny", and reports the file
 * on the main thread.
 */
public class Tiny {
    /**
     * Size cap and JPEG quality are fixed here, and the options given to withOptions only set the
     * decode config. The library's FileCompressOptions has its own quality and size fields.
     */
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;
    private static final Tiny INSTANCE = new Tiny();

    public static Tiny getInstance() {
        return INSTANCE;
    }

    public Source source(Uri uri) {
        return new Source(uri);
    }

    public static class FileCompressOptions {
        /** The decoding config of the source bitmap. */
        public Bitmap.Config config = Bitmap.Config.ARGB_8888;
    }

    public static class Source {
        private final Uri uri;

        Source(Uri uri) {
            this.uri = uri;
        }

        public FileCompress asFile() {
            return new FileCompress(uri);
        }
    }

    public static class FileCompress {
        private final Uri uri;
        private FileCompressOptions options = new FileCompressOptions();

        FileCompress(Uri uri) {
            this.uri = uri;
        }

        public FileCompress withOptions(FileCompressOptions options) {
            this.options = options;
            return this;
        }

        public void compress(final FileCallback callback) {
            final Context context = application();
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String out = null;
                    try {
                        out = compress(context);
                    } catch (IOException | RuntimeException e) {
                        e.printStackTrace();
                    }
                    final String outfile = out;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.callback(outfile != null, outfile);
                        }
                    });
                }
            }, "tiny").start();
        }

        private String compress(Context context) throws IOException {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            int sample = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            BitmapFactory.Options decode = new BitmapFactory.Options();
            decode.inSampleSize = sample;
            decode.inPreferredConfig = options.config;
            Bitmap bitmap;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, decode);
            }
            if (bitmap == null) {
                return null;
            }
            File dir = new File(context.getCacheDir(), "tiny");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                return null;
            }
            File file = new File(dir, System.currentTimeMillis() + ".jpg");
            boolean written;
            try (OutputStream out = new FileOutputStream(file)) {
                written = bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            }
            bitmap.recycle();
            return written ? file.getAbsolutePath() : null;
        }
    }

    /** The running application: callers start Tiny without handing it a context. */
    private static Context application() {
        try {
            // The library's Tiny receives the application through Tiny.getInstance().init(...).
            // This stub has no init, so it asks android.app.ActivityThread for the running
            // application and throws IllegalStateException if that reflection fails.
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
