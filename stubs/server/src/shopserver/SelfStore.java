package shopserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static shopserver.Store.reply;
import static shopserver.Store.str;

/**
 * The "me" area: profile, messages, feedback and logout. Users and tokens live in the Store;
 * this class keeps each user's messages and feedback and the uploaded avatars. It locks on the
 * Store, so that the Store (on register) and OrderListStore (on shipping) may add messages while
 * holding its lock.
 */
final class SelfStore {
    static final class Message {
        String id, type, title, content;
        long time;
        boolean read;
        /** A logistics message's (type "5") parcel: delivery_name, express, order_goods_number, view_img (a path). */
        final Map<String, Object> parcel = new LinkedHashMap<>();
    }

    private final Store store;
    private final Map<Store.User, List<Message>> messages = new HashMap<>();
    private final Map<Store.User, List<String>> feedback = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int nextMessage = 1;
    /** The order lists, for the order counters; set by the server once it has made them. */
    OrderListStore orderLists;

    SelfStore(Store store) {
        this.store = store;
    }

    /** Adds a message for u, unread, at the current time, and gives it. */
    Message addMessage(Store.User u, String type, String title, String content) {
        synchronized (store) {
            Message m = new Message();
            m.id = String.valueOf(nextMessage++);
            m.type = type;
            m.title = title;
            m.content = content;
            m.time = System.currentTimeMillis() / 1000;
            messages.computeIfAbsent(u, k -> new ArrayList<>()).add(0, m);
            return m;
        }
    }

    /** How many of u's messages are unread. */
    int unreadCount(Store.User u) {
        synchronized (store) {
            int n = 0;
            for (Message m : messages.getOrDefault(u, new ArrayList<>())) if (!m.read) n++;
            return n;
        }
    }

    /** The feedback texts sent by the user with this phone, oldest first. */
    List<String> feedbackOf(String phone) {
        synchronized (store) {
            Store.User u = store.byPhone(phone);
            return u == null ? new ArrayList<>() : new ArrayList<>(feedback.getOrDefault(u, new ArrayList<>()));
        }
    }

    /** Keeps an uploaded image; its path ("img/upload/<n>.jpg"), served under the base. */
    String saveUpload(byte[] image) {
        synchronized (store) {
            String path = "img/upload/" + (uploads.size() + 1) + ".jpg";
            uploads.put(path, image);
            return path;
        }
    }

    /** An uploaded image by its path ("img/upload/<n>.jpg"), or null. */
    byte[] upload(String path) {
        synchronized (store) {
            return uploads.get(path);
        }
    }

    Map<String, Object> getSelfinfo(Map<String, String> f, String base) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, "登录已失效,请重新登录", null);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("collect", store.goods.favouriteCount(u));
            d.put("follow", store.shops.followCount(u));
            d.put("browser", store.goods.historyCount(u));
            d.put("card", store.coupons.unusedCount(u));
            d.put("no_pay_order", orderLists == null ? 0 : orderLists.count(u, "1"));
            d.put("no_send_out_goods", orderLists == null ? 0 : orderLists.count(u, "2"));
            d.put("no_goods_receipt", orderLists == null ? 0 : orderLists.count(u, "3"));
            d.put("no_comment", orderLists == null ? 0 : orderLists.count(u, "4"));
            d.put("username", u.name);
            d.put("headimg", Store.avatarUrl(u, base));
            return reply(1, "获取成功", d);
        }
    }

    /** Recommended goods: the ordinary (not giant) goods with the most sales, at most 6. */
    Map<String, Object> getSelfList(String base) {
        synchronized (store) {
            List<Map<String, Object>> goods = new ArrayList<>();
            for (Object o : store.list("goods")) {
                if (str(Store.map(o).get("is_giants")).equals("0")) goods.add(Store.map(o));
            }
            goods.sort((a, b) -> Long.compare(sales(b), sales(a)));
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> g : goods.subList(0, Math.min(6, goods.size()))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", str(g.get("id")));
                m.put("title", g.get("title"));
                m.put("price", str(g.get("price")));
                m.put("thumb_img", base + "img/goods/" + str(g.get("id")) + ".png");
                items.add(m);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("commend_goods", items);
            return reply(1, "获取成功", d);
        }
    }

    private static long sales(Map<String, Object> g) {
        return g.get("sales") instanceof Number ? ((Number) g.get("sales")).longValue() : 0;
    }

    Map<String, Object> getUserInfo(Map<String, String> f, String base) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, "登录已失效,请重新登录", null);
            return reply(1, "获取成功", profile(u, base));
        }
    }

    /** Sets the avatar (first of the Base64 JPEGs in imgs), the name and the sex, each if given. */
    Map<String, Object> updataUserInfo(Map<String, String> f, String base) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, "登录已失效,请重新登录", null);
            String name = f.getOrDefault("name", "");
            String sex = f.getOrDefault("sex", "");
            String imgs = f.getOrDefault("imgs", "");
            if (!name.isEmpty() && name.trim().isEmpty()) return reply(-4, "昵称不能为空", null);
            if (!sex.isEmpty() && !sex.matches("[123]")) return reply(-4, "性别有误", null);
            byte[] image = null;
            if (!imgs.isEmpty()) {
                try {
                    image = Base64.getDecoder().decode(imgs.split(",", 2)[0].trim());
                } catch (IllegalArgumentException e) {
                    image = null;
                }
                if (image == null || image.length == 0) return reply(-4, "图片有误", null);
            }
            if (image != null) u.avatar = base + saveUpload(image);
            if (!name.isEmpty()) u.name = name;
            if (!sex.isEmpty()) u.sex = sex;
            return reply(1, "修改成功", profile(u, base));
        }
    }

    private static Map<String, Object> profile(Store.User u, String base) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("avatar", Store.avatarUrl(u, base));
        d.put("username", u.name);
        d.put("sex", u.sex);
        d.put("phone", u.phone);
        d.put("email", u.email);
        return d;
    }

    /** One row per message type, the type with the newest message first. */
    Map<String, Object> getMessList(Map<String, String> f) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, "登录已失效,请重新登录", null);
            Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
            if (Store.page(f) == 1) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                for (Message m : messages.getOrDefault(u, new ArrayList<>())) {
                    Map<String, Object> row = rows.get(m.type);
                    if (row == null) {
                        row = new LinkedHashMap<>();
                        row.put("type", m.type);
                        row.put("title", m.title);
                        row.put("create_time", format.format(new Date(m.time * 1000)));
                        row.put("read", "1");
                        rows.put(m.type, row);
                    }
                    if (!m.read) row.put("read", "0");
                }
            }
            return reply(1, "获取成功", new ArrayList<Object>(rows.values()));
        }
    }

    /** A page of one type's messages, newest first; the returned messages become read. */
    Map<String, Object> getMessItem(Map<String, String> f, String base) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, "登录已失效,请重新登录", null);
            List<Message> ofType = new ArrayList<>();
            for (Message m : messages.getOrDefault(u, new ArrayList<>())) {
                if (m.type.equals(f.get("type"))) ofType.add(m);
            }
            int page = Store.page(f);
            List<Object> items = new ArrayList<>();
            for (int k = (page - 1) * Store.PAGE_SIZE; k < Math.min(ofType.size(), page * Store.PAGE_SIZE); k++) {
                Message m = ofType.get(k);
                m.read = true;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", m.id);
                item.put("type", m.type);
                item.put("title", m.title);
                item.put("content", m.content);
                item.put("create_time", String.valueOf(m.time));
                item.put("url", "1");
                item.putAll(m.parcel);
                if (m.parcel.containsKey("view_img")) item.put("view_img", base + m.parcel.get("view_img"));
                items.add(item);
            }
            return reply(1, "获取成功", items);
        }
    }

    Map<String, Object> sendBackMess(Map<String, String> f) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, "登录已失效,请重新登录", null);
            String mess = f.getOrDefault("mess", "");
            if (mess.trim().isEmpty()) return reply(-4, "反馈意见不能为空", null);
            feedback.computeIfAbsent(u, k -> new ArrayList<>()).add(mess);
            addMessage(u, "1", "意见反馈", "感谢您的反馈,我们会尽快处理");
            return reply(1, "提交成功", null);
        }
    }

    Map<String, Object> exit(Map<String, String> f) {
        synchronized (store) {
            if (!store.dropToken(f.get("token"))) return reply(-2, "登录已失效,请重新登录", null);
            return reply(1, "退出成功", null);
        }
    }
}
