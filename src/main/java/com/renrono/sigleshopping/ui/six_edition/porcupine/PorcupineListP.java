/*
 * Presenter for a paged list. getPorcupineListInfo requests page index under request index 1, and
 * its success goes to BaseListP's onSuccess. getUnreadCount requests the unread count under index
 * 2 without a loading indicator and passes the result to setUnread as a string.
 */
package com.renrono.sigleshopping.ui.six_edition.porcupine;

import com.renrono.sigleshopping.base.BaseListP;
import com.renrono.sigleshopping.base.ListVi;

public class PorcupineListP extends BaseListP {
    PorcupineListUi mListUi;
    public PorcupineListP(PorcupineListUi mActivity, ListVi listVi) {
        super(mActivity, listVi);
        this.mListUi=mActivity;
    }
    public void getPorcupineListInfo() {
        mListUi.addDisposable(HTTPS(setIndexs(1).getBService().getPorcupineListInfo("453",""+index)));
    }

    @Override
    public void onFails(int indexs, Throwable e, String message, int code) {
        super.onFails(indexs, e, message, code);
    }
    public void getUnreadCount() {
        isShow = false;//取未读消息 不显示loading
        mActivity.addDisposable(HTTPS(setIndexs(2).getBService().getUnreadCount("453", tokens(),divice())));
    }
    @Override
    public void onSuccess(int indexs, String mess, Object data) {
        if(indexs==1){
            super.onSuccess(indexs, mess, data);
        }else if(indexs==2){

            mListUi.setUnread(""+data);
        }
    }
}
