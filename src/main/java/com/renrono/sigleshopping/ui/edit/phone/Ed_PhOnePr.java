/*
 * Validates the input for changing or binding a phone number, then sends the matching request
 * through the base presenter. Each request is tagged with an index through setIndexs: 1 for
 * sendCode, 2 for editPhone and 3 for bindphone. onSuccess branches on that same index and passes
 * the server message to the owning activity, using the index as the flag. For index 2 it also
 * passes the returned auth_code. Ed_PhOneUi and Ed_PhTwoUi each create their own instance, and
 * they act on the flags they receive.
 */
package com.renrono.sigleshopping.ui.edit.phone;

import android.text.TextUtils;

import com.renrono.sigleshopping.base.BaseP;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.view.MyToast;

import java.util.Map;

/**
 * 修改电话号码
 */
public class Ed_PhOnePr extends BaseP {
    public Ed_PhOnePr(SActivity mActivity) {
        super(mActivity);
    }

    /**
     * 修改手机号码
     */
    public void editPhone(String auth_code, String phone, String code) {
        // An empty number shows a prompt and returns before any request is made.
        if (TextUtils.isEmpty(phone)) {
            showMess("请重新输入机号", MyToast.Types.NOTI);
            return;
        }
        // The code must be exactly four characters long, so "123" or "12345" shows the prompt and
        // sends nothing.
        if (TextUtils.isEmpty(code) || code.length() != 4) {
            showMess("请重新输入验证码", MyToast.Types.NOTI);
            return;
        }
        mActivity.addDisposable(HTTPS(setIndexs(2).getBService().checkPhone("453",
                auth_code,
                phone,
                code,
                tokens(),
                divice())));
    }

    /**
     * 修改，绑定  验证原手机号码
     *
     * @param status 4=修改 ,6=绑定
     */
    public void sendCode(String phone, int status) {
        if (TextUtils.isEmpty(phone)) {
            showMess("请重新输入机号", MyToast.Types.NOTI);
            return;
        }
        // The status is sent as text, so 4 becomes "4" and 6 becomes "6".
        mActivity.addDisposable(HTTPS(setIndexs(1).getBService().sendCode("453", phone, status + "")));
    }

    @Override
    public void onSuccess(int indexs, String mess, Object data) {
        if (indexs == 1) {
            // Flag 1 is what both screens check in start() before running their resend countdown.
            mActivity.showMess(mess, 1, MyToast.Types.OK, null);
        } else if (indexs == 2) {
            Map<String, Object> da = (Map<String, Object>) data;
            // Concatenating with "" turns a missing key into the text "null", which the check
            // below maps back to "".
            String auth_code = "" + da.get("auth_code");
            if (TextUtils.isEmpty(auth_code) || auth_code.equals("null")) {
                auth_code = "";
            }
            // The auth_code travels as the message object, and Ed_PhOneUi.stop forwards it to
            // Ed_PhTwoUi.
            mActivity.showMess(mess, 2, MyToast.Types.OK, auth_code);
        } else if (indexs == 3) {
            mActivity.showMess(mess, 3, MyToast.Types.OK, null);
        }

        super.onSuccess(indexs, mess, data);
    }

    /**
     * 绑定手机号码
     */
    public void bindphone(String auth_code, String phone, String code) {
        if (TextUtils.isEmpty(phone)) {
            showMess("请重新输入机号", MyToast.Types.NOTI);
            return;
        }
        if (TextUtils.isEmpty(code) || code.length() != 4) {
            showMess("请重新输入验证码", MyToast.Types.NOTI);
            return;
        }
        mActivity.addDisposable(HTTPS(setIndexs(3).getBService().bindPhone("453",
                auth_code,
                phone,
                code,
                tokens(),
                divice())));
    }
}
