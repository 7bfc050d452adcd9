/*
 * Checks a new-customer request for a reason and at least one photo path, compresses the photos,
 * and sends the result with the id and reason to the backend. Requests carry index 1, so onSuccess
 * can tell this reply apart from others passing through BaseP.
 */
package com.renrono.sigleshopping.ui.fourth_edition.ui;

import android.content.Context;
import android.text.TextUtils;

import com.renrono.sigleshopping.base.BaseP;
import com.renrono.sigleshopping.until.CompressPhotoUtils;
import com.renrono.sigleshopping.view.MyToast;

import java.util.ArrayList;

public class NewCustomerP extends BaseP {
    public NewCustomerP(NewCustomerUi baseUi) {
        super(baseUi);
        ui = baseUi;
    }

    NewCustomerUi ui;

    /**
     * A null or empty mess stops here with a notice. A null or empty path list stops at the next
     * check, so compression starts only when both are present.
     */
    public void sendNewCustomerInfo(Context conetxt, final String id, final String mess, ArrayList<String> paths) {
        if (TextUtils.isEmpty(mess)) {
            showMess("请输入申请原因", MyToast.Types.NOTI);
        } else if (paths == null || paths.size() == 0) {
            showMess("请上传凭证", MyToast.Types.NOTI);
        } else {
            new CompressPhotoUtils().CompressPhoto(conetxt, paths, new CompressPhotoUtils.CompressCallBack() {
                @Override
                public void success(String value) {
                    // setIndexs(1) tags the reply so it reaches case 1 in onSuccess; the
                    // subscription is handed to the screen through addDisposable.
                    ui.addDisposable(HTTPS(setIndexs(1).getBService().sendNewCustomerInfo("453", value + "", id, mess, tokens(), divice())));
                }
            });
        }
    }

    @Override
    public void onSuccess(int indexs, String mess, Object object) {
        // Only index 1 shows a screen message; the base handler still runs for every index after
        // the switch.
        switch (indexs) {
            case 1:
                ui.showMess(mess, 1, MyToast.Types.OK, null);
                break;
        }
        super.onSuccess(indexs, mess, object);
    }
}
