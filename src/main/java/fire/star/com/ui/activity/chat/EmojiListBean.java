/*
 * Plain holder for one emoji: a gif bitmap, a png bitmap and three text values.
 * EmojiMapUtils.putMap creates one per asset entry, and GridAdapter draws only its png. Either
 * bitmap can be null when its asset could not be read, and every field stays changeable through
 * the setters.
 */
package fire.star.com.ui.activity.chat;

import android.graphics.Bitmap;

public class EmojiListBean {
    private Bitmap gif;
    private Bitmap png;
    private String text1;
    private String text2;
    private String text3;

    /**
     * Stores the references exactly as given, with no check for null.
     */
    public EmojiListBean(Bitmap gif, Bitmap png, String text1, String text2, String text3) {
        this.gif = gif;
        this.png = png;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
    }

    public Bitmap getGif() {
        return gif;
    }

    public Bitmap getPng() {
        return png;
    }

    public String getText1() {
        return text1;
    }

    public String getText2() {
        return text2;
    }

    public String getText3() {
        return text3;
    }

    public void setGif(Bitmap gif) {
        this.gif = gif;
    }

    public void setPng(Bitmap png) {
        this.png = png;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public void setText3(String text3) {
        this.text3 = text3;
    }

    @Override
    public String toString() {
        return "EmojiListBean{" +
                "gif=" + gif +
                ", png=" + png +
                ", text1='" + text1 + '\'' +
                ", text2='" + text2 + '\'' +
                ", text3='" + text3 + '\'' +
                '}';
    }
}
