/*
 * Presenter for MainSortFra's goods listing. getSortsList turns the filter selections into id
 * strings, builds one request through the inherited HTTPS helper and registers it with the
 * fragment as a disposable. The reply reaches onSuccess under the index given to setIndexs;
 * setList hands the classify, brand and origin lists to the fragment's tabs and the goods list to
 * the list view.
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

public class MainSortP extends BaseListP {

    private MainSortFra fra;

    public MainSortP(MainSortFra fra, ListVi listVi) {
        super(fra.mActivity, listVi);
        this.fra = fra;
    }

    @Override
    public void onSuccess(int indexs, String mess, Object data) {
        // 1 is the index set in getSortsList; replies under any other index are ignored.
        if (indexs == 1) {
            setList((Map) data);

        }
    }

    /**
     * Each key is cast without a check, so a value under classify, brand, origin or goodslist that
     * is not a List throws ClassCastException.
     */
    private void setList(Map<String, Object> data) {
        List<Map<String,Object>> classify= (List)data.get("classify");
        List<Map<String,Object>> brand= (List) data.get("brand");
        List<Map<String,Object>> origin= (List) data.get("origin");
        List<Map<String,Object>> goodslist= (List) data.get("goodslist");
        Log.i("json",goodslist.size()+"<<size");
        fra.setTabs(classify, brand, origin);
        listV.setData(goodslist);
        listV.showStatus(1);
        listV.stopReLoad();
    }


    @Override
    public void onFails(int indexs, Throwable e, String message, int code) {
        super.onFails(indexs, e, message, code);
    }

    /**
     * addr and brand each become a comma-joined id string, contact and category_id become one
     * "category:ids" string, and the inherited index is sent as text.
     */
    public void getSortsList(String order, String status, String category_id, ArrayList<HashMap<String, Object>> addr, ArrayList<HashMap<String, Object>> brand, ArrayList<HashMap<String, Object>> contact) {
        String brand_id=getid(brand);
        String province=getid(addr);
        String contact_id=getContactid(contact,category_id);
        Log.i("json",order+"<>"+status+"<>"+index+"<>"+contact_id+"<>"+province+"<>"+brand_id);
        fra.addDisposable(HTTPS(setIndexs(1).getBService().getSortsList("453",order,status,index+"",contact_id,province,brand_id)));
    }

    /**
     * Joins the "id" values with commas: ids 3 and 7 give "3,", "3,7," and then "3,7" after the
     * last comma is cut; a null or empty list gives "".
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
     * A null, empty or "null" category becomes "0", then ":" and the joined contact ids follow:
     * category "12" with ids 5 and 9 gives "12:5,9", with no contacts "12:0", and with neither
     * "0:0".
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
