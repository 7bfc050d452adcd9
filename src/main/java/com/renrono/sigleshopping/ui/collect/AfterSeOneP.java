/*
 * Requests the first tab's order list for AfterSeOneFra, tagged 1, with the current page index,
 * token and device, and registers it through the fragment's addDisposable.
 */
package com.renrono.sigleshopping.ui.collect;

import com.renrono.sigleshopping.base.BaseListP;
import com.renrono.sigleshopping.base.ListVi;

public class AfterSeOneP extends BaseListP {

    private AfterSeOneFra fr;

    public AfterSeOneP(AfterSeOneFra fr, ListVi listVi) {
        super(fr.mActivity, listVi);
        this.fr = fr;
    }

    public void getAfterOneList() {
        fr.addDisposable(HTTPS(setIndexs(1).getBService().getOrderlist("453",index,"","4",tokens(),divice())));
    }
}
