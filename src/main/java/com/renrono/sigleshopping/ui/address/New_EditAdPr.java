/*
 * Validates the address form from New_EditAdUi, then sends an add or an update request. onSuccess
 * hands the server message back to the screen with flag 1 or 2, matching the index set on each
 * request.
 */
package com.renrono.sigleshopping.ui.address;

import android.text.TextUtils;

import com.renrono.sigleshopping.base.BaseP;
import com.renrono.sigleshopping.view.MyToast;

public class New_EditAdPr extends BaseP {
    New_EditAdUi mbaseUi;

    public New_EditAdPr(New_EditAdUi baseUi) {
        super(baseUi);
        mbaseUi = baseUi;
    }

    /**
     * Checks stop at the first empty field, in the order name, phone, province or city, then
     * detail. The district may be empty. Type 1 adds, type 2 updates the record with the given id,
     * and any other type sends nothing.
     */
    public void sendAddressnfo(int type, String name, String tel, String sheng, String shi, String qu, String info, String id) {
        if (TextUtils.isEmpty(name)) {
            showMess("请填写收货人姓名", MyToast.Types.NOTI);
        } else if (TextUtils.isEmpty(tel)) {
            showMess("请填写收货人电话号码", MyToast.Types.NOTI);
        } else if (TextUtils.isEmpty(sheng) || TextUtils.isEmpty(shi)) {
            showMess("请选择地址", MyToast.Types.NOTI);
        } else if (TextUtils.isEmpty(info)) {
            showMess("请填写具体地址", MyToast.Types.NOTI);
        } else if (type == 1) {
            mActivity.addDisposable(HTTPS(setIndexs(1).getBService().addAddress("453", name, tel, sheng, shi, qu, info, tokens(), divice())));
        } else if (type == 2) {
            mActivity.addDisposable(HTTPS(setIndexs(2).getBService().updataAddress("453", id, name, tel, sheng, shi, qu, info, tokens(), divice())));
        }
    }

    @Override
    public void onSuccess(int indexs, String mess, Object data) {
        if (indexs == 1) {
            mbaseUi.showMess(mess, 1, MyToast.Types.OK, null);
        } else if (indexs == 2) {
            mbaseUi.showMess(mess, 2, MyToast.Types.OK, null);
        }

    }
}
