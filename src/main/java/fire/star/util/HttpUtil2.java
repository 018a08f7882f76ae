/*
 * Adds alternative names for HttpUtils' two blocking helpers. Each url overload forwards to get
 * and each stream overload to isToString, so all share their timeouts, charset and closing
 * behaviour.
 */
package fire.star.util;

import java.io.IOException;
import java.io.InputStream;

/**
 * HttpUtils under its other name, with the other names its callers use: the ones taking a url open
 * it (HttpUtils.get), the ones taking a stream read it to text (HttpUtils.isToString).
 */
public class HttpUtil2 extends HttpUtils {

    /**
     * Blocks for the connection, so it must run off the main thread.
     */
    public static InputStream openInputStream(String url) throws IOException {
        return get(url);
    }

    public static InputStream openUrl(String url) throws IOException {
        return get(url);
    }

    public static InputStream request(String url) throws IOException {
        return get(url);
    }

    public static InputStream fetch(String url) throws IOException {
        return get(url);
    }

    /**
     * Reads the stream to the end as UTF-8 and closes it. The stream cannot be reused afterwards.
     */
    public static String readString(InputStream is) throws IOException {
        return isToString(is);
    }

    public static String read(InputStream is) throws IOException {
        return isToString(is);
    }

    public static String readResponse(InputStream is) throws IOException {
        return isToString(is);
    }

    /**
     * Overloads request(String) by parameter type; the argument type alone chooses between opening
     * and reading.
     */
    public static String request(InputStream is) throws IOException {
        return isToString(is);
    }

    public static String fetch(InputStream is) throws IOException {
        return isToString(is);
    }
}
