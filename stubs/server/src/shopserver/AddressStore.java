package shopserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static shopserver.Store.reply;
import static shopserver.Store.str;

/**
 * Delivery addresses, kept per user, and the region table (provinces > cities > districts of the
 * seed's "regions") the app's picker walks. Users and tokens live in the Store; this class keeps
 * each user's addresses, oldest first, at most one of them the default. It locks on the Store.
 */
final class AddressStore {
    static final class Address {
        String id, name, tel, province, city, area, detail;
        boolean isDefault;
    }

    private final Store store;
    private final Map<Store.User, List<Address>> addresses = new HashMap<>();
    private int nextAddress = 1;

    AddressStore(Store store) {
        this.store = store;
    }

    /** Level 0: the provinces; 1: the cities of province pid; 2: the districts of city pid. Public. */
    Map<String, Object> getAddressInfo(Map<String, String> f) {
        synchronized (store) {
            String level = f.getOrDefault("level", "").trim(), pid = f.getOrDefault("pid", "").trim();
            List<Object> nodes = level.equals("0") ? new ArrayList<>(store.list("regions")) : new ArrayList<>();
            if (level.equals("1") || level.equals("2")) {
                for (Object p : store.list("regions")) {
                    for (Object c : children(p, "cities")) {
                        if (level.equals("1") && str(Store.map(p).get("id")).equals(pid)) nodes.add(c);
                        boolean city = str(Store.map(c).get("id")).equals(pid);
                        if (level.equals("2") && city) nodes.addAll(children(c, "districts"));
                    }
                }
            }
            List<Object> items = new ArrayList<>();
            for (Object o : nodes) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", str(Store.map(o).get("id")));
                m.put("name", str(Store.map(o).get("name")));
                items.add(m);
            }
            return reply(1, "获取成功", items);
        }
    }

    /** A page of the user's addresses, the default first, then the newest first. */
    Map<String, Object> getAddress(Map<String, String> f) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, "登录已失效,请重新登录", null);
            List<Address> sorted = sorted(u);
            int page = Store.page(f);
            List<Object> items = new ArrayList<>();
            for (int k = (page - 1) * Store.PAGE_SIZE; k < Math.min(sorted.size(), page * Store.PAGE_SIZE); k++) {
                items.add(item(sorted.get(k)));
            }
            return reply(1, "获取成功", items);
        }
    }

    /** All the user's addresses as getAddress shows them, the default first (for the order confirmation). */
    List<Object> items(Store.User u) {
        synchronized (store) {
            List<Object> items = new ArrayList<>();
            for (Address a : sorted(u)) items.add(item(a));
            return items;
        }
    }

    /** One of the user's addresses as getAddress shows it (a copy), or null if it is not theirs. */
    Map<String, Object> itemOf(Store.User u, String id) {
        synchronized (store) {
            Address a = find(u, id == null ? null : id.trim());
            return a == null ? null : item(a);
        }
    }

    /** A new address; the user's first one becomes the default. */
    Map<String, Object> addAddress(Map<String, String> f) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, "登录已失效,请重新登录", null);
            String wrong = check(f);
            if (wrong != null) return reply(-4, wrong, null);
            Address a = new Address();
            a.id = String.valueOf(nextAddress++);
            a.isDefault = of(u).isEmpty();
            fill(a, f);
            addresses.computeIfAbsent(u, k -> new ArrayList<>()).add(a);
            return reply(1, "添加成功", item(a));
        }
    }

    /** Replaces the fields of one of the user's addresses; the default flag stays. */
    Map<String, Object> updataAddress(Map<String, String> f) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, "登录已失效,请重新登录", null);
            Address a = find(u, f.get("id"));
            if (a == null) return reply(-4, "地址不存在", null);
            String wrong = check(f);
            if (wrong != null) return reply(-4, wrong, null);
            fill(a, f);
            return reply(1, "修改成功", item(a));
        }
    }

    /** Removes one of the user's addresses; if it was the default, the newest left takes its place. */
    Map<String, Object> deleteAddress(Map<String, String> f) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, "登录已失效,请重新登录", null);
            Address a = find(u, f.get("id"));
            if (a == null) return reply(-4, "地址不存在", null);
            List<Address> own = of(u);
            own.remove(a);
            if (a.isDefault && !own.isEmpty()) own.get(own.size() - 1).isDefault = true;
            return reply(1, "删除成功", null);
        }
    }

    /** Makes one of the user's addresses the default and the others not. */
    Map<String, Object> setAddressDefault(Map<String, String> f) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, "登录已失效,请重新登录", null);
            Address a = find(u, f.get("id"));
            if (a == null) return reply(-4, "地址不存在", null);
            for (Address x : of(u)) x.isDefault = x == a;
            return reply(1, "设置成功", item(a));
        }
    }

    /** The first thing wrong with the form's name, tel, sheng, shi and info, or null. */
    private static String check(Map<String, String> f) {
        String tel = f.getOrDefault("tel", "").trim();
        if (blank(f, "name")) return "请输入收货人姓名";
        if (tel.isEmpty()) return "请输入手机号";
        if (!tel.matches("1\\d{10}")) return "手机号格式不正确";
        if (blank(f, "sheng") || blank(f, "shi")) return "请选择地址";
        if (blank(f, "info")) return "请输入详细地址";
        return null;
    }

    private static boolean blank(Map<String, String> f, String key) {
        return f.getOrDefault(key, "").trim().isEmpty();
    }

    private static void fill(Address a, Map<String, String> f) {
        a.name = f.getOrDefault("name", "").trim();
        a.tel = f.getOrDefault("tel", "").trim();
        a.province = f.getOrDefault("sheng", "").trim();
        a.city = f.getOrDefault("shi", "").trim();
        a.area = f.getOrDefault("qu", "").trim();
        a.detail = f.getOrDefault("info", "").trim();
    }

    private static Map<String, Object> item(Address a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", a.id);
        m.put("name", a.name);
        m.put("tel", a.tel);
        m.put("province_name", a.province);
        m.put("city_name", a.city);
        m.put("area_name", a.area);
        m.put("detail_address", a.detail);
        m.put("default", a.isDefault ? "Y" : "N");
        return m;
    }

    /** The user's addresses, the default first, then the newest first. */
    private List<Address> sorted(Store.User u) {
        List<Address> sorted = new ArrayList<>();
        for (Address a : of(u)) sorted.add(0, a);
        sorted.sort((a, b) -> Boolean.compare(b.isDefault, a.isDefault));
        return sorted;
    }

    /** The user's addresses, oldest first (empty if none). */
    private List<Address> of(Store.User u) {
        return addresses.getOrDefault(u, new ArrayList<>());
    }

    private Address find(Store.User u, String id) {
        for (Address a : of(u)) if (a.id.equals(id)) return a;
        return null;
    }

    private static List<Object> children(Object node, String key) {
        Object o = Store.map(node).get(key);
        return o instanceof List ? new ArrayList<>((List<?>) o) : new ArrayList<>();
    }
}
