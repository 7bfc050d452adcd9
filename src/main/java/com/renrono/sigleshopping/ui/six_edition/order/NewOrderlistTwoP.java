/*
 * Sends the two requests for NewOrderlistTwoFra, the order list and refund cancellation, and tags
 * each with setIndexs so onSuccess can tell them apart. List results (tag 1) go to the base list
 * handling, and cancel results (tag 2) only show the server's message as a notice.
 */
package com.renrono.sigleshopping.ui.six_edition.order;

import com.renrono.sigleshopping.base.BaseListP;
import com.renrono.sigleshopping.base.ListVi;
import com.renrono.sigleshopping.view.MyToast;

public class NewOrderlistTwoP extends BaseListP {
    NewOrderlistTwoFra fra;
    public NewOrderlistTwoP(NewOrderlistTwoFra fragment, ListVi listVi) {
        super(fragment.mActivity, listVi);
        fra = fragment;
    }
    //获取订单列表
    public void getOrderInfo(){
        fra.addDisposable( HTTPS(setIndexs(1).getBService().getOrdernewTowlist("453", index +"", tokens(), divice())));
    }

    @Override
    public void onSuccess(int indexs, String mess, Object data) {
        if(indexs==1){
            super.onSuccess(indexs, mess, data);
        }else if(indexs==2){//取消退款
            fra.showMess(mess,2,MyToast.Types.NOTI,null);
        }
    }

    //取消退款
    public void cancelOrderInfo(String advance_id){
        fra.addDisposable( HTTPS(setIndexs(2).getBService().cancelOrderInfo("453", "" + advance_id, tokens(), divice())));
    }
}
