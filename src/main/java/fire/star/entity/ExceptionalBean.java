/*
 * Carries a message plus at most one extra value, chosen by constructor: a url, an int p or a
 * Bitmap. The unset ones keep their defaults, so new ExceptionalBean("x", 3) gives getP() 3,
 * getUrl() null and getBitmap() null. The one-argument form leaves p at 0.
 */
package fire.star.entity;

import android.graphics.Bitmap;

public class ExceptionalBean {

    private String message;
    private String url;
    private int p;
    private Bitmap bitmap;

    public ExceptionalBean(String message) {
        this.message = message;
    }

    public ExceptionalBean(String message, String url) {
        this.message = message;
        this.url = url;
    }

    public ExceptionalBean(String message, int p) {
        this.message = message;
        this.p = p;
    }

    public ExceptionalBean(String message, Bitmap bitmap) {
        this.message = message;
        this.bitmap = bitmap;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }

    public int getP() {
        return p;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
