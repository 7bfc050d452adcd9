/*
 * Checks the input for changing the account's email and for sending a verification code, then
 * starts the matching network request. Each request is tagged through setIndexs, with 1 for the
 * code and 2 for the email change, so onSuccess can tell which one finished. It then passes flag 1
 * or 2 to the activity, and Ed_EmUi's start and stop act on those flags.
 */
package com.renrono.sigleshopping.ui.edit.eamil;

import android.text.TextUtils;
import android.util.Log;

import com.renrono.sigleshopping.base.BaseP;
import com.renrono.sigleshopping.view.MyToast;

public class Ed_EmPr extends BaseP {

    private Ed_EmUi baseU;

    public Ed_EmPr(Ed_EmUi baseUi) {
        super(baseUi);
        this.baseU = baseUi;
    }


    public void editEmail(String tel, String code, String eamil) {
        // Only emptiness of the email is checked here, not its format.
        if(TextUtils.isEmpty(eamil)) showMess("请重新输入邮箱", MyToast.Types.NOTI);
        else if(TextUtils.isEmpty(code)||code.length()!=4) showMess("请重新输入验证码", MyToast.Types.NOTI);
        else{
            // Registering the request with the activity ties its lifetime to the screen.
            mActivity.addDisposable(
            HTTPS(setIndexs(2).getBService().editEmail("YOUR_APP_ID",tel,code,eamil,tokens(),divice()))
                    );
        }



    }



    /**
     * 发送验证码
     * @param tel
     */
    public void sendCode(String tel) {
        Log.i("json",tel);
        // An empty phone only shows a notice, and no request is made.
        if (TextUtils.isEmpty(tel)) {
            showMess("绑定的手机不正确", MyToast.Types.NOTI);
        } else {
            mActivity.addDisposable(
            HTTPS(setIndexs(1).getBService().sendCode("YOUR_APP_ID" , tel , "5"))
            );
        }
    }

    @Override
    public void onSuccess(int index, String message, Object tag) {
        // Index 1 goes with flag 1 and a null tag; index 2 passes the response tag along with flag
        // 2.
        if(index==1)   mActivity.showMess(message, 1, MyToast.Types.OK,null);
        else if(index==2)   mActivity.showMess(message, 2, MyToast.Types.OK,tag);

    }


}
