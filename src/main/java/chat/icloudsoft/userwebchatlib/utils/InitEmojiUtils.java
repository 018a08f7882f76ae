/*
 * A shared, mutable face table that MatchUtils.matchDesc consults; it starts empty.
 */
package chat.icloudsoft.userwebchatlib.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * The chat's faces: token such as "[微笑]" to the drawable id of its image. The project ships no
 * face images, so no token is known and faces stay as text.
 */
public class InitEmojiUtils {
    public static Map<String, Integer> mFaceMap = new HashMap<>();
}
