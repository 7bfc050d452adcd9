package shopserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static shopserver.Store.reply;
import static shopserver.Store.str;

/**
 * The product page and what hangs off it: the goods' page and its picture page, the comments and
 * their likes, the cart (goods, spec, quantity per user), favourites and the browsing history.
 * Goods and comments come from the seed; this class keeps each user's cart, favourites and history
 * and who liked which comment. A comment's tab follows its mean rating rounded (4-5 good, 3 medium,
 * 1-2 bad), as the app's own comment form sends only the three ratings. It locks on the Store.
 */
final class GoodsStore {
    static final String EXPIRED = "登录已失效,请重新登录";

    /** A favourite, a history entry or a followed store: its id, the goods' or store's id, the time in seconds. */
    static final class Mark {
        final String id, obj;
        final long time = System.currentTimeMillis() / 1000;

        Mark(String id, String obj) {
            this.id = id;
            this.obj = obj;
        }
    }

    /** A cart line: its id (digits, unique across users), the goods, the spec ("" if none) and quantity. */
    static final class CartLine {
        String id, goodsId, specId;
        int quantity;
    }

    private final Store store;
    private final Map<Store.User, List<Mark>> favourites = new HashMap<>(), history = new HashMap<>();
    private final Map<Store.User, List<CartLine>> carts = new HashMap<>();
    /** The users who liked each comment, by comment id. */
    private final Map<String, Set<Store.User>> likes = new HashMap<>();
    private int nextMark = 1, nextCart = 1;

    GoodsStore(Store store) {
        this.store = store;
    }

    /** The goods' page; a logged-in view goes first into the user's history. Token optional. */
    Map<String, Object> getComminfo(Map<String, String> f, String base) {
        synchronized (store) {
            String token = f.getOrDefault("token", "");
            Store.User u = store.userOf(token);
            if (u == null && !token.isEmpty()) return reply(-2, EXPIRED, null);
            Map<String, Object> g = store.goodsById(f.get("comm_id"));
            if (g == null) return reply(0, "商品不存在", null);
            String id = str(g.get("id"));
            Map<String, Object> shop = Store.map(store.storeById(str(g.get("store_id"))));
            List<Object> comments = new ArrayList<>();
            for (Map<String, Object> c : comments(id, "0")) comments.add(comment(c, u, base));
            List<Object> specs = new ArrayList<>();
            for (Object o : specs(g)) {
                Map<String, Object> s = Store.map(o);
                specs.add(map("id", str(s.get("id")), "attribute", str(s.get("attribute")),
                        "color", str(s.get("color")), "price", str(s.get("price")), "stock", (int) num(s, "stock")));
            }
            Mark fav = byObj(favourites, u, id);
            String attrName = specs.isEmpty() ? "" : str(Store.map(specs(g).get(0)).get("attr_name"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("preview", pictures(g, base));
            d.put("goods", map("id", id, "sold_out", Boolean.FALSE.equals(g.get("on_sale")) ? "N" : "Y", "title",
                    g.get("title"), "price", str(g.get("price")), "market_price", str(g.get("market_price"))));
            d.put("store", map("id", str(shop.get("id")), "address", str(shop.get("address")),
                    "logo", ShopStore.logo(shop, base), "company", str(shop.get("company"))));
            d.put("details", map("sumb_img", base + "img/goods/" + id + ".png"));
            d.put("freight", map("freight_price", str(shop.get("freight"))));
            d.put("false_sales", (int) num(g, "sales"));
            d.put("goodsdata", params(g));
            d.put("comment", new ArrayList<>(comments.subList(0, Math.min(3, comments.size()))));
            d.put("comment_count", comments.size());
            d.put("collect_status", fav == null ? "0" : "1");
            d.put("collect_id", fav == null ? "" : fav.id);
            d.put("cart_goods_total", cartTotal(u));
            d.put("attribute_list", map("name", attrName, "value", specs));
            d.put("color_list", map("name", "颜色", "value", new ArrayList<>()));
            d.put("share", map("title", str(shop.get("company")), "goods_name", g.get("title"),
                    "url", base + "goods/" + id + ".html", "thumb_img", base + "img/goods/" + id + ".png"));
            if (u != null) {
                List<Mark> own = history.computeIfAbsent(u, k -> new ArrayList<>());
                own.removeIf(m -> m.obj.equals(id));
                own.add(0, new Mark(String.valueOf(nextMark++), id));
            }
            return reply(1, "获取成功", d);
        }
    }

    /** The URL of the goods' picture page. */
    Map<String, Object> getTextPic(Map<String, String> f, String base) {
        synchronized (store) {
            Map<String, Object> g = store.goodsById(f.get("comm_id"));
            if (g == null) return reply(0, "商品不存在", null);
            return reply(1, "获取成功", base + "goods/" + str(g.get("id")) + ".html");
        }
    }

    /** The picture page of goods id: title, price, parameters and pictures; null if no such goods. */
    String textPage(String id, String base) {
        synchronized (store) {
            Map<String, Object> g = store.goodsById(id);
            if (g == null) return null;
            String title = Store.html(g.get("title"));
            StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                    + "</title></head><body><h3>" + title + "</h3><p>￥" + Store.html(g.get("price")) + "</p>");
            for (Object o : params(g)) {
                Map<String, Object> p = Store.map(o);
                b.append("<p>").append(Store.html(p.get("name"))).append(": ").append(Store.html(p.get("value")));
            }
            for (Object url : pictures(g, base)) b.append("<img style=\"width:100%\" src=\"").append(url).append("\">");
            return b.append("</body></html>").toString();
        }
    }

    // ---- comments ----

    /** The 5 tab counts as text: all, good, medium, bad, with pictures. */
    Map<String, Object> commentTotal(Map<String, String> f) {
        synchronized (store) {
            Map<String, Object> g = store.goodsById(f.get("goods_id"));
            if (g == null) return reply(0, "商品不存在", null);
            List<Object> counts = new ArrayList<>();
            for (int type = 0; type < 5; type++) {
                counts.add(String.valueOf(comments(str(g.get("id")), String.valueOf(type)).size()));
            }
            return reply(1, "获取成功", counts);
        }
    }

    /** A page of one tab's comments, newest first. Token optional (it sets my_zan). */
    Map<String, Object> getAllComment(Map<String, String> f, String base) {
        synchronized (store) {
            String token = f.getOrDefault("token", "");
            Store.User u = store.userOf(token);
            if (u == null && !token.isEmpty()) return reply(-2, EXPIRED, null);
            Map<String, Object> g = store.goodsById(f.get("goods_id"));
            if (g == null) return reply(0, "商品不存在", null);
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> c : page(comments(str(g.get("id")), f.getOrDefault("type", "0").trim()), f)) {
                items.add(comment(c, u, base));
            }
            return reply(1, "获取成功", items);
        }
    }

    /** Likes the comment, or takes the like back if the user had liked it. */
    Map<String, Object> upLove(Map<String, String> f) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, EXPIRED, null);
            Map<String, Object> c = null;
            for (Object o : store.list("comments")) {
                if (str(Store.map(o).get("id")).equals(f.getOrDefault("id", "").trim())) c = Store.map(o);
            }
            if (c == null) return reply(0, "评论不存在", null);
            Set<Store.User> liked = likes.computeIfAbsent(str(c.get("id")), k -> new HashSet<>());
            boolean now = liked.add(u);
            if (!now) liked.remove(u);
            Map<String, Object> d = map("my_zan", now ? "1" : "0", "zan", (int) num(c, "zan") + liked.size());
            return reply(1, now ? "点赞成功" : "已取消点赞", d);
        }
    }

    /** The goods' comments in the tab (0 all, 1 good, 2 medium, 3 bad, 4 with pictures), newest first. */
    private List<Map<String, Object>> comments(String goodsId, String type) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Object o : store.list("comments")) {
            Map<String, Object> c = Store.map(o);
            long stars = Math.round((num(c, "flow") + num(c, "account") + num(c, "manner")) / 3.0);
            boolean in = type.equals("1") ? stars >= 4 : type.equals("2") ? stars == 3
                    : type.equals("3") ? stars <= 2 : !type.equals("4") || num(c, "images") > 0;
            if (str(c.get("goods_id")).equals(goodsId) && in) l.add(c);
        }
        l.sort((a, b) -> Long.compare(num(b, "creat_time"), num(a, "creat_time")));
        return l;
    }

    /**
     * Adds a user's comment on the goods, now: the ratings account (描述相符), flow (物流服务) and manner
     * (服务态度), and the uploaded images' paths under the base. It shows with the seed's comments.
     */
    void addComment(Store.User u, String goodsId, String content, int account, int flow, int manner,
            List<String> imgPaths) {
        synchronized (store) {
            long id = 0;
            for (Object o : store.list("comments")) id = Math.max(id, num(Store.map(o), "id"));
            Map<String, Object> c = map("id", String.valueOf(id + 1), "goods_id", goodsId, "username", u.name,
                    "content", content, "creat_time", System.currentTimeMillis() / 1000, "flow", flow,
                    "account", account, "manner", manner, "images", imgPaths.size(), "zan", 0,
                    "user", u, "img_paths", new ArrayList<>(imgPaths));
            store.list("comments").add(c);
        }
    }

    /** A comment as the app shows it; a user's comment has the user's avatar and uploaded images. */
    private Map<String, Object> comment(Map<String, Object> c, Store.User u, String base) {
        String id = str(c.get("id"));
        Set<Store.User> liked = likes.getOrDefault(id, new HashSet<>());
        List<Object> img = new ArrayList<>();
        if (c.get("img_paths") instanceof List) for (Object p : (List<?>) c.get("img_paths")) img.add(base + p);
        else for (int n = 1; n <= num(c, "images"); n++) img.add(base + "img/comment/" + id + "-" + n + ".png");
        Object by = c.get("user");
        String avatar = by instanceof Store.User ? Store.avatarUrl((Store.User) by, base) : base + "img/avatar/c" + id + ".png";
        return map("id", id, "username", str(c.get("username")), "user_avatar", avatar,
                "creat_time", str(c.get("creat_time")), "content", str(c.get("content")), "img", img,
                "my_zan", u != null && liked.contains(u) ? "1" : "0", "flow", (int) num(c, "flow"),
                "account", (int) num(c, "account"), "manner", (int) num(c, "manner"),
                "zan", (int) num(c, "zan") + liked.size(), "huifu", str(c.get("huifu")));
    }

    // ---- cart ----

    Map<String, Object> toShopp(Map<String, String> f) {
        synchronized (store) {
            return buy(f, true);
        }
    }

    /** Buying now: the same checks as the cart, nothing kept. */
    Map<String, Object> commpelePay(Map<String, String> f) {
        synchronized (store) {
            return buy(f, false);
        }
    }

    /** The user's cart quantity total, as digits. */
    Map<String, Object> getShopCount(Map<String, String> f) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, EXPIRED, null);
            return reply(1, "获取成功", String.valueOf(cartTotal(u)));
        }
    }

    /** Checks goods_num of goods_id's spec sizeattr_id against its stock and the cart; keeps it if asked. */
    private Map<String, Object> buy(Map<String, String> f, boolean keep) {
        Store.User u = store.userOf(f.get("token"));
        if (u == null) return reply(-2, EXPIRED, null);
        Map<String, Object> g = store.goodsById(f.get("goods_id"));
        if (g == null) return reply(0, "商品不存在", null);
        String goodsId = str(g.get("id")), specId = f.getOrDefault("sizeattr_id", "").trim();
        Map<String, Object> spec = null;
        for (Object o : specs(g)) if (str(Store.map(o).get("id")).equals(specId)) spec = Store.map(o);
        if (spec == null && !specs(g).isEmpty()) return reply(-4, "请选择规格", null);
        if (spec == null) specId = "";
        int quantity;
        try {
            quantity = Integer.parseInt(f.getOrDefault("goods_num", "").trim());
        } catch (NumberFormatException e) {
            quantity = 0;
        }
        if (quantity < 1) return reply(-4, "购买数量至少为1件", null);
        CartLine line = null;
        for (CartLine l : carts.getOrDefault(u, new ArrayList<>())) {
            if (l.goodsId.equals(goodsId) && l.specId.equals(specId)) line = l;
        }
        int held = keep && line != null ? line.quantity : 0;
        if (spec != null && held + quantity > num(spec, "stock")) return reply(-4, "库存不足", null);
        if (!keep) {
            return reply(1, "可以购买", map("goods_id", goodsId, "goods_num", "" + quantity, "sizeattr_id", specId));
        }
        if (line == null) {
            line = new CartLine();
            line.id = String.valueOf(nextCart++);
            line.goodsId = goodsId;
            line.specId = specId;
            carts.computeIfAbsent(u, k -> new ArrayList<>()).add(line);
        }
        line.quantity += quantity;
        return reply(1, "加入购物车成功", map("cart_goods_total", cartTotal(u)));
    }

    /** u's cart lines, oldest first: the live list, for OrderStore (call it holding the Store's lock). */
    List<CartLine> cart(Store.User u) {
        return carts.computeIfAbsent(u, k -> new ArrayList<>());
    }

    /** The quantities in u's cart summed; 0 without a user. */
    int cartTotal(Store.User u) {
        synchronized (store) {
            int n = 0;
            for (CartLine l : carts.getOrDefault(u, new ArrayList<>())) n += l.quantity;
            return n;
        }
    }

    // ---- favourites and history ----

    /** Favourites the goods (once); data the favourite's id. */
    Map<String, Object> collectComminfo(Map<String, String> f) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, EXPIRED, null);
            Map<String, Object> g = store.goodsById(f.get("comm_id"));
            if (g == null) return reply(0, "商品不存在", null);
            Mark m = byObj(favourites, u, str(g.get("id")));
            if (m == null) {
                m = new Mark(String.valueOf(nextMark++), str(g.get("id")));
                favourites.computeIfAbsent(u, k -> new ArrayList<>()).add(0, m);
            }
            return reply(1, "收藏成功", map("collect_id", m.id));
        }
    }

    /** Removes one favourite; its id comes in comm_id. */
    Map<String, Object> deletecollectGoods(Map<String, String> f) {
        Map<String, Object> r = remove(f.get("token"), f.get("comm_id"), favourites, "收藏");
        return r.get("status").equals(1) ? reply(1, "已取消收藏", null) : r;
    }

    Map<String, Object> getColloect(Map<String, String> f, String base) {
        return rows(f, favourites, "obj_id", base);
    }

    Map<String, Object> deleteColle(Map<String, String> f) {
        return remove(f.get("token"), f.get("id"), favourites, "收藏");
    }

    Map<String, Object> getHistoryInfo(Map<String, String> f, String base) {
        return rows(f, history, "gid", base);
    }

    Map<String, Object> deleteHistory(Map<String, String> f) {
        return remove(f.get("token"), f.get("id"), history, "浏览记录");
    }

    /** True if u has favourited the goods (call it holding the Store's lock). */
    boolean isFavourite(Store.User u, String goodsId) {
        return u != null && byObj(favourites, u, goodsId) != null;
    }

    /** Adds (once) or removes u's favourite of the goods, as collectComminfo does (call it holding the Store's lock). */
    void setFavourite(Store.User u, String goodsId, boolean on) {
        Mark m = byObj(favourites, u, goodsId);
        if (on && m == null) favourites.computeIfAbsent(u, k -> new ArrayList<>()).add(0, new Mark(String.valueOf(nextMark++), goodsId));
        if (!on && m != null) favourites.get(u).remove(m);
    }

    /** How many users have favourited the goods (call it holding the Store's lock). */
    int favouriteUsers(String goodsId) {
        int n = 0;
        for (Store.User u : favourites.keySet()) if (byObj(favourites, u, goodsId) != null) n++;
        return n;
    }

    int favouriteCount(Store.User u) {
        synchronized (store) {
            return favourites.getOrDefault(u, new ArrayList<>()).size();
        }
    }

    int historyCount(Store.User u) {
        synchronized (store) {
            return history.getOrDefault(u, new ArrayList<>()).size();
        }
    }

    /** A page of the user's marks, newest first, each row the mark and its goods. */
    private Map<String, Object> rows(Map<String, String> f, Map<Store.User, List<Mark>> all, String key, String base) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, EXPIRED, null);
            List<Object> items = new ArrayList<>();
            for (Mark m : page(all.getOrDefault(u, new ArrayList<>()), f)) {
                Map<String, Object> g = Store.map(store.goodsById(m.obj));
                items.add(map("id", m.id, key, m.obj, "title", g.get("title"), "is_giants", str(g.get("is_giants")),
                        "price", str(g.get("price")), "thumb_img", base + "img/goods/" + m.obj + ".png",
                        "create_time", String.valueOf(m.time)));
            }
            return reply(1, "获取成功", items);
        }
    }

    /** Removes the token user's marks whose ids are in idList (comma-separated); -4 if none is theirs. */
    Map<String, Object> remove(String token, String idList, Map<Store.User, List<Mark>> marks, String what) {
        synchronized (store) {
            Store.User u = store.userOf(token);
            if (u == null) return reply(-2, EXPIRED, null);
            Set<String> ids = new HashSet<>();
            for (String id : (idList == null ? "" : idList).split(",")) if (!id.trim().isEmpty()) ids.add(id.trim());
            if (ids.isEmpty()) return reply(-4, "没有选中项", null);
            boolean removed = marks.getOrDefault(u, new ArrayList<>()).removeIf(m -> ids.contains(m.id));
            return removed ? reply(1, "删除成功", null) : reply(-4, what + "不存在", null);
        }
    }

    // ---- helpers ----

    /** The goods' parameters: brand, origin, category and its specs. */
    private List<Object> params(Map<String, Object> g) {
        Map<String, Object> category = Store.map(find(store.list("categories"), g.get("category_id")));
        Map<String, Object> sub = Store.map(find(list(category, "children"), g.get("sub_category_id")));
        List<String> values = new ArrayList<>();
        for (Object o : specs(g)) {
            String v = str(Store.map(o).get("attribute"));
            if (!values.contains(v)) values.add(v);
        }
        List<Object> l = new ArrayList<>();
        Object brand = find(store.list("brands"), g.get("brand_id"));
        Object origin = find(store.list("origins"), g.get("origin_id"));
        l.add(map("name", "品牌", "value", str(Store.map(brand).get("name"))));
        l.add(map("name", "产地", "value", str(Store.map(origin).get("name"))));
        l.add(map("name", "分类", "value", str(category.get("name")) + "/" + str(sub.get("name"))));
        if (!values.isEmpty()) {
            l.add(map("name", str(Store.map(specs(g).get(0)).get("attr_name")), "value", String.join("、", values)));
        }
        return l;
    }

    /** The goods' picture URLs, 1..images. */
    private static List<Object> pictures(Map<String, Object> g, String base) {
        List<Object> l = new ArrayList<>();
        for (int n = 1; n <= num(g, "images"); n++) l.add(base + "img/goods/" + str(g.get("id")) + "-" + n + ".png");
        return l;
    }

    private static Object find(List<Object> items, Object id) {
        for (Object o : items) if (str(Store.map(o).get("id")).equals(str(id))) return o;
        return null;
    }

    /** The goods' specs (attrs) in the seed's order; each {id, color, attr_name, attribute, price, stock}. */
    static List<Object> specs(Map<String, Object> g) {
        return list(g, "attrs");
    }

    private static List<Object> list(Map<String, Object> m, String key) {
        return m.get(key) instanceof List ? new ArrayList<>((List<?>) m.get(key)) : new ArrayList<>();
    }

    /** u's mark of this goods or store, or null. */
    static Mark byObj(Map<Store.User, List<Mark>> marks, Store.User u, String obj) {
        for (Mark m : marks.getOrDefault(u, new ArrayList<>())) if (m.obj.equals(obj)) return m;
        return null;
    }

    static <T> List<T> page(List<T> l, Map<String, String> f) {
        int page = Store.page(f);
        int from = Math.min(l.size(), (page - 1) * Store.PAGE_SIZE);
        return l.subList(from, Math.min(l.size(), page * Store.PAGE_SIZE));
    }

    /** A whole number of the map as a long; 0 if missing. */
    static long num(Map<String, Object> m, String key) {
        try {
            return Long.parseLong(str(m.get(key)).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A map of the keys and values in turn, in that order. */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
        return m;
    }
}
