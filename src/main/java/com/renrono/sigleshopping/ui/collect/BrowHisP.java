/*
 * Presenter for the browsing history list. getHistory requests the page at the inherited index.
 * The index 1 response goes through BaseListP and then setst on the screen. delete removes
 * entries, and its index 2 response calls setDeleteCommplete.
 */
package com.renrono.sigleshopping.ui.collect;

import android.util.Log;

import com.renrono.sigleshopping.base.BaseListP;
import com.renrono.sigleshopping.base.ListVi;
import com.renrono.sigleshopping.until.Units;

import java.util.List;
import java.util.Map;

public class BrowHisP extends BaseListP {
    private BrowHisUi mActivity;

    public BrowHisP(BrowHisUi mActivity, ListVi listVi) {
        super(mActivity, listVi);
        this.mActivity = mActivity;
    }

    @Override
    public void onSuccess(int indexs, String mess, Object data) {
        if (indexs == 1) {
            super.onSuccess(indexs, mess, data);
            mActivity.setst();
        }else if(indexs==2){
            mActivity.setDeleteCommplete();
        }
    }

    public void getHistory(){
        mActivity.addDisposable(HTTPS(setIndexs(1).getBService().getHistoryInfo("453",index,tokens(),divice())));
    }

    public void delete(List<Map<String,Object>> list,int type,String ids){
        String id;
        // Type 1 builds the id string from the list with Units.getFollowId; any other type sends
        // ids unchanged.
        if(type == 1){
            id = Units.getFollowId(list);
        }else{
            id = ids;
        }
        Log.i("json",id);
        mActivity.addDisposable(HTTPS(setIndexs(2).getBService().deleteHistory("453",id,tokens(),divice())));
    }
}
