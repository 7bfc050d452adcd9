/*
 * Presenter for the address screen. It loads list pages as request 1 and marks a default address
 * as request 2. Each outcome is passed to SeleAddresUi by its request index.
 */
package com.renrono.sigleshopping.ui.selete;

import com.renrono.sigleshopping.base.BaseListP;
import com.renrono.sigleshopping.base.ListVi;
import com.renrono.sigleshopping.view.MyToast;

public class SeleteAddressP extends BaseListP {
    private  SeleAddresUi mActivity;
    public SeleteAddressP(SeleAddresUi mActivity, ListVi listVi) {
        super(mActivity, listVi);
        this.mActivity=mActivity;
    }
    public  void   getAddress(){
        // Uses the page set through setIndex just before, and registers the call with the
        // activity.
        mActivity.addDisposable(HTTPS(setIndexs(1).getBService()
                .getAddress("453",index, tokens(), divice())));
    }

    @Override
    public void onFails(int indexs, Throwable e, String message, int code) {
        // A failed page load stops the refresh indicator and sets status 1 before the base
        // handling runs.
        if(indexs==1){
            mActivity.stopReLoad();
            listV.showStatus(1);
        }
        super.onFails(indexs, e, message, code);
    }

    @Override
    public void onSuccess(int indexs, String mess, Object data) {
        if(indexs==1){
            super.onSuccess(indexs,mess,data);
        }else if(indexs==2){
            // The success message carries flag 2, the value SeleAddresUi.stop() handles by
            // returning the chosen row.
            mActivity.showMess(mess,2, MyToast.Types.OK,null);
        }
    }
    public void setDefault(String id){
        isShow=true;
        mActivity.addDisposable(HTTPS(setIndexs(2).getBService()
                .setAddressDefault("453",id, tokens(), divice())));
    }
}
