/*
 * Gson builds these from default.json by field name; gif and png are bare file names that
 * ReadEmojiUtils prefixes with "default/" before decoding them.
 */
package fire.star.com.ui.activity.chat;

/**
 * One entry of the asset default.json: the file names of an emoji's gif and png under
 * assets/default/, and its three texts (text1 is the bracketed name that messages carry).
 */
public class EmojiBean {
    private String gif;
    private String png;
    private String text1;
    private String text2;
    private String text3;

    public String getGif() {
        return gif;
    }

    public String getPng() {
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
}
