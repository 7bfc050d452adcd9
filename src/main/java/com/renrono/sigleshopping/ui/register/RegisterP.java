/*
 * Presenter for the first registration step. It checks the phone number and verification code
 * typed on RegisterUi, sends requests through the base class's service, and routes each reply by
 * request index. sendCode tags its call with index 1 and sendInfo with index 2, matching the
 * branches in onSuccess. Failures with code -4 appear in the screen's inline hint row, and all
 * other failures go to the base handling.
 */
package com.renrono.sigleshopping.ui.register;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrono.sigleshopping.base.BaseP;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.view.MyToast;

public class RegisterP extends BaseP{
    RegisterUi mRegisterUi;
    public RegisterP(SActivity baseUi) {
        super(baseUi);
        // The cast requires the activity passed in to be a RegisterUi; any other SActivity throws
        // ClassCastException here.
        mRegisterUi=(RegisterUi)baseUi;
    }

    /**
     * 获取验证码
     */
    public void sendCode(String phone){
        if(TextUtils.isEmpty(phone)){
            mRegisterUi.setToast("请输入手机号");
            return;
        }
        mActivity.addDisposable(HTTPS(setIndexs(1).getBService().sendCode("453",phone,"1")));
    }
    public void setTextToast(TextView re_for_toast,LinearLayout re_for_toast_linear,TextView re_for_toast_tv){
        re_for_toast_linear.setVisibility(View.VISIBLE);
        re_for_toast_tv.setText("<<网桥商城用户协议>>");
    }

    @Override
    public void onSuccess(int indexs, String mess, Object data) {
        // Index 1 shows a success message with flag 1, which is what makes RegisterUi start its
        // countdown; index 2 hands the reply data straight to the screen.
        if(indexs==1){
            mActivity.showMess(mess,1, MyToast.Types.OK,null);
        }else if(indexs==2){
            mRegisterUi.toWings(data);
        }
    }

    @Override
    public void onFails(int indexs, Throwable e, String message,int code) {
       if(code==-4){
           mRegisterUi.setToast(message);
       }else {
           super.onFails(indexs, e, message,code);
       }

    }

    public void sendInfo(String phone,String code) {
        if(TextUtils.isEmpty(phone)){
            mRegisterUi.setToast("请输入手机号");
            return;
        }
        if(TextUtils.isEmpty(code)){
            mRegisterUi.setToast("请输入验证码");
            return;
        }
        mActivity.addDisposable(HTTPS(setIndexs(2).getBService().regeisterfirst("453",phone,code)));
    }
}
