/*
 * Looks up a shopping card by number for UserShopCardUi and sends the result back to it.
 * getShopCardInfo tags its request with index 1. When the reply's card_id is missing or is the
 * text "null", onSuccess treats the reply as a rejection and shows its msg. Otherwise it passes
 * the data to the screen's showMess with flag 1.
 */
package com.renrono.sigleshopping.ui.seven_edition;

import android.text.TextUtils;

import com.renrono.sigleshopping.base.BaseP;
import com.renrono.sigleshopping.view.MyToast;

import java.util.Map;

public class UserShopCardP extends BaseP {

    private UserShopCardUi mActivitys;

    public UserShopCardP(UserShopCardUi mActivity) {
        super(mActivity);
        this.mActivitys = mActivity;
    }

    public void getShopCardInfo(String num) {
        if (!TextUtils.isEmpty(num)) {
            mActivitys.addDisposable(HTTPS(setIndexs(1).getBService().getShopCardInfo("453", num, tokens(), divice())));
        } else {
            mActivitys.setToast("请输入购物卡号");
        }
    }

    @Override
    public void onSuccess(int indexs, String mess, Object data) {
        if (indexs == 1) {
            Map<String, Object> info = (Map<String, Object>) data;
            String card_id = "" + info.get("card_id");
            // Concatenating with "" turns a missing card_id into the text "null", so both checks
            // are needed.
            if (!TextUtils.isEmpty(card_id)&&!card_id.equals("null")) {
                mActivitys.showMess(mess, 1, MyToast.Types.OK, data);
            } else {
                mActivitys.setToast("" + info.get("msg"));
            }
        }
    }

    @Override
    public void onFails(int indexs, Throwable e, String message, int code) {
        // Only failures of request 1 get the base failure handling; any other index is ignored.
        if (indexs == 1) {
            super.onFails(indexs, e, message, code);
        }
    }
}
