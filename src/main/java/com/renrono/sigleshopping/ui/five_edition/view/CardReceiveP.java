package com.renrono.sigleshopping.ui.five_edition.view;

import com.renrono.sigleshopping.base.BaseListP;
import com.renrono.sigleshopping.base.ListVi;
import com.renrono.sigleshopping.view.MyToast;

public class CardReceiveP extends BaseListP {

    private CardReceiveUi mActivitys;

    public CardReceiveP(CardReceiveUi mActivity, ListVi listVi) {
        super(mActivity, listVi);
        mActivitys = mActivity;
    }

    @Override
    public void onSuccess(int indexs, String mess, Object data) {
        if (indexs == 1) {
            super.onSuccess(indexs, mess, data);
        } else if (indexs == 2) {
            mActivitys.setUnread(data + "");
        } else if (indexs == 3) {
            mActivitys.showMess(mess, 3, MyToast.Types.OK, data);
        }
    }

    @Override
    public void onFails(int indexs, Throwable e, String message, int code) {
        super.onFails(indexs, e, message, code);
    }

    public void getUnreadCount() {
        isShow = false;
        mActivity.addDisposable(HTTPS(setIndexs(2).getBService().getUnreadCount("453", tokens(), divice())));
    }

    public void getCardReceiveList() {
        mActivitys.addDisposable(HTTPS(setIndexs(1).getBService().getCardReceiveList("453", index, tokens(), divice())));
    }

    public void getCardinfo(String num) {
        mActivitys.addDisposable(HTTPS(setIndexs(3).getBService().getCardinfo("453", num + "", tokens(), divice())));
    }
}
