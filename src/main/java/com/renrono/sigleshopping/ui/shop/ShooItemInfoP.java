/*
 * Sends order-related requests for ShooItemInfoUi and routes each reply by its request index.
 * Index 1 submits an order and reports through showMess. Index 2 fetches the freight for an
 * address and passes it to setFreight. Index 3 is used by both commpelePay and setOrder and hands
 * its data to setvalus. Every request is added to the screen's disposables.
 */
package com.renrono.sigleshopping.ui.shop;

import android.util.Log;

import com.renrono.sigleshopping.base.BaseP;
import com.renrono.sigleshopping.until.Units;
import com.renrono.sigleshopping.view.MyToast;

import java.util.List;
import java.util.Map;

public class ShooItemInfoP extends BaseP {

    private ShooItemInfoUi baseListFr;

    public ShooItemInfoP(ShooItemInfoUi context) {
        super(context);
        baseListFr = context;
    }


    @Override
    public void onSuccess(int indexs, String mess, Object data) {
        if (indexs == 1)
            baseListFr.showMess(mess, 1, MyToast.Types.OK, data);
        else if (indexs == 2)
            baseListFr.setFreight((Map) data);
        else if (indexs == 3) baseListFr.setvalus(data);
    }

    public void sentOrderInfo(List<Map<String, String>> list, String address_id, Map<String, Object> card_data) {
        // The base map built from the item list is extended with session, address and fixed order
        // fields.
        Map<String, String> messageid = Units.getOrderInfoMessid(list);
        messageid.put("token", tokens());
        messageid.put("device_id", divice());
        messageid.put("address_id", address_id);
        messageid.put("app_id", "453");
        messageid.put("order_type", "1");
        // redeem_id is always sent empty; voucher_id carries the card's id, or an empty string
        // when no card is applied.
        messageid.put("redeem_id", "");
        if (card_data != null)
            messageid.put("voucher_id", card_data.get("id") + "");
        else
            messageid.put("voucher_id", "");
        baseListFr.addDisposable(HTTPS(setIndexs(1).getBService().sentOrderInfo(messageid)));
    }

    public void updataFreight_price(String address_id) {
        isShow = false;
        Log.i("json", "address_id" + address_id);
        baseListFr.addDisposable(HTTPS(setIndexs(2).getBService().updataFreightPrice("453", address_id, tokens(), divice())));
    }

    public void commpelePay(String goods_id, String goods_num, String sizeattr_id) {
        Log.i("json", sizeattr_id + "sizeattr_id" + goods_num + "goods_num" + goods_id + "goods_id");
        baseListFr.addDisposable(HTTPS(setIndexs(3).getBService().commpelePay("453", goods_id, goods_num, sizeattr_id, tokens(), divice())));
    }

    public void setOrder(List<Map<String, Object>> list) {
        String cart_id = Units.getcart_id(list);
        // An empty cart_id means nothing was selected, so a notice is shown and no request is
        // sent.
        if (cart_id.length() > 0) {
            isShow = true;
            baseListFr.addDisposable(HTTPS(setIndexs(3).getBService().setOrder("453", cart_id, tokens(), divice())));
        } else {
            showMess("您还没有选择任何商品哦", MyToast.Types.NOTI);
        }
    }
}
