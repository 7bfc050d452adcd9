/*
 * Full-screen first-run guide: a ViewPager filled by FirstShowAdapter and a row of indicator
 * images below it. initData builds the pager first, then the indicator row. On each page change
 * the listener sets the highlighted image on the selected indicator, resets all the others, and
 * hides the whole row on the page at index 3. The indicator count is 4, and the listener indexes
 * the indicators by page position.
 */
package com.renrono.sigleshopping.ui.splash;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.adapter.FirstShowAdapter;
import com.renrono.sigleshopping.base.SActivity;

public class FirstShowUi extends SActivity {

    private boolean flag;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.viewGroup)
    LinearLayout viewGroup;
    PagerAdapter mPgAdapter;
    /**
     * The listener indexes mImageViews by page position, so the adapter must not supply more pages
     * than this.
     */
    private int length = 4;
    private ImageView[] mImageViews = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The full-screen flag is set before super.onCreate runs the base activity's setup.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // mImageViews stays null until initgroup runs; the listener only reads it on a later page
        // change, so this order is safe at start-up.
        initView();
        initgroup();
    }

    /**
     * 轮播上面的圆点
     */
    private void initgroup() {
        // Clearing the row first keeps a repeated call from adding a second set of indicators.
        viewGroup.removeAllViews();
        mImageViews = new ImageView[length];
        int w = (int) getResources().getDimension(R.dimen.dimen_17px);
        for (int i = 0; i < length; i++) {
            ImageView mImageView = new ImageView(this);
            // Each indicator is 2w wide and w high, with a raw 4 px margin on each side.
            LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(w * 2, w);
            layout.leftMargin = 4;
            layout.rightMargin = 4;
            mImageView.setLayoutParams(layout);
            mImageViews[i] = mImageView;
            // Index 0 starts highlighted because the pager opens on its first page.
            if (i == 0) {
                mImageViews[i].setImageDrawable(getBitmap(R.mipmap.icon_huakuai2));
            } else {
                mImageViews[i].setImageDrawable(getBitmap(R.mipmap.icon_huakuai1));
            }
            viewGroup.addView(mImageViews[i]);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_first_show;
    }

    private void initView() {
        mPgAdapter = new FirstShowAdapter(getSupportFragmentManager(), this);
        viewpager.setAdapter(mPgAdapter);
        // A limit of 4 keeps up to four pages on each side of the current one alive, so pages are
        // not rebuilt while swiping.
        viewpager.setOffscreenPageLimit(4);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The row is hidden only on index 3 and shown again when paging back to any other
                // page.
                if (position == 3)
                    viewGroup.setVisibility(View.GONE);
                else
                    viewGroup.setVisibility(View.VISIBLE);
                // Example: selecting page 2 highlights indicator 2 and then resets indicators 0, 1
                // and 3.
                mImageViews[position].setImageDrawable(getBitmap(R.mipmap.icon_huakuai2));
                for (int i = 0; i < mImageViews.length; i++) {
                    if (position != i) {
                        mImageViews[i].setImageDrawable(getBitmap(R.mipmap.icon_huakuai1));
                    }
                }
            }
        });
    }
}
