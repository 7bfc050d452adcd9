/*
 * Presenter for the coupon screen. It tells its four requests apart by index: 1 loads the coupon
 * list, 2 fetches the goods for one card, 3 gets the unread count, and 4 redeems a typed code.
 * onSuccess sends each result to the matching CardCouponsUi method. The list goes to the base
 * handling, goods go to stResultValus, the count goes to setUnread, and a redemption shows a
 * flag-4 message carrying the returned data.
 */
package com.renrono.sigleshopping.ui.self;

import android.text.TextUtils;
import android.util.Log;

import com.renrono.sigleshopping.base.BaseListP;
import com.renrono.sigleshopping.base.ListVi;
import com.renrono.sigleshopping.view.MyToast;

public class CardCouponsP extends BaseListP {

    private CardCouponsUi mActivity;
    private  String key;
    public CardCouponsP(CardCouponsUi mActivity, ListVi listV) {
        super(mActivity, listV);
        this.mActivity=mActivity;
    }

    @Override
    public void onSuccess(int indexs, String mess, Object data) {
        if(indexs==1){
            super.onSuccess(indexs, mess, data);
        }else if(indexs==2){
            mActivity.stResultValus(data);
        }else if(indexs==3){
            mActivity.setUnread(""+data);
        } else if(indexs==4){
            mActivity.showMess(mess,4, MyToast.Types.OK,data);
        }
    }
    public void getCardCouponsList(){
        mActivity.addDisposable(HTTPS(setIndexs(1).getBService()
                .getCardCouponsList("453",tokens(), divice())));
    }

    public void getCardCouponsListForKey(String key) {
     isShow=true;
        this.key=key;
        // Sends no request when the code is empty or the literal text "null". Instead it shows a
        // prompt with flag -1, which stop() does not act on.
        if(!TextUtils.isEmpty(key)&&!key.equals("null")) {
            mActivity.addDisposable(HTTPS(setIndexs(4).getBService()
                    .getCardCouponsListForKey("453",key, tokens(), divice())));
        }else {
            mActivity.showMess("请输入兑换码", -1,MyToast.Types.NOTI,null);
        }
    }

    public void getCardCouponsGoods(String card_id) {
        Log.i("json","card_id"+card_id);
        mActivity.addDisposable(HTTPS(setIndexs(2).getBService().getCardCouponsGoods
                ("453",card_id, tokens(), divice())));
    }

    public void getUnreadCount() {
        // Unlike the redeem request, the unread-count request runs with isShow false.
        isShow=false;
        mActivity.addDisposable(HTTPS(setIndexs(3).getBService().getUnreadCount("453",tokens(), divice())));
    }
}
