/*
 * List presenter for the sorted store tab: it sends the store id, sort field and direction with
 * each request and registers the call with UserShopFraTwo through addDisposable.
 */
package com.renrono.sigleshopping.ui.commodity;

import android.util.Log;

import com.renrono.sigleshopping.base.BaseListP;
import com.renrono.sigleshopping.base.ListVi;
import com.renrono.sigleshopping.base.SActivity;

public class UserShopTwFraP extends BaseListP {

    private UserShopFraTwo fra;

    public UserShopTwFraP(SActivity mActivity, UserShopFraTwo fra, ListVi listVi) {
        super(mActivity, listVi);
        this.fra = fra;
    }

    public void getUsertwoinfo(String store_id, String order, String status) {
        // Only the store id, order and status vary between calls; the 1 and the two empty strings
        // are sent the same way every time.
        Log.i("json", "store_id" + store_id + "order" + order + "status" + status);
        fra.addDisposable(HTTPS(setIndexs(1).getBService().getUserShopTwo("453",1,
                store_id, order, status,"","")));
    }

}
