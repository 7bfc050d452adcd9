/*
 * Requests one page of messages of the given type through the base list presenter, sending type
 * "3" as type "1".
 */
package com.renrono.sigleshopping.ui.mess;

import com.renrono.sigleshopping.base.BaseListP;
import com.renrono.sigleshopping.base.ListVi;

public class MessItemPr extends BaseListP {

    private MessItemUi mActivitys;

    public MessItemPr(MessItemUi baseUi, ListVi listVi) {
        super(baseUi, listVi);
        this.mActivitys = baseUi;
    }

    /**
     * 消息数据
     */
    public void getMessItem(String type) {
        // Types "1" and "3" both count as system messages in MessItemUi, so they share one
        // request; type is read with equals and must not be null.
        if(type.equals("3")){
            type = "1";
        }
        mActivitys.addDisposable(HTTPS(setIndexs(1).getBService().getMessItem("453",index, type, tokens(), divice())));
    }

}
