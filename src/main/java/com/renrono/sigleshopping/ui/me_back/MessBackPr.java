/*
 * Presenter for the feedback screen: sendMess rejects empty text with a notice and otherwise posts
 * it to the backend as request index 1, registering the call with the activity's disposables.
 * onSuccess for index 1 passes the server's text to MessBackUi as an OK message tagged with index
 * 1.
 */
package com.renrono.sigleshopping.ui.me_back;

import android.text.TextUtils;

import com.renrono.sigleshopping.base.BaseP;
import com.renrono.sigleshopping.view.MyToast;

public class MessBackPr extends BaseP {
                MessBackUi mBackUi;

                public MessBackPr(MessBackUi baseUi) {
                                super(baseUi);
                                mBackUi = baseUi;
                }

                public void sendMess(String mess) {
                                if (TextUtils.isEmpty(mess)) {
                                                showMess("反馈意见不能为空", MyToast.Types.NOTI);
                                } else {
                                                // setIndexs(1) tags the request so onSuccess can
                                                // recognise its reply, and addDisposable ties the
                                                // call to the activity.
                                                mActivity.addDisposable(HTTPS(this.setIndexs(1).getBService()
                                                                                .sendBackMess("453", mess, tokens(), divice())));
                                }

                }

                @Override
                public void onSuccess(int index, String flag, Object obj) {
                                if (index == 1) {
                                                mBackUi.showMess(flag, index, MyToast.Types.OK, null);
                                }
                }
}
