/*
 * Presenter for ChangeUi with two requests: sending return-shipping details and fetching attribute
 * options. Each request is tagged through setIndexs with 2 or 1, and onSuccess uses that tag to
 * route the result. Tag 1 goes to changeui.setInfo as a list of maps, and tag 2 goes to a success
 * message. Each request's disposable is registered with the screen through addDisposable.
 */
package com.renrono.sigleshopping.ui.collect;

import android.text.TextUtils;
import android.util.Log;

import com.renrono.sigleshopping.base.BaseP;
import com.renrono.sigleshopping.view.MyToast;

import java.util.List;
import java.util.Map;

public class ChangePr extends BaseP {
    ChangeUi changeui;

    public ChangePr(ChangeUi baseUi) {
        super(baseUi);
        this.changeui = baseUi;
    }


    public void sendMess(String order_goods_id, String reason_id, String status, String kuaidi_num, String wuliu_company) {
        // Checks the tracking number first, then the company name. Only the first empty field is
        // reported, and no request is sent.
        if (TextUtils.isEmpty(kuaidi_num)) {
            showMess("请填写快递单号", MyToast.Types.NOTI);
        } else if (TextUtils.isEmpty(wuliu_company)) {
            showMess("请填写物流公司", MyToast.Types.NOTI);
        } else {
            Log.i("json", kuaidi_num + "nums" + wuliu_company + "name");
            // Tag 2 makes onSuccess show the success message instead of rebuilding the option
            // list.
            changeui.addDisposable(HTTPS(setIndexs(2).getBService().sendWuliu("453", order_goods_id, reason_id, status, kuaidi_num, wuliu_company, tokens(), divice())));

        }
    }

    public void getChangeList(String id, String attr_ids) {
        changeui.addDisposable(HTTPS(setIndexs(1).getBService().getArrtibute("453", id, attr_ids, tokens(), divice())));
    }

    @Override
    public void onSuccess(int indexs, String mess, Object data) {
        // An unchecked cast: tag-1 data must be a List of Maps. Other tags are ignored.
        if (indexs == 1) {
            changeui.setInfo((List<Map<String, Object>>) data);
        } else if (indexs == 2) {
            // Passes flag 1; ChangeUi.stop acts only when a bean's flag is 1.
            changeui.showMess(mess, 1, MyToast.Types.OK, null);
        }
    }

}
