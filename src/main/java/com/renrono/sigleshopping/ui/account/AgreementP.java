/*
 * Presenter for the agreement screen. getUserAgreeinfo sends a request tagged with index 1,
 * without the token and device arguments the other presenters pass, and onSuccess hands the raw
 * reply to AgreementUi.upDataInfo.
 */
package com.renrono.sigleshopping.ui.account;

import com.renrono.sigleshopping.base.BaseP;

public class AgreementP extends BaseP {
    private AgreementUi mActivity;

    public AgreementP(AgreementUi mActivity) {
        super(mActivity);
        this.mActivity = mActivity;
    }


    public void getUserAgreeinfo() {
        mActivity.addDisposable(HTTPS(setIndexs(1).getBService().getUserAgreeinfo("453")));
    }

    @Override
    public void onSuccess(int indexs, String mess, Object data) {
        if (indexs == 1) {
            mActivity.upDataInfo(data);
        }
    }
}
