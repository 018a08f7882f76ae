// Stand-in for the app's backend: the current version's API, one route per path of
// fire.star.com.api.APIServicde (Retrofit base http://api.example/api/). Every answer is computed from
// the data in Store; submissions are stored so that later reads show them. JSON keys are the field
// names of the beans the app parses.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import stubserver.StubServer.ApiError;
import stubserver.StubServer.Raw;
import stubserver.StubServer.Req;
import stubserver.StubServer.Route;
import stubserver.StubServer.Upload;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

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

final class CurrentApi {

    static final int PAGE = 10;
    /** SMS per phone and day; the next send answers status 0, error "210" (超过发送上限). */
    static final int SMS_DAILY_LIMIT = 5;
    static final long SMS_VALID_MS = 10 * 60 * 1000L;
    /** Invitation reward: this share of each paid order of an invited user, in yuan. */
    static final double REWARD_RATE = 0.01;
    static final String PHONE = "^1[3-9]\\d{9}$";
    static final String PASSWORD = "(?=.*[a-zA-Z])(?=.*[0-9])[a-zA-Z0-9\\-*/+.~!@#$%^&()]{6,20}";
    static final List<String> SINGERS = Arrays.asList("7", "8"), ACTORS = Arrays.asList("10", "12"),
            HOSTS = Arrays.asList("11", "13"), STARS = Arrays.asList("7", "8", "10", "11", "12", "13");
    /** Project dock activity types by the list filter's code 1..7. */
    static final String[] DOCK_TYPES = {"", "演唱会", "商业演出", "影视", "签售会", "粉丝见面会", "音乐会", "其他"};
    /** Travel seats: key in the star's travel, the put/get field suffix, and the "tool-seat" label. */
    static final String[] SEATS = {"1_1", "1_2", "1_3", "2_4", "2_5", "2_6"};
    static final String[] SEAT_NAMES = {"飞机-头等舱", "飞机-商务舱", "飞机-经济舱", "高铁-商务座", "高铁-一等座", "高铁-二等座"};

    private final Store db;
    private final Map<String, Route> routes;
    private final SecureRandom random = new SecureRandom();

    CurrentApi(Store db, Map<String, Route> routes) {
        this.db = db;
        this.routes = routes;
        home();
        login();
        starDetail();
        mine();
        submissions();
        docks();
        orders();
        logistics();
        invite();
        certificates();
    }

    private void on(String path, Route r) {
        routes.put(path, r);
    }

    // ---------------------------------------------------------------- replies and look-ups

    static JsonObject ok(String msg) {
        return obj("status", 1, "msg", msg, "error", "0");
    }

    /** A refusal whose error repeats the message (the app toasts getError() on failure). */
    static JsonObject fail(String msg) {
        return obj("status", 0, "msg", msg, "error", msg);
    }

    static JsonObject fail(String code, String msg) {
        return obj("status", 0, "msg", msg, "error", code);
    }

    private JsonObject user(String uid) {
        return db.find("users", "uid", uid);
    }

    private JsonObject byPhone(String phone) {
        return db.find("users", "phone", phone);
    }

    private JsonObject star(String uid) {
        return db.find("stars", "uid", uid);
    }

    private JsonObject dock(String id) {
        return db.find("docks", "id", id);
    }

    private JsonObject need(JsonObject o, String what) {
        if (o == null) throw new ApiError(404, what + "不存在");
        return o;
    }

    /** Stars the user is, or manages as agent. */
    private Set<String> starsOf(String uid) {
        Set<String> out = new HashSet<>();
        if (uid.isEmpty()) return out;
        for (JsonObject st : db.all("stars")) {
            if (s(st, "uid").equals(uid) || s(st, "agent_uid").equals(uid)) out.add(s(st, "uid"));
        }
        return out;
    }

    private int newUid() {
        return Math.max(db.nextId("users", "uid"), db.nextId("stars", "uid"));
    }

    private static String mask(String name) {
        return name.isEmpty() ? "用户" : name.substring(0, 1) + "**";
    }

    private static String maskPhone(String phone) {
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    private static String span(String start, String end) {
        return start.equals(end) || end.isEmpty() ? start : start + " 至 " + end;
    }

    /** Newest first by create_time, then by id. */
    private static void newest(List<JsonObject> l) {
        l.sort(Comparator.comparing((JsonObject o) -> s(o, "create_time")).thenComparingDouble(o -> d(o, "id")).reversed());
    }

    // ---------------------------------------------------------------- star cards

    private List<JsonObject> listed(Collection<String> types) {
        return db.where("stars", st -> i(st, "verify") == 1 && types.contains(s(st, "type")));
    }

    private static JsonArray styles(JsonObject st) {
        JsonArray a = new JsonArray();
        for (String n : strs(st, "style")) a.add(obj("name", n));
        return a;
    }

    /** The fields every star list item carries (SingerListBean, HotStarBean, BrowsStarBean, ...). */
    private JsonObject card(JsonObject st) {
        JsonObject o = pick(st, "uid", "name", "nick", "price", "history_price", "fire_num", "followers_count", "img", "img_380", "type", "is_hot");
        o.add("representative", arr(strs(st, "representative")));
        o.add("style", styles(st));
        o.addProperty("is_star", i(st, "is_recommend"));
        o.addProperty("weibourl", s(st, "url"));
        o.addProperty("company", s(user(s(st, "agent_uid")), "name"));
        return o;
    }

    private boolean busy(JsonObject st, String from, String to) {
        for (String day : strs(st, "dates")) {
            String dd = date(day);
            if (dd != null && dd.compareTo(from) >= 0 && dd.compareTo(to) <= 0) return true;
        }
        return false;
    }

    private static int gender(String v) {
        if (v.equals("男")) return 1;
        if (v.equals("女")) return 0;
        if (v.equals("组合")) return 2;
        return isNum(v) ? (int) num(v) : -1;
    }

    private static boolean willing(JsonObject st, String active) {
        List<JsonObject> prices = objs(st, "prices");
        int n = (int) num(active) - 1;
        return n >= 0 && n < prices.size() && i(prices.get(n), "status") == 1;
    }

    /** singer_list / actor_list / presenter_list: filters, sort (sortord, order) and page (offset). */
    private JsonArray starList(Req r, List<String> types) {
        List<JsonObject> l = listed(types);
        String style = r.str("style"), sex = r.str("type"), active = r.str("active"), area = r.str("area");
        String province = r.str("province"), city = r.str("city"), low = r.str("s_price"), high = r.str("b_price");
        String from = date(r.str("star_time", "start_time")), to = date(r.str("end_time"));
        l.removeIf(st -> (!style.isEmpty() && !strs(st, "style").contains(style))
                || (!sex.isEmpty() && gender(sex) != i(st, "gender"))
                || (!active.isEmpty() && !willing(st, active))
                || (!area.isEmpty() && !area.equals(s(st, "area")))
                || (!province.isEmpty() && !province.equals(s(st, "province")))
                || (!city.isEmpty() && !city.equals(s(st, "city")))
                || (isNum(low) && d(st, "price") < num(low))
                || (isNum(high) && d(st, "price") > num(high))
                || (from != null && busy(st, from, to == null || to.compareTo(from) < 0 ? from : to)));
        Comparator<JsonObject> c;
        switch (r.str("sortord")) {
            case "sp":
                c = Comparator.comparingDouble(st -> d(st, "price"));
                break;
            case "sf":
                c = Comparator.comparingDouble((JsonObject st) -> d(st, "followers_count")).reversed();
                break;
            default: // "s" overall and "c" after the selector screens: by heat
                c = Comparator.comparingDouble((JsonObject st) -> d(st, "fire_num")).reversed();
        }
        c = c.thenComparingDouble(st -> d(st, "uid"));
        if (r.str("order").equals("d")) c = c.reversed();
        l.sort(c);
        return cards(page(l, r.num("offset", 0), PAGE));
    }

    private JsonArray cards(List<JsonObject> stars) {
        JsonArray a = new JsonArray();
        for (JsonObject st : stars) a.add(card(st));
        return a;
    }

    // ---------------------------------------------------------------- project docks

    private int popularity(JsonObject dk) {
        String id = s(dk, "id");
        return db.where("collect_docks", c -> s(c, "dock_id").equals(id)).size()
                + db.where("brows_docks", b -> s(b, "dock_id").equals(id)).size();
    }

    /** ProjectDockList / ProjectDockBean: investment_img is the first picture. */
    private JsonObject dockCard(JsonObject dk) {
        JsonObject o = pick(dk, "id", "investment_number", "investment_name", "bprice", "investment_activity_type", "investment_host_img",
                "investment_host_name", "investment_host_introduction", "investment_host_talk", "endtime");
        List<String> imgs = strs(dk, "investment_img");
        o.addProperty("investment_img", imgs.isEmpty() ? "" : imgs.get(0));
        return o;
    }

    private static boolean inBand(double price, String band) {
        switch (band) {
            case "1":
                return price < 10;
            case "2":
                return price >= 10 && price < 100;
            case "3":
                return price >= 100 && price < 500;
            case "4":
                return price >= 500;
            default:
                return true;
        }
    }

    private static Set<String> dockCities(JsonObject dk) {
        Set<String> out = new LinkedHashSet<>();
        for (JsonObject ct : objs(dk, "city_time")) out.add(s(ct, "city"));
        return out;
    }

    /** project_dock_list: sort 1 newest / 2 price / 3 popular, type, price band, way, city, offset. */
    private JsonArray dockList(Req r) {
        List<JsonObject> l = db.all("docks");
        String type = r.str("type"), band = r.str("price"), way = r.str("way"), city = r.str("city");
        int t = isNum(type) ? (int) num(type) : 0;
        l.removeIf(dk -> (t >= 1 && t < DOCK_TYPES.length && !DOCK_TYPES[t].equals(s(dk, "investment_activity_type")))
                || !inBand(d(dk, "bprice"), band)
                || (!way.isEmpty() && !way.equals("all") && (sub(dk, "ways") == null || !sub(dk, "ways").has(way)))
                || (!city.isEmpty() && !city.equals("0") && !city.equals("all") && !dockCities(dk).contains(city)));
        Comparator<JsonObject> c;
        switch (r.str("sort")) {
            case "2":
                c = Comparator.comparingDouble(dk -> d(dk, "bprice"));
                break;
            case "3":
                c = Comparator.comparingInt((JsonObject dk) -> popularity(dk)).reversed();
                break;
            default:
                c = Comparator.comparing((JsonObject dk) -> s(dk, "create_time")).reversed();
        }
        l.sort(c.thenComparingDouble(dk -> d(dk, "id")));
        JsonArray a = new JsonArray();
        for (JsonObject dk : page(l, r.num("offset", 0), PAGE)) a.add(dockCard(dk));
        return a;
    }

    private JsonObject ways(JsonObject dk) {
        JsonObject o = new JsonObject();
        JsonObject w = sub(dk, "ways");
        if (w != null) {
            for (int n = 1; n <= 8; n++) {
                if (w.has(String.valueOf(n))) o.add("way" + n, pick(w.getAsJsonObject(String.valueOf(n)), "way", "price"));
            }
        }
        return o;
    }

    // ---------------------------------------------------------------- home, lists, search

    private void home() {
        on("opening_img", r -> {
            JsonObject best = null;
            for (JsonObject o : db.all("opening_imgs")) {
                if (i(o, "online") == 1 && (best == null || i(o, "id") > i(best, "id"))) best = o;
            }
            return pick(need(best, "开屏图"), "ad_img", "open_url");
        });
        on("seek_banner", r -> sorted("banners", "img", "url"));
        on("seek_carousel", r -> sorted("carousel", "name", "url"));
        on("seek_hot_star", r -> {
            List<JsonObject> l = listed(STARS);
            l.removeIf(st -> i(st, "is_hot") != 1);
            l.sort(Comparator.comparingDouble((JsonObject st) -> d(st, "fire_num")).reversed());
            return cards(page(l, r.num("offset", 0), PAGE));
        });
        on("seek_recommend_star", r -> {
            List<JsonObject> l = listed(STARS);
            l.removeIf(st -> i(st, "is_recommend") != 1);
            l.sort(Comparator.comparingDouble((JsonObject st) -> d(st, "followers_count")).reversed());
            return cards(page(l, r.num("offset", 0), PAGE));
        });
        on("seek_project_dock", r -> {
            List<JsonObject> l = db.all("docks");
            l.sort(Comparator.comparingInt((JsonObject dk) -> popularity(dk)).reversed().thenComparingDouble(dk -> d(dk, "id")));
            JsonArray a = new JsonArray();
            for (JsonObject dk : l) a.add(dockCard(dk));
            return a;
        });
        on("pop_window", r -> {
            List<JsonObject> events = new ArrayList<>();
            for (JsonObject b : db.all("bids")) events.add(event(b, "向", "发起了出价"));
            for (JsonObject b : db.all("subscribes")) events.add(event(b, "预约了", ""));
            events.removeIf(e -> e == null);
            events.sort(Comparator.comparing((JsonObject e) -> s(e, "t")).reversed());
            JsonArray data = new JsonArray();
            for (JsonObject e : events.subList(0, Math.min(10, events.size()))) data.add(pick(e, "uid", "content"));
            return obj("results", obj("data", data));
        });
        on("search_star", r -> {
            String kw = r.str("kw").toLowerCase(Locale.ROOT);
            int offset = r.num("offset", 0);
            List<JsonObject> stars = new ArrayList<>(), projects = new ArrayList<>();
            if (!kw.isEmpty()) {
                stars = listed(STARS);
                stars.removeIf(st -> !(s(st, "name") + "\n" + s(st, "nick")).toLowerCase(Locale.ROOT).contains(kw));
                stars.sort(Comparator.comparingDouble((JsonObject st) -> d(st, "fire_num")).reversed());
                projects = db.all("docks");
                projects.removeIf(dk -> !(s(dk, "investment_name") + "\n" + s(dk, "investment_host_name")).toLowerCase(Locale.ROOT).contains(kw));
            }
            JsonArray sa = new JsonArray(), pa = new JsonArray();
            for (JsonObject st : page(stars, offset, PAGE)) sa.add(pick(st, "uid", "img_380", "name", "nick", "type"));
            for (JsonObject dk : page(projects, offset, PAGE)) pa.add(pick(dk, "id", "endtime", "investment_name", "investment_host_img"));
            return obj("star", sa, "project", pa);
        });
        on("cities", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject p : db.all("provinces")) {
                JsonArray cs = new JsonArray();
                for (JsonObject c : objs(p, "cities")) cs.add(pick(c, "cid", "city"));
                a.add(obj("province", s(p, "province"), "cities", cs));
            }
            return a;
        });
        on("get_dock_city", r -> {
            Set<String> cities = new LinkedHashSet<>();
            for (JsonObject dk : db.all("docks")) cities.addAll(dockCities(dk));
            return arr(cities);
        });
        on("get_top_price", r -> {
            double max = 0;
            for (JsonObject st : listed(STARS)) max = Math.max(max, d(st, "price"));
            return obj("result", money(max));
        });
        on("singer_list", r -> starList(r, SINGERS));
        on("actor_list", r -> starList(r, ACTORS));
        on("presenter_list", r -> starList(r, HOSTS));
        on("project_dock_list", this::dockList);
    }

    private JsonArray sorted(String table, String... keys) {
        List<JsonObject> l = db.all(table);
        l.sort(Comparator.comparingDouble(o -> d(o, "sort")));
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(pick(o, keys));
        return a;
    }

    private JsonObject event(JsonObject b, String verb, String tail) {
        JsonObject st = star(s(b, "star_uid"));
        if (st == null) return null;
        String who = mask(s(user(s(b, "boss_id")), "name"));
        return obj("t", s(b, "create_time"), "uid", i(st, "uid"), "content", who + verb + s(st, "name") + tail);
    }

    // ---------------------------------------------------------------- login, SMS, passwords, user

    private void login() {
        on("exists_phone", r -> {
            String phone = r.str("phone");
            if (!phone.matches(PHONE)) return fail("210", "手机号格式不正确");
            boolean known = byPhone(phone) != null;
            return obj("status", known ? 1 : 0, "msg", known ? "手机号已注册" : "手机号未注册", "error", "0");
        });
        on("send_sms", r -> {
            String phone = r.str("phone"), gcode = r.str("gcode");
            int type = r.num("type", 1);
            if (!phone.matches(PHONE)) return fail("201", "手机号格式不正确");
            if (type != 1 && byPhone(phone) == null) return fail("211", "手机号未注册");
            if (!gcode.isEmpty() && !gcode.equalsIgnoreCase(db.gcodeOk.get(phone))) return fail("212", "图形验证码错误");
            String key = phone + "|" + today();
            int sent = db.smsCount.getOrDefault(key, 0);
            if (sent >= SMS_DAILY_LIMIT) return fail("210", "超过发送上限");
            String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
            db.sms.put(phone, new Store.Sms(code, type, System.currentTimeMillis()));
            db.smsCount.put(key, sent + 1);
            StubServer.log("SMS to " + phone + ": code " + code + " (type " + type + ", send " + (sent + 1) + " today)");
            return obj("status", 1, "msg", "发送成功", "error", "0");
        });
        on("captcha", r -> {
            String code = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
            db.captcha.put(r.str("phone"), code);
            StubServer.log("captcha for " + r.str("phone") + ": " + code);
            return new Raw("image/png", StubServer.captchaPng(code));
        });
        on("verify_gcode", r -> {
            String phone = r.str("phone"), code = r.str("codeStr", "gcode", "code");
            String expected = db.captcha.get(phone); // the picture last served stays valid until a new one is served
            if (expected == null || !expected.equalsIgnoreCase(code)) return fail("220", "验证码错误");
            db.gcodeOk.put(phone, expected);
            return ok("验证成功");
        });
        on("verify_pcode", r -> {
            String phone = r.str("phone"), code = r.str("code");
            if (!smsValid(phone, code)) return fail("220", "验证码错误");
            JsonObject u = byPhone(phone);
            if (u == null) {
                if (r.num("type", 1) != 1) return fail("211", "手机号未注册");
                u = db.insert("users", obj("uid", newUid(), "phone", phone, "pwd", "", "name", "用户" + phone.substring(7),
                        "img", "http://img.example/avatar/default.png", "type", "2", "verify", 0, "invite_uid", 0, "create_time", now()));
            }
            JsonObject o = ok("验证成功");
            o.add("result", obj("uid", s(u, "uid"), "type", s(u, "type"), "phone", phone));
            return o;
        });
        on("login_p", r -> {
            String phone = r.str("phone"), pwd = r.str("pwd");
            if (!phone.matches(PHONE)) return fail("210", "手机号格式不正确");
            JsonObject u = byPhone(phone);
            if (u == null) return fail("211", "账号不存在");
            if (s(u, "pwd").isEmpty()) return fail("213", "该账号未设置密码，请用验证码登录");
            if (!s(u, "pwd").equals(pwd)) return fail("212", "密码错误");
            JsonObject o = ok("登录成功");
            o.addProperty("uid", s(u, "uid"));
            o.addProperty("type", s(u, "type"));
            o.add("result", obj("uid", s(u, "uid"), "type", s(u, "type"), "phone", phone, "name", s(u, "name"), "img", s(u, "img")));
            return o;
        });
        on("modify_pwd", r -> {
            String phone = r.str("phone"), code = r.str("code"), pwd = r.str("pwd");
            JsonObject u = byPhone(phone);
            if (u == null) return fail("211", "账号不存在");
            if (!smsValid(phone, code)) return fail("220", "验证码错误");
            if (!pwd.matches(PASSWORD)) return fail("230", "密码长度需6-20位，必须包含数字和字母");
            u.addProperty("pwd", pwd); // the code stays valid until it expires or a new one is sent
            return ok("修改成功");
        });
        on("exist_password", r -> {
            JsonObject u = user(r.str("uid"));
            if (u == null) return fail("请先登录");
            boolean set = !s(u, "pwd").isEmpty();
            return obj("status", set ? 1 : 0, "msg", set ? "已设置密码" : "未设置密码", "error", "0");
        });
        Route info = r -> userInfo(r.str("uid"));
        on("basic_information", info);
        on("get_basic_information", info);
        on("basic_information_broker", info);
        on("basic_information_star", info);
    }

    private boolean smsValid(String phone, String code) {
        Store.Sms s = db.sms.get(phone);
        return s != null && s.code.equals(code) && System.currentTimeMillis() - s.at <= SMS_VALID_MS;
    }

    /** UserInfoBean with the counters of the mine tab, computed from the stored records. */
    private JsonObject userInfo(String uid) {
        JsonObject u = user(uid);
        if (u == null && star(uid) != null) u = pick(star(uid), "uid", "name", "img", "type", "verify");
        need(u, "用户");
        Set<String> mine = starsOf(uid);
        Predicate<JsonObject> byMe = o -> s(o, "uid").equals(uid);
        Predicate<JsonObject> boss = o -> s(o, "boss_id").equals(uid);
        Predicate<JsonObject> toMine = o -> mine.contains(s(o, "star_uid"));
        JsonObject o = pick(u, "uid", "name", "phone", "type", "img", "verify");
        o.addProperty("brows_count", db.where("brows_stars", byMe).size() + db.where("brows_docks", byMe).size());
        o.addProperty("collect_count", db.where("collect_stars", byMe).size() + db.where("collect_docks", byMe).size());
        o.addProperty("submit_count", db.where("bids", boss).size() + db.where("subscribes", boss).size() + db.where("dock_subscribes", boss).size());
        o.addProperty("order_count", db.where("orders", boss.or(toMine)).size() + db.where("dock_orders", boss).size());
        o.addProperty("starcount", db.where("stars", st -> s(st, "agent_uid").equals(uid)).size());
        o.addProperty("subscribe_count", db.where("subscribes", toMine).size());
        o.addProperty("bid_count", db.where("bids", toMine).size());
        return o;
    }

    // ---------------------------------------------------------------- star detail, collect, browse, bid, book, report

    private void starDetail() {
        on("get_star_detail", r -> {
            JsonObject st = need(star(r.str("uid")), "明星");
            String me = r.str("user_uid");
            JsonObject o = card(st);
            o.addProperty("is_collection", collected("collect_stars", "star_uid", me, s(st, "uid")) ? 1 : 0);
            for (String k : new String[]{"is_tax", "introduction", "url", "video", "videos", "movie", "program", "songs", "media", "client"}) {
                if (st.has(k) && !st.get(k).isJsonNull()) o.add(k, st.get(k).deepCopy());
            }
            JsonArray slides = new JsonArray();
            for (JsonObject sl : objs(st, "slideshow")) slides.add(pick(sl, "img"));
            o.add("slideshow", slides);
            JsonArray seats = new JsonArray();
            JsonObject tr = sub(st, "travel");
            if (tr != null) {
                o.addProperty("singer_num", s(tr, "singer_num"));
                o.addProperty("accompanying_num", s(tr, "accompanying_num"));
                JsonObject seat = sub(tr, "seats");
                for (int n = 0; n < SEATS.length; n++) {
                    if (num(s(seat, SEATS[n])) > 0) seats.add(obj("tool_seat_num", SEAT_NAMES[n] + "-" + s(seat, SEATS[n])));
                }
                if (num(s(tr, "car_number")) > 0) o.add("car", obj("number", s(tr, "car_number"), "time", s(tr, "car_time")));
            }
            o.add("travle_r", seats);
            return o;
        });
        on("get_star_all_price", r -> {
            JsonObject st = need(star(r.str("uid")), "明星");
            JsonObject o = new JsonObject();
            List<JsonObject> prices = objs(st, "prices");
            // Slot n holds type n+1 (the app posts a slot's type by its place), absent when not willing.
            for (int n = 0; n < prices.size(); n++) {
                if (i(prices.get(n), "status") == 1) o.add(String.valueOf(n), obj("id", n + 1, "price", s(prices.get(n), "price")));
            }
            return o;
        });
        on("collect_star", r -> collect("collect_stars", "star_uid", r.str("uid"), r.str("star_uid"), star(r.str("star_uid")) != null, "明星"));
        on("cancel_collect_star", r -> uncollect("collect_stars", "star_uid", r.str("uid"), r.str("star_uid")));
        on("put_brows_star", r -> browse("brows_stars", "star_uid", r.str("uid", "token", "user_uid"),
                r.like(new String[]{"star_id", "star_uid", "starUid"}, "star"), star(r.like(new String[]{"star_id", "star_uid", "starUid"}, "star")) != null));
        on("star_bid", r -> submitStar(r, true));
        on("star_subscribe", r -> submitStar(r, false));
        on("star_report", r -> {
            String uid = r.str("uid", "user_uid", "token", "boss_id");
            String sid = r.like(new String[]{"star_uid", "starUid", "star_id", "starId"}, "star");
            if (user(uid) == null) return fail("请先登录");
            if (star(sid) == null) return fail("明星不存在");
            return report("star_reports", "star_uid", uid, sid, r);
        });
        on("feedback_nostarfound", r -> {
            String uid = r.str("uid"), name = r.str("name"), phone = r.str("phone");
            if (user(uid) == null) return fail("请先登录");
            if (name.isEmpty()) return fail("请填写明星姓名");
            if (!phone.matches(PHONE)) return fail("请填写正确的手机号");
            db.insert("nostarfound", obj("id", db.nextId("nostarfound", "id"), "uid", uid, "name", name, "phone", phone, "create_time", now()));
            return ok("提交成功");
        });
    }

    private boolean collected(String table, String key, String uid, String id) {
        return !uid.isEmpty() && !db.where(table, c -> s(c, "uid").equals(uid) && s(c, key).equals(id)).isEmpty();
    }

    private JsonObject collect(String table, String key, String uid, String id, boolean exists, String what) {
        if (user(uid) == null) return fail("请先登录");
        if (!exists) return fail(what + "不存在");
        if (collected(table, key, uid, id)) return fail("已收藏");
        db.insert(table, obj("id", db.nextId(table, "id"), "uid", uid, key, id, "create_time", now()));
        return ok("收藏成功");
    }

    private JsonObject uncollect(String table, String key, String uid, String id) {
        if (user(uid) == null) return fail("请先登录");
        int n = db.remove(table, c -> s(c, "uid").equals(uid) && s(c, key).equals(id));
        return n > 0 ? ok("取消收藏成功") : fail("未收藏");
    }

    /** One browse record per user and item: a repeated view moves it to the top. */
    private JsonObject browse(String table, String key, String uid, String id, boolean exists) {
        if (user(uid) == null) return fail("请先登录");
        if (!exists) return fail("浏览对象不存在");
        db.remove(table, b -> s(b, "uid").equals(uid) && s(b, key).equals(id));
        db.insert(table, obj("id", db.nextId(table, "id"), "uid", uid, key, id, "create_time", now()));
        return ok("添加成功");
    }

    private JsonObject report(String table, String key, String uid, String id, Req r) {
        String types = r.like(new String[]{"types", "type", "inform_type"}, "type"), content = r.str("content");
        if (types.isEmpty() && content.isEmpty()) return fail("请选择举报原因");
        db.insert(table, obj("id", db.nextId(table, "id"), "uid", uid, key, id, "types", types, "content", content, "create_time", now()));
        return ok("提交成功");
    }

    /** star_bid (PostBibBean) and star_subscribe (PostSubBean). */
    private JsonObject submitStar(Req r, boolean bid) {
        String table = bid ? "bids" : "subscribes", numberKey = bid ? "activity_bid_number" : "activity_subscribe_number";
        String boss = r.str("boss_id"), number = r.str(numberKey);
        if (user(boss) == null) return fail("请先登录");
        JsonObject st = star(r.str("star_intention", "star_uid"));
        if (st == null) return fail("明星不存在");
        if (!number.isEmpty() && db.find(table, numberKey, number) != null) return ok("提交成功"); // the same submission sent again
        String name = r.str("activity_name"), start = date(r.str("start_time")), end = date(r.str("end_time"));
        int type = r.num("activity_type", 0);
        if (name.isEmpty()) return fail("请填写活动名称");
        if (start == null || end == null || end.compareTo(start) < 0) return fail("活动时间有误");
        if (type < 1 || type > 10) return fail("请选择活动类型");
        if (bid && num(r.str("offer_price")) <= 0) return fail("请填写报价");
        if (busy(st, start, end)) return fail("明星该档期已有安排");
        JsonObject row = obj("id", db.nextId(table, "id"), "boss_id", boss, "star_uid", s(st, "uid"), numberKey, number.isEmpty() ? String.valueOf(System.currentTimeMillis()) : number,
                "activity_name", name, "start_time", start, "end_time", end, "activity_city", r.str("activity_city"),
                "activity_address", r.str("activity_address"), "activity_remarks", r.str("activity_remarks"), "activity_type", type, "create_time", now());
        if (bid) {
            row.addProperty("bid_price", r.str("bid_price"));
            row.addProperty("offer_price", r.str("offer_price"));
            row.addProperty("connect_name", r.str("content_name_subscribe", "connect_name_bid"));
            row.addProperty("connect_phone", r.str("content_phone_subscribe", "connect_phone_bid"));
        } else {
            row.addProperty("subscribe_price", r.str("subscribe_price"));
            row.addProperty("content_name_subscribe", r.str("content_name_subscribe"));
            row.addProperty("content_phone_subscribe", r.str("content_phone_subscribe"));
        }
        db.insert(table, row);
        return ok("提交成功");
    }

    // ---------------------------------------------------------------- mine tab: profile, prices, travel, history, collections, agent

    private void mine() {
        on("modify_headimg", r -> {
            JsonObject u = user(r.str("uid"));
            if (u == null) return fail("请先登录");
            Upload f = r.file("headimg") != null ? r.file("headimg") : (r.files.isEmpty() ? null : r.files.get(0));
            if (f == null || f.bytes.length == 0) return fail("修改头像失败");
            u.addProperty("img", db.saveUpload(f));
            return ok("修改成功");
        });
        on("put_headportrait", r -> {
            JsonObject st = star(r.str("uid"));
            if (st == null) return fail("明星不存在");
            Upload img = r.file("img"), img380 = r.file("img_380");
            if (img == null && img380 == null) return fail("请选择图片");
            if (img != null) st.addProperty("img", db.saveUpload(img));
            if (img380 != null) st.addProperty("img_380", db.saveUpload(img380));
            return ok("修改成功");
        });
        on("get_headportrait", r -> {
            JsonObject st = need(star(r.str("uid")), "明星");
            JsonArray slides = new JsonArray();
            for (JsonObject sl : objs(st, "slideshow")) slides.add(pick(sl, "id", "img"));
            JsonObject o = pick(st, "img", "img_380");
            o.add("slideshow", slides);
            return o;
        });
        on("get_star_basic_information", r -> {
            JsonObject st = need(star(r.str("uid")), "明星");
            JsonObject o = pick(st, "uid", "name", "type", "gender", "nick", "province", "city");
            o.add("style", styles(st));
            o.add("representative", arr(strs(st, "representative")));
            return o;
        });
        on("put_star_basic_information", r -> {
            JsonObject st = star(r.str("uid"));
            if (st == null) return fail("明星不存在");
            String name = r.str("name");
            if (name.isEmpty()) return fail("请填写艺名");
            st.addProperty("name", name);
            if (isNum(r.str("gender"))) st.addProperty("gender", (int) num(r.str("gender")));
            String[] place = r.str("city").split(" "); // the app sends "province city"
            String city = place[place.length - 1];
            if (!city.isEmpty()) {
                st.addProperty("city", city);
                for (JsonObject p : db.all("provinces")) {
                    for (JsonObject c : objs(p, "cities")) if (s(c, "city").equals(city)) st.addProperty("province", s(p, "province"));
                }
            }
            List<String> style = splitWords(r.str("style")), works = splitWords(r.str("representative", "zp", "works"));
            if (!style.isEmpty()) st.add("style", arr(style));
            if (!works.isEmpty()) st.add("representative", arr(works));
            JsonObject u = user(s(st, "uid"));
            if (u != null) u.addProperty("name", name);
            return ok("修改成功");
        });
        on("get_all_price", r -> {
            JsonObject st = need(star(r.str("uid")), "明星");
            JsonObject o = obj("is_tax", i(st, "is_tax"));
            List<JsonObject> prices = objs(st, "prices");
            for (int n = 0; n < prices.size(); n++) o.add(String.valueOf(n), pick(prices.get(n), "status", "price"));
            return o;
        });
        on("put_all_price", r -> {
            JsonObject st = star(r.str("uid"));
            if (st == null) return fail("明星不存在");
            Set<String> willing = new HashSet<>(r.list("parr"));
            List<JsonObject> prices = objs(st, "prices");
            for (int n = 0; n < prices.size(); n++) prices.get(n).addProperty("status", willing.contains(String.valueOf(n + 1)) ? 1 : 0);
            if (r.has("is_tax")) st.addProperty("is_tax", r.num("is_tax", 0) == 0 ? 0 : 1);
            return ok("修改成功");
        });
        on("get_activity_travel", r -> travel(need(star(r.str("uid")), "明星")));
        on("put_activity_travel", this::putTravel);
        on("get_activety_travel", r -> "POST".equals(r.method) ? putTravel(r) : travel(need(star(r.str("uid")), "明星")));
        on("get_star_date", r -> {
            JsonObject st = need(star(r.str("uid")), "明星");
            List<String> days = new ArrayList<>(strs(st, "dates"));
            days.sort(null);
            JsonArray a = new JsonArray();
            for (String day : days) a.add(obj("date", day));
            return a;
        });
        on("add_star_date", r -> {
            JsonObject st = star(r.str("uid"));
            if (st == null) return fail("明星不存在");
            Set<String> days = new LinkedHashSet<>(strs(st, "dates"));
            List<String> given = new ArrayList<>();
            for (String v : r.list("datearr")) if (date(v) != null) given.add(date(v));
            if (given.isEmpty()) return fail("请选择日期");
            days.addAll(given); // a day already kept stays as it is (the app sends every marked day)
            st.add("dates", arr(days));
            return ok("添加成功");
        });
        on("destroy_star_date", r -> {
            JsonObject st = star(r.str("uid"));
            if (st == null) return fail("明星不存在");
            Set<String> days = new LinkedHashSet<>(strs(st, "dates"));
            int before = days.size();
            for (String v : r.list("datearr")) days.remove(date(v));
            if (days.size() == before) return fail("档期不存在");
            st.add("dates", arr(days));
            return ok("删除成功");
        });
        on("subordinate_star", r -> {
            String uid = r.str("uid");
            JsonArray a = new JsonArray();
            for (JsonObject st : db.where("stars", st -> s(st, "agent_uid").equals(uid))) {
                a.add(pick(st, "uid", "img", "name", "nick", "price", "verify", "type"));
            }
            return a;
        });
        on("agent_add_star", r -> {
            String uid = r.str("uid");
            JsonObject agent = user(uid);
            if (agent == null) return fail("请先登录");
            if (!Arrays.asList("5", "6", "9").contains(s(agent, "type"))) return fail("仅经纪人可添加明星");
            String name = r.str("star_name", "name"), type = r.str("type");
            if (name.isEmpty()) return fail("请填写明星姓名");
            if (!STARS.contains(type)) return fail("明星类型有误");
            String img = r.files.isEmpty() ? "http://img.example/star/default.png" : db.saveUpload(r.files.get(0));
            List<JsonObject> prices = new ArrayList<>();
            for (int n = 0; n < 10; n++) prices.add(obj("status", 0, "price", "0.00"));
            db.insert("stars", obj("uid", newUid(), "type", type, "verify", 2, "agent_uid", uid, "name", name, "nick", "", "gender", 1, "area", 1,
                    "province", "", "city", "", "price", "0.00", "history_price", "0.00", "fire_num", 0, "followers_count", 0, "is_hot", 0,
                    "is_recommend", 0, "is_tax", 0, "img", img, "img_380", img, "style", new ArrayList<>(), "representative", new ArrayList<>(),
                    "introduction", "", "url", "", "video", "", "videos", new ArrayList<>(), "media", new ArrayList<>(), "client", new ArrayList<>(),
                    "slideshow", new ArrayList<>(), "prices", arr(prices), "dates", new ArrayList<>(), "create_time", now()));
            return ok("添加成功");
        });

        Route browsedStars = r -> browsedStars(r, r.has("offset"));
        Route browsedDocks = r -> browsedDocks(r, r.has("offset"));
        on("get_brows_star", browsedStars);
        on("browsing_history_star", browsedStars);
        on("get_brows_project", browsedDocks);
        on("browsing_history_dock", browsedDocks);
        on("put_brows_project", r -> browse("brows_docks", "dock_id", r.str("uid", "token", "user_uid"), dockParam(r), dock(dockParam(r)) != null));
        on("del_brows_star", r -> {
            String uid = r.like(new String[]{"uid", "user_uid"}, "token");
            String sid = r.like(new String[]{"star_id", "star_uid", "starUid", "id"}, "star");
            if (user(uid) == null) return fail("请先登录");
            int n = db.remove("brows_stars", b -> s(b, "uid").equals(uid) && s(b, "star_uid").equals(sid));
            return n > 0 ? ok("删除成功") : fail("记录不存在");
        });
        on("del_brows_project", r -> {
            String uid = r.like(new String[]{"uid", "user_uid"}, "token"), id = dockParam(r);
            if (user(uid) == null) return fail("请先登录");
            int n = db.remove("brows_docks", b -> s(b, "uid").equals(uid) && s(b, "dock_id").equals(id));
            return n > 0 ? ok("删除成功") : fail("记录不存在");
        });
        on("empty_brows_star", r -> clear("brows_stars", r.str("uid")));
        on("empty_brows_project", r -> clear("brows_docks", r.str("uid")));
        on("my_collect_star", r -> {
            String uid = r.str("uid");
            List<JsonObject> l = db.where("collect_stars", c -> s(c, "uid").equals(uid));
            newest(l);
            JsonArray a = new JsonArray();
            for (JsonObject c : page(l, r.num("offset", 0), PAGE)) {
                JsonObject st = star(s(c, "star_uid"));
                if (st == null) continue;
                JsonObject o = card(st);
                o.addProperty("create_time", s(c, "create_time"));
                a.add(o);
            }
            return a;
        });
        on("my_collect_project", r -> {
            String uid = r.str("uid");
            List<JsonObject> l = db.where("collect_docks", c -> s(c, "uid").equals(uid));
            newest(l);
            JsonArray a = new JsonArray();
            for (JsonObject c : page(l, r.num("offset", 0), PAGE)) {
                JsonObject dk = dock(s(c, "dock_id"));
                if (dk != null) a.add(pick(dk, "id", "investment_name", "investment_host_img", "investment_host_name", "bprice", "endtime"));
            }
            return a;
        });
        on("feedback", r -> {
            String uid = r.str("boss_id", "uid"), content = r.str("content");
            if (user(uid) == null) return fail("请先登录");
            if (content.isEmpty()) return fail("请填写反馈内容");
            db.insert("feedback", obj("id", db.nextId("feedback", "id"), "uid", uid, "content", content, "create_time", now()));
            return ok("提交成功");
        });
        on("business_cooperation", r -> {
            String uid = r.str("uid"), name = r.str("connect_name"), phone = r.str("connect_phone"), content = r.str("content");
            if (user(uid) == null) return fail("请先登录");
            if (content.isEmpty()) return fail("请填写合作意向");
            if (name.isEmpty()) return fail("请填写联系人");
            if (!phone.matches(PHONE)) return fail("请输入正确的手机号码");
            db.insert("cooperation", obj("id", db.nextId("cooperation", "id"), "uid", uid, "connect_name", name, "connect_phone", phone,
                    "content", content, "create_time", now()));
            return ok("提交成功");
        });
    }

    private String dockParam(Req r) {
        return r.like(new String[]{"project_id", "dock_id", "investment_id", "iid", "duck_id", "duckId", "id"}, "project", "duck", "dock");
    }

    private static List<String> splitWords(String v) {
        List<String> out = new ArrayList<>();
        for (String p : v.split("[,，、/ ]+")) if (!p.trim().isEmpty()) out.add(p.trim());
        return out;
    }

    private JsonObject clear(String table, String uid) {
        if (user(uid) == null) return fail("请先登录");
        db.remove(table, b -> s(b, "uid").equals(uid));
        return ok("清空成功");
    }

    private JsonArray browsedStars(Req r, boolean paged) {
        String uid = r.str("uid");
        List<JsonObject> l = db.where("brows_stars", b -> s(b, "uid").equals(uid));
        newest(l);
        JsonArray a = new JsonArray();
        for (JsonObject b : paged ? page(l, r.num("offset", 0), PAGE) : l) {
            JsonObject st = star(s(b, "star_uid"));
            if (st == null) continue;
            JsonObject o = card(st);
            o.addProperty("create_time", s(b, "create_time"));
            a.add(o);
        }
        return a;
    }

    private JsonArray browsedDocks(Req r, boolean paged) {
        String uid = r.str("uid");
        List<JsonObject> l = db.where("brows_docks", b -> s(b, "uid").equals(uid));
        newest(l);
        JsonArray a = new JsonArray();
        for (JsonObject b : paged ? page(l, r.num("offset", 0), PAGE) : l) {
            JsonObject dk = dock(s(b, "dock_id"));
            if (dk == null) continue;
            JsonObject o = pick(dk, "investment_name", "investment_host_name", "investment_host_introduction", "investment_host_img");
            o.addProperty("id", i(b, "id"));
            o.addProperty("project_id", i(dk, "id"));
            o.addProperty("create_time", s(b, "create_time"));
            a.add(o);
        }
        return a;
    }

    /** AllTraverBean. */
    private static JsonObject travel(JsonObject st) {
        JsonObject tr = sub(st, "travel"), seat = sub(tr, "seats");
        JsonObject seats = new JsonObject();
        for (String k : SEATS) seats.addProperty("tool_seat_" + k, s(seat, k));
        return obj("user_num", obj("singer_num", s(tr, "singer_num"), "accompanying_num", s(tr, "accompanying_num")),
                "travel", seats, "car", obj("number", s(tr, "car_number"), "time", s(tr, "car_time")));
    }

    private JsonObject putTravel(Req r) {
        JsonObject st = star(r.str("uid"));
        if (st == null) return fail("明星不存在");
        JsonObject seats = new JsonObject();
        for (String k : SEATS) seats.addProperty(k, r.str("tool_seat_" + k));
        st.add("travel", obj("singer_num", r.str("singer_num"), "accompanying_num", r.str("accompanying_num"), "seats", seats,
                "car_number", r.str("user_car_number", "car_number"), "car_time", r.str("user_car_time", "car_time")));
        return ok("成功");
    }

    // ---------------------------------------------------------------- what I submitted, and what was submitted to me

    private void submissions() {
        on("infocenter_bid", r -> mineList("bids", r, b -> starItem(b, "offer_price", "offer_price")));
        on("infocenter_star_subscribe", r -> mineList("subscribes", r, b -> starItem(b, "price", "subscribe_price")));
        on("infocenter_dock_subscribe", r -> mineList("dock_subscribes", r, ds -> {
            JsonObject dk = dock(s(ds, "dock_id"));
            return obj("id", i(ds, "id"), "investment_name", s(dk, "investment_name"), "investment_activity_type", s(dk, "investment_activity_type"),
                    "bprice", s(ds, "way_price"), "way", s(ds, "way"), "create_time", s(ds, "create_time"));
        }));
        on("infocenter_bid_particulars", r -> {
            JsonObject b = need(db.find("bids", "id", r.str("id")), "出价");
            JsonObject o = particulars(b);
            o.addProperty("bid_price", s(b, "bid_price"));
            o.addProperty("offer_price", s(b, "offer_price"));
            o.addProperty("connect_name_bid", s(b, "connect_name"));
            o.addProperty("connect_phone_bid", s(b, "connect_phone"));
            return o;
        });
        on("infocenter_star_subscribe_particulars", r -> {
            JsonObject b = need(db.find("subscribes", "id", r.str("id")), "预约");
            JsonObject o = particulars(b);
            o.addProperty("subscribe_price", s(b, "subscribe_price"));
            o.addProperty("content_name_subscribe", s(b, "content_name_subscribe"));
            o.addProperty("content_phone_subscribe", s(b, "content_phone_subscribe"));
            return o;
        });
        on("infocenter_dock_subscribe_particulars", r -> {
            JsonObject ds = need(db.find("dock_subscribes", "id", r.str("id")), "预约");
            JsonObject dk = need(dock(s(ds, "dock_id")), "项目");
            JsonObject o = pick(dk, "investment_host_img", "investment_host_introduction", "investment_host_name", "investment_name", "investment_activity_type");
            o.addProperty("id", i(ds, "id"));
            int n = i(ds, "way_index");
            o.add("investment_type_price", obj("way" + (n >= 1 && n <= 8 ? n : 1), obj("way", s(ds, "way"), "price", s(ds, "way_price"))));
            JsonArray ct = new JsonArray();
            ct.add(obj("city", s(ds, "invitation_city"), "startime", s(ds, "start_time"), "endtime", s(ds, "end_time")));
            o.add("investment_city_time", ct);
            o.addProperty("way_price", s(ds, "way_price"));
            o.addProperty("investment_type_remarks", s(ds, "remarks"));
            o.addProperty("lianxi_name", s(ds, "lianxi_name"));
            o.addProperty("phone_way", s(ds, "phone_way"));
            o.addProperty("create_time", s(ds, "create_time"));
            return o;
        });
        on("subscribe_center", r -> {
            List<JsonObject> l = toMine("subscribes", r.str("uid"));
            JsonArray a = new JsonArray();
            for (JsonObject b : page(l, r.num("offset", 0), PAGE)) {
                JsonObject o = received(b);
                o.addProperty("activity_subscribe_number", s(b, "activity_subscribe_number"));
                o.addProperty("price", s(b, "subscribe_price"));
                o.addProperty("followers_count", i(star(s(b, "star_uid")), "followers_count"));
                a.add(o);
            }
            return obj("num", l.size(), "result", a);
        });
        on("bid_center", r -> {
            List<JsonObject> l = toMine("bids", r.str("uid"));
            JsonArray a = new JsonArray();
            for (JsonObject b : page(l, r.num("offset", 0), PAGE)) {
                JsonObject o = received(b);
                o.addProperty("offer_price", s(b, "offer_price"));
                a.add(o);
            }
            return obj("num", l.size(), "result", a);
        });
        on("give_me_bid", r -> numbered(toMine("bids", r.str("uid")), "offer_price", "offer_price"));
        on("subscribe_my", r -> numbered(toMine("subscribes", r.str("uid")), "price", "subscribe_price"));
        on("agent_subscribe_my", r -> numbered(toMine("subscribes", r.str("uid")), "price", "subscribe_price"));
    }

    private interface Item {
        JsonObject of(JsonObject row);
    }

    /** {num, result:[...]}: the requester's own submissions, newest first, paged by offset. */
    private JsonObject mineList(String table, Req r, Item item) {
        String uid = r.str("uid");
        List<JsonObject> l = db.where(table, b -> s(b, "boss_id").equals(uid));
        newest(l);
        JsonArray a = new JsonArray();
        for (JsonObject b : page(l, r.num("offset", 0), PAGE)) a.add(item.of(b));
        return obj("num", l.size(), "result", a);
    }

    private JsonObject starItem(JsonObject b, String key, String from) {
        JsonObject st = star(s(b, "star_uid"));
        JsonObject o = pick(st, "uid", "img", "name", "followers_count", "type");
        o.add("style", styles(st));
        o.addProperty("id", i(b, "id"));
        o.addProperty("activity_type", i(b, "activity_type"));
        o.addProperty(key, s(b, from));
        o.addProperty("activity_name", s(b, "activity_name"));
        o.addProperty("activity_time", span(s(b, "start_time"), s(b, "end_time")));
        o.addProperty("create_time", s(b, "create_time"));
        return o;
    }

    /** UserInfoPriceBean / StarSubmitPriceBean: the star and the activity. */
    private JsonObject particulars(JsonObject b) {
        JsonObject o = pick(star(s(b, "star_uid")), "uid", "img", "name", "type");
        o.addProperty("id", i(b, "id"));
        o.addProperty("activity_type", i(b, "activity_type"));
        for (String k : new String[]{"activity_name", "activity_address", "activity_city", "activity_remarks", "create_time"}) o.addProperty(k, s(b, k));
        o.addProperty("activity_time", span(s(b, "start_time"), s(b, "end_time")));
        return o;
    }

    /** Bids or bookings made to the stars the user is or manages, newest first. */
    private List<JsonObject> toMine(String table, String uid) {
        Set<String> mine = starsOf(uid);
        List<JsonObject> l = db.where(table, b -> mine.contains(s(b, "star_uid")));
        newest(l);
        return l;
    }

    private JsonObject received(JsonObject b) {
        JsonObject st = star(s(b, "star_uid"));
        return obj("id", i(b, "id"), "uid", i(st, "uid"), "name", s(st, "name"), "weibourl", s(st, "url"), "activity_type", i(b, "activity_type"),
                "activity_name", s(b, "activity_name"), "activity_city", s(b, "activity_city"), "activity_time", span(s(b, "start_time"), s(b, "end_time")));
    }

    /** The older numbered shape: {"num": n, "0": {...}, "1": {...}}. */
    private JsonObject numbered(List<JsonObject> l, String key, String from) {
        JsonObject o = obj("num", l.size());
        for (int n = 0; n < l.size(); n++) {
            JsonObject b = l.get(n), st = star(s(b, "star_uid"));
            JsonObject it = obj("id", i(b, "id"), "name", s(st, "name"), "weibourl", s(st, "url"), key, s(b, from), "activity_type", i(b, "activity_type"));
            if (b.has("activity_subscribe_number")) it.addProperty("activity_subscribe_number", s(b, "activity_subscribe_number"));
            o.add(String.valueOf(n), it);
        }
        return o;
    }

    // ---------------------------------------------------------------- project docks

    private void docks() {
        on("dock_particulars", r -> {
            JsonObject dk = need(dock(r.str("id")), "项目");
            JsonObject o = dockCard(dk);
            o.add("investment_img", arr(strs(dk, "investment_img")));
            o.addProperty("is_collection", collected("collect_docks", "dock_id", r.str("uid"), s(dk, "id")) ? 1 : 0);
            o.add("investment_type_price", ways(dk));
            JsonArray ct = new JsonArray();
            for (JsonObject c : objs(dk, "city_time")) ct.add(pick(c, "startime", "endtime", "city"));
            o.add("investment_city_time", ct);
            return o;
        });
        on("collect_dock", r -> collect("collect_docks", "dock_id", r.str("uid"), r.str("iid"), dock(r.str("iid")) != null, "项目"));
        on("cancel_collect_dock", r -> uncollect("collect_docks", "dock_id", r.str("uid"), r.str("iid")));
        on("dock_report", r -> {
            String uid = r.str("uid", "user_uid", "token", "boss_id"), id = dockParam(r);
            if (user(uid) == null) return fail("请先登录");
            if (dock(id) == null) return fail("项目不存在");
            return report("dock_reports", "dock_id", uid, id, r);
        });
        on("dock_subscribe", r -> {
            String boss = r.str("boss_id", "uid"), number = r.str("order_number");
            JsonObject dk = dock(r.str("investment_id", "dock_id", "id"));
            if (user(boss) == null) return fail("请先登录");
            if (dk == null) return fail("项目不存在");
            if (!number.isEmpty() && db.find("dock_subscribes", "order_number", number) != null) return ok("提交成功"); // sent again
            String way = r.str("way"), price = r.str("way_price"), city = r.str("invitation_city");
            String start = date(r.str("start_time")), end = date(r.str("end_time"));
            if (r.str("lianxi_name").isEmpty()) return fail("请填写联系人姓名");
            if (way.isEmpty()) return fail("请选择赞助类型");
            if (city.isEmpty()) return fail("请选择举办城市");
            if (num(price) <= 0) return fail("请填写赞助预算");
            if (start == null || end == null || end.compareTo(start) < 0) return fail("活动时间有误");
            int index = 0;
            JsonObject w = sub(dk, "ways");
            for (int n = 1; n <= 8 && w != null; n++) {
                if (way.equals(s(sub(w, String.valueOf(n)), "way"))) index = n;
            }
            db.insert("dock_subscribes", obj("id", db.nextId("dock_subscribes", "id"), "boss_id", boss, "dock_id", s(dk, "id"),
                    "order_number", number.isEmpty() ? String.valueOf(System.currentTimeMillis()) : number, "lianxi_name", r.str("lianxi_name"),
                    "phone_way", r.str("phone_way"), "way", way, "way_index", index, "start_time", start, "end_time", end, "invitation_city", city,
                    "way_price", price, "remarks", r.str("remarks"), "create_time", now()));
            return ok("提交成功");
        });
    }

    // ---------------------------------------------------------------- orders

    private static String paid(JsonObject o) {
        double sum = 0;
        for (JsonObject p : objs(o, "installments")) if (i(p, "contract_status") == 1) sum += d(p, "contract_price");
        return money(sum);
    }

    private static JsonArray installments(JsonObject o) {
        JsonArray a = new JsonArray();
        for (JsonObject p : objs(o, "installments")) a.add(pick(p, "num", "contract_price", "contract_status", "arrive_time"));
        return a;
    }

    /** MyStarOrderBean: the order with its star. */
    private JsonObject orderItem(JsonObject o) {
        JsonObject r = pick(star(s(o, "star_uid")), "uid", "name", "nick", "img", "img_380", "type");
        for (String k : new String[]{"order_number", "boss_status", "boss_id", "activity_name", "activity_type", "activity_city", "activity_location",
                "activity_start_time", "activity_end_time", "total_price", "create_time"}) {
            if (o.has(k)) r.add(k, o.get(k).deepCopy());
        }
        r.addProperty("have_pay", paid(o));
        return r;
    }

    private JsonObject dockOrderItem(JsonObject o) {
        JsonObject dk = dock(s(o, "dock_id"));
        JsonObject r = pick(dk, "id", "investment_name", "investment_host_name", "investment_host_img", "investment_activity_type");
        List<String> imgs = strs(dk, "investment_img");
        r.addProperty("investment_img", imgs.isEmpty() ? "" : imgs.get(0));
        for (String k : new String[]{"order_number", "boss_status", "boss_id", "way", "total_price", "create_time"}) {
            if (o.has(k)) r.add(k, o.get(k).deepCopy());
        }
        r.addProperty("have_pay", paid(o));
        return r;
    }

    private JsonArray orderList(List<JsonObject> l, boolean dockOrders) {
        newest(l);
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(dockOrders ? dockOrderItem(o) : orderItem(o));
        return a;
    }

    private void orders() {
        on("star_order_list", r -> orderList(db.where("orders", o -> s(o, "boss_id").equals(r.str("boss_id", "uid"))), false));
        on("star_my_order", r -> {
            Set<String> mine = starsOf(r.str("uid"));
            String status = r.str("status");
            return orderList(db.where("orders", o -> mine.contains(s(o, "star_uid")) && (status.isEmpty() || status.equals(s(o, "boss_status")))), false);
        });
        on("agent_my_order", r -> {
            String uid = r.str("uid");
            return orderList(db.where("orders", o -> s(star(s(o, "star_uid")), "agent_uid").equals(uid)), false);
        });
        Route detail = r -> {
            JsonObject o = need(db.find("orders", "order_number", r.str("order_number")), "订单");
            return obj("results", orderItem(o), "other_price", installments(o));
        };
        on("order_particulars", detail);
        on("star_order_particulars", detail);
        on("investment_order_list", r -> orderList(db.where("dock_orders", o -> s(o, "boss_id").equals(r.str("boss_id", "uid"))), true));
        on("investment_order_particulars", r -> {
            JsonObject o = need(db.find("dock_orders", "order_number", r.str("order_number")), "订单");
            JsonObject res = dockOrderItem(o);
            JsonArray ct = new JsonArray();
            for (JsonObject c : objs(dock(s(o, "dock_id")), "city_time")) ct.add(pick(c, "startime", "endtime", "city"));
            res.add("investment_city_time", ct);
            return obj("results", res, "other_price", installments(o));
        });
        on("none_get_poster_order", r -> {
            String uid = r.str("boss_id", "uid");
            return orderList(db.where("orders", o -> s(o, "boss_id").equals(uid) && (i(o, "boss_status") == 2 || i(o, "boss_status") == 3)
                    && s(o, "poster").isEmpty()), false);
        });
        on("allocation_poster", r -> {
            JsonObject o = db.find("orders", "order_number", r.str("order_number"));
            if (o == null) return fail("订单不存在");
            if (!s(o, "poster").isEmpty()) return fail("海报已领取");
            String deadline = date(r.str("deadline"));
            if (deadline == null) return fail("请选择截止日期");
            String img = "http://img.example/poster/" + s(o, "order_number") + ".png";
            o.addProperty("poster", img);
            o.addProperty("poster_deadline", deadline);
            JsonObject out = ok("领取成功");
            out.add("result", obj("order_number", s(o, "order_number"), "poster_img", img, "deadline", deadline));
            return out;
        });
        on("star_order_comment", r -> {
            String number = r.str("order_number");
            if (number.isEmpty()) return fail("缺少订单号");
            if (db.find("orders", "order_number", number) == null) return fail("订单不存在");
            JsonObject row = obj("id", db.nextId("comments", "id"), "order_number", number, "create_time", now());
            for (Map.Entry<String, List<String>> e : r.params.entrySet()) {
                if (!row.has(e.getKey()) && !e.getValue().isEmpty()) row.addProperty(e.getKey(), e.getValue().get(0));
            }
            db.insert("comments", row);
            return ok("评价成功");
        });
    }

    // ---------------------------------------------------------------- contracts, insurance, travel, hotels, cars

    /** path, table, whose orders: any (buyer, star or agent), boss, star, agent. */
    private static final String[][] LOGISTICS = {
            {"contract_center", "contracts", "any"}, {"agent_contract_list", "contracts", "agent"}, {"star_contract_list", "contracts", "star"},
            {"insurance_center", "insurances", "any"}, {"agent_insurance_list", "insurances", "agent"}, {"star_insurance_list", "insurances", "star"},
            {"vehicle_center", "vehicles", "any"}, {"vehicle_list", "vehicles", "boss"}, {"agent_vehicle_list", "vehicles", "agent"},
            {"hotel_center", "hotels", "any"}, {"agent_hotel_list", "hotels", "agent"}, {"star_hotel_list", "hotels", "star"},
            {"car_center", "cars", "any"}, {"agent_car_list", "cars", "agent"}, {"star_car_list", "cars", "star"}};

    private void logistics() {
        for (String[] l : LOGISTICS) {
            String table = l[1], role = l[2];
            on(l[0], r -> {
                String uid = r.str("uid", "boss_id");
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject it : db.all(table)) {
                    JsonObject o = db.find("orders", "order_number", s(it, "order_number"));
                    if (o != null && belongs(o, uid, role)) rows.add(it);
                }
                rows.sort(Comparator.comparing((JsonObject it) -> s(db.find("orders", "order_number", s(it, "order_number")), "create_time")).reversed());
                if (r.has("offset")) rows = page(rows, r.num("offset", 0), PAGE);
                JsonArray a = new JsonArray();
                for (JsonObject it : rows) {
                    JsonObject o = it.deepCopy();
                    if (table.equals("contracts")) {
                        JsonObject st = star(s(db.find("orders", "order_number", s(it, "order_number")), "star_uid"));
                        for (String k : new String[]{"name", "nick", "img", "img_380"}) o.addProperty(k, s(st, k));
                    }
                    a.add(o);
                }
                return a;
            });
        }
    }

    private boolean belongs(JsonObject order, String uid, String role) {
        if (uid.isEmpty()) return false;
        boolean boss = s(order, "boss_id").equals(uid), star = s(order, "star_uid").equals(uid);
        boolean agent = s(star(s(order, "star_uid")), "agent_uid").equals(uid);
        switch (role) {
            case "boss":
                return boss;
            case "star":
                return star;
            case "agent":
                return agent;
            default:
                return boss || star || agent;
        }
    }

    // ---------------------------------------------------------------- invitations, rewards, withdrawals

    private List<JsonObject> rewards(String uid) {
        List<JsonObject> out = new ArrayList<>();
        if (uid.isEmpty()) return out;
        for (JsonObject u : db.where("users", u -> s(u, "invite_uid").equals(uid))) {
            for (JsonObject o : db.where("orders", o -> s(o, "boss_id").equals(s(u, "uid")) && i(o, "boss_status") >= 2)) {
                out.add(obj("phone", maskPhone(s(u, "phone")), "order_amount", (int) Math.round(d(o, "total_price") * 10000 * REWARD_RATE),
                        "order_number", s(o, "order_number"), "create_time", s(o, "create_time")));
            }
        }
        newest(out);
        return out;
    }

    private int available(String uid) {
        int sum = 0;
        for (JsonObject rw : rewards(uid)) sum += i(rw, "order_amount");
        for (JsonObject w : db.where("withdrawals", w -> s(w, "uid").equals(uid))) sum -= i(w, "order_amount");
        return sum;
    }

    private void invite() {
        on("invitation", r -> {
            String uid = r.str("uid");
            List<JsonObject> l = db.where("users", u -> !uid.isEmpty() && s(u, "invite_uid").equals(uid));
            newest(l);
            JsonArray a = new JsonArray();
            for (JsonObject u : l) a.add(obj("phone", maskPhone(s(u, "phone")), "create_time", s(u, "create_time")));
            return a;
        });
        on("invitation_record", r -> arr(rewards(r.str("uid"))));
        on("invitation_can_money", r -> {
            need(user(r.str("uid")), "用户");
            return obj("result", available(r.str("uid")));
        });
        on("go_withdraw_deposit", r -> {
            String uid = r.str("uid"), account = r.str("invitation_alipay_account"), name = r.str("invitation_alipay_name");
            if (user(uid) == null) return fail("请先登录");
            if (account.isEmpty() || name.isEmpty()) return fail("请填写支付宝账号和姓名");
            int amount = available(uid);
            if (amount <= 0) return fail("暂无可提现金额");
            db.insert("withdrawals", obj("id", db.nextId("withdrawals", "id"), "uid", uid, "invitation_alipay_account", account,
                    "invitation_alipay_name", name, "order_amount", amount, "pay_time", now()));
            return ok("提交成功");
        });
        on("history_withdraw_deposit", r -> {
            String uid = r.str("uid");
            List<JsonObject> l = db.where("withdrawals", w -> s(w, "uid").equals(uid));
            l.sort(Comparator.comparing((JsonObject w) -> s(w, "pay_time")).reversed());
            JsonArray a = new JsonArray();
            for (JsonObject w : l) a.add(pick(w, "invitation_alipay_account", "order_amount", "pay_time"));
            return a;
        });
    }

    // ---------------------------------------------------------------- certification

    /** A JPEG, PNG, GIF or WebP file, by its first bytes. */
    private static boolean picture(byte[] b) {
        String head = new String(b, 0, Math.min(b.length, 12), java.nio.charset.StandardCharsets.ISO_8859_1);
        return head.startsWith("\u00ff\u00d8") || head.startsWith("\u0089PNG") || head.startsWith("GIF8") || (head.startsWith("RIFF") && head.endsWith("WEBP"));
    }

    private void certificates() {
        for (String kind : new String[]{"personal", "enterprise", "star", "broker", "jyp"}) {
            on(kind + "_certificate", r -> {
                JsonObject u = user(r.str("uid"));
                if (u == null) return fail("请先登录");
                String uid = s(u, "uid");
                if (!db.where("certificates", c -> s(c, "uid").equals(uid) && !s(c, "state").equals("rejected")).isEmpty()) {
                    return fail("已提交过认证");
                }
                String idNumber = r.str("identity_number");
                if (!idNumber.isEmpty() && !idNumber.matches("\\d{15}|\\d{17}[\\dXx]")) return fail("身份证号格式不正确");
                if (r.files.isEmpty()) return fail("请上传证件照片");
                for (Upload f : r.files) if (!picture(f.bytes)) return fail("证件照片无法识别");
                JsonObject row = obj("id", db.nextId("certificates", "id"), "uid", uid, "kind", kind, "state", "pending", "create_time", now());
                for (Map.Entry<String, List<String>> e : r.params.entrySet()) {
                    if (!row.has(e.getKey()) && !e.getValue().isEmpty()) row.addProperty(e.getKey(), e.getValue().get(0));
                }
                for (Upload f : r.files) row.addProperty("file_" + f.name, db.saveUpload(f));
                db.insert("certificates", row);
                u.addProperty("verify", 2);
                return ok("提交成功");
            });
        }
    }
}
