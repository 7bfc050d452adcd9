/*
 * Supplies one fragment page per map in goods_list. Position 0 gets a SortsItemOneFra and every
 * later position a SortsItemTwoFra. Each page receives its position, its map and the activity.
 */
package com.renrono.sigleshopping.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.ui.sort.SortsItemOneFra;
import com.renrono.sigleshopping.ui.sort.SortsItemTwoFra;

import java.util.List;
import java.util.Map;

public class SortFraAdapter extends FragmentPagerAdapter {

    private SActivity context;
    List<Map<String,Object>> goods_list;
    List<Map<String,Object>> category;
    Map<String,Object> commend_category;

    public SortFraAdapter(SActivity context, FragmentManager fm, List<Map<String,Object>> goods_list) {
        super(fm);
        this.context=context;
        this.goods_list = goods_list;

    }

    @Override
    public int getCount() {
        // The page count follows the list's current size, so goods_list must not be null.
        return this.goods_list.size();
    }

    @Override
    public Fragment getItem(int position) {
        Map<String,Object> map = goods_list.get(position);
        return position == 0 ? new SortsItemOneFra(position, map,context) : new SortsItemTwoFra(position,map,context);
    }
}
