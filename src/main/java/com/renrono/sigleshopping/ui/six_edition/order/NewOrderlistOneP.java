/*
 * Sends the order-list and cancel, delete and confirm requests for the order fragment, tagging
 * each call through setIndexs so onSuccess can tell them apart. Tag 1 results go to the base list
 * handling, which fills the fragment's list; tags 2 to 4 refresh the fragment and set
 * UpdataContent's self flag to 1. Every request is added to the fragment's disposables.
 */
package com.renrono.sigleshopping.ui.six_edition.order;

import android.util.Log;

import com.renrono.sigleshopping.base.BaseListP;
import com.renrono.sigleshopping.base.ListVi;
import com.renrono.sigleshopping.constance.UpdataContent;

public class NewOrderlistOneP extends BaseListP {
    /**
     * The owning fragment, used for its host activity, its disposables and onRefresh.
     */
    private NewOrderlistOneFra mActivity;

    public NewOrderlistOneP(NewOrderlistOneFra mActivity, ListVi listVi) {
        super(mActivity.mActivity, listVi);
        this.mActivity = mActivity;
    }

    @Override
    public void onSuccess( int indexs, String mess, Object data) {
        if(indexs==1){
            super.onSuccess( indexs, mess, data );
        }else if(indexs==2){
            mActivity.onRefresh();
            // Sets the shared self flag to 1 after the order changes.
            UpdataContent.instance().self=1;
        }else if(indexs==3){
            mActivity.onRefresh();
            UpdataContent.instance().self=1;
        }else if(indexs==4){
            mActivity.onRefresh();
            UpdataContent.instance().self=1;
        }
    }

    public void getOrderInfo(int type,String appraise){
        Log.i("json","type"+type + "appraise"+appraise+"index"+index);
        // Uses the inherited index, which the fragment sets before each call; type is sent as
        // text.
        mActivity.addDisposable( HTTPS( setIndexs( 1 ).getBService().getOrderlist( "453",index, appraise,type + "", tokens(),divice() ) ) );
    }

    public  void cancelorder(String order_id){
        mActivity.addDisposable( HTTPS( setIndexs( 2 ).getBService().cancelorder( "453",order_id,tokens(),divice() ) ) );
    }


    public  void deletelorder(String id){
        mActivity.addDisposable( HTTPS( setIndexs( 3 ).getBService().deleteorder( "453",id,tokens(),divice() ) ) );
    }

    public  void Okorder(String id){
        mActivity.addDisposable( HTTPS( setIndexs( 4).getBService().okorder( "453",id,tokens(),divice() ) ) );
    }
}
