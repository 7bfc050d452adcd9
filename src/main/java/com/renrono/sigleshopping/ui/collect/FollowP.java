/*
 * Runs the network calls for the followed-stores screen: getFollow loads one page and delete
 * unfollows. onSuccess passes each reply back to FollowUi according to its tag.
 */
package com.renrono.sigleshopping.ui.collect;

import android.util.Log;

import com.renrono.sigleshopping.base.BaseListP;
import com.renrono.sigleshopping.base.ListVi;
import com.renrono.sigleshopping.until.Units;

import java.util.List;
import java.util.Map;

public class FollowP extends BaseListP{
    private FollowUi mActivity;

    public FollowP(FollowUi mActivity, ListVi listVi) {
        super(mActivity, listVi);
        this.mActivity=mActivity;
    }

    @Override
    public void onSuccess(int indexs, String mess, Object data) {
        // Tag 1 fills the list, stops the refresh indicator, and lets FollowUi.setst show or hide
        // its clear button.
        if(indexs==1){
            listV.setData((List<Map<String, Object>>) data);
            listV.stopReLoad();
            mActivity.setst();
        }else if(indexs==2){
            mActivity.setDeleteCommplete();
        }
    }
    public void getFollow(){
        mActivity.addDisposable(HTTPS(setIndexs(1).getBService().getFollowInfo("453",index,tokens(),divice())));
    }

    public void delete(List<Map<String,Object>> da,int type,String ids){
        String id;
        // type 1 builds the id from the whole list for clear-all. Any other type sends ids
        // unchanged, as a single row's unfollow does.
        if (type==1) {
            id = Units.getFollowId(da);
        }else{
            id=ids;
        }
        Log.i("json",id);
        mActivity.addDisposable(HTTPS(setIndexs(2).getBService().deleteFollow("453",id,tokens(),divice())));
    }

}
