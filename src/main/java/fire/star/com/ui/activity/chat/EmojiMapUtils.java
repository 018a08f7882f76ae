/*
 * Builds a static lookup from emoji text to its png bitmap. It reads default.json from assets,
 * parses it with Gson into EmojiBean entries and decodes each entry's images from the assets
 * "default/" folder. putMap must run before getMap, which EdittextUtils uses to render emoji in
 * messages.
 */
package fire.star.com.ui.activity.chat;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmojiMapUtils {
    /**
     * Null until the first putMap, and each later call replaces the whole map.
     */
    private static Map<String, Bitmap> maps;

    public static void putMap(Context context) {
        Map<String, Bitmap> Map = new HashMap<>();
        List<EmojiListBean> inSetList = new ArrayList<>();

        List<EmojiBean> lm = new ArrayList<>();
        String json = FileAssetsUtils.getJson("default.json", context);
        Type type = new TypeToken<List<EmojiBean>>() {
        }.getType();
        Gson gson = new Gson();
        lm.addAll(gson.fromJson(json, type));
        //读写assets文件夹的每个表情，封装成EmojiListBean
        for (int i = 0; i < lm.size(); i++) {
            Bitmap bitmap1 = FileAssetsUtils.getBitmap("default/" + lm.get(i).getGif(), context);
            Bitmap bitmap2 = FileAssetsUtils.getBitmap("default/" + lm.get(i).getPng(), context);
            inSetList.add(new EmojiListBean(bitmap1, bitmap2, lm.get(i).getText1(), lm.get(i).getText2(), lm.get(i).getText3()));
            // Keyed by text1, so a later entry with the same text1 overwrites an earlier one.
            Map.put(lm.get(i).getText1(), FileAssetsUtils.getBitmap("default/" + lm.get(i).getPng(), context));
        }
        maps = Map;
    }


    public static Bitmap getMap(String emotion) {
        // Returns null for text that has no entry.
        return maps.get(emotion);
    }
}
