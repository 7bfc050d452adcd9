/*
 * Presenter that turns the category list request and the profile update into calls on SortsFra.
 * Both requests go through BaseP's HTTPS pipeline, tagged by setIndexs so that onSuccess and
 * onFails know which one answered, and each subscription is registered with the fragment through
 * addDisposable. isShow is shared state: the constructor clears it and sendInfo sets it, while
 * getSortinfo keeps whatever value it last had.
 */
package com.renrono.sigleshopping.ui.main;

import android.text.TextUtils;

import com.renrono.sigleshopping.base.BaseP;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.until.CompressPhotoUtils;
import com.renrono.sigleshopping.view.MyToast;

import java.util.ArrayList;

/**
 * Presenter for the category tab. Index 1 loads the tab list, index 2 is the profile update.
 */
public class SortFraP extends BaseP {
    private SortsFra fra;

    public SortFraP(SActivity mActivity, SortsFra fra) {
        super(mActivity);
        this.fra = fra;
        isShow = false;
    }

    @Override
    public void onSuccess(int indexs, String mess, Object data) {
        if (indexs == 1) {
            fra.setInfos(data);
        } else if (indexs == 2) {
            // Flag 2 reaches SortsFra.stop, which applies the picked sex.
            fra.showMess(mess, 2, MyToast.Types.OK, null);
        }
    }

    @Override
    public void onFails(int indexs, Throwable e, String message, int code) {
        if (indexs == 1) {
            // 1002 shows the no-network view; any other failure shows the error view with retry.
            if (code == 1002) {
                fra.showStatus(3);
            } else {
                // Code 1003 skips the base handler but still switches to status 2.
                if (code != 1003) {
                    super.onFails(indexs, e, message, code);
                }
                fra.showStatus(2);
            }
        } else {
            super.onFails(indexs, e, message, code);
        }
    }

    public void getSortinfo() {
        fra.addDisposable(HTTPS(setIndexs(1).getBService().getSortinfo("453")));
    }

    public void sendInfo(SActivity context, String path, String name, String sex) {
        isShow = true;
        // With a picked image, the upload waits for the compressor and sends the value it returns
        // in its callback; without one, the image field goes out as an empty string.
        if (!TextUtils.isEmpty(path)) {
            ArrayList<String> sa = new ArrayList<>();
            sa.add(path);
            new CompressPhotoUtils().CompressPhoto(context, sa, new CompressPhotoUtils.CompressCallBack() {
                @Override
                public void success(String value1) {
                    fra.addDisposable(HTTPS(setIndexs(2).getBService().updataUserInfo("453", "" + value1, name, sex, tokens(), divice())));
                }
            });
        } else {
            fra.addDisposable(HTTPS(setIndexs(2).getBService().updataUserInfo("453", "", name, sex, tokens(), divice())));
        }
    }
}
