/*
 * Abstract gradient drawable that keeps indicator gravity, width and corner radius for subclasses.
 */
package com.renrono.sigleshopping.view.verticaltab;

import android.graphics.drawable.GradientDrawable;

public abstract class TabIndicator extends GradientDrawable {
    protected int mIndicatorGravity;
    protected int mIndicatorWidth;
    protected float mIndicatorCorners;
}
