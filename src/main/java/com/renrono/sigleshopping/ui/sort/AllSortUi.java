/*
 * Shows every category as one flat list of names and opens the goods list of the tapped category.
 * The base list screen drives it: initData creates the presenter and hands over to the base, which
 * uses loadInfos for the request and bindItemHolders for each row map. setIsResh turns off
 * pull-to-refresh and load-more, so the user cannot start further loads from the list itself.
 */
package com.renrono.sigleshopping.ui.sort;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.BaseListP;
import com.renrono.sigleshopping.base.BaseListUi;
import com.renrono.sigleshopping.base.ViHolder;

import java.util.Map;

/**
 * All categories in one list; a row opens SortsUi for that category.
 */
public class AllSortUi extends BaseListUi {
    private BaseListP mListP;

    @Override
    public int getLayoutId() {
        return R.layout.activity_allsort;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter must exist before super.initData runs the first load.
        mListP = new BaseListP(this, this);
        super.initData(savedInstanceState);
        ((TextView) findViewById(R.id.title_name)).setText("全部分类");
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setIsResh() {
        // Both switches are off, so the list shows whatever the request returns, with no paging.
        list_recycler.setPullRefreshEnabled(false);
        list_recycler.setLoadingMoreEnabled(false);
    }

    @Override
    public void loadInfos() {
        // setIndexs(1) runs on the presenter before the request is built, and addDisposable
        // registers the returned subscription with this screen.
        addDisposable(mListP.HTTPS(mListP.setIndexs(1).getBService().getSortinfo("453")));
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.string_item;
    }

    @Override
    public void bindItemHolders(ViHolder vi, final Map<String, Object> map, int posit) {
        // Prepending "" turns a missing key into the text "null" rather than throwing, and the
        // same holds for the id and name put into the intent below.
        vi.setText(R.id.string_item_tv, "" + map.get("contact"));
        vi.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AllSortUi.this, SortsUi.class);
                // Both extras are sent as strings: the row's id as category_id and its contact as
                // category_name.
                intent.putExtra("category_id", "" + map.get("id"));
                intent.putExtra("category_name", "" + map.get("contact"));
                startActivity(intent);
            }
        });
    }
}
