/*
 * Presenter for the customer-service intervention list. It loads the list for one after-sale order
 * or cancels an intervention, setting an index before each request so that onSuccess can tell the
 * replies apart. Index 1 fills the list and passes the whole reply map to the screen; index 2
 * shows a success message.
 */
package com.renrono.sigleshopping.ui.fourth_edition.ui;

import com.renrono.sigleshopping.base.BaseListP;
import com.renrono.sigleshopping.base.ListVi;
import com.renrono.sigleshopping.view.MyToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CustomerListP extends BaseListP {
    private CustomerListUi mActivitys;

    public CustomerListP(CustomerListUi mActivity, ListVi listVi) {
        super(mActivity, listVi);
        this.mActivitys = mActivity;
    }

    @Override
    public void onSuccess(int indexs, String mess, Object data) {
        if (indexs == 1) {
            Map<String, Object> da = (Map<String, Object>) data;
            List<Map<String, Object>> list = null;
            try {
                // A "detail" value that is not a List throws on the cast and is replaced by an
                // empty list; a missing key leaves list null.
                list = (List<Map<String, Object>>) da.get("detail");
            } catch (Exception e) {
                list = new ArrayList<>();
            }
            listV.setData(list);
            listV.stopReLoad();
            mActivitys.setInfo(da);
        } else if (indexs == 2) {
            mActivitys.showMess(mess, 2, MyToast.Types.OK, null);
        }
    }

    public void getCustomerListInfo(String order_after_no) {
        mActivitys.addDisposable(HTTPS(setIndexs(1).getBService().getCustomerList("453", order_after_no, tokens(), divice())));
    }

    public void cancelIntervention(String id) {
        // Only the cancel request sets isShow; the list request leaves it as it is.
        isShow = true;
        mActivitys.addDisposable(HTTPS(setIndexs(2).getBService().cancelIntervention("453", id, tokens(), divice())));
    }
}
