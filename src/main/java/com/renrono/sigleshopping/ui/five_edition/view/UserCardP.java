/*
 * Loads pages of cards for one goods id on behalf of UserCardUi and tags the request as index 1.
 * onSuccess passes only index-1 results on to BaseListP and drops any other index.
 */
package com.renrono.sigleshopping.ui.five_edition.view;

import com.renrono.sigleshopping.base.BaseListP;
import com.renrono.sigleshopping.base.ListVi;

public class UserCardP extends BaseListP {

    private UserCardUi mActivitys;

    public UserCardP(UserCardUi mActivity, ListVi listVi) {
        super(mActivity, listVi);
        this.mActivitys = mActivity;
    }

    @Override
    public void onSuccess(int indexs, String mess, final Object data) {
        if (indexs == 1) {
            super.onSuccess(indexs, mess, data);
        }
    }

    @Override
    public void onFails(int indexs, Throwable e, String message, int code) {
        super.onFails(indexs, e, message, code);
    }

    public void getuserCardList(String goods_id) {
        // Sends the current page index, the goods id, the token and the device value, and hands
        // the request to the activity through addDisposable.
        mActivitys.addDisposable(HTTPS(setIndexs(1).getBService().getuserCardList("453", index + "", goods_id + "", tokens(), divice())));
    }
}
