/*
 * Holds two share link prefixes, each ending in uid= so that a value can be appended to it.
 */
package fire.star.model;

public class UmengShareDefaultContent {

    public static final String url = "http://api.example/Web/share_singer?uid=";
    public static final String attendUrl = "http://api.example/Web/share_attend?uid=";
}
