/*
 * Loads logistics companies and submits a return shipment's tracking number for NewChangeUi,
 * tagging each request with an index for onSuccess. Index 1 expects the reply data to be the list
 * itself and passes it to setInfo. Index 2 shows the server message with flag 1.
 */
package com.renrono.sigleshopping.ui.fourth_edition.ui;

import android.text.TextUtils;

import com.renrono.sigleshopping.base.BaseP;
import com.renrono.sigleshopping.view.MyToast;

import java.util.List;
import java.util.Map;

public class NewChangePr extends BaseP
{
    NewChangeUi changeui;

    public NewChangePr(NewChangeUi baseUi) {
        super(baseUi);
        changeui = baseUi;
    }

    /**
     * Checks the tracking number before the company name, so only the first empty value is
     * reported and no request is sent.
     */
    public void sendMess(String id, String nums, String name) {
        if (TextUtils.isEmpty(nums)) {
            showMess("请输入物流单号", MyToast.Types.NOTI);
        } else if (TextUtils.isEmpty(name)) {
            showMess("请填写物流公司", MyToast.Types.NOTI);
        } else {
            changeui.addDisposable(HTTPS(setIndexs(2).getBService().sendWuliu("453", id, "","", nums, name, tokens(), divice())));
        }
    }

    public void getChangeList() {
        changeui.addDisposable(HTTPS(setIndexs(1).getBService().getLogisticsCompany("453",tokens(),divice())));
    }

    @Override
    public void onSuccess(int indexs,String mess,Object data) {
        if (indexs == 1) {
            // Unlike the reason list in NewApplayP, this reply is cast directly to a list with no
            // key to unwrap.
            List<Map<String,Object>> ls = (List<Map<String, Object>>) data;
            changeui.setInfo(ls);
        } else if (indexs == 2) {
            changeui.showMess(mess, 1, MyToast.Types.OK,null);
        }
    }
}
