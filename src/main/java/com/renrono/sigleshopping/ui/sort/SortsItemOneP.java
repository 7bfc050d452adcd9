/*
 * Presenter that asks the service for a sort category's items on behalf of SortsItemOneFra.
 * Requests are tagged with index 1 and registered with the fragment through addDisposable;
 * onSuccess matches that index and passes the data to setInfos.
 */
package com.renrono.sigleshopping.ui.sort;

import android.util.Log;

import com.renrono.sigleshopping.base.BaseP;
import com.renrono.sigleshopping.base.SActivity;

public class SortsItemOneP extends BaseP {


    private SortsItemOneFra fra;

    public SortsItemOneP(SActivity mActivity, SortsItemOneFra fra) {
        super(mActivity);
        this.fra = fra;
        isShow = false;


    }



    @Override
    public void onSuccess(int indexs, String mess, Object data) {
        // Only replies tagged 1 reach the fragment. The base handling still runs for every reply.
        if (indexs == 1) {
            fra.setInfos(data);

        }
        super.onSuccess(indexs, mess, data);
    }


    public void getSortIteminfo(String id,String category_one_id,String category_second_id) {
        Log.i("json",id+"<>"+category_one_id+"<>"+category_second_id);
        fra.addDisposable(HTTPS(setIndexs(1).getBService().getSortIteminfo("453", id,category_one_id,category_second_id)));

    }

}
