/*
 * Presenter for an order detail screen: it sends detail, cancel, delete and confirm requests for
 * one order and reacts to each success. Each request method passes its own number to setIndexs,
 * and onSuccess branches on those numbers 1 to 4. Index 1 fills the screen from a Map; the others
 * set the shared UpdataContent self flag and close the screen.
 */
package com.renrono.sigleshopping.ui.order;

import com.renrono.sigleshopping.base.BaseP;
import com.renrono.sigleshopping.constance.UpdataContent;

import java.util.Map;

public class OrderInfoP extends BaseP {
    private OrderInfoUi mActivitys;

    public OrderInfoP(OrderInfoUi mActivity) {
        super(mActivity);
        this.mActivitys = mActivity;
    }

    @Override
    public void onSuccess(int indexs, String mess, Object data) {
        if (indexs == 1) {
            mActivitys.setValues((Map) data);
        } else if (indexs == 2) {
            UpdataContent.instance().self = 1;
            mActivitys.finish();
        }else if (indexs == 3){
            UpdataContent.instance().self = 1;
            mActivitys.finish();
        }else if (indexs == 4){
            // When tys is 1 the after1 flag is also set before closing; any other tys only sets
            // self, the same as cancel and delete.
            if(mActivitys.tys==1){
                UpdataContent.instance().self = 1;
                UpdataContent.instance().after1 = 1;
                mActivitys.finish();
            }else {
                UpdataContent.instance().self = 1;
                mActivitys.finish();
            }
        }
    }

    public void getOrderInfos(String id) {

        isShow = true;
        mActivitys.addDisposable(HTTPS(setIndexs(1).getBService().getOrderifnos("453", id, tokens(), divice())));
    }

    public void cancelorder(String order_id) {
        mActivitys.addDisposable(HTTPS(setIndexs(2).getBService().cancelorder("453", order_id,  tokens(), divice())));
    }
    public void deletelorder(String id) {
        mActivity.addDisposable(HTTPS(setIndexs(3).getBService().deleteorder("453",id,tokens(),divice())));
    }
    public void Okorder(String id){
        mActivity.addDisposable(HTTPS(setIndexs(4).getBService().okorder("453",id,tokens(),divice())));
    }
}
