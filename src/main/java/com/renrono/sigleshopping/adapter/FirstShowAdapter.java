/*
 * Serves a fixed set of four first-run pages through a FragmentPagerAdapter, each page fragment
 * built once in the constructor from an image resource. getItem only returns the prebuilt fragment
 * at that index.
 */
package com.renrono.sigleshopping.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.ui.splash.FirstShowFra;
import com.renrono.sigleshopping.ui.splash.FirstShowUi;

public class FirstShowAdapter extends FragmentPagerAdapter {

	private FirstShowUi mActivity;
	FirstShowFra[] firstShowFragment=new FirstShowFra[4];
	public FirstShowAdapter(FragmentManager fm, FirstShowUi activity) {
		super(fm);
		this.mActivity = activity;
		firstShowFragment[0] = FirstShowFra.newInstance(activity,R.mipmap.one,0);
		// Retained so each page fragment instance survives configuration changes of its host
		// activity.
		firstShowFragment[0].setRetainInstance(true);
		firstShowFragment[1] = FirstShowFra.newInstance(activity,R.mipmap.two,0);
		firstShowFragment[1].setRetainInstance(true);
		firstShowFragment[2] = FirstShowFra.newInstance(activity,R.mipmap.three,0);
		firstShowFragment[2].setRetainInstance(true);
		// Only the last page gets flag 1; the first three get 0.
		firstShowFragment[3] = FirstShowFra.newInstance(activity,R.mipmap.four,1);
		firstShowFragment[3].setRetainInstance(true);
	}

	@Override
	public Fragment getItem(int arg0) {
		// Positions outside 0..3 throw ArrayIndexOutOfBoundsException; getCount keeps the pager
		// inside that range.
		return firstShowFragment[arg0];
	}
	@Override
	public int getCount() {
		return firstShowFragment.length;
	}
}
