/*
 * Reads files from the app's assets, either a text file as one string or an image as a decoded
 * Bitmap. Both methods print and swallow IOException, so callers get partial text or null instead
 * of an exception.
 */
package fire.star.com.ui.activity.chat;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileAssetsUtils {
    /**
     * 获取assets文件夹里的json文件
     */
    public static String getJson(String fileName, Context context) {
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        try {
            //获取assets资源管理器
            AssetManager assetManager = context.getAssets();
            //通过管理器打开文件并读取
            BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                // Lines are joined with no separator, which keeps JSON parseable but drops the
                // line breaks from any other text.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // After an IOException this is whatever was read so far, which may be an empty string.
        return stringBuilder.toString();
    }


    public static Bitmap getBitmap(String fileName, Context context) {
        //获取assets资源管理器
        AssetManager assetManager = context.getAssets();
        //通过管理器打开文件并读取
        Bitmap bitmap = null;
        try {
            // decodeStream can also return null for data it cannot decode.
            bitmap = BitmapFactory.decodeStream(assetManager.open(fileName));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
