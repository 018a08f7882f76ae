// Stand-in for the app's backend (which cannot be had): one small HTTP server on 127.0.0.1 that the
// app reaches through the JVM proxy setting (http.proxyHost/http.proxyPort). Requests arrive with
// absolute URLs; they are dispatched by path: "/api/<name>" to the current version's API (CurrentApi),
// the older version's full paths ("/User/info", ...) to OldApi, image paths to a generated PNG, agreement
// and other web pages to a small HTML page. All answers are
// computed from the data in Store (seeded from seed.json, then changed by the requests).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class StubServer {

    /** One handler per path; returns a JsonElement (sent as JSON) or a Raw (sent as is). */
    interface Route {
        Object handle(Req r);
    }

    /** A reply that is not JSON (the captcha PNG). */
    static final class Raw {
        final String type;
        final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** An answer with an HTTP error status; the body is {"status":0,"msg":...,"error":code}. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** An uploaded file part. */
    static final class Upload {
        final String name, filename, type;
        final byte[] bytes;

        Upload(String name, String filename, String type, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** One request: its parameters from the query, a form, multipart text parts and a JSON object body. */
    static final class Req {
        final String method, host, path;
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final List<Upload> files = new ArrayList<>();
        JsonElement json;
        /** The raw query string ("" when none). */
        String query = "";

        Req(String method, String host, String path) {
            this.method = method;
            this.host = host;
            this.path = path;
        }

        void add(String k, String v) {
            params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }

        boolean has(String k) {
            return params.containsKey(k);
        }

        /** The first value of the first of these names that is present, trimmed; "" if none. */
        String str(String... names) {
            for (String n : names) {
                List<String> v = params.get(n);
                if (v != null && !v.isEmpty() && v.get(0) != null) return v.get(0).trim();
            }
            return "";
        }

        /** Like str, then any parameter whose name contains one of the fragments (case-insensitive). */
        String like(String[] names, String... fragments) {
            String v = str(names);
            if (!v.isEmpty()) return v;
            for (Map.Entry<String, List<String>> e : params.entrySet()) {
                String k = e.getKey().toLowerCase(Locale.ROOT);
                for (String f : fragments) {
                    if (k.contains(f) && !e.getValue().isEmpty() && !e.getValue().get(0).trim().isEmpty()) {
                        return e.getValue().get(0).trim();
                    }
                }
            }
            return "";
        }

        int num(String name, int def) {
            String v = str(name);
            try {
                return v.isEmpty() ? def : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** All values of a name: repeated parameters, a JSON array, or one comma-separated value. */
        List<String> list(String name) {
            List<String> out = new ArrayList<>();
            List<String> v = params.get(name);
            if (v == null) return out;
            for (String s : v) {
                String t = s.trim();
                if (t.startsWith("[")) {
                    try {
                        for (JsonElement e : JsonParser.parseString(t).getAsJsonArray()) {
                            if (!e.isJsonNull()) out.add(e.getAsString().trim());
                        }
                        continue;
                    } catch (RuntimeException ignored) {
                        // not JSON: fall through to the comma split
                    }
                }
                for (String p : t.split("[,，]")) {
                    if (!p.trim().isEmpty()) out.add(p.trim());
                }
            }
            return out;
        }

        Upload file(String name) {
            for (Upload u : files) if (u.name.equals(name)) return u;
            return null;
        }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    final Store store;
    /** Current version: paths under /api/ (the name after the prefix). */
    private final Map<String, Route> api = new HashMap<>();
    /** Older versions: full paths (e.g. "/User/info"); filled by their route class when it is added. */
    private final Map<String, Route> paths = new HashMap<>();

    private StubServer(int port) throws IOException {
        store = Store.load();
        new CurrentApi(store, api);
        new OldApi(store, paths);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free port. */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            log("listening on 127.0.0.1:" + s.port());
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Forgets what requests changed: the data is the seed's again, as at start. */
    public void reset() {
        synchronized (store) {
            store.reset();
        }
    }

    /** The last SMS code the server "sent" to this phone (also logged), or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            Store.Sms s = store.sms.get(phone);
            return s == null ? null : s.code;
        }
    }

    /** The picture code of the last captcha image served for this phone, or null. */
    public String lastCaptcha(String phone) {
        synchronized (store) {
            return store.captcha.get(phone);
        }
    }

    static void log(String s) {
        System.out.println("[stubserver] " + s);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost();
            if (host == null) {
                host = ex.getRequestHeaders().getFirst("Host");
                if (host != null && host.contains(":")) host = host.substring(0, host.indexOf(':'));
            }
            String path = uri.getPath() == null || uri.getPath().isEmpty() ? "/" : uri.getPath();
            Req req = new Req(ex.getRequestMethod(), host == null ? "" : host, path);
            req.query = uri.getRawQuery() == null ? "" : uri.getRawQuery();
            parseQuery(req, uri.getRawQuery());
            parseBody(req, ex);

            Route route = null;
            if (path.startsWith("/api/")) {
                route = api.get(path.substring(5));
                if (route == null) route = paths.get(path); // the older version has a few /api/ paths too
                if (route == null) throw new ApiError(404, "接口不存在: " + path);
            } else {
                route = paths.get(path);
                if (route == null) route = paths.get(path.replaceAll("/{2,}", "/").replaceAll("(.)/$", "$1"));
            }
            if (route != null) {
                Object out;
                synchronized (store) {
                    out = route.handle(req);
                }
                if (out instanceof Raw) {
                    send(ex, 200, ((Raw) out).type, ((Raw) out).bytes);
                } else {
                    send(ex, 200, "application/json;charset=utf-8", Store.GSON.toJson((JsonElement) out).getBytes(StandardCharsets.UTF_8));
                }
            } else if (isImage(path)) {
                byte[] up;
                synchronized (store) {
                    up = store.uploads.get(path);
                }
                if (up != null) send(ex, 200, imageType(path), up);
                else send(ex, 200, "image/png", png(path));
            } else {
                String html;
                synchronized (store) {
                    html = page(path);
                }
                if (html == null) throw new ApiError(404, "页面不存在: " + path);
                send(ex, 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            }
        } catch (ApiError e) {
            send(ex, e.code, "application/json;charset=utf-8", error(String.valueOf(e.code), e.getMessage()));
        } catch (RuntimeException e) {
            log("error on " + ex.getRequestURI() + ": " + e);
            send(ex, 500, "application/json;charset=utf-8", error("500", "服务器异常"));
        } finally {
            ex.close();
        }
    }

    private static byte[] error(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.addProperty("msg", msg);
        o.addProperty("error", code);
        return Store.GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(code, head ? -1 : body.length);
        if (!head) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    private static void parseQuery(Req req, String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            req.add(k, v);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static void parseBody(Req req, HttpExchange ex) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        if (body.length == 0) return;
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        String lower = type.toLowerCase(Locale.ROOT);
        if (lower.startsWith("multipart/")) {
            int b = lower.indexOf("boundary=");
            if (b >= 0) parseMultipart(req, body, type.substring(b + 9).replace("\"", "").split(";")[0].trim());
        } else if (lower.startsWith("application/x-www-form-urlencoded") && !startsJson(body)) {
            parseQuery(req, new String(body, StandardCharsets.UTF_8));
        } else {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{") || text.startsWith("[")) {
                try {
                    req.json = JsonParser.parseString(text);
                } catch (RuntimeException e) {
                    throw new ApiError(400, "请求格式错误");
                }
                if (req.json.isJsonObject()) mergeJson(req, req.json.getAsJsonObject());
            }
        }
    }

    /** Some older screens send a JSON text labelled as a form. */
    private static boolean startsJson(byte[] body) {
        String t = new String(body, StandardCharsets.UTF_8).trim();
        return t.startsWith("{") || t.startsWith("[");
    }

    /** Top-level fields of a JSON object body become parameters (arrays as repeated values). */
    private static void mergeJson(Req req, JsonObject o) {
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonPrimitive()) req.add(e.getKey(), v.getAsString());
            else if (v.isJsonArray()) {
                req.params.computeIfAbsent(e.getKey(), x -> new ArrayList<>());
                for (JsonElement a : v.getAsJsonArray()) {
                    if (a.isJsonPrimitive()) req.add(e.getKey(), a.getAsString());
                }
            }
        }
    }

    private static void parseMultipart(Req req, byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int end = next - 2; // CRLF before the next delimiter
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > end) {
                pos = next;
                continue;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end));
            String name = headerParam(head, "name");
            String filename = headerParam(head, "filename");
            String ctype = "";
            for (String line : head.split("\r\n")) {
                if (line.toLowerCase(Locale.ROOT).startsWith("content-type:")) ctype = line.substring(13).trim();
            }
            if (name != null) {
                if (filename != null) req.files.add(new Upload(name, filename, ctype, content));
                else req.add(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String headerParam(String head, String key) {
        for (String line : head.split("\r\n")) {
            if (!line.toLowerCase(Locale.ROOT).startsWith("content-disposition:")) continue;
            for (String part : line.split(";")) {
                String p = part.trim();
                if (p.startsWith(key + "=")) return p.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- pages and pictures

    static boolean isImage(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        return p.endsWith(".png") || p.endsWith(".jpg") || p.endsWith(".jpeg") || p.endsWith(".gif") || p.endsWith(".webp");
    }

    static String imageType(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".gif")) return "image/gif";
        if (p.endsWith(".webp")) return "image/webp";
        return "image/jpeg";
    }

    /** A small page for the web paths the app opens (/web/..., /h5/..., *.html); null for others. */
    private String page(String path) {
        if (!path.startsWith("/web/") && !path.startsWith("/h5/") && !path.endsWith(".html")) return null;
        String title = path, text = "";
        for (JsonObject p : store.all("pages")) {
            if (Store.s(p, "path").equals(path)) {
                title = Store.s(p, "title");
                text = Store.s(p, "body");
            }
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h3>"
                + esc(title) + "</h3><p>" + esc(text) + "</p></body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A 64x64 PNG of one colour chosen from the path, so each picture looks different. */
    static byte[] png(String path) {
        int h = path.hashCode();
        int rgb = ((80 + (h & 0x7f)) << 16) | ((80 + ((h >> 7) & 0x7f)) << 8) | (80 + ((h >> 14) & 0x7f));
        int[] px = new int[64 * 64];
        java.util.Arrays.fill(px, rgb);
        return encodePng(64, 64, px);
    }

    private static final String[] DIGITS = {
            "01110100011001110101110011000101110", "00100011000010000100001000010001110", "01110100010000100010001000100011111",
            "11111000100010000010000011000101110", "00010001100101010010111110001000010", "11111100001111000001000011000101110",
            "00110010001000011110100011000101110", "11111000010001000100010000100001000", "01110100011000101110100011000101110",
            "01110100011000101111000010001001100"};

    /** The captcha picture: the code's digits drawn 4x in a 5x7 font, dark on light. */
    static byte[] captchaPng(String code) {
        int w = 120, h = 40, scale = 4;
        int[] px = new int[w * h];
        java.util.Arrays.fill(px, 0xEEF2F7);
        for (int c = 0; c < code.length(); c++) {
            String g = DIGITS[code.charAt(c) - '0'];
            int x0 = 10 + c * 27, y0 = 6;
            for (int gy = 0; gy < 7; gy++) {
                for (int gx = 0; gx < 5; gx++) {
                    if (g.charAt(gy * 5 + gx) != '1') continue;
                    for (int dy = 0; dy < scale; dy++) {
                        for (int dx = 0; dx < scale; dx++) px[(y0 + gy * scale + dy) * w + x0 + gx * scale + dx] = 0x2B3A55;
                    }
                }
            }
        }
        return encodePng(w, h, px);
    }

    private static byte[] encodePng(int w, int h, int[] px) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                int p = px[y * w + x];
                raw.write(p >> 16 & 0xff);
                raw.write(p >> 8 & 0xff);
                raw.write(p & 0xff);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        d.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x89);
        out.write('P');
        out.write('N');
        out.write('G');
        out.write('\r');
        out.write('\n');
        out.write(0x1a);
        out.write('\n');
        byte[] ihdr = {(byte) (w >> 24), (byte) (w >> 16), (byte) (w >> 8), (byte) w, (byte) (h >> 24), (byte) (h >> 16), (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0};
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        int n = data.length;
        out.write(n >> 24);
        out.write(n >> 16);
        out.write(n >> 8);
        out.write(n);
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        out.write(t, 0, 4);
        out.write(data, 0, n);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write((int) (c >> 24));
        out.write((int) (c >> 16));
        out.write((int) (c >> 8));
        out.write((int) c);
    }
}
