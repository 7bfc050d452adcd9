package shopserver;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static shopserver.GoodsStore.EXPIRED;
import static shopserver.GoodsStore.map;
import static shopserver.GoodsStore.num;
import static shopserver.OrderStore.money;
import static shopserver.OrderStore.text;
import static shopserver.Store.reply;
import static shopserver.Store.str;

/**
 * The group-buy (询价) goods, the seed goods with is_giants "1" and a "porcupine" entry: their list,
 * their page (questions, videos, customer service) and favourites (GoodsStore's, so they also show in
 * the favourite list). And the advance orders the shop offers a user in chat for such goods (only
 * tests make them, standing in for the shop's back office):
 * a pre-order (advance_order_type "2"): list_status 1 deposit due until open_time, 2 deposit paid,
 * 4 balance due once the shop opens it, 5 deposit refund requested, 6 closed (deposit not paid in time);
 * paying the balance makes it a paid order of OrderStore (the advance order is then done);
 * a comm order (advance_order_type "1"): the whole price at once, list_status 7 once submitted, a paid
 * order of OrderStore once paid. The terms (price, prepay_money, final_money, freight, pay_hours) are
 * the goods' porcupine.advance. Payments go through OrderStore's getoSrderStr (ws 2/3/4) and payNotify
 * with the trade numbers D<id> (deposit), B<id> (balance), C<id> (comm order). It locks on the Store.
 */
final class GroupBuyStore {
    /** list_status codes as NewOrderlistTwoFra reads them; OFFERED (a comm order not submitted yet) and DONE are the server's own. */
    static final int OFFERED = 0, DEPOSIT_DUE = 1, DEPOSIT_PAID = 2, BALANCE_DUE = 4, REFUNDING = 5, CLOSED = 6,
            TO_PAY = 7, DONE = 9;
    /**
     * What GET /video/<goods id>-<n>.mp4 serves. A real MP4 cannot be built here, so this is a
     * placeholder: only an MP4 "ftyp" box (24 bytes), no media; players will not play it.
     */
    private static final byte[] VIDEO = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
            'i', 's', 'o', 'm', 'm', 'p', '4', '2'};

    /** The due payment of getoSrderStr for an advance order, or why there is none. */
    record Due(String problem, String tradeNo, BigDecimal total, String subject) {
    }

    /** An advance order: one goods (its first spec), amount 1, on the goods' terms at the time of the offer. */
    static final class Advance {
        String id, no, type, goodsId, specId, note = "", orderId = "";
        Store.User user;
        BigDecimal price, prepay, finalMoney, freight;
        long createTime, openTime, depositTime;
        int status, refundFrom;
        /** The deposit was submitted (sentPreOrderInfo), the balance was submitted (sentEndOrderInfo). */
        boolean submitted, balanceApplied;
        /** The address as getAddress showed it when submitting; null before. */
        Map<String, Object> address;
        String refundReason = "";
    }

    private final Store store;
    private final OrderStore orders;
    private final Map<String, Advance> byId = new HashMap<>();
    private final Map<Store.User, List<Advance>> byUser = new HashMap<>();
    /** Each user's pending advance checkout: the last deposit, balance or comm order preview. */
    private final Map<Store.User, Advance> pending = new HashMap<>();
    private int nextId = 1;

    GroupBuyStore(Store store, OrderStore orders) {
        this.store = store;
        this.orders = orders;
    }

    // ---- group-buy goods ----

    /** A page of the group-buy goods, as PorcupineListUi reads them. No token. */
    Map<String, Object> getPorcupineListInfo(Map<String, String> f, String base) {
        synchronized (store) {
            List<Map<String, Object>> all = new ArrayList<>();
            for (Object o : store.list("goods")) if (porcupine(Store.map(o)) != null) all.add(Store.map(o));
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> g : GoodsStore.page(all, f)) {
                String id = str(g.get("id"));
                rows.add(map("goods_id", id, "title", str(g.get("title")), "thumb_img", base + "img/goods/" + id + ".png",
                        "note", str(porcupine(g).get("note")), "price", str(g.get("price")), "is_giants", "1",
                        "false_sales", falseSales(g)));
            }
            return reply(1, "获取成功", rows);
        }
    }

    /** The group-buy goods' page as PorcupineInfoUi, its header and ChatHXUi read it; token optional. */
    Map<String, Object> getPorcupineInfo(Map<String, String> f, String base) {
        synchronized (store) {
            String token = f.getOrDefault("token", "");
            Store.User u = store.userOf(token);
            if (u == null && !token.isEmpty()) return reply(-2, EXPIRED, null);
            Map<String, Object> g = store.goodsById(f.get("pid"));
            Map<String, Object> p = porcupine(g);
            if (p == null) return reply(0, "商品不存在", null);
            String id = str(g.get("id"));
            List<Object> questions = new ArrayList<>();
            for (Object o : list(p, "questions")) {
                questions.add(map("question", str(Store.map(o).get("question")), "answer", str(Store.map(o).get("answer"))));
            }
            List<Object> images = new ArrayList<>();
            for (int n = 1; n <= num(g, "images"); n++) images.add(base + "img/goods/" + id + "-" + n + ".png");
            List<Object> videos = new ArrayList<>();
            int n = 1;
            for (Object o : list(p, "videos")) {
                videos.add(map("title", str(Store.map(o).get("title")), "video_img", base + "img/video/" + id + "-" + n + ".png",
                        "video_path", base + "video/" + id + "-" + n + ".mp4"));
                n++;
            }
            Map<String, Object> terms = Store.map(p.get("advance"));
            Map<String, Object> goods = map("id", id, "title", str(g.get("title")), "note", str(p.get("note")),
                    "thumb_img", base + "img/goods/" + id + ".png", "sumb_img", images, "false_sales", falseSales(g),
                    "price", text(money(terms.get("price"))), "prepay_money", text(money(terms.get("prepay_money"))),
                    "final_money", text(money(terms.get("final_money"))),
                    "collect", map("status", store.goods.isFavourite(u, id) ? "1" : "0",
                            "collect_num", store.goods.favouriteUsers(id)));
            Map<String, Object> customer = Store.map(p.get("customer"));
            return reply(1, "获取成功", map("question", questions, "goods", goods, "video", videos,
                    "share", map("title", str(g.get("title")), "goods_name", str(p.get("note")),
                            "url", base + "goods/" + id + ".html", "thumb_img", base + "img/goods/" + id + ".png"),
                    "customer", map("status", str(customer.get("status")), "text", str(customer.get("text")))));
        }
    }

    /** Favourites (status "1") or un-favourites ("0") the group-buy goods pid; data {status, collect_num}. */
    Map<String, Object> colletPorcupine(Map<String, String> f) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, EXPIRED, null);
            Map<String, Object> g = store.goodsById(f.get("pid"));
            if (porcupine(g) == null) return reply(0, "商品不存在", null);
            String status = f.getOrDefault("status", "").trim();
            if (!status.matches("[01]")) return reply(-4, "收藏状态有误", null);
            String id = str(g.get("id"));
            store.goods.setFavourite(u, id, status.equals("1"));
            return reply(1, status.equals("1") ? "收藏成功" : "已取消收藏",
                    map("status", status, "collect_num", store.goods.favouriteUsers(id)));
        }
    }

    /** The placeholder video at /video/<goods id>-<n>.mp4 if that goods has an n-th video, else null. */
    byte[] video(String path) {
        synchronized (store) {
            if (!path.matches("/video/\\d+-\\d+\\.mp4")) return null;
            String[] parts = path.substring(7, path.length() - 4).split("-");
            Map<String, Object> p = porcupine(store.goodsById(parts[0]));
            int n = Integer.parseInt(parts[1]);
            return p != null && n >= 1 && n <= list(p, "videos").size() ? VIDEO.clone() : null;
        }
    }

    // ---- the shop's side (tests) ----

    /**
     * The shop offers the user with this phone an advance order of the group-buy goods: type "2" a
     * pre-order (list_status 1, deposit due for the goods' pay_hours), "1" a comm order (not listed until
     * submitted). Its advance_order_id, or null if there is no such user or goods, or it is out of stock.
     */
    String offer(String phone, String goodsId, String type) {
        synchronized (store) {
            Store.User u = store.byPhone(phone);
            Map<String, Object> g = store.goodsById(goodsId);
            Map<String, Object> p = porcupine(g);
            if (u == null || p == null) return null;
            List<Object> specs = GoodsStore.specs(g);
            Map<String, Object> spec = specs.isEmpty() ? null : Store.map(specs.get(0));
            if (spec != null && num(spec, "stock") < 1) return null;
            Map<String, Object> terms = Store.map(p.get("advance"));
            long now = System.currentTimeMillis() / 1000;
            Advance a = new Advance();
            a.id = String.valueOf(nextId++);
            a.no = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%05d", Integer.parseInt(a.id));
            a.type = type;
            a.user = u;
            a.goodsId = str(g.get("id"));
            a.specId = spec == null ? "" : str(spec.get("id"));
            a.price = money(terms.get("price"));
            a.prepay = money(terms.get("prepay_money"));
            a.finalMoney = money(terms.get("final_money"));
            a.freight = money(terms.get("freight"));
            a.createTime = now;
            a.openTime = now + Math.max(1, num(terms, "pay_hours")) * 3600;
            a.status = type.equals("2") ? DEPOSIT_DUE : OFFERED;
            byId.put(a.id, a);
            byUser.computeIfAbsent(u, k -> new ArrayList<>()).add(0, a);
            return a.id;
        }
    }

    /** The shop opens the balance of a deposit-paid pre-order: list_status 4. False otherwise. */
    boolean openBalance(String id) {
        synchronized (store) {
            Advance a = id == null ? null : byId.get(id.trim());
            if (a == null || refresh(a).status != DEPOSIT_PAID) return false;
            a.status = BALANCE_DUE;
            return true;
        }
    }

    /** The advance order's list_status as text ("0" a comm order not submitted yet, "done" once it became an order), or null. */
    String status(String id) {
        synchronized (store) {
            Advance a = id == null ? null : byId.get(id.trim());
            if (a == null) return null;
            return refresh(a).status == DONE ? "done" : String.valueOf(a.status);
        }
    }

    // ---- checkout ----

    /** The deposit preview of the pre-order pur_id (NewSubmitOrderUi type 3); it becomes the pending advance checkout. */
    Map<String, Object> getPurchaseOrderInfo(Map<String, String> f, String base) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, EXPIRED, null);
            Advance a = own(u, f.get("pur_id"), "2");
            if (a == null) return reply(-4, "预购单不存在", null);
            if (a.status == CLOSED) return reply(-4, "预购单已关闭", null);
            if (a.status != DEPOSIT_DUE) return reply(-4, "定金已支付", null);
            pending.put(u, a);
            long left = Math.max(0, a.openTime - System.currentTimeMillis() / 1000);
            Map<String, Object> d = preview(a, base, a.price);
            d.put("prepay_money", text(a.prepay));
            d.put("final_money", text(a.finalMoney));
            d.put("left_time", left);
            d.put("open_time", String.valueOf(a.openTime));
            // "1": another pre-order of the user was submitted and its deposit is still due (the app then asks to pay that first)
            d.put("code", otherDepositDue(a) == null ? "0" : "1");
            d.put("notice", "定金￥" + text(a.prepay) + ",尾款￥" + text(a.finalMoney) + ",运费￥" + text(a.freight)
                    + "。请在" + Math.max(1, (left + 3599) / 3600) + "小时内支付定金,超时预购单自动关闭;尾款由商家开放后支付,"
                    + "尾款开放前可申请退还定金。");
            return reply(1, "获取成功", d);
        }
    }

    /** Submits the deposit of the pre-order advance_id to the address address_id; data {order_ids{order_ids}, advance_id, money}. */
    Map<String, Object> sentPreOrderInfo(Map<String, String> f) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, EXPIRED, null);
            String id = f.getOrDefault("advance_id", "").trim();
            Advance a = id.isEmpty() ? pending.get(u) : own(u, id, "2");
            if (a == null || !a.type.equals("2")) return reply(-4, "预购单不存在", null);
            if (a.status == CLOSED) return reply(-4, "预购单已关闭", null);
            if (a.status != DEPOSIT_DUE) return reply(-4, "定金已支付", null);
            Map<String, Object> address = orders.addresses().itemOf(u, f.get("address_id"));
            if (address == null) return reply(-4, "请选择收货地址", null);
            if (otherDepositDue(a) != null) return reply(-4, "您还有未支付定金的预购单,请先支付", null);
            a.address = address;
            a.note = note(f, a);
            a.submitted = true;
            pending.remove(u);
            return reply(1, "提交成功", map("order_ids", map("order_ids", a.id), "advance_id", a.id, "money", text(a.prepay)));
        }
    }

    /** The balance preview of the pre-order pur_id (NewSubmitOrderUi type 4); final_money is the balance with the freight. */
    Map<String, Object> loadinfoEnd(Map<String, String> f, String base) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, EXPIRED, null);
            Advance a = own(u, f.get("pur_id"), "2");
            if (a == null) return reply(-4, "预购单不存在", null);
            if (a.status != BALANCE_DUE) return reply(-4, a.status == DONE ? "尾款已支付" : "尾款尚未开放", null);
            pending.put(u, a);
            Map<String, Object> d = preview(a, base, a.price);
            // NewSubmitOrderUi.setEndfos takes final_money as the sum due with an address (and takes the freight off without one)
            d.put("final_money", text(a.finalMoney.add(a.freight)));
            d.put("prepay_money", text(a.prepay));
            d.put("left_time", 0);
            return reply(1, "获取成功", d);
        }
    }

    /** Submits the balance of the pre-order advance_id to the address address_id; data {order_ids{order_ids}, advance_id, money}. */
    Map<String, Object> sentEndOrderInfo(Map<String, String> f) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, EXPIRED, null);
            String id = f.getOrDefault("advance_id", "").trim();
            Advance a = id.isEmpty() ? pending.get(u) : own(u, id, "2");
            if (a == null || !a.type.equals("2")) return reply(-4, "预购单不存在", null);
            if (a.status != BALANCE_DUE) return reply(-4, a.status == DONE ? "尾款已支付" : "尾款尚未开放", null);
            Map<String, Object> address = orders.addresses().itemOf(u, f.get("address_id"));
            if (address == null) return reply(-4, "请选择收货地址", null);
            a.address = address;
            String note = note(f, a);
            if (!note.isEmpty()) a.note = note;
            a.balanceApplied = true;
            pending.remove(u);
            return reply(1, "提交成功", map("order_ids", map("order_ids", a.id), "advance_id", a.id,
                    "money", text(a.finalMoney.add(a.freight))));
        }
    }

    /** The preview of the comm order pur_id (NewSubmitOrderUi type 2): the whole price and the freight. */
    Map<String, Object> loadinfoCommorder(Map<String, String> f, String base) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, EXPIRED, null);
            Advance a = own(u, f.get("pur_id"), "1");
            if (a == null) return reply(-4, "订单不存在", null);
            if (a.status != OFFERED) return reply(-4, "订单已提交", null);
            pending.put(u, a);
            Map<String, Object> d = preview(a, base, a.price);
            d.put("left_time", 0);
            return reply(1, "获取成功", d);
        }
    }

    /** Submits the comm order advance_id to the address address_id: list_status 7; data {order_ids{order_ids}, advance_id, money}. */
    Map<String, Object> sentOrderCommInfo(Map<String, String> f) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, EXPIRED, null);
            String id = f.getOrDefault("advance_id", "").trim();
            Advance a = id.isEmpty() ? pending.get(u) : own(u, id, "1");
            if (a == null || !a.type.equals("1")) return reply(-4, "订单不存在", null);
            if (a.status != OFFERED) return reply(-4, "订单已提交", null);
            Map<String, Object> address = orders.addresses().itemOf(u, f.get("address_id"));
            if (address == null) return reply(-4, "请选择收货地址", null);
            a.address = address;
            a.note = note(f, a);
            a.submitted = true;
            a.status = TO_PAY;
            pending.remove(u);
            return reply(1, "提交成功", map("order_ids", map("order_ids", a.id), "advance_id", a.id,
                    "money", text(a.price.add(a.freight))));
        }
    }

    // ---- payment (OrderStore) ----

    /** True if the trade number is an advance order's (D, B or C and the id). */
    static boolean isTradeNo(String tradeNo) {
        return tradeNo != null && tradeNo.matches("[DBC]\\d+");
    }

    /** What getoSrderStr with ws 2 (deposit), 3 (balance) or 4 (comm order) charges for the user's advance order id (call it holding the Store's lock). */
    Due due(Store.User u, String ws, String id) {
        Advance a = own(u, id, null);
        if (a == null) return new Due("订单不存在", null, null, null);
        String title = str(Store.map(store.goodsById(a.goodsId)).get("title"));
        switch (ws) {
            case "2":
                if (!a.type.equals("2")) return new Due("订单不存在", null, null, null);
                if (a.status == CLOSED) return new Due("预购单已关闭", null, null, null);
                if (a.status != DEPOSIT_DUE) return new Due("定金已支付", null, null, null);
                return new Due(null, "D" + a.id, a.prepay, title + "(定金)");
            case "3":
                if (!a.type.equals("2")) return new Due("订单不存在", null, null, null);
                if (a.status != BALANCE_DUE) return new Due(a.status == DONE ? "尾款已支付" : "尾款尚未开放", null, null, null);
                if (!a.balanceApplied) return new Due("请先提交尾款订单", null, null, null);
                return new Due(null, "B" + a.id, a.finalMoney.add(a.freight), title + "(尾款)");
            default:
                if (!a.type.equals("1")) return new Due("订单不存在", null, null, null);
                if (a.status != TO_PAY) return new Due(a.status == DONE ? "订单已支付" : "请先提交订单", null, null, null);
                return new Due(null, "C" + a.id, a.price.add(a.freight), title);
        }
    }

    /**
     * The gateway paid amount for the trade number: a deposit makes the pre-order list_status 2; a
     * balance or a comm order becomes a paid order of OrderStore (the advance order is done). False if
     * the trade is not due or the amount differs (call it holding the Store's lock).
     */
    boolean paid(String tradeNo, BigDecimal amount) {
        Advance a = byId.get(tradeNo.substring(1));
        if (a == null) return false;
        Due due = due(a.user, tradeNo.startsWith("D") ? "2" : tradeNo.startsWith("B") ? "3" : "4", a.id);
        if (due.problem() != null || !due.tradeNo().equals(tradeNo) || due.total().compareTo(amount) != 0) return false;
        if (tradeNo.startsWith("D")) {
            a.status = DEPOSIT_PAID;
            a.depositTime = System.currentTimeMillis() / 1000;
            return true;
        }
        Map<String, Object> address = a.address != null ? a.address : Store.map(null);
        // the order's goods money is the whole price; for a pre-order the deposit is part of what was paid
        OrderStore.Order o = orders.paidOrder(a.user, a.goodsId, a.specId, 1, a.price, a.freight, address, a.note);
        a.orderId = o.id;
        a.status = DONE;
        return true;
    }

    // ---- the pre-order list (OrderListStore) ----

    /** The user's listed advance orders, newest first: pre-orders and submitted comm orders, not yet done (call it holding the Store's lock). */
    List<Map<String, Object>> rows(Store.User u, String base) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Advance a : byUser.getOrDefault(u, new ArrayList<>())) {
            int s = refresh(a).status;
            if (s != OFFERED && s != DONE) l.add(row(a, base));
        }
        return l;
    }

    /** The advance order's detail as NewOrderInfoUi reads it; null if it is not the user's (call it holding the Store's lock). */
    Map<String, Object> detail(Store.User u, String id, String base) {
        Advance a = own(u, id, null);
        if (a == null || a.status == OFFERED) return null;
        Map<String, Object> d = row(a, base);
        d.put("advance_order_no", a.no);
        d.put("apply_time", String.valueOf(a.createTime));
        d.put("receipt_message", "不开发票");
        String top, fail = "";
        switch (a.status) {
            case DEPOSIT_DUE: top = "等待买家支付定金"; break;
            case DEPOSIT_PAID: top = "已支付定金,等待商家开放尾款"; break;
            case BALANCE_DUE: top = a.balanceApplied ? "等待买家支付尾款" : "尾款已开放,请提交尾款订单"; break;
            case REFUNDING: top = "定金退款中"; break;
            case CLOSED: top = "交易关闭"; fail = a.depositTime == 0 ? "超时未支付定金,预购单已关闭" : "定金已退还,预购单已关闭"; break;
            case TO_PAY: top = "等待买家付款"; break;
            default: top = "已付款,订单已转入普通订单"; break;
        }
        d.put("top_text", map("text_status", fail.isEmpty() ? "0" : "1", "text", fail, "top_text", top));
        List<Object> prices = new ArrayList<>();
        prices.add(map("title", "商品总价", "price", text(a.price)));
        if (a.type.equals("2")) {
            prices.add(map("title", "定金", "price", text(a.prepay)));
            prices.add(map("title", "尾款", "price", text(a.finalMoney)));
        }
        prices.add(map("title", "运费", "price", text(a.freight)));
        d.put("price_list", prices);
        Map<String, Object> ad = a.address == null ? Store.map(null) : a.address;
        d.put("address", map("name", str(ad.get("name")), "tel", str(ad.get("tel")), "province_name", str(ad.get("province_name")),
                "city_name", str(ad.get("city_name")), "area_name", str(ad.get("area_name")),
                "detail_address", str(ad.get("detail_address"))));
        d.put("note", a.note);
        return d;
    }

    /** Cancels the deposit refund request of the user's pre-order id (list_status 5 back to what it was). */
    Map<String, Object> cancelRefund(Store.User u, String id) {
        Advance a = own(u, id, "2");
        if (a == null) return reply(-4, "预购单不存在", null);
        if (a.status != REFUNDING) return reply(-4, "该预购单没有进行中的定金退款", null);
        a.status = a.refundFrom;
        a.refundReason = "";
        return reply(1, "已取消退款", null);
    }

    /** The deposit refund form of the user's deposit-paid pre-order id, as EarnestUi reads it. */
    Map<String, Object> earnestInfo(Store.User u, String id, String base) {
        Advance a = own(u, id, "2");
        if (a == null) return reply(-4, "预购单不存在", null);
        if (a.status != DEPOSIT_PAID) return reply(-4, "当前不能申请退还定金", null);
        Map<String, Object> row = row(a, base);
        return reply(1, "获取成功", map("control", a.no, "company", row.get("company"), "prepay_money", text(a.prepay),
                "goods", row.get("goods"), "reason", reasons()));
    }

    /** Asks for the deposit back (reson_id one of the reasons, explain optional): list_status 5. */
    Map<String, Object> sendEarnest(Store.User u, Map<String, String> f) {
        Advance a = own(u, f.getOrDefault("id", f.get("advance_id")), "2");
        if (a == null) return reply(-4, "预购单不存在", null);
        if (a.status != DEPOSIT_PAID) return reply(-4, "当前不能申请退还定金", null);
        String reason = f.getOrDefault("reson_id", "").trim();
        String label = null;
        for (Object o : reasons()) if (str(Store.map(o).get("id")).equals(reason)) label = str(Store.map(o).get("reason"));
        if (label == null) return reply(-4, "请选择退款原因", null);
        a.refundFrom = a.status;
        a.status = REFUNDING;
        a.refundReason = label;
        return reply(1, "申请已提交,等待商家处理", null);
    }

    // ---- helpers ----

    /** The goods' porcupine entry if it is a group-buy goods, else null. */
    private static Map<String, Object> porcupine(Map<String, Object> g) {
        if (g == null || !"1".equals(str(g.get("is_giants"))) || !(g.get("porcupine") instanceof Map)) return null;
        return Store.map(g.get("porcupine"));
    }

    private static List<Object> list(Map<String, Object> m, String key) {
        return m.get(key) instanceof List ? new ArrayList<>((List<?>) m.get(key)) : new ArrayList<>();
    }

    /** The seed's sales plus the deposits and comm orders paid since. */
    private String falseSales(Map<String, Object> g) {
        long n = num(g, "sales");
        for (Advance a : byId.values()) {
            if (a.goodsId.equals(str(g.get("id"))) && (a.depositTime > 0 || a.status == DONE)) n++;
        }
        return String.valueOf(n);
    }

    /** The seed's cancel reasons (list "K"), for the deposit refund. */
    private List<Object> reasons() {
        List<Object> l = new ArrayList<>();
        for (Object o : store.list("after_sale_reasons")) {
            Map<String, Object> r = Store.map(o);
            if ("K".equals(str(r.get("list")))) l.add(map("id", str(r.get("id")), "reason", str(r.get("reason"))));
        }
        return l;
    }

    /** The user's advance order with this id (of this type unless null), refreshed; or null. */
    private Advance own(Store.User u, String id, String type) {
        Advance a = id == null ? null : byId.get(id.trim());
        if (a == null || a.user != u || type != null && !a.type.equals(type)) return null;
        return refresh(a);
    }

    /** Closes a pre-order whose deposit was not paid before open_time. */
    private Advance refresh(Advance a) {
        if (a.status == DEPOSIT_DUE && System.currentTimeMillis() / 1000 >= a.openTime) {
            a.status = CLOSED;
            Advance p = pending.get(a.user);
            if (p == a) pending.remove(a.user);
        }
        return a;
    }

    /** Another pre-order of a's user that was submitted and whose deposit is still due, or null. */
    private Advance otherDepositDue(Advance a) {
        for (Advance x : byUser.getOrDefault(a.user, new ArrayList<>())) {
            if (x != a && x.submitted && refresh(x).status == DEPOSIT_DUE) return x;
        }
        return null;
    }

    /** The note of the submit form: message[<store id>], else message. */
    private String note(Map<String, String> f, Advance a) {
        String storeId = str(Store.map(store.goodsById(a.goodsId)).get("store_id"));
        return f.getOrDefault("message[" + storeId + "]", f.getOrDefault("message", "")).trim();
    }

    /**
     * The preview common to the types 2, 3 and 4: the one store with its goods line at the agreed price,
     * the user's addresses, the freight, no vouchers.
     */
    private Map<String, Object> preview(Advance a, String base, BigDecimal price) {
        Map<String, Object> line = orders.line(a.goodsId, a.specId, 1, base);
        line.put("price", text(price));
        line.put("freight", map("freight_price", text(a.freight)));
        String storeId = str(Store.map(store.goodsById(a.goodsId)).get("store_id"));
        String company = str(Store.map(store.storeById(storeId)).get("company"));
        List<Object> goods = new ArrayList<>(List.of(line));
        return map("store_list", List.of(map("id", storeId, "company", company, "type", 0, "number", "0.00", "goods_list", goods)),
                "address_list", orders.addresses().items(a.user), "voucher_count", 0, "amount", 1,
                "all_goods_money", text(price), "freight", map("freight_price", text(a.freight)),
                "money", text(price.add(a.freight)), "advance_id", a.id);
    }

    /** An advance order as NewOrderlistTwoFra reads it. */
    private Map<String, Object> row(Advance a, String base) {
        Map<String, Object> l = orders.line(a.goodsId, a.specId, 1, base);
        String storeId = str(Store.map(store.goodsById(a.goodsId)).get("store_id"));
        String shouldPay = text(a.type.equals("1") ? a.price.add(a.freight)
                : a.status == BALANCE_DUE ? a.finalMoney.add(a.freight) : a.prepay);
        long left = a.status == DEPOSIT_DUE ? Math.max(0, a.openTime - System.currentTimeMillis() / 1000) : 0;
        String orderId = !a.orderId.isEmpty() ? a.orderId : a.balanceApplied || a.status == TO_PAY ? a.id : "";
        return map("advance_order_id", a.id, "advance_order_type", a.type, "order_id", orderId,
                "list_status", String.valueOf(a.status), "company", str(Store.map(store.storeById(storeId)).get("company")),
                "should_pay", shouldPay, "prepay_money", text(a.type.equals("1") ? a.price : a.prepay),
                "final_money", text(a.finalMoney), "delivery_price", text(a.freight),
                "open_time", String.valueOf(a.openTime), "left_time", left, "is_final_apply", a.balanceApplied ? "1" : "0",
                "amount", 1, "goods", List.of(map("goods_id", a.goodsId, "goods_image", str(l.get("thumb_img")),
                        "goods_name", str(l.get("title")), "goods_price", text(a.price), "spec_info", str(l.get("spec_info")),
                        "cityname", str(l.get("cityname")), "goods_number", 1)));
    }
}
