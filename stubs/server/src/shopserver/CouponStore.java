package shopserver;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static java.nio.charset.StandardCharsets.UTF_8;
import static shopserver.GoodsStore.EXPIRED;
import static shopserver.GoodsStore.map;
import static shopserver.OrderStore.money;
import static shopserver.OrderStore.text;
import static shopserver.Store.reply;
import static shopserver.Store.str;

/**
 * Cash coupons (现金券: the seed's coupons, received once each from the list or the web pop-up and
 * used once on an order of their store whose goods money reaches "full"), card codes (兑换码: the
 * seed's card_codes, each redeemed once into paid gift orders of fixed goods, freight free) and shop
 * cards (购物卡: the seed's shop_cards, a balance taken off orders until it is 0). A coupon is valid
 * from the first second of valid_start to the last of valid_end, in the server's time zone.
 * sentOrderInfo wraps OrderStore's: it checks the voucher or the redemption, lets OrderStore make the
 * orders, then takes the discount off them. It locks on the Store.
 */
final class CouponStore {
    /** A user's coupon states as getMainCardList's position and the rows' status read them. */
    static final int UNUSED = 1, USED = 2, OUT = 3;

    /** A coupon a user received: its own id, the seed coupon, its validity in seconds, the order it paid. */
    static final class Held {
        String id, orderId = "";
        Store.User user;
        Map<String, Object> coupon;
        long receiveTime, start, end;
    }

    /** A user's pending redemption of a card code; its lines become the checkout. */
    static final class Redeem {
        String id;
        Store.User user;
        Map<String, Object> code;
    }

    private final Store store;
    private final OrderStore orders;
    private final List<Held> held = new ArrayList<>();
    private final Map<String, Redeem> redeems = new HashMap<>();
    /** Redeemed codes (upper case) with the ids of their gift orders. */
    private final Map<String, String> redeemed = new HashMap<>();
    /** Shop card id to its balance; seeded from the card's money on first use. */
    private final Map<String, BigDecimal> balances = new HashMap<>();
    /** Users who ticked "不再提示", and tokens (sessions) that closed the pop-up. */
    private final Set<Store.User> closedUsers = new HashSet<>();
    private final Set<String> closedTokens = new HashSet<>();
    private int nextHeld = 1, nextRedeem = 1;

    CouponStore(Store store, OrderStore orders) {
        this.store = store;
        this.orders = orders;
    }

    // ---- receiving ----

    /** The coupons the user can still receive, rows as CardReceiveUi reads them. */
    Map<String, Object> getCardReceiveList(Map<String, String> f) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, EXPIRED, null);
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> c : receivable(u)) rows.add(couponRow(c));
            return reply(1, "获取成功", page(rows, Store.page(f)));
        }
    }

    /** Receives the coupon num once; it is then the user's, unused. */
    Map<String, Object> getCardinfo(Map<String, String> f) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, EXPIRED, null);
            Map<String, Object> c = seedItem("coupons", "id", f.get("num"));
            if (c == null) return reply(-4, "优惠券不存在", null);
            if (heldOf(u, c) != null) return reply(-4, "您已领取过该优惠券", null);
            long now = now();
            if (end(c) < now) return reply(-4, "该优惠券已过期", null);
            if (left(c) <= 0) return reply(-4, "该优惠券已被领完", null);
            Held h = new Held();
            h.id = String.valueOf(nextHeld++);
            h.user = u;
            h.coupon = c;
            h.receiveTime = now;
            h.start = start(c);
            h.end = end(c);
            held.add(h);
            return reply(1, "领取成功", row(h, now));
        }
    }

    /** The pop-up's URL for this session, or "" when there is none to show (nothing to receive, or closed). */
    String popUpUrl(Store.User u, String token, String base) {
        synchronized (store) {
            boolean closed = closedUsers.contains(u) || closedTokens.contains(token);
            return u == null || closed || receivable(u).isEmpty() ? "" : base + "coupon/page?token=" + enc(token);
        }
    }

    /** True if someone (the user, when given) can still receive a coupon: the home's coupon button. */
    boolean canReceive(Store.User u) {
        synchronized (store) {
            return !receivable(u).isEmpty();
        }
    }

    /** is_selected "1" (不再提示): never again for the user; otherwise not again in this session (token). */
    Map<String, Object> closeDialog(Map<String, String> f) {
        synchronized (store) {
            String token = f.getOrDefault("token", "");
            Store.User u = store.userOf(token);
            if (u == null) return reply(-2, EXPIRED, null);
            if ("1".equals(f.getOrDefault("is_selected", "").trim())) closedUsers.add(u);
            else closedTokens.add(token);
            return reply(1, "关闭成功", null);
        }
    }

    /** The pop-up page (GET /coupon/page?token=): a link per receivable coupon and two close links (RceiveDialog). */
    String page(Map<String, String> q, String base) {
        synchronized (store) {
            String token = q.getOrDefault("token", "");
            Store.User u = store.userOf(token);
            String self = base + "coupon/page?token=" + enc(token);
            StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\""
                    + " content=\"width=device-width\"><title>领取现金券</title></head><body><h3>领取现金券</h3>");
            if (u == null) b.append("<p>").append(EXPIRED).append("</p>");
            else if (receivable(u).isEmpty()) b.append("<p>暂无可领取的现金券</p>");
            else for (Map<String, Object> c : receivable(u)) {
                b.append("<p><a href=\"").append(self).append("&status=1&id=").append(str(c.get("id"))).append("\">")
                        .append(Store.html(c.get("title"))).append(" ￥").append(text(money(c.get("money"))))
                        .append(" 满").append(text(money(c.get("full")))).append("可用 立即领取</a></p>");
            }
            b.append("<p><a href=\"").append(self).append("&status=0&is_selected=0\">关闭</a> <a href=\"")
                    .append(self).append("&status=0&is_selected=1\">不再提示</a></p>");
            return b.append("</body></html>").toString();
        }
    }

    // ---- the user's coupons ----

    /** How many of the user's coupons are unused and valid now (the 我的 header's 卡券 counter). */
    int unusedCount(Store.User u) {
        synchronized (store) {
            long now = now();
            int n = 0;
            for (Held h : held) if (h.user == u && state(h, now) == UNUSED) n++;
            return n;
        }
    }

    /** The user's coupons in state position (1 unused, 2 used, 3 expired), newest first. */
    Map<String, Object> getMainCardList(Map<String, String> f) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, EXPIRED, null);
            String position = f.getOrDefault("position", "1").trim();
            int want = position.equals("2") ? USED : position.equals("3") ? OUT : UNUSED;
            long now = now();
            List<Object> rows = new ArrayList<>();
            for (int k = held.size() - 1; k >= 0; k--) {
                Held h = held.get(k);
                if (h.user == u && state(h, now) == want) rows.add(row(h, now));
            }
            return reply(1, "获取成功", page(rows, Store.page(f)));
        }
    }

    /** The user's unused, valid coupons of the stores of goods_id (comma-joined goods ids), for the order. */
    Map<String, Object> getuserCardList(Map<String, String> f) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, EXPIRED, null);
            Set<String> stores = new HashSet<>();
            for (String id : f.getOrDefault("goods_id", "").split(",")) {
                Map<String, Object> g = store.goodsById(id.trim());
                if (g != null) stores.add(str(g.get("store_id")));
            }
            long now = now();
            List<Object> rows = new ArrayList<>();
            for (Held h : usable(u, stores, now)) rows.add(row(h, now));
            return reply(1, "获取成功", page(rows, Store.page(f)));
        }
    }

    /** The previews' voucher_count: the user's unused, valid coupons of the lines' stores ("full": at submit). */
    int voucherCount(Store.User u, List<OrderStore.Line> lines) {
        synchronized (store) {
            return usable(u, orders.goodsMoney(lines).keySet(), now()).size();
        }
    }

    // ---- shop cards ----

    /** The card with this number (spaces ignored): card_id, card_no, card_money (the balance); else only msg. */
    Map<String, Object> getShopCardInfo(Map<String, String> f) {
        synchronized (store) {
            if (store.userOf(f.get("token")) == null) return reply(-2, EXPIRED, null);
            Map<String, Object> c = seedItem("shop_cards", "card_no", f.get("num"));
            if (c == null) return reply(1, "购物卡不存在", map("msg", "购物卡不存在"));
            BigDecimal balance = balance(str(c.get("id")));
            if (balance.signum() <= 0) return reply(1, "该购物卡余额已用完", map("msg", "该购物卡余额已用完"));
            return reply(1, "购物卡可用", map("card_id", str(c.get("id")), "card_no", str(c.get("card_no")).replaceAll("\\s", ""),
                    "card_money", text(balance), "card_name", "购物卡"));
        }
    }

    // ---- card codes ----

    /** Looks the code up: contact, code, goods and the id of this user's pending redemption of it. */
    Map<String, Object> getCardCouponsListForKey(Map<String, String> f, String base) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, EXPIRED, null);
            Map<String, Object> code = seedItem("card_codes", "code", f.get("key"));
            if (code == null) return reply(-4, "兑换码不存在", null);
            if (redeemed.containsKey(str(code.get("code")).toUpperCase())) return reply(-4, "该兑换码已使用", null);
            Redeem r = null;
            for (Redeem x : redeems.values()) if (x.user == u && x.code == code) r = x;
            if (r == null) {
                r = new Redeem();
                r.id = String.valueOf(nextRedeem++);
                r.user = u;
                r.code = code;
                redeems.put(r.id, r);
            }
            List<Object> goods = new ArrayList<>();
            for (OrderStore.Line l : lines(code)) {
                Map<String, Object> g = Store.map(store.goodsById(l.goodsId()));
                goods.add(map("goods_id", l.goodsId(), "sizeattr_id", l.specId(), "title", str(g.get("title")),
                        "amount", l.amount(), "thumb_img", base + "img/goods/" + l.goodsId() + ".png"));
            }
            return reply(1, "兑换码可用", map("contact", str(code.get("contact")), "code", str(code.get("code")),
                    "goods", goods, "redeem_record_id", r.id));
        }
    }

    /** The redemption card_id's preview (submit_order_type 5, freight free, nothing to pay), now the pending checkout. */
    Map<String, Object> getCardCouponsGoods(Map<String, String> f, String base) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, EXPIRED, null);
            Redeem r = redeems.get(f.getOrDefault("card_id", "").trim());
            if (r == null || r.user != u) return reply(-4, "兑换记录不存在", null);
            if (redeemed.containsKey(key(r))) return reply(-4, "该兑换码已使用", null);
            Map<String, Object> p = orders.preview(u, lines(r.code), base);
            if (!Integer.valueOf(1).equals(p.get("status"))) return p;
            Map<String, Object> d = Store.map(p.get("data"));
            for (Object s : (List<?>) d.get("store_list")) {
                Store.map(s).put("freight", map("freight_price", "0.00"));
                for (Object g : (List<?>) Store.map(s).get("goods_list")) {
                    Store.map(g).put("freight", map("freight_price", "0.00"));
                }
            }
            d.putAll(map("voucher_count", 0, "freight", map("freight_price", "0.00"), "money", "0.00",
                    "redeem_id", r.id, "contact", str(r.code.get("contact")), "code", str(r.code.get("code"))));
            return p;
        }
    }

    // ---- ordering ----

    /**
     * OrderStore's sentOrderInfo with a voucher or a redemption. order_type "4" and redeem_id: gift orders,
     * total 0.00, paid, and the code is redeemed. voucher_type "1" and voucher_id (the user's coupon id):
     * its money comes off its store's order; "2" (a shop card id): its balance, up to the total, comes off
     * the orders. An order they bring to 0.00 is paid. The reply's money is the total after these.
     */
    Map<String, Object> sentOrderInfo(Map<String, String> f) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, EXPIRED, null);
            List<OrderStore.Line> pending = orders.pending(u);
            boolean gift = "4".equals(f.getOrDefault("order_type", "").trim());
            Redeem r = null;
            if (gift) {
                r = redeems.get(f.getOrDefault("redeem_id", "").trim());
                if (r == null || r.user != u) return reply(-4, "兑换记录不存在", null);
                if (redeemed.containsKey(key(r))) return reply(-4, "该兑换码已使用", null);
                orders.pend(u, lines(r.code));
            }
            String type = gift ? "-1" : f.getOrDefault("voucher_type", "-1").trim();
            String voucher = f.getOrDefault("voucher_id", "").trim();
            Held h = null;
            String card = null;
            if (type.equals("1") || type.equals("2")) {
                if (pending == null) return reply(-4, "订单已失效,请重新下单", null);
                if (type.equals("1")) {
                    for (Held x : held) if (x.id.equals(voucher) && x.user == u) h = x;
                    if (h == null) return reply(-4, "现金券不存在", null);
                    if (state(h, now()) != UNUSED || h.start > now()) return reply(-4, "该现金券不可用", null);
                    BigDecimal goods = orders.goodsMoney(pending).get(str(h.coupon.get("store_id")));
                    if (goods == null) return reply(-4, "该现金券不适用于所选商品", null);
                    if (goods.compareTo(money(h.coupon.get("full"))) < 0) return reply(-4, "未满足优惠券使用条件", null);
                } else {
                    if (seedItem("shop_cards", "id", voucher) == null) return reply(-4, "购物卡不存在", null);
                    card = voucher;
                    if (balance(card).signum() <= 0) return reply(-4, "该购物卡余额已用完", null);
                }
            }
            Map<String, Object> reply = orders.sentOrderInfo(f);
            if (!Integer.valueOf(1).equals(reply.get("status"))) return reply;
            Map<String, Object> d = Store.map(reply.get("data"));
            long now = now();
            BigDecimal sum = BigDecimal.ZERO;
            for (String id : str(Store.map(d.get("order_ids")).get("order_ids")).split(",")) {
                OrderStore.Order o = orders.order(id);
                if (gift) {
                    o.freight = money("0");
                    take(o, o.goodsMoney, "兑换码抵扣");
                } else if (h != null && o.storeId.equals(str(h.coupon.get("store_id"))) && h.orderId.isEmpty()) {
                    take(o, money(h.coupon.get("money")).min(o.goodsMoney), "现金券");
                    h.orderId = o.id;
                } else if (card != null) {
                    BigDecimal cut = balance(card).min(o.total);
                    take(o, cut, "购物卡");
                    balances.put(card, balance(card).subtract(cut));
                }
                if (o.total.signum() == 0 && o.discount.signum() > 0 && o.status == OrderStore.UNPAID) {
                    o.status = OrderStore.PAID;
                    o.payTime = now;
                }
                sum = sum.add(o.total);
            }
            if (gift) redeemed.put(key(r), str(Store.map(d.get("order_ids")).get("order_ids")));
            d.put("money", text(sum));
            return reply;
        }
    }

    // ---- for tests ----

    /** "unused", "used" or "expired" for the user's coupon with this id, or null. */
    String couponState(String id) {
        synchronized (store) {
            for (Held h : held) if (h.id.equals(id)) return List.of("", "unused", "used", "expired").get(state(h, now()));
            return null;
        }
    }

    /** Ends the validity of the user's coupon with this id (the shop's side); false if there is none. */
    boolean expireCoupon(String id) {
        synchronized (store) {
            for (Held h : held) if (h.id.equals(id)) h.end = now() - 1;
            return held.stream().anyMatch(h -> h.id.equals(id));
        }
    }

    /** The shop card's balance ("0.00"), by its number (spaces ignored), or null. */
    String shopCardBalance(String number) {
        synchronized (store) {
            Map<String, Object> c = seedItem("shop_cards", "card_no", number);
            return c == null ? null : text(balance(str(c.get("id"))));
        }
    }

    /** The ids of the gift orders the code was redeemed into (comma-joined), or null if it is not redeemed. */
    String redeemedOrders(String code) {
        synchronized (store) {
            return redeemed.get(code.replaceAll("\\s", "").toUpperCase());
        }
    }

    // ---- helpers ----

    /** The seed coupons u (any user, when null) can receive: not received, some left, not expired. */
    private List<Map<String, Object>> receivable(Store.User u) {
        List<Map<String, Object>> l = new ArrayList<>();
        long now = now();
        for (Object o : store.list("coupons")) {
            Map<String, Object> c = Store.map(o);
            if ((u == null || heldOf(u, c) == null) && left(c) > 0 && end(c) >= now) l.add(c);
        }
        return l;
    }

    /** The user's unused coupons valid now of these stores, newest first. */
    private List<Held> usable(Store.User u, Set<String> stores, long now) {
        List<Held> l = new ArrayList<>();
        for (int k = held.size() - 1; k >= 0; k--) {
            Held h = held.get(k);
            boolean ours = h.user == u && stores.contains(str(h.coupon.get("store_id")));
            if (ours && state(h, now) == UNUSED && h.start <= now) l.add(h);
        }
        return l;
    }

    private Held heldOf(Store.User u, Map<String, Object> c) {
        for (Held h : held) if (h.user == u && h.coupon == c) return h;
        return null;
    }

    private int left(Map<String, Object> c) {
        return (int) (GoodsStore.num(c, "count") - held.stream().filter(h -> h.coupon == c).count());
    }

    private static int state(Held h, long now) {
        return !h.orderId.isEmpty() ? USED : h.end < now ? OUT : UNUSED;
    }

    /** A seed coupon as the lists read it: id, name, reduce_money, full, store, validity in seconds, count left. */
    private Map<String, Object> couponRow(Map<String, Object> c) {
        String sid = str(c.get("store_id"));
        return map("id", str(c.get("id")), "name", str(c.get("title")), "reduce_money", text(money(c.get("money"))),
                "full", text(money(c.get("full"))), "store_id", sid,
                "company", str(Store.map(store.storeById(sid)).get("company")),
                "start_time", String.valueOf(start(c)), "end_time", String.valueOf(end(c)), "count", left(c));
    }

    /** The user's coupon: its own id, coupon_id, status (1 unused, 2 used, 3 expired), its validity, order_id. */
    private Map<String, Object> row(Held h, long now) {
        Map<String, Object> m = couponRow(h.coupon);
        m.putAll(map("id", h.id, "coupon_id", str(h.coupon.get("id")), "status", String.valueOf(state(h, now)),
                "start_time", String.valueOf(h.start), "end_time", String.valueOf(h.end),
                "time", String.valueOf(h.receiveTime), "order_id", h.orderId));
        m.remove("count");
        return m;
    }

    /** The code's goods as checkout lines (no cart line). */
    private static List<OrderStore.Line> lines(Map<String, Object> code) {
        List<OrderStore.Line> l = new ArrayList<>();
        for (Object o : (List<?>) code.getOrDefault("goods", new ArrayList<>())) {
            Map<String, Object> g = Store.map(o);
            int amount = (int) GoodsStore.num(g, "amount");
            l.add(new OrderStore.Line(str(g.get("goods_id")), str(g.get("spec_id")), amount, null));
        }
        return l;
    }

    private static void take(OrderStore.Order o, BigDecimal cut, String title) {
        o.total = o.goodsMoney.add(o.freight).subtract(o.discount).subtract(cut).max(money("0"));
        o.discount = o.discount.add(cut);
        o.discountTitle = title;
    }

    private BigDecimal balance(String cardId) {
        return balances.computeIfAbsent(cardId, id -> money(Store.map(seedItem("shop_cards", "id", id)).get("money")));
    }

    private static String key(Redeem r) {
        return str(r.code.get("code")).toUpperCase();
    }

    /** The entry of the seed list whose field equals value, spaces and case ignored; null if none. */
    private Map<String, Object> seedItem(String list, String field, String value) {
        String v = value == null ? "" : value.replaceAll("\\s", "");
        for (Object o : store.list(list)) {
            if (!v.isEmpty() && str(Store.map(o).get(field)).replaceAll("\\s", "").equalsIgnoreCase(v)) return Store.map(o);
        }
        return null;
    }

    private static long start(Map<String, Object> c) {
        return LocalDate.parse(str(c.get("valid_start"))).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    private static long end(Map<String, Object> c) {
        ZoneId zone = ZoneId.systemDefault();
        return LocalDate.parse(str(c.get("valid_end"))).plusDays(1).atStartOfDay(zone).toEpochSecond() - 1;
    }

    private static List<Object> page(List<Object> rows, int page) {
        int from = (int) Math.min(rows.size(), (page - 1L) * Store.PAGE_SIZE);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + Store.PAGE_SIZE)));
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, UTF_8);
    }
}
