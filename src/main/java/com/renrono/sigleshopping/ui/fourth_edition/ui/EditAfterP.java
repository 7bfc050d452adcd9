/*
 * Presenter for editing an after-sale request. getReson loads reason lists under index 1 and hands
 * four of them to the screen. sendMess needs at least one photo: it compresses the photos and then
 * sends the change request under index 2, whose reply shows a success message.
 */
package com.renrono.sigleshopping.ui.fourth_edition.ui;

import android.content.Context;
import android.util.Log;

import com.renrono.sigleshopping.base.BaseP;
import com.renrono.sigleshopping.until.CompressPhotoUtils;
import com.renrono.sigleshopping.view.MyToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EditAfterP extends BaseP {
    EditAfterUi mAfterUi;

    public EditAfterP(EditAfterUi baseUi) {
        super(baseUi);
        mAfterUi = baseUi;
    }

    /**
     * A null or empty photo list shows a notice and sends nothing. The request is sent only inside
     * the compression callback, so setIndexs(2) and the network call happen only once compression
     * reports success, using the value that callback returns.
     */
    public void sendMess(Context context, final String order_num, ArrayList<String> lists, final String reson_id, final String status, final String content) {
        isShow = true;
        Log.i("json",order_num+"<order_num>"+reson_id+"<re>"+status+"<stats>"+content);
        if (lists != null && lists.size() != 0) {
            new CompressPhotoUtils().CompressPhoto(context, lists, new CompressPhotoUtils.CompressCallBack() {
                @Override
                public void success(String value) {
                    mAfterUi.addDisposable(HTTPS(setIndexs(2).getBService().changeServiceType("453", "" + value, order_num, status, "" + reson_id, "" + content, tokens(), divice())));
                }
            });

        } else {
            showMess("请上传凭证", MyToast.Types.NOTI);
        }
    }

    public void getReson() {
        mAfterUi.addDisposable(HTTPS(setIndexs(1).getBService().getApplayInfoList("453", tokens(), divice())));
    }

    @Override
    public void onSuccess(int indexs, String mess, Object data) {
        if (indexs == 1) {
            Map<String, Object> da = (Map<String, Object>) data;
            // The four lists are read under the keys T, H, XK and B; a missing key passes null to
            // setlist, and a value that is not a List throws on the cast.
            List<Map<String, Object>> li = (List<Map<String, Object>>) da.get("T");
            List<Map<String, Object>> li1 = (List<Map<String, Object>>) da.get("H");
            List<Map<String, Object>> li2 = (List<Map<String, Object>>) da.get("XK");
            List<Map<String, Object>> li3 = (List<Map<String, Object>>) da.get("B");
            mAfterUi.setlist(li, li1, li2, li3);
        } else if (indexs == 2) {
            mAfterUi.showMess(mess, 2, MyToast.Types.OK, null);
        }
    }
}
