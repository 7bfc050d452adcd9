package shopserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * The shop's state in memory: the seed read from shop.json (version, categories, stores, goods,
 * banners, home modules, coupons, agreement) plus the users, tokens and codes made while it runs,
 * and the versions the shop releases.
 * Each api method takes the form fields and the server's base URL and answers the reply envelope.
 * Ids go out as strings; counts the app reads as int (is_login, score) as integers. A form the
 * user must correct (wrong password, wrong code, ...) answers status -4, which the app shows in place.
 */
final class Store {
    /** The app's code boxes take 4 digits (Re_FoUi, Ed_PhOneUi, Ed_PhTwoUi check length 4). */
    static final int CODE_LENGTH = 4;
    static final int PAGE_SIZE = 10;

    static final class User {
        String id, phone, password, name, avatar, sex, openid;
        /** The bound e-mail address, empty when none. */
        String email;
        int score;
    }

    private final Map<String, Object> seed;
    private final List<User> users = new ArrayList<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Set<String> verified = new HashSet<>();
    private final SecureRandom random = new SecureRandom();
    /** The "me" area, which keeps each user's messages; it locks on this Store. */
    final SelfStore self = new SelfStore(this);
    /** The product page, comments, cart, favourites and history; it locks on this Store. */
    final GoodsStore goods = new GoodsStore(this);
    /** The store pages and the follows; it locks on this Store. */
    final ShopStore shops = new ShopStore(this);
    /** The coupons, for getVersion's pop-up and coupon button; set by ShopServer. */
    CouponStore coupons;

    Store(Map<String, Object> seed) {
        this.seed = seed;
    }

    static Map<String, Object> reply(int status, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("message", message);
        m.put("data", data);
        return m;
    }

    synchronized String codeFor(String to) {
        return codes.get(to);
    }

    /** The user holding this token, or null. */
    synchronized User userOf(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** Drops the token; false if it was unknown. */
    synchronized boolean dropToken(String token) {
        return token != null && tokens.remove(token) != null;
    }

    /** The user's avatar, else the placeholder for the user's id. */
    static String avatarUrl(User u, String base) {
        return u.avatar.isEmpty() ? base + "img/avatar/" + u.id + ".png" : u.avatar;
    }

    /** The form's page, 1 if missing or not a number. */
    static int page(Map<String, String> f) {
        try {
            return Math.max(1, Integer.parseInt(f.getOrDefault("page", "1").trim()));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    // ---- account ----

    /**
     * dialog_type "1" with the version when the app's is older than the shop's (the seed's, the app's own, until
     * a test releases a newer one; SettingUi and NewVersionUi show the update only then); else "2" with voucher_url, the coupon pop-up, for a user who can still receive a coupon and has not
     * closed it; else "3". is_show_box "1" while a coupon can be received.
     */
    synchronized Map<String, Object> getVersion(Map<String, String> f, String base) {
        String token = f.getOrDefault("token", "");
        if (!token.isEmpty() && !tokens.containsKey(token)) return reply(-2, "登录已失效,请重新登录", null);
        Map<String, Object> v = map(seed.get("version"));
        String current = str(v.get("version_name"));
        boolean older = compareVersions(f.getOrDefault("version", ""), current) < 0;
        String popUp = coupons == null || older ? "" : coupons.popUpUrl(tokens.get(token), token, base);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("dialog_type", older ? "1" : !popUp.isEmpty() ? "2" : "3");
        if (!popUp.isEmpty()) d.put("voucher_url", popUp);
        if (older) {
            Map<String, Object> version = new LinkedHashMap<>();
            version.put("type", Boolean.TRUE.equals(v.get("force")) ? "2" : "1");
            version.put("version_name", current);
            version.put("info", v.get("info"));
            version.put("size", String.format("%.1fK", apk().length / 1024.0));
            version.put("download_url", base + v.get("download_path"));
            d.put("version", version);
            d.put("img", base + "img/version/" + current + ".png");
        }
        boolean box = coupons == null ? !list("coupons").isEmpty() : coupons.canReceive(tokens.get(token));
        d.put("is_show_box", box ? "1" : "0");
        return reply(1, "获取成功", d);
    }

    /** The path the new version's file is served at (download_url without the base), "" before a release. */
    synchronized String downloadPath() {
        return str(map(seed.get("version")).get("download_path"));
    }

    /** The shop releases the version with its info: getVersion offers it to an older app, its file is served. */
    synchronized void release(String versionName, String info) {
        Map<String, Object> v = map(seed.get("version"));
        v.put("version_name", versionName);
        v.put("info", info);
        v.put("download_path", "download/shop-" + versionName + ".apk");
    }

    /**
     * The new version's file. A real APK cannot be built here, so this is a small stand-in:
     * a zip holding one entry, version.txt, with the version name and info.
     */
    synchronized byte[] apk() {
        Map<String, Object> v = map(seed.get("version"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write((str(v.get("version_name")) + "\n" + str(v.get("info")) + "\n").getBytes(UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** Compares dotted version names part by part as numbers; a missing part counts as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int c = Long.compare(part(x, k), part(y, k));
            if (c != 0) return c;
        }
        return 0;
    }

    private static long part(String[] p, int k) {
        String digits = k < p.length ? p[k].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    synchronized Map<String, Object> login(Map<String, String> f, String base) {
        User u = byPhone(f.get("phone"));
        if (u == null) return reply(-4, "该手机号未注册", null);
        if (!u.password.equals(f.get("password"))) return reply(-4, "密码错误", null);
        return reply(1, "登录成功", session(u, base));
    }

    synchronized Map<String, Object> loginThree(Map<String, String> f, String base) {
        String openid = f.getOrDefault("openid", "");
        if (openid.isEmpty()) return reply(0, "授权失败", null);
        String key = f.getOrDefault("type", "") + ":" + openid;
        User u = null;
        for (User x : users) if (key.equals(x.openid)) u = x;
        if (u == null) {
            u = newUser("", "");
            u.openid = key;
            u.name = f.getOrDefault("nickname", "");
            u.avatar = f.getOrDefault("headimg", "");
            String sex = f.getOrDefault("sex", "");
            u.sex = sex.equals("1") || sex.equals("男") ? "1" : sex.equals("2") || sex.equals("女") ? "2" : "3";
        }
        return reply(1, "登录成功", session(u, base));
    }

    /**
     * A code to the phone. type 1 register and 6 a new phone to bind: the phone must be free;
     * 2 forgotten password, 3 change password and 5 before changing the e-mail: it must be registered;
     * 4 (the current phone, or one to bind) and any other type: no check.
     */
    synchronized Map<String, Object> sendCode(Map<String, String> f) {
        String to = f.getOrDefault("phone", "");
        String type = f.getOrDefault("type", "");
        if (to.isEmpty()) return reply(-4, "请输入手机号", null);
        if (type.matches("[16]") && byPhone(to) != null) return reply(-4, "该手机号已注册", null);
        if (type.matches("[235]") && byPhone(to) == null) return reply(-4, "该手机号未注册", null);
        makeCode(to);
        return reply(1, "验证码已发送", null);
    }

    /** Makes a new code for the phone or e-mail, keeps it and prints it (the stand-in for sending it). */
    synchronized void makeCode(String to) {
        StringBuilder code = new StringBuilder();
        for (int k = 0; k < CODE_LENGTH; k++) code.append(random.nextInt(10));
        codes.put(to, code.toString());
        System.out.println("code for " + to + ": " + code);
    }

    synchronized Map<String, Object> regeisterfirst(Map<String, String> f) {
        String phone = f.getOrDefault("phone", "");
        if (byPhone(phone) != null) return reply(-4, "该手机号已注册", null);
        if (!takeCode(phone, f.get("code"))) return reply(-4, "验证码错误", null);
        verified.add(phone);
        return reply(1, "验证成功", phone);
    }

    synchronized Map<String, Object> regeisterTwo(Map<String, String> f, String base) {
        String phone = f.getOrDefault("phone", "");
        String password = f.getOrDefault("password", "");
        if (byPhone(phone) != null) return reply(-4, "该手机号已注册", null);
        if (!verified.contains(phone)) return reply(-4, "请先验证手机号", null);
        if (password.isEmpty()) return reply(-4, "密码不能为空", null);
        if (!password.equals(f.get("repassword"))) return reply(-4, "两次密码不一致", null);
        verified.remove(phone);
        User u = newUser(phone, password);
        u.name = phone.length() > 4 ? "用户" + phone.substring(phone.length() - 4) : "用户" + u.id;
        self.addMessage(u, "1", "注册成功", "欢迎加入,祝您购物愉快");
        return reply(1, "注册成功", session(u, base));
    }

    /** forgetPass and editPass: the code sent to the phone sets a new password. */
    synchronized Map<String, Object> setPassword(Map<String, String> f) {
        String phone = f.getOrDefault("phone", "");
        String password = f.getOrDefault("password", "");
        User u = byPhone(phone);
        if (u == null) return reply(-4, "该手机号未注册", null);
        if (password.isEmpty()) return reply(-4, "密码不能为空", null);
        if (!takeCode(phone, f.get("code"))) return reply(-4, "验证码错误", null);
        u.password = password;
        return reply(1, "密码修改成功", null);
    }

    synchronized Map<String, Object> getUserAgreeinfo() {
        Map<String, Object> a = map(seed.get("agreement"));
        return reply(1, "获取成功", a.get("title") + "\n\n" + String.join("\n\n", strings(a.get("paragraphs"))));
    }

    synchronized String agreementHtml() {
        Map<String, Object> a = map(seed.get("agreement"));
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + html(a.get("title"))
                + "</title></head><body><h3>" + html(a.get("title")) + "</h3>");
        for (String p : strings(a.get("paragraphs"))) b.append("<p>").append(html(p)).append("</p>");
        return b.append("</body></html>").toString();
    }

    synchronized User byPhone(String phone) {
        if (phone == null || phone.isEmpty()) return null;
        for (User u : users) if (phone.equals(u.phone)) return u;
        return null;
    }

    synchronized User byEmail(String email) {
        if (email == null || email.isEmpty()) return null;
        for (User u : users) if (email.equals(u.email)) return u;
        return null;
    }

    /** True if code is the one sent to to, which is then used up. */
    synchronized boolean takeCode(String to, String code) {
        String c = codes.get(to);
        if (c == null || !c.equals(code)) return false;
        codes.remove(to);
        return true;
    }

    private User newUser(String phone, String password) {
        User u = new User();
        u.id = String.valueOf(users.size() + 1);
        u.phone = phone;
        u.password = password;
        u.email = "";
        u.avatar = "";
        u.sex = "3";
        u.score = 0;
        users.add(u);
        return u;
    }

    /** A new token for u, and the user info the app saves on login. */
    private Map<String, Object> session(User u, String base) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("token", token);
        d.put("is_login", 1);
        d.put("user_id", u.id);
        d.put("phone", u.phone);
        d.put("name", u.name);
        d.put("path", avatarUrl(u, base));
        d.put("sex", u.sex);
        d.put("score", u.score);
        d.put("hx_phone", u.phone.isEmpty() ? "user" + u.id : u.phone);
        return d;
    }

    // ---- home ----

    synchronized Map<String, Object> getMainFourInfo(String base) {
        Map<String, Object> d = new LinkedHashMap<>();
        List<Object> banner = new ArrayList<>();
        int n = 1;
        for (Object o : list("banners")) {
            Map<String, Object> b = map(o);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("ad_img", base + "img/banner/" + n++ + ".png");
            m.put("link", str(b.get("link")));
            // link "2" opens a store: the app reads its id from goods_id
            m.put("goods_id", str(b.get(str(b.get("link")).equals("2") ? "store_id" : "goods_id")));
            // link "3" opens a web page the server serves
            m.put("ad_url", b.containsKey("ad_path") ? base + b.get("ad_path") : "");
            banner.add(m);
        }
        d.put("banner", banner);
        List<Object> contact = new ArrayList<>();
        for (Object o : list("categories")) {
            Map<String, Object> c = map(o);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", str(c.get("id")));
            m.put("contact", c.get("name"));
            m.put("img", base + "img/category/" + str(c.get("id")) + ".png");
            for (Object g : list("goods")) {
                if (str(map(g).get("category_id")).equals(str(c.get("id")))) {
                    m.put("goods", goodsItem(map(g), base));
                    break;
                }
            }
            contact.add(m);
        }
        d.put("contact", contact);
        Map<String, Object> modules = map(seed.get("modules"));
        d.put("first_module", module("first", modules.get("first"), base));
        d.put("second_module", module("second", modules.get("second"), base));
        Map<String, Object> giant = new LinkedHashMap<>();
        giant.put("img", base + "img/giant/" + modules.get("giant") + ".png");
        d.put("giant", giant);
        return reply(1, "获取成功", d);
    }

    private Map<String, Object> module(String name, Object goodsIds, String base) {
        List<Object> items = new ArrayList<>();
        for (String id : strings(goodsIds)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("logo", base + "img/module/" + name + "-" + id + ".png");
            m.put("goods_id", id);
            items.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("data_list", items);
        return m;
    }

    synchronized Map<String, Object> getMainFourlist(Map<String, String> f, String base) {
        int page = page(f);
        List<Object> goods = list("goods");
        List<Object> items = new ArrayList<>();
        for (int k = (page - 1) * PAGE_SIZE; k < Math.min(goods.size(), page * PAGE_SIZE); k++) {
            items.add(goodsItem(map(goods.get(k)), base));
        }
        return reply(1, "获取成功", items);
    }

    private Map<String, Object> goodsItem(Map<String, Object> g, String base) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("goods_id", str(g.get("id")));
        m.put("title", g.get("title"));
        m.put("is_giants", str(g.get("is_giants")));
        m.put("price", str(g.get("price")));
        m.put("thumb_img", base + "img/goods/" + str(g.get("id")) + ".png");
        return m;
    }

    // ---- helpers ----

    /** The seed goods with this id, or null. */
    synchronized Map<String, Object> goodsById(String id) {
        return byId("goods", id);
    }

    /** The seed store with this id, or null. */
    synchronized Map<String, Object> storeById(String id) {
        return byId("stores", id);
    }

    private Map<String, Object> byId(String key, String id) {
        for (Object o : list(key)) if (id != null && str(map(o).get("id")).equals(id.trim())) return map(o);
        return null;
    }

    @SuppressWarnings("unchecked")
    List<Object> list(String key) {
        Object o = seed.get(key);
        return o instanceof List ? (List<Object>) o : new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
    }

    private static List<String> strings(Object o) {
        List<String> l = new ArrayList<>();
        if (o instanceof List) for (Object x : (List<?>) o) l.add(str(x));
        return l;
    }

    /** A value as text; whole numbers without a fraction. */
    static String str(Object o) {
        if (o instanceof Double && (Double) o == Math.rint((Double) o)) return String.valueOf(((Double) o).longValue());
        return o == null ? "" : String.valueOf(o);
    }

    static String html(Object o) {
        return str(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
