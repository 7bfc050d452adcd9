/*
 * Adds to the base list binding a click binding for title_back that calls target.onClick; the base
 * constructor runs first, and unbind lets the base release its bindings before this listener is
 * detached.
 */
package com.renrono.sigleshopping.ui.five_edition.view;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.BaseListUi_ViewBinding;

public class UserCardUi_ViewBinding<T extends UserCardUi> extends BaseListUi_ViewBinding<T> {
    private View titleBackView;

    @UiThread
    public UserCardUi_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
        titleBackView = view;
        // Butter Knife's debouncing listener drops repeat taps that arrive before the previous one
        // has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        super.unbind();

        titleBackView.setOnClickListener(null);
        titleBackView = null;
    }
}
