/*
 * Presenter for a paged order list that loads pages and cancels, deletes or confirms orders from
 * it. Index 1 hands the list response to BaseListP, while indexes 2 to 4 reload the screen through
 * onRefresh and set the shared UpdataContent self flag.
 */
package com.renrono.sigleshopping.ui.order;

import android.util.Log;

import com.renrono.sigleshopping.base.BaseListP;
import com.renrono.sigleshopping.base.ListVi;
import com.renrono.sigleshopping.constance.UpdataContent;

public class OrderP extends BaseListP {

    private OrderUi mActivity;
    public OrderP(OrderUi mActivity, ListVi listVi) {
        super(mActivity, listVi);
        this.mActivity=mActivity;
    }

    @Override
    public void onSuccess(int indexs, String mess, Object data) {
        if (indexs==1){
            // Only list loads go through the base handler; results for indexes 2 to 4 never reach
            // it.
            super.onSuccess(indexs,mess,data);
        }else  if (indexs == 2) {
            mActivity.onRefresh();
            UpdataContent.instance().self = 1;
        } else if (indexs == 3){
            mActivity.onRefresh();
            UpdataContent.instance().self = 1;
        }else if (indexs == 4){
            mActivity.onRefresh();
            UpdataContent.instance().self = 1;
        }
    }

    /**
     * type is turned into a string with type+"" and sent with appraise and the inherited index
     * field, which the log line also prints.
     */
    public void getOrderInfo( int type, String appraise) {
        Log.i("json","type"+type+"appraise"+appraise+"index"+index);


        mActivity.addDisposable(HTTPS(setIndexs(1).getBService().getOrderlist("453", index, appraise, type+"", tokens(),divice())));

    }
    public void cancelorder(String order_id) {
        mActivity.addDisposable(HTTPS(setIndexs(2).getBService().cancelorder("453", order_id, tokens(),divice())));
    }
    public void deletelorder(String id) {
        mActivity.addDisposable(HTTPS(setIndexs(3).getBService().deleteorder("453",id,tokens(),divice())));
    }
    public void Okorder(String id){
        mActivity.addDisposable(HTTPS(setIndexs(4).getBService().okorder("453",id,tokens(),divice())));
    }
}
