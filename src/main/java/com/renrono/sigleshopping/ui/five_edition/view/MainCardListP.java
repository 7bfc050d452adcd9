package com.renrono.sigleshopping.ui.five_edition.view;

import com.renrono.sigleshopping.base.BaseListP;
import com.renrono.sigleshopping.base.ListVi;

public class MainCardListP extends BaseListP {
    MainCardListFra fra;

    public MainCardListP(MainCardListFra fra, ListVi listVi) {
        super(fra.mActivity, listVi);
        this.fra = fra;
    }

    @Override
    public void onSuccess(int indexs, String mess, Object data) {
        if (indexs == 1) {
            super.onSuccess(indexs, mess, data);
        }
    }

    public void getCardCouponsList(String position) {
        mActivity.addDisposable(HTTPS(setIndexs(1).getBService().getMainCardList("453", index, position, tokens(), divice())));
    }

}
