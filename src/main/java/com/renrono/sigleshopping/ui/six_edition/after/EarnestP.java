/*
 * Presenter for the deposit refund screen: it sends two requests and passes each reply to its
 * EarnestUi. The index set before a request picks the onSuccess branch for its reply: 1 loads the
 * details into setValues, and 2 submits the refund and shows the result as an OK toast.
 */
package com.renrono.sigleshopping.ui.six_edition.after;

import com.renrono.sigleshopping.base.BaseP;
import com.renrono.sigleshopping.view.MyToast;

import java.util.Map;

public class EarnestP extends BaseP {
    private EarnestUi mActivitys;

    public EarnestP(EarnestUi mActivity) {
        super(mActivity);
        mActivitys = mActivity;
    }

    @Override
    public void onSuccess(int indexs, String mess, Object data) {
        // Any other index is ignored.
        if (indexs == 1) {
            //细节展示
            mActivitys.setValues((Map<String, Object>) data);
        } else if (indexs == 2) {
            //发送的消息
            mActivitys.showMess(mess, 2, MyToast.Types.OK, data);
        }
    }

    public void sendEarnestInfo(String id, String reson_id, String explain) {
        mActivitys.addDisposable(HTTPS(setIndexs(2).getBService().sendEarnestInfo("453", id, reson_id, explain, tokens(), divice())));
    }

    /**
     * 获取简介
     *
     * @param advance_id
     */
    public void getEarnestInfo(String advance_id) {
        mActivitys.addDisposable(HTTPS(setIndexs(1).getBService().getEarnestInfo("453", advance_id, tokens(), divice())));
    }

}
