/*
 * List presenter for the third store tab: it requests the store's goods under index 1 and
 * registers the call with the fragment through addDisposable.
 */
package com.renrono.sigleshopping.ui.commodity;

import com.renrono.sigleshopping.base.BaseListP;
import com.renrono.sigleshopping.base.ListVi;

public class UserShopThFraP extends BaseListP {

    private UserShopFraThree fra;

    public UserShopThFraP(UserShopFraThree fra, ListVi listVi) {
        super(fra.mActivity, listVi);
        this.fra = fra;
    }

    public void getUserThreeinfo(String store_id) {

        fra.addDisposable(HTTPS(setIndexs(1).getBService().getUserShopThree("453",store_id)));
    }

}
