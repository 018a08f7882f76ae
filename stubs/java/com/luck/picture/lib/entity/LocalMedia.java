// Stand-in for PictureSelector 2.5's entity.LocalMedia (com.luck.picture.lib).
package com.luck.picture.lib.entity;

/**
 * One picked file. path is what the picker handed back (a file path, or a content URI);
 * androidQToPath is a copy inside the app's own storage that can be read as a File. No cropping
 * or compression is done here, so isCut and isCompressed stay false.
 */
public class LocalMedia {
    private final String path;
    private final String androidQToPath;
    private final String mimeType;
    private final int chooseModel;
    private final long duration;

    public LocalMedia(String path, String androidQToPath, String mimeType, int chooseModel, long duration) {
        this.path = path;
        this.androidQToPath = androidQToPath;
        this.mimeType = mimeType;
        this.chooseModel = chooseModel;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public String getAndroidQToPath() {
        return androidQToPath;
    }

    public String getMimeType() {
        return mimeType;
    }

    public int getChooseModel() {
        return chooseModel;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isCut() {
        return false;
    }

    public String getCutPath() {
        return null;
    }

    public boolean isCompressed() {
        return false;
    }

    public String getCompressPath() {
        return null;
    }

    /**
     * This is fixed at false, and getOriginalPath at null, in this stub. The library returns the
     * original-image flag and path it stores.
     */
    public boolean isOriginal() {
        return false;
    }

    public String getOriginalPath() {
        return null;
    }
}
