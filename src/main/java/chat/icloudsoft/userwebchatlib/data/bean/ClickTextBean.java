/*
 * Holds one text line's fields as public, mutable values with no logic.
 */
package chat.icloudsoft.userwebchatlib.data.bean;

/**
 * One line of a click-text message: its text, and the address it opens (null for plain text).
 */
public class ClickTextBean {
    public String content;
    public String url;
}
