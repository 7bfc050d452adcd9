/*
 * Sends a refusal reason with proof images for an after-sales order, and loads the refusal details
 * for that order. Each request is tagged with an index through setIndexs, and onSuccess uses that
 * index to choose the screen callback: 1 shows the server message, 2 passes the returned map to
 * setDefault.
 */
package com.renrono.sigleshopping.ui.fourth_edition.ui;

import android.content.Context;
import android.text.TextUtils;

import com.renrono.sigleshopping.base.BaseP;
import com.renrono.sigleshopping.until.CompressPhotoUtils;
import com.renrono.sigleshopping.view.MyToast;

import java.util.ArrayList;
import java.util.Map;

public class RefusalP extends BaseP {
    RefusalUi mRefusalUi;

    public RefusalP(RefusalUi baseUi) {
        super(baseUi);
        mRefusalUi = baseUi;
    }

    public void sendRefaulMess(Context conetxt, String order_after_no, String explain, ArrayList<String> paths) {
        // An empty reason or a null or empty image list shows a notice and sends nothing.
        if (TextUtils.isEmpty(explain)) {
            showMess("请填写拒签原因", MyToast.Types.NOTI);
            return;
        }
        if (paths == null || paths.size() == 0) {
            showMess("请上传凭证", MyToast.Types.NOTI);
            return;
        }
        // The request is sent only after compression reports success, with the callback's value as
        // the image field.
        new CompressPhotoUtils().CompressPhoto(conetxt, paths, new CompressPhotoUtils.CompressCallBack() {
            @Override
            public void success(String value) {
                mRefusalUi.addDisposable(HTTPS(setIndexs(1).getBService().sendRefaulMess("453", "" + value, order_after_no, explain, tokens(), divice())));
            }
        });
    }

    @Override
    public void onSuccess(int indexs, String mess, Object data) {
        if (indexs == 1) {
            mRefusalUi.showMess(mess, 1, MyToast.Types.OK, null);
        } else if(indexs == 2){
            mRefusalUi.setDefault((Map<String, Object>) data);
        }
        // The base handling runs after the screen callback for every index.
        super.onSuccess(indexs, mess, data);
    }

    public void getRefualInfo(String order_after_no) {
        mRefusalUi.addDisposable(HTTPS(setIndexs(2).getBService().getRefualInfo("453", "" + order_after_no, tokens(), divice())));
    }
}
