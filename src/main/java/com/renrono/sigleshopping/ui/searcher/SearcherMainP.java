/*
 * Presenter for the search screen. Each request is tagged by setIndexs (2 for the keyword list, 1
 * for a page of results, 3 for filter options) and sent through the inherited HTTPS/getBService
 * path, and its disposable is handed to the activity. onSuccess and onFails branch on that same
 * tag, so the keyword list goes to the inherited list view while results and filter data go
 * straight to SearcherMainUi.
 */
package com.renrono.sigleshopping.ui.searcher;

import android.text.TextUtils;

import com.renrono.sigleshopping.base.BaseListP;
import com.renrono.sigleshopping.base.ListVi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearcherMainP extends BaseListP {
    /**
     * Held as the concrete SearcherMainUi so the search-specific callbacks below can be called on
     * it.
     */
    private SearcherMainUi mActivitys;

    public SearcherMainP(SearcherMainUi mActivity, ListVi listVi) {
        super(mActivity, listVi);
        mActivitys = mActivity;
    }

    @Override
    public void onSuccess(int indexs, String mess, Object data) {
        if (indexs == 2) {
            if (data != null) {
                List<Map<String, Object>> lists = new ArrayList<>();
                List<String> list = (List<String>) data;
                for (String s : list) {
                    // Empty strings and the literal "null" are dropped, and each kept keyword
                    // becomes a row whose "keys" and "sort" both hold it; e.g. ["shoe","null",""]
                    // yields one row.
                    if (!TextUtils.isEmpty(s) && !s.equals("null")) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("keys", s);
                        map.put("sort", s);
                        lists.add(map);
                    }
                }
                listV.setData(lists);
            } else {
                listV.showStatus(1);
            }
        } else if (indexs == 1) {
            // The activity decides from its own page index whether to replace or append, then
            // stops the loading indicators.
            mActivitys.setResultInfo((List<Map<String, Object>>) data);
            mActivitys.stopReLoads();
        } else if (indexs == 3) {
            mActivitys.setSeacherFilter((Map<String, Object>) data);
        }
    }

    @Override
    public void onFails(int indexs, Throwable e, String message, int code) {
        // A failed filter request only stops the indicators; every other failure goes to the base
        // handling.
        if (indexs == 3) {
            mActivitys.stopReLoads();
        } else {
            super.onFails(indexs, e, message, code);
        }
    }

    public void getSearcherMain() {

        mActivitys.addDisposable(HTTPS(setIndexs(2).getBService().getSearcherMain("453", tokens(), divice())));
    }

    public void getSearcherResult(String keyword, String order, String status, String category_id, String brand_id) {
        // Null ids become empty strings here; getSearcherFilter passes its ids unchanged.
        if (brand_id == null) {
            brand_id = "";
        }
        if (category_id == null) {
            category_id = "";
        }
        // index is the inherited page number, which the activity sets through setIndex before each
        // call.
        mActivitys.addDisposable(HTTPS(setIndexs(1).getBService().getSearcherResult("453", keyword, order, status, category_id, brand_id, index, tokens(), divice())));
    }

    public void getSearcherFilter(String keyword, String brand_id, String category_id) {
        mActivitys.addDisposable(HTTPS(setIndexs(3).getBService().getSearcherFilter("453", keyword, brand_id, category_id, tokens(), divice())));
    }
}
