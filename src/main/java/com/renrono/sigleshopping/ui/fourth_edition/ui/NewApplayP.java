/*
 * Requests the after-sale reason list and submits a refund application for NewApplayUi. Each
 * request is tagged with an index through setIndexs so that onSuccess can tell the replies apart.
 * Index 1 unwraps the list stored under key "K" and hands it to setlist. Index 2 shows the server
 * message with flag 2 and the response data, which the activity's stop handler then acts on.
 */
package com.renrono.sigleshopping.ui.fourth_edition.ui;

import com.renrono.sigleshopping.base.BaseP;
import com.renrono.sigleshopping.view.MyToast;

import java.util.List;
import java.util.Map;

public class NewApplayP extends BaseP
{
    private NewApplayUi mActivitys;

    public NewApplayP(NewApplayUi mActivity) {
        super(mActivity);
        mActivitys = mActivity;
    }

    @Override
    public void onSuccess(int indexs, String mess, Object data) {
        if (indexs == 1) {
            List<Map<String, Object>> li = (List<Map<String, Object>>) ((Map<String, Object>) data).get("K");
            mActivitys.setlist(li);
        } else if (indexs == 2) {
            mActivitys.showMess(mess,2, MyToast.Types.OK,data);
        }
    }

    public void getApplayInfoList() {
        mActivitys.addDisposable(HTTPS(setIndexs(1).getBService().getApplayInfoList("453",tokens(),divice())));
    }
    public void sendNewApplayInfo(String id,String reson_id,String explain) {
        mActivitys.addDisposable(HTTPS(setIndexs(2).getBService().sendApplayInfo("453",id,reson_id,explain,tokens(),divice())));
    }

}
