/*
 * Presenter for GoodsUi that fetches the data for one order by its id and splits the response. The
 * "express" list goes to the shared list view from BaseListP, and "order_info" goes to the
 * activity through setInfo. The request sets index 1, which is the only index onSuccess handles.
 */
package com.renrono.sigleshopping.ui.pingjia;

import com.renrono.sigleshopping.base.BaseListP;
import com.renrono.sigleshopping.base.ListVi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoodsP extends BaseListP {
    private GoodsUi mActivitys;
    public GoodsP(GoodsUi mActivity, ListVi listVi) {
        super(mActivity, listVi);
        mActivitys = mActivity;
    }


    @Override
    public void onSuccess(int indexs, String mess, Object data) {
        // Only index 1 is handled, matching the index getGoodsList sets; other indexes do nothing.
        if (indexs == 1){
            Map<String,Object> da = (Map<String, Object>) data;
            List<Map<String,Object>> list;
            // If "express" is not a List, the cast throws and an empty list is used instead, so
            // the list view still receives data.
            try {
                list = (List<Map<String, Object>>) da.get("express");
            } catch (Exception e) {
                list = new ArrayList<>();
            }
            listV.setData(list);
            // A missing "order_info" key passes null to setInfo; only a non-map value would fail
            // the cast.
            mActivitys.setInfo((Map<String,Object>) da.get("order_info"));
        }
    }
    public void getGoodsList(String orderid){
        mActivitys.addDisposable(
                HTTPS(setIndexs(1).getBService().getGoodslist("453",orderid,tokens(),divice()))
        );
    }

}
