/*
 * Presenter for SearcherResultUi; it hands the activity to BaseP and also keeps its own typed
 * reference for keyword requests.
 */
package com.renrono.sigleshopping.ui.searcher;

import com.renrono.sigleshopping.base.BaseP;

public class SearcherResultP extends BaseP {
    private SearcherResultUi mActivitys;

    public SearcherResultP(SearcherResultUi mActivity) {
        super(mActivity);
        this.mActivitys = mActivity;
    }

    public void getSearcherResult(String keyword) {
    }
}
