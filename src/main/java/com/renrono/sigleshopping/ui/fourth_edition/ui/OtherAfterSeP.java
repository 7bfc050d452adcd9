/*
 * Presenter that requests OtherAfterSeUi's second after-sales service list for a given control
 * value and registers the request with that activity.
 */
package com.renrono.sigleshopping.ui.fourth_edition.ui;

import com.renrono.sigleshopping.base.BaseListP;
import com.renrono.sigleshopping.base.ListVi;

import java.util.Map;

public class OtherAfterSeP extends BaseListP {

    private OtherAfterSeUi seUis;

    public OtherAfterSeP(OtherAfterSeUi otherAfterSeUi, ListVi list) {
        super(otherAfterSeUi, list);
        seUis = otherAfterSeUi;
    }

    /**
     * The ""+ prefix turns a null control into the text "null" before it is sent.
     */
    public void getserviceListTwo(String control) {
        seUis.addDisposable(HTTPS(setIndexs(1).getBService().getserviceListTwo("453","" + control,tokens(),divice())));
    }
}
