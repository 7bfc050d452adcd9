/*
 * Presenter for MySelfFra, with two requests told apart by the index set through setIndexs: 2 is
 * the profile and 1 is the goods list. onSuccess and onFails branch on that index, so each request
 * must set its index before the call is built. Each subscription is handed to the fragment with
 * addDisposable.
 */
package com.renrono.sigleshopping.ui.self;

import com.renrono.sigleshopping.base.BaseListP;
import com.renrono.sigleshopping.base.ListVi;

import java.util.List;
import java.util.Map;

public class MySelfFraP extends BaseListP {

    private MySelfFra baseListFr;

    public MySelfFraP(MySelfFra baseListFr, ListVi listV) {
        super(baseListFr.mMainUi, listV);
        this.baseListFr = baseListFr;
    }

    @Override
    public void onSuccess(int indexs, String mess, Object data) {
        if (indexs == 2) {//获取信息
            baseListFr.setValues((Map<String, Object>) data);
            // This stops the refresh spinner a second time, after setValues has already stopped it
            // once.
            listV.stopReLoad();
        } else if (indexs == 1) {//热门
            Map<String, Object> datas = (Map<String, Object>) data;
            // Only the "commend_goods" list from the response reaches the grid.
            listV.setData((List<Map<String, Object>>) datas.get("commend_goods"));
        }
    }

    @Override
    public void onFails(int indexs, Throwable e, String message, int code) {
        // Only profile failures are handled; a failed goods-list request leaves the grid
        // unchanged.
        if (indexs == 2) {//获取信息
            listV.stopReLoad();
            listV.showStatus(1);
        }
    }

    public void getSelfinfo() {
        isShow = false;
        baseListFr.addDisposable(HTTPS(setIndexs(2).getBService().getSelfinfo("453", tokens(), divice())));
    }

    public void getSelfList() {
        isShow = false;
        baseListFr.addDisposable(HTTPS(setIndexs(1).getBService().getSelfList("453")));
    }

}
