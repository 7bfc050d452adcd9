/*
 * Presenter for the after-sales detail list. Each request sets an index before calling the service
 * and registers its subscription with the activity, and onSuccess branches on that index. Index 1
 * loads the service map, passing the map to the activity header and its message list to the list
 * view. Indexes 2 and 3 answer cancel and continue requests with a success message.
 */
package com.renrono.sigleshopping.ui.fourth_edition.ui;

import com.renrono.sigleshopping.base.BaseListP;
import com.renrono.sigleshopping.base.ListVi;
import com.renrono.sigleshopping.view.MyToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NewCustomerListP extends BaseListP {

    private NewCustomerListUi mActivitys;
    public NewCustomerListP(NewCustomerListUi mActivity, ListVi listVi) {
        super(mActivity, listVi);
        mActivitys  = mActivity;
    }

    @Override
    public void onSuccess(int indexs, final String mess, Object data) {
        if (indexs==1){
                Map<String,Object>  da  =  (Map<String, Object>) data;
                List<Map<String,Object>>    list;
                // A message that is not a list falls back to an empty list, so the list view still
                // gets data and stops reloading.
                try {
                    list    = (List<Map<String, Object>>) da.get("message");
                }catch (Exception e){
                    list    = new ArrayList<>();
                }
                mActivitys.setHeadInfo(da);
                listV.setData(list);
                listV.stopReLoad();
        }else if (indexs==2){//取消
            mActivitys.showMess(mess,2, MyToast.Types.OK,null);
        }else if (indexs==3){//继续
            mActivitys.showMess(mess,3, MyToast.Types.OK,null);
        }

    }
    /**
     * Uses index 1, so the response takes the list-loading branch of onSuccess.
     */
    public void  getNewCustomerList(String order_after_no){
        mActivitys.addDisposable(HTTPS(setIndexs(1).getBService().getNewCustomerList("453",order_after_no,tokens(),divice())));
    }

    public void cancelCustomer(String order_after_no) {
        mActivitys.addDisposable(HTTPS(setIndexs(2).getBService().cancelCustomer("453",order_after_no,tokens(),divice())));
    }

    public void continueCustomer(String order_after_no) {
        mActivitys.addDisposable(HTTPS(setIndexs(3).getBService().continueCustomer("453",order_after_no,tokens(),divice())));
    }
}
