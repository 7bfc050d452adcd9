/*
 * Abstract checkable frame layout for one tab; each subclass implements setBadge, which returns a
 * TabView so calls can chain.
 */
package com.renrono.sigleshopping.view.verticaltab;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

@SuppressWarnings("ALL")
public abstract class TabView extends FrameLayout implements Checkable {
    public TabView(Context context) {
        super(context);
    }

    public abstract TabView setBadge(int badge);
}
