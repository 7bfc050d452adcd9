/*
 * Validates input and sends the verification-code and password requests for the register,
 * forgot-password, change-password and bind-phone screen. Each request is tagged with an index
 * from 1 to 5. onSuccess hands the server message back to the activity with that same index as its
 * flag, so the screen can react to each request separately.
 */
package com.renrono.sigleshopping.ui.foget;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrono.sigleshopping.base.BaseP;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.view.MyToast;

public class Re_FoPr extends BaseP {

    public Re_FoPr(SActivity baseUi) {
        super(baseUi);
    }


    public void sendCode(String phone, int type) {
        if (TextUtils.isEmpty(phone)) {
            showMess("请重新输入手机号", MyToast.Types.NOTI);
        } else {
            // Index 1 marks the send-code request, and type is sent as text alongside the phone.
            mActivity.addDisposable(HTTPS(setIndexs(1).getBService().sendCode("453", phone, type + "")));
        }
    }

    /**
     * Only type 1 shows the agreement row with its label, and every other type hides it.
     * re_for_toast is not touched.
     */
    public void setTextToast(int type, TextView re_for_toast, LinearLayout re_for_toast_linear, TextView re_for_toast_tv) {
        if (type == 1) {
            re_for_toast_linear.setVisibility(View.VISIBLE);
            re_for_toast_tv.setText("<<示例商店用户协议>>");
        } else {
            re_for_toast_linear.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(int indexs, String mess, Object data) {
        if (indexs == 1) {
            mActivity.showMess(mess, 1, MyToast.Types.OK, null);
        } else if (indexs == 2) {
            // Only the index-2 response forwards its data, and all others pass null. An index
            // outside 1 to 5 produces no message.
            mActivity.showMess(mess, 2, MyToast.Types.OK, data);
        } else if (indexs == 3) {
            mActivity.showMess(mess, 3, MyToast.Types.OK, null);
        } else if (indexs == 4) {
            mActivity.showMess(mess, 4, MyToast.Types.OK, null);
        } else if (indexs == 5) {
            mActivity.showMess(mess, 5, MyToast.Types.OK, null);
        }
    }

    public void editPass(String phone, String pass, int type, String code) {
        if (TextUtils.isEmpty(phone)) {
            showMess("请重新输入手机号", MyToast.Types.NOTI);
        } else if (TextUtils.isEmpty(code) || code.length() != 4) {
            showMess("请重新输入验证码", MyToast.Types.NOTI);
        } else if (TextUtils.isEmpty(pass)) {
            showMess("请重新输入密码", MyToast.Types.NOTI);
        } else if (!pass.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$")) {
            showMess("请输入8-16位数字加英文密码", MyToast.Types.NOTI);
        } else if (type == 1) {
            // 注册
            mActivity.addDisposable(HTTPS(setIndexs(2).getBService().editPass("453", phone, pass, code)));
        } else if (type == 2) {
            // 忘记密码
            mActivity.addDisposable(HTTPS(setIndexs(3).getBService().forgetPass("453", phone, pass, code)));
        } else if (type == 3) {
            // 修改
            mActivity.addDisposable(HTTPS(setIndexs(4).getBService().forgetPass("453", phone, pass, code)));
        } else if (type == 4) {
            // 绑定手机号码
            mActivity.addDisposable(HTTPS(setIndexs(5).getBService().forgetPass("453", phone, pass, code)));
        }
    }
}
