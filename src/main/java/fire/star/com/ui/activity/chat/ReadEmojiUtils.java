/*
 * Builds the emoji list from the assets: Gson turns default.json into EmojiBean entries, and each
 * becomes an EmojiListBean holding its decoded gif and png bitmaps plus its three texts, in file
 * order.
 */
package fire.star.com.ui.activity.chat;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the emoji set from the assets: default.json lists each emoji, and its gif and png lie
 * under default/.
 */
public class ReadEmojiUtils {

    public static List<EmojiListBean> inSetList(Context context) {
        List<EmojiListBean> inSetList = new ArrayList<>();
        String json = FileAssetsUtils.getJson("default.json", context);
        List<EmojiBean> lm = new Gson().fromJson(json, new TypeToken<List<EmojiBean>>() {
        }.getType());
        // If Gson yields null, the result is an empty list, never null.
        if (lm == null) {
            return inSetList;
        }
        for (EmojiBean bean : lm) {
            inSetList.add(new EmojiListBean(FileAssetsUtils.getBitmap("default/" + bean.getGif(), context),
                    FileAssetsUtils.getBitmap("default/" + bean.getPng(), context),
                    bean.getText1(), bean.getText2(), bean.getText3()));
        }
        return inSetList;
    }
}
