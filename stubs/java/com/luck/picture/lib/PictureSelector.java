// Stand-in for PictureSelector 2.5's PictureSelector (com.luck.picture.lib).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureParameterStyle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the device's own picker (or camera) for a result, previews and plays picked media, and
 * turns the picker's answer into LocalMedia: each picked file is copied into the app's storage,
 * so its path can be read as a File.
 */
public final class PictureSelector {
    private static Context appContext;
    /** The last request sent for a result: its preselected media and its limit apply to the answer. */
    static PictureSelectionModel pending;
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    Activity getActivity() {
        return activity;
    }

    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(this, chooseMode, false);
    }

    public PictureSelectionModel openCamera(int chooseMode) {
        return new PictureSelectionModel(this, chooseMode, true);
    }

    public PictureSelectionModel setPictureStyle(PictureParameterStyle style) {
        return openGallery(PictureMimeType.ofImage()).setPictureStyle(style);
    }

    public void externalPictureVideo(String path) {
        view(path, "video/*");
    }

    public void externalPictureAudio(String path) {
        view(path, "audio/*");
    }

    /**
     * The library plays video in its own player screen. Here the path goes to whichever app
     * handles ACTION_VIEW for the type.
     */
    private void view(String path, String type) {
        Uri uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
        activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }

    /** The media picked (after the preselected ones), up to the request's limit; empty if none came. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // The library reads back the list its own picker put into the intent. Here the list is
        // rebuilt from the system's clip data or single URI.
        List<LocalMedia> result = new ArrayList<>();
        if (data == null || appContext == null) {
            return result;
        }
        PictureSelectionModel request = pending;
        if (request != null) {
            result.addAll(request.selection);
        }
        int limit = request != null ? request.maxSelectNum : Integer.MAX_VALUE;
        try {
            Object thumbnail = data.getExtras() != null ? data.getExtras().get("data") : null;
            if (thumbnail instanceof Bitmap) {
                File file = newFile("jpg");
                try (OutputStream out = new FileOutputStream(file)) {
                    ((Bitmap) thumbnail).compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
                result.add(new LocalMedia(file.getAbsolutePath(), file.getAbsolutePath(), "image/jpeg",
                        PictureMimeType.ofImage(), 0));
            }
            List<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            int videos = 0;
            for (LocalMedia media : result) {
                videos += PictureMimeType.eqVideo(media.getMimeType()) ? 1 : 0;
            }
            int videoLimit = request != null ? request.maxVideoSelectNum : Integer.MAX_VALUE;
            for (Uri uri : uris) {
                if (result.size() >= limit) {
                    break;
                }
                LocalMedia media = copy(uri);
                // The library blocks extra videos while picking; here they are dropped after
                // copying. With maxVideoSelectNum 1 and one preselected video, videos++ reads 1
                // and 1 >= 1, so the new copy is deleted.
                if (PictureMimeType.eqVideo(media.getMimeType()) && videos++ >= videoLimit) {
                    new File(media.getPath()).delete();
                    continue;
                }
                result.add(media);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result.size() > limit ? new ArrayList<>(result.subList(0, limit)) : result;
    }

    private static LocalMedia copy(Uri uri) throws IOException {
        ContentResolver resolver = appContext.getContentResolver();
        String mimeType = resolver.getType(uri);
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        if (mimeType == null && extension != null && !extension.isEmpty()) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        }
        if (mimeType == null) {
            mimeType = "image/jpeg";
        }
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        File file = newFile(ext != null ? ext : "jpg");
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("cannot read " + uri);
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        String path = file.getAbsolutePath();
        long duration = 0;
        if (PictureMimeType.getMimeType(mimeType) != PictureMimeType.ofImage()) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                duration = ms != null ? Long.parseLong(ms) : 0;
            } catch (RuntimeException e) {
                duration = 0;
            } finally {
                retriever.release();
            }
        }
        return new LocalMedia(path, path, mimeType, PictureMimeType.getMimeType(mimeType), duration);
    }

    private static File newFile(String extension) {
        File dir = appContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(appContext.getFilesDir(), "Pictures");
        }
        dir.mkdirs();
        return new File(dir, "IMG_" + System.nanoTime() + "." + extension);
    }
}
