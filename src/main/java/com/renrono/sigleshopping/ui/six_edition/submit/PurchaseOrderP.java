/*
 * Loads a purchase order with index 1, which onSuccess sends to setvalus, and submits it with
 * index 2, whose success is shown through showMess. Failures go to BaseP, as onFails is not
 * overridden.
 */
package com.renrono.sigleshopping.ui.six_edition.submit;

import com.renrono.sigleshopping.base.BaseP;
import com.renrono.sigleshopping.view.MyToast;

import java.util.HashMap;
import java.util.Map;

public class PurchaseOrderP extends BaseP { // 订单器

    private PurchaseOrderUi baseListFr;

    public PurchaseOrderP(PurchaseOrderUi purchaseOrderUi) {
        super(purchaseOrderUi);
        baseListFr = purchaseOrderUi;
    }

    @Override
    public void onSuccess(int index, String mess, Object data) {
        if (index == 1) {
            baseListFr.setvalus(data);
        } else if (index == 2) {
            baseListFr.showMess(mess, 2, MyToast.Types.OK, data);
        }
    }

    /**
     * 提交数据
     *
     * @param pid
     * @param address_id
     */
    public void sentPurOrderInfo(String pid, String address_id) {
        // Carries only token, device id, address id, app id "453" and pid sent as advance_id; no
        // voucher, message or money fields.
        Map<String, String> map = new HashMap<>();
        map.put("token", tokens());
        map.put("device_id", divice());
        map.put("address_id", address_id);
        map.put("app_id", "453");
        map.put("advance_id", pid);
        baseListFr.addDisposable( HTTPS(setIndexs(2).getBService().sentPurOrderInfo(map)));
    }

    /**
     * 孵化订单创建
     *
     * @param pur_id
     */
    public void getPurchaseOrderInfo(String pur_id) {
        baseListFr.addDisposable(HTTPS(setIndexs(1).getBService().getPurchaseOrderInfo("453", pur_id, tokens(), divice())));
    }
}
