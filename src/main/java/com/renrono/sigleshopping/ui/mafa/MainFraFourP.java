/*
 * Presenter for a tabbed fragment that sends four tagged requests and routes each reply back by
 * its tag: 1 loads header sections, 3 loads the item list, 2 uploads profile data and 4 fetches
 * dialog info. Header and list replies are unpacked from loosely typed maps, with bad or absent
 * parts replaced by empty lists, and then pushed into the fragment and the shared list view. Each
 * header or list outcome sets one of the fragment's flags, isshow1 or isshow2, and then calls
 * showEmpt, so the fragment re-checks with the updated flag.
 */
package com.renrono.sigleshopping.ui.mafa;

import android.content.Context;
import android.text.TextUtils;

import com.renrono.sigleshopping.base.BaseListP;
import com.renrono.sigleshopping.base.ListVi;
import com.renrono.sigleshopping.until.CompressPhotoUtils;
import com.renrono.sigleshopping.until.Units;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MainFraFourP extends BaseListP {
    private MainFourFra fra;
    public MainFraFourP(MainFourFra fra, ListVi listVi) {
        super(fra.mActivity, listVi);
        this.fra=fra;
        // Starts as false; sendInfo sets it to true before its upload.
        isShow = false;
    }

    @Override
    public void onSuccess(int indexs, String mess, Object data) {
        // The tag is the value that the request producing this reply passed to setIndexs.
        if (indexs==1){
            setGoods(data);
        }else if (indexs==2){
            fra.setImgs();
        }else if (indexs==3){
            setGoodsList(data);
        }else if (indexs==4){
            Map<String,Object> info= (Map<String, Object>) data;
            // Concatenating with an empty string turns a missing value into the text "null", so
            // the comparison cannot throw; any dialog_type other than "2" falls to dialog type "3"
            // with no URL.
            if ((""+info.get("dialog_type")).equals("2")){
                fra.showDialog("2",""+info.get("voucher_url"),""+info.get("is_show_box"));
            }else {
                fra.showDialog("3",null,""+info.get("is_show_box"));
            }

        }
    }
    private void setGoodsList(Object dataS) {

        List<Map<String,Object>> goodsList=new ArrayList<>();
        try {
            // If the reply is not a List, the ClassCastException is swallowed and the empty list
            // stays; the element types are not checked by this cast.
            goodsList= (List<Map<String, Object>>) dataS;
        }catch (Exception e){}
        // A null reply becomes an empty list, so the size check below always has a list to read.
        if (goodsList==null) goodsList=new ArrayList<>();

        listV.setData(goodsList);
        listV.showStatus(1);
        listV.stopReLoad();
        // Example: a reply with 5 items sets isshow2 to true, and an empty reply sets it to false.
        if (goodsList.size()>0){
            fra.isshow2 = true;
        }else {
            fra.isshow2 = false;
        }
        fra.showEmpt();
    }
    private void setGoods(Object data) {
        if (data!=null){
            Map<String,Object> info= (Map<String, Object>) data;
            List<Map<String,Object>> banner =new ArrayList<>();
            List<Map<String,Object>> head1 =new ArrayList<>();
            List<Map<String,Object>> head2 =new ArrayList<>();
            List<Map<String,Object>> head3 =new ArrayList<>();
            Map<String,Object> giant=null;
            try {
                banner= (List<Map<String, Object>>) info.get("banner");
            }catch (Exception e){}
            try {
                head1= (List<Map<String, Object>>) info.get("contact");
            }catch (Exception e){}
            try {
                 // If first_module is absent, the NullPointerException is swallowed and head2
                 // stays empty; second_module below works the same way.
                 head2= (List<Map<String, Object>>) ((Map<String,Object>)info.get("first_module")).get("data_list");
            }catch (Exception e){}
            try {
                head3= (List<Map<String, Object>>) ((Map<String,Object>)info.get("second_module")).get("data_list");
            }catch (Exception e){}
            try {
                giant= (Map<String, Object>) info.get("giant");
            }catch (Exception e){}
            // A key that is present but holds null would leave its list null, so each list is
            // reset to empty before it reaches setHead.
            if (banner==null) banner=new ArrayList<>();
            if (head1==null) head1=new ArrayList<>();
            if (head2==null) head2=new ArrayList<>();
            if (head3==null) head3=new ArrayList<>();
            fra.setHead(banner,head1,head2,head3,giant);
            // isshow1 is false only when all four lists are empty and giant is missing; a single
            // banner entry is enough to make it true.
            if (banner.size()<=0
                    &&head1.size()<=0
                    &&head2.size()<=0
                    &&head3.size()<=0
                    &&giant==null
                    ){
                fra.isshow1 = false;
            }else {
                fra.isshow1 = true;
            }
            listV.showStatus(1);
            listV.stopReLoad();
            fra.showEmpt();
        }
    }

    /**
     * Header and list failures clear their own flag and end the refresh just as an empty reply
     * would, a dialog failure still shows the plain dialog, and every other tag goes to the base
     * handler.
     */
    @Override
    public void onFails(int indexs, Throwable e, String message, int code) {
        if (indexs==1){
            fra.isshow1 = false;
            listV.showStatus(1);
            listV.stopReLoad();
            fra.showEmpt();
        }else if (indexs==3){
            fra.isshow2 = false;
            listV.showStatus(1);
            listV.stopReLoad();
            fra.showEmpt();
        }else if (indexs==4){
            // Falls back to dialog type "3" with "0" as the last argument, since there are no
            // server values to use.
            fra.showDialog("3",null,"0");
        }
        else {
            super.onFails(indexs, e, message, code);
        }

    }

    public void getMainFourInfo() {
        fra.addDisposable(HTTPS(setIndexs(1).getBService().getMainFourInfo("453")));
    }

    public void sendInfo(Context context,String path, String name, String sex) {
        isShow = true;
        if (!TextUtils.isEmpty(path)){
            ArrayList<String> sa=new ArrayList<>();
            sa.add(path);
            // The upload is sent from the compression callback, so it goes out only once success
            // is called, and it carries the compressed value instead of the raw path.
            new CompressPhotoUtils().CompressPhoto(context, sa, new CompressPhotoUtils.CompressCallBack() {
                @Override
                public void success(String value1) {
                    fra.addDisposable(HTTPS(setIndexs(2).getBService().updataUserInfo("453",""+value1,name,sex,tokens(),divice())));
                }
            });
        }else {
            // With no photo path, the same upload is sent at once with an empty image field.
            fra.addDisposable(HTTPS(setIndexs(2).getBService().updataUserInfo("453","",name,sex,tokens(),divice())));
        }

    }

    public void getMainFourlist() {
        fra.addDisposable(HTTPS(setIndexs(3).getBService().getMainFourlist("453",""+index)));
    }

    public void getDialogInfo() {
        String c_v= Units.getVersionName();
        // Sends the app's version name with the request.
        fra.addDisposable(HTTPS(setIndexs(4).getBService().getVersion("453",c_v,"1",tokens())));
    }
}
