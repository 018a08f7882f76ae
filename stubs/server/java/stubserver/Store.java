// Stand-in for the app's backend: the data the stand-in server keeps. Tables of JSON objects loaded
// from seed.json at start and then changed by the requests, the SMS and picture codes it issued, and
// the files uploaded to it; plus small helpers for reading and building JSON.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

final class Store {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** An SMS code the server "sent". */
    static final class Sms {
        final String code;
        final int type;
        final long at;

        Sms(String code, int type, long at) {
            this.code = code;
            this.type = type;
            this.at = at;
        }
    }

    private final Map<String, JsonArray> tables = new LinkedHashMap<>();
    /** phone -> last SMS code sent. */
    final Map<String, Sms> sms = new HashMap<>();
    /** "phone|yyyy-MM-dd" -> SMS sent that day. */
    final Map<String, Integer> smsCount = new HashMap<>();
    /** phone -> code of the last captcha picture served. */
    final Map<String, String> captcha = new HashMap<>();
    /** phone -> picture code the user solved (what the app then sends as gcode). */
    final Map<String, String> gcodeOk = new HashMap<>();
    /** path ("/upload/3.png") -> uploaded bytes, served back on the picture host. */
    final Map<String, byte[]> uploads = new HashMap<>();

    /** Back to the seed: every table as loaded at start, no codes sent or solved, no uploads. */
    void reset() {
        Store seed = load();
        tables.clear();
        tables.putAll(seed.tables);
        sms.clear();
        smsCount.clear();
        captcha.clear();
        gcodeOk.clear();
        uploads.clear();
    }

    static Store load() {
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IllegalStateException("seed.json not found next to stubserver.StubServer");
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            Store s = new Store();
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                if (e.getValue().isJsonArray()) s.tables.put(e.getKey(), e.getValue().getAsJsonArray());
            }
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---------------------------------------------------------------- tables

    JsonArray table(String name) {
        return tables.computeIfAbsent(name, k -> new JsonArray());
    }

    List<JsonObject> all(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(name)) out.add(e.getAsJsonObject());
        return out;
    }

    List<JsonObject> where(String name, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all(name)) if (p.test(o)) out.add(o);
        return out;
    }

    /** The row whose key, read as text, equals value; null if none or value is empty. */
    JsonObject find(String name, String key, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JsonObject o : all(name)) if (s(o, key).equals(value) || same(s(o, key), value)) return o;
        return null;
    }

    JsonObject insert(String name, JsonObject row) {
        table(name).add(row);
        return row;
    }

    int remove(String name, Predicate<JsonObject> p) {
        int n = 0;
        for (Iterator<JsonElement> it = table(name).iterator(); it.hasNext(); ) {
            if (p.test(it.next().getAsJsonObject())) {
                it.remove();
                n++;
            }
        }
        return n;
    }

    int nextId(String name, String key) {
        int max = 0;
        for (JsonObject o : all(name)) max = Math.max(max, i(o, key));
        return max + 1;
    }

    /** Saves an uploaded file on the picture host and returns its URL. */
    String saveUpload(StubServer.Upload u) {
        String ext = "png";
        String fn = u.filename == null ? "" : u.filename.toLowerCase(Locale.ROOT);
        if (fn.endsWith(".jpg") || fn.endsWith(".jpeg") || u.type.contains("jpeg")) ext = "jpg";
        String path = "/upload/" + (uploads.size() + 1) + "." + ext;
        uploads.put(path, u.bytes);
        return "http://img.example" + path;
    }

    // ---------------------------------------------------------------- JSON helpers

    /** A field as text: "" when missing or null; numbers without a needless ".0". */
    static String s(JsonObject o, String k) {
        if (o == null) return "";
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull()) return "";
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isNumber()) {
                double d = p.getAsDouble();
                if (d == Math.rint(d) && Math.abs(d) < 1e15) return String.valueOf((long) d);
            }
            return p.getAsString();
        }
        return e.toString();
    }

    static int i(JsonObject o, String k) {
        return (int) d(o, k);
    }

    static double d(JsonObject o, String k) {
        return num(s(o, k));
    }

    static double num(String v) {
        try {
            return v == null || v.trim().isEmpty() ? 0 : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean isNum(String v) {
        try {
            Double.parseDouble(v.trim());
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static boolean same(String a, String b) {
        return isNum(a) && isNum(b) && Double.parseDouble(a) == Double.parseDouble(b);
    }

    static List<String> strs(JsonObject o, String k) {
        List<String> out = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(k);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) if (!x.isJsonNull()) out.add(x.getAsString());
        }
        return out;
    }

    static List<JsonObject> objs(JsonObject o, String k) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(k);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) if (x.isJsonObject()) out.add(x.getAsJsonObject());
        }
        return out;
    }

    static JsonObject sub(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(json(x));
            return a;
        }
        throw new IllegalArgumentException(v.getClass().toString());
    }

    /** {k1: v1, k2: v2, ...}; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int n = 0; n + 1 < kv.length; n += 2) {
            if (kv[n + 1] != null) o.add((String) kv[n], json(kv[n + 1]));
        }
        return o;
    }

    static JsonArray arr(Collection<?> items) {
        return json(items).getAsJsonArray();
    }

    /** A copy of the named fields that src has. */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            JsonElement e = src == null ? null : src.get(k);
            if (e != null && !e.isJsonNull()) o.add(k, e.deepCopy());
        }
        return o;
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
    }

    /** "2027-1-5" or "2027-01-05 10:00" -> "2027-01-05"; null when it is no date. */
    static String date(String v) {
        if (v == null) return null;
        String[] p = v.trim().split("[ T]")[0].split("[-/.]");
        if (p.length != 3) return null;
        try {
            return String.format(Locale.ROOT, "%04d-%02d-%02d", Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static <T> List<T> page(List<T> items, int offset, int size) {
        int from = Math.max(0, offset) * size;
        if (from >= items.size()) return new ArrayList<>();
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + size)));
    }
}
