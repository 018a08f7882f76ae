/*
 * Holds an image's fields as public, mutable values, with no logic.
 */
package chat.icloudsoft.userwebchatlib.data.bean;

/**
 * An image to preview: its local path, and its message's side (null: the service's side).
 */
public class ImageBean {
    public String path;
    public String imgPositionFlag;
}
