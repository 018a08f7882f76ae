/*
 * Regex helpers for message text. matchDesc reports the span of each match and, for face tokens
 * found in the map, the face's drawable id. matchClickString splits text into link, command and
 * plain lines for SessionDetailClickAdapter, stripping other tags from the plain parts.
 */
package chat.icloudsoft.userwebchatlib.utils;

import chat.icloudsoft.userwebchatlib.data.bean.ClickTextBean;
import chat.icloudsoft.userwebchatlib.data.bean.MatchBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MatchUtils {
    /**
     * A link: &lt;TEXT_LINK url="..."&gt;text&lt;/TEXT_LINK&gt;; a command: &lt;TEXT_CMD&gt;text&lt;/TEXT_CMD&gt;.
     */
    private static final Pattern CLICK = Pattern.compile(
            "<TEXT_LINK\\s+url=\"([^\"]*)\"\\s*>(.*?)</TEXT_LINK>|<TEXT_CMD[^>]*>(.*?)</TEXT_CMD>", Pattern.DOTALL);

    /**
     * Every match of regex in content; a match that is a key of faceMap gets desc and its
     * drawable id.
     */
    public static List<MatchBean> matchDesc(String regex, String content, Map<String, Integer> faceMap) {
        List<MatchBean> list = new ArrayList<>();
        Matcher matcher = Pattern.compile(regex).matcher(content);
        // Every match is kept; one that is not a face key is added without desc or drawable_id.
        while (matcher.find()) {
            MatchBean bean = new MatchBean();
            bean.start = matcher.start();
            bean.end = matcher.end();
            String token = matcher.group();
            if (faceMap.containsKey(token)) {
                bean.desc = token;
                bean.drawable_id = faceMap.get(token);
            }
            list.add(bean);
        }
        return list;
    }

    /**
     * Splits a click-text message into lines: each link or command, and the plain text between
     * them.
     */
    public static List<ClickTextBean> matchClickString(String content) {
        List<ClickTextBean> list = new ArrayList<>();
        Matcher matcher = CLICK.matcher(content);
        // last marks the end of the previous match, so the text between two matches becomes its
        // own line.
        int last = 0;
        while (matcher.find()) {
            addText(list, content.substring(last, matcher.start()));
            ClickTextBean bean = new ClickTextBean();
            // Group 1 is null only when the command branch matched; e.g. <TEXT_CMD>help</TEXT_CMD>
            // gives a line "help" with no url.
            if (matcher.group(1) != null) {
                bean.url = matcher.group(1);
                bean.content = matcher.group(2);
            } else {
                bean.content = matcher.group(3);
            }
            list.add(bean);
            last = matcher.end();
        }
        addText(list, content.substring(last));
        return list;
    }

    private static void addText(List<ClickTextBean> list, String text) {
        // Removes leftover tags and surrounding blanks, so text that was only markup or spaces
        // adds no line.
        String plain = text.replaceAll("<[^>]*>", "").trim();
        if (!plain.isEmpty()) {
            ClickTextBean bean = new ClickTextBean();
            bean.content = plain;
            list.add(bean);
        }
    }
}
