/*
 * Binds a titled section whose goods list is shown in a nested vertical RecyclerView of
 * MainThreesItemAdapter rows. Each bind gives the inner list a fresh non-scrolling layout manager
 * and a fresh item adapter filled from the item's goods entry.
 */
package com.renrono.sigleshopping.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.base.ViHolder;

import java.util.List;
import java.util.Map;

public class MainThreesAdapter extends CustomAdapter {
    /**
     * Refers only to the inner adapter from the most recent bind; adapters of earlier sections are
     * not kept here.
     */
    MainThreesItemAdapter adapter1;

    public MainThreesAdapter(SActivity mActivity) {
        super(mActivity, R.layout.main_fra_threes_items);
    }

    @Override
    public void bindItemHolder(ViHolder holder, Map<String, Object> data, int position) {
        holder.setText(R.id.main_fra_threes_title, "" + data.get("title"));
        RecyclerView main_fra_threes_item_lv = holder.getView(R.id.main_fra_threes_item_lv);

        // This layout manager refuses vertical scrolling, so the inner list never scrolls on its
        // own.
        main_fra_threes_item_lv.setLayoutManager(getLayoutManager());

        // A new adapter on every bind means a reused row shows only the current section's goods
        // instead of appending them to the previous ones.
        adapter1 = new MainThreesItemAdapter(mContext);
        main_fra_threes_item_lv.setAdapter(adapter1);
        List<Map<String, Object>> goods_list = (List<Map<String, Object>>) data.get("goods");
        adapter1.addList(goods_list);
        adapter1.notifyDataSetChanged();
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {

            @Override
            public boolean canScrollVertically() {
                //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return layoutManager;
    }
}
