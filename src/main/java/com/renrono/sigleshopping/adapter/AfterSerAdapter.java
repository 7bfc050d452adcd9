/*
 * Pages come from a SparseArray that is looked up by key. The pager's position is used directly as
 * the key and also as the index into titles, so both must line up with 0..getCount()-1.
 */
package com.renrono.sigleshopping.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;

import com.renrono.sigleshopping.base.SFragment;

/**
 * Tabbed pages of a ViewPager: one fragment per key 0..size-1, titles[i] naming page i for
 * TabLayout.setupWithViewPager.
 */
public class AfterSerAdapter extends FragmentPagerAdapter {
    private SparseArray<SFragment> mFragments;
    private String[] titles;

    public AfterSerAdapter(FragmentManager fm, SparseArray<SFragment> fragments, String[] titles) {
        super(fm);
        this.mFragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // SparseArray.get returns null for a key that is absent, so the keys must run 0..size-1
        // with no gaps.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must hold at least getCount() entries, or this throws
        // ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
