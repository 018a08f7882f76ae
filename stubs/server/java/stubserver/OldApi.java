// Stand-in for the app's backend: the older version's paths (fire.star.ui/fragment/adapter/...), served by
// full path ("/User/info", "/Index/select_version", ...) whatever host the code names. Most replies are
// {"error","status","errorMsg","results"}; the shapes follow what the calling code reads (Gson beans named
// after the getters it calls, or the JSONObject keys it reads). Everything is computed from the Store that
// the current version's API uses as well: users, stars, cities and collections are shared; the older
// version's own kinds (demands, projects, share buys, master classes, art orders, ...) have tables of
// their own in seed.json. SMS codes use the Store's codes, so StubServer.lastSmsCode works for both.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import stubserver.StubServer.Raw;
import stubserver.StubServer.Req;
import stubserver.StubServer.Route;
import stubserver.StubServer.Upload;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static stubserver.Store.arr;
import static stubserver.Store.d;
import static stubserver.Store.date;
import static stubserver.Store.i;
import static stubserver.Store.isNum;
import static stubserver.Store.money;
import static stubserver.Store.now;
import static stubserver.Store.num;
import static stubserver.Store.obj;
import static stubserver.Store.objs;
import static stubserver.Store.page;
import static stubserver.Store.pick;
import static stubserver.Store.s;
import static stubserver.Store.strs;
import static stubserver.Store.sub;
import static stubserver.Store.today;

final class OldApi {

    static final int PAGE = 10;
    static final String PHONE = CurrentApi.PHONE;
    /** Show (performance) types of an artist: id = index + 1, the price is stars.prices[index]. */
    static final String[] SHOW_TYPES = {"商业演出", "演唱会", "音乐节", "婚礼庆典", "走秀剪彩", "广告代言[两年]", "嘉宾出席", "酒吧夜店", "音乐录制", "VCR"};
    /** Deposit share of a show price. */
    static final double DEPOSIT = 0.3;
    static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    /** Price bands of the artist filters (万): priceID 1..4. */
    static final String[] PRICE_BANDS = {"10万以下", "10-30万", "30-50万", "50万以上"};
    static final double[][] PRICE_RANGES = {{0, 10}, {10, 30}, {30, 50}, {50, Double.MAX_VALUE}};
    static final String[] REGIONS = {"内地", "港台", "海外"};
    /** Price bands of the project / share-buy list (万): price 1..4. */
    static final String[] PROJECT_PRICES = {"5万以下", "5-20万", "20-50万", "50万以上"};
    static final double[][] PROJECT_RANGES = {{0, 5}, {5, 20}, {20, 50}, {50, Double.MAX_VALUE}};
    static final String[] PROJECT_CATEGORIES = {"演唱会", "音乐节", "商业演出", "晚会", "发布会", "其他"};
    static final String[] SUPPORTS = {"主办", "协办", "总冠名", "首席赞助", "联合赞助", "指定用品", "鸣谢", "其他"};
    /** Demand types and scenes: id = index + 1. */
    static final String[] DEMAND_TYPES = {"商业演出", "演唱会", "婚礼庆典", "企业年会", "品牌代言", "其他"};
    static final String[] DEMAND_SCENES = {"室内", "室外", "不限"};
    static final String[] DEMAND_PRICES = {"10万以下", "10-50万", "50-100万", "100万以上"};
    static final double[][] DEMAND_RANGES = {{0, 10}, {10, 50}, {50, 100}, {100, Double.MAX_VALUE}};
    /** Master classes: style 1 vocal, 2 instrument, 3 dance (course 0 both, 1 master class, 2 private class). */
    static final String[] MASTER_STYLES = {"", "声乐", "器乐", "舞蹈"};
    /** Travel: seat ids of the old editors (get/set_user_traffic) and their names. */
    static final String[][] TRAFFIC = {{"11", "飞机头等舱"}, {"12", "飞机商务舱"}, {"13", "飞机经济舱"}, {"21", "高铁商务座"}, {"22", "高铁一等座"},
            {"23", "高铁二等座"}, {"31", "火车软卧"}, {"32", "火车硬卧"}, {"33", "火车硬座"}, {"41", "专车接送"}};
    /** Hotel stars (ids 2..5) and activity kinds an artist joins (ids 1..9). */
    static final String[] HOTELS = {"", "", "三星级", "四星级", "五星级", "五星级以上"};
    static final String[] JOIN_KINDS = {"", "商业演出", "演唱会", "音乐节", "婚礼庆典", "走秀剪彩", "广告代言", "嘉宾出席", "酒吧夜店", "音乐录制"};
    /** Music styles of the style editor: id = index + 1. */
    static final String[] STYLES = {"流行", "民谣", "摇滚", "R&B", "古典", "舞曲", "爵士"};

    private final Store db;
    private final Map<String, Route> routes;
    private final SecureRandom random = new SecureRandom();

    OldApi(Store db, Map<String, Route> routes) {
        this.db = db;
        this.routes = routes;
        fillImages();
        home();
        search();
        account();
        profile();
        starDetail();
        editors();
        orders();
        demands();
        projects();
        shares();
        masters();
        pages();
    }

    private void on(String path, Route r) {
        routes.put(path, r);
    }

    // ---------------------------------------------------------------- envelopes

    /** The usual success envelope. */
    static JsonObject res(Object results) {
        JsonObject o = obj("error", "0", "status", "success", "errorMsg", "");
        o.add("results", Store.json(results));
        return o;
    }

    /** A refusal: the message is in errorMsg, msg and results.msg (the code checks results.has("msg")). */
    static JsonObject fail(String msg) {
        JsonObject o = obj("error", "1", "status", "failure", "errorMsg", msg, "msg", msg);
        o.add("results", obj("msg", msg));
        return o;
    }

    /** A refusal without "results" (the sign-up screen takes any reply with results as success). */
    static JsonObject refuse(String msg) {
        return obj("error", "1", "status", "failure", "errorMsg", msg, "msg", msg);
    }

    /** A reply the code reads as {results: {msg}}. */
    static JsonObject msg(String msg) {
        return res(obj("msg", msg));
    }

    // ---------------------------------------------------------------- look-ups

    private JsonObject user(String uid) {
        return db.find("users", "uid", uid);
    }

    private JsonObject star(String uid) {
        return db.find("stars", "uid", uid);
    }

    /** A user row, or a star's own data when the star has no user row. */
    private JsonObject person(String uid) {
        JsonObject u = user(uid);
        if (u == null && star(uid) != null) u = pick(star(uid), "uid", "name", "img", "type", "verify");
        return u;
    }

    private static String uidOf(Req r) {
        return r.str("uid", "user_uid", "login_uid");
    }

    private int newUid() {
        return Math.max(db.nextId("users", "uid"), db.nextId("stars", "uid"));
    }

    private String sn(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()) + String.format(Locale.ROOT, "%04d", random.nextInt(10000));
    }

    private static String mask(String name) {
        return name.isEmpty() ? "用户" : name.substring(0, 1) + "**";
    }

    static String md5(String text) {
        try {
            byte[] h = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : h) b.append(String.format(Locale.ROOT, "%02x", x & 0xff));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The password the older app sends: md5("password=" + pwd). */
    private static String oldHash(JsonObject u) {
        if (!s(u, "pwd_md5").isEmpty()) return s(u, "pwd_md5");
        return s(u, "pwd").isEmpty() ? "" : md5("password=" + s(u, "pwd"));
    }

    /** A parameter that may have been URL-encoded twice (the search screens encode before the helper does). */
    private static String decoded(String v) {
        if (!v.contains("%")) return v;
        try {
            return java.net.URLDecoder.decode(v, "UTF-8");
        } catch (Exception e) {
            return v;
        }
    }

    /** A JSON parameter (array or object) sent as a form value or as the raw body; null when absent or no JSON. */
    private static JsonElement jsonParam(Req r, String key) {
        String v = r.str(key);
        if (!v.isEmpty()) {
            try {
                return JsonParser.parseString(v);
            } catch (RuntimeException e) {
                return null;
            }
        }
        if (r.json != null && r.json.isJsonObject() && r.json.getAsJsonObject().has(key)) return r.json.getAsJsonObject().get(key);
        return null;
    }

    private static JsonArray jsonArr(Req r, String key) {
        JsonElement e = jsonParam(r, key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static String f(String fmt, Object... args) {
        return String.format(Locale.ROOT, fmt, args);
    }

    private static String day(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(d);
    }

    /** "2027-01-05" -> "2027年01月05日" (the project list's end date). */
    private static String cnDate(String v) {
        String d = date(v);
        return d == null ? v : d.substring(0, 4) + "年" + d.substring(5, 7) + "月" + d.substring(8, 10) + "日";
    }

    private static boolean inRange(double v, double[][] ranges, String index) {
        if (!isNum(index)) return true;
        int n = (int) num(index) - 1;
        return n < 0 || n >= ranges.length || (v >= ranges[n][0] && v < ranges[n][1]);
    }

    private static void newest(List<JsonObject> l, String key) {
        l.sort(Comparator.comparing((JsonObject o) -> s(o, key)).reversed());
    }

    /** Base64 pictures of the stored demand images are drawn at start from their names. */
    private void fillImages() {
        for (JsonObject im : db.all("demand_images")) {
            if (s(im, "tp").isEmpty()) im.addProperty("tp", Base64.getEncoder().encodeToString(StubServer.png("/demand/" + s(im, "aname"))));
        }
    }

    // ---------------------------------------------------------------- artists as the old lists show them

    private static String kind(JsonObject st) {
        String t = s(st, "type");
        if (CurrentApi.SINGERS.contains(t)) return "singer";
        if (CurrentApi.ACTORS.contains(t)) return "actor";
        return "host";
    }

    private static List<String> typesOf(String kind) {
        switch (kind) {
            case "singer":
                return CurrentApi.SINGERS;
            case "actor":
                return CurrentApi.ACTORS;
            case "host":
                return CurrentApi.HOSTS;
            default:
                return CurrentApi.STARS;
        }
    }

    private List<JsonObject> listed(String kind) {
        List<String> types = typesOf(kind);
        return db.where("stars", st -> i(st, "verify") == 1 && types.contains(s(st, "type")));
    }

    private static JsonArray styleList(JsonObject st) {
        JsonArray a = new JsonArray();
        int n = 0;
        for (String name : strs(st, "style")) {
            int id = Arrays.asList(STYLES).indexOf(name) + 1;
            a.add(obj("id", String.valueOf(id > 0 ? id : 100 + n++), "name", name, "style_Name", name));
        }
        return a;
    }

    /** HotArtBean / SearchResult.SingerBean / collection rows. */
    private JsonObject card(JsonObject st) {
        JsonObject o = pick(st, "uid", "name", "nick", "img", "price", "introduction", "type");
        o.addProperty("fire_num", s(st, "fire_num"));
        o.addProperty("star_art_mark", s(st, "is_recommend").isEmpty() ? "0" : s(st, "is_recommend"));
        o.add("style", styleList(st));
        o.addProperty("company", s(user(s(st, "agent_uid")), "name"));
        o.addProperty("history_price", s(st, "history_price"));
        return o;
    }

    private JsonArray cards(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject st : l) a.add(card(st));
        return a;
    }

    /** The artist's shows with a price: id, type, price, about_price (deposit), label. */
    private JsonArray shows(JsonObject st) {
        JsonArray a = new JsonArray();
        List<JsonObject> prices = objs(st, "prices");
        for (int n = 0; n < prices.size() && n < SHOW_TYPES.length; n++) {
            JsonObject p = prices.get(n);
            if (i(p, "status") != 1 || d(p, "price") <= 0) continue;
            a.add(obj("id", String.valueOf(n + 1), "type", SHOW_TYPES[n], "price", money(d(p, "price")), "about_price", money(d(p, "price") * DEPOSIT),
                    "label", i(st, "is_tax") == 1 ? "含税" : "不含税"));
        }
        return a;
    }

    private static boolean busyOn(JsonObject st, String day) {
        for (String x : strs(st, "dates")) if (day.equals(date(x))) return true;
        return false;
    }

    /** The next seven days: day of month, weekday, T when booked. */
    private JsonArray week(JsonObject st) {
        JsonArray a = new JsonArray();
        Calendar c = Calendar.getInstance();
        for (int n = 0; n < 7; n++) {
            String dd = day(c.getTime());
            a.add(obj("date", dd.substring(8), "week", WEEK[c.get(Calendar.DAY_OF_WEEK) - 1], "status", busyOn(st, dd) ? "T" : "F", "day", dd));
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return a;
    }

    private static JsonObject travelOf(JsonObject st) {
        JsonObject t = sub(st, "travel");
        return t == null ? new JsonObject() : t;
    }

    /** The artist's travel and stay configuration (singer_index_home configs, UserInfo/homepage). */
    private JsonObject configs(JsonObject st) {
        JsonObject t = travelOf(st);
        JsonArray way = new JsonArray();
        JsonObject seats = sub(t, "seats");
        if (seats != null) {
            for (int n = 0; n < CurrentApi.SEATS.length; n++) {
                String v = s(seats, CurrentApi.SEATS[n]);
                if (!v.isEmpty() && !v.equals("0")) way.add(obj("tool_seat_num", CurrentApi.SEAT_NAMES[n] + "-x" + v, "tool", CurrentApi.SEAT_NAMES[n].split("-")[0],
                        "seat", CurrentApi.SEAT_NAMES[n].split("-")[1], "num", v));
            }
        }
        JsonObject o = new JsonObject();
        o.add("number", obj("singer_num", s(t, "singer_num"), "accompanying_num", s(t, "accompanying_num"), "undete_num", s(t, "undete_num")));
        o.add("way", way);
        o.add("car", obj("car", s(t, "car"), "number", s(t, "car_number"), "time", s(t, "car_time")));
        JsonArray hotel = new JsonArray();
        for (String id : strs(st, "hotel")) {
            int h = (int) num(id);
            if (h > 0 && h < HOTELS.length) hotel.add(obj("id", id, "name", HOTELS[h]));
        }
        o.add("hotel", hotel);
        JsonObject stay = sub(st, "stay");
        o.add("stay", obj("set", s(stay, "set"), "bed", s(stay, "bed"), "double", s(stay, "double"), "doubleX", s(stay, "double")));
        JsonObject meal = sub(st, "meal");
        o.add("meal", obj("singer_meal", s(meal, "singer_meal"), "along_meal", s(meal, "along_meal")));
        o.add("make", obj("make", s(st, "make")));
        o.add("path", obj("time", s(st, "plane_path")));
        o.addProperty("special", s(st, "special"));
        return o;
    }

    private JsonArray records(String uid) {
        List<JsonObject> l = db.where("activity_records", a -> s(a, "uid").equals(uid));
        l.sort(Comparator.comparing((JsonObject a) -> s(a, "activity_time")).reversed());
        JsonArray a = new JsonArray();
        for (JsonObject x : l) a.add(pick(x, "id", "activity_time", "activity_site"));
        return a;
    }

    private static String artTypeName(JsonObject st) {
        String k = kind(st);
        int g = i(st, "gender");
        String who = k.equals("singer") ? "歌手" : k.equals("actor") ? "演员" : "主持人";
        if (g == 2) return k.equals("singer") ? "组合" : "组合";
        return (g == 1 ? "男" : "女") + who;
    }

    private static int way(JsonObject st) {
        String k = kind(st);
        return k.equals("singer") ? 1 : k.equals("actor") ? 6 : 7;
    }

    private static String genderName(JsonObject st) {
        int g = i(st, "gender");
        return g == 1 ? "男" : g == 0 ? "女" : "组合";
    }

    // ---------------------------------------------------------------- home tab, artist lists, version, ticker

    private void home() {
        on("/Index/select_version", r -> {
            List<JsonObject> l = db.all("old_versions");
            l.sort(Comparator.comparingInt((JsonObject v) -> i(v, "code")).reversed());
            if (l.isEmpty()) return fail("暂无版本信息");
            return res(pick(l.get(0), "version", "apk_url", "content", "is_update"));
        });
        on("/Index/launchAd", r -> {
            JsonObject best = null;
            for (JsonObject o : db.all("opening_imgs")) if (i(o, "online") == 1 && (best == null || i(o, "id") > i(best, "id"))) best = o;
            return best == null ? fail("暂无广告") : res(obj("img", s(best, "ad_img"), "url", s(best, "open_url")));
        });
        on("/Home", r -> {
            String type = r.str("type");
            String kind = type.equals("actor") ? "actor" : type.equals("host") ? "host" : "singer";
            List<JsonObject> l = listed(kind);
            l.sort(Comparator.comparingInt((JsonObject st) -> i(st, "is_hot")).reversed()
                    .thenComparing(Comparator.comparingDouble((JsonObject st) -> d(st, "fire_num")).reversed()).thenComparingDouble(st -> d(st, "uid")));
            JsonArray list = cards(page(l, r.num("page", 1) - 1, PAGE));
            JsonObject o = new JsonObject();
            o.add("banner", banners(kind));
            o.add("hotArt", list);
            o.add("hotActor", list);
            o.add("hotHost", list);
            return res(o);
        });
        on("/Home/selectInfo", r -> res(selectInfo(r.str("artType"))));
        on("/Home/cities", r -> res(cities()));
        on("/Home/selectArt", r -> res(selectArt(r)));
        on("/Home/starArt", r -> {
            List<JsonObject> l = listed("all");
            l.removeIf(st -> i(st, "is_recommend") != 1);
            l.sort(Comparator.comparingDouble((JsonObject st) -> d(st, "fire_num")).reversed());
            return res(cards(page(l, r.num("page", 1) - 1, PAGE)));
        });
        Route index = r -> {
            List<JsonObject> l = listed("singer");
            String style = r.str("style"), gender = r.str("gender"), price = r.str("price");
            l.removeIf(st -> (isNum(style) && num(style) >= 1 && num(style) <= STYLES.length && !strs(st, "style").contains(STYLES[(int) num(style) - 1]))
                    || (isNum(gender) && num(gender) >= 0 && i(st, "gender") != (int) num(gender))
                    || (isNum(price) && num(price) >= 1 && !inRange(d(st, "price"), PRICE_RANGES, price)));
            l.sort(Comparator.comparingDouble((JsonObject st) -> d(st, "fire_num")).reversed());
            JsonArray infos = cards(page(l, Math.max(1, r.num("page", 1)) - 1, PAGE));
            JsonObject o = new JsonObject();
            o.add("infos", infos);
            o.add("banner", banners("singer"));
            return res(o);
        };
        on("/Index/index", index);
        on("/Index/new_index", r -> {
            // the older home's 推荐 page reads banner, recomArt, starArt, hotArt and project
            JsonObject o = ((JsonObject) index.handle(r)).getAsJsonObject("results");
            List<JsonObject> all = listed("all");
            List<JsonObject> recom = new ArrayList<>(all);
            recom.removeIf(st -> i(st, "is_recommend") != 1);
            o.add("recomArt", cards(recom));
            all.sort(Comparator.comparingDouble((JsonObject st) -> d(st, "followers_count")).reversed());
            o.add("starArt", cards(page(all, 0, PAGE)));
            all.sort(Comparator.comparingDouble((JsonObject st) -> d(st, "fire_num")).reversed());
            o.add("hotArt", cards(page(all, 0, PAGE)));
            JsonArray pa = new JsonArray();
            for (JsonObject p : db.where("projects", p -> i(p, "status") == 2)) {
                JsonObject c = projectCard(p);
                c.addProperty("end_time", projectEnd(p).replace('-', '.'));   // the home list reads yyyy.MM.dd
                pa.add(c);
            }
            o.add("project", pa);
            return res(o);
        });
        on("/Index/new_first", r -> {
            JsonObject o = new JsonObject();
            o.add("banner", banners("singer"));
            List<JsonObject> l = listed("singer");
            l.removeIf(st -> i(st, "is_recommend") != 1);
            o.add("singer", cards(l));
            o.add("classroom", masterCards(db.all("masters")));
            JsonArray car = new JsonArray();
            for (JsonObject c : db.all("carousel")) car.add(pick(c, "name", "url"));
            o.add("carousel", car);
            return res(o);
        });
        on("/CService/paged_list", r -> {
            List<JsonObject> events = new ArrayList<>();
            for (JsonObject sb : db.all("share_buys")) {
                for (JsonObject j : objs(sb, "joins")) {
                    JsonObject u = person(s(j, "uid"));
                    events.add(obj("t", s(j, "time"), "url", s(u, "img"), "content", mask(s(j, "name").isEmpty() ? s(u, "name") : s(j, "name")) + "参与了拼单《" + s(sb, "title") + "》"));
                }
                JsonObject u = person(s(sb, "uid"));
                events.add(obj("t", s(sb, "create_time"), "url", s(u, "img"), "content", mask(s(u, "name")) + "发起了拼单《" + s(sb, "title") + "》"));
            }
            for (JsonObject c : db.all("cservice")) {
                JsonObject u = person(s(c, "uid"));
                events.add(obj("t", s(c, "create_time"), "url", s(u, "img"), "content", mask(s(u, "name")) + "咨询了" + s(c, "ac_name")));
            }
            newest(events, "t");
            JsonArray data = new JsonArray();
            for (JsonObject e : page(events, r.num("page", 1) - 1, PAGE)) data.add(pick(e, "url", "content"));
            return res(obj("data", data));
        });
        on("/CService/api_create", r -> {
            String uid = uidOf(r);
            if (person(uid) == null) return fail("请先登录");
            if (r.str("ac_name").isEmpty() || r.str("ac_content").isEmpty()) return fail("请填写活动名称和内容");
            JsonObject c = db.insert("cservice", obj("id", db.nextId("cservice", "id"), "uid", uid, "ac_name", r.str("ac_name"), "ac_content", r.str("ac_content"),
                    "ac_time", r.str("ac_time"), "ac_city", r.str("ac_city"), "ac_type", r.str("ac_type"), "ac_mark", r.str("ac_mark"), "create_time", now()));
            return res(obj("msg", "提交成功", "id", s(c, "id")));
        });
        on("/CService/details", r -> {
            String id = r.str("id");
            List<JsonObject> l = db.where("cservice", c -> s(c, "id").equals(id) || s(c, "uid").equals(id));
            newest(l, "create_time");
            if (l.isEmpty()) return fail("暂无记录");
            return res(pick(l.get(0), "id", "ac_name", "ac_content", "ac_time", "ac_city", "ac_type", "ac_mark"));
        });
    }

    private JsonArray banners(String kind) {
        List<JsonObject> l = db.where("old_banners", b -> s(b, "type").equals(kind));
        l.sort(Comparator.comparingDouble(b -> d(b, "sort")));
        JsonArray a = new JsonArray();
        for (JsonObject b : l) a.add(pick(b, "img", "url"));
        return a;
    }

    private JsonObject selectInfo(String artType) {
        String kind = artType.equals("actor") ? "actor" : artType.equals("host") ? "host" : "singer";
        JsonArray type = new JsonArray();
        String who = kind.equals("singer") ? "歌手" : kind.equals("actor") ? "演员" : "主持人";
        type.add(obj("typeID", 1, "type", "男" + who));
        type.add(obj("typeID", 2, "type", "女" + who));
        if (kind.equals("singer")) type.add(obj("typeID", 3, "type", "组合"));
        Set<String> names = new LinkedHashSet<>();
        for (JsonObject st : listed(kind)) names.addAll(strs(st, "style"));
        JsonArray style = new JsonArray();
        for (String n : names) style.add(obj("name", n));
        JsonArray price = new JsonArray();
        for (int n = 0; n < PRICE_BANDS.length; n++) price.add(obj("priceID", n + 1, "price", PRICE_BANDS[n]));
        JsonArray place = new JsonArray();
        for (String p : REGIONS) place.add(obj("birth_place", p));
        return obj("type", type, "style", style, "price", price, "birth_place", place);
    }

    private JsonArray cities() {
        JsonArray a = new JsonArray();
        int pid = 0;
        for (JsonObject p : db.all("provinces")) {
            JsonArray cs = new JsonArray();
            for (JsonObject c : objs(p, "cities")) cs.add(pick(c, "cid", "city"));
            a.add(obj("pid", ++pid, "province", s(p, "province"), "cities", cs));
        }
        return a;
    }

    /** Home/selectArt: artType, selectType (1 内地 2 港台 3 海外 4 all), star, pOrder, type, style, price, area, lowPrice, highPrice, page. */
    private JsonArray selectArt(Req r) {
        String artType = r.str("artType");
        List<JsonObject> l = listed(artType.equals("actor") ? "actor" : artType.equals("host") ? "host" : "singer");
        int region = r.num("selectType", 4);
        // the filter popup sends type, style and price as JSON arrays (["1"]); a plain value counts as one
        List<String> type = anyOf(r, "type"), style = anyOf(r, "style"), price = anyOf(r, "price");
        String area = r.str("area"), low = r.str("lowPrice"), high = r.str("highPrice");
        boolean starOnly = r.str("star").equals("1");
        l.removeIf(st -> (region >= 1 && region <= 3 && i(st, "area") != region)
                || (starOnly && i(st, "is_recommend") != 1)
                || (!type.isEmpty() && type.stream().noneMatch(t -> isNum(t) && i(st, "gender") == (num(t) == 1 ? 1 : num(t) == 2 ? 0 : 2)))
                || (!style.isEmpty() && style.stream().noneMatch(strs(st, "style")::contains))
                || (!price.isEmpty() && price.stream().noneMatch(p -> inRange(d(st, "price"), PRICE_RANGES, p)))
                || (!area.isEmpty() && !matchesArea(st, area))
                || (isNum(low) && d(st, "price") < num(low))
                || (isNum(high) && d(st, "price") > num(high)));
        Comparator<JsonObject> c;
        switch (r.str("pOrder")) {
            case "1":
                c = Comparator.comparingDouble((JsonObject st) -> d(st, "price")).reversed();
                break;
            case "2":
                c = Comparator.comparingDouble(st -> d(st, "price"));
                break;
            default:
                c = Comparator.comparingDouble((JsonObject st) -> d(st, "fire_num")).reversed();
        }
        l.sort(c.thenComparingDouble(st -> d(st, "uid")));
        return cards(page(l, Math.max(1, r.num("page", 1)) - 1, PAGE));
    }

    /** The values of a key sent as a JSON array, or its one plain value. */
    private static List<String> anyOf(Req r, String key) {
        List<String> l = ids(r, key);
        if (l.isEmpty() && !r.str(key).isEmpty() && !r.str(key).startsWith("[")) l.add(r.str(key));
        return l;
    }

    private static boolean matchesArea(JsonObject st, String area) {
        int n = Arrays.asList(REGIONS).indexOf(area);
        if (n >= 0) return i(st, "area") == n + 1;
        return area.equals(s(st, "city")) || area.equals(s(st, "province")) || s(st, "birth_place").equals(area);
    }

    // ---------------------------------------------------------------- search

    private List<JsonObject> projectsMatching(String kw) {
        List<JsonObject> l = db.where("projects", p -> i(p, "status") == 2);
        l.removeIf(p -> !(s(p, "title") + "\n" + s(p, "unit") + "\n" + s(p, "category")).toLowerCase(Locale.ROOT).contains(kw));
        return l;
    }

    private void search() {
        on("/fixehot", r -> {
            List<JsonObject> l = listed("all");
            l.removeIf(st -> i(st, "is_hot") != 1);
            l.sort(Comparator.comparingDouble((JsonObject st) -> d(st, "fire_num")).reversed());
            JsonArray a = new JsonArray();
            int n = 0;
            for (JsonObject st : l.subList(0, Math.min(10, l.size()))) a.add(obj("sort", String.valueOf(++n), "name", s(st, "name"), "uid", s(st, "uid")));
            return res(a);
        });
        on("/Project_dock/search_fixhot", r -> {
            String kw = decoded(r.str("name", "kw")).toLowerCase(Locale.ROOT);
            List<JsonObject> stars = new ArrayList<>(), projects = new ArrayList<>();
            if (!kw.isEmpty()) {
                stars = listed("all");
                stars.removeIf(st -> !(s(st, "name") + "\n" + s(st, "nick")).toLowerCase(Locale.ROOT).contains(kw));
                stars.sort(Comparator.comparingDouble((JsonObject st) -> d(st, "fire_num")).reversed());
                projects = projectsMatching(kw);
            }
            JsonArray pa = new JsonArray();
            for (JsonObject p : projects) pa.add(projectCard(p));
            return res(obj("singer", cards(stars), "project", pa));
        });
        on("/hotfixe/mot_singer", r -> {
            String name = r.str("name"), contact = r.str("phone");
            if (name.isEmpty()) return fail("请输入明星名字");
            db.insert("missing_singers", obj("id", db.nextId("missing_singers", "id"), "uid", uidOf(r), "name", name, "phone", contact, "create_time", now()));
            return msg("提交成功");
        });
        on("/hotfixe/new_index", r -> {
            String kw = decoded(decoded(r.str("name"))).toLowerCase(Locale.ROOT);
            List<JsonObject> l = db.all("masters");
            l.removeIf(m -> kw.isEmpty() || !(s(m, "teacher") + "\n" + s(m, "title")).toLowerCase(Locale.ROOT).contains(kw));
            return res(obj("classroom", masterCards(l)));
        });
    }

    // ---------------------------------------------------------------- registration, SMS, password, feedback, certification

    /** Login/index answers with \\u escapes (the oldest screen compares whole reply texts). */
    private static Raw escaped(JsonObject o) {
        String text = Store.GSON.toJson(o);
        StringBuilder b = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (c < 128) b.append(c);
            else b.append(f("\\u%04x", (int) c));
        }
        return new Raw("application/json;charset=utf-8", b.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Raw loginFail(String code, String msg) {
        JsonObject o = obj("error", code, "status", "failure", "errorMsg", msg);
        o.add("results", new JsonArray());
        return escaped(o);
    }

    private boolean smsValid(String phone, String code) {
        Store.Sms sms = db.sms.get(phone);
        return sms != null && sms.code.equals(code) && System.currentTimeMillis() - sms.at <= CurrentApi.SMS_VALID_MS;
    }

    private JsonObject byPhone(String phone) {
        return db.find("users", "phone", phone);
    }

    private void account() {
        on("/Login/index", r -> {
            String phone = r.str("phone");
            boolean register = !r.str("check_registered").equals("0");
            if (!phone.matches(PHONE)) return loginFail("102", "手机号码格式不正确");
            if (register && byPhone(phone) != null) return loginFail("101", "手机号码已经注册");
            if (!register && byPhone(phone) == null) return loginFail("103", "手机号码未注册,请先注册");
            String key = phone + "|" + today();
            int sent = db.smsCount.getOrDefault(key, 0);
            if (sent >= CurrentApi.SMS_DAILY_LIMIT) return loginFail("4085", "同一手机号验证码短信发送超出5条");
            String code = f("%06d", random.nextInt(1000000));
            db.sms.put(phone, new Store.Sms(code, register ? 1 : 2, System.currentTimeMillis()));
            db.smsCount.put(key, sent + 1);
            StubServer.log("SMS to " + phone + ": code " + code + " (older app, send " + (sent + 1) + " today)");
            JsonObject o = obj("error", "0", "status", "success", "errorMsg", "");
            o.add("results", obj("code", "", "phone", phone));
            return escaped(o);
        });
        on("/Login/login_save_web", r -> {
            String phone = r.str("phone"), pwd = r.str("password"), code = r.str("code"), invite = r.str("invite_code");
            if (!phone.matches(PHONE)) return obj("status", "failure", "msg", "手机号码格式不正确");
            if (byPhone(phone) != null) return obj("status", "failure", "msg", "手机号码已注册,请登录");
            if (!smsValid(phone, code)) return obj("status", "failure", "msg", "请填写正确的验证码");
            if (pwd.isEmpty()) return obj("status", "failure", "msg", "请设置密码");
            JsonObject inviter = invite.isEmpty() ? null : db.find("users", "invite_code", invite);
            if (!invite.isEmpty() && inviter == null) return obj("status", "failure", "msg", "邀请码不存在");
            int uid = newUid();
            JsonObject u = db.insert("users", obj("uid", uid, "phone", phone, "pwd", "", "pwd_md5", pwd, "name", "用户" + phone.substring(7),
                    "img", "http://img.example/avatar/default.png", "type", "2", "verify", 0, "invite_uid", inviter == null ? 0 : i(inviter, "uid"),
                    "invite_code", "FS" + uid, "create_time", now()));
            JsonArray results = new JsonArray();
            results.add(obj("uid", s(u, "uid"), "phone", phone, "verify", "0"));
            JsonObject o = obj("status", "success", "msg", "注册成功");
            o.add("results", results);
            return o;
        });
        on("/Login/login_check_web", r -> {
            String phone = r.str("phone", "name", "username"), pwd = r.str("password", "pwd");
            JsonObject u = byPhone(phone);
            if (u == null) return obj("status", "failure", "msg", "手机号码未注册,请先注册", "results", new JsonObject());
            // the older app sends md5("password=" + pwd); a plain password is taken as well
            if (pwd.isEmpty() || !(pwd.equals(oldHash(u)) || (!s(u, "pwd").isEmpty() && pwd.equals(s(u, "pwd"))))) {
                return obj("status", "failure", "msg", "密码错误", "results", new JsonObject());
            }
            JsonObject o = obj("status", "success", "msg", "登录成功");
            o.add("results", userResult(u));
            return o;
        });
        on("/Login/login_back_web", r -> {
            String phone = r.str("phone"), pwd = r.str("password"), code = r.str("code");
            JsonObject u = byPhone(phone);
            if (u == null) return obj("status", "failure", "msg", "手机号码未注册,请先注册");
            if (!smsValid(phone, code)) return obj("status", "failure", "msg", "请填写正确的验证码");
            if (pwd.isEmpty()) return obj("status", "failure", "msg", "请输入新密码");
            u.addProperty("pwd_md5", pwd);
            u.addProperty("pwd", ""); // the plain password is unknown from here on
            return obj("status", "success", "msg", "密码重置成功");
        });
        on("/Login/modpwd", r -> {
            JsonObject u = user(uidOf(r));
            if (u == null) return msg("请先登录");
            String used = r.str("used_password"), fresh = r.str("new_password");
            if (!used.equals(oldHash(u))) return msg("原密码错误");
            if (fresh.isEmpty()) return msg("请输入新密码");
            u.addProperty("pwd_md5", fresh);
            u.addProperty("pwd", "");
            return msg("修改成功");
        });
        on("/Login/lasa", r -> {
            String content = r.str("content");
            if (content.isEmpty()) return res("请填写反馈内容");
            db.insert("old_feedback", obj("id", db.nextId("old_feedback", "id"), "uid", uidOf(r), "content", content, "phone", r.str("phone_email"), "create_time", now()));
            return res("感谢您的协助与支持并提供宝贵意见，我们将不断改善，为您提供优质的产品和服务！");
        });
        on("/Verify/refuse_auth", r -> {
            String uid = uidOf(r);
            List<JsonObject> l = db.where("verify_apps", v -> s(v, "uid").equals(uid) && i(v, "status") == 3);
            newest(l, "create_time");
            if (l.isEmpty()) return res(obj("uid", ""));
            JsonObject o = l.get(0).deepCopy();
            o.remove("status");
            return res(o);
        });
        on("/Verify/verify_save", r -> {
            String uid = uidOf(r);
            JsonObject u = user(uid);
            if (u == null) return msg("请先登录");
            if (i(u, "verify") == 2) return msg("认证审核中，请勿重复提交");
            JsonObject app = obj("id", db.nextId("verify_apps", "id"), "uid", uid, "status", 2, "create_time", now());
            for (Map.Entry<String, List<String>> e : r.params.entrySet()) {
                if (!e.getKey().equals("uid") && !e.getValue().isEmpty()) app.addProperty(e.getKey().trim(), e.getValue().get(0));
            }
            for (Upload up : r.files) app.addProperty(up.name, db.saveUpload(up));
            db.insert("verify_apps", app);
            String type = r.str("type", "way");
            if (!type.isEmpty()) u.addProperty("type", type);
            u.addProperty("verify", 2);
            return msg("提交成功,请等待审核");
        });
        Route portraits = r -> {
            Upload up = r.file("userfile");
            if (up == null && !r.files.isEmpty()) up = r.files.get(0);
            if (up == null) return res(obj("message", "请选择图片", "img", ""));
            String url = db.saveUpload(up);
            // The avatar screen sends uid as a form field; project pictures send it in the query.
            String formUid = r.query.contains("uid=") ? "" : r.str("uid");
            JsonObject u = user(formUid);
            if (u != null) u.addProperty("img", url);
            JsonObject st = star(formUid);
            if (st != null) st.addProperty("img", url);
            return res(obj("message", "头像修改成功", "img", url));
        };
        on("/img/portraits", portraits);
        on("/img/do_uploads", r -> {
            Upload up = r.file("userfile");
            if (up == null && !r.files.isEmpty()) up = r.files.get(0);
            if (up == null) return fail("请选择图片");
            return res(obj("img", db.saveUpload(up), "msg", "上传成功"));
        });
    }

    /** UserInfoResult: the older app's view of a user (User/info, logins). */
    private JsonObject userResult(JsonObject u) {
        String uid = s(u, "uid");
        JsonObject o = obj("uid", uid, "verify", s(u, "verify").isEmpty() ? "0" : s(u, "verify"), "type", s(u, "type"), "name", s(u, "name"),
                "img", s(u, "img"), "phone", s(u, "phone"));
        o.addProperty("invite_code", s(u, "invite_code").isEmpty() ? "FS" + uid : s(u, "invite_code"));
        return o;
    }

    // ---------------------------------------------------------------- my tab: user, counters, messages, own artists

    private Set<String> managed(String uid) {
        Set<String> out = new LinkedHashSet<>();
        if (uid.isEmpty()) return out;
        for (JsonObject st : db.all("stars")) if (s(st, "agent_uid").equals(uid)) out.add(s(st, "uid"));
        return out;
    }

    private static String statusName(JsonObject st) {
        switch (i(st, "verify")) {
            case 1:
                return "审核通过";
            case 2:
                return "审核中";
            case 3:
                return "审核未通过";
            default:
                return "未提交";
        }
    }

    /** The name of the profession that add_info stored by its cate_id (the screen shows it as text). */
    private String professionName(String id) {
        for (JsonObject c : db.all("professions")) {
            if (s(c, "cate_id").equals(id)) return s(c, "cate_name");
            for (JsonObject child : objs(c, "child")) if (s(child, "cate_id").equals(id)) return s(child, "cate_name");
        }
        return id;
    }

    private void profile() {
        on("/User/info", r -> {
            JsonObject u = person(uidOf(r));
            if (u == null) return obj("error", "1", "status", "failure", "errorMsg", "用户不存在", "results", JsonNull.INSTANCE);
            return res(userResult(u));
        });
        on("/Userorder/all_order", r -> {
            String uid = uidOf(r);
            Set<String> mine = managed(uid);
            mine.add(uid);
            int singer = db.where("art_orders", o -> s(o, "boss_uid").equals(uid) || mine.contains(s(o, "worker_uid"))).size();
            int classroom = db.where("master_orders", o -> s(o, "uid").equals(uid) || s(o, "teacher_uid").equals(uid)).size();
            JsonObject o = new JsonObject();
            o.add("singer_num", obj("_$CountId57", String.valueOf(singer), "count(id)", String.valueOf(singer)));
            o.add("classroom_num", obj("_$CountId67", String.valueOf(classroom), "count(id)", String.valueOf(classroom)));
            return res(o);
        });
        on("/Message/index", r -> {
            String uid = uidOf(r);
            List<JsonObject> l = db.where("old_messages", m -> s(m, "uid").equals(uid));
            newest(l, "date");
            JsonArray a = new JsonArray();
            for (JsonObject m : l) a.add(pick(m, "date", "pay_message", "pay_content", "about_price", "worker_name", "order_detail", "order_sn"));
            return res(a);
        });
        on("/AddSinger/index", r -> {
            JsonArray a = new JsonArray();
            for (String id : managed(uidOf(r))) {
                JsonObject st = star(id);
                JsonObject o = pick(st, "uid", "img", "name", "nick", "price", "history_price");
                o.addProperty("status_name", statusName(st));
                o.addProperty("verify", s(st, "verify"));
                a.add(o);
            }
            return res(a);
        });
        on("/AddSinger/singer_info", r -> {
            String uid = uidOf(r);
            JsonObject u = user(uid), st = star(uid);
            if (u == null && st == null) return fail("用户不存在");
            JsonObject o = obj("uid", uid, "name", s(u != null ? u : st, "name"), "img", s(st != null ? st : u, "img"), "phone", s(u, "phone"),
                    "email", s(u, "email"), "home", s(u, "home"), "profession", professionName(s(u, "profession")),
                    "verify", s(st != null ? st : u, "verify").isEmpty() ? "0" : s(st != null ? st : u, "verify"), "its", st == null ? "0" : s(st, "its").isEmpty() ? "0" : s(st, "its"));
            if (st != null) {
                o.addProperty("artTypeName", artTypeName(st));
                o.addProperty("way", way(st));
                o.addProperty("gender", s(st, "gender"));
                o.addProperty("status_name", statusName(st));
            } else {
                o.addProperty("artTypeName", "");
                o.addProperty("way", 0);
                o.addProperty("gender", "");
            }
            return res(o);
        });
        on("/AddSinger/add_info", r -> {
            String me = uidOf(r);
            if (!r.str("singer_uid").isEmpty() || (r.str("way").isEmpty() && r.str("img").isEmpty())) {
                // own basic information
                String target = r.str("singer_uid").isEmpty() ? me : r.str("singer_uid");
                JsonObject u = user(target);
                if (u == null) return obj("status", "failure", "msg", "用户不存在");
                String name = r.str("name"), phone = r.str("phone");
                if (!phone.isEmpty() && !phone.matches(PHONE)) return obj("status", "failure", "msg", "手机号码格式不正确");
                if (!name.isEmpty() && i(u, "verify") != 1 && i(u, "verify") != 2) u.addProperty("name", name);
                for (String k : new String[]{"phone", "email", "home", "profession"}) if (r.has(k)) u.addProperty(k, r.str(k));
                JsonObject st = star(target);
                if (st != null && !name.isEmpty() && i(u, "verify") != 1 && i(u, "verify") != 2) st.addProperty("name", name);
                return obj("status", "success", "msg", "修改成功", "results", obj("uid", target));
            }
            // an agent adds an artist
            JsonObject agent = user(me);
            if (agent == null) return fail("请先登录");
            String name = r.str("name");
            if (name.isEmpty()) return fail("请输入艺人名字");
            int way = r.num("way", 1), gender = r.num("gender", 0);
            String type = way == 6 ? "12" : way == 7 ? "13" : "8";
            String place = r.str("birth_place");
            String province = "", city = place;
            for (JsonObject p : db.all("provinces")) {
                for (JsonObject c : objs(p, "cities")) if (s(c, "city").equals(place) || s(p, "province").equals(place)) {
                    province = s(p, "province");
                    city = s(c, "city");
                }
            }
            int uid = newUid();
            JsonArray prices = new JsonArray();
            for (int n = 0; n < SHOW_TYPES.length; n++) prices.add(obj("status", 0, "price", "0.00"));
            db.insert("stars", obj("uid", uid, "type", type, "verify", 0, "its", "0", "agent_uid", me, "name", name, "nick", "", "gender", Math.min(gender, 2),
                    "area", 1, "province", province, "city", city, "birth_place", place, "price", "0.00", "history_price", "0.00", "fire_num", 0, "followers_count", 0,
                    "is_hot", 0, "is_recommend", 0, "is_tax", 0, "img", r.str("img"), "img_380", r.str("img"), "style", new JsonArray(), "representative", new JsonArray(),
                    "introduction", "", "url", "", "video", "", "videos", new JsonArray(), "media", new JsonArray(), "client", new JsonArray(), "slideshow", new JsonArray(),
                    "prices", prices, "travel", JsonNull.INSTANCE, "dates", new JsonArray(), "create_time", now()));
            return res(obj("uid", String.valueOf(uid), "msg", "添加成功"));
        });
        on("/AddSinger/add_its", r -> {
            String id = r.str("uid");
            JsonObject st = star(id);
            if (st == null) return fail("艺人不存在");
            if (!r.str("name").isEmpty() && !r.str("name").equals(id)) st.addProperty("name", r.str("name"));
            if (isNum(r.str("gender"))) st.addProperty("gender", Math.min(2, r.num("gender", 0)));
            if (!r.str("way").isEmpty()) {
                int w = r.num("way", 1);
                boolean agent = !s(st, "agent_uid").isEmpty() && !s(st, "agent_uid").equals("0");
                st.addProperty("type", w == 6 ? (agent ? "12" : "10") : w == 7 ? (agent ? "13" : "11") : (agent ? "8" : "7"));
            }
            st.addProperty("its", "1");
            if (i(st, "verify") != 1) st.addProperty("verify", 2);
            return res(obj("uid", id, "msg", "提交成功"));
        });
        on("/AddSinger/del_singer", r -> {
            String me = uidOf(r), id = r.str("singer_uid");
            JsonObject st = star(id);
            if (st == null || !s(st, "agent_uid").equals(me)) return fail("艺人不存在");
            st.addProperty("agent_uid", 0);
            return msg("删除成功");
        });
        on("/StarAgent/user_invite_profession", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : db.all("professions")) a.add(c.deepCopy());
            return res(a);
        });
        on("/Tuiguangdashi/tuiguangtupian", r -> {
            JsonObject u = person(uidOf(r));
            JsonArray info = new JsonArray();
            List<JsonObject> l = listed("all");
            l.removeIf(st -> i(st, "is_recommend") != 1);
            l.sort(Comparator.comparingDouble((JsonObject st) -> d(st, "fire_num")).reversed());
            for (JsonObject st : l) info.add(obj("uid", s(st, "uid"), "name", s(st, "name"), "url", s(st, "img_380").isEmpty() ? s(st, "img") : s(st, "img_380")));
            return res(obj("name", s(u, "name"), "info", info));
        });
    }

    // ---------------------------------------------------------------- artist detail, schedule, collection, comments, records

    private JsonObject introduce(JsonObject st) {
        JsonArray music = new JsonArray(), video = new JsonArray(), movie = new JsonArray(), host = new JsonArray();
        for (JsonObject m : objs(st, "songs")) music.add(obj("name", s(m, "m_name"), "url", s(m, "m_url")));
        for (JsonObject v : objs(st, "videos")) video.add(obj("img", s(v, "v_img"), "title", s(v, "v_title"), "url", s(v, "v_url")));
        for (JsonObject m : objs(st, "movie")) movie.add(obj("movie_img", s(m, "img"), "movie_name", s(m, "name"), "movie_date", s(m, "create_time"),
                "movie_cate", s(m, "type"), "movie_role", s(m, "role"), "movie_baike", s(m, "url")));
        for (JsonObject p : objs(st, "program")) host.add(obj("host_img", s(p, "img"), "host_name", s(p, "name"), "host_platform", s(p, "platform"), "host_baike", s(p, "url")));
        return obj("music", music, "video", video, "movie", movie, "host", host, "baike_url", s(st, "url"));
    }

    private JsonArray pictures(JsonObject st) {
        JsonArray a = new JsonArray();
        for (JsonObject p : objs(st, "slideshow")) a.add(obj("url", s(p, "img"), "id", s(p, "id")));
        if (a.size() == 0 && !s(st, "img").isEmpty()) a.add(obj("url", s(st, "img")));
        return a;
    }

    private boolean collected(String uid, String starUid) {
        return !db.where("collect_stars", c -> s(c, "uid").equals(uid) && s(c, "star_uid").equals(starUid)).isEmpty();
    }

    private JsonObject infoOf(JsonObject st, String loginUid) {
        JsonObject info = card(st);
        info.addProperty("collection", collected(loginUid, s(st, "uid")) ? "T" : "F");
        JsonObject t = travelOf(st);
        info.addProperty("accompanying", s(t, "accompanying_num"));
        info.addProperty("gender_name", genderName(st));
        info.addProperty("gender", s(st, "gender"));
        info.addProperty("plane_path", s(st, "plane_path"));
        info.addProperty("special", s(st, "special"));
        info.addProperty("birth_place", s(st, "city"));
        return info;
    }

    private void starDetail() {
        on("/User/singer_index_home", r -> {
            JsonObject st = star(r.str("uid"));
            if (st == null) return fail("明星不存在");
            String login = r.str("login_uid");
            JsonObject o = new JsonObject();
            o.add("info", infoOf(st, login));
            o.add("introduce", introduce(st));
            o.add("configs", configs(st));
            o.add("on_date_defult", week(st));
            o.add("img", pictures(st));
            o.add("show", shows(st));
            JsonArray shares = new JsonArray();
            for (JsonObject sb : db.all("share_buys")) if (strs(sb, "art_uids").contains(s(st, "uid"))) shares.add(shareCard(sb));
            o.add("sharesBean", shares);
            return res(o);
        });
        on("/User/index", r -> {
            JsonObject st = star(r.str("uid"));
            if (st == null) return fail("明星不存在");
            JsonObject o = new JsonObject();
            o.add("info", infoOf(st, r.str("login_uid")));
            o.add("img", pictures(st));
            o.add("introduce", introduce(st));
            o.add("on_date_defult", week(st));
            o.add("evaluation_defult", new JsonObject());
            o.add("activity", records(s(st, "uid")));
            o.add("show", shows(st));
            return res(o);
        });
        on("/User/introduce_music", r -> {
            JsonObject st = star(r.str("uid"));
            return st == null ? fail("明星不存在") : res(obj("music", introduce(st).get("music")));
        });
        on("/User/introduce_video", r -> {
            JsonObject st = star(r.str("uid"));
            return st == null ? fail("明星不存在") : res(obj("video", introduce(st).get("video")));
        });
        on("/OrderDate/get_order_date", r -> {
            JsonObject st = star(r.str("uid"));
            JsonArray a = new JsonArray();
            if (st != null) for (String x : orderDates(st)) a.add(obj("date", x));
            return res(a);
        });
        on("/OrderDate/set_order_date", r -> {
            JsonObject st = star(r.str("uid"));
            if (st == null) return fail("明星不存在");
            JsonElement sc = jsonParam(r, "schedule");
            if (sc == null || !sc.isJsonArray()) return fail("请选择档期");
            Set<String> days = new LinkedHashSet<>();
            for (JsonElement e : sc.getAsJsonArray()) {
                String t = e.isJsonObject() ? s(e.getAsJsonObject(), "date_time") : e.getAsString();
                if (isNum(t) && !t.isEmpty()) days.add(day(new Date((long) num(t) * 1000L)));
                else if (date(t) != null) days.add(date(t));
            }
            st.add("dates", arr(new ArrayList<>(days)));
            return msg("操作成功");
        });
        on("/userfocus/save_fans", r -> {
            String uid = uidOf(r), fan = r.str("fans");
            if (person(uid) == null) return fail("请先登录");
            if (star(fan) == null) return fail("明星不存在");
            if (!collected(uid, fan)) db.insert("collect_stars", obj("id", db.nextId("collect_stars", "id"), "uid", (int) num(uid), "star_uid", (int) num(fan), "create_time", now()));
            return msg("收藏成功");
        });
        on("/userfocus/del_fans", r -> {
            String uid = uidOf(r);
            Set<String> fans = new LinkedHashSet<>(r.list("fans"));
            int n = db.remove("collect_stars", c -> s(c, "uid").equals(uid) && fans.contains(s(c, "star_uid")));
            return n == 0 ? fail("未收藏") : msg("取消收藏成功");
        });
        on("/userfocus", r -> {
            String uid = uidOf(r);
            List<JsonObject> l = db.where("collect_stars", c -> s(c, "uid").equals(uid));
            newest(l, "create_time");
            JsonArray a = new JsonArray();
            for (JsonObject c : l) {
                JsonObject st = star(s(c, "star_uid"));
                if (st != null) a.add(card(st));
            }
            return res(a);
        });
        on("/comment/paged_list", r -> {
            String starUid = r.str("uid"), tags = r.str("tags");
            List<JsonObject> l = db.where("star_comments", c -> s(c, "star_uid").equals(starUid));
            l.removeIf(c -> {
                switch (tags) {
                    case "yt":
                        return strs(c, "comment_img_url").isEmpty();
                    case "zj":
                        return i(c, "star") < 5;
                    case "htk":
                        return db.where("art_orders", o -> s(o, "boss_uid").equals(s(c, "uid")) && s(o, "worker_uid").equals(starUid)).size() < 2;
                    default:
                        return false;
                }
            });
            newest(l, "create_at");
            JsonArray data = new JsonArray();
            for (JsonObject c : page(l, Math.max(1, r.num("page", 1)) - 1, PAGE)) {
                JsonObject u = person(s(c, "uid"));
                List<String> imgs = strs(c, "comment_img_url");
                boolean anonymous = i(c, "anonymous") == 1;
                data.add(obj("upload_name", anonymous ? mask(s(u, "name")) : s(u, "name"), "upload_img_url", s(u, "img"), "content", s(c, "content"),
                        "create_at", s(c, "create_at"), "star", s(c, "star"), "comment_img_url", arr(imgs), "img_url", imgs.isEmpty() ? "" : imgs.get(0)));
            }
            return res(obj("data", data, "count", l.size()));
        });
        Route selectRecords = r -> {
            String uid = uidOf(r);
            JsonObject st = star(uid);
            JsonArray record = records(uid);
            for (JsonElement e : record) {   // the editor lists and deletes by 2017年05月03日
                String d = date(s(e.getAsJsonObject(), "activity_time"));
                if (d != null) e.getAsJsonObject().addProperty("activity_time", d.substring(0, 4) + "年" + d.substring(5, 7) + "月" + d.substring(8) + "日");
            }
            return res(obj("img", s(st, "img"), "record", record));
        };
        on("/Fixehot/select_activipy", selectRecords);
        on("/api/select_activipy", selectRecords);
        Route addRecord = r -> {
            String uid = uidOf(r), raw = r.str("activity_time"), time = date(raw) != null ? date(raw) : raw, site = r.str("activity_site");
            if (star(uid) == null) return obj("msg", "明星不存在");
            if (time.isEmpty() || site.isEmpty()) return obj("msg", "请填写活动时间和地点");
            if (!db.where("activity_records", a -> s(a, "uid").equals(uid) && s(a, "activity_time").equals(time)).isEmpty()) return obj("msg", "无需重复添加当日活动");
            db.insert("activity_records", obj("id", db.nextId("activity_records", "id"), "uid", uid, "activity_time", time, "activity_site", site));
            return obj("msg", "添加成功");
        };
        on("/Fixehot/activipy", addRecord);
        on("/api/activipy", addRecord);
        Route delRecord = r -> {
            String uid = uidOf(r), raw = r.str("activity_time"), time = date(raw) != null ? date(raw) : raw, site = r.str("activity_site");
            int n = db.remove("activity_records", a -> s(a, "uid").equals(uid) && s(a, "activity_time").equals(time) && (site.isEmpty() || s(a, "activity_site").equals(site)));
            return obj("msg", n > 0 ? "活动删除成功" : "活动不存在");
        };
        on("/Fixehot/del_activipy", delRecord);
        on("/api/del_activipy", delRecord);
    }

    // ---------------------------------------------------------------- the artist's home-page editors (UserInfo/*, User/style, ...)

    /** The artist to edit: the uid in the query or form. */
    private JsonObject editing(Req r) {
        return star(uidOf(r));
    }

    private static JsonObject travel(JsonObject st) {
        JsonObject t = sub(st, "travel");
        if (t == null) {
            t = new JsonObject();
            st.add("travel", t);
        }
        return t;
    }

    private static JsonArray selection(String[][] items, Collection<String> chosen) {
        JsonArray a = new JsonArray();
        for (String[] it : items) a.add(obj("id", it[0], "name", it[1], "selected", chosen.contains(it[0]) ? "T" : "F"));
        return a;
    }

    private static String[][] numbered(String[] names, int from) {
        List<String[]> out = new ArrayList<>();
        for (int n = from; n < names.length; n++) if (!names[n].isEmpty()) out.add(new String[]{String.valueOf(n), names[n]});
        return out.toArray(new String[0][]);
    }

    /** Ids out of [{id}] (or plain ids) under key, from a JSON body or a form value. */
    private static List<String> ids(Req r, String key) {
        List<String> out = new ArrayList<>();
        JsonElement e = jsonParam(r, key);
        if (e == null || !e.isJsonArray()) return out;
        for (JsonElement x : e.getAsJsonArray()) {
            String id = x.isJsonObject() ? s(x.getAsJsonObject(), "id") : x.isJsonNull() ? "" : x.getAsString();
            if (!id.isEmpty()) out.add(id);
        }
        return out;
    }

    private static Route need(java.util.function.BiFunction<JsonObject, Req, Object> f, OldApi api) {
        return r -> {
            JsonObject st = api.editing(r);
            if (st == null) return fail("明星不存在");
            return f.apply(st, r);
        };
    }

    private void editors() {
        on("/UserInfo/homepage", need((st, r) -> {
            JsonObject c = configs(st);
            JsonObject o = new JsonObject();
            o.addProperty("company", !s(st, "company").isEmpty() ? s(st, "company") : s(user(s(st, "agent_uid")), "name"));
            JsonArray img = new JsonArray();
            for (JsonElement p : pictures(st)) img.add(s(p.getAsJsonObject(), "url"));
            o.add("img", img);
            JsonArray show = new JsonArray();
            for (JsonElement e : shows(st)) show.add(pick(e.getAsJsonObject(), "id", "type", "price"));
            o.add("show", show);
            o.add("user_order_date", arr(orderDates(st)));
            o.add("on_date_defult", week(st));
            o.add("style", styleList(st));
            o.add("select_activipy", obj("record", records(s(st, "uid"))));
            for (String k : new String[]{"number", "way", "car", "hotel", "meal", "make", "stay", "path"}) o.add(k, c.get(k));
            o.addProperty("special", s(st, "special"));
            return res(o);
        }, this));
        on("/UserInfo/get_user_info", need((st, r) -> {
            JsonObject info = obj("img", s(st, "img"), "name", s(st, "name"), "gender_name", genderName(st), "uid", s(st, "uid"), "plane_path", s(st, "plane_path"),
                    "price", s(st, "price"), "history_price", s(st, "history_price"), "special", s(st, "special"));
            JsonObject meal = sub(st, "meal");
            JsonArray meals = new JsonArray();
            if (meal != null) meals.add(meal.deepCopy());
            JsonArray hotel = new JsonArray();
            for (String id : strs(st, "hotel")) hotel.add(obj("id", id));
            JsonArray traffic = new JsonArray();
            for (String id : strs(st, "traffic")) traffic.add(obj("id", id));
            return res(obj("info", info, "meal", meals, "hotel", hotel, "traffic", traffic));
        }, this));
        on("/UserInfo/get_show_type", need((st, r) -> {
            JsonArray a = new JsonArray();
            List<JsonObject> prices = objs(st, "prices");
            for (int n = 0; n < SHOW_TYPES.length; n++) {
                JsonObject p = n < prices.size() ? prices.get(n) : null;
                a.add(obj("id", String.valueOf(n + 1), "type", SHOW_TYPES[n], "price", p != null && i(p, "status") == 1 ? s(p, "price") : ""));
            }
            return res(a);
        }, this));
        on("/UserInfo/set_show_type", need((st, r) -> {
            JsonArray show = jsonArr(r, "show");
            JsonArray prices = st.has("prices") && st.get("prices").isJsonArray() ? st.getAsJsonArray("prices") : new JsonArray();
            while (prices.size() < SHOW_TYPES.length) prices.add(obj("status", 0, "price", "0.00"));
            for (JsonElement e : show) {
                JsonObject x = e.getAsJsonObject();
                int n = (int) num(s(x, "id")) - 1;
                if (n < 0 || n >= SHOW_TYPES.length) continue;
                String p = s(x, "price");
                boolean set = isNum(p) && num(p) > 0;
                prices.set(n, obj("status", set ? 1 : 0, "price", set ? money(num(p)) : "0.00"));
            }
            st.add("prices", prices);
            double first = 0;
            for (JsonElement e : prices) if (i(e.getAsJsonObject(), "status") == 1) {
                first = d(e.getAsJsonObject(), "price");
                break;
            }
            st.addProperty("price", money(first));
            return msg("修改成功");
        }, this));
        on("/User/style", need((st, r) -> {
            JsonArray a = new JsonArray();
            List<String> mine = strs(st, "style");
            for (int n = 0; n < STYLES.length; n++) a.add(obj("id", String.valueOf(n + 1), "name", STYLES[n], "selected", mine.contains(STYLES[n]) ? 1 : 0));
            return res(a);
        }, this));
        Route saveStyle = need((st, r) -> {
            List<String> names = new ArrayList<>();
            for (String id : ids(r, "style")) {
                int n = (int) num(id) - 1;
                if (n >= 0 && n < STYLES.length && !names.contains(STYLES[n])) names.add(STYLES[n]);
            }
            if (names.size() > 3) return fail("最多选择3种风格");
            st.add("style", arr(names));
            return msg("修改成功");
        }, this);
        on("/User/style_save", saveStyle);
        on("/User/save_user_style_ios", saveStyle);
        on("/User/update_user_info", need((st, r) -> {
            if (r.has("special")) st.addProperty("special", r.str("special"));
            if (isNum(r.str("price"))) st.addProperty("price", money(num(r.str("price"))));
            if (isNum(r.str("history_price"))) st.addProperty("history_price", money(num(r.str("history_price"))));
            return msg("修改成功");
        }, this));
        on("/User/agent_company", need((st, r) -> {
            if ("POST".equals(r.method) && r.has("agent")) {
                st.addProperty("company", r.str("agent"));
                return msg("修改成功");
            }
            String name = s(user(s(st, "agent_uid")), "name");
            return res(obj("agent", s(st, "company").isEmpty() ? name : s(st, "company")));
        }, this));
        on("/UserInfo/set_make", need((st, r) -> res(obj("make", s(st, "make"))), this));
        on("/UserInfo/ger_make", need((st, r) -> {
            String make = r.str("make");
            if (!make.isEmpty() && !isNum(make)) return fail("请输入正确的金额");
            st.addProperty("make", make);
            return msg("修改成功");
        }, this));
        Route loadMeal = need((st, r) -> {
            JsonObject m = sub(st, "meal");
            return res(obj("singer_meal", s(m, "singer_meal"), "along_meal", s(m, "along_meal")));
        }, this);
        Route saveMeal = need((st, r) -> {
            JsonObject m = obj("singer_meal", r.str("singer_meal"), "along_meal", r.str("along_meal"));
            st.add("meal", m);
            return msg("修改成功");
        }, this);
        on("/UserInfo/set_meal", loadMeal);
        on("/UserInfo/get_user_meal", loadMeal);
        on("/UserInfo/ger_meal", saveMeal);
        on("/UserInfo/set_user_meal", saveMeal);
        on("/UserInfo/get_user_accompanying", need((st, r) -> res(obj("accompanying", s(st, "accompanying_fee"))), this));
        on("/UserInfo/set_user_accompanying", need((st, r) -> {
            st.addProperty("accompanying_fee", r.str("accompanying", "price"));
            return msg("修改成功");
        }, this));
        on("/UserInfo/get_user_traffic_num", need((st, r) -> {
            JsonObject t = travelOf(st);
            return res(obj("singer_num", s(t, "singer_num"), "accompanying_num", s(t, "accompanying_num"), "undete_num", s(t, "undete_num")));
        }, this));
        on("/UserInfo/set_user_traffic_num", need((st, r) -> {
            JsonObject t = travel(st);
            for (String k : new String[]{"singer_num", "accompanying_num", "undete_num"}) {
                String v = r.str(k);
                if (!v.isEmpty() && !isNum(v)) return fail("请输入正确的人数");
                t.addProperty(k, v);
            }
            return msg("修改成功");
        }, this));
        on("/UserInfo/set_user_plane_path", need((st, r) -> {
            st.addProperty("plane_path", r.str("plane_path"));
            return msg("修改成功");
        }, this));
        on("/UserInfo/get_user_traffic", need((st, r) -> res(obj("traffic", selection(TRAFFIC, strs(st, "traffic")))), this));
        on("/UserInfo/set_user_traffic", need((st, r) -> {
            st.add("traffic", arr(ids(r, "traffic")));
            return msg("修改成功");
        }, this));
        on("/UserInfo/travel_tool_seat", r -> {
            JsonArray a = new JsonArray();
            Map<String, JsonArray> tools = new LinkedHashMap<>();
            for (String n : CurrentApi.SEAT_NAMES) tools.computeIfAbsent(n.split("-")[0], k -> new JsonArray()).add(obj("seat", n.split("-")[1]));
            for (Map.Entry<String, JsonArray> e : tools.entrySet()) a.add(obj("tool", e.getKey(), "name", e.getValue()));
            return res(a);
        });
        // The editor loads from set_user_traffic_new and saves to get_user_traffic_new (names as the app uses them).
        on("/UserInfo/set_user_traffic_new", need((st, r) -> {
            JsonObject c = configs(st);
            return res(obj("car", c.get("car"), "way", c.get("way")));
        }, this));
        on("/UserInfo/get_user_traffic_new", need((st, r) -> {
            JsonElement data = jsonParam(r, "data");
            if (data == null || !data.isJsonObject()) return fail("提交失败");
            JsonObject t = travel(st);
            JsonObject seats = new JsonObject();
            for (String k : CurrentApi.SEATS) seats.addProperty(k, "0");
            for (JsonElement e : data.getAsJsonObject().has("travel") ? data.getAsJsonObject().getAsJsonArray("travel") : new JsonArray()) {
                String text = e.isJsonObject() ? s(e.getAsJsonObject(), "tool_seat_num") : e.getAsString();
                for (int n = 0; n < CurrentApi.SEAT_NAMES.length; n++) {
                    if (text.startsWith(CurrentApi.SEAT_NAMES[n])) seats.addProperty(CurrentApi.SEATS[n], text.replaceAll("\\D", "").isEmpty() ? "1" : text.replaceAll("\\D", ""));
                }
            }
            t.add("seats", seats);
            JsonObject car = sub(data.getAsJsonObject(), "arr");
            if (car != null) {
                t.addProperty("car", s(car, "car"));
                t.addProperty("car_number", s(car, "number"));
                t.addProperty("car_time", s(car, "time"));
            }
            return msg("修改成功");
        }, this));
        on("/UserInfo/get_user_hotel", need((st, r) -> res(obj("hotel", selection(numbered(HOTELS, 2), strs(st, "hotel")))), this));
        on("/UserInfo/set_user_hotel", need((st, r) -> {
            st.add("hotel", arr(ids(r, "hotel")));
            return msg("修改成功");
        }, this));
        // The stay editor loads rooms from set_stay and saves them to get_stay.
        on("/UserInfo/set_stay", need((st, r) -> {
            JsonObject stay = sub(st, "stay");
            return res(obj("set", s(stay, "set"), "bed", s(stay, "bed"), "double", s(stay, "double")));
        }, this));
        on("/UserInfo/get_stay", need((st, r) -> {
            for (String k : new String[]{"set", "bed", "double"}) if (!r.str(k).isEmpty() && !isNum(r.str(k))) return fail("请输入正确的房间数");
            st.add("stay", obj("set", r.str("set"), "bed", r.str("bed"), "double", r.str("double")));
            return msg("修改成功");
        }, this));
        on("/UserInfo/get_user_activity", need((st, r) -> res(obj("activity", selection(numbered(JOIN_KINDS, 1), strs(st, "activities")))), this));
        on("/UserInfo/set_user_activity", need((st, r) -> {
            st.add("activities", arr(ids(r, "activity")));
            return msg("修改成功");
        }, this));
        on("/UserInfo/set_user_banner", need((st, r) -> {
            JsonArray banner = jsonArr(r, "banner");
            JsonArray slides = new JsonArray();
            int id = 1;
            for (JsonElement e : banner) {
                String img = e.isJsonObject() ? s(e.getAsJsonObject(), "img") : e.isJsonNull() ? "" : e.getAsString();
                if (img.isEmpty() && e.isJsonObject()) img = s(e.getAsJsonObject(), "url");
                if (!img.isEmpty()) slides.add(obj("id", id++, "img", img));
            }
            st.add("slideshow", slides);
            return msg("修改成功");
        }, this));
    }

    /** The artist's booked days, sorted. */
    private static List<String> orderDates(JsonObject st) {
        List<String> days = new ArrayList<>();
        for (String x : strs(st, "dates")) if (date(x) != null && !days.contains(date(x))) days.add(date(x));
        days.sort(null);
        return days;
    }

    // ---------------------------------------------------------------- cart, art orders, payments requests, order lists

    static final String[] ORDER_STATUS = {"", "待付款", "已付款", "等待歌手到场", "明星到场", "交易完成", "交易关闭"};

    private JsonObject artOrder(String sn) {
        return db.find("art_orders", "order_sn", sn);
    }

    /** The uids allowed to act for an order's artist: the artist and the artist's agent. */
    private boolean worksFor(JsonObject o, String uid) {
        JsonObject st = star(s(o, "worker_uid"));
        return !uid.isEmpty() && (s(o, "worker_uid").equals(uid) || (st != null && s(st, "agent_uid").equals(uid)));
    }

    private void setStatus(JsonObject o, int status) {
        o.addProperty("status", String.valueOf(status));
        o.addProperty("status_name", ORDER_STATUS[status]);
    }

    private void message(String uid, JsonObject o, String title, String content) {
        db.insert("old_messages", obj("id", db.nextId("old_messages", "id"), "uid", uid, "date", now(), "pay_message", title, "pay_content", content,
                "about_price", s(o, "pay_amount"), "worker_name", s(o, "worker_name"), "order_detail", s(o, "performace_name"), "order_sn", s(o, "order_sn")));
    }

    private JsonObject cartLine(JsonObject c) {
        JsonObject st = star(s(c, "art_uid"));
        int n = (int) num(s(c, "art_type")) - 1;
        List<JsonObject> prices = objs(st, "prices");
        double price = n >= 0 && n < prices.size() ? d(prices.get(n), "price") : d(st, "price");
        return obj("cart_id", s(c, "cart_id"), "art_uid", s(c, "art_uid"), "art_type", n >= 0 && n < SHOW_TYPES.length ? SHOW_TYPES[n] : "", "type_id", s(c, "art_type"),
                "art_price", money(price), "art_about_price", money(price * DEPOSIT), "name", s(st, "name"), "img", s(st, "img"));
    }

    /** What a payment request answers: the sn and amount, and for WeChat (pay_way 2) the prepay parameters. */
    private JsonObject payReply(String paySn, double amount, String payWay) {
        JsonObject o = obj("order_sn", paySn, "pay_amount", money(amount), "about_price", money(amount));
        if ("2".equals(payWay)) {
            String nonce = Long.toHexString(random.nextLong());
            String stamp = String.valueOf(System.currentTimeMillis() / 1000);
            // The WeChat prepay fields here are fixed placeholder strings, and the sign is the
            // uppercase MD5 of the sn, nonce and timestamp alone. WeChat Pay's APP sign instead
            // covers all the sorted key=value parameters plus the merchant key. A WeChat SDK given
            // this reply would therefore not open a real payment.
            o.add("prepay", obj("appid", "YOUR_WECHAT_APP_ID", "partnerid", "YOUR_MCH_ID", "prepayid", "wx" + paySn, "package", "Sign=WXPay", "noncestr", nonce,
                    "timestamp", stamp, "sign", md5(paySn + nonce + stamp).toUpperCase(Locale.ROOT)));
        }
        return o;
    }

    private void recordPayment(String paySn, String uid, String kind, double amount, String payWay, List<String> orders) {
        db.insert("payments", obj("pay_sn", paySn, "uid", uid, "kind", kind, "amount", money(amount), "pay_way", payWay, "orders", arr(orders), "paid", 0, "create_time", now()));
    }

    /** ActivityOrdersBean: one order as the order lists show it. */
    private JsonObject orderItem(JsonObject o) {
        JsonObject st = star(s(o, "worker_uid"));
        JsonObject x = pick(o, "order_sn", "note", "start_time", "end_time", "cate", "worker_uid", "worker_name", "place", "performace_name", "status", "status_name",
                "pay_amount", "about_price", "create_time");
        x.addProperty("worker_img", s(st, "img"));
        x.addProperty("worker_nick", s(st, "nick"));
        x.addProperty("worker_price", s(o, "budget_price"));
        x.addProperty("trading_time", s(o, "pay_time"));
        x.addProperty("wx_paycode", "");
        x.addProperty("chose", 0);
        return x;
    }

    /** Orders grouped by activity name, newest first. */
    private JsonArray grouped(List<JsonObject> l) {
        newest(l, "create_time");
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject o : l) groups.computeIfAbsent(s(o, "performace_name"), k -> new JsonArray()).add(orderItem(o));
        JsonArray a = new JsonArray();
        for (Map.Entry<String, JsonArray> e : groups.entrySet()) a.add(obj("activity_name", e.getKey(), "activity_orders", e.getValue()));
        return a;
    }

    /** MyOrderResult / OrderMeResult: the user's art orders as boss or as artist (worker). */
    private JsonObject orderLists(String uid, boolean boss) {
        List<JsonObject> l = db.where("art_orders", o -> boss ? s(o, "boss_uid").equals(uid) && i(o, "del_boss") != 1 : worksFor(o, uid) && i(o, "del_worker") != 1);
        JsonObject out = new JsonObject();
        out.add("all", grouped(new ArrayList<>(l)));
        out.add("waitingPay", grouped(filter(l, 1)));
        out.add("waiting", grouped(filter(l, 2)));
        out.add("waitingOrder", grouped(filter(l, 2)));
        List<JsonObject> going = filter(l, 3);
        going.addAll(filter(l, 4));
        out.add("ongoing", grouped(going));
        List<JsonObject> done = filter(l, 5);
        done.addAll(filter(l, 6));
        out.add("complete", grouped(done));
        return out;
    }

    private static List<JsonObject> filter(List<JsonObject> l, int status) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : l) if (i(o, "status") == status) out.add(o);
        return out;
    }

    private void orders() {
        on("/ArtCart", r -> {
            String uid = uidOf(r);
            List<JsonObject> l = db.where("art_cart", c -> s(c, "uid").equals(uid) && star(s(c, "art_uid")) != null);
            JsonArray a = new JsonArray();
            for (JsonObject c : l) a.add(cartLine(c));
            return res(a);
        });
        on("/ArtCart/add", r -> {
            String uid = uidOf(r), art = r.str("art_uid"), type = r.str("art_type");
            if (person(uid) == null) return fail("请先登录");
            JsonObject st = star(art);
            if (st == null) return fail("明星不存在");
            int n = (int) num(type) - 1;
            List<JsonObject> prices = objs(st, "prices");
            if (n < 0 || n >= prices.size() || i(prices.get(n), "status") != 1) return fail("该演出类型暂不接受预约");
            JsonObject c = db.find("art_cart", "cart_key", uid + "|" + art);
            if (c == null) {
                c = db.insert("art_cart", obj("cart_id", String.valueOf(db.nextId("art_cart", "cart_id")), "cart_key", uid + "|" + art, "uid", uid, "art_uid", art,
                        "art_type", type, "create_time", now()));
            } else {
                c.addProperty("art_type", type);
            }
            return res(obj("msg", "添加成功", "cart_id", s(c, "cart_id")));
        });
        on("/ArtCart/del", r -> {
            String uid = uidOf(r), id = r.str("cart_id"), art = r.str("art_uid");
            int n = db.remove("art_cart", c -> s(c, "uid").equals(uid) && (s(c, "cart_id").equals(id) || (id.isEmpty() && s(c, "art_uid").equals(art))));
            return n == 0 ? fail("删除失败") : msg("删除成功");
        });
        on("/orders/create_order", r -> {
            String boss = r.str("boss_uid", "uid");
            JsonObject bu = person(boss);
            if (bu == null) return fail("请先登录");
            List<String> cartIds = new ArrayList<>();
            for (JsonElement e : jsonArr(r, "cart_ids")) cartIds.add(e.isJsonNull() ? "" : e.getAsString());
            if (cartIds.isEmpty()) return fail("请选择明星");
            String name = r.str("performace_name"), start = date(r.str("start_time"));
            if (name.isEmpty()) return fail("请填写活动名称");
            if (start == null) return fail("请选择活动时间");
            List<JsonObject> lines = new ArrayList<>();
            for (String id : cartIds) {
                JsonObject c = db.find("art_cart", "cart_id", id);
                if (c == null || !s(c, "uid").equals(boss)) return fail("购物车已失效");
                JsonObject st = star(s(c, "art_uid"));
                if (st == null) return fail("明星不存在");
                if (busyOn(st, start)) return fail(s(st, "name") + "该日期已有档期");
                if (d(cartLine(c), "art_price") <= 0) return fail(s(st, "name") + "暂不接受该类型的预约");
                lines.add(c);
            }
            boolean share = r.str("is_share").equals("1");
            String paySn = sn("P");
            double total = 0;
            List<String> sns = new ArrayList<>();
            List<String> artUids = new ArrayList<>();
            double price = 0;
            for (JsonObject c : lines) {
                JsonObject line = cartLine(c);
                JsonObject st = star(s(c, "art_uid"));
                String orderSn = sn("S");
                JsonObject o = obj("order_sn", orderSn, "pay_sn", paySn, "boss_uid", boss, "worker_uid", s(st, "uid"), "worker_name", s(st, "name"),
                        "performace_name", name, "performace_content", r.str("performace_content"), "start_time", start, "end_time", start, "place", r.str("place"),
                        "scen", r.str("scen"), "per_menber", "", "meal", "", "live", "", "travel", "", "insurance", r.str("insurance"), "pay_way", r.str("pay_way"),
                        "pay_amount", s(line, "art_about_price"), "about_price", s(line, "art_about_price"), "pay_time", "", "pay_status", "0", "create_time", now(),
                        "cate", s(line, "art_type"), "ps", "", "note", r.str("note"), "phone", r.str("phone"), "notice", "0", "worker_phone", s(user(s(st, "uid")), "phone"),
                        "accept_refused", "0", "shut_down", "0", "confirm", "0", "complete", "0", "linkman", r.str("linkman"), "place_detail", r.str("place_detail"),
                        "do_company", r.str("do_company"), "budget_price", s(line, "art_price"), "boss_phone", s(bu, "phone"));
                setStatus(o, 1);
                if (share) o.addProperty("is_share", "1");
                db.insert("art_orders", o);
                message(boss, o, "订单待付款", "您预约" + s(st, "name") + "的《" + name + "》已提交，请尽快支付定金。");
                total += d(line, "art_about_price");
                price += d(line, "art_price");
                sns.add(orderSn);
                artUids.add(s(st, "uid"));
            }
            for (JsonObject c : lines) db.remove("art_cart", x -> s(x, "cart_id").equals(s(c, "cart_id")));
            if (share) {
                String shareSn = sn("SB");
                JsonObject first = star(artUids.get(0));
                JsonArray joins = new JsonArray();
                db.insert("share_buys", obj("share_sn", shareSn, "uid", boss, "title", name, "cover", s(first, "img_380").isEmpty() ? s(first, "img") : s(first, "img_380"),
                        "start_time", start, "end_time", start, "place", r.str("place"), "category", r.str("share_type"), "do_company", r.str("do_company"), "note", r.str("note"),
                        "scen", r.str("scen"), "way", r.str("share_way"), "share_rate", r.str("share_rate"), "art_uids", arr(artUids), "price", money(price),
                        "about_price", money(total), "orders", arr(sns), "joins", joins, "create_time", now()));
            }
            recordPayment(paySn, boss, "art", total, r.str("pay_way"), sns);
            return res(payReply(paySn, total, r.str("pay_way")));
        });
        on("/orders/union_order", r -> {
            String uid = uidOf(r);
            List<String> sns = new ArrayList<>();
            for (JsonElement e : jsonArr(r, "union_orders")) sns.add(e.isJsonNull() ? "" : e.getAsString());
            if (sns.isEmpty()) return fail("请选择订单");
            double total = 0;
            for (String x : sns) {
                JsonObject o = artOrder(x);
                if (o == null || !s(o, "boss_uid").equals(uid) || i(o, "status") != 1) return fail("订单状态已改变");
                total += d(o, "pay_amount");
            }
            String paySn = sn("P");
            for (String x : sns) artOrder(x).addProperty("pay_sn", paySn);
            recordPayment(paySn, uid, "art", total, r.str("pay_way"), sns);
            return res(payReply(paySn, total, r.str("pay_way")));
        });
        on("/orders/index", r -> {
            String uid = r.str("boss_uid", "uid"), amount = r.str("pay_amount");
            if (person(uid) == null) return fail("请先登录");
            if (!isNum(amount) || num(amount) <= 0) return fail("请输入打赏金额");
            String paySn = sn("T");
            recordPayment(paySn, uid, "tip", num(amount), r.str("pay_way"), new ArrayList<>());
            return res(payReply(paySn, num(amount), r.str("pay_way")));
        });
        on("/orders/cancel_order", r -> {
            JsonObject o = artOrder(r.str("order_sn"));
            if (o == null || !s(o, "boss_uid").equals(uidOf(r))) return fail("订单不存在");
            if (i(o, "status") != 1) return fail("订单状态已改变");
            setStatus(o, 6);
            o.addProperty("shut_down", "1");
            return msg("取消成功");
        });
        on("/orders/confirm_order", r -> {
            JsonObject o = artOrder(r.str("order_sn"));
            if (o == null || !s(o, "boss_uid").equals(uidOf(r))) return fail("订单不存在");
            if (i(o, "status") != 3 && i(o, "status") != 4) return fail("订单状态已改变");
            setStatus(o, 5);
            o.addProperty("confirm", "1");
            o.addProperty("complete", "1");
            return msg("确认成功");
        });
        on("/orders/accept_order", r -> {
            JsonObject o = artOrder(r.str("order_sn"));
            if (o == null || !worksFor(o, uidOf(r))) return fail("订单不存在");
            if (i(o, "status") != 2) return fail("订单状态已改变");
            setStatus(o, 3);
            o.addProperty("accept_refused", "1");
            JsonObject st = star(s(o, "worker_uid"));
            if (st != null && !busyOn(st, s(o, "start_time"))) {
                JsonArray dates = st.has("dates") && st.get("dates").isJsonArray() ? st.getAsJsonArray("dates") : new JsonArray();
                dates.add(s(o, "start_time"));
                st.add("dates", dates);
            }
            message(s(o, "boss_uid"), o, "明星已接单", s(o, "worker_name") + "已接受《" + s(o, "performace_name") + "》的邀约。");
            return msg("接单成功");
        });
        on("/orders/refused_order", r -> {
            JsonObject o = artOrder(r.str("order_sn"));
            if (o == null || !worksFor(o, uidOf(r))) return fail("订单不存在");
            if (i(o, "status") != 2) return fail("订单状态已改变");
            setStatus(o, 6);
            o.addProperty("accept_refused", "2");
            o.addProperty("ps", r.str("reason"));
            message(s(o, "boss_uid"), o, "明星已拒绝", s(o, "worker_name") + "拒绝了《" + s(o, "performace_name") + "》的邀约：" + r.str("reason"));
            return msg("拒绝成功");
        });
        Route detail = r -> {
            String snv = r.str("order_sn"), uid = uidOf(r);
            JsonObject o = artOrder(snv);
            if (o == null) {
                List<JsonObject> l = db.where("art_orders", x -> s(x, "pay_sn").equals(snv));
                o = l.isEmpty() ? null : l.get(0);
            }
            if (o == null) {
                JsonObject pay = db.find("payments", "pay_sn", snv);
                if (pay == null || !s(pay, "uid").equals(uid)) return fail("订单不存在");
                String now = i(pay, "paid") == 1 ? "已付款" : "待付款";
                JsonObject out = new JsonObject();
                out.add("order", obj("order_sn", snv, "pay_amount", s(pay, "amount"), "pay_way", s(pay, "pay_way"), "status", now, "create_time", s(pay, "create_time")));
                out.add("status", obj("now", now));
                out.add("pay_params", obj("order_sn", snv, "pay_amount", s(pay, "amount"), "pay_way", s(pay, "pay_way")));
                return res(out);
            }
            if (!(s(o, "boss_uid").equals(uid) || worksFor(o, uid))) return fail("订单不存在");
            JsonObject order = o.deepCopy();
            for (String k : new String[]{"pay_sn", "del_boss", "del_worker", "status_name", "is_share"}) order.remove(k);
            JsonObject boss = person(s(o, "boss_uid"));
            JsonObject out = new JsonObject();
            out.add("order", order);
            out.add("status", obj("now", s(o, "status_name"), "code", s(o, "status")));
            out.add("user_info", obj("uid", s(boss, "uid"), "name", s(boss, "name"), "img", s(boss, "img"), "phone", s(boss, "phone")));
            out.add("pay_params", obj("order_sn", s(o, "pay_sn").isEmpty() ? s(o, "order_sn") : s(o, "pay_sn"), "pay_amount", s(o, "pay_amount"), "pay_way", s(o, "pay_way")));
            return res(out);
        };
        on("/orderdeta/index", detail);
        on("/orderdeta/index/", detail);
        Route del = r -> {
            String uid = uidOf(r);
            JsonObject o = artOrder(r.str("order_sn"));
            if (o == null) return fail("订单不存在");
            if (i(o, "status") != 5 && i(o, "status") != 6) return fail("订单未完成，不能删除");
            if (s(o, "boss_uid").equals(uid)) o.addProperty("del_boss", 1);
            else if (worksFor(o, uid)) o.addProperty("del_worker", 1);
            else return fail("订单不存在");
            return msg("删除成功");
        };
        on("/orderdeta/delOrder", del);
        on("/orderdeta/delOrder/", del);
        Route lists = r -> {
            String who = r.str("user");
            return res(orderLists(uidOf(r), !who.equals("worker")));
        };
        on("/Userorder/getUserOrder", lists);
        on("/Userorder/userArtOrder", lists);
    }

    // ---------------------------------------------------------------- demands (需求), sign-ups, demand pictures

    private static String named(String[] names, String id) {
        int n = (int) num(id) - 1;
        return n >= 0 && n < names.length ? names[n] : id;
    }

    private static boolean ended(JsonObject dm) {
        String end = date(s(dm, "end_time"));
        return end != null && end.compareTo(today()) < 0;
    }

    private JsonObject demandView(JsonObject dm) {
        JsonObject o = pick(dm, "activity_id", "uid", "publisher", "activity_name", "activity_content", "activity_time", "end_time", "place", "min_price", "max_price",
                "star_num", "star_want", "mark", "create_time", "img", "status");
        o.addProperty("activity_type", named(DEMAND_TYPES, s(dm, "activity_type")));
        o.addProperty("activity_scene", named(DEMAND_SCENES, s(dm, "activity_scene")));
        o.addProperty("recom_num", objs(dm, "recoms").size());
        o.addProperty("is_end", ended(dm));
        if (ended(dm) && s(dm, "status").equals("进行中")) o.addProperty("status", "已结束");
        return o;
    }

    private JsonObject demand(String id) {
        return db.find("demands", "activity_id", id);
    }

    /** The fields of a demand form; null when valid, else the refusal. */
    private JsonObject readDemand(Req r, JsonObject into) {
        String name = r.str("activity_name"), start = date(r.str("activity_time")), end = date(r.str("end_time"));
        String min = r.str("min_price"), max = r.str("max_price");
        if (name.isEmpty()) return msg("提交失败");
        if (start == null || end == null || end.compareTo(start) > 0) return msg("提交失败"); // the sign-up deadline comes before the activity
        if (!isNum(min) || !isNum(max) || num(min) > num(max)) return msg("提交失败");
        if (!isNum(r.str("activity_type")) || !isNum(r.str("activity_scene"))) return msg("提交失败");
        into.addProperty("activity_type", r.str("activity_type"));
        into.addProperty("activity_scene", r.str("activity_scene"));
        into.addProperty("activity_name", name);
        into.addProperty("activity_time", start);
        into.addProperty("end_time", end);
        into.addProperty("place", r.str("place"));
        into.addProperty("min_price", money(num(min)));
        into.addProperty("max_price", money(num(max)));
        into.addProperty("star_num", r.str("star_num"));
        into.addProperty("star_want", r.str("star_want"));
        into.addProperty("mark", r.str("mark"));
        into.addProperty("activity_content", r.str("activity_content"));
        return null;
    }

    /** The show type (id) an artist is booked with from a demand: the one named like the demand's type when the artist takes it, else the first the artist takes. */
    private String showTypeFor(JsonObject st, JsonObject dm) {
        int n = (int) num(s(dm, "activity_type")) - 1;
        String wanted = n >= 0 && n < DEMAND_TYPES.length ? DEMAND_TYPES[n] : "";
        List<JsonObject> prices = objs(st, "prices");
        String first = "";
        for (int k = 0; k < prices.size() && k < SHOW_TYPES.length; k++) {
            if (i(prices.get(k), "status") != 1) continue;
            if (SHOW_TYPES[k].equals(wanted)) return String.valueOf(k + 1);
            if (first.isEmpty()) first = String.valueOf(k + 1);
        }
        return first;
    }

    private void demands() {
        on("/Activity/selectInfo", r -> {
            JsonArray type = new JsonArray(), price = new JsonArray(), place = new JsonArray();
            for (int n = 0; n < DEMAND_TYPES.length; n++) type.add(obj("id", String.valueOf(n + 1), "type", DEMAND_TYPES[n]));
            for (int n = 0; n < DEMAND_PRICES.length; n++) price.add(obj("id", String.valueOf(n + 1), "price", DEMAND_PRICES[n]));
            Set<String> places = new LinkedHashSet<>();
            for (JsonObject p : db.all("provinces")) for (JsonObject c : objs(p, "cities")) places.add(s(c, "city"));
            for (String p : places) place.add(obj("type", p));
            return res(obj("activity_type", type, "price", price, "place", place));
        });
        on("/Activity/selectType", r -> {
            JsonArray type = new JsonArray(), scene = new JsonArray();
            for (int n = 0; n < DEMAND_TYPES.length; n++) type.add(obj("id", String.valueOf(n + 1), "type", DEMAND_TYPES[n]));
            for (int n = 0; n < DEMAND_SCENES.length; n++) scene.add(obj("id", String.valueOf(n + 1), "type", DEMAND_SCENES[n]));
            return res(obj("activity_type", type, "activity_scene", scene));
        });
        on("/Activity/showList", r -> {
            String type = r.str("activity_type"), place = r.str("place", "city"), price = r.str("price");
            List<JsonObject> l = db.where("demands", dm -> s(dm, "status").equals("进行中"));
            l.removeIf(dm -> (isNum(type) && !s(dm, "activity_type").equals(String.valueOf((int) num(type))))
                    || (!place.isEmpty() && !s(dm, "place").contains(place))
                    || (isNum(price) && !inRange((d(dm, "min_price") + d(dm, "max_price")) / 2, DEMAND_RANGES, price)));
            l.sort(Comparator.comparing((JsonObject dm) -> ended(dm)).thenComparing(Comparator.comparing((JsonObject dm) -> s(dm, "create_time")).reversed()));
            JsonArray a = new JsonArray();
            for (JsonObject dm : page(l, Math.max(1, r.num("page", 1)) - 1, PAGE)) a.add(demandView(dm));
            return res(a);
        });
        Route activity = r -> {
            if ("POST".equals(r.method) && !r.has("activity_id")) {
                String uid = uidOf(r);
                JsonObject u = user(uid);
                if (u == null) return msg("提交失败");
                if (i(u, "verify") != 1) return msg("提交失败");
                JsonObject dm = obj("activity_id", String.valueOf(db.nextId("demands", "activity_id")), "uid", uid,
                        "publisher", r.str("publisher").isEmpty() ? s(u, "name") : r.str("publisher"), "phone", r.str("phone").isEmpty() ? s(u, "phone") : r.str("phone"));
                JsonObject bad = readDemand(r, dm);
                if (bad != null) return bad;
                dm.addProperty("img", s(u, "img"));
                dm.addProperty("status", "进行中");
                dm.addProperty("reason", "");
                dm.add("recoms", new JsonArray());
                dm.addProperty("create_time", now());
                db.insert("demands", dm);
                return res(obj("msg", "提交成功", "activity_id", s(dm, "activity_id")));
            }
            JsonObject dm = demand(r.str("activity_id"));
            if (dm == null) return fail("需求不存在");
            return res(demandView(dm));
        };
        on("/Activity", activity);
        on("//Activity", activity);
        on("/Activity/detail", r -> {
            JsonObject dm = demand(r.str("activity_id"));
            if (dm == null) return fail("需求不存在");
            JsonObject o = demandView(dm);
            JsonArray recoms = new JsonArray();
            for (JsonObject x : objs(dm, "recoms")) {
                JsonObject st = star(s(x, "art_uid"));
                JsonObject it = pick(x, "art_uid", "recom_price", "recom_time", "mark");
                it.addProperty("art_name", s(st, "name"));
                it.addProperty("img", s(st, "img"));
                it.addProperty("name", s(st, "name"));
                it.addProperty("uid", s(st, "uid"));
                it.addProperty("price", s(st, "price"));
                it.addProperty("nick", s(st, "nick"));
                it.addProperty("show_type", showTypeFor(st, dm));
                recoms.add(it);
            }
            o.add("recoms", recoms);
            return res(o);
        });
        on("/Activity/myList", r -> {
            String uid = uidOf(r);
            List<JsonObject> l = db.where("demands", dm -> s(dm, "uid").equals(uid));
            newest(l, "create_time");
            JsonArray a = new JsonArray();
            for (JsonObject dm : page(l, Math.max(1, r.num("page", 1)) - 1, PAGE)) a.add(demandView(dm));
            return res(a);
        });
        on("/Activity/del", r -> {
            String uid = uidOf(r);
            Set<String> dels = new LinkedHashSet<>(r.list("dels"));
            int n = db.remove("demands", dm -> s(dm, "uid").equals(uid) && dels.contains(s(dm, "activity_id")));
            return n == 0 ? fail("删除失败") : msg("删除成功");
        });
        on("/Activity/refuse", r -> {
            JsonObject dm = demand(r.str("activity_id"));
            if (dm == null || !s(dm, "uid").equals(uidOf(r))) return fail("需求不存在");
            return res(pick(dm, "activity_id", "activity_type", "activity_scene", "activity_name", "activity_time", "end_time", "place", "min_price", "max_price",
                    "star_num", "star_want", "mark", "activity_content", "reason", "publisher"));
        });
        on("/Activity/reaccept", r -> {
            JsonObject dm = demand(r.str("activity_id"));
            if (dm == null || !s(dm, "uid").equals(uidOf(r))) return msg("提交失败");
            JsonObject copy = dm.deepCopy();
            JsonObject bad = readDemand(r, copy);
            if (bad != null) return bad;
            for (Map.Entry<String, JsonElement> e : copy.entrySet()) dm.add(e.getKey(), e.getValue());
            dm.addProperty("status", "进行中");
            dm.addProperty("reason", "");
            return res(obj("msg", "提交成功", "activity_id", s(dm, "activity_id")));
        });
        on("/Activity/recom", r -> {
            String uid = uidOf(r), art = r.str("art_uid").isEmpty() ? uid : r.str("art_uid");
            JsonObject dm = demand(r.str("activity_id"));
            if (dm == null) return refuse("需求不存在");
            if (ended(dm)) return refuse("需求已截止");
            JsonObject st = star(art);
            if (st == null || !(art.equals(uid) || s(st, "agent_uid").equals(uid))) return refuse("只有明星或其经纪人可以报名");
            for (JsonObject x : objs(dm, "recoms")) if (s(x, "art_uid").equals(art)) return refuse("已报名");
            JsonArray recoms = dm.has("recoms") && dm.get("recoms").isJsonArray() ? dm.getAsJsonArray("recoms") : new JsonArray();
            String price = r.str("recom_price", "price");
            recoms.add(obj("art_uid", art, "uid", uid, "recom_price", isNum(price) ? money(num(price)) : s(st, "price"), "recom_time", now(), "mark", r.str("mark")));
            dm.add("recoms", recoms);
            return msg("报名成功");
        });
        on("/Hello/find", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject im : db.all("demand_images")) a.add(pick(im, "aname", "tp"));
            return res(a);
        });
        on("/Hello/index", r -> {
            String name = r.str("aname"), tp = r.str("tp");
            if (name.isEmpty() || tp.isEmpty()) return fail("缺少图片");
            JsonObject im = db.find("demand_images", "aname", name);
            if (im == null) db.insert("demand_images", obj("aname", name, "tp", tp));
            else im.addProperty("tp", tp);
            return msg("上传成功");
        });
        on("/Project/demand_sub", r -> {
            String name = r.str("name"), phone = r.str("phone"), act = r.str("activity_name");
            if (name.isEmpty() || act.isEmpty()) return obj("status", 0, "msg", "请填写完整信息");
            if (!phone.matches(PHONE)) return obj("status", 0, "msg", "手机号码格式不正确");
            JsonObject row = obj("id", db.nextId("demand_subs", "id"), "uid", uidOf(r), "create_time", now());
            for (String k : new String[]{"name", "phone", "wechat", "superstar", "activity_name", "activity_site", "start_time", "end_time", "activity_category",
                    "activity_content", "cativity_csene", "capital_min", "capital_max", "remarks"}) row.addProperty(k, r.str(k));
            db.insert("demand_subs", row);
            return obj("status", 1, "msg", "提交成功");
        });
    }

    // ---------------------------------------------------------------- projects (组局) and project orders

    static final String[] PROJECT_ORDER_STATUS = {"", "待付款", "待接单", "进行中", "已完成", "已关闭"};

    private JsonObject project(String id) {
        return db.find("projects", "project_id", id.replace("'", "").replace("\"", "").trim());
    }

    private static JsonObject sponsorOf(JsonObject p) {
        JsonObject sp = sub(p, "sponsor");
        return sp == null ? obj("way", "1", "all", new JsonArray()) : sp;
    }

    /** The sponsorship as the wizard reads it: no way and no list while none is filled in (its "null" case). */
    private static JsonObject sponsorSet(JsonObject p) {
        return objs(sponsorOf(p), "all").isEmpty() ? new JsonObject() : sponsorOf(p).deepCopy();
    }

    private static double minPrice(JsonObject p) {
        double min = 0;
        for (JsonObject a : objs(sponsorOf(p), "all")) if (d(a, "price") > 0 && (min == 0 || d(a, "price") < min)) min = d(a, "price");
        return min;
    }

    private static List<String> placesOf(JsonObject p) {
        List<String> out = new ArrayList<>();
        for (JsonObject t : objs(p, "place_time")) if (!out.contains(s(t, "place"))) out.add(s(t, "place"));
        return out;
    }

    private static String projectEnd(JsonObject p) {
        String end = "";
        for (JsonObject t : objs(p, "place_time")) if (date(s(t, "end_time")) != null && date(s(t, "end_time")).compareTo(end) > 0) end = date(s(t, "end_time"));
        return end.isEmpty() ? s(p, "end_time") : end;
    }

    private JsonObject projectCard(JsonObject p) {
        JsonObject o = pick(p, "project_id", "cover", "title", "category", "unit", "status");
        o.addProperty("share_sn", "");
        o.addProperty("place", String.join("·", placesOf(p)));
        o.add("place_time", p.has("place_time") ? p.get("place_time").deepCopy() : new JsonArray());
        o.addProperty("end_time", cnDate(projectEnd(p)));
        o.addProperty("price", money(minPrice(p)));
        o.addProperty("art_names", "");
        o.addProperty("join_num", 0);
        o.addProperty("create_time", s(p, "create_time"));
        return o;
    }

    private JsonObject projectBean(JsonObject p) {
        JsonObject o = pick(p, "project_id", "boss_uid", "title", "cover", "unit", "category");
        o.addProperty("price", money(minPrice(p)));
        o.addProperty("about_price", money(minPrice(p) * DEPOSIT));
        o.addProperty("end_time", projectEnd(p));
        JsonArray banner = new JsonArray();
        for (JsonObject b : objs(p, "project_banner")) banner.add(b.deepCopy());
        if (banner.size() == 0 && !s(p, "cover").isEmpty()) banner.add(obj("img", s(p, "cover"), "width", 750, "height", 420));
        o.add("project_banner", banner);
        o.add("sponsor", sponsorOf(p).deepCopy());
        o.add("place_time", p.has("place_time") ? p.get("place_time").deepCopy() : new JsonArray());
        return o;
    }

    private JsonObject projectOrder(String sn) {
        return db.find("project_orders", "order_sn", sn);
    }

    private JsonObject projectOrderView(JsonObject o) {
        JsonObject x = o.deepCopy();
        x.remove("pay_sn");
        x.remove("del_uid");
        x.remove("del_boss");
        x.addProperty("status_name", PROJECT_ORDER_STATUS[Math.max(0, Math.min(5, i(o, "status")))]);
        return x;
    }

    private JsonObject projectPay(String sn, double amount) {
        String nonce = Long.toHexString(random.nextLong());
        JsonObject alipay = obj("order_sn", sn, "pay_amount", money(amount));
        JsonObject wechat = obj("order_sn", sn, "pay_amount", money(amount));
        // As in payReply, the appid and mch_id are fixed placeholder strings. Unlike a WeChat Pay
        // prepay reply, these parameters carry no sign field at all.
        wechat.add("pay_params", obj("appid", "YOUR_WECHAT_APP_ID", "mch_id", "YOUR_MCH_ID", "prepay_id", "wx" + sn, "nonce_str", nonce,
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000)));
        return obj("alipay", alipay, "wechat", wechat);
    }

    private boolean projectFilled(JsonObject p) {
        return !s(p, "cover").isEmpty() && !s(p, "title").isEmpty() && !s(p, "category").isEmpty() && !s(p, "unit").isEmpty()
                && !objs(sponsorOf(p), "all").isEmpty() && !objs(p, "place_time").isEmpty() && strs(p, "author_img").size() >= 1;
    }

    private JsonArray stationOf(JsonObject p) {
        if (p.has("station") && p.get("station").isJsonArray()) return p.getAsJsonArray("station");
        JsonArray a = new JsonArray();
        for (String place : placesOf(p)) {
            JsonArray sp = new JsonArray();
            for (JsonObject x : objs(sponsorOf(p), "all")) sp.add(obj("title", s(x, "title"), "price", s(x, "price"), "complete", "0"));
            a.add(obj("area", place, "sponsor", sp));
        }
        return a;
    }

    private void projects() {
        on("/Project_dock/get_config", r -> {
            JsonArray home = new JsonArray(), price = new JsonArray();
            Set<String> cities = new LinkedHashSet<>();
            for (JsonObject p : db.where("projects", x -> i(x, "status") == 2)) cities.addAll(placesOf(p));
            for (JsonObject sb : db.all("share_buys")) if (!s(sb, "place").isEmpty()) cities.add(s(sb, "place"));
            for (String c : cities) home.add(obj("type", c));
            for (String p : PROJECT_PRICES) price.add(obj("type", p));
            return res(obj("category", arr(Arrays.asList(PROJECT_CATEGORIES)), "search_home", home, "search_price", price, "support", arr(Arrays.asList(SUPPORTS))));
        });
        Route detail = r -> {
            JsonObject p = project(r.str("project_id"));
            if (p == null || (i(p, "status") != 2 && !s(p, "boss_uid").equals(uidOf(r)))) return fail("项目不存在");
            return res(projectBean(p));
        };
        on("/Project_dock/get_pro_detail", detail);
        on("//Project_dock/get_pro_detail", detail);
        on("/Project_dock/get_project_collect", r -> {
            String uid = uidOf(r), id = r.str("project_id");
            boolean yes = !db.where("project_collects", c -> s(c, "uid").equals(uid) && s(c, "project_id").equals(id)).isEmpty();
            return msg(yes ? "已收藏" : "未收藏");
        });
        on("/Project_dock/project_collection", r -> {
            String uid = uidOf(r), id = r.str("project_id");
            if (person(uid) == null) return fail("请先登录");
            if (project(id) == null) return fail("项目不存在");
            int n = db.remove("project_collects", c -> s(c, "uid").equals(uid) && s(c, "project_id").equals(id));
            if (n > 0) return msg("取消收藏");
            db.insert("project_collects", obj("id", db.nextId("project_collects", "id"), "uid", uid, "project_id", id, "create_time", now()));
            return msg("收藏成功");
        });
        on("/Project_dock/get_collection_list", r -> {
            String uid = uidOf(r);
            List<JsonObject> l = db.where("project_collects", c -> s(c, "uid").equals(uid));
            newest(l, "create_time");
            JsonArray a = new JsonArray();
            for (JsonObject c : l) {
                JsonObject p = project(s(c, "project_id"));
                if (p != null) a.add(projectCard(p));
            }
            return res(a);
        });
        on("/Project_dock/order_submit", r -> {
            String uid = uidOf(r);
            JsonObject u = user(uid);
            if (u == null) return obj("msg", "请先登录");
            if (i(u, "verify") != 1) return obj("msg", "请先完成认证");
            JsonObject p = project(r.str("project_id"));
            if (p == null || i(p, "status") != 2) return obj("msg", "项目不存在");
            if (s(p, "boss_uid").equals(uid)) return obj("msg", "不能预约自己的项目");
            JsonArray support = jsonArr(r, "support");
            if (support.size() == 0) return obj("msg", "请选择赞助方式");
            if (r.str("company").isEmpty() || r.str("link").isEmpty() || !r.str("phone").matches(PHONE)) return obj("msg", "请填写完整的联系信息");
            double total = 0;
            JsonArray rows = new JsonArray();
            for (JsonElement e : support) {
                JsonObject x = e.getAsJsonObject();
                total += num(s(x, "budget"));
                rows.add(obj("area", s(x, "area"), "time", s(x, "time"), "sponsor", s(x, "sponsor"), "budget", s(x, "budget")));
            }
            double about = minPrice(p) * DEPOSIT * support.size();
            String snv = sn("PJ");
            db.insert("project_orders", obj("id", db.nextId("project_orders", "id"), "order_sn", snv, "uid", uid, "boss_uid", s(p, "boss_uid"), "project_id", s(p, "project_id"),
                    "title", s(p, "title"), "cover", s(p, "cover"), "unit", s(p, "unit"), "company", r.str("company"), "link", r.str("link"), "phone", r.str("phone"),
                    "note", r.str("note"), "support", rows, "total", money(total), "price", money(minPrice(p)), "about_price", money(about), "status", "1",
                    "end_time", projectEnd(p), "create_time", now()));
            recordPayment(snv, uid, "project", about, "", Arrays.asList(snv));
            return obj("status", "0", "result", projectPay(snv, about));
        });
        on("/Project_dock/get_order_list", r -> {
            String uid = uidOf(r), from = r.str("from"), status = r.str("status");
            boolean mine = !(from.equals("2") || from.equals("worker"));
            List<JsonObject> l = db.where("project_orders", o -> mine ? s(o, "uid").equals(uid) && i(o, "del_uid") != 1 : s(o, "boss_uid").equals(uid) && i(o, "del_boss") != 1);
            if (isNum(status) && !status.equals("8")) l.removeIf(o -> !s(o, "status").equals(String.valueOf((int) num(status))));
            newest(l, "create_time");
            JsonArray a = new JsonArray();
            for (JsonObject o : l) a.add(projectOrderView(o));
            return res(a);
        });
        on("/Project_dock/get_order_detail", r -> {
            String uid = uidOf(r);
            JsonObject o = projectOrder(r.str("order_sn"));
            if (o == null || !(s(o, "uid").equals(uid) || s(o, "boss_uid").equals(uid))) return obj("msg", "订单不存在");
            JsonObject x = projectOrderView(o);
            x.add("pay_params", projectPay(s(o, "order_sn"), d(o, "about_price")).get("wechat").getAsJsonObject().get("pay_params"));
            return res(x);
        });
        on("/Project_dock/cancel_orders", r -> projectStep(r, true, 1, 5, "取消成功"));
        on("/Project_dock/receive_orders", r -> projectStep(r, false, 2, 3, "接单成功"));
        on("/Project_dock/refuse_orders", r -> projectStep(r, false, 2, 5, "已拒绝"));
        on("/Project_dock/complete_orders", r -> {
            JsonObject o = projectOrder(r.str("order_sn"));
            String uid = uidOf(r);
            if (o == null || !(s(o, "uid").equals(uid) || s(o, "boss_uid").equals(uid))) return fail("订单不存在");
            if (i(o, "status") != 3) return fail("订单状态已改变");
            o.addProperty("status", "4");
            return msg("订单已完成");
        });
        on("/Project_dock/hurry_orders", r -> {
            JsonObject o = projectOrder(r.str("order_sn"));
            if (o == null || !s(o, "uid").equals(uidOf(r))) return fail("订单不存在");
            if (i(o, "status") != 2) return fail("订单状态已改变");
            db.insert("old_messages", obj("id", db.nextId("old_messages", "id"), "uid", s(o, "boss_uid"), "date", now(), "pay_message", "催单提醒",
                    "pay_content", s(o, "company") + "催您处理《" + s(o, "title") + "》的预约", "about_price", s(o, "about_price"), "worker_name", s(o, "link"),
                    "order_detail", s(o, "title"), "order_sn", s(o, "order_sn")));
            return msg("已提醒对方");
        });
        on("/Project_dock/del_orders", r -> {
            JsonObject o = projectOrder(r.str("order_sn"));
            String uid = uidOf(r);
            if (o == null) return fail("订单不存在");
            if (i(o, "status") != 4 && i(o, "status") != 5) return fail("订单未结束，不能删除");
            if (s(o, "uid").equals(uid)) o.addProperty("del_uid", 1);
            else if (s(o, "boss_uid").equals(uid)) o.addProperty("del_boss", 1);
            else return fail("订单不存在");
            return msg("删除成功");
        });
        on("/Project_dock/get_mylist", r -> {
            String uid = uidOf(r);
            List<JsonObject> l = db.where("projects", p -> s(p, "boss_uid").equals(uid));
            newest(l, "create_time");
            JsonArray a = new JsonArray();
            for (JsonObject p : l) {
                JsonObject o = pick(p, "project_id", "cover", "title", "status");
                o.addProperty("end_time", projectEnd(p));
                a.add(o);
            }
            return res(a);
        });
        on("/Project_dock/add", r -> {
            String uid = uidOf(r);
            JsonObject u = user(uid);
            if (u == null) return fail("请先登录");
            String id = String.valueOf(db.nextId("projects", "project_id"));
            db.insert("projects", obj("project_id", id, "boss_uid", uid, "title", "", "cover", "", "category", "", "unit", "", "sponsor", obj("way", "1", "all", new JsonArray()),
                    "place_time", new JsonArray(), "author_img", new JsonArray(), "project_banner", new JsonArray(), "status", "0", "create_time", now()));
            return res(obj("project_id", id));
        });
        on("/Project_dock/get_duckdetail", r -> {
            JsonObject p = project(r.str("project_id"));
            if (p == null || !s(p, "boss_uid").equals(uidOf(r))) return fail("项目不存在");
            JsonObject o = pick(p, "project_id", "title", "cover", "category", "unit", "status");
            o.add("sponsor", sponsorSet(p));
            o.add("place_time", p.has("place_time") ? p.get("place_time").deepCopy() : new JsonArray());
            o.add("author_img", arr(strs(p, "author_img")));
            return res(o);
        });
        on("/Project_dock/get_msg", r -> {
            JsonObject p = project(r.str("project_id"));
            if (p == null || !s(p, "boss_uid").equals(uidOf(r))) return fail("项目不存在");
            switch (r.str("key")) {
                case "sponsor":
                    return res(sponsorSet(p));
                case "place_time":
                    return res(p.has("place_time") ? p.get("place_time").deepCopy() : new JsonArray());
                case "author_img":
                    return res(arr(strs(p, "author_img")));
                default:
                    return res(s(p, r.str("key")));
            }
        });
        on("/Project_dock/submit", r -> {
            JsonObject p = project(r.str("project_id"));
            if (p == null || !s(p, "boss_uid").equals(uidOf(r))) return obj("status", "1", "msg", "项目不存在");
            if (i(p, "status") == 1) return obj("status", "1", "msg", "审核中的项目不能修改");
            for (String k : new String[]{"cover", "title", "category", "unit"}) if (r.has(k)) p.addProperty(k, r.str(k));
            if (r.has("sponsor")) {
                JsonElement e = jsonParam(r, "sponsor");
                if (e == null || !e.isJsonObject()) return obj("status", "1", "msg", "赞助方式格式错误");
                JsonObject sp = obj("way", s(e.getAsJsonObject(), "way"));
                JsonArray all = new JsonArray();
                for (JsonObject a : objs(e.getAsJsonObject(), "all")) if (!s(a, "title").isEmpty()) all.add(obj("title", s(a, "title"), "price", s(a, "price")));
                sp.add("all", all);
                p.add("sponsor", sp);
                p.remove("station");
            }
            if (r.has("place_time")) {
                JsonArray pt = jsonArr(r, "place_time"), clean = new JsonArray();
                for (JsonElement e : pt) {
                    JsonObject x = e.getAsJsonObject();
                    if (s(x, "place").isEmpty() || date(s(x, "start_time")) == null || date(s(x, "end_time")) == null) return obj("status", "1", "msg", "请填写完整的地点和时间");
                    clean.add(obj("place", s(x, "place"), "start_time", date(s(x, "start_time")), "end_time", date(s(x, "end_time"))));
                }
                p.add("place_time", clean);
                p.remove("station");
            }
            if (r.has("author_img")) {
                JsonArray imgs = new JsonArray();
                for (JsonElement e : jsonArr(r, "author_img")) imgs.add(e.isJsonObject() ? s(e.getAsJsonObject(), "img") : e.getAsString());
                p.add("author_img", imgs);
            }
            if (i(p, "status") == 3) p.addProperty("status", "0");
            return obj("status", "0", "msg", "提交成功");
        });
        Route verify = r -> {
            JsonObject p = project(r.str("project_id"));
            if (p == null || !s(p, "boss_uid").equals(uidOf(r))) return fail("项目不存在");
            if (!projectFilled(p)) return fail("请先完善项目信息");
            p.addProperty("status", "1");
            return msg("提交成功,请等待审核");
        };
        on("/Project_dock/submit_verify", verify);
        on("/Project_dock/project_del", r -> {
            String uid = uidOf(r), id = r.str("project_id");
            JsonObject p = project(id);
            if (p == null || !s(p, "boss_uid").equals(uid)) return fail("项目不存在");
            if (i(p, "status") == 1) return fail("审核中的项目不能删除");
            db.remove("projects", x -> s(x, "project_id").equals(s(p, "project_id")));
            return msg("删除成功");
        });
        on("/Project_dock/get_station", r -> {
            JsonObject p = project(r.str("project_id"));
            if (p == null || !s(p, "boss_uid").equals(uidOf(r))) return fail("项目不存在");
            return res(stationOf(p).deepCopy());
        });
        on("/Project_dock/modify_station", r -> {
            JsonObject p = project(r.str("project_id"));
            if (p == null || !s(p, "boss_uid").equals(uidOf(r))) return fail("项目不存在");
            JsonArray arrv = jsonArr(r, "arr");
            if (arrv.size() == 0) return fail("提交失败");
            JsonArray clean = new JsonArray();
            for (JsonElement e : arrv) {
                JsonObject x = e.getAsJsonObject();
                JsonArray sp = new JsonArray();
                for (JsonObject y : objs(x, "sponsor")) sp.add(obj("title", s(y, "title"), "price", s(y, "price"), "complete", s(y, "complete").equals("1") ? "1" : "0"));
                clean.add(obj("area", s(x, "area"), "sponsor", sp));
            }
            p.add("station", clean);
            return msg("修改成功");
        });
    }

    /** A project order moving from one status to another, by its buyer (byBuyer) or by the project's owner. */
    private JsonObject projectStep(Req r, boolean byBuyer, int from, int to, String done) {
        JsonObject o = projectOrder(r.str("order_sn"));
        String uid = uidOf(r);
        if (o == null || !s(o, byBuyer ? "uid" : "boss_uid").equals(uid)) return fail("订单不存在");
        if (i(o, "status") != from) return fail("订单状态已改变");
        o.addProperty("status", String.valueOf(to));
        return msg(done);
    }

    // ---------------------------------------------------------------- share buys (拼单 / attend)

    private JsonObject shareBuy(String sn) {
        return db.find("share_buys", "share_sn", sn);
    }

    private static int parties(JsonObject sb) {
        String rate = s(sb, "share_rate");
        int slash = rate.indexOf('/');
        return slash >= 0 && isNum(rate.substring(slash + 1)) ? (int) num(rate.substring(slash + 1)) : 2;
    }

    private String artNames(JsonObject sb) {
        List<String> names = new ArrayList<>();
        for (String uid : strs(sb, "art_uids")) {
            JsonObject st = star(uid);
            if (st != null) names.add(s(st, "name"));
        }
        return String.join("、", names);
    }

    private JsonObject shareCard(JsonObject sb) {
        JsonObject o = pick(sb, "share_sn", "title", "cover", "category", "place", "start_time", "price", "about_price", "way", "share_rate", "create_time");
        o.addProperty("project_id", "");
        o.addProperty("img", s(sb, "cover"));
        o.addProperty("end_time", cnDate(s(sb, "start_time")));
        o.addProperty("time", s(sb, "create_time").split(" ")[0]);
        int joined = objs(sb, "joins").size();
        o.addProperty("join_num", joined);
        o.addProperty("waiting_num", String.valueOf(Math.max(0, parties(sb) - 1 - joined)));
        o.addProperty("art_names", artNames(sb));
        o.addProperty("message", joined == 0 ? "等待伙伴加入" : "已有" + joined + "位伙伴加入");
        return o;
    }

    private void shares() {
        on("/ShareBuy/lists", r -> {
            String category = r.str("category"), city = r.str("city"), way = r.str("way"), price = r.str("price");
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject p : db.where("projects", x -> i(x, "status") == 2)) {
                List<String> titles = new ArrayList<>();
                for (JsonObject a : objs(sponsorOf(p), "all")) titles.add(s(a, "title"));
                if (!category.isEmpty() && !category.equals(s(p, "category"))) continue;
                if (!city.isEmpty() && !placesOf(p).contains(city)) continue;
                if (!way.isEmpty() && !titles.contains(way)) continue;
                if (!price.isEmpty() && !inRange(minPrice(p), PROJECT_RANGES, price)) continue;
                items.add(projectCard(p));
            }
            for (JsonObject sb : db.all("share_buys")) {
                if (!category.isEmpty() && !category.equals(s(sb, "category"))) continue;
                if (!city.isEmpty() && !s(sb, "place").contains(city)) continue;
                if (!way.isEmpty() && !way.equals(s(sb, "way"))) continue;
                if (!price.isEmpty() && !inRange(d(sb, "price"), PROJECT_RANGES, price)) continue;
                items.add(shareCard(sb));
            }
            newest(items, "create_time");
            return res(page(items, Math.max(1, r.num("page", 1)) - 1, PAGE));
        });
        on("/ShareBuy/detail", r -> {
            JsonObject sb = shareBuy(r.str("share_sn"));
            if (sb == null) return fail("拼单不存在");
            JsonObject o = shareCard(sb);
            for (String k : new String[]{"do_company", "note", "scen"}) o.addProperty(k, s(sb, k));
            JsonObject sponsor = person(s(sb, "uid"));
            o.add("sponsor", obj("uid", s(sb, "uid"), "img", s(sponsor, "img"), "name", s(sponsor, "name"), "way", s(sb, "way"), "share_rate", s(sb, "share_rate")));
            JsonArray arts = new JsonArray();
            for (String uid : strs(sb, "art_uids")) {
                JsonObject st = star(uid);
                if (st != null) arts.add(pick(st, "uid", "name", "nick", "img", "price"));
            }
            o.add("art_infos", arts);
            JsonArray joins = new JsonArray();
            for (JsonObject j : objs(sb, "joins")) {
                JsonObject u = person(s(j, "uid"));
                joins.add(obj("uid", s(j, "uid"), "img", s(u, "img"), "name", s(j, "name"), "way", s(j, "way"), "share_rate", s(j, "share_rate"), "mark", s(j, "mark"),
                        "company", s(j, "company"), "phone", s(j, "phone"), "time", s(j, "time")));
            }
            o.add("shares", joins);
            return res(o);
        });
        on("/ShareBuy/join", r -> {
            String uid = uidOf(r);
            JsonObject u = user(uid);
            if (u == null) return fail("请先登录");
            JsonObject sb = shareBuy(r.str("share_sn"));
            if (sb == null) return fail("拼单不存在");
            if (s(sb, "uid").equals(uid)) return fail("不能参加自己发起的拼单");
            for (JsonObject j : objs(sb, "joins")) if (s(j, "uid").equals(uid)) return fail("您已参加该拼单");
            if (objs(sb, "joins").size() + 1 >= parties(sb)) return fail("拼单人数已满");
            String name = r.str("name"), phone = r.str("phone");
            if (name.isEmpty() || !phone.matches(PHONE)) return fail("请填写正确的姓名和电话");
            String payWay = r.str("pay_way", " pay_way");
            double amount = d(sb, "about_price") / parties(sb);
            JsonArray joins = sb.getAsJsonArray("joins");
            String paySn = sn("SJ");
            joins.add(obj("uid", uid, "name", name, "phone", phone, "company", r.str("company", " company"), "mark", r.str("mark", " mark"),
                    "way", r.str("share_way"), "share_rate", r.str("share_rate"), "pay_way", payWay, "pay_amount", money(amount), "pay_sn", paySn, "time", now()));
            recordPayment(paySn, uid, "share", amount, payWay, Arrays.asList(s(sb, "share_sn")));
            return res(payReply(paySn, amount, payWay));
        });
        on("/ShareBuy", r -> {
            String uid = uidOf(r);
            boolean mine = !r.str("from").equals("other");
            List<JsonObject> l = db.where("share_buys", sb -> {
                if (mine) return s(sb, "uid").equals(uid);
                for (JsonObject j : objs(sb, "joins")) if (s(j, "uid").equals(uid)) return true;
                return false;
            });
            newest(l, "create_time");
            JsonArray a = new JsonArray();
            for (JsonObject sb : page(l, Math.max(1, r.num("page", 1)) - 1, PAGE)) a.add(shareCard(sb));
            return res(a);
        });
        on("/ShareBuy/del", r -> {
            String uid = uidOf(r);
            Set<String> sns = new LinkedHashSet<>(r.list("share_sns"));
            int n = 0;
            if (r.str("from").equals("other")) {
                for (JsonObject sb : db.all("share_buys")) {
                    if (!sns.contains(s(sb, "share_sn"))) continue;
                    JsonArray keep = new JsonArray();
                    for (JsonObject j : objs(sb, "joins")) {
                        if (s(j, "uid").equals(uid)) n++;
                        else keep.add(j);
                    }
                    sb.add("joins", keep);
                }
            } else {
                n = db.remove("share_buys", sb -> s(sb, "uid").equals(uid) && sns.contains(s(sb, "share_sn")));
            }
            return n == 0 ? fail("删除失败") : msg("删除成功");
        });
        on("/ShareBuy/invite", r -> {
            JsonObject sb = shareBuy(r.str("share_sn"));
            if (sb == null) return fail("拼单不存在");
            String url = "http://api.app.example/Web/share_attend?uid=" + uidOf(r) + "&share_sn=" + s(sb, "share_sn");
            return res(obj("msg", "邀请成功", "url", url));
        });
    }

    // ---------------------------------------------------------------- master classes (大师课堂)

    static final String[] MASTER_ORDER_STATUS = {"", "待付定金", "待付尾款", "已完成", "已取消", "已完成"};

    private JsonObject master(String id) {
        return db.find("masters", "id", id);
    }

    /**
     * The course an order form names: by its id (kept by the course page), else by the teacher the
     * private form sends, else by the price and deposit of the kind of course the form is for.
     */
    private JsonObject orderedCourse(Req r, boolean priv) {
        String kind = priv ? "private_price" : "master_price", deposit = priv ? "make_private_price" : "make_master_price";
        for (JsonObject m : db.all("masters")) {
            boolean offered = d(m, kind) > 0;
            if (offered && s(m, "id").equals(r.str("id", "master_id"))) return m;
        }
        for (JsonObject m : db.all("masters")) {
            if (d(m, kind) > 0 && !r.str("teacher").isEmpty() && s(m, "teacher").equals(r.str("teacher"))) return m;
        }
        for (JsonObject m : db.all("masters")) {
            if (d(m, kind) > 0 && d(m, kind) == num(r.str("price")) && d(m, deposit) == num(r.str("pay_amount"))) return m;
        }
        return null;
    }

    private static String masterStyle(JsonObject m) {
        int n = i(m, "style");
        return n > 0 && n < MASTER_STYLES.length ? MASTER_STYLES[n] : "";
    }

    private static double masterPrice(JsonObject m) {
        return s(m, "course").equals("2") ? d(m, "private_price") : d(m, "master_price");
    }

    private JsonArray masterCards(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject m : l) {
            JsonObject o = pick(m, "id", "teacher", "title", "content", "area", "img", "course");
            o.addProperty("style", masterStyle(m));
            o.addProperty("price", money(masterPrice(m)));
            a.add(o);
        }
        return a;
    }

    private JsonObject masterOrder(String sn) {
        return db.find("master_orders", "order_sn", sn);
    }

    private JsonObject masterOrderView(JsonObject o) {
        JsonObject m = master(s(o, "id"));
        JsonObject x = pick(o, "order_sn", "id", "class_type", "time", "end_time", "dite", "price", "pay_amount", "retainage", "status");
        x.addProperty("status_name", MASTER_ORDER_STATUS[Math.max(0, Math.min(5, i(o, "status")))]);
        x.addProperty("img", s(m, "img"));
        x.addProperty("name", s(m, "teacher") + "·" + s(m, "title"));
        return x;
    }

    private JsonObject masterOrderLists(List<JsonObject> l) {
        newest(l, "create_time");
        JsonArray all = new JsonArray(), deposit = new JsonArray(), retainage = new JsonArray(), complete = new JsonArray(), close = new JsonArray();
        for (JsonObject o : l) {
            JsonObject v = masterOrderView(o);
            all.add(v);
            switch (i(o, "status")) {
                case 1:
                    deposit.add(v);
                    break;
                case 2:
                    retainage.add(v);
                    break;
                case 3:
                case 5:
                    complete.add(v);
                    break;
                default:
                    close.add(v);
            }
        }
        return obj("all", all, "deposit", deposit, "retainage", retainage, "complete", complete, "close", close);
    }

    private void masters() {
        on("/Classroom/classroom_index", r -> {
            String style = r.str("style"), course = r.str("course");
            List<JsonObject> l = db.all("masters");
            l.removeIf(m -> (isNum(style) && !s(m, "style").equals(String.valueOf((int) num(style))))
                    || (course.equals("大师课") && s(m, "course").equals("2"))
                    || (course.equals("私人课") && s(m, "course").equals("1")));
            newest(l, "create_time");
            return res(obj("index", masterCards(page(l, Math.max(1, r.num("page", 1)) - 1, PAGE))));
        });
        on("/Classroom/classroom_home", r -> {
            JsonObject m = master(r.str("id"));
            if (m == null) return fail("课程不存在");
            JsonObject index = pick(m, "id", "img", "teacher", "title", "master_price", "make_master_price", "private_price", "make_private_price", "course", "content", "area");
            index.addProperty("style", masterStyle(m));
            String uid = uidOf(r);
            index.addProperty("collection", db.where("master_collects", c -> s(c, "uid").equals(uid) && s(c, "id").equals(s(m, "id"))).isEmpty() ? "F" : "T");
            JsonArray banner = new JsonArray();
            for (String b : strs(m, "banner")) banner.add(obj("banner", b));
            if (banner.size() == 0) banner.add(obj("banner", s(m, "img")));
            return res(obj("index", index, "banner", banner));
        });
        on("/Classroom/select_classroom_comment", r -> {
            String id = r.str("id");
            List<JsonObject> l = db.where("master_comments", c -> s(c, "master_id").equals(id));
            newest(l, "time");
            JsonArray a = new JsonArray();
            for (JsonObject c : page(l, Math.max(1, r.num("page", 1)) - 1, PAGE)) {
                JsonObject u = person(s(c, "uid"));
                boolean anon = s(c, "anonymous").equals("1");
                a.add(obj("img", s(u, "img"), "name", anon ? mask(s(u, "name")) : s(u, "name"), "time", s(c, "time"), "star", s(c, "star"), "content", s(c, "content")));
            }
            return res(obj("comment", a, "count", l.size()));
        });
        on("/Classroom/save_fans", r -> {
            String uid = uidOf(r), id = r.str("fans", "id");
            if (person(uid) == null) return fail("请先登录");
            if (master(id) == null) return fail("课程不存在");
            if (db.where("master_collects", c -> s(c, "uid").equals(uid) && s(c, "id").equals(id)).isEmpty()) {
                db.insert("master_collects", obj("uid", uid, "id", id, "create_time", now()));
            }
            return obj("status", "success", "msg", "收藏成功");
        });
        Route delFans = r -> {
            String uid = uidOf(r);
            Set<String> ids = new LinkedHashSet<>(ids(r, "fans"));
            if (ids.isEmpty()) ids.addAll(r.list("fans"));
            int n = db.remove("master_collects", c -> s(c, "uid").equals(uid) && ids.contains(s(c, "id")));
            return obj("status", n > 0 ? "success" : "failure", "msg", n > 0 ? "取消收藏" : "未收藏");
        };
        on("/Classroom/del_fans", delFans);
        on("//Classroom/del_fans", delFans);
        on("/Classroom/index", r -> {
            String uid = uidOf(r);
            List<JsonObject> l = db.where("master_collects", c -> s(c, "uid").equals(uid));
            newest(l, "create_time");
            List<JsonObject> ms = new ArrayList<>();
            for (JsonObject c : l) if (master(s(c, "id")) != null) ms.add(master(s(c, "id")));
            return res(masterCards(ms));
        });
        on("/Classroom/UserOrder", r -> {
            String uid = uidOf(r);
            boolean teacher = r.str("class").equals("1");
            return res(masterOrderLists(db.where("master_orders", o -> teacher ? s(o, "teacher_uid").equals(uid) : s(o, "uid").equals(uid))));
        });
        on("/Classroom/master_class", r -> {
            String uid = uidOf(r);
            if (person(uid) == null) return fail("请先登录");
            String type = r.str("class_type", "course");
            JsonObject m = orderedCourse(r, type.equals("2") || type.equals("私人课"));
            if (m == null) return fail("课程不存在");
            boolean priv = type.equals("2") || type.equals("私人课") || s(m, "course").equals("2");
            double price = priv ? d(m, "private_price") : d(m, "master_price");
            double deposit = priv ? d(m, "make_private_price") : d(m, "make_master_price");
            String snv = sn("M");
            db.insert("master_orders", obj("order_sn", snv, "id", s(m, "id"), "uid", uid, "teacher_uid", s(m, "teacher_uid"), "class_type", priv ? "私人课" : "大师课",
                    "time", r.str("time"), "end_time", r.str("end_time"), "dite", r.str("dite", "area", "address"), "price", money(price), "pay_amount", money(deposit),
                    "retainage", money(price - deposit), "status", "1", "name", r.str("name"), "phone", r.str("phone"), "create_time", now()));
            return res(obj("order_sn", snv, "pay_amount", money(deposit)));
        });
        on("/Classroom/details", r -> {
            JsonObject o = masterOrder(r.str("order_sn"));
            String uid = uidOf(r);
            if (o == null || !(uid.isEmpty() || s(o, "uid").equals(uid) || s(o, "teacher_uid").equals(uid))) return fail("订单不存在");
            return res(obj("order", masterOrderView(o)));
        });
        on("/Pay/classroom_alipay", r -> {
            JsonObject o = masterOrder(r.str("order_sn"));
            if (o == null) return fail("订单不存在");
            int st = i(o, "status");
            if (st != 1 && st != 2) return fail("订单状态已改变");
            double amount = st == 1 ? d(o, "pay_amount") : d(o, "retainage");
            String paySn = sn("MP");
            recordPayment(paySn, s(o, "uid"), "master", amount, r.str("pay_way"), Arrays.asList(s(o, "order_sn")));
            return res(payReply(paySn, amount, r.str("pay_way")));
        });
        on("/Classroom/del_classroom", r -> {
            JsonObject o = masterOrder(r.str("order_sn"));
            if (o == null) return fail("订单不存在");
            if (i(o, "status") == 1 || i(o, "status") == 2) {
                o.addProperty("status", "4");
                return msg("订单已取消");
            }
            db.remove("master_orders", x -> s(x, "order_sn").equals(s(o, "order_sn")));
            return msg("删除成功");
        });
        on("/Classroom/classroom_comment", r -> {
            JsonObject o = masterOrder(r.str("order_sn"));
            String uid = uidOf(r);
            if (o == null || !s(o, "uid").equals(uid)) return fail("订单不存在");
            if (i(o, "status") != 3) return fail(i(o, "status") == 5 ? "已评价" : "订单未完成");
            String content = r.str("content"), star = r.str("star");
            if (content.isEmpty()) return fail("请填写评价内容");
            db.insert("master_comments", obj("id", db.nextId("master_comments", "id"), "master_id", s(o, "id"), "uid", uid, "star", isNum(star) ? star : "5",
                    "content", content, "anonymous", r.str("anonymous"), "order_sn", s(o, "order_sn"), "time", now()));
            o.addProperty("status", "5");
            return obj("status", "success", "msg", "评价成功", "results", obj("msg", "评价成功"));
        });
    }

    // ---------------------------------------------------------------- web pages the older app opens (its /web/ and /h5/ pages are the server's own)

    private void pages() {
        String[] paths = {"/Web/jubao", "/Web/jubao_project", "/Web/my_resouse", "/Web/share_activity", "/Web/share_attend", "/Web/share_project", "/Web/share_singer",
                "/Web/star_agent_img", "/Web/flow_agent", "/Web/flow_artist", "/Web/flow_company", "/Web/scan_into", "/Web/login_forget_web", "/Web/how_use",
                "//h5/project_p", "/User/personal_popover"};
        for (String p : paths) on(p, this::webPage);
    }

    private Object webPage(Req r) {
        String path = r.path.replaceAll("/{2,}", "/");
        String title = path, body = "";
        for (JsonObject p : db.all("pages")) {
            if (Store.s(p, "path").equals(path)) {
                title = Store.s(p, "title");
                body = Store.s(p, "body");
            }
        }
        StringBuilder extra = new StringBuilder();
        if (path.equals("/Web/my_resouse") || path.equals("/Web/scan_into")) {
            JsonObject u = person(uidOf(r));
            String code = u == null ? r.str("invite_code") : (s(u, "invite_code").isEmpty() ? "FS" + s(u, "uid") : s(u, "invite_code"));
            extra.append("<p>邀请码：").append(esc(code)).append("</p>");
        } else if (path.startsWith("/Web/share_") || path.startsWith("/Web/jubao")) {
            JsonObject st = star(r.str("singer_uid", "uid"));
            JsonObject pj = project(r.str("project_id"));
            if (path.equals("/Web/share_project") && pj != null) extra.append("<p>").append(esc(s(pj, "title"))).append("</p>");
            else if (path.equals("/Web/share_activity") && demand(r.str("activity_id")) != null) extra.append("<p>").append(esc(s(demand(r.str("activity_id")), "activity_name"))).append("</p>");
            else if (st != null) extra.append("<p>").append(esc(s(st, "name"))).append("</p>");
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><div id=\"header\"></div><h3>" + esc(title)
                + "</h3><p>" + esc(body) + "</p>" + extra + "</body></html>";
        return new Raw("text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String v) {
        return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
