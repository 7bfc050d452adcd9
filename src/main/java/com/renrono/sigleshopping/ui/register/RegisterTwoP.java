/*
 * Presenter for the password step. registerTwo validates the phone and both passwords, then sends
 * them with a device value under request index 1. On success the same device value is stored in
 * preferences, and a flag-1 message carries the reply data to RegisterTwoUi, which saves it and
 * opens the main screen. Code -4 failures show in the screen's hint row.
 */
package com.renrono.sigleshopping.ui.register;

import android.text.TextUtils;

import com.renrono.sigleshopping.AppAppliction;
import com.renrono.sigleshopping.base.BaseP;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.view.MyToast;

public class RegisterTwoP extends BaseP{
    RegisterTwoUi mRegisterTwoUi;
    /**
     * Holds the device value from the last registerTwo call, so onSuccess stores exactly what was
     * sent.
     */
    String divice="";
    public RegisterTwoP(SActivity baseUi) {
        super(baseUi);
        mRegisterTwoUi=(RegisterTwoUi)baseUi;
    }

    @Override
    public void onSuccess(int indexs, String mess, Object data) {
        if(indexs==1){
            AppAppliction.applictions.until.putS("divice",divice).commit();
            mActivity.showMess(mess,1, MyToast.Types.OK,data);
        }
    }

    @Override
    public void onFails(int indexs, Throwable e, String message,int code) {
        if(code==-4){
            mRegisterTwoUi.setToast(message);
        }else {
            super.onFails(indexs, e, message,code);
        }

    }

    public void registerTwo(String phone, String pass1, String pass2) {
         if(TextUtils.isEmpty(phone)){
            mRegisterTwoUi.setToast("请输入手机号");
            return;
        }
        if(TextUtils.isEmpty(pass1)){
            mRegisterTwoUi.setToast("请输入密码");
            return;
        }
        // Only letters and digits, 8 to 16 long, and neither all digits nor all letters:
        // "abc12345" passes, while "12345678" and "abcdefgh" fail.
        if(!pass1.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$")){
            mRegisterTwoUi.setToast("请输入8-16位数字加英文密码");
            return;
        }
        if(!pass1.equals(pass2)){
            mRegisterTwoUi.setToast("两次密码不一致");
            return;
        }

        // The stored device value is cleared before a new one is produced and sent.
        AppAppliction.applictions.until.putString("divice","");
        divice=divice();
        mActivity.addDisposable(HTTPS(setIndexs(1).getBService().regeisterTwo("453",phone,pass1,pass2,divice)));
    }
}
