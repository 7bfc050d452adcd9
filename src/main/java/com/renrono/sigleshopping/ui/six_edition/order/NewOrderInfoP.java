/*
 * Presenter for the order detail screen that sends each request through HTTPS tagged with an index
 * from setIndexs, then routes the reply in onSuccess by that index back to NewOrderInfoUi. Index 1
 * passes the loaded order map to setValues. Indexes 2, 3 and 4 (cancel, delete, confirm) set
 * UpdataContent's self flag and close the screen. Index 5 (refund cancel) only shows a message.
 * Every subscription is handed to the activity's addDisposable.
 */
package com.renrono.sigleshopping.ui.six_edition.order;

import com.renrono.sigleshopping.base.BaseP;
import com.renrono.sigleshopping.constance.UpdataContent;
import com.renrono.sigleshopping.view.MyToast;

import java.util.Map;

public class NewOrderInfoP extends BaseP {

    private NewOrderInfoUi mActivitys;

    public NewOrderInfoP(NewOrderInfoUi mActivity) {
        super(mActivity);
        mActivitys = mActivity;
    }

    @Override
    public void onSuccess(int indexs, String mess, Object data) {
        // Indexes match the setIndexs values below: 1 details, 2 cancel, 3 delete, 4 confirm, 5
        // refund cancel; any other index is ignored.
        if (indexs == 1) {
            mActivitys.setValues((Map<String, Object>) data);
        } else if (indexs == 2) {
            UpdataContent.instance().self = 1;
            mActivitys.finish();
        } else if (indexs == 3) {
            UpdataContent.instance().self = 1;
            mActivitys.finish();
        } else if (indexs == 4) {
            // tys comes from the screen's "tys" extra, so a confirm opened with tys 1 sets after1
            // as well as self; both branches close the screen.
            if (mActivitys.tys == 1) {
                UpdataContent.instance().self = 1;
                UpdataContent.instance().after1 = 1;
                mActivitys.finish();
            } else {
                UpdataContent.instance().self = 1;
                mActivitys.finish();
            }
        } else if (indexs == 5) {
            // Flag 5 is what NewOrderInfoUi.stop checks to set order2 and close the screen.
            mActivitys.showMess(mess, 5, MyToast.Types.OK, null);
        }
    }

    public void getOrderInfos(String id) {
        // Only the details request sets isShow before sending.
        isShow = true;
        mActivitys.addDisposable(HTTPS(setIndexs(1).getBService().getNewOrderifnos("453", id, tokens(), divice())));
    }

    public void cancelOrderInfo(String advance_id){
        mActivitys.addDisposable(HTTPS(setIndexs(5).getBService().cancelOrderInfo("453",advance_id+"", tokens(), divice())));
    }

    public void cancelorder(String order_id) {
        mActivitys.addDisposable(HTTPS(setIndexs(2).getBService().cancelorder("453", order_id, tokens(), divice())));
    }

    public void deletelorder(String id) {
        mActivity.addDisposable(HTTPS(setIndexs(3).getBService().deleteorder("453", id, tokens(), divice())));
    }

    public void Okorder(String id) {
        mActivity.addDisposable(HTTPS(setIndexs(4).getBService().okorder("453", id, tokens(), divice())));
    }
}
