package shopserver;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static shopserver.GoodsStore.EXPIRED;
import static shopserver.GoodsStore.map;
import static shopserver.GoodsStore.num;
import static shopserver.OrderStore.CLOSED;
import static shopserver.OrderStore.PAID;
import static shopserver.OrderStore.RECEIVED;
import static shopserver.OrderStore.SHIPPED;
import static shopserver.OrderStore.text;
import static shopserver.Store.reply;
import static shopserver.Store.str;

/**
 * After-sales (售后) of the user's orders: a refund of a paid order not shipped yet (sendApplayInfo), and
 * exchanges, returns, reissues and fresh-goods refunds of a received order's goods line
 * (sendApplayGoodsInfo); the return parcel, the platform's intervention, the refusal of a replacement
 * parcel, the old after-sales screens, and the shop's answers (step, only tests call it). Orders and
 * their lines are OrderStore's. Service types as the screens label them: 1 换货, 2 退货, 3 退款 (unshipped
 * order), 4 补发, 5 退款 (fresh goods). Request statuses as NewCustomerListUi.setStat, NewAfterSeTwoFra
 * and Units.getNewStatStr read them: 0 cancelled, 1 waiting for the shop, 2 agreed: waiting for the
 * return parcel, 6 return parcel sent, 8 the buyer refused the replacement, 11 replacement sent,
 * 14 finished, 17 terminated (refused, or the parcel deadline passed). Progress entries carry
 * Units.getPrpgressTitle's step codes. Times are epoch seconds; deadline is the seconds left.
 * It locks on the Store.
 */
final class AfterSaleStore {
    static final int EXCHANGE = 1, RETURN = 2, REFUND = 3, REISSUE = 4, FRESH_REFUND = 5;
    static final int CANCELLED = 0, PENDING = 1, AWAIT_PARCEL = 2, PARCEL_SENT = 6, REJECTED = 8, REPLACED = 11,
            DONE = 14, ENDED = 17;
    /** Progress steps (Units.getPrpgressTitle). */
    private static final int S_SUBMIT = 1, S_REFUNDED = 3, S_AGREED = 5, S_SENT = 6, S_REFUSED = 7, S_BACK = 8,
            S_SERVICE = 10, S_REISSUED = 11, S_RETURNED = 13, S_EXCHANGED = 14, S_DONE = 15, S_ENDED = 17, S_NOT_TAKEN = 18;
    /** Requests per goods line: NewCustomerListUi shows 3 - use_number chances left. */
    static final int MAX_TIMES = 3;
    static final long DAY = 24 * 3600, SHOP_WINDOW = 2 * DAY, PARCEL_WINDOW = 7 * DAY, AFTER_SALE_WINDOW = 15 * DAY;
    /** The reason list of each service type in getApplayInfoList. */
    private static final String[] LISTS = {"", "H", "T", "K", "B", "XK"};
    private static final String[] NAMES = {"", "换货", "退货", "退款", "补发", "退款"};

    /** An after-sales request ("service order") on goods lines of one order. */
    static final class Request {
        String no, reasonId, reason, explain, carrier = "", trackingNo = "";
        Store.User user;
        OrderStore.Order order;
        final List<Map<String, Object>> lines = new ArrayList<>();
        int type, status = PENDING;
        /** When the current step times out (0: none). */
        long applyTime, due;
        boolean refunded;
        List<String> photos = new ArrayList<>();
        /** Progress entries {status (step), content, times, step_mess}, newest first. */
        final List<Map<String, Object>> log = new ArrayList<>();
        /** The parcel's logistics entries {context, time}, newest first. */
        final List<Map<String, Object>> express = new ArrayList<>();
        final List<Intervention> interventions = new ArrayList<>();
    }

    /** The platform's intervention on a request: status 1 open, 2 cancelled; entries newest first. */
    static final class Intervention {
        String id;
        int status = 1;
        final List<Map<String, Object>> detail = new ArrayList<>();
    }

    private final Store store;
    private final OrderStore orders;
    private final OrderListStore lists;
    /** All requests, oldest first. */
    private final List<Request> requests = new ArrayList<>();
    private final Map<String, Request> byNo = new HashMap<>();
    private int next = 1, nextIntervention = 1;

    AfterSaleStore(Store store, OrderStore orders, OrderListStore lists) {
        this.store = store;
        this.orders = orders;
        this.lists = lists;
    }

    // ---- applying ----

    /** The reason lists {K, T, H, XK, B: [{id, reason}]} of the seed's after_sale_reasons. */
    Map<String, Object> getApplayInfoList(Map<String, String> f) {
        synchronized (store) {
            if (store.userOf(f.get("token")) == null) return reply(-2, EXPIRED, null);
            Map<String, Object> d = map();
            for (int t = 1; t < LISTS.length; t++) {
                List<Object> l = new ArrayList<>();
                for (Object o : store.list("after_sale_reasons")) {
                    Map<String, Object> r = Store.map(o);
                    if (str(r.get("list")).equals(LISTS[t])) l.add(map("id", str(r.get("id")), "reason", str(r.get("reason"))));
                }
                d.put(LISTS[t], l);
            }
            return reply(1, "获取成功", d);
        }
    }

    /** A refund (type 3) of the user's paid order id that is not shipped: reson_id, explain. */
    Map<String, Object> sendApplayInfo(Map<String, String> f) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, EXPIRED, null);
            OrderStore.Order o = orders.order(f.get("id"));
            if (o == null || o.user != u) return reply(-4, "订单不存在", null);
            long now = now();
            if (o.status != PAID) return reply(-4, "只有待发货的订单可以申请退款", null);
            String wrong = blocked(o, o.lines, now);
            if (wrong != null) return reply(-4, wrong, null);
            Map<String, Object> reason = reason(REFUND, f.get("reson_id"));
            if (reason == null) return reply(-4, "请选择退款原因", null);
            Request r = create(u, o, o.lines, REFUND, reason, f.getOrDefault("explain", ""), new ArrayList<>(), now);
            return reply(1, "申请成功", map("order_after_no", r.no));
        }
    }

    /** A request of type status (1, 2, 4, 5) for the goods line id of a received order: reson_id, content, imgs. */
    Map<String, Object> sendApplayGoodsInfo(Map<String, String> f) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, EXPIRED, null);
            Map<String, Object> line = null;
            OrderStore.Order order = null;
            for (OrderStore.Order o : orders.ordersOf(u)) {
                for (Map<String, Object> l : o.lines) {
                    if (str(l.get("id")).equals(f.getOrDefault("id", "").trim())) {
                        line = l;
                        order = o;
                    }
                }
            }
            if (line == null) return reply(-4, "订单不存在", null);
            if (order.status != RECEIVED) {
                return reply(-4, order.status == SHIPPED ? "请确认收货后再申请售后" : "该订单不能申请售后", null);
            }
            int type = type(line, f.get("status"));
            if (type == 0) return reply(-4, "售后类型有误", null);
            long now = now();
            String wrong = blocked(order, List.of(line), now);
            if (wrong != null) return reply(-4, wrong, null);
            Map<String, Object> reason = reason(type, f.get("reson_id"));
            if (reason == null) return reply(-4, "请选择申请原因", null);
            List<String> photos = photos(f.get("imgs"));
            if (photos == null) return reply(-4, "图片有误", null);
            Request r = create(u, order, List.of(line), type, reason, f.getOrDefault("content", ""), photos, now);
            return reply(1, "申请成功", map("order_after_no", r.no));
        }
    }

    /** Changes a request the shop has not handled yet: order_num, status (the new type), reson_id, content, value (photos). */
    Map<String, Object> changeServiceType(Map<String, String> f) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, EXPIRED, null);
            long now = now();
            Request r = own(u, f.get("order_num"), now);
            if (r == null) return reply(-4, "售后单不存在", null);
            if (r.status != PENDING) return reply(-4, "商户已处理,不能修改申请", null);
            int type = r.type == REFUND ? 0 : type(r.lines.get(0), f.get("status"));
            if (type == 0) return reply(-4, "售后类型有误", null);
            Map<String, Object> reason = reason(type, f.get("reson_id"));
            if (reason == null) return reply(-4, "请选择申请原因", null);
            List<String> photos = photos(f.get("value"));
            if (photos == null) return reply(-4, "图片有误", null);
            if (!photos.isEmpty()) r.photos = photos;
            String content = f.getOrDefault("content", "").trim();
            if (!content.isEmpty()) r.explain = content;
            log(r, S_SUBMIT, "您已将" + NAMES[r.type] + "申请修改为" + NAMES[type] + "申请,原因:" + reason.get("reason")
                    + ",等待商户处理", r.explain, now);
            r.type = type;
            r.reasonId = str(reason.get("id"));
            r.reason = str(reason.get("reason"));
            return reply(1, "修改成功", null);
        }
    }

    /** cancelCustomer (order_after_no) and cancelApply (id): cancels a request before the parcel goes back. */
    Map<String, Object> cancel(Map<String, String> f, String key) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, EXPIRED, null);
            long now = now();
            Request r = own(u, f.get(key), now);
            if (r == null) return reply(-4, "售后单不存在", null);
            if (!open(r)) return reply(-4, "售后已结束", null);
            if (r.status != PENDING && r.status != AWAIT_PARCEL) return reply(-4, "售后处理中,不能取消", null);
            r.status = CANCELLED;
            r.due = 0;
            log(r, S_ENDED, "您已取消售后申请", "", now);
            return reply(1, "已取消售后", null);
        }
    }

    // ---- lists and details ----

    /**
     * getNewAfterOneList (s: part of the order no or a goods name; 10 a page) and getserviceListTwo (control:
     * that order's no, for OtherAfterSeUi): the user's paid, shipped or received orders, newest first.
     */
    Map<String, Object> orderList(Map<String, String> f, String base) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, EXPIRED, null);
            String control = f.get("control"), s = f.getOrDefault("s", "").trim();
            long now = now();
            settleAll(u, now);
            List<OrderStore.Order> list = new ArrayList<>();
            for (OrderStore.Order o : orders.ordersOf(u)) {
                boolean hit = control != null ? o.no.equals(control.trim())
                        : o.no.contains(s) || o.lines.stream().anyMatch(l -> str(l.get("title")).contains(s));
                if (o.status >= PAID && hit) list.add(o);
            }
            if (control != null && list.isEmpty()) return reply(-4, "订单不存在", null);
            List<Object> rows = new ArrayList<>();
            for (OrderStore.Order o : GoodsStore.page(list, f)) rows.add(row(o, base, now));
            return reply(1, "获取成功", rows);
        }
    }

    /** getNewAfterTwoList (keyword: goods name or after_sale_no) and getAfterTwolist: a page of the user's requests, newest first. */
    Map<String, Object> requestList(Map<String, String> f, String base) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, EXPIRED, null);
            String k = f.getOrDefault("keyword", "").trim();
            long now = now();
            List<Request> list = new ArrayList<>();
            for (Request r : settleAll(u, now)) {
                if (r.no.contains(k) || r.lines.stream().anyMatch(l -> str(l.get("title")).contains(k))) list.add(r);
            }
            List<Object> rows = new ArrayList<>();
            for (Request r : GoodsStore.page(list, f)) rows.add(info(r, base, now, false));
            return reply(1, "获取成功", rows);
        }
    }

    /** getNewCustomerList and getRefualInfo (order_after_no): the request, with its progress (message) for the former. */
    Map<String, Object> detail(Map<String, String> f, String base, boolean withLog) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, EXPIRED, null);
            long now = now();
            Request r = own(u, f.get("order_after_no"), now);
            if (r == null) return reply(-4, "售后单不存在", null);
            return reply(1, "获取成功", info(r, base, now, withLog));
        }
    }

    /** The old progress screen: status "tk" takes the refund of the order orderid, else the request on the goods line orderid. */
    Map<String, Object> getAfterGoodsList(Map<String, String> f, String base) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, EXPIRED, null);
            long now = now();
            String id = f.getOrDefault("orderid", "").trim();
            boolean refund = "tk".equals(f.get("status"));
            for (Request r : settleAll(u, now)) {
                boolean hit = refund ? r.type == REFUND && r.order.id.equals(id)
                        : r.type != REFUND && r.lines.stream().anyMatch(l -> str(l.get("id")).equals(id));
                if (hit) return reply(1, "获取成功", info(r, base, now, true));
            }
            return reply(-4, "售后单不存在", null);
        }
    }

    // ---- the return parcel ----

    /** The couriers [{coding, express}] of the seed. */
    Map<String, Object> getLogisticsCompany(Map<String, String> f) {
        synchronized (store) {
            if (store.userOf(f.get("token")) == null) return reply(-2, EXPIRED, null);
            List<Object> l = new ArrayList<>();
            for (Object o : store.list("couriers")) {
                l.add(map("coding", str(Store.map(o).get("code")), "express", str(Store.map(o).get("name"))));
            }
            return reply(1, "获取成功", l);
        }
    }

    /**
     * The return parcel of the request order_goods_id (its after_sale_no; the old ChangeUi sends the goods
     * line's id): kuaidi_num and wuliu_company (a courier's code, or its name).
     */
    Map<String, Object> sendWuliu(Map<String, String> f) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, EXPIRED, null);
            long now = now();
            String id = f.getOrDefault("order_goods_id", "").trim();
            Request r = own(u, id, now);
            for (Request x : settleAll(u, now)) {
                if (r == null && open(x) && x.lines.stream().anyMatch(l -> str(l.get("id")).equals(id))) r = x;
            }
            if (r == null) return reply(-4, "售后单不存在", null);
            String number = f.getOrDefault("kuaidi_num", "").trim(), company = f.getOrDefault("wuliu_company", "").trim();
            if (number.isEmpty()) return reply(-4, "请输入物流单号", null);
            if (company.isEmpty() || company.equals("null")) return reply(-4, "请填写物流公司", null);
            if (r.status != AWAIT_PARCEL) return reply(-4, "当前状态不能填写物流信息", null);
            for (Object o : store.list("couriers")) {
                if (str(Store.map(o).get("code")).equalsIgnoreCase(company)) company = str(Store.map(o).get("name"));
            }
            r.carrier = company;
            r.trackingNo = number;
            r.express.add(0, map("context", "买家已寄出商品," + company + " " + number, "time", now));
            r.status = PARCEL_SENT;
            r.due = 0;
            log(r, S_SENT, "您已寄回商品,物流公司:" + company + ",运单号:" + number + ",等待商户收货", "", now);
            return reply(1, "提交成功", null);
        }
    }

    /** The request's parcel (the return, or the shop's replacement) as NewGoodsUi and GoodsHead read it. */
    Map<String, Object> getNewGoodsList(Map<String, String> f, String base) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, EXPIRED, null);
            Request r = own(u, f.get("order_after_no"), now());
            if (r == null) return reply(-4, "售后单不存在", null);
            int n = 0;
            for (Map<String, Object> l : r.lines) n += (int) num(l, "amount");
            String message = r.express.isEmpty() ? "暂无物流信息"
                    : r.status == PARCEL_SENT || r.status == REPLACED || r.status == REJECTED ? "运输中" : "已签收";
            Map<String, Object> info = map("order_goods_number", n, "express_message", message, "delivery_name", r.carrier,
                    "view_img", base + str(r.lines.get(0).get("thumb_img")), "express_number", r.trackingNo);
            return reply(1, "获取成功", map("express", OrderListStore.track(r.express), "order_info", info));
        }
    }

    /** The buyer refuses the replacement parcel: explain (kept in the progress) and photos (value, kept as uploads). */
    Map<String, Object> sendRefaulMess(Map<String, String> f) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, EXPIRED, null);
            long now = now();
            Request r = own(u, f.get("order_after_no"), now);
            if (r == null) return reply(-4, "售后单不存在", null);
            String explain = f.getOrDefault("explain", "").trim();
            if (explain.isEmpty()) return reply(-4, "请填写拒签原因", null);
            List<String> photos = photos(f.get("value"));
            if (photos == null) return reply(-4, "图片有误", null);
            if (photos.isEmpty()) return reply(-4, "请上传凭证", null);
            if (r.status != REPLACED) return reply(-4, "当前状态不能提交拒签说明", null);
            r.status = REJECTED;
            r.express.add(0, map("context", "收件人拒签,快件退回商家", "time", now));
            log(r, S_BACK, "您已拒签商品,商品退回商家,等待商户收货", explain, now);
            return reply(1, "提交成功", null);
        }
    }

    // ---- the platform's intervention ----

    /** Asks the platform to step in on the request id (its after_sale_no): mess and photos (value). */
    Map<String, Object> sendNewCustomerInfo(Map<String, String> f) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, EXPIRED, null);
            long now = now();
            Request r = own(u, f.get("id"), now);
            if (r == null) return reply(-4, "售后单不存在", null);
            String mess = f.getOrDefault("mess", "").trim();
            if (mess.isEmpty()) return reply(-4, "请输入申请原因", null);
            List<String> photos = photos(f.get("value"));
            if (photos == null) return reply(-4, "图片有误", null);
            if (photos.isEmpty()) return reply(-4, "请上传凭证", null);
            if (r.interventions.stream().anyMatch(i -> i.status == 1)) return reply(-4, "客服已介入,请耐心等待", null);
            Intervention i = new Intervention();
            i.id = String.valueOf(nextIntervention++);
            i.detail.add(map("title", "申请客服介入", "times", now, "content", mess, "message", "平台客服将在1-3个工作日内处理",
                    "img", photos));
            r.interventions.add(i);
            log(r, S_SERVICE, "您已申请平台客服介入,等待客服处理", mess, now);
            return reply(1, "提交成功", null);
        }
    }

    /** The request's latest intervention: {id, status, detail[{title, times, content, message, img[{img}]}]}. */
    Map<String, Object> getCustomerList(Map<String, String> f, String base) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, EXPIRED, null);
            Request r = own(u, f.get("order_after_no"), now());
            if (r == null) return reply(-4, "售后单不存在", null);
            if (r.interventions.isEmpty()) return reply(-4, "暂无客服介入记录", null);
            Intervention i = r.interventions.get(r.interventions.size() - 1);
            List<Object> detail = new ArrayList<>();
            for (Map<String, Object> e : i.detail) {
                Map<String, Object> m = new java.util.LinkedHashMap<>(e);
                m.put("times", str(e.get("times")));
                m.put("img", images(e.get("img"), base));
                detail.add(m);
            }
            return reply(1, "获取成功", map("id", i.id, "status", String.valueOf(i.status), "detail", detail));
        }
    }

    /** Cancels the user's open intervention id. */
    Map<String, Object> cancelIntervention(Map<String, String> f) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, EXPIRED, null);
            long now = now();
            for (Request r : settleAll(u, now)) {
                for (Intervention i : r.interventions) {
                    if (!i.id.equals(f.getOrDefault("id", "").trim())) continue;
                    if (i.status != 1) return reply(-4, "客服介入已结束", null);
                    i.status = 2;
                    i.detail.add(0, map("title", "取消客服介入", "times", now, "content", "您已取消客服介入", "message", ""));
                    log(r, S_SERVICE, "您已取消客服介入", "", now);
                    return reply(1, "已取消客服介入", null);
                }
            }
            return reply(-4, "介入记录不存在", null);
        }
    }

    // ---- the shop's side (tests) ----

    /**
     * The shop's answer: "agree" (a refund is paid back and the request finished, an unshipped order
     * closed; a return or exchange waits for the parcel; a reissue is shipped), "receive" (the returned
     * or refused parcel arrived: a return is refunded, an exchange shipped), "refuse", "deliver" (the
     * replacement was signed for). False if there is no such request or the action does not fit its status.
     */
    boolean step(String no, String action) {
        synchronized (store) {
            Request r = no == null ? null : byNo.get(no.trim());
            if (r == null) return false;
            long now = now();
            settle(r, now);
            int s = r.status, t = r.type;
            if (action.equals("agree") && s == PENDING) {
                if (t == REFUND || t == FRESH_REFUND) refund(r, "商户已同意退款", now);
                else if (t == REISSUE) replace(r, S_REISSUED, "商户已补发商品", now);
                else {
                    r.status = AWAIT_PARCEL;
                    r.due = now + PARCEL_WINDOW;
                    log(r, S_AGREED, "商户已同意您的申请,请在7天内寄回商品并填写退货物流单号", "", now);
                }
            } else if (action.equals("receive") && (s == PARCEL_SENT || s == REJECTED)) {
                r.express.add(0, map("context", "快件已签收,签收人:商家", "time", now));
                log(r, S_RETURNED, "商户已收到退回的商品", "", now);
                if (t == EXCHANGE && s == PARCEL_SENT) replace(r, S_EXCHANGED, "商户已寄出换货商品", now);
                else refund(r, "商户已确认收货", now);
            } else if (action.equals("refuse") && (s == PENDING || s == PARCEL_SENT || s == REJECTED)) {
                r.status = ENDED;
                r.due = 0;
                if (s == PARCEL_SENT) log(r, S_NOT_TAKEN, "商户拒绝收货,商品将原路寄回", "", now);
                else log(r, S_REFUSED, "商户拒绝了您的申请,如有疑问请联系平台客服", "", now);
            } else if (action.equals("deliver") && s == REPLACED) {
                r.express.add(0, map("context", "快件已签收,签收人:本人", "time", now));
                r.status = DONE;
                log(r, S_DONE, "您已签收商品,售后完成", "", now);
            } else {
                return false;
            }
            return true;
        }
    }

    /** The request's status code as text, or null if there is none. */
    String status(String no) {
        synchronized (store) {
            Request r = no == null ? null : byNo.get(no.trim());
            if (r == null) return null;
            settle(r, now());
            return String.valueOf(r.status);
        }
    }

    // ---- the orders' after-sales state (OrderListStore's rows) ----

    /** "3" when the after-sales refunded every line of the order (OrderUi shows 交易关闭), else "0". */
    String service(OrderStore.Order o) {
        for (Map<String, Object> l : o.lines) {
            if (requests.stream().noneMatch(r -> r.refunded && r.lines.contains(l))) return "0";
        }
        return "3";
    }

    /** The order's show_service: 0 if a line can apply, else -1 in progress, 4 intervention, else the first line's. */
    String showService(OrderStore.Order o) {
        long now = now();
        List<Integer> states = new ArrayList<>();
        for (Map<String, Object> l : o.lines) states.add(lineState(o, l, now));
        for (int s : new int[] {0, -1, 4}) if (states.contains(s)) return String.valueOf(s);
        return String.valueOf(states.get(0));
    }

    /** True while a request on the order is open. */
    boolean inService(OrderStore.Order o) {
        return requests.stream().anyMatch(r -> r.order == o && open(r));
    }

    // ---- helpers ----

    /**
     * A line's show_service (NewAfterSeOneFra, OtherAfterSeUi): -1 in progress, 4 intervention, 3 finished,
     * 1 no chances left, 2 past the after-sales period, 0 can apply.
     */
    private int lineState(OrderStore.Order o, Map<String, Object> line, long now) {
        Request r = latest(line, now);
        if (r != null && r.interventions.stream().anyMatch(i -> i.status == 1)) return 4;
        if (r != null && open(r)) return -1;
        if (r != null && r.status == DONE) return 3;
        if (uses(line) >= MAX_TIMES) return 1;
        return o.status == RECEIVED && now > o.receiveTime + AFTER_SALE_WINDOW ? 2 : 0;
    }

    /** Why the lines cannot have a new request, or null. */
    private String blocked(OrderStore.Order o, List<Map<String, Object>> lines, long now) {
        for (Map<String, Object> l : lines) {
            switch (lineState(o, l, now)) {
                case -1, 4: return "该商品正在售后中";
                case 3: return "该商品已完成售后";
                case 1: return "该商品本月售后次数已用完,请联系平台客服";
                case 2: return "该商品已超过售后期限";
                default: break;
            }
        }
        return null;
    }

    private Request create(Store.User u, OrderStore.Order o, List<Map<String, Object>> lines, int type,
            Map<String, Object> reason, String explain, List<String> photos, long now) {
        Request r = new Request();
        r.no = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%06d", next++);
        r.user = u;
        r.order = o;
        r.lines.addAll(lines);
        r.type = type;
        r.reasonId = str(reason.get("id"));
        r.reason = str(reason.get("reason"));
        r.explain = explain.trim();
        r.photos = photos;
        r.applyTime = now;
        r.due = now + SHOP_WINDOW;
        log(r, S_SUBMIT, "您的" + NAMES[type] + "申请已提交,原因:" + r.reason + ",等待商户处理", r.explain, now);
        requests.add(r);
        byNo.put(r.no, r);
        return r;
    }

    /** The request's money goes back; it is finished, and a refunded unshipped order is closed. */
    private void refund(Request r, String why, long now) {
        BigDecimal money = BigDecimal.ZERO;
        for (Map<String, Object> l : r.lines) money = money.add(price(l));
        if (r.type == REFUND) {
            money = r.order.total;
            lists.restock(r.order);
            r.order.status = CLOSED;
        }
        r.refunded = true;
        r.status = DONE;
        r.due = 0;
        log(r, S_REFUNDED, why + ",¥" + text(money) + "已原路退回", "", now);
    }

    /** The shop ships a replacement (reissue, exchange) with OrderListStore.CARRIER. */
    private void replace(Request r, int step, String what, long now) {
        r.carrier = OrderListStore.CARRIER;
        r.trackingNo = OrderListStore.trackingNo();
        r.express.add(0, map("context", "商家已发货," + r.carrier + " " + r.trackingNo, "time", now));
        r.status = REPLACED;
        r.due = 0;
        log(r, step, what + ",物流公司:" + r.carrier + ",运单号:" + r.trackingNo, "", now);
    }

    /** Timeouts: a refund the shop left past its window is paid back; a parcel not sent in time ends the request. */
    private void settle(Request r, long now) {
        if (r.due == 0 || now < r.due) return;
        if (r.status == PENDING && (r.type == REFUND || r.type == FRESH_REFUND)) {
            refund(r, "商户处理超时,系统已自动退款", now);
        } else if (r.status == AWAIT_PARCEL) {
            r.status = ENDED;
            r.due = 0;
            log(r, S_ENDED, "超过7天未填写退货物流单号,售后终止", "", now);
        }
    }

    /** The user's requests, newest first, settled. */
    private List<Request> settleAll(Store.User u, long now) {
        List<Request> l = new ArrayList<>();
        for (int k = requests.size() - 1; k >= 0; k--) {
            if (requests.get(k).user != u) continue;
            settle(requests.get(k), now);
            l.add(requests.get(k));
        }
        return l;
    }

    /** The user's request with this after_sale_no, settled, or null. */
    private Request own(Store.User u, String no, long now) {
        Request r = no == null ? null : byNo.get(no.trim());
        if (r == null || r.user != u) return null;
        settle(r, now);
        return r;
    }

    private static boolean open(Request r) {
        return r.status != CANCELLED && r.status != DONE && r.status != ENDED;
    }

    /** The newest request on the line, settled, or null. */
    private Request latest(Map<String, Object> line, long now) {
        for (int k = requests.size() - 1; k >= 0; k--) {
            if (!requests.get(k).lines.contains(line)) continue;
            settle(requests.get(k), now);
            return requests.get(k);
        }
        return null;
    }

    /** How many requests, not cancelled, the line had (NewCustomerListUi's use_number). */
    private int uses(Map<String, Object> line) {
        return (int) requests.stream().filter(r -> r.status != CANCELLED && r.lines.contains(line)).count();
    }

    /** The type t (form text) if it fits the line: 1 or 2, or 4 or 5 for fresh goods; else 0. */
    private int type(Map<String, Object> line, String t) {
        String s = t == null ? "" : t.trim();
        return s.matches(fresh(line) ? "[45]" : "[12]") ? Integer.parseInt(s) : 0;
    }

    /** True for goods of the seed's fresh_categories (NewApplayGoodsUi's is_fresh). */
    private boolean fresh(Map<String, Object> line) {
        String category = str(Store.map(store.goodsById(str(line.get("goods_id")))).get("category_id"));
        return store.list("fresh_categories").stream().anyMatch(c -> str(c).equals(category));
    }

    /** The seed reason with this id in the type's list, or null. */
    private Map<String, Object> reason(int type, String id) {
        for (Object o : store.list("after_sale_reasons")) {
            Map<String, Object> r = Store.map(o);
            if (str(r.get("list")).equals(LISTS[type]) && str(r.get("id")).equals(id == null ? "" : id.trim())) return r;
        }
        return null;
    }

    private static BigDecimal price(Map<String, Object> line) {
        return new BigDecimal(str(line.get("price"))).multiply(BigDecimal.valueOf(num(line, "amount")));
    }

    /** Adds a progress entry. */
    private static void log(Request r, int step, String content, String mess, long now) {
        r.log.add(0, map("status", step, "content", content, "times", now, "step_mess", mess));
    }

    /** The Base64 JPEGs (comma-joined) kept as uploads: their paths; null if one is not Base64. */
    private List<String> photos(String value) {
        List<byte[]> images = new ArrayList<>();
        for (String part : (value == null ? "" : value).split(",")) {
            if (part.trim().isEmpty() || part.trim().equals("null")) continue;
            try {
                images.add(Base64.getDecoder().decode(part.trim()));
            } catch (IllegalArgumentException e) {
                return null;
            }
            if (images.get(images.size() - 1).length == 0) return null;
        }
        List<String> paths = new ArrayList<>();
        for (byte[] image : images) paths.add(store.self.saveUpload(image));
        return paths;
    }

    /** Upload paths as [{img: url}]. */
    private static List<Object> images(Object paths, String base) {
        List<Object> l = new ArrayList<>();
        if (paths instanceof List<?> p) for (Object x : p) l.add(map("img", base + x));
        return l;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** A goods line with what the after-sales screens read (is_fresh, tk_price, show_service, ...). */
    private Map<String, Object> goodsRow(OrderStore.Order o, Map<String, Object> l, String base, long now) {
        Request r = latest(l, now);
        Map<String, Object> m = OrderListStore.line(o, l, base);
        m.putAll(map("order_id", o.id, "control", o.no, "is_fresh", fresh(l) ? "1" : "0", "tk_price", text(price(l)),
                "voucher_status", "0", "voucher_price", "0.00", "show_service", String.valueOf(lineState(o, l, now)),
                "arbitration", r == null ? 0 : r.interventions.size(), "order_after_no", r == null ? "" : r.no));
        return m;
    }

    /** An order as NewAfterSeOneFra and OtherAfterSeUi read it. */
    private Map<String, Object> row(OrderStore.Order o, String base, long now) {
        Map<String, Object> m = lists.row(o, base);
        List<Object> goods = new ArrayList<>();
        Request last = null;
        for (Map<String, Object> l : o.lines) {
            goods.add(goodsRow(o, l, base, now));
            Request r = latest(l, now);
            if (r != null && (last == null || r.applyTime >= last.applyTime)) last = r;
        }
        m.putAll(map("appraise", o.lines.stream().allMatch(OrderListStore::reviewed) ? "1" : "0",
                "is_tk", o.status == PAID ? "1" : "0", "order_goods_count", o.lines.size(),
                "arbitration", last == null ? 0 : last.interventions.size(), "order_after_no", last == null ? "" : last.no,
                "goods", goods));
        return m;
    }

    /**
     * A request as the after-sales screens read it (lists, detail, edit, logistics entry, refusal, the old
     * screens); with its progress in message, newest first, when withLog.
     */
    private Map<String, Object> info(Request r, String base, long now, boolean withLog) {
        OrderStore.Order o = r.order;
        List<Object> goods = new ArrayList<>();
        for (Map<String, Object> l : r.lines) {
            Map<String, Object> g = goodsRow(o, l, base, now);
            g.putAll(map("after_sale_no", r.no, "service_type", String.valueOf(r.type)));
            goods.add(g);
        }
        long left = r.due > 0 ? Math.max(0, r.due - now) : 0;
        Map<String, Object> m = map("order_after_no", r.no, "after_sale_no", r.no, "service_type", String.valueOf(r.type),
                "status", r.status, "apply_time", String.valueOf(r.applyTime), "company", o.company, "control", o.no,
                "order_id", o.id, "order_status", o.status, "order_price", text(o.total), "delivery_price", text(o.freight),
                "voucher_status", "0", "voucher_price", "0.00", "card_status", "0", "is_new_no", "1",
                "is_fresh", fresh(r.lines.get(0)) ? "1" : "0", "is_overtime", r.status == PENDING && left == 0 ? "true" : "false",
                "use_number", uses(r.lines.get(0)), "arbitration", r.interventions.size(),
                "has_express", r.trackingNo.isEmpty() ? "0" : "1", "deadline", left, "reason", r.reason,
                "explain", r.explain, "img", images(r.photos, base), "goods", goods);
        if (!withLog) return m;
        List<Object> log = new ArrayList<>();
        for (Map<String, Object> e : r.log) {
            boolean current = log.isEmpty();
            String mess = str(e.get("step_mess"));
            log.add(map("status", e.get("status"), "content", e.get("content"), "times", str(e.get("times")),
                    "color", current ? "1" : "0", "step_status", mess.isEmpty() ? "0" : "1", "step_mess", mess,
                    "deadline", current ? left : 0));
        }
        m.put("message", log);
        return m;
    }
}
