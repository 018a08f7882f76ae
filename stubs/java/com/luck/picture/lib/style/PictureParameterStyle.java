// Stand-in for PictureSelector 2.5's style.PictureParameterStyle (com.luck.picture.lib).
package com.luck.picture.lib.style;

/**
 * The picker's look, as callers set it. The preview (openExternalPreview) uses the title bar's
 * background colour, back icon and title colour; the rest belong to the picker screens that the
 * system picker replaces here.
 */
public class PictureParameterStyle {
    public boolean isChangeStatusBarFontColor;
    public boolean isOpenCompletedNumStyle;
    public boolean isOpenCheckNumStyle;
    public int pictureStatusBarColor;
    public int pictureTitleBarBackgroundColor;
    public int pictureTitleUpResId;
    public int pictureTitleDownResId;
    public int pictureFolderCheckedDotStyle;
    public int pictureLeftBackIcon;
    public int pictureTitleTextColor;
    public int pictureCancelTextColor;
    public int pictureCheckedStyle;
    public int pictureBottomBgColor;
    public int pictureCheckNumBgStyle;
    public int picturePreviewTextColor;
    public int pictureUnPreviewTextColor;
    public int pictureCompleteTextColor;
    public int pictureUnCompleteTextColor;
    public int picturePreviewBottomBgColor;
    public int pictureOriginalControlStyle;
    public int pictureOriginalFontColor;
    public int pictureExternalPreviewDeleteStyle;
    public boolean pictureExternalPreviewGonePreviewDelete;
}
