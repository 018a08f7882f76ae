/*
 * A static slot that the caller fills before starting the preview; nothing here clears it after
 * use.
 */
package chat.icloudsoft.userwebchatlib.utils;

import chat.icloudsoft.userwebchatlib.data.bean.ImageBean;

import java.util.List;

/**
 * Hands the images to preview to PreViewActivitiy.
 */
public class DataTemp {
    public static List<ImageBean> mImageList;
}
