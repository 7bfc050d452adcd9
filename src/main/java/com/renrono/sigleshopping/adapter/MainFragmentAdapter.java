/*
 * Uses valueAt rather than get, so pages follow the ascending key order and the keys may have
 * gaps. For example, keys 0, 2 and 5 give pages 0, 1 and 2. No page titles are supplied.
 */
package com.renrono.sigleshopping.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;

import com.renrono.sigleshopping.base.SFragment;

/**
 * Pages of a ViewPager, one fragment per key, in the order of the keys.
 */
public class MainFragmentAdapter extends FragmentPagerAdapter {
    private SparseArray<SFragment> mFragments;

    public MainFragmentAdapter(FragmentManager fm, SparseArray<SFragment> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.valueAt(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
