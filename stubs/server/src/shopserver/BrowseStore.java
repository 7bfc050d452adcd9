package shopserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static shopserver.Store.reply;
import static shopserver.Store.str;

/**
 * The category tab and search: the category tree (the seed's categories and their children), brands
 * and origins, the goods filtered, sorted and paged, the search by keyword, the search screen's
 * keywords, and the unread-message count of the tab's badge. Goods, brands, origins and hot words
 * come from the seed; this class keeps each user's recent keywords and how often each keyword was
 * searched. It locks on the Store.
 */
final class BrowseStore {
    /** At most this many keywords in a user's history and on the search screen. */
    static final int KEYWORDS = 10;

    private final Store store;
    private final Map<Store.User, List<String>> history = new HashMap<>();
    /** Searches per keyword by all users, in the order first searched. */
    private final Map<String, Integer> counts = new LinkedHashMap<>();

    BrowseStore(Store store) {
        this.store = store;
    }

    /**
     * The category tree, all brands and origins, and a page of the goods. contact_id is
     * "category:sub-categories", province the origin ids and brand_id the brand ids ("0" or "" = any).
     */
    Map<String, Object> getSortsList(Map<String, String> f, String base) {
        synchronized (store) {
            List<Object> classify = new ArrayList<>();
            for (Object o : store.list("categories")) {
                Map<String, Object> c = named(o, "contact");
                List<Object> child = new ArrayList<>();
                for (Object s : children(o)) child.add(named(s, "contact"));
                c.put("child", child);
                classify.add(c);
            }
            List<Object> brands = new ArrayList<>(), origins = new ArrayList<>();
            for (Object o : store.list("brands")) brands.add(named(o, "brand_name"));
            for (Object o : store.list("origins")) origins.add(named(o, "name"));
            String[] contact = f.getOrDefault("contact_id", "").split(":", 2);
            Set<String> category = ids(contact[0]), subs = ids(contact.length > 1 ? contact[1] : "");
            Set<String> provinces = ids(f.get("province")), brandIds = ids(f.get("brand_id"));
            List<Map<String, Object>> goods = new ArrayList<>();
            for (Object o : store.list("goods")) {
                Map<String, Object> g = Store.map(o);
                if (has(category, g, "category_id") && has(subs, g, "sub_category_id")
                        && has(provinces, g, "origin_id") && has(brandIds, g, "brand_id")) goods.add(g);
            }
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> g : page(sort(goods, f, "sales"), f)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("goods_id", str(g.get("id")));
                m.put("title", g.get("title"));
                m.put("is_giants", str(g.get("is_giants")));
                m.put("price", str(g.get("price")));
                m.put("false_sales", (int) sales(g));
                m.put("thumb_img", base + "img/goods/" + str(g.get("id")) + ".png");
                items.add(m);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("classify", classify);
            d.put("brand", brands);
            d.put("origin", origins);
            d.put("goodslist", items);
            return reply(1, "获取成功", d);
        }
    }

    /**
     * A page of the goods whose title holds the keyword (or, with no keyword, of the brand's goods),
     * filtered by category_id and brand_id. A user's search on page 1 goes into the history.
     */
    Map<String, Object> getSearcherResult(Map<String, String> f, String base) {
        synchronized (store) {
            String token = f.getOrDefault("token", "");
            Store.User u = store.userOf(token);
            if (u == null && !token.isEmpty()) return reply(-2, "登录已失效,请重新登录", null);
            String keyword = f.getOrDefault("keyword", "").trim();
            String lower = keyword.toLowerCase(Locale.ROOT);
            Set<String> category = ids(f.get("category_id")), brandIds = ids(f.get("brand_id"));
            List<Map<String, Object>> goods = new ArrayList<>();
            for (Object o : keyword.isEmpty() && brandIds.isEmpty() ? new ArrayList<>() : store.list("goods")) {
                Map<String, Object> g = Store.map(o);
                if (str(g.get("title")).toLowerCase(Locale.ROOT).contains(lower)
                        && has(category, g, "category_id") && has(brandIds, g, "brand_id")) goods.add(g);
            }
            if (u != null && !keyword.isEmpty() && Store.page(f) == 1) remember(u, keyword);
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> g : page(sort(goods, f, "sale"), f)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", str(g.get("id")));
                m.put("title", g.get("title"));
                m.put("is_giants", str(g.get("is_giants")));
                m.put("price", str(g.get("price")));
                m.put("thumb_img", base + "img/goods/" + str(g.get("id")) + ".png");
                items.add(m);
            }
            return reply(1, "获取成功", items);
        }
    }

    /** The user's recent keywords, then the most searched ones; the seed's hot words before any search. */
    Map<String, Object> getSearcherMain(Map<String, String> f) {
        synchronized (store) {
            String token = f.getOrDefault("token", "");
            Store.User u = store.userOf(token);
            if (u == null && !token.isEmpty()) return reply(-2, "登录已失效,请重新登录", null);
            List<String> top = new ArrayList<>(counts.keySet());
            top.sort((a, b) -> counts.get(b) - counts.get(a));
            List<String> words = new ArrayList<>();
            if (u != null) words.addAll(history.getOrDefault(u, new ArrayList<>()));
            if (counts.isEmpty()) for (Object w : store.list("hot_words")) top.add(str(w));
            for (String w : top) if (!words.contains(w)) words.add(w);
            return reply(1, "获取成功", new ArrayList<>(words.subList(0, Math.min(KEYWORDS, words.size()))));
        }
    }

    /** The user's unread messages, as digits. */
    Map<String, Object> getUnreadCount(Map<String, String> f) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, "登录已失效,请重新登录", null);
            return reply(1, "获取成功", String.valueOf(store.self.unreadCount(u)));
        }
    }

    /** Puts the keyword first in the user's history (no duplicates, at most KEYWORDS) and counts it. */
    private void remember(Store.User u, String keyword) {
        List<String> own = history.computeIfAbsent(u, k -> new ArrayList<>());
        own.remove(keyword);
        own.add(0, keyword);
        if (own.size() > KEYWORDS) own.remove(KEYWORDS);
        counts.merge(keyword, 1, Integer::sum);
    }

    /**
     * Sorted by order: salesWord (sales, always the best sellers first, as the search screen sends
     * "asc" with every tab but price) or "price" (low first unless status is "desc"); any other
     * order keeps the seed's order, as do ties.
     */
    private static List<Map<String, Object>> sort(List<Map<String, Object>> goods, Map<String, String> f, String salesWord) {
        String order = f.getOrDefault("order", "").trim(), status = f.getOrDefault("status", "").trim();
        boolean bySales = order.equals(salesWord);
        if (!bySales && !order.equals("price")) return goods;
        Comparator<Map<String, Object>> by = bySales ? Comparator.comparingLong(BrowseStore::sales)
                : Comparator.comparingDouble(BrowseStore::price);
        boolean asc = !bySales && !status.equals("desc");
        goods.sort(asc ? by : by.reversed());
        return goods;
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> goods, Map<String, String> f) {
        int page = Store.page(f);
        int from = Math.min(goods.size(), (page - 1) * Store.PAGE_SIZE);
        return goods.subList(from, Math.min(goods.size(), page * Store.PAGE_SIZE));
    }

    /** The comma-separated ids, without blanks and "0"; empty means any. */
    private static Set<String> ids(String list) {
        Set<String> s = new HashSet<>();
        for (String id : (list == null ? "" : list).split(",")) {
            if (!id.trim().isEmpty() && !id.trim().equals("0")) s.add(id.trim());
        }
        return s;
    }

    /** True if ids is empty (any) or holds the goods' value under key. */
    private static boolean has(Set<String> ids, Map<String, Object> g, String key) {
        return ids.isEmpty() || ids.contains(str(g.get(key)));
    }

    /** {id, <nameKey>: name} of a seed entry. */
    private static Map<String, Object> named(Object o, String nameKey) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", str(Store.map(o).get("id")));
        m.put(nameKey, str(Store.map(o).get("name")));
        return m;
    }

    private static List<Object> children(Object category) {
        Object o = Store.map(category).get("children");
        return o instanceof List ? new ArrayList<>((List<?>) o) : new ArrayList<>();
    }

    private static long sales(Map<String, Object> g) {
        return g.get("sales") instanceof Number ? ((Number) g.get("sales")).longValue() : 0;
    }

    private static double price(Map<String, Object> g) {
        try {
            return Double.parseDouble(str(g.get("price")));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
