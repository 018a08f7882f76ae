/*
 * Plain mutable holder with no checks: both sides stay 0 until set, and any int, negative
 * included, is accepted.
 */
package fire.star.com.ui.activity.chat;

/**
 * Width and height in pixels that a chat image is shown at.
 */
public class ImageSize {

    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
