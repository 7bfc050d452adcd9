/*
 * Presenter for the SortsUi activity: the same filtered goods request as MainSortP, plus an
 * unread-count request. getSortsList and getUnreadCount each tag their request with an index
 * through setIndexs, and onSuccess uses that index to pick the handler. Results go back to the
 * activity through setTabs and setUnread and to the list view through setData, showStatus and
 * stopReLoad.
 */
package com.renrono.sigleshopping.ui.sort;

import android.text.TextUtils;
import android.util.Log;

import com.renrono.sigleshopping.base.BaseListP;
import com.renrono.sigleshopping.base.ListVi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SortP extends BaseListP {

    private SortsUi mActivitys;
    public SortP(SortsUi mActivity, ListVi listVi) {
        super(mActivity, listVi);
        this.mActivitys=mActivity;
    }

    @Override
    public void onSuccess(int indexs, String mess, Object data) {
        // 1 and 2 match the setIndexs values in getSortsList and getUnreadCount; any other index
        // is ignored.
        if (indexs==1) {
            setList((Map<String, Object>) data);
        }else if (indexs==2){
            // The reply is turned into text by concatenation, so a null reply is passed on as
            // "null".
            mActivitys.setUnread(""+data);
        }
    }

    private void setList(Map<String, Object> data) {
        // These casts are to ArrayList, so the three tab lists must arrive as ArrayList or the
        // cast throws ClassCastException; goodslist only has to be a List.
        ArrayList<Map<String,Object>> classify= (ArrayList)data.get("classify");
        ArrayList<Map<String,Object>> brand= (ArrayList) data.get("brand");
        ArrayList<Map<String,Object>> origin=(ArrayList) data.get("origin");
        List<Map<String,Object>> goodslist= (List) data.get("goodslist");
        mActivitys.setTabs(classify,brand,origin);
        listV.setData(goodslist);
        listV.showStatus(1);
        listV.stopReLoad();
    }

    @Override
    public void onFails(int indexs, Throwable e, String message, int code) {
        super.onFails(indexs, e, message, code);
    }
    /**
     * isShow is cleared before HTTPS builds the request; the token and device values come from the
     * base presenter's tokens() and divice().
     */
    public void getUnreadCount() {
        isShow=false;
        mActivity.addDisposable(HTTPS(setIndexs(2).getBService().getUnreadCount("453", tokens(), divice())));
    }
    /**
     * Same request and id formatting as MainSortP.getSortsList, but the disposable is registered
     * with the activity instead of a fragment.
     */
    public void getSortsList(String order, String status, String category_id, ArrayList<HashMap<String, Object>> addr, ArrayList<HashMap<String, Object>> brand, ArrayList<HashMap<String, Object>> contact) {
        String brand_id=getid(brand);
        String province=getid(addr);
        String contact_id=getContactid(contact,category_id);

        Log.i("json",order+"<>"+status+"<>"+index+"<>"+contact_id+"<>"+province+"<>"+brand_id);
        mActivitys.addDisposable(HTTPS(setIndexs(1).getBService().getSortsList("453",order,status,index+"",contact_id,province,  brand_id)));
    }

    /**
     * Comma-joins the "id" values: ids 3 and 7 give "3,7"; a null or empty list gives "".
     */
    private String getid(ArrayList<HashMap<String, Object>> brand) {
        String brand_id="";
        if (brand!=null){
            for (int i=0;i<brand.size();i++){
                Map<String,Object> map=brand.get(i);
                brand_id+=(map.get("id")+",");
            }
            if (brand_id.length()>0){
                brand_id=brand_id.substring(0,brand_id.length()-1);
            }
        }
        return brand_id;
    }
    /**
     * Returns "category:ids" with "0" standing in for a missing or "null" category and for an
     * empty contact list, e.g. "12:5,9" or "0:0".
     */
    private String getContactid(ArrayList<HashMap<String, Object>> contact,String category_id){
        category_id=(TextUtils.isEmpty(category_id)||category_id.equals("null"))?"0":category_id;
        category_id+=":";
        String  contactid="";
        if (contact!=null){
            for (int i=0;i<contact.size();i++){
                Map<String,Object> map=contact.get(i);
                contactid+=(map.get("id")+",");
            }
            if (contactid.length()>0){
                contactid=contactid.substring(0,contactid.length()-1);
            }
        }
        if (TextUtils.isEmpty(contactid)){
            contactid="0";
        }
        return category_id+contactid;
    }

}
