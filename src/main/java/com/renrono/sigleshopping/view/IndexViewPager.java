/*
 * Both touch hooks return false, so the pager never takes drags from its pages and never consumes
 * touches itself; those events go back to its parent instead.
 */
package com.renrono.sigleshopping.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose pages change only through setCurrentItem (tabs), not by swiping.
 */
public class IndexViewPager extends ViewPager {

    public IndexViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
