/*
 * Requests the list of selectable reasons and submits an application for one order, passing the
 * screen's input to the base service. Each request first sets an index with setIndexs, and
 * onSuccess uses that index to tell the responses apart. The reason list is handed back to
 * ApplayUi, and a successful submission is shown to the user as a toast.
 */
package com.renrono.sigleshopping.ui.pingjia;

import android.text.TextUtils;

import com.renrono.sigleshopping.base.BaseP;
import com.renrono.sigleshopping.view.MyToast;

import java.util.List;
import java.util.Map;

public class ApplayP extends BaseP {
    private ApplayUi mActivitys;
    public ApplayP(ApplayUi mActivity) {
        super(mActivity);
        mActivitys = mActivity;
    }
    @Override
    public void onSuccess(int indexs, String mess, Object data) {
        // Index 1 is the reason-list request, and its rows sit under key "K" of the response map;
        // index 2 is the submission; any other index is ignored.
        if (indexs == 1){
            List<Map<String,Object>> li = (List<Map<String, Object>>) ((Map)data).get("K");
            mActivitys.setlist(li);
        }else if (indexs == 2){
            // Flag 2 is what ApplayUi.stop later checks to decide where to go once the toast ends.
            mActivitys.showMess(mess,2, MyToast.Types.OK,null);
        }
    }
    public void getApplayInfoList(){
        mActivitys.addDisposable(
                HTTPS(setIndexs(1).getBService().getApplayInfoList("453",tokens(),divice()))
        );
    }
    public void sendApplayInfo(String id, String reson_id,String explain){
        // A null or empty explanation is sent as an empty string, so the request never carries
        // null.
        String s = TextUtils.isEmpty(explain) ? "" : explain;
        mActivitys.addDisposable(
                HTTPS(setIndexs(2).getBService().sendApplayInfo("453",id,reson_id,s,tokens(),divice()))
        );
    }
}
