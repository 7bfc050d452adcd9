/*
 * Presenter for a fragment whose tag-1 request returns, in one map, a banner, a titled recommended
 * group, a second goods group and a commend list, while tag 2 uploads profile data. The banner
 * goes to setImageList, the two groups and the title go to setHead, and the list goes to the
 * shared list view.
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

public class MainFraTwoP extends BaseListP {

    private MainTwoFra fra;

    public MainFraTwoP(MainTwoFra fra, ListVi listVi) {
        super(fra.mActivity, listVi);
        this.fra=fra;
        isShow = false;
    }

    @Override
    public void onSuccess(int indexs, String mess, Object data) {
        if (indexs==1){
            setGoods(data);
        }else if (indexs==2){
            fra.setImgs();
        }
    }

    private void setGoods(Object data) {
        if (data!=null){
            Map<String,Object> info= (Map<String, Object>) data;
            List<Map<String,Object>> banner =new ArrayList<>();
            List<Map<String,Object>> head1 =new ArrayList<>();
            List<Map<String,Object>> head2 =new ArrayList<>();
            String brand_title="";
            List<Map<String,Object>> list =new ArrayList<>();
            try {
                banner= (List<Map<String, Object>>) info.get("banner");
            }catch (Exception e){}
            try {
                Map<String,Object> tuij_goods= (Map<String, Object>) info.get("tuij_goods");
                // The goods list and the title share one try block: if tuij_goods is missing, both
                // keep their defaults, and if goods cannot be cast, the title is skipped as well.
                head1= (List<Map<String, Object>>) tuij_goods.get("goods");
                brand_title=""+tuij_goods.get("title");
            }catch (Exception e){}
            try {
                // An absent key yields null rather than an exception, so head2 or list can reach
                // the fragment as null.
                head2= (List<Map<String, Object>>) info.get("tese_goods");
            }catch (Exception e){}
            try {
                list= (List<Map<String, Object>>) info.get("commend_goods");
            }catch (Exception e){}
            fra.setImageList(banner);
            fra.setHead(head1,head2,brand_title);
            listV.setData(list);
        }
        // These run even when data is null, so every tag-1 success ends the refresh.
        listV.showStatus(1);
        listV.stopReLoad();
    }

    @Override
    public void onFails(int indexs, Throwable e, String message, int code) {
        if (indexs==1){
            // A header failure ends the refresh first, and then the base handler also processes
            // the error.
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
                    fra.addDisposable(HTTPS(setIndexs(2).getBService().updataUserInfo("453",""+value1,name,sex,tokens(),divice())));
                }
            });
        }else {
            // With no photo path, the upload is sent at once with an empty image field.
            fra.addDisposable(HTTPS(setIndexs(2).getBService().updataUserInfo("453","",name,sex,tokens(),divice())));
        }
    }
}
