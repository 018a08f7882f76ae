/*
 * A lazily created singleton around one OkHttpClient that sends GET, form POST and multipart POST
 * requests asynchronously. Each public method builds a Request and hands it to deliver. deliver
 * enqueues it and routes the outcome through failure or success. Both post to a main-thread
 * Handler, so DataCallBack methods always run on the UI thread. Transport errors and non-2xx
 * statuses reach requestFailure. Only a 2xx body reaches requestSuccess, and an exception thrown
 * there is logged, not propagated.
 */
package fire.star.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * OkHttp helper: GET with query parameters, form POST and multipart upload. The answer is handed to
 * the DataCallBack on the main thread.
 */
public class OkhttpUtils {

    private static OkhttpUtils instance;
    /**
     * One shared client, so all requests share its connection pool and dispatcher.
     */
    private final OkHttpClient client;
    /**
     * Bound to the main looper, so posted callbacks run on the UI thread whatever thread delivers
     * the response.
     */
    private final Handler handler;

    private OkhttpUtils() {
        client = new OkHttpClient();
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * synchronized so that two threads calling at once cannot create two instances.
     */
    public static synchronized OkhttpUtils getInstance() {
        if (instance == null) {
            instance = new OkhttpUtils();
        }
        return instance;
    }

    public interface DataCallBack {
        void requestFailure(Request request, IOException e);

        /**
         * May throw, typically while parsing the body. success catches and logs it, so a parse
         * error never crashes the app.
         */
        void requestSuccess(String result) throws Exception;
    }

    /**
     * GET with the parameters added to the url's query.
     */
    public void doGet(String url, Map<String, ?> params, DataCallBack callBack) {
        // url must be a valid http or https url; HttpUrl.parse returns null for anything else.
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                // Values are turned into text with String.valueOf, so a null value is sent as
                // "null". Keys and values are URL-encoded by HttpUrl.
                builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        deliver(new Request.Builder().url(builder.build()).get().build(), callBack);
    }

    /**
     * Sends the url as given, with no parameters added.
     */
    public void doGet1(String url, DataCallBack callBack) {
        deliver(new Request.Builder().url(url).get().build(), callBack);
    }

    /**
     * POST of the parameters as a form.
     */
    public void doPost(String url, Map<String, ?> params, DataCallBack callBack) {
        FormBody.Builder body = new FormBody.Builder();
        // Unlike doGet, there is no null check, so params must be a map.
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            body.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        deliver(new Request.Builder().url(url).post(body.build()).build(), callBack);
    }

    /**
     * Multipart POST: File values go as files, the others as text fields.
     */
    public void postFile(String url, Map<String, ?> params, DataCallBack callBack) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            Object value = entry.getValue();
            // A File value becomes a file part under its own name with a generic binary type. Any
            // other value is sent as its String.valueOf text.
            if (value instanceof File) {
                File file = (File) value;
                body.addFormDataPart(entry.getKey(), file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
            } else {
                body.addFormDataPart(entry.getKey(), String.valueOf(value));
            }
        }
        deliver(new Request.Builder().url(url).post(body.build()).build(), callBack);
    }

    private void deliver(final Request request, final DataCallBack callBack) {
        // enqueue runs the call on OkHttp's worker threads, so none of the public methods block.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failure(request, e, callBack);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check, so the response is fully consumed in
                // both cases.
                String body = response.body().string();
                if (!response.isSuccessful()) {
                    // A non-2xx answer becomes an IOException carrying the status and url. For
                    // example, a 404 reaches requestFailure as "HTTP 404 <url>".
                    failure(request, new IOException("HTTP " + response.code() + " " + request.url()), callBack);
                    return;
                }
                success(body, callBack);
            }
        });
    }

    private void failure(final Request request, final IOException e, final DataCallBack callBack) {
        // Hops to the main thread before calling back.
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.requestFailure(request, e);
            }
        });
    }

    /**
     * Runs on the main thread. result is the whole body already read as a string.
     */
    private void success(final String result, final DataCallBack callBack) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The catch keeps a failing callback from reaching the main looper; the body is
                // logged with the error.
                try {
                    callBack.requestSuccess(result);
                } catch (Exception e) {
                    Log.e("OkhttpUtils", "requestSuccess: " + result, e);
                }
            }
        });
    }
}
