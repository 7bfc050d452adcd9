/*
 * Fetches one page of the fragment's order list. It sends the page index, the keyword, the token
 * and device values, then registers the returned disposable with the fragment through
 * addDisposable.
 */
package com.renrono.sigleshopping.ui.fourth_edition.ui;

import com.renrono.sigleshopping.base.BaseListP;
import com.renrono.sigleshopping.base.ListVi;

public class NewAfterSeOneP extends BaseListP {
    private NewAfterSeOneFra fr;

    public NewAfterSeOneP(NewAfterSeOneFra fr, ListVi listVi) {
        // The fragment's mActivity must already be set when this runs, since the base presenter
        // takes it from there.
        super(fr.mActivity, listVi);
        this.fr = fr;
    }

    public void getNewAfterOneList(String s) {
        // s+"" turns a null keyword into "null" rather than failing. The page index sent is the
        // presenter's own index, which getAfterOne sets just before.
        fr.addDisposable(HTTPS(setIndexs(1).getBService().getNewAfterOneList(
                "453",
                index,
                s+"",
                tokens(),
                divice()
        )));
    }
}
