/*
 * Presenter for the account security screen. getUserinfo requests the user's info tagged with
 * index 1, and onSuccess casts that reply to a map and hands it to AccountSafeUi.upDataInfo.
 */
package com.renrono.sigleshopping.ui.account;

import com.renrono.sigleshopping.base.BaseP;

import java.util.Map;

public class AccountSafeP extends BaseP {
    private AccountSafeUi mActivity;

    public AccountSafeP(AccountSafeUi mActivity) {
        super(mActivity);
        this.mActivity = mActivity;
    }


    public void getUserinfo() {
        mActivity.addDisposable(HTTPS(setIndexs(1).getBService().getUserInfo("453", tokens(), divice())));
    }

    @Override
    public void onSuccess(int indexs, String mess, Object data) {
        if (indexs == 1) {
            Map<String, Object> users = (Map<String, Object>) data;
            mActivity.upDataInfo(users);
        }
    }
}
