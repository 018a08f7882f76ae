/*
 * Retrofit converter that unwraps a JSON envelope: resultCode "200" yields the data field, "1"
 * yields an empty ArrayList, and any other code throws with the server message. Every failure,
 * parse errors included, leaves as a RuntimeException carrying only a message, and the body is
 * closed in all cases.
 */
package fire.star.com.components.retrofit;

import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Converter;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            // The body can be read only once, so the whole text is kept for logging and parsing.
            String response = value.string();
            Log.e("body",response);
            JSONObject jsonObject = new JSONObject(response);
            String resultCode = jsonObject.optString("resultCode");
            String message = jsonObject.optString("message","");
            if ("200".equals(resultCode)) {
                if (jsonObject.has("data")) {
                    Object datas = jsonObject.get("data");
                    // A JSON null data value prints as "null", so it is treated as no content and
                    // an empty Object is returned.
                    if (datas != null && !datas.toString().equals("null")) {
                        // Object or array data goes through the Gson adapter; plain values such as
                        // the number 5 become the string "5" by an unchecked cast.
                        if(isJson(datas.toString())){
                            return adapter.fromJson(datas.toString());
                        }else {
                            return (T) datas.toString();
                        }
                    } else {
                        return (T) new Object();
                    }
                } else {
                    throw new RuntimeException(message);
                }
            }else if("1".equals(resultCode)){
                return (T) new ArrayList<>();
            } else {
                LogUtils.e("-" + message );
                throw new RuntimeException(message);
            }
        } catch (Exception e) {
            LogUtils.e("-" + e.getMessage());
            // Also catches the RuntimeExceptions thrown above and rethrows with the same message,
            // dropping the original stack trace.
            throw new RuntimeException(e.getMessage());
        } finally {
            value.close();
        }
    }
    public static boolean isJson(String json) {

        // Null or empty input counts as not JSON.
        if (StringUtils.isEmpty(json)) {
            return false;
        }
        try {
            JsonParser parser = new JsonParser();
            parser.parse(json);
            return true;
        } catch (JsonParseException e) {
            LogUtils.e("bad json: " + json);
            return false;
        }
    }
}
