/*
 * Presenter for the logistics screen: getNewGoodsList tags its request with index 1 and registers
 * it with the activity through addDisposable. When onSuccess gets that index, it pushes the
 * "express" entries into the list view and the "order_info" map into NewGoodsUi's header.
 */
package com.renrono.sigleshopping.ui.fourth_edition.ui;

import com.renrono.sigleshopping.base.BaseListP;
import com.renrono.sigleshopping.base.ListVi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NewGoodsP extends BaseListP{

    /**
     * Typed reference kept so onSuccess can call setInfo, which the base class does not know
     * about.
     */
    private NewGoodsUi mActivitys;

    public NewGoodsP(NewGoodsUi activity, ListVi list) {
        super(activity, list);
        mActivitys = activity;
    }

    @Override
    public void onSuccess(int indexs, String mess, Object data) {
        if (indexs == 1) {
            Map<String,Object> da = (Map<String, Object>) data;
            List<Map<String, Object>> list;
            // If reading "express" throws, an empty list is shown instead of the error
            // propagating.
            try {
                list = (List<Map<String, Object>>) da.get("express");
            }catch (Exception e) {
                list = new ArrayList<>();
            }
            listV.setData(list);
            mActivitys.setInfo((Map<String, Object>) da.get("order_info"));
        }
    }
    /**
    * @Desc 物流信息
    */
    public void getNewGoodsList(String order_after_no) {
        // setIndexs(1) marks this request so that onSuccess can recognise its response by index 1.
        mActivitys.addDisposable(HTTPS(setIndexs(1).getBService().getNewGoodsList("453",order_after_no,tokens(),divice())));
    }
}
