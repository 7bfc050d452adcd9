/*
 * Loads a shop's home data for UserShopFraOne: getUserShopOne sends the request tagged 1 and
 * registers it with the fragment's disposables, and onSuccess with indexs 1 feeds the header
 * first, then the hot goods list.
 */
package com.renrono.sigleshopping.ui.commodity;

import com.renrono.sigleshopping.base.BaseListP;
import com.renrono.sigleshopping.base.ListVi;
import com.renrono.sigleshopping.base.SActivity;

import java.util.List;
import java.util.Map;

public class UserShopFraP extends BaseListP {

    private UserShopFraOne fra;

    public UserShopFraP(SActivity mActivity, UserShopFraOne fra, ListVi listVi) {
        super(mActivity, listVi);
        this.fra = fra;
    }

    @Override
    public void onSuccess(int indexs, String mess, Object data) {
        if (indexs == 1) {
            Map<String, Object> info = (Map<String, Object>) data;
            fra.setDatas(info);
            // If hot_goods is missing or has another type, loading still stops and status 1 is
            // shown; errors thrown by fra.setDatas above are not caught here.
            try {
                List<Map<String, Object>> hot_goods = (List<Map<String, Object>>) info.get("hot_goods");
                listV.setData(hot_goods);
                listV.showStatus(1);
                listV.stopReLoad();
            } catch (Exception e) {
                listV.stopReLoad();
                listV.showStatus(1);
            }
        }
    }

    public void getUserShopOne(String shop_id) {
        fra.addDisposable(HTTPS(setIndexs(1).getBService().getUserShopOne("453", shop_id, tokens(), divice())));
    }
}
