/*
 * Asks the backend for update details about the installed version, tagging the request with index
 * 1, and passes the successful response's data map to NewVersionUi.setInfos.
 */
package com.renrono.sigleshopping.ui.setting;

import com.renrono.sigleshopping.base.BaseP;
import com.renrono.sigleshopping.until.Units;

import java.util.Map;

public class NewVersionP extends BaseP {
    private NewVersionUi mUi;

    public NewVersionP(NewVersionUi mActivity) {
        super(mActivity);
        mUi = mActivity;
    }

    @Override
    public void onSuccess(int indexs, String mess, Object data) {
        // Only the request that getVersion tags with 1 is handled; results for any other index are
        // ignored.
        if (indexs == 1) {
            mUi.setInfos((Map<String, Object>) data);
        }
    }

    public void getVersion() {
        isShow = true;
        String c_v = Units.getVersionName();
        mUi.addDisposable(HTTPS(setIndexs(1).getBService().getVersion("453", c_v, "1", tokens())));
    }
}
