/*
 * Presenter for a fragment that loads one map reply as tag 1, holding a banner, brand and hot
 * groups, a brand title and a commend list, and that uploads profile data as tag 2. Replies are
 * routed by tag, and a tag-1 failure ends the refresh before the error goes on to the base
 * handler.
 */
package com.renrono.sigleshopping.ui.mafa;

import android.content.Context;
import android.text.TextUtils;

import com.renrono.sigleshopping.base.BaseListP;
import com.renrono.sigleshopping.base.ListVi;
import com.renrono.sigleshopping.until.CompressPhotoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MainFraoneP extends BaseListP {
    private MainFra fra;
    public MainFraoneP(MainFra fra, ListVi listVi) {
        super(fra.mActivity, listVi);
        this.fra=fra;
        isShow = false;
    }

    @Override
    public void onSuccess(int indexs, String mess, Object data) {
        if (indexs==1){
            // None of these casts is guarded: a reply that is not a map, or a key holding the
            // wrong type, throws, while an absent key passes null on to the fragment or the list.
            Map<String,Object> info= (Map<String, Object>) data;
            List<Map<String,Object>> banner= (List<Map<String, Object>>) info.get("banner");
            List<Map<String,Object>> head1= (List<Map<String, Object>>) info.get("brand");
            List<Map<String,Object>> head2= (List<Map<String, Object>>) info.get("hot");
            List<Map<String,Object>> list= (List<Map<String, Object>>) info.get("commend_goods");
            // A missing brand_title becomes the text "null".
            String brand_title=""+info.get("brand_title");
            fra.setImageList(banner);
            fra.setHead(head1,head2,brand_title);
            listV.setData(list);
            // The status reset and the end of the refresh happen only after every cast above has
            // succeeded.
            listV.showStatus(1);
            listV.stopReLoad();
        }else if (indexs==2){
            fra.setImgs();
        }
    }

    @Override
    public void onFails(int indexs, Throwable e, String message, int code) {
        if (indexs==1){
            listV.showStatus(1);
            listV.stopReLoad();
        }
        super.onFails(indexs, e, message, code);
    }

    public void getMainInfo() {
        fra.addDisposable(HTTPS(setIndexs(1).getBService().getMainInfo("453")));
    }

    public void sendInfo(Context context,String path, String name, String sex) {
        // Set to true before the upload; the constructor starts it as false.
        isShow = true;
        if (!TextUtils.isEmpty(path)){
            ArrayList<String> sa=new ArrayList<>();
            sa.add(path);
            new CompressPhotoUtils().CompressPhoto(context, sa, new CompressPhotoUtils.CompressCallBack() {
                @Override
                public void success(String value1) {
                    // Sent only from the compression callback, with the compressed value in place
                    // of the raw path.
                    fra.addDisposable(HTTPS(setIndexs(2).getBService().updataUserInfo("453",""+value1,name,sex,tokens(),divice())));
                }
            });
        }else {
            fra.addDisposable(HTTPS(setIndexs(2).getBService().updataUserInfo("453","",name,sex,tokens(),divice())));
        }

    }
}
