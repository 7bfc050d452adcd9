/*
 * Presenter that loads the data for CommOrderUi, submits the order and reports both outcomes back
 * to the screen. Requests go through BaseP's HTTPS pipeline and are tagged with setIndexs:
 * loadinfo, commpelePay and setOrder all use index 1, so their results go to setvalus, while
 * sentOrderInfo uses index 2. isShow is shared state that each loader sets before its request;
 * sentOrderInfo leaves it unchanged.
 */
package com.renrono.sigleshopping.ui.six_edition.submit;

import com.renrono.sigleshopping.base.BaseP;
import com.renrono.sigleshopping.until.Units;
import com.renrono.sigleshopping.view.MyToast;

import java.util.List;
import java.util.Map;

/**
 * Presenter for CommOrderUi. Index 1 loads the order data, index 2 submits the order.
 */
public class CommOrderP extends BaseP {

    private CommOrderUi baseListFr;

    public CommOrderP(CommOrderUi commOrderUi) {
        super(commOrderUi);
        baseListFr = commOrderUi;
    }

    @Override
    public void onSuccess(int index, String mess, Object data) {
        // Flag 1 makes CommOrderUi.stop open payment with the returned order_id.
        if (index == 2) {
            baseListFr.showMess(mess, 1, MyToast.Types.OK, data);
        } else if (index == 1) {
            baseListFr.setvalus(data);
        }
    }

    @Override
    public void onFails(int index, Throwable e, String mess, int code) {
        // A failed submit goes only to the base handler; a failed load also picks a screen status
        // and stops the reload, whatever the code.
        if (index == 2) {
            super.onFails(index, e, mess, code);
        } else if (index == 1) {
            if (code == 1003) {
                baseListFr.showStatus(2);
            } else if (code == 1002) {
                baseListFr.showStatus(3);
            } else if (code == 1001) {
                // Code 1001 runs the base handler and then shows status 1, the same status an
                // unknown code gets.
                super.onFails(index, e, mess, code);
                baseListFr.showStatus(1);
            } else {
                baseListFr.showStatus(1);
            }
            baseListFr.stopReLoad();
        }
    }

    public void loadinfo(String com_order_id) {
        isShow = false;
        baseListFr.addDisposable(HTTPS(setIndexs(1).getBService().loadinfoCommorder("453", com_order_id, tokens(), divice())));
    }

    public void commpelePay(String goods_id, String goods_num, String sizeattr_id) {
        isShow = false;
        baseListFr.addDisposable(HTTPS(setIndexs(1).getBService().commpelePay("453", goods_id, goods_num, sizeattr_id, tokens(), divice())));
    }

    /**
     * 点击提交订单: a comm order, named by advance_id, goes through sentOrderCommInfo as
     * NewSubmitOrderP sends comm orders.
     *
     * @param com_order_id
     * @param mess_list
     * @param address_id
     * @param card_data
     */
    public void sentOrderInfo(String com_order_id, List<Map<String, String>> mess_list, String address_id, Map<String, Object> card_data) {
        Map<String, String> messageid = Units.getOrderInfoMessid(mess_list);
        messageid.put("token", tokens());
        messageid.put("device_id", divice());
        messageid.put("address_id", address_id);
        messageid.put("app_id", "453");
        messageid.put("advance_id", com_order_id);
        if (card_data != null) {
            // Example: card_data with id 7 gives voucher_id "7" and voucher_type "1"; without
            // card_data, the id is empty and the type is "-1".
            messageid.put("voucher_id", (card_data.get("id")) + "");
            messageid.put("voucher_type", "1");
        } else {
            messageid.put("voucher_id", "");
            messageid.put("voucher_type", "-1");
        }
        baseListFr.addDisposable(HTTPS(setIndexs(2).getBService().sentOrderCommInfo(messageid)));
    }

    public void setOrder(List<Map<String, Object>> mlist) {
        isShow = false;
        String str = Units.getcart_id(mlist);
        // An empty cart id string sends nothing and only shows a notice; isShow is raised only for
        // a real request.
        if (str.length() > 0) {
            isShow = true;
            baseListFr.addDisposable(HTTPS(setIndexs(1).getBService().setOrder("453", str, tokens(), divice())));
        } else {
            showMess("您还没有选择任何商品哦", MyToast.Types.NOTI);
        }
    }
}
