/*
 * Presenter for a shop search screen that issues three kinds of requests and routes each result
 * back to the screen or to the list view. Each request method tags its call with setIndexs(1..3),
 * matching the branches in onSuccess, and registers the resulting subscription with the activity
 * through addDisposable.
 */
package com.renrono.sigleshopping.ui.commodity;

import android.text.TextUtils;
import android.util.Log;

import com.renrono.sigleshopping.base.BaseListP;
import com.renrono.sigleshopping.base.ListVi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopSearcherP extends BaseListP {
    private ShopSearcherUi mActivity;
    public ShopSearcherP(ShopSearcherUi activity, ListVi listVi) {
        super(activity, listVi);
        this.mActivity=activity;
    }
    /**
     * Any index other than 1, 2 or 3 is ignored.
     */
    @Override
    public void onSuccess(int index, String status, Object body) {
        if(index==1){
            mActivity.sets((List)body);
        }else if(index==2){
            mActivity.setinfos((List)body);
        }else if(index==3){
            // A null body shows status 1 on the list instead of data, while an empty list still
            // calls setData with no entries.
            if(body!=null){
                List<Map<String,Object>> maps=new ArrayList<Map<String, Object>>();
                List<String> map= (List<String>) body;
                for (String string:map) {
                    // Blank strings and the literal text "null" are skipped; for ["shoes", "",
                    // "null"] one map is produced, with both "keys" and "sort" set to "shoes".
                    if(!TextUtils.isEmpty(string)&&!string.equals("null")){
                        Map<String,Object> map1= new HashMap<String,Object>();
                        map1.put("keys",string);
                        map1.put("sort",string);
                        maps.add(map1);
                    }
                }
                listV.setData(maps);
            }else{
                listV.showStatus(1);
            }
        }
    }
    /**
     *
     * @param store_id 	店铺id
     * @param order 	排序字段
     * @param status 	排序方式
     * @param key 	关key词搜索
     * @param category_id 	分类
     */
    public void getShopSearcherinfo(String store_id, String order, String status, String key, String category_id) {
        Log.i("json",order+"<>"+status+"<>"+key+"<>"+category_id+"<>");
        mActivity.addDisposable(  HTTPS(setIndexs(1).getBService().getUserShopTwo("453",index,store_id,order,status,key,category_id)));
    }
    /**
     * 	获取分类
     */
    public void getHotType(String store_id) {
        mActivity.addDisposable(  HTTPS(setIndexs(2).getBService().getHotType("453",store_id,tokens(),divice())));
    }
    /**
     * 获取     历史搜索和搜索热词
     */
    public void getSearcherHisty() {
        mActivity.addDisposable( HTTPS(setIndexs(3).getBService().getSearcherMain("453",tokens(),divice())));
    }
}
