package shopserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stands in for the app's shop server, which cannot be had here. It answers the form POSTs of
 * service.BService at the same paths (api/...) with the envelope {"status","message","data"},
 * computed from a state in memory seeded from shop.json. It also serves the user agreement page
 * at GET /index.php?a=useragreement, the goods' picture pages at GET /goods/<id>.html, the avatars
 * uploaded through updataUserInfo at GET /img/upload/<n>.jpg,
 * a solid-colour PNG for any other GET /img/... (the colour comes from the path), and the new version's
 * file at GET /<download_path> once a version is released (a small zip standing in for the APK, see Store.apk).
 * Account safety (change phone, bind or change the e-mail) is in SafeStore, the "me" area in SelfStore,
 * delivery addresses and the region table in AddressStore, the category tab, search and the unread
 * count in BrowseStore, the product page, comments, cart, favourites and history in GoodsStore, the
 * store pages and follows in ShopStore, the cart tab, checkout, orders and payment in OrderStore, the
 * order lists, their detail, logistics and reviews in OrderListStore, refunds, returns, exchanges
 * and reissues (after-sales) in AfterSaleStore, cash coupons, card codes and shop cards in CouponStore, with
 * the coupon pop-up's page at GET /coupon/page?token=<token>, the group-buy (询价) goods and their
 * advance orders (pre-orders, comm orders) in GroupBuyStore, with each goods' placeholder videos at
 * GET /video/<goods id>-<n>.mp4.
 * POST /api/payNotify is the payment gateway's notification (never called by the app); it answers
 * plain text "success" or "failure" instead of the envelope.
 * SMS and e-mail codes are printed as "code for <to>: <code>" instead of being sent.
 * Run alone: ShopServer <port> [shop.json].
 * In tests: ShopServer.start(0), url(), release(versionName, info) (the shop releases a version), codeFor(to), feedbackOf(phone), orderState(orderId),
 * orderStatus(orderId), ship(orderId) (the shop's shipping step), afterSaleStep(orderAfterNo, action)
 * (the shop's answer to an after-sales request), afterSaleStatus(orderAfterNo), couponState(userCouponId),
 * expireCoupon(userCouponId), shopCardBalance(cardNo), redeemedOrders(code), offerPreOrder(phone, goodsId),
 * offerCommOrder(phone, goodsId), openBalance(advanceOrderId), preOrderStatus(advanceOrderId), stop().
 */
public final class ShopServer {
    private final HttpServer http;
    private final Store store;
    private final SelfStore self;
    private final SafeStore safe;
    private final AddressStore address;
    private final BrowseStore browse;
    private final GoodsStore goods;
    private final ShopStore shops;
    private final OrderStore orders;
    private final OrderListStore lists;
    private final AfterSaleStore afterSales;
    private final CouponStore coupons;
    private final GroupBuyStore groupBuy;

    private ShopServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        this.self = store.self;
        this.safe = new SafeStore(store);
        this.address = new AddressStore(store);
        this.browse = new BrowseStore(store);
        this.goods = store.goods;
        this.shops = store.shops;
        this.orders = new OrderStore(store, address);
        this.lists = new OrderListStore(store, orders);
        self.orderLists = lists;
        this.afterSales = new AfterSaleStore(store, orders, lists);
        lists.afterSales = afterSales;
        this.coupons = new CouponStore(store, orders);
        orders.coupons = coupons;
        store.coupons = coupons;
        this.groupBuy = new GroupBuyStore(store, orders);
        orders.groupBuy = groupBuy;
        lists.groupBuy = groupBuy;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ShopServer server = args.length > 1 ? start(port, args[1]) : start(port);
        System.out.println("shop server at " + server.url());
    }

    /** Starts on the port (0 = any free one) with /shop.json from the class path, else stubs/server/data/shop.json. */
    public static ShopServer start(int port) throws IOException {
        try (InputStream in = ShopServer.class.getResourceAsStream("/shop.json")) {
            if (in != null) return start(port, Json.parse(new String(in.readAllBytes(), UTF_8)));
        }
        return start(port, "stubs/server/data/shop.json");
    }

    public static ShopServer start(int port, String dataFile) throws IOException {
        return start(port, Json.parse(Files.readString(Paths.get(dataFile), UTF_8)));
    }

    @SuppressWarnings("unchecked")
    private static ShopServer start(int port, Object seed) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ShopServer server = new ShopServer(http, new Store((Map<String, Object>) seed));
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    /** The base URL, ending in "/". */
    public String url() {
        String host = http.getAddress().getAddress().getHostAddress();
        if (host.contains(":")) host = "[" + host + "]";
        return "http://" + host + ":" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * The shop releases this version with its info (the seed's version is the app's own): getVersion offers
     * it to an app whose version is older, and its file is served. Releasing the app's own version again
     * withdraws a newer one.
     */
    public void release(String versionName, String info) {
        store.release(versionName, info);
    }

    /** The last code sent to this phone or e-mail, or null. */
    public String codeFor(String to) {
        return store.codeFor(to);
    }

    /** The feedback texts the user with this phone sent, oldest first (empty if none). */
    public List<String> feedbackOf(String phone) {
        return self.feedbackOf(phone);
    }

    /** "unpaid" or "paid" (or "shipped", "received", "closed") for the order with this id, or null if there is none. */
    public String orderState(String orderId) {
        return orders.orderState(orderId);
    }

    /** The status code of the order as the order lists send it ("0" closed .. "4" received), or null. */
    public String orderStatus(String orderId) {
        return lists.orderStatus(orderId);
    }

    /**
     * The shop ships the paid order: it becomes shipped, with a carrier, a tracking number and its
     * first logistics entries, and the user gets an unread logistics message with the parcel. False if there is no such order or it is not paid (and not shipped yet).
     */
    public boolean ship(String orderId) {
        return lists.ship(orderId);
    }

    /**
     * The shop answers the after-sales request with this after_sale_no: "agree" (a refund is paid back
     * and finished, an unshipped order closed; a return or exchange now waits for the return parcel,
     * 7 days; a reissue is shipped), "receive" (the returned parcel, or a refused replacement, arrived:
     * a return is refunded, an exchange ships the new item), "refuse", "deliver" (the replacement was
     * signed for: finished). False if there is no such request or the action does not fit its status.
     */
    public boolean afterSaleStep(String orderAfterNo, String action) {
        return afterSales.step(orderAfterNo, action);
    }

    /**
     * The request's status code as the after-sales screens read it: "0" cancelled, "1" waiting for the
     * shop, "2" waiting for the return parcel, "6" parcel sent, "8" replacement refused, "11" replacement
     * sent, "14" finished, "17" terminated; null if there is no such request.
     */
    public String afterSaleStatus(String orderAfterNo) {
        return afterSales.status(orderAfterNo);
    }

    /** "unused", "used" or "expired" for the user's coupon with this id (getMainCardList's row id), or null. */
    public String couponState(String userCouponId) {
        return coupons.couponState(userCouponId);
    }

    /** The shop ends the validity of the user's coupon with this id, so it is expired; false if there is none. */
    public boolean expireCoupon(String userCouponId) {
        return coupons.expireCoupon(userCouponId);
    }

    /** The balance ("0.00") of the shop card with this number (spaces ignored), or null if there is none. */
    public String shopCardBalance(String cardNo) {
        return coupons.shopCardBalance(cardNo);
    }

    /** The ids (comma-joined) of the gift orders the card code was redeemed into, or null if it is not redeemed. */
    public String redeemedOrders(String code) {
        return coupons.redeemedOrders(code);
    }

    /**
     * The shop offers the user with this phone a pre-order of the group-buy goods (sent in chat as an
     * order card of advance_order_type "2"): list_status 1, the deposit due for the goods' pay_hours.
     * Its advance_order_id, or null if there is no such user or group-buy goods, or it is out of stock.
     */
    public String offerPreOrder(String phone, String goodsId) {
        return groupBuy.offer(phone, goodsId, "2");
    }

    /**
     * The shop offers the user a comm order of the group-buy goods (an order card of advance_order_type
     * "1"): the whole price at once; listed (list_status 7) once submitted. Its id, or null.
     */
    public String offerCommOrder(String phone, String goodsId) {
        return groupBuy.offer(phone, goodsId, "1");
    }

    /** The shop opens the balance of a deposit-paid pre-order (list_status 2 to 4); false otherwise. */
    public boolean openBalance(String advanceOrderId) {
        return groupBuy.openBalance(advanceOrderId);
    }

    /**
     * The advance order's list_status ("1" deposit due .. "7" comm order to pay, see GroupBuyStore),
     * "0" for a comm order not submitted yet, "done" once paid in full (it is then an order of
     * orderState/orderStatus, its id in the pre-order row's order_id); null if there is none.
     */
    public String preOrderStatus(String advanceOrderId) {
        return groupBuy.status(advanceOrderId);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = host == null ? url() : "http://" + host + "/";
            if (path.equals("/api/payNotify") && ex.getRequestMethod().equals("POST")) {
                Map<String, String> form = form(new String(ex.getRequestBody().readAllBytes(), UTF_8));
                send(ex, 200, "text/plain; charset=utf-8", orders.payNotify(form).getBytes(UTF_8));
            } else if (path.startsWith("/api/") && ex.getRequestMethod().equals("POST")) {
                Map<String, String> form = form(new String(ex.getRequestBody().readAllBytes(), UTF_8));
                Map<String, Object> reply = route(path.substring(5), form, base);
                if (reply == null) send(ex, 404, "text/plain; charset=utf-8", "no such route".getBytes(UTF_8));
                else send(ex, 200, "application/json; charset=utf-8", Json.write(reply).getBytes(UTF_8));
            } else if (path.startsWith("/img/upload/")) {
                byte[] image = self.upload(path.substring(1));
                if (image == null) send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(UTF_8));
                else send(ex, 200, "image/jpeg", image);
            } else if (!store.downloadPath().isEmpty() && path.equals("/" + store.downloadPath())) {
                send(ex, 200, "application/vnd.android.package-archive", store.apk());
            } else if (path.matches("/goods/\\d+\\.html")) {
                String page = goods.textPage(path.substring(7, path.length() - 5), base);
                if (page == null) send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(UTF_8));
                else send(ex, 200, "text/html; charset=utf-8", page.getBytes(UTF_8));
            } else if (path.startsWith("/video/")) {
                byte[] video = groupBuy.video(path);
                if (video == null) send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(UTF_8));
                else send(ex, 200, "video/mp4", video);
            } else if (path.equals("/coupon/page")) {
                send(ex, 200, "text/html; charset=utf-8", coupons.page(query(ex), base).getBytes(UTF_8));
            } else if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", png(path));
            } else if (path.equals("/index.php") && "useragreement".equals(query(ex).get("a"))) {
                send(ex, 200, "text/html; charset=utf-8", store.agreementHtml().getBytes(UTF_8));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    private Map<String, Object> route(String name, Map<String, String> f, String base) {
        switch (name) {
            case "getVersion": return store.getVersion(f, base);
            case "login": return store.login(f, base);
            case "loginThree": return store.loginThree(f, base);
            case "sendCode": return store.sendCode(f);
            case "regeisterfirst": return store.regeisterfirst(f);
            case "regeisterTwo": return store.regeisterTwo(f, base);
            case "forgetPass":
            case "editPass": return store.setPassword(f);
            case "getUserAgreeinfo": return store.getUserAgreeinfo();
            case "getMainFourInfo": return store.getMainFourInfo(base);
            case "getMainFourlist": return store.getMainFourlist(f, base);
            case "getSelfinfo": return self.getSelfinfo(f, base);
            case "getSelfList": return self.getSelfList(base);
            case "getUserInfo": return self.getUserInfo(f, base);
            case "updataUserInfo": return self.updataUserInfo(f, base);
            case "getMessList": return self.getMessList(f);
            case "getMessItem": return self.getMessItem(f, base);
            case "sendBackMess": return self.sendBackMess(f);
            case "exit": return self.exit(f);
            case "checkPhone": return safe.checkPhone(f);
            case "bindPhone": return safe.bindPhone(f);
            case "sendEmail": return safe.sendEmail(f);
            case "sendEmailCode": return safe.sendEmailCode(f);
            case "checkEmil": return safe.checkEmil(f);
            case "editEmail": return safe.editEmail(f);
            case "getAddressInfo": return address.getAddressInfo(f);
            case "getAddress": return address.getAddress(f);
            case "addAddress": return address.addAddress(f);
            case "updataAddress": return address.updataAddress(f);
            case "deleteAddress": return address.deleteAddress(f);
            case "setAddressDefault": return address.setAddressDefault(f);
            case "getSortsList": return browse.getSortsList(f, base);
            case "getSearcherResult": return browse.getSearcherResult(f, base);
            case "getSearcherMain": return browse.getSearcherMain(f);
            case "getUnreadCount": return browse.getUnreadCount(f);
            case "getComminfo": return goods.getComminfo(f, base);
            case "getTextPic": return goods.getTextPic(f, base);
            case "commentTotal": return goods.commentTotal(f);
            case "getAllComment": return goods.getAllComment(f, base);
            case "upLove": return goods.upLove(f);
            case "toShopp": return goods.toShopp(f);
            case "commpelePay": return orders.commpelePay(f, base);
            case "getShopCount": return goods.getShopCount(f);
            case "collectComminfo": return goods.collectComminfo(f);
            case "deletecollectGoods": return goods.deletecollectGoods(f);
            case "getColloect": return goods.getColloect(f, base);
            case "deleteColle": return goods.deleteColle(f);
            case "getHistoryInfo": return goods.getHistoryInfo(f, base);
            case "deleteHistory": return goods.deleteHistory(f);
            case "getUserShopOne": return shops.getUserShopOne(f, base);
            case "getUserShopTwo": return shops.getUserShopTwo(f, base);
            case "getUserShopThree": return shops.getUserShopThree(f, base);
            case "getHotType": return shops.getHotType(f);
            case "followShop": return shops.followShop(f);
            case "getFollowInfo": return shops.getFollowInfo(f, base);
            case "deleteFollow": return shops.deleteFollow(f);
            case "getShopingList": return orders.getShopingList(f, base);
            case "editOrder": return orders.editOrder(f);
            case "deleteShop": return orders.deleteShop(f);
            case "setOrder": return orders.setOrder(f, base);
            case "sentOrderInfo": return coupons.sentOrderInfo(f);
            case "getPaylist": return orders.getPaylist(f);
            case "getoSrderStr": return orders.getoSrderStr(f, base);
            case "getOrderlist": return lists.getOrderlist(f, base);
            case "cancelorder": return lists.cancelorder(f);
            case "okorder": return lists.okorder(f);
            case "deleteorder": return lists.deleteorder(f);
            case "getOrderifnos": return lists.getOrderifnos(f, base);
            case "getGoodslist": return lists.getGoodslist(f, base);
            case "sendPingJiaMess": return lists.sendPingJiaMess(f);
            case "getOrdernewTowlist": return lists.getOrdernewTowlist(f, base);
            case "getNewOrderifnos": return lists.getNewOrderifnos(f, base);
            case "cancelOrderInfo": return lists.cancelOrderInfo(f);
            case "getEarnestInfo": return lists.getEarnestInfo(f, base);
            case "sendEarnestInfo": return lists.sendEarnestInfo(f);
            case "getPorcupineListInfo": return groupBuy.getPorcupineListInfo(f, base);
            case "getPorcupineInfo": return groupBuy.getPorcupineInfo(f, base);
            case "colletPorcupine": return groupBuy.colletPorcupine(f);
            case "getPurchaseOrderInfo": return groupBuy.getPurchaseOrderInfo(f, base);
            case "sentPreOrderInfo": return groupBuy.sentPreOrderInfo(f);
            case "loadinfoEnd": return groupBuy.loadinfoEnd(f, base);
            case "sentEndOrderInfo": return groupBuy.sentEndOrderInfo(f);
            case "loadinfoCommorder": return groupBuy.loadinfoCommorder(f, base);
            case "sentOrderCommInfo": return groupBuy.sentOrderCommInfo(f);
            case "getApplayInfoList": return afterSales.getApplayInfoList(f);
            case "sendApplayInfo": return afterSales.sendApplayInfo(f);
            case "sendApplayGoodsInfo": return afterSales.sendApplayGoodsInfo(f);
            case "getNewAfterOneList":
            case "getserviceListTwo": return afterSales.orderList(f, base);
            case "getNewAfterTwoList":
            case "getAfterTwolist": return afterSales.requestList(f, base);
            case "getNewCustomerList": return afterSales.detail(f, base, true);
            case "getRefualInfo": return afterSales.detail(f, base, false);
            case "getAfterGoodsList": return afterSales.getAfterGoodsList(f, base);
            case "cancelCustomer": return afterSales.cancel(f, "order_after_no");
            case "cancelApply": return afterSales.cancel(f, "id");
            case "changeServiceType": return afterSales.changeServiceType(f);
            case "getLogisticsCompany": return afterSales.getLogisticsCompany(f);
            case "sendWuliu": return afterSales.sendWuliu(f);
            case "getNewGoodsList": return afterSales.getNewGoodsList(f, base);
            case "sendRefaulMess": return afterSales.sendRefaulMess(f);
            case "sendNewCustomerInfo": return afterSales.sendNewCustomerInfo(f);
            case "getCustomerList": return afterSales.getCustomerList(f, base);
            case "cancelIntervention": return afterSales.cancelIntervention(f);
            case "getCardReceiveList": return coupons.getCardReceiveList(f);
            case "getCardinfo": return coupons.getCardinfo(f);
            case "closeDialog": return coupons.closeDialog(f);
            case "getMainCardList": return coupons.getMainCardList(f);
            case "getuserCardList": return coupons.getuserCardList(f);
            case "getShopCardInfo": return coupons.getShopCardInfo(f);
            case "getCardCouponsListForKey": return coupons.getCardCouponsListForKey(f, base);
            case "getCardCouponsGoods": return coupons.getCardCouponsGoods(f, base);
            default: return null;
        }
    }

    private static Map<String, String> query(HttpExchange ex) {
        String query = ex.getRequestURI().getRawQuery();
        return form(query == null ? "" : query);
    }

    private static Map<String, String> form(String body) {
        Map<String, String> f = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            f.put(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
        }
        return f;
    }

    /** A solid PNG; banners, the giant image and the stores' backgrounds and banners are wide. */
    private static byte[] png(String path) throws IOException {
        boolean wide = path.startsWith("/img/banner/") || path.startsWith("/img/giant/")
                || path.matches("/img/store/\\d+-(bg|banner-\\d+)\\.png");
        int w = wide ? 480 : 240, h = 240;
        int[] pixels = new int[w * h];
        Arrays.fill(pixels, Color.HSBtoRGB((path.hashCode() & 0xffff) / 65536f, 0.45f, 0.9f));
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        img.setRGB(0, 0, w, h, pixels, 0, w);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
