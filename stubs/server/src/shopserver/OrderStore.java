package shopserver;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.UTF_8;
import static shopserver.GoodsStore.EXPIRED;
import static shopserver.GoodsStore.map;
import static shopserver.GoodsStore.num;
import static shopserver.Store.reply;
import static shopserver.Store.str;

/**
 * The cart tab (GoodsStore's cart lines grouped by store), the order confirmation and payment.
 * A preview (setOrder for cart lines, commpelePay for buying now) is kept as the user's pending
 * checkout, which sentOrderInfo turns into one unpaid order per store; freight is the store's seed
 * freight, once per store. Payment cannot be had here: getoSrderStr hands out what the Alipay and
 * WeChat SDKs take, and only the gateway's notification (payNotify) marks orders paid. This class
 * keeps each user's orders, newest first. It locks on the Store.
 */
final class OrderStore {
    /**
     * Order statuses as the order lists read them: 0 closed (cancelled), 1 unpaid, 2 paid (the shop
     * is handling it), 3 shipped, 4 received. OrderListStore moves orders past 2.
     */
    static final int CLOSED = 0, UNPAID = 1, PAID = 2, SHIPPED = 3, RECEIVED = 4;
    /** Stand-ins for the WeChat merchant settings: the app id the app registers, a merchant id. */
    static final String WX_APP_ID = "WECHAT_APP_ID", WX_PARTNER = "1000000001";
    private static final Pattern CITY = Pattern.compile("^(?:.*?省)?(.+?市)");
    private static final BigDecimal ZERO = new BigDecimal("0.00");

    /** A checkout line: goods, spec ("" if none), amount and its cart line (null when buying now). */
    record Line(String goodsId, String specId, int amount, String cartId) {
    }

    /**
     * An order of one store, with its status. lines: the preview's goods lines with their own id
     * (digits) and goods_id; thumb_img is a path under the server's base; is_evaluate "1" once reviewed.
     * Once shipped: the carrier, the tracking number and the logistics entries {context, time}, newest first.
     */
    static final class Order {
        String id, no, storeId, company, note, prepayId = "", carrier = "", trackingNo = "";
        final List<Map<String, Object>> express = new ArrayList<>();
        Store.User user;
        final List<Map<String, Object>> lines = new ArrayList<>();
        BigDecimal freight, goodsMoney = ZERO, total;
        /** What a cash coupon, a shop card or a card code took off (CouponStore), and which of them. */
        BigDecimal discount = ZERO;
        String discountTitle = "";
        /** The address as getAddress showed it when ordering. */
        Map<String, Object> address;
        long createTime, payTime, shipTime, receiveTime;
        int status = UNPAID;
    }

    private final Store store;
    private final AddressStore addresses;
    private final Map<Store.User, List<Line>> pending = new HashMap<>();
    private final Map<Store.User, List<Order>> orders = new HashMap<>();
    private final Map<String, Order> byId = new HashMap<>();
    /** The key the WeChat sign is made with, new each run. */
    private final String signKey = hex();
    private int nextOrder = 1, nextLine = 1;
    /** The coupons, for the previews' voucher_count; set by ShopServer. */
    CouponStore coupons;
    /** The group-buy advance orders, paid through getoSrderStr's ws 2..4 and payNotify; set by ShopServer. */
    GroupBuyStore groupBuy;

    OrderStore(Store store, AddressStore addresses) {
        this.store = store;
        this.addresses = addresses;
    }

    // ---- cart ----

    /** The cart, newest lines first, by store; lines that cannot be bought go to invalid_goods. */
    Map<String, Object> getShopingList(Map<String, String> f, String base) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, EXPIRED, null);
            Map<String, List<Object>> valid = new LinkedHashMap<>();
            List<Object> invalid = new ArrayList<>();
            List<GoodsStore.CartLine> cart = Store.page(f) == 1 ? store.goods.cart(u) : new ArrayList<>();
            for (int k = cart.size() - 1; k >= 0; k--) {
                GoodsStore.CartLine c = cart.get(k);
                boolean ok = problem(c.goodsId, c.specId, 1) == null;
                Map<String, Object> row = goodsLine(new Line(c.goodsId, c.specId, c.quantity, c.id), base);
                Map<String, Object> g = Store.map(store.goodsById(c.goodsId));
                row.put("attribute_name", row.remove("attr_name"));
                row.putAll(map("color_id", c.specId, "sold_out", ok ? "Y" : "N", "attrs", specList(g)));
                if (ok) valid.computeIfAbsent(str(g.get("store_id")), id -> new ArrayList<>()).add(row);
                else invalid.add(row);
            }
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, List<Object>> e : valid.entrySet()) {
                String company = str(Store.map(store.storeById(e.getKey())).get("company"));
                list.add(map("id", e.getKey(), "company", company, "goods_list", e.getValue()));
            }
            Map<String, Object> d = map("list", list, "invalid_goods", invalid, "goods_total", store.goods.cartTotal(u));
            return reply(1, "获取成功", d);
        }
    }

    /** Sets cart lines' amounts and specs: cart_id, goods_num and sizeattr_id, each comma-joined, in step. */
    Map<String, Object> editOrder(Map<String, String> f) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, EXPIRED, null);
            List<String> ids = parts(f.get("cart_id")), nums = parts(f.get("goods_num"));
            List<String> specs = parts(f.get("sizeattr_id"));
            if (String.join("", ids).isEmpty()) return reply(-4, "请选择要修改的商品", null);
            if (nums.size() != ids.size() || specs.size() != ids.size()) return reply(-4, "修改的商品有误", null);
            List<GoodsStore.CartLine> cart = store.goods.cart(u);
            Map<GoodsStore.CartLine, Line> edits = new HashMap<>();
            for (int k = 0; k < ids.size(); k++) {
                GoodsStore.CartLine line = null;
                for (GoodsStore.CartLine c : cart) if (c.id.equals(ids.get(k))) line = c;
                if (line == null) return reply(-4, "购物车中没有该商品", null);
                int n = nums.get(k).matches("\\d{1,6}") ? Integer.parseInt(nums.get(k)) : 0;
                if (n < 1) return reply(-4, "购买数量至少为1件", null);
                String wrong = problem(line.goodsId, specs.get(k), n);
                if (wrong != null) return reply(-4, wrong, null);
                edits.put(line, new Line(line.goodsId, specs.get(k), n, line.id));
            }
            Set<String> held = new HashSet<>();
            for (GoodsStore.CartLine c : cart) {
                String spec = edits.containsKey(c) ? edits.get(c).specId() : c.specId;
                if (!held.add(c.goodsId + "/" + spec)) return reply(-4, "购物车中已有该规格的商品", null);
            }
            for (Map.Entry<GoodsStore.CartLine, Line> e : edits.entrySet()) {
                e.getKey().specId = e.getValue().specId();
                e.getKey().quantity = e.getValue().amount();
            }
            return reply(1, "修改成功", map("goods_total", store.goods.cartTotal(u)));
        }
    }

    /** Removes the user's cart lines whose ids are in cart_id (comma-joined). */
    Map<String, Object> deleteShop(Map<String, String> f) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, EXPIRED, null);
            Set<String> ids = idSet(f.get("cart_id"));
            if (ids.isEmpty()) return reply(-4, "请选择要删除的商品", null);
            boolean removed = store.goods.cart(u).removeIf(c -> ids.contains(c.id));
            if (!removed) return reply(-4, "购物车中没有该商品", null);
            return reply(1, "删除成功", map("goods_total", store.goods.cartTotal(u)));
        }
    }

    // ---- checkout ----

    /** The preview of the user's cart lines in cart_id (comma-joined), kept as the pending checkout. */
    Map<String, Object> setOrder(Map<String, String> f, String base) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, EXPIRED, null);
            Set<String> ids = idSet(f.get("cart_id"));
            List<Line> lines = new ArrayList<>();
            List<GoodsStore.CartLine> cart = store.goods.cart(u);
            for (int k = cart.size() - 1; k >= 0; k--) {
                GoodsStore.CartLine c = cart.get(k);
                if (ids.contains(c.id)) lines.add(new Line(c.goodsId, c.specId, c.quantity, c.id));
            }
            if (lines.isEmpty() || lines.size() != ids.size()) return reply(-4, "您还没有选择任何商品哦", null);
            return preview(u, lines, base);
        }
    }

    /** Buying now: GoodsStore's checks, then the preview of that one line, kept as the pending checkout. */
    Map<String, Object> commpelePay(Map<String, String> f, String base) {
        synchronized (store) {
            Map<String, Object> r = store.goods.commpelePay(f);
            if (!Integer.valueOf(1).equals(r.get("status"))) return r;
            Map<String, Object> d = Store.map(r.get("data"));
            int amount = Integer.parseInt(str(d.get("goods_num")));
            Line line = new Line(str(d.get("goods_id")), str(d.get("sizeattr_id")), amount, null);
            return preview(store.userOf(f.get("token")), List.of(line), base);
        }
    }

    /**
     * Orders the pending checkout: one unpaid order per store to the address address_id, with the
     * note message[<store id>]. Takes the amounts off the stock and the lines out of the cart.
     */
    Map<String, Object> sentOrderInfo(Map<String, String> f) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, EXPIRED, null);
            List<Line> lines = pending.get(u);
            if (lines == null) return reply(-4, "订单已失效,请重新下单", null);
            Map<String, Object> address = addresses.itemOf(u, f.get("address_id"));
            if (address == null) return reply(-4, "请选择收货地址", null);
            List<GoodsStore.CartLine> cart = store.goods.cart(u);
            for (Line l : lines) {
                if (l.cartId() != null && cart.stream().noneMatch(c -> c.id.equals(l.cartId())
                        && c.goodsId.equals(l.goodsId()) && c.specId.equals(l.specId()) && c.quantity == l.amount())) {
                    return reply(-4, "订单已失效,请重新下单", null);
                }
                String wrong = problem(l.goodsId(), l.specId(), l.amount());
                if (wrong != null) return reply(-4, wrong, null);
            }
            long now = System.currentTimeMillis() / 1000;
            String day = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
            List<String> ids = new ArrayList<>();
            BigDecimal sum = ZERO;
            for (Map.Entry<String, List<Line>> e : byStore(lines).entrySet()) {
                Order o = new Order();
                o.id = String.valueOf(nextOrder++);
                o.no = day + String.format("%05d", Integer.parseInt(o.id));
                o.user = u;
                o.storeId = e.getKey();
                o.company = str(Store.map(store.storeById(o.storeId)).get("company"));
                o.note = f.getOrDefault("message[" + o.storeId + "]", "").trim();
                o.address = address;
                o.createTime = now;
                o.freight = money(Store.map(store.storeById(o.storeId)).get("freight"));
                for (Line l : e.getValue()) {
                    Map<String, Object> line = goodsLine(l, "");
                    line.put("id", String.valueOf(nextLine++));
                    o.lines.add(line);
                    o.goodsMoney = o.goodsMoney.add(money(line.get("price")).multiply(BigDecimal.valueOf(l.amount())));
                    Map<String, Object> s = spec(Store.map(store.goodsById(l.goodsId())), l.specId());
                    if (s != null) s.put("stock", num(s, "stock") - l.amount());
                }
                o.total = o.goodsMoney.add(o.freight);
                sum = sum.add(o.total);
                orders.computeIfAbsent(u, k -> new ArrayList<>()).add(0, o);
                byId.put(o.id, o);
                ids.add(o.id);
            }
            cart.removeIf(c -> lines.stream().anyMatch(l -> c.id.equals(l.cartId())));
            pending.remove(u);
            return reply(1, "提交成功", map("order_ids", map("order_ids", String.join(",", ids)), "money", text(sum)));
        }
    }

    /** The user's pending checkout lines, or null (call it holding the Store's lock). */
    List<Line> pending(Store.User u) {
        return pending.get(u);
    }

    /** Makes these lines the user's pending checkout (call it holding the Store's lock). */
    void pend(Store.User u, List<Line> lines) {
        pending.put(u, lines);
    }

    /** The lines' goods money by store id, stores in the order they first appear (call it holding the Store's lock). */
    Map<String, BigDecimal> goodsMoney(List<Line> lines) {
        Map<String, BigDecimal> m = new LinkedHashMap<>();
        for (Map.Entry<String, List<Line>> e : byStore(lines).entrySet()) {
            BigDecimal sum = ZERO;
            for (Line l : e.getValue()) sum = sum.add(money(goodsLine(l, "").get("price")).multiply(BigDecimal.valueOf(l.amount())));
            m.put(e.getKey(), sum);
        }
        return m;
    }

    /** The user's orders, newest first: the live list, for the order screens (call it holding the Store's lock). */
    List<Order> ordersOf(Store.User u) {
        return orders.computeIfAbsent(u, k -> new ArrayList<>());
    }

    // ---- payment ----

    Map<String, Object> getPaylist(Map<String, String> f) {
        synchronized (store) {
            if (store.userOf(f.get("token")) == null) return reply(-2, EXPIRED, null);
            return reply(1, "获取成功", map("alipay", "支付宝支付", "wechatpay", "微信支付"));
        }
    }

    /**
     * What the payment SDK takes to pay the user's unpaid orders order_ids: type 1 Alipay, 2 WeChat.
     * ws "1" (or none) normal orders; "2" a deposit, "3" a balance, "4" a comm order: order_ids is then
     * one advance order id of GroupBuyStore.
     */
    Map<String, Object> getoSrderStr(Map<String, String> f, String base) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, EXPIRED, null);
            String ws = f.getOrDefault("ws", "1").trim();
            if (ws.matches("[234]")) {
                // ws 2 a deposit, 3 a balance, 4 a comm order: one advance order of GroupBuyStore
                if (groupBuy == null) return reply(-4, "订单不存在", null);
                GroupBuyStore.Due due = groupBuy.due(u, ws, f.getOrDefault("order_ids", f.get("order_id")));
                if (due.problem() != null) return reply(-4, due.problem(), null);
                return payment(f.getOrDefault("type", "").trim(), due.tradeNo(), due.total(), due.subject(), base, null);
            }
            List<Order> list = new ArrayList<>();
            for (String id : idSet(f.getOrDefault("order_ids", f.get("order_id")))) {
                Order o = byId.get(id);
                if (o == null || o.user != u) return reply(-4, "订单不存在", null);
                if (o.status != UNPAID) return reply(-4, o.status == CLOSED ? "订单已关闭" : "订单已支付", null);
                list.add(o);
            }
            if (list.isEmpty()) return reply(-4, "订单不存在", null);
            list.sort((a, b) -> Long.compare(Long.parseLong(a.id), Long.parseLong(b.id)));
            List<String> ids = new ArrayList<>();
            BigDecimal total = ZERO;
            int count = 0;
            for (Order o : list) {
                ids.add(o.id);
                total = total.add(o.total);
                count += o.lines.size();
            }
            String subject = str(list.get(0).lines.get(0).get("title")) + (count > 1 ? "等" + count + "件商品" : "");
            return payment(f.getOrDefault("type", "").trim(), String.join(",", ids), total, subject, base, list);
        }
    }

    /**
     * What the payment SDK takes for the trade tradeNo of total: type 1 Alipay's orderStr, 2 WeChat's
     * request (its prepay id goes on the orders, if any).
     */
    private Map<String, Object> payment(String type, String tradeNo, BigDecimal total, String subject, String base,
                                        List<Order> list) {
        if (type.equals("1")) {
            String time = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
            String orderStr = "out_trade_no=" + enc(tradeNo) + "&total_amount=" + text(total)
                    + "&subject=" + enc(subject) + "&notify_url=" + enc(base + "api/payNotify")
                    + "&timestamp=" + enc(time);
            return reply(1, "获取成功", map("orderStr", orderStr));
        }
        if (!type.equals("2")) return reply(-4, "请选择支付方式", null);
        String prepay = "wx" + hex().substring(0, 28);
        if (list != null) for (Order o : list) o.prepayId = prepay;
        Map<String, Object> d = map("appid", WX_APP_ID, "noncestr", hex(), "package", "Sign=WXPay", "partnerid",
                WX_PARTNER, "prepayid", prepay, "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, Object> e : d.entrySet()) signed.append(e.getKey() + "=" + e.getValue() + "&");
        d.put("sign", md5(signed + "key=" + signKey));
        return reply(1, "获取成功", d);
    }

    /**
     * The payment gateway's notification: with trade_status TRADE_SUCCESS and total_amount equal to
     * the total of the unpaid orders out_trade_no (ids, comma-joined), marks them paid; an advance
     * order's trade number (GroupBuyStore.isTradeNo) goes to GroupBuyStore. "success" or "failure".
     */
    String payNotify(Map<String, String> f) {
        synchronized (store) {
            String amount = f.getOrDefault("total_amount", "").trim();
            if (!"TRADE_SUCCESS".equals(f.get("trade_status")) || !amount.matches("\\d+(\\.\\d+)?")) return "failure";
            String trade = f.getOrDefault("out_trade_no", "").trim();
            if (GroupBuyStore.isTradeNo(trade)) {
                return groupBuy != null && groupBuy.paid(trade, new BigDecimal(amount)) ? "success" : "failure";
            }
            List<Order> list = new ArrayList<>();
            BigDecimal total = ZERO;
            for (String id : idSet(f.get("out_trade_no"))) {
                Order o = byId.get(id);
                if (o == null || o.status != UNPAID) return "failure";
                list.add(o);
                total = total.add(o.total);
            }
            if (list.isEmpty() || total.compareTo(new BigDecimal(amount)) != 0) return "failure";
            for (Order o : list) {
                o.status = PAID;
                o.payTime = System.currentTimeMillis() / 1000;
            }
            return "success";
        }
    }

    /** "unpaid", "paid", "shipped", "received", "closed", or null if there is no such order. */
    String orderState(String id) {
        synchronized (store) {
            Order o = byId.get(id);
            if (o == null) return null;
            return List.of("closed", "unpaid", "paid", "shipped", "received").get(o.status);
        }
    }

    /**
     * A new paid order of one goods line at an agreed unit price (a group-buy's balance or comm order):
     * status PAID, the amount taken off the spec's stock (not below 0). Call it holding the Store's lock.
     */
    Order paidOrder(Store.User u, String goodsId, String specId, int amount, BigDecimal price, BigDecimal freight,
                    Map<String, Object> address, String note) {
        long now = System.currentTimeMillis() / 1000;
        Order o = new Order();
        o.id = String.valueOf(nextOrder++);
        o.no = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%05d", Integer.parseInt(o.id));
        o.user = u;
        Map<String, Object> g = Store.map(store.goodsById(goodsId));
        o.storeId = str(g.get("store_id"));
        o.company = str(Store.map(store.storeById(o.storeId)).get("company"));
        o.note = note;
        o.address = address;
        o.createTime = now;
        o.payTime = now;
        o.status = PAID;
        o.freight = freight;
        Map<String, Object> line = goodsLine(new Line(goodsId, specId, amount, null), "");
        line.put("id", String.valueOf(nextLine++));
        line.put("price", text(price));
        o.lines.add(line);
        o.goodsMoney = price.multiply(BigDecimal.valueOf(amount));
        o.total = o.goodsMoney.add(freight);
        Map<String, Object> s = spec(g, specId);
        if (s != null) s.put("stock", Math.max(0, num(s, "stock") - amount));
        orders.computeIfAbsent(u, k -> new ArrayList<>()).add(0, o);
        byId.put(o.id, o);
        return o;
    }

    /** A goods line as the previews show it (thumb_img under base), without the cart (call it holding the Store's lock). */
    Map<String, Object> line(String goodsId, String specId, int amount, String base) {
        return goodsLine(new Line(goodsId, specId, amount, null), base);
    }

    /** The addresses as getAddress lists them (call it holding the Store's lock). */
    AddressStore addresses() {
        return addresses;
    }

    /** The order with this id, or null (call it holding the Store's lock). */
    Order order(String id) {
        return id == null ? null : byId.get(id.trim());
    }

    /** Drops the order from its user's list and from the ids (call it holding the Store's lock). */
    void remove(Order o) {
        ordersOf(o.user).remove(o);
        byId.remove(o.id);
    }

    // ---- helpers ----

    /**
     * The checkout preview for submit_order_type 1; the lines become the user's pending checkout (none if they fail).
     * Each store's freight goes on its first goods line, as the screen adds up every line's freight; voucher_count
     * comes from CouponStore (call it holding the Store's lock).
     */
    Map<String, Object> preview(Store.User u, List<Line> lines, String base) {
        pending.remove(u);
        for (Line l : lines) {
            String wrong = problem(l.goodsId(), l.specId(), l.amount());
            if (wrong != null) return reply(-4, wrong, null);
        }
        pending.put(u, lines);
        BigDecimal goodsMoney = ZERO, freight = ZERO;
        int count = 0;
        List<Object> stores = new ArrayList<>();
        for (Map.Entry<String, List<Line>> e : byStore(lines).entrySet()) {
            Map<String, Object> shop = Store.map(store.storeById(e.getKey()));
            BigDecimal fee = money(shop.get("freight"));
            List<Object> goods = new ArrayList<>();
            for (Line l : e.getValue()) {
                Map<String, Object> line = goodsLine(l, base);
                line.put("freight", map("freight_price", text(goods.isEmpty() ? fee : ZERO)));
                goods.add(line);
                goodsMoney = goodsMoney.add(money(line.get("price")).multiply(BigDecimal.valueOf(l.amount())));
                count += l.amount();
            }
            freight = freight.add(fee);
            stores.add(map("id", e.getKey(), "company", str(shop.get("company")), "type", 0, "number", "0.00",
                    "freight", map("freight_price", text(fee)), "goods_list", goods));
        }
        return reply(1, "获取成功", map("store_list", stores, "address_list", addresses.items(u),
                "voucher_count", coupons == null ? 0 : coupons.voucherCount(u, lines),
                "amount", count, "all_goods_money", text(goodsMoney), "freight", map("freight_price", text(freight)),
                "money", text(goodsMoney.add(freight))));
    }

    /** A line's goods as the cart and the preview show it; the thumb under base. Price: the spec's, else the goods'. */
    private Map<String, Object> goodsLine(Line l, String base) {
        Map<String, Object> g = Store.map(store.goodsById(l.goodsId()));
        Map<String, Object> s = spec(g, l.specId()), sp = Store.map(s);
        String attr = str(sp.get("attribute")).isEmpty() ? "" : str(sp.get("attr_name")) + ":" + str(sp.get("attribute"));
        String color = str(sp.get("color")).isEmpty() ? "" : "颜色:" + str(sp.get("color"));
        Matcher city = CITY.matcher(str(Store.map(store.storeById(str(g.get("store_id")))).get("address")));
        return map("id", l.goodsId(), "goods_id", l.goodsId(), "cart_id", l.cartId() == null ? "" : l.cartId(),
                "sizeattr_id", l.specId(), "thumb_img", base + "img/goods/" + l.goodsId() + ".png",
                "title", str(g.get("title")),
                "spec_info", attr.isEmpty() || color.isEmpty() ? attr + color : attr + "," + color,
                "color", str(sp.get("color")), "attr_name", str(sp.get("attr_name")), "attribute", str(sp.get("attribute")),
                "price", text(money((s != null ? s : g).get("price"))), "amount", l.amount(),
                "cityname", city.find() ? city.group(1) : "");
    }

    /** Why amount of goodsId's spec specId cannot be bought, or null if it can. */
    private String problem(String goodsId, String specId, int amount) {
        Map<String, Object> g = store.goodsById(goodsId);
        if (g == null || Boolean.FALSE.equals(g.get("on_sale"))) return "商品已下架";
        Map<String, Object> s = spec(g, specId);
        if (s == null && !GoodsStore.specs(g).isEmpty()) return "规格不存在";
        if (s != null && num(s, "stock") < amount) return "库存不足";
        return null;
    }

    /** The goods' specs as the cart's spec picker reads them. */
    private static List<Object> specList(Map<String, Object> g) {
        List<Object> l = new ArrayList<>();
        for (Object o : GoodsStore.specs(g)) {
            Map<String, Object> x = Store.map(o);
            l.add(map("id", str(x.get("id")), "attr_name", str(x.get("attr_name")), "attribute", str(x.get("attribute")),
                    "color", str(x.get("color")), "price", str(x.get("price")), "stock", (int) num(x, "stock")));
        }
        return l;
    }

    /** The lines grouped by their goods' store, stores in the order they first appear. */
    private Map<String, List<Line>> byStore(List<Line> lines) {
        Map<String, List<Line>> m = new LinkedHashMap<>();
        for (Line l : lines) {
            String sid = str(Store.map(store.goodsById(l.goodsId())).get("store_id"));
            m.computeIfAbsent(sid, k -> new ArrayList<>()).add(l);
        }
        return m;
    }

    /** The spec of g with this id, or null. */
    static Map<String, Object> spec(Map<String, Object> g, String specId) {
        for (Object o : GoodsStore.specs(g)) if (str(Store.map(o).get("id")).equals(specId.trim())) return Store.map(o);
        return null;
    }

    static BigDecimal money(Object o) {
        String s = str(o).trim();
        return s.matches("\\d+(\\.\\d+)?") ? new BigDecimal(s).setScale(2, RoundingMode.HALF_UP) : ZERO;
    }

    /** Money as text with two decimals, "1999.00". */
    static String text(BigDecimal b) {
        return b.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The comma-joined parts, trimmed, empty ones kept (so parallel lists stay in step). */
    private static List<String> parts(String s) {
        List<String> l = new ArrayList<>(Arrays.asList((s == null ? "" : s).split(",", -1)));
        l.replaceAll(String::trim);
        return l;
    }

    /** The comma-joined ids, in order, without empty ones or repeats. */
    private static Set<String> idSet(String s) {
        Set<String> ids = new LinkedHashSet<>(parts(s));
        ids.remove("");
        return ids;
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, UTF_8);
    }

    /** 32 random hex digits. */
    private static String hex() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String md5(String s) {
        try {
            return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8))));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
