/*
 * Blocking HTTP helpers for code already on a worker thread. get opens a GET and returns its body
 * stream, and isToString drains a stream into UTF-8 text and closes it.
 */
package fire.star.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking HTTP GET for code that runs on its own thread: get opens the url's answer as a stream,
 * isToString reads a stream to text.
 */
public class HttpUtils {

    public static InputStream get(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Both connecting and each read give up after 10 seconds with a SocketTimeoutException.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        conn.setRequestMethod("GET");
        // For an error status (400 or above) HttpURLConnection throws an IOException here rather
        // than returning a body.
        return conn.getInputStream();
    }

    public static String isToString(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        // The finally closes the stream whether reading succeeds or throws.
        try {
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            is.close();
        }
        // Decodes all bytes at once, so a multi-byte character split across buffer reads stays
        // whole.
        return out.toString("UTF-8");
    }
}
