/*
 * Presenter for the after-sales request screen: it loads the reason lists and submits a request,
 * reporting back to NewApplayGoodsUi. Request 1 reads four lists keyed "T", "H", "XK" and "B" and
 * passes them to setlist in that order. Request 2 compresses the chosen photos first and posts
 * only once compression calls back.
 */
package com.renrono.sigleshopping.ui.fourth_edition.ui;

import android.content.Context;
import android.text.TextUtils;

import com.renrono.sigleshopping.base.BaseP;
import com.renrono.sigleshopping.until.CompressPhotoUtils;
import com.renrono.sigleshopping.view.MyToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NewApplayGoodsP extends BaseP {
    NewApplayGoodsUi mActivitys;

    public NewApplayGoodsP(NewApplayGoodsUi activity) {
        super(activity);
        mActivitys = activity;
    }

    public void getReson(){
        mActivitys.addDisposable(HTTPS(setIndexs(1).getBService().getApplayInfoList("453",tokens(),divice())));
    }

    @Override
    public void onSuccess(int indexs, String mess, Object data) {
        if(indexs==1){
            Map<String, Object> da= (Map<String, Object>) data;
           List<Map<String, Object>> li= (List<Map<String, Object>>) da.get("T");
            List<Map<String, Object>> li1= (List<Map<String, Object>>) da.get("H");
            List<Map<String, Object>> li2= (List<Map<String, Object>>) da.get("XK");
            List<Map<String, Object>> li3= (List<Map<String, Object>>) da.get("B");
            mActivitys.setlist(li,li1,li2,li3);
        }
        else if(indexs==2){
            // Passes flag 1 and the reply data on; the activity's stop() acts only on flag 1 and
            // reads order_after_no from that object.
            mActivitys.showMess(mess,1, MyToast.Types.OK,data);

        }


    }

    /**
     * An empty content shows one prompt and stops, even when photos exist. Only with content and
     * at least one photo path does compression start, and the upload runs inside its callback.
     */
    public void sendApplayGoodsInfo(Context conetxt,ArrayList<String> lists,final String id,final String status, final String reson_id, final String content){
        isShow=true;
        if(TextUtils.isEmpty(content)){
            showMess("请填写说明", MyToast.Types.NOTI);

        }
        else{
            if(lists==null||lists.size()==0){
                showMess("请上传凭证", MyToast.Types.NOTI);
            }
            else{
                new CompressPhotoUtils().CompressPhoto(conetxt, lists, new CompressPhotoUtils.CompressCallBack() {
                    @Override
                    public void success(String value1) {
                        // The "" prefixes turn a null value1, reson_id or content into the text
                        // "null" rather than a null argument.
                        mActivitys.addDisposable(HTTPS(setIndexs(2).getBService().sendApplayGoodsInfo("453","" + value1 ,id, status, "" + reson_id, "" + content,tokens(),divice())));
                    }
                });
            }

        }


    }


}
