/*
 * Presenter for the about screen. getAbout sends a request tagged with index 1, and onSuccess
 * sends the content field of that reply to AboutMeUi.setContent.
 */
package com.renrono.sigleshopping.ui.about;

import com.renrono.sigleshopping.base.BaseP;

import java.util.Map;

public class AboutMeP extends BaseP {
    private AboutMeUi mActivity;

    public AboutMeP(AboutMeUi mActivity) {
        super(mActivity);
        this.mActivity = mActivity;
    }

    @Override
    public void onSuccess(int indexs, String mess, Object data) {
        if (indexs == 1) {
            Map<String, Object> map = (Map<String, Object>) data;
            // Concatenating with "" turns a missing content key into the text "null" rather than a
            // null reference.
            String content = "" + map.get("content");
            mActivity.setContent(content);
        }
    }

    public void getAbout() {
        mActivity.addDisposable(HTTPS(setIndexs(1).getBService().getAbout("453", tokens(), divice())));
    }
}
