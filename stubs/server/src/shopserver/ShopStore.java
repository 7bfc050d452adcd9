package shopserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static shopserver.GoodsStore.EXPIRED;
import static shopserver.GoodsStore.map;
import static shopserver.GoodsStore.num;
import static shopserver.Store.reply;
import static shopserver.Store.str;

/**
 * The store pages (head, banner and hot goods; all goods sorted and searched; new goods; the
 * store's categories) and the follows. Stores and goods come from the seed; the store lists leave
 * out the giant (enquiry) goods, which the store screens cannot show. This class keeps each user's
 * followed stores, newest first. It locks on the Store.
 */
final class ShopStore {
    static final int HOT = 6;
    private static final Comparator<Map<String, Object>> SALES = Comparator.comparingLong(g -> num(g, "sales"));
    private static final Comparator<Map<String, Object>> IDS = Comparator.comparingLong(g -> num(g, "id"));

    private final Store store;
    private final Map<Store.User, List<GoodsStore.Mark>> follows = new HashMap<>();
    private int nextFollow = 1;

    ShopStore(Store store) {
        this.store = store;
    }

    static String logo(Map<String, Object> shop, String base) {
        return base + "img/store/" + str(shop.get("id")) + "-logo.png";
    }

    /** The store's head, banner, the user's follow and its best sellers. Token optional. */
    Map<String, Object> getUserShopOne(Map<String, String> f, String base) {
        synchronized (store) {
            String token = f.getOrDefault("token", "");
            Store.User u = store.userOf(token);
            if (u == null && !token.isEmpty()) return reply(-2, EXPIRED, null);
            Map<String, Object> shop = store.storeById(f.get("shop_id"));
            if (shop == null) return reply(0, "店铺不存在", null);
            String id = str(shop.get("id"));
            List<Object> banner = new ArrayList<>();
            if (shop.get("banner") instanceof List) {
                for (Object g : (List<?>) shop.get("banner")) {
                    banner.add(map("banner", base + "img/store/" + id + "-banner-" + g + ".png", "goods_id", str(g)));
                }
            }
            List<Map<String, Object>> hot = goodsOf(id);
            hot.sort(SALES.reversed());
            Map<String, Object> head = map("id", id, "background", base + "img/store/" + id + "-bg.png",
                    "company", str(shop.get("company")), "logo", logo(shop, base), "tel", str(shop.get("tel")),
                    "address", str(shop.get("address")));
            Map<String, Object> d = map("banner", banner, "store", head,
                    "follow", GoodsStore.byObj(follows, u, id) == null ? "0" : "1",
                    "hot_goods", items(hot.subList(0, Math.min(HOT, hot.size())), base));
            return reply(1, "获取成功", d);
        }
    }

    /**
     * A page of the store's goods whose title holds key, of category_id ("" any), by order: "sale"
     * (best sellers first), "new" (newest first) or "price" (low first unless status is "desc").
     */
    Map<String, Object> getUserShopTwo(Map<String, String> f, String base) {
        synchronized (store) {
            Map<String, Object> shop = store.storeById(f.get("store_id"));
            if (shop == null) return reply(0, "店铺不存在", null);
            String key = f.getOrDefault("key", "").trim().toLowerCase(Locale.ROOT);
            String category = f.getOrDefault("category_id", "").trim();
            boolean any = category.isEmpty() || category.equals("0") || category.equals("null");
            List<Map<String, Object>> goods = new ArrayList<>();
            for (Map<String, Object> g : goodsOf(str(shop.get("id")))) {
                if (str(g.get("title")).toLowerCase(Locale.ROOT).contains(key)
                        && (any || str(g.get("category_id")).equals(category))) goods.add(g);
            }
            String order = f.getOrDefault("order", "").trim();
            if (order.equals("sale")) goods.sort(SALES.reversed());
            if (order.equals("new")) goods.sort(IDS.reversed());
            if (order.equals("price")) {
                Comparator<Map<String, Object>> by = Comparator.comparingDouble(ShopStore::price);
                goods.sort(f.getOrDefault("status", "").trim().equals("desc") ? by.reversed() : by);
            }
            return reply(1, "获取成功", items(GoodsStore.page(goods, f), base));
        }
    }

    /** The store's newest goods (highest ids first), at most a page. */
    Map<String, Object> getUserShopThree(Map<String, String> f, String base) {
        synchronized (store) {
            Map<String, Object> shop = store.storeById(f.get("store_id"));
            if (shop == null) return reply(0, "店铺不存在", null);
            List<Map<String, Object>> goods = goodsOf(str(shop.get("id")));
            goods.sort(IDS.reversed());
            return reply(1, "获取成功", items(goods.subList(0, Math.min(Store.PAGE_SIZE, goods.size())), base));
        }
    }

    /** The top categories the store's goods belong to, in the seed's order. */
    Map<String, Object> getHotType(Map<String, String> f) {
        synchronized (store) {
            Map<String, Object> shop = store.storeById(f.get("store_id"));
            if (shop == null) return reply(0, "店铺不存在", null);
            List<Map<String, Object>> goods = goodsOf(str(shop.get("id")));
            List<Object> types = new ArrayList<>();
            for (Object o : store.list("categories")) {
                String id = str(Store.map(o).get("id"));
                if (goods.stream().anyMatch(g -> str(g.get("category_id")).equals(id))) {
                    types.add(map("id", id, "name", str(Store.map(o).get("name"))));
                }
            }
            return reply(1, "获取成功", types);
        }
    }

    /** Follows the store, or stops following it. */
    Map<String, Object> followShop(Map<String, String> f) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, EXPIRED, null);
            Map<String, Object> shop = store.storeById(f.get("shop_id"));
            if (shop == null) return reply(0, "店铺不存在", null);
            String id = str(shop.get("id"));
            GoodsStore.Mark m = GoodsStore.byObj(follows, u, id);
            List<GoodsStore.Mark> own = follows.computeIfAbsent(u, k -> new ArrayList<>());
            if (m != null) own.remove(m);
            else own.add(0, new GoodsStore.Mark(String.valueOf(nextFollow++), id));
            return reply(1, m == null ? "关注成功" : "已取消关注", map("follow", m == null ? "1" : "0"));
        }
    }

    /** A page of the user's followed stores, newest first; follow is the store's follower count. */
    Map<String, Object> getFollowInfo(Map<String, String> f, String base) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, EXPIRED, null);
            List<Object> items = new ArrayList<>();
            for (GoodsStore.Mark m : GoodsStore.page(follows.getOrDefault(u, new ArrayList<>()), f)) {
                Map<String, Object> shop = Store.map(store.storeById(m.obj));
                int fans = (int) num(shop, "fans");
                for (List<GoodsStore.Mark> own : follows.values()) {
                    for (GoodsStore.Mark x : own) if (x.obj.equals(m.obj)) fans++;
                }
                items.add(map("id", m.id, "obj_id", m.obj, "logo", logo(shop, base),
                        "company", str(shop.get("company")), "follow", fans, "create_time", String.valueOf(m.time)));
            }
            return reply(1, "获取成功", items);
        }
    }

    Map<String, Object> deleteFollow(Map<String, String> f) {
        return store.goods.remove(f.get("token"), f.get("id"), follows, "关注");
    }

    int followCount(Store.User u) {
        synchronized (store) {
            return follows.getOrDefault(u, new ArrayList<>()).size();
        }
    }

    /** The store's goods but the giant ones, in the seed's order. */
    private List<Map<String, Object>> goodsOf(String storeId) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Object o : store.list("goods")) {
            Map<String, Object> g = Store.map(o);
            if (str(g.get("store_id")).equals(storeId) && !str(g.get("is_giants")).equals("1")) l.add(g);
        }
        return l;
    }

    private static double price(Map<String, Object> g) {
        try {
            return Double.parseDouble(str(g.get("price")));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static List<Object> items(List<Map<String, Object>> goods, String base) {
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> g : goods) {
            l.add(map("id", str(g.get("id")), "title", g.get("title"), "price", str(g.get("price")),
                    "thumb_img", base + "img/goods/" + g.get("id") + ".png", "false_sales", (int) num(g, "sales")));
        }
        return l;
    }
}
