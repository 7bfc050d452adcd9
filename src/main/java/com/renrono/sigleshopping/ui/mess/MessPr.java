/*
 * Requests one page of the message-center list through the base list presenter, using the page
 * index MessUi sets beforehand.
 */
package com.renrono.sigleshopping.ui.mess;

import com.renrono.sigleshopping.base.BaseListP;
import com.renrono.sigleshopping.base.ListVi;

public class MessPr extends BaseListP {

    private MessUi mActivitys;

    public MessPr(MessUi baseUi, ListVi listVi) {
        super(baseUi, listVi);
        this.mActivitys = baseUi;
    }

    /**
     * 消息数据
     */
    public void getMessList() {
        mActivity.addDisposable(HTTPS(setIndexs(1).getBService().getMessList("453",index, tokens(), divice())));
    }

}
