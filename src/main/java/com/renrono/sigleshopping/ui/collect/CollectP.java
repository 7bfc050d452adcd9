/*
 * Runs the network calls for the saved-goods screen: getCollectList loads one page and delete
 * removes entries. Each call tags its request so that onSuccess can route the reply back to
 * CollectUi.
 */
package com.renrono.sigleshopping.ui.collect;

import android.util.Log;

import com.renrono.sigleshopping.base.BaseListP;
import com.renrono.sigleshopping.base.ListVi;
import com.renrono.sigleshopping.until.Units;

import java.util.List;
import java.util.Map;

public class CollectP extends BaseListP{
    private CollectUi mActivity;

    public CollectP(CollectUi mActivity, ListVi listVi) {
        super(mActivity, listVi);
        this.mActivity=mActivity;
    }

    @Override
    public void onSuccess(int indexs, String mess, Object data) {
        // Tag 1 is the list load. Every non-null row gets stat "0", so the screen starts with
        // nothing picked, and CollectUi.setst then updates the bottom bar and the edit button. If
        // the cast fails, status 1 is shown instead.
        if(indexs==1){
            try {
                List<Map<String,Object>> list=(List<Map<String, Object>>) data;
                for(int i=0;i<list.size();i++){
                    Map<String,Object> map=list.get(i);
                    if(map!=null) {
                        map.put("stat", "0");
                        list.set(i, map);
                    }
                }
                listV.setData(list);
                mActivity.setst();
            }catch (Exception e){
                listV.showStatus(1);
                listV.stopReLoad();
            }
            listV.stopReLoad();
        }else if(indexs==2){
            mActivity.setDeleteCommplete();
        }

    }

    public void getCollectList(){
        Log.i("json","index"+index);
        // Sends the presenter's own index, so CollectUi.getCollect must call setIndex before this.
        mActivity.addDisposable(HTTPS(setIndexs(1).getBService().getColloect("453",index,tokens(),divice())));
    }
    public void delete(List<Map<String,Object>> list){
        String id= Units.getCollectId(list);
        mActivity.addDisposable(HTTPS(setIndexs(2).getBService().deleteColle("453",id,tokens(),divice())));
    }

}
