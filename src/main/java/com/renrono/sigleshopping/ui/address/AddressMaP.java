/*
 * Sends the address-list, set-default and delete requests for AddressMaUi and routes each reply
 * back by the tag set with setIndexs: 1 for the list, 2 for set default, 3 for delete. List
 * replies go to the BaseListP handling, while the other two only show a success message.
 */
package com.renrono.sigleshopping.ui.address;

import com.renrono.sigleshopping.base.BaseListP;
import com.renrono.sigleshopping.base.ListVi;
import com.renrono.sigleshopping.view.MyToast;

public class AddressMaP extends BaseListP {
    private AddressMaUi mActivity;

    public AddressMaP(AddressMaUi mActivity, ListVi listVi) {
        super(mActivity, listVi);
        this.mActivity = mActivity;
    }

    public void getAddress() {
        mActivity.addDisposable(HTTPS(setIndexs(1).getBService()
                .getAddress("453", index, tokens(), divice())));
    }

    @Override
    public void onSuccess(int indexs, String mess, Object data) {
        if (indexs == 1) {
            super.onSuccess(indexs, mess, data);
        } else if (indexs == 2) {
            // The flags 1 and 2 passed here are the values AddressMaUi.stop checks before
            // reloading the list.
            mActivity.showMess("设置成功", 1, MyToast.Types.OK, null);
        } else if (indexs == 3) {
            mActivity.showMess("删除成功", 2, MyToast.Types.OK, null);
        }
    }

    @Override
    public void onFails(int indexs, Throwable e, String message, int code) {
        // Only a failed list load stops the pull-to-refresh and switches the list to status 1;
        // every failure still reaches the base handler.
        if (indexs == 1) {
            mActivity.stopReLoad();
            listV.showStatus(1);
        }
        super.onFails(indexs, e, message, code);
    }


    public void setDefault(String id) {
        mActivity.addDisposable(HTTPS(setIndexs(2).getBService()
                .setAddressDefault("453", id, tokens(), divice())));
    }

    public void delete(String id) {
        mActivity.addDisposable(HTTPS(setIndexs(3).getBService()
                .deleteAddress("453", id, tokens(), divice())));
    }
}
