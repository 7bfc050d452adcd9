/*
 * Presenter for the after-sale progress screen. getAfterGoodsList sends the request tagged with
 * index 1, and onSuccess handles only that index. On success the message list feeds the base list
 * view, and the whole response map goes to the activity for its header.
 */
package com.renrono.sigleshopping.ui.collect;

import android.util.Log;

import com.renrono.sigleshopping.base.BaseListP;
import com.renrono.sigleshopping.base.ListVi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AfterGoodsP extends BaseListP {
    private AfterGoodsUi mActivitys;
    public AfterGoodsP(AfterGoodsUi mActivity, ListVi listVi) {
        super(mActivity, listVi);
        mActivitys = mActivity;
    }

    @Override
    public void onSuccess(int indexs, String mess, Object data) {
        if (indexs == 1) {
            Map<String, Object> da = (Map) data;
            List<Map<String, Object>> list = null;
            // If message holds something other than a list, the cast throws and an empty list is
            // shown instead.
            try {
                list = (List<Map<String, Object>>) da.get("message");
            } catch (Exception e) {
                list = new ArrayList<>();
            }
            listV.setData(list);
            listV.stopReLoad();
            mActivitys.setInfo(da);

        }
    }
    public void getAfterGoodsList(String orderid, String status) {
        Log.i("json", orderid + "orderid" + status + "status");
        // setIndexs(1) tags this request so that onSuccess recognises its response; the returned
        // subscription is registered with the activity.
        mActivitys.addDisposable(HTTPS(setIndexs(1).getBService()
                .getAfterGoodsList("453", orderid, status, tokens(), divice())));

    }
}
