package com.renrono.sigleshopping.ui.main;

import com.renrono.sigleshopping.base.BaseP;

/**
 * Presenter for MainUi: the unread-message count that its tabs show as a dot.
 */
public class MainP extends BaseP {
    private MainUi mMainUi;

    public MainP(MainUi mActivity) {
        super(mActivity);
        this.mMainUi = mActivity;
    }

    public void getUnreadCount() {
        isShow = false;
        mActivity.addDisposable(HTTPS(setIndexs(1).getBService().getUnreadCount("453", tokens(), divice())));
    }

    @Override
    public void onSuccess(int indexs, String mess, Object data) {
        mMainUi.setUnread("" + data);
    }
}
