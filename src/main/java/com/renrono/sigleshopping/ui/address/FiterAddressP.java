/*
 * Fetches one level of the region list for FiterAddressUi from a parent id and a level number, and
 * hands the returned rows to setList when the reply carries tag 1.
 */
package com.renrono.sigleshopping.ui.address;

import android.util.Log;

import com.renrono.sigleshopping.base.BaseP;

import java.util.List;
import java.util.Map;

public class FiterAddressP extends BaseP {
    private FiterAddressUi mFiteUi;

    public FiterAddressP(FiterAddressUi mFiteUi) {
        super(mFiteUi);
        this.mFiteUi = mFiteUi;
    }

    public void getAddressInfo(String pid, int level) {
        // Set on every call, before the request is sent.
        isShow = true;
        Log.i("json", level + "<<leel");
        mFiteUi.addDisposable(HTTPS(setIndexs(1).getBService()
                .getAddressInfo("453", pid, level + "", tokens(), divice())));
    }

    @Override
    public void onSuccess(int indexs, String mess, Object data) {
        if (indexs == 1)
            mFiteUi.setList((List<Map<String, Object>>) data);
    }
}
