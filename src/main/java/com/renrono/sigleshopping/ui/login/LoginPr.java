/*
 * Presenter for the login screen. It checks phone and password, then sends either a password login
 * or a third-party login through the base class's service, tagged with request index 1. On success
 * it stores the device value and hands the response to LoginUi.
 */
package com.renrono.sigleshopping.ui.login;

import android.text.TextUtils;

import com.renrono.sigleshopping.AppAppliction;
import com.renrono.sigleshopping.base.BaseP;

public class LoginPr extends BaseP {
    private LoginUi mLoginUi;

    public LoginPr(LoginUi loginUi) {
        super(loginUi);
        mLoginUi = loginUi;
    }

    /**
     * Set from divice() just before each request, so onSuccess persists the value that was sent
     * with that request.
     */
    String divice="";
    /**
     * 登录
     */
    public void login(String phone, String pass) {
        // The phone check runs first, so only one message shows at a time, and no request is sent
        // while either field is empty.
        if (TextUtils.isEmpty(phone)) {
            mLoginUi.setToast("手机号不能为空");
        } else if (TextUtils.isEmpty(pass)) {
            mLoginUi.setToast("密码不能为空");
        }else {
            divice=divice();
            // Index 1 tags the request so that case 1 in onSuccess handles both password and
            // third-party logins.
            mActivity.addDisposable(HTTPS(setIndexs(1).getBService()
                    .login("453", phone, pass,divice)));
        }
    }

    /**
     * 第三方登录
     */
    public void loginThree(String type,String nickname, String sex,String headimg,String openid){
        divice=divice();
        mActivity.addDisposable(HTTPS(setIndexs(1).getBService()
                .loginThree("453", type, nickname,sex,headimg,openid,divice)));
    }

    @Override
    public void onSuccess(int indexs, String mess, Object data) {
        switch (indexs){
            case 1:
                AppAppliction.until.putS("divice",divice).commit();
                mLoginUi.saveInfo(data);
                mLoginUi.towings();
                break;
        }
        super.onSuccess(indexs, mess, data);
    }

    @Override
    public void onFails(int indexs, Throwable e, String message, int code) {
        // Failures with code -4 are shown in the form's inline banner; every other code falls
        // through to the base class handling.
        if(code == -4){
            mLoginUi.setToast(message);
        }else {
            super.onFails(indexs, e, message, code);
        }
    }
}
