/*
 * Wires MySelfFra's views: it fills the two badge fields and sends taps on the telephone, settings
 * and message buttons to target.clicks. unbind undoes this by clearing the fields, removing the
 * three listeners and dropping the stored views. It must pair with the constructor, because unbind
 * calls setOnClickListener on the three views the constructor saved.
 */
package com.renrono.sigleshopping.ui.self;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.BaseListFr_ViewBinding;
import com.renrono.sigleshopping.view.CircleView;

public class MySelfFra_ViewBinding<T extends MySelfFra> extends BaseListFr_ViewBinding<T> {
    private View selfTelView;
    private View selfSettingView;
    private View selfMessView;

    @UiThread
    public MySelfFra_ViewBinding(final T target, View source) {
        super(target, source);

        // findRequiredViewAsType throws if the layout does not have this id or the view is not a
        // CircleView.
        target.myself_mess_stat = Utils.findRequiredViewAsType(source, R.id.myself_mess_stat, "field 'myself_mess_stat'", CircleView.class);
        target.myself_up_stat = Utils.findRequiredViewAsType(source, R.id.myself_up_stat, "field 'myself_up_stat'", CircleView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.self_tel, "method 'clicks'");
        selfTelView = view;
        // DebouncingOnClickListener drops repeated taps that come in quick succession, so one
        // burst opens one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.self_setting, "method 'clicks'");
        selfSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.self_mess, "method 'clicks'");
        selfMessView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicks(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local first, so the clearing below does not depend on
        // this.target after super.unbind has run.
        T target = this.target;

        super.unbind();

        target.myself_mess_stat = null;
        target.myself_up_stat = null;

        // Removing the listeners stops the views from holding the fragment through target.
        selfTelView.setOnClickListener(null);
        selfTelView = null;
        selfSettingView.setOnClickListener(null);
        selfSettingView = null;
        selfMessView.setOnClickListener(null);
        selfMessView = null;
    }
}
