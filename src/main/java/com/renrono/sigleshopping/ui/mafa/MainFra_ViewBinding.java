/*
 * Binds MainFra's header views from the layout: three required views are looked up by id, stored
 * on the fragment's fields and given click listeners that all call clicks, and a fourth view is
 * bound without a listener. The binder keeps its own references to the three clickable views, so
 * unbind can still detach their listeners after the fragment's fields are set to null.
 */
package com.renrono.sigleshopping.ui.mafa;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.BaseListFr_ViewBinding;
import com.renrono.sigleshopping.view.CircleView;

public class MainFra_ViewBinding<T extends MainFra> extends BaseListFr_ViewBinding<T> {
    private View leftView;
    private View edView;
    private View rightView;

    @UiThread
    public MainFra_ViewBinding(final T target, View source) {
        super(target, source);

        View view ;
        // findRequiredView fails with the given description when the id is absent, so the layout
        // must contain all four ids.
        view = Utils.findRequiredView(source, R.id.fr_main_left, "field 'fr_main_left' and method 'clicks'");
        target.fr_main_left = Utils.castView(view, R.id.fr_main_left, "field 'fr_main_left'", ImageView.class);
        leftView = view;
        // DebouncingOnClickListener ignores a repeat click that arrives before its reset, so a
        // quick double tap reaches clicks only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fr_main_ed, "field 'fr_main_ed' and method 'clicks'");
        target.fr_main_ed = Utils.castView(view, R.id.fr_main_ed, "field 'fr_main_ed'", EditText.class);
        edView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fr_main_right, "field 'fr_main_right' and method 'clicks'");
        target.fr_main_right = Utils.castView(view, R.id.fr_main_right, "field 'fr_main_right'", ImageView.class);
        rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicks(p0);
            }
        });
        target.myself_mess_stat = Utils.findRequiredViewAsType(source, R.id.myself_mess_stat, "field 'myself_mess_stat'", CircleView.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind() runs, so the field clears below
        // still work on it.
        T target = this.target;

        super.unbind();
        target.fr_main_left = null;
        target.fr_main_ed = null;
        target.fr_main_right = null;
        target.myself_mess_stat = null;

        // Listeners are detached through the binder's own references, because the fragment's
        // fields have already been set to null.
        leftView.setOnClickListener(null);
        leftView = null;
        edView.setOnClickListener(null);
        edView = null;
        rightView.setOnClickListener(null);
        rightView = null;
    }
}
