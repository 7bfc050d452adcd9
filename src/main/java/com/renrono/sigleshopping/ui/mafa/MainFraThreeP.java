/*
 * Presenter for a fragment that sends three tagged requests: 3 loads a banner plus three titled
 * modules, 1 loads the item list and 2 uploads profile data. onSuccess routes each reply by its
 * tag, and every failure goes unchanged to the base handler.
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

public class MainFraThreeP extends BaseListP {

    private MainThreeFra fra;

    public MainFraThreeP(MainThreeFra fra, ListVi listVi) {
        super(fra.mActivity, listVi);
        this.fra=fra;
        isShow = false;
    }

    @Override
    public void onSuccess(int indexs, String mess, Object data) {
        if (indexs==3){
            setGoods(data);
        }else if (indexs==2){
            fra.setImgs();
        }else if (indexs==1){
            // This cast is not guarded, so a reply that is not a List throws here, while a null
            // reply reaches setData as null.
            List<Map<String,Object>> list= (List<Map<String, Object>>) data;
            listV.setData(list);
            // Only this list reply resets the status and ends the refresh; the module reply does
            // neither.
            listV.showStatus(1);
            listV.stopReLoad();
        }
    }

    private void setGoods(Object data) {
        if (data!=null){
            Map<String,Object> info= (Map<String, Object>) data;
            List<Map<String,Object>> banner =new ArrayList<>();
            List<Map<String,Object>> head1 =new ArrayList<>();
            List<Map<String,Object>> head2 =new ArrayList<>();
            List<Map<String,Object>> head3 =new ArrayList<>();
            String brand_title1="";
            String brand_title2="";
            String brand_title3="";
            try {
                banner= (List<Map<String, Object>>) info.get("banner");
            }catch (Exception e){}
            try {
                // Each module's list and title are read together: if the module is missing, the
                // NullPointerException is swallowed and both keep their defaults, an empty list
                // and an empty title.
                Map<String,Object> map1= (Map<String, Object>) info.get("first_module");
                // A module that is present but has no data_list leaves head1 null, because casting
                // null does not throw and no reset to an empty list follows.
                head1= (List<Map<String, Object>>) map1.get("data_list");
                // A missing title key gives the text "null", not an empty string.
                brand_title1=""+map1.get("title");
            }catch (Exception e){}
            try {
                Map<String,Object> map2= (Map<String, Object>) info.get("second_module");
                head2= (List<Map<String, Object>>) map2.get("data_list");
                brand_title2=""+map2.get("title");
            }catch (Exception e){}
            try {
                Map<String,Object> map3= (Map<String, Object>) info.get("third_module");
                head3= (List<Map<String, Object>>) map3.get("data_list");
                brand_title3=""+map3.get("title");
            }catch (Exception e){}
            // Titles are passed in module order, so each one pairs with head1, head2 and head3 in
            // turn.
            fra.setHead(banner,head1,head2,head3,brand_title1,brand_title2,brand_title3);
        }
    }

    @Override
    public void onFails(int indexs, Throwable e, String message, int code) {
        super.onFails(indexs, e, message, code);
    }

    public void getMainInfoList() {
        // Passes the inherited index field as the request argument.
        fra.addDisposable(HTTPS(setIndexs(1).getBService().getMainInfoList("453",index)));
    }

    public void sendInfo(Context context,String path, String name, String sex) {
        isShow = true;
        if (!TextUtils.isEmpty(path)){
            ArrayList<String> sa=new ArrayList<>();
            sa.add(path);
            new CompressPhotoUtils().CompressPhoto(context, sa, new CompressPhotoUtils.CompressCallBack() {
                @Override
                public void success(String value1) {
                    // The upload waits for the compression callback and then sends the compressed
                    // value.
                    fra.addDisposable(HTTPS(setIndexs(2).getBService().updataUserInfo("453",""+value1,name,sex,tokens(),divice())));
                }
            });
        }else {
            fra.addDisposable(HTTPS(setIndexs(2).getBService().updataUserInfo("453","",name,sex,tokens(),divice())));
        }
    }

    public void getMainThreeInfo() {
        fra.addDisposable(HTTPS(setIndexs(3).getBService().getMainThreeInfo("453")));
    }
}
