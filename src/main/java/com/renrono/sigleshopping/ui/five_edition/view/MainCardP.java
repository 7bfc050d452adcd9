package com.renrono.sigleshopping.ui.five_edition.view;

import com.renrono.sigleshopping.base.BaseP;

public class MainCardP extends BaseP {
    private MainCardUi mActivity;

    public MainCardP(MainCardUi mActivity) {
        super(mActivity);
        this.mActivity = mActivity;
    }

    public void getUnreadCount() {
        isShow = false;
        mActivity.addDisposable(HTTPS(setIndexs(3).getBService().getUnreadCount("453", tokens(), divice())));
    }

    @Override
    public void onSuccess(int indexs, String mess, Object data) {
        if (indexs == 3) {
            mActivity.setUnread(data + "");
        }
    }
}
