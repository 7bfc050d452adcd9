package shopserver;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import static shopserver.GoodsStore.EXPIRED;
import static shopserver.GoodsStore.map;
import static shopserver.GoodsStore.num;
import static shopserver.OrderStore.CLOSED;
import static shopserver.OrderStore.PAID;
import static shopserver.OrderStore.RECEIVED;
import static shopserver.OrderStore.SHIPPED;
import static shopserver.OrderStore.UNPAID;
import static shopserver.OrderStore.text;
import static shopserver.Store.reply;
import static shopserver.Store.str;

/**
 * The user's orders after checkout: the order lists and detail, cancel, receipt, delete, the
 * logistics, the reviews of received goods, and the shop's shipping step (only tests call it).
 * Orders are OrderStore's; pre-orders (the second tab) are GroupBuyStore's advance orders. Logistics
 * times go out as "yyyy-MM-dd HH:mm:ss", as the screens show them as they come. It locks on the Store.
 */
final class OrderListStore {
    /** The time an unpaid order may wait for payment, in seconds. */
    static final long PAY_WINDOW = 30 * 60;
    static final String CARRIER = "顺丰速运";
    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Store store;
    private final OrderStore orders;
    /** The after-sales requests, which set the rows' service and show_service (set by ShopServer). */
    AfterSaleStore afterSales;
    /** The group-buy advance orders, listed in the pre-order tab (set by ShopServer). */
    GroupBuyStore groupBuy;

    OrderListStore(Store store, OrderStore orders) {
        this.store = store;
        this.orders = orders;
    }

    /** A page of the user's orders in the OrderUi tab type: 0 all, 1 unpaid, 2 paid, 3 shipped, 4 to review. */
    Map<String, Object> getOrderlist(Map<String, String> f, String base) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, EXPIRED, null);
            String type = f.getOrDefault("type", "0").trim();
            if (!type.matches("[0-4]")) return reply(-4, "订单类型有误", null);
            List<OrderStore.Order> list = new ArrayList<>();
            for (OrderStore.Order o : orders.ordersOf(u)) if (inTab(o, type)) list.add(o);
            List<Object> rows = new ArrayList<>();
            for (OrderStore.Order o : GoodsStore.page(list, f)) rows.add(row(o, base));
            return reply(1, "获取成功", rows);
        }
    }

    /** How many of the user's orders are in the tab (1 unpaid, 2 paid, 3 shipped, 4 to review). */
    int count(Store.User u, String tab) {
        synchronized (store) {
            int n = 0;
            for (OrderStore.Order o : orders.ordersOf(u)) if (inTab(o, tab)) n++;
            return n;
        }
    }

    /** Cancels an unpaid order: it is closed and its amounts go back to the specs' stock. */
    Map<String, Object> cancelorder(Map<String, String> f) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, EXPIRED, null);
            OrderStore.Order o = own(u, f.get("order_id"));
            if (o == null) return reply(-4, "订单不存在", null);
            if (o.status != UNPAID) return reply(-4, "只能取消未付款的订单", null);
            restock(o);
            o.status = CLOSED;
            return reply(1, "订单已取消", null);
        }
    }

    /** Confirms the receipt of a shipped order, which becomes received. */
    Map<String, Object> okorder(Map<String, String> f) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, EXPIRED, null);
            OrderStore.Order o = own(u, f.get("id"));
            if (o == null) return reply(-4, "订单不存在", null);
            if (o.status != SHIPPED) return reply(-4, o.status > SHIPPED ? "订单已确认收货" : "订单尚未发货", null);
            o.status = RECEIVED;
            o.receiveTime = System.currentTimeMillis() / 1000;
            o.express.add(0, map("context", "快件已签收,签收人:本人,感谢使用" + o.carrier, "time", o.receiveTime));
            return reply(1, "确认收货成功", null);
        }
    }

    /** Deletes a closed or received order from the user's lists. */
    Map<String, Object> deleteorder(Map<String, String> f) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, EXPIRED, null);
            OrderStore.Order o = own(u, f.get("id"));
            if (o == null) return reply(-4, "订单不存在", null);
            if (o.status != CLOSED && o.status != RECEIVED) return reply(-4, "该订单不能删除", null);
            if (afterSales != null && afterSales.inService(o)) return reply(-4, "订单正在售后中,不能删除", null);
            orders.remove(o);
            return reply(1, "删除成功", null);
        }
    }

    /** The order's detail as OrderInfoUi reads it. */
    Map<String, Object> getOrderifnos(Map<String, String> f, String base) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, EXPIRED, null);
            OrderStore.Order o = own(u, f.get("id"));
            if (o == null) return reply(-4, "订单不存在", null);
            long now = System.currentTimeMillis() / 1000;
            String review = str(o.lines.get(0).get("id"));
            for (Map<String, Object> l : o.lines) {
                if (!reviewed(l)) {
                    review = str(l.get("id"));
                    break;
                }
            }
            Map<String, Object> d = map("info", map("id", o.id, "order_type", "1", "control", o.no, "trade_no", o.no,
                    "deal_time", o.payTime > 0 ? String.valueOf(o.payTime) : "", "time", String.valueOf(o.createTime),
                    "order_price", text(o.total), "status", o.status));
            d.put("vendor", map("id", o.storeId, "company", o.company));
            d.put("order_goods", lines(o, base));
            List<Object> prices = new ArrayList<>(List.of(map("title", "商品总额", "price", text(o.goodsMoney)),
                    map("title", "运费", "price", text(o.freight))));
            if (o.discount.signum() > 0) prices.add(map("title", o.discountTitle, "price", "-" + text(o.discount)));
            prices.add(map("title", "实付款", "price", text(o.total)));
            d.put("price_list", prices);
            d.put("express", map("express_data", o.express.isEmpty() ? "0" : "1", "express", map("data", track(o))));
            d.put("address", address(o));
            d.put("order_address", address(o));
            d.put("left_time", o.status == UNPAID ? Math.max(0, o.createTime + PAY_WINDOW - now) : 0);
            // The review button of the detail opens the review of order_info's id: a goods line's id.
            d.put("order_info", map("id", review, "order_id", o.id));
            d.put("note", o.note);
            return reply(1, "获取成功", d);
        }
    }

    /** The order's logistics as GoodsUi reads it; an order not shipped yet has no entries. */
    Map<String, Object> getGoodslist(Map<String, String> f, String base) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, EXPIRED, null);
            OrderStore.Order o = own(u, f.get("orderid"));
            if (o == null) return reply(-4, "订单不存在", null);
            String message = List.of("交易关闭", "待付款", "待发货", "运输中", "已签收").get(o.status);
            Map<String, Object> info = map("order_goods_number", amount(o), "express_message", message,
                    "delivery_name", o.carrier, "view_img", base + str(o.lines.get(0).get("thumb_img")),
                    "express_number", o.trackingNo);
            return reply(1, "获取成功", map("express", track(o), "order_info", info));
        }
    }

    /**
     * Reviews a goods line (id) of the user's received order: the text mess, the ratings count1
     * (描述相符), count2 (物流服务), count3 (服务态度), 1..5, and the Base64 JPEGs in imgs (comma-joined).
     */
    Map<String, Object> sendPingJiaMess(Map<String, String> f) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, EXPIRED, null);
            String id = f.getOrDefault("id", "").trim();
            OrderStore.Order order = null;
            Map<String, Object> line = null;
            for (OrderStore.Order o : orders.ordersOf(u)) {
                for (Map<String, Object> l : o.lines) {
                    if (str(l.get("id")).equals(id)) {
                        order = o;
                        line = l;
                    }
                }
            }
            if (line == null) return reply(-4, "订单不存在", null);
            if (order.status != RECEIVED) return reply(-4, "订单尚未完成", null);
            if (reviewed(line)) return reply(-4, "该商品已评价", null);
            String content = f.getOrDefault("mess", "").trim();
            if (content.isEmpty()) return reply(-4, "请输入评论内容", null);
            int[] stars = new int[3];
            for (int k = 0; k < 3; k++) {
                String c = f.getOrDefault("count" + (k + 1), "").trim();
                stars[k] = c.matches("[1-5]") ? Integer.parseInt(c) : 0;
                if (stars[k] == 0) return reply(-4, "请完成全部评分", null);
            }
            List<byte[]> images = new ArrayList<>();
            for (String part : f.getOrDefault("imgs", "").split(",")) {
                if (part.trim().isEmpty()) continue;
                try {
                    images.add(Base64.getDecoder().decode(part.trim()));
                } catch (IllegalArgumentException e) {
                    return reply(-4, "图片有误", null);
                }
                if (images.get(images.size() - 1).length == 0) return reply(-4, "图片有误", null);
            }
            List<String> paths = new ArrayList<>();
            for (byte[] image : images) paths.add(store.self.saveUpload(image));
            store.goods.addComment(u, str(line.get("goods_id")), content, stars[0], stars[1], stars[2], paths);
            line.put("is_evaluate", "1");
            return reply(1, "评价成功", null);
        }
    }

    // ---- pre-orders (GroupBuyStore's advance orders) ----

    /** A page of the user's pre-orders and submitted comm orders, newest first, as NewOrderlistTwoFra reads them. */
    Map<String, Object> getOrdernewTowlist(Map<String, String> f, String base) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, EXPIRED, null);
            return reply(1, "获取成功", new ArrayList<Object>(GoodsStore.page(groupBuy.rows(u, base), f)));
        }
    }

    /** The pre-order's detail (id) as NewOrderInfoUi reads it. */
    Map<String, Object> getNewOrderifnos(Map<String, String> f, String base) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, EXPIRED, null);
            Map<String, Object> d = groupBuy.detail(u, f.getOrDefault("id", f.get("advance_id")), base);
            return d == null ? reply(-4, "预购单不存在", null) : reply(1, "获取成功", d);
        }
    }

    /** cancelOrderInfo: the app sends it for list_status 5 only, to cancel the deposit refund request (advance_id). */
    Map<String, Object> cancelOrderInfo(Map<String, String> f) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, EXPIRED, null);
            return groupBuy.cancelRefund(u, f.getOrDefault("advance_id", f.get("id")));
        }
    }

    /** The deposit refund form of a deposit-paid pre-order (advance_id), as EarnestUi reads it. */
    Map<String, Object> getEarnestInfo(Map<String, String> f, String base) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, EXPIRED, null);
            return groupBuy.earnestInfo(u, f.getOrDefault("advance_id", f.get("id")), base);
        }
    }

    /** Asks for a deposit back (id, reson_id, explain): the pre-order is then list_status 5. */
    Map<String, Object> sendEarnestInfo(Map<String, String> f) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, EXPIRED, null);
            return groupBuy.sendEarnest(u, f);
        }
    }

    // ---- the shop's side (tests) ----

    /**
     * Ships a paid order with CARRIER: a tracking number, its first logistics entries and a logistics
     * message (type "5") to the user with the parcel's fields that MessItemUi shows. False otherwise,
     * and while a refund of it is pending.
     */
    boolean ship(String orderId) {
        synchronized (store) {
            OrderStore.Order o = orders.order(orderId);
            if (o == null || o.status != PAID || afterSales != null && afterSales.inService(o)) return false;
            o.status = SHIPPED;
            o.shipTime = System.currentTimeMillis() / 1000;
            o.carrier = CARRIER;
            o.trackingNo = trackingNo();
            String city = str(o.lines.get(0).get("cityname"));
            o.express.add(0, map("context", "商家已发货,包裹等待揽收", "time", o.shipTime));
            o.express.add(0, map("context", "【" + city + "】" + CARRIER + " 快件已揽收", "time", o.shipTime));
            SelfStore.Message m = store.self.addMessage(o.user, "5", "订单已发货", "您的订单" + o.no + "已发货,请留意物流信息");
            m.parcel.putAll(map("delivery_name", CARRIER, "express", o.trackingNo, "order_goods_number", amount(o),
                    "view_img", str(o.lines.get(0).get("thumb_img"))));
            return true;
        }
    }

    /** The order's status code as text ("0".."4"), or null if there is no such order. */
    String orderStatus(String orderId) {
        synchronized (store) {
            OrderStore.Order o = orders.order(orderId);
            return o == null ? null : String.valueOf(o.status);
        }
    }

    // ---- helpers ----

    /** A new tracking number of CARRIER. */
    static String trackingNo() {
        return "SF" + String.format("%012d", ThreadLocalRandom.current().nextLong(1_000_000_000_000L));
    }

    /** Puts the order's amounts back into its specs' stock (call it holding the Store's lock). */
    void restock(OrderStore.Order o) {
        for (Map<String, Object> l : o.lines) {
            Map<String, Object> s = OrderStore.spec(Store.map(store.goodsById(str(l.get("goods_id")))),
                    str(l.get("sizeattr_id")));
            if (s != null) s.put("stock", num(s, "stock") + num(l, "amount"));
        }
    }

    private static boolean inTab(OrderStore.Order o, String tab) {
        if (tab.equals("0")) return true;
        if (tab.equals("4")) return o.status == RECEIVED && o.lines.stream().anyMatch(l -> !reviewed(l));
        return String.valueOf(o.status).equals(tab);
    }

    static boolean reviewed(Map<String, Object> line) {
        return "1".equals(line.get("is_evaluate"));
    }

    /** The user's order with this id, or null. */
    private OrderStore.Order own(Store.User u, String id) {
        OrderStore.Order o = orders.order(id);
        return o != null && o.user == u ? o : null;
    }

    /**
     * An order as the order lists read it. service "3": the after-sales refunded every line (OrderUi: 交易关闭);
     * show_service: AfterSaleStore.showService (OrderUi's refund button: "-1" 正在退款, "0" 申请退款).
     */
    Map<String, Object> row(OrderStore.Order o, String base) {
        boolean all = o.lines.stream().allMatch(OrderListStore::reviewed);
        String service = afterSales == null ? "0" : afterSales.service(o);
        String show = afterSales == null ? "0" : afterSales.showService(o);
        return map("id", o.id, "control", o.no, "company", o.company, "order_price", text(o.total),
                "delivery_price", text(o.freight), "amount", amount(o), "status", o.status, "service", service,
                "comment", all ? "1" : "0", "order_type", "1", "show_service", show, "card_status", "0",
                "voucher_status", "0", "voucher_price", "0.00", "time", String.valueOf(o.createTime),
                "goods", lines(o, base));
    }

    /** The order's goods lines as the order screens read them. */
    private List<Object> lines(OrderStore.Order o, String base) {
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> x : o.lines) l.add(line(o, x, base));
        return l;
    }

    /** One goods line of the order as the order screens read it. */
    static Map<String, Object> line(OrderStore.Order o, Map<String, Object> x, String base) {
        return map("id", str(x.get("id")), "goods_id", str(x.get("goods_id")), "goods_image",
                base + str(x.get("thumb_img")), "goods_name", str(x.get("title")), "goods_price", str(x.get("price")),
                "goods_number", (int) num(x, "amount"), "is_evaluate", reviewed(x) ? "1" : "0",
                "cityname", str(x.get("cityname")), "spec_info", str(x.get("spec_info")), "company", o.company);
    }

    private static int amount(OrderStore.Order o) {
        int n = 0;
        for (Map<String, Object> l : o.lines) n += (int) num(l, "amount");
        return n;
    }

    /** The logistics entries, newest first, with their times as text. */
    private static List<Object> track(OrderStore.Order o) {
        return track(o.express);
    }

    /** Logistics entries {context, time (epoch seconds)} with their times as text. */
    static List<Object> track(List<Map<String, Object>> express) {
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> e : express) {
            String time = CLOCK.format(Instant.ofEpochSecond(num(e, "time")).atZone(ZoneId.systemDefault()));
            l.add(map("context", str(e.get("context")), "time", time));
        }
        return l;
    }

    /** The address snapshot taken when ordering. */
    private static Map<String, Object> address(OrderStore.Order o) {
        Map<String, Object> a = o.address;
        return map("id", str(a.get("id")), "name", str(a.get("name")), "tel", str(a.get("tel")),
                "province_name", str(a.get("province_name")), "city_name", str(a.get("city_name")),
                "area_name", str(a.get("area_name")), "detail_address", str(a.get("detail_address")));
    }
}
