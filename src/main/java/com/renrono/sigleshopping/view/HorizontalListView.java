package com.renrono.sigleshopping.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Horizontally scrolling row for the category titles; the screens only bind it.
 */
public class HorizontalListView extends HorizontalScrollView {

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
