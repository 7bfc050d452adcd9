/*
 * Loads order data into NewSubmitOrderUi and submits orders through the service from getBService.
 * Loaders tag requests with setIndexs(1) and submits with setIndexs(2); onSuccess and onFails
 * branch on those same two values, so loaded data goes to setvalus and a submit result goes to
 * showMess. sendOrderInfo picks one of four submit endpoints from twings_type, and each builds a
 * string map of token, device id, address, app id "453", order type, redeem id, voucher fields and
 * money. Every request's subscription is handed to the view's addDisposable.
 */
package com.renrono.sigleshopping.ui.six_edition.submit;

import com.renrono.sigleshopping.base.BaseP;
import com.renrono.sigleshopping.until.Units;
import com.renrono.sigleshopping.view.MyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewSubmitOrderP extends BaseP { // 新增加支付业务

    /**
     * The view is given to BaseP and also kept here with its concrete type, so screen-specific
     * calls such as setvalus, showStatus and stopReLoad can be made.
     */
    private NewSubmitOrderUi baseListFr;
    /**
     * Starts at 0 and is overwritten by each sendOrderInfo call with its twings_type.
     */
    private int twings_ty = 0;

    public NewSubmitOrderP(NewSubmitOrderUi baseFragment) {
        super(baseFragment);
        baseListFr = baseFragment;
    }

    /**
     * Index 2 (a submit) shows the server message as an OK toast via showMess, also passing 2 and
     * data; index 1 (a load) hands data to setvalus; any other index is ignored.
     */
    @Override
    public void onSuccess(int index, String mess, Object data) {
        if (index == 2) {
            baseListFr.showMess(mess, 2, MyToast.Types.OK, data);
        } else if (index == 1) {
            baseListFr.setvalus(data);
        }
    }

    /**
     * Submit failures (index 2) use BaseP's handling. Load failures (index 1) map the code to a
     * view status: 1003 gives 2, 1002 gives 3, and 1001 or any other code gives 1, with 1001 also
     * going through BaseP's handling first. Other indexes are ignored.
     */
    @Override
    public void onFails(int index, Throwable e, String mess, int code) {
        if (index == 2) {
            super.onFails(index, e, mess, code);
        } else if (index == 1) {
            if (code == 1003) {
                baseListFr.showStatus(2);
            } else if (code == 1002) {
                baseListFr.showStatus(3);
            } else if (code == 1001) {
                super.onFails(index, e, mess, code);
                baseListFr.showStatus(1);
            } else {
                baseListFr.showStatus(1);
            }
            // Reached after every load failure, including codes with no special case, so
            // stopReLoad always follows the status change.
            baseListFr.stopReLoad();
        }
    }

    /**
     * 点击提交订单
     *
     * @param type
     * @param mess_list
     * @param address_id
     * @param redeem_record_id
     * @param card_data
     * @param totalstr
     */
    public void sentOrderInfo(String type, List<Map<String, String>> mess_list, String address_id, String redeem_record_id, Map<String, Object> card_data, String totalstr, Map<String, Object> shopcard_data) {
        // Starts from the Units helper rather than this class's getOrderInfoMessid; each later put
        // adds or replaces a key in that map.
        Map<String, String> messageid = Units.getOrderInfoMessid(mess_list);
        messageid.put("token", tokens());
        messageid.put("device_id", divice());
        messageid.put("address_id", address_id);
        messageid.put("app_id", "453");
        messageid.put("order_type", type);
        messageid.put("redeem_id", redeem_record_id);
        // card_data wins over shopcard_data; with neither, the id is empty and the type "-1". The
        // id is string-concatenated, so {"id": 12} gives "12" with type "1", while a map without
        // "id" gives the text "null".
        if (card_data != null) {
            messageid.put("voucher_id", (card_data.get("id")) + "");
            messageid.put("voucher_type", "1");
        } else if (shopcard_data != null) {
            messageid.put("voucher_id", (shopcard_data.get("card_id")) + "");
            messageid.put("voucher_type", "2");
        } else {
            messageid.put("voucher_id", "");
            messageid.put("voucher_type", "-1");
        }
        messageid.put("money", totalstr);
        baseListFr.addDisposable(HTTPS(setIndexs(2).getBService().sentOrderInfo(messageid)));
    }

    /**
     * 提交 孵化接口1
     *
     * @param advance_id
     * @param type
     * @param mess_list
     * @param address_id
     * @param redeem_record_id
     * @param card_data
     * @param totalstr
     * @param shopcard_data
     */
    public void sentCommOrderInfo(String advance_id, String type, List<Map<String, String>> mess_list, String address_id,
                                  String redeem_record_id, Map<String, Object> card_data, String totalstr, Map<String, Object> shopcard_data) {
        // Same as sentOrderInfo apart from the local message helper, the added advance_id key and
        // the sentOrderCommInfo endpoint.
        Map<String, String> messageid = getOrderInfoMessid(mess_list);
        messageid.put("token", tokens());
        messageid.put("device_id", divice());
        messageid.put("address_id", address_id);
        messageid.put("app_id", "453");
        messageid.put("order_type", type);
        messageid.put("redeem_id", redeem_record_id);
        messageid.put("advance_id", advance_id);
        if (card_data != null) {
            messageid.put("voucher_id", (card_data.get("id")) + "");
            messageid.put("voucher_type", "1");
        } else if (shopcard_data != null) {
            messageid.put("voucher_id", (shopcard_data.get("card_id")) + "");
            messageid.put("voucher_type", "2");
        } else {
            messageid.put("voucher_id", "");
            messageid.put("voucher_type", "-1");
        }
        messageid.put("money", totalstr);
        baseListFr.addDisposable(HTTPS(setIndexs(2).getBService().sentOrderCommInfo(messageid)));
    }

    /**
     * 封装 留言
     *
     * @param mess_list
     * @return
     */
    public Map<String, String> getOrderInfoMessid(List<Map<String, String>> mess_list) {
        // A null list is treated as empty, giving a map with no "message" key.
        if (mess_list == null)
            mess_list = new ArrayList<>();

        Map<String, String> maps = new HashMap<>();
        // Every entry writes the same "message" key, so only the last entry's "mess" remains:
        // [{mess:"a"},{mess:"b"}] gives {message:"b"}.
        for (Map<String, String> data : mess_list) {
            maps.put("message", data.get("mess"));
        }
        return maps;
    }

    /**
     * 孵化订单提交订单（2）
     *
     * @param advance_id
     * @param type
     * @param mess_list
     * @param address_id
     * @param redeem_record_id
     * @param card_data
     * @param totalstr
     */
    public void sentPreOrderInfo(String advance_id, String type, List<Map<String, String>> mess_list, String address_id,
                                 String redeem_record_id, Map<String, Object> card_data, String totalstr) {
        // No shopcard_data is taken, so the voucher is card_data's id with type "1" or empty with
        // type "-1"; type "2" is never sent from here.
        Map<String, String> messageid = getOrderInfoMessid(mess_list);
        messageid.put("token", tokens());
        messageid.put("device_id", divice());
        messageid.put("address_id", address_id);
        messageid.put("app_id", "453");
        messageid.put("order_type", type);
        messageid.put("redeem_id", redeem_record_id);
        messageid.put("advance_id", advance_id);
        if (card_data != null) {
            messageid.put("voucher_id", (card_data.get("id")) + "");
            messageid.put("voucher_type", "1");
        } else {
            messageid.put("voucher_id", "");
            messageid.put("voucher_type", "-1");
        }
        messageid.put("money", totalstr);
        baseListFr.addDisposable(HTTPS(setIndexs(2).getBService().sentPreOrderInfo(messageid)));
    }

    /**
     * 点击提交订单 2
     *
     * @param twings_type
     * @param pur_id
     * @param type
     * @param mess_list
     * @param address_id
     * @param redeem_record_id
     * @param card_data
     * @param totalstr
     * @param shopcard_data
     */
    public void sendOrderInfo(String advance_id, int twings_type, String pur_id, String type,
                              List<Map<String, String>> mess_list, String address_id,
                              String redeem_record_id, Map<String, Object> card_data,
                              String totalstr, Map<String, Object> shopcard_data) {
        twings_ty = twings_type;
        // 7 goes to sentCommOrderInfo, 4 and 6 to sentPreOrderInfo (which drops shopcard_data), 5
        // to sentEndOrderInfo, and any other value, such as 0, to sentOrderInfo, which sends no
        // advance_id.
        if (twings_type == 7) {//提交支持条件
            sentCommOrderInfo(advance_id, type, mess_list, address_id, redeem_record_id, card_data, totalstr, shopcard_data);
        } else if (twings_type == 4 || twings_type == 6) {// 孵化计划
            sentPreOrderInfo(advance_id, type, mess_list, address_id, redeem_record_id, card_data, totalstr);
        } else if (twings_type == 5) {//已经结束
            sentEndOrderInfo(advance_id, type, mess_list, address_id, redeem_record_id, card_data, totalstr, shopcard_data);
        } else {
            sentOrderInfo(type, mess_list, address_id, redeem_record_id, card_data, totalstr, shopcard_data);
        }
    }

    /**
     * 提交 孵化结束接口3
     *
     * @param type
     * @param mess_list
     * @param address_id
     * @param redeem_record_id
     * @param card_data
     * @param totalstr
     * @param shopcard_data
     */
    private void sentEndOrderInfo(String advance_id, String type, List<Map<String, String>> mess_list, String address_id,
                                  String redeem_record_id, Map<String, Object> card_data, String totalstr,
                                  Map<String, Object> shopcard_data) {
        // Same parameters as sentCommOrderInfo, advance_id and both voucher kinds included, posted
        // to sentEndOrderInfo instead.
        Map<String, String> messageid = getOrderInfoMessid(mess_list);
        messageid.put("token", tokens());
        messageid.put("device_id", divice());
        messageid.put("address_id", address_id);
        messageid.put("app_id", "453");
        messageid.put("order_type", type);
        messageid.put("redeem_id", redeem_record_id);
        messageid.put("advance_id", advance_id);
        if (card_data != null) {
            messageid.put("voucher_id", (card_data.get("id")) + "");
            messageid.put("voucher_type", "1");
        } else if (shopcard_data != null) {
            messageid.put("voucher_id", (shopcard_data.get("card_id")) + "");
            messageid.put("voucher_type", "2");
        } else {
            messageid.put("voucher_id", "");
            messageid.put("voucher_type", "-1");
        }
        messageid.put("money", totalstr);
        baseListFr.addDisposable(HTTPS(setIndexs(2).getBService().sentEndOrderInfo(messageid)));
    }

    /**
     * 默认显示 创建数据
     *
     * @param mlist
     */
    public void setOrder(List<Map<String, Object>> mlist) {
        // isShow is cleared first and set true only when a request goes out; an empty cart-id
        // string sends nothing and shows a notice toast instead.
        isShow = false;
        String str = Units.getcart_id(mlist);
        if (str.length() > 0) {
            isShow = true;
            baseListFr.addDisposable(HTTPS(setIndexs(1).getBService().setOrder("453", str, tokens(), divice())));
        } else {
            showMess("您还没有选择任何商品哦", MyToast.Types.NOTI);
        }

    }

    /**
     * This and the loaders below clear isShow and send an index-1 request with app id "453", token
     * and device id, differing only in endpoint and the id passed.
     */
    public void getPurchaseOrderInfo(String pur_id) {
        isShow = false;
        baseListFr.addDisposable(HTTPS(setIndexs(1).getBService().getPurchaseOrderInfo("453", pur_id, tokens(), divice())));
    }

    public void getCardCouponsGoods(String card_id) {
        isShow = false;
        baseListFr.addDisposable(HTTPS(setIndexs(1).getBService().getCardCouponsGoods("453", card_id, tokens(), divice())));
    }

    /**
     * Sends goods id, quantity and size attribute id instead of a single id.
     */
    public void commpelePay(String goods_id, String goods_num, String sizeattr_id) {
        isShow = false;
        baseListFr.addDisposable(HTTPS(setIndexs(1).getBService().commpelePay("453", goods_id, goods_num, sizeattr_id, tokens(), divice())));
    }

    public void getCommpeInfo(String pur_id) {
        isShow = false;
        baseListFr.addDisposable(HTTPS(setIndexs(1).getBService().loadinfoCommorder("453", pur_id, tokens(), divice())));
    }

    public void getEndInfo(String pur_id) {
        isShow = false;
        baseListFr.addDisposable(HTTPS(setIndexs(1).getBService().loadinfoEnd("453", pur_id, tokens(), divice())));
    }
}
