/*
 * Static front for OkhttpUtils. handOn adapts its DataCallBack into HttpCallback, adding the url
 * to failures. OkhttpUtils posts both outcomes to the main thread, so callbacks may touch views.
 */
package fire.star.util;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

/**
 * Static form of OkhttpUtils with a two-method callback; the answer arrives on the main thread, a
 * failure with the url that failed.
 */
public class HttpUtil {

    /**
     * onFailure's url is the one the caller passed, without any added query parameters.
     */
    public interface HttpCallback {
        void onSuccess(String result);

        void onFailure(String url, Exception e);
    }

    /**
     * The same callback under its other name.
     */
    public interface HttpResponseCallBack extends HttpCallback {
    }

    /**
     * GET; params (may be null) go into the query.
     */
    public static void get(String url, Map<String, ?> params, HttpCallback callback) {
        // The query is built by doGet; a null map leaves the url unchanged.
        OkhttpUtils.getInstance().doGet(url, params, handOn(url, callback));
    }

    /**
     * POST of params as a form.
     */
    public static void post(String url, Map<String, ?> params, HttpCallback callback) {
        // doPost iterates params without a null check, so callers pass a map, even an empty one.
        OkhttpUtils.getInstance().doPost(url, params, handOn(url, callback));
    }

    /**
     * Captures the original url so onFailure can report it, which OkhttpUtils' own failure
     * callback does not give directly.
     */
    private static OkhttpUtils.DataCallBack handOn(final String url, final HttpCallback callback) {
        return new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                // Gets both transport errors and non-2xx responses, which OkhttpUtils turns into
                // IOException.
                callback.onFailure(url, e);
            }

            @Override
            public void requestSuccess(String result) {
                callback.onSuccess(result);
            }
        };
    }
}
