/*
 * Presenter for the return or exchange request screen. getReson fetches the reason lists and hands
 * the "T" and "H" lists to the screen's setlist. sendApplayGoodsInfo submits the request,
 * compressing any selected photos first and sending the compressed result as the image value. Each
 * request is tagged with setIndexs so onSuccess can tell the reason response (1) from the submit
 * response (2). Every call is registered with the screen through addDisposable.
 */
package com.renrono.sigleshopping.ui.collect;

import android.content.Context;
import android.util.Log;

import com.renrono.sigleshopping.base.BaseP;
import com.renrono.sigleshopping.until.CompressPhotoUtils;
import com.renrono.sigleshopping.view.MyToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ApplayGoodsP extends BaseP {


    ApplayGoodsUi mActivitys;

    public ApplayGoodsP(ApplayGoodsUi mActivitys) {
        super(mActivitys);
        this.mActivitys = mActivitys;

    }

    public void getReson(){
        mActivitys.addDisposable(HTTPS(setIndexs(1).getBService().getApplayInfoList("453",tokens(),divice())));

    }

    @Override
    public void onSuccess(int indexs, String mess, Object data) {
        if (indexs == 1) {
            // The screen uses the "T" list while the return tag is active and the "H" list while
            // the exchange tag is active.
            Map<String,Object> da = (Map<String,Object>) data;
            List<Map<String,Object>> li = (List<Map<String,Object>>)da.get("T") ;
            List<Map<String,Object>> li1 = (List<Map<String,Object>>)da.get("H") ;

            mActivitys.setlist(li,li1);
        }else if(indexs==2){
            // Index 2 is the submit response, and the server message is shown as an OK toast.
            mActivitys.showMess(mess,1,MyToast.Types.OK,null);
        }


    }


    public void sendApplayGoodsInfo(Context conetxt, ArrayList<String> lists, final String id,  final String status, final String reson_id, final String content){
        isShow = true;

        Log.i("json",status+"<<status>>"+id+"<<id");

        // With photos selected, the submit waits for compression and is sent from the callback
        // with the compressed value. With none, it is sent at once with an empty image value. Both
        // paths use index 2.
        if (lists.size()>0) {

            new CompressPhotoUtils().CompressPhoto(conetxt, lists, new CompressPhotoUtils.CompressCallBack() {
                @Override
                public void success(String value1) {
                    mActivitys.addDisposable(HTTPS(setIndexs(2).getBService().sendApplayGoodsInfo("453", ""+value1, id, status, ""+reson_id,""+content,tokens(),divice())));

                }
            });
        }else {
            mActivitys.addDisposable(HTTPS(setIndexs(2).getBService().sendApplayGoodsInfo("453", "", id, status, ""+reson_id,""+content,tokens(),divice())));

        }

    }
}
