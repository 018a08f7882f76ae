// Stand-in for PictureSelector 2.5's config.PictureMimeType (com.luck.picture.lib).
package com.luck.picture.lib.config;

/** The kinds of media a picker opens, and the kind of a MIME type such as "image/jpeg". */
public final class PictureMimeType {
    /** Images and videos. */
    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }

    public static int ofAudio() {
        return PictureConfig.TYPE_AUDIO;
    }

    public static int getMimeType(String mimeType) {
        if (mimeType != null && mimeType.startsWith("video")) {
            return PictureConfig.TYPE_VIDEO;
        }
        if (mimeType != null && mimeType.startsWith("audio")) {
            return PictureConfig.TYPE_AUDIO;
        }
        return PictureConfig.TYPE_IMAGE;
    }

    public static boolean eqVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video");
    }
}
