/*
 * Checks a review and sends it. Empty text is rejected first, then any of the three ratings still
 * at zero; each failure shows a toast and sends no request. Valid input has its photo paths
 * compressed, and the compression callback posts the review with the result. The reply to request
 * index 1 shows a success toast carrying flag 1, the value PingJiaUi.stop acts on.
 */
package com.renrono.sigleshopping.ui.pingjia;

import android.content.Context;
import android.text.TextUtils;

import com.renrono.sigleshopping.base.BaseP;
import com.renrono.sigleshopping.until.CompressPhotoUtils;
import com.renrono.sigleshopping.view.MyToast;

import java.util.ArrayList;

public class PingJiaPr extends BaseP {
    PingJiaUi mPingJiaUi;

    public PingJiaPr(PingJiaUi baseUi) {
        super(baseUi);
        mPingJiaUi = baseUi;
    }

    public void sendPingJiaMess(Context conetxt, String id, String mess, ArrayList<String> paths, int count1, int count2, int count3) {
        if (TextUtils.isEmpty(mess)) {
            showMess("请输入评论内容", MyToast.Types.NOTI);
        } else if (count1 == 0) {
            showMess("请完成全部评分", MyToast.Types.NOTI);
        } else if (count2 == 0) {
            showMess("请完成全部评分", MyToast.Types.NOTI);
        } else if (count3 == 0) {
            showMess("请完成全部评分", MyToast.Types.NOTI);
        } else {
            CompressPhotoUtils photoUtils = new CompressPhotoUtils();
            photoUtils.CompressPhoto(conetxt, paths, new CompressPhotoUtils.CompressCallBack() {
                @Override
                public void success(String value1) {
                    // The disposable returned by HTTPS is registered with the activity through
                    // addDisposable.
                    mPingJiaUi.addDisposable(HTTPS(setIndexs(1).getBService().sendPingJiaMess("453", "" + value1, id, mess, "" + count1, "" + count2, "" + count3, tokens(), divice())));
                }
            });

        }
    }

    @Override
    public void onSuccess(int indexs, String mess, Object data) {
        if (indexs == 1) {
            mPingJiaUi.showMess(mess, 1, MyToast.Types.OK, null);
        }
        super.onSuccess(indexs, mess, data);
    }
}
