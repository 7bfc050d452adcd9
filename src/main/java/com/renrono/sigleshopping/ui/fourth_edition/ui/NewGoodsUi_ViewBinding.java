/*
 * Extends the base list binding with NewGoodsUi's title views and routes back and right-image
 * clicks to clicks. Construction lets the superclass bind its part first, then looks up each
 * required view by id. unbind has the superclass release its part before clearing these fields and
 * detaching the two listeners.
 */
package com.renrono.sigleshopping.ui.fourth_edition.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.BaseListUi_ViewBinding;

public class NewGoodsUi_ViewBinding<T extends NewGoodsUi> extends BaseListUi_ViewBinding<T> {
    private View titleRightImgView;
    private View titleBackView;

    @UiThread
    public NewGoodsUi_ViewBinding(final T target, View source) {
        super(target, source);
        target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
        target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
        View view;
        // title_right_img is both a field and a click source, so it is found once, cast for the
        // field and kept so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.title_right_img, "field 'title_right_img' and method 'clicks'");
        target.title_right_img = Utils.castView(view, R.id.title_right_img, "field 'title_right_img'", ImageView.class);
        titleRightImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicks(p0);
            }
        });
        target.title_right_show = Utils.findRequiredView(source, R.id.title_right_show, "field 'title_right_show'");
        view = Utils.findRequiredView(source, R.id.title_back, "method 'clicks'");
        titleBackView = view;
        // The debouncing listener drops a repeat click that arrives before it re-enables, so a
        // double tap calls clicks once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicks(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is copied before super.unbind so that these fields can still be cleared after the
        // superclass has finished its own cleanup.
        T target = this.target;
        super.unbind();

        target.title_name = null;
        target.title_right = null;
        target.title_right_img = null;
        target.title_right_show = null;

        titleRightImgView.setOnClickListener(null);
        titleRightImgView = null;
        titleBackView.setOnClickListener(null);
        titleBackView = null;
    }
}
