/*
 * Public, mutable fields with no logic; a caller fills them while scanning a text and reads them
 * back.
 */
package chat.icloudsoft.userwebchatlib.data.bean;

/**
 * A face token found in a text, from start to end (exclusive). desc is the token when it is a
 * known face, with drawable_id its image; otherwise desc is null.
 */
public class MatchBean {
    public String desc;
    public int drawable_id;
    public int start;
    public int end;
}
