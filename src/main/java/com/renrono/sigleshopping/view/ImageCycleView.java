package com.renrono.sigleshopping.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame for the goods image carousel; the goods screen only binds it.
 */
public class ImageCycleView extends FrameLayout {

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
