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

/**
 * Each required view is looked up and cast; if the layout lacks one, binding throws. All three
 * clicks go to clicks(), and the debouncing listener drops a click that comes before the previous
 * one has been handled.
 */
public class MainThreeFra_ViewBinding<T extends MainThreeFra> extends BaseListFr_ViewBinding<T> {
    private View frMainLeftView;
    private View frMainEdView;
    private View frMainRightView;

    @UiThread
    public MainThreeFra_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        view = Utils.findRequiredView(source, R.id.fr_main_left, "field 'fr_main_left' and method 'clicks'");
        target.fr_main_left = Utils.castView(view, R.id.fr_main_left, "field 'fr_main_left'", ImageView.class);
        frMainLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fr_main_ed, "field 'fr_main_ed' and method 'clicks'");
        target.fr_main_ed = Utils.castView(view, R.id.fr_main_ed, "field 'fr_main_ed'", EditText.class);
        frMainEdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fr_main_right, "field 'fr_main_right' and method 'clicks'");
        target.fr_main_right = Utils.castView(view, R.id.fr_main_right, "field 'fr_main_right'", ImageView.class);
        frMainRightView = view;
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
        // Kept locally before super.unbind(), which may clear this.target.
        T target = this.target;

        super.unbind();

        // Cleared so the null checks in setSex and setUnread skip work after unbinding. A second
        // unbind throws NullPointerException because the view fields are already null.
        target.fr_main_left = null;
        target.fr_main_ed = null;
        target.fr_main_right = null;
        target.myself_mess_stat = null;

        frMainLeftView.setOnClickListener(null);
        frMainLeftView = null;
        frMainEdView.setOnClickListener(null);
        frMainEdView = null;
        frMainRightView.setOnClickListener(null);
        frMainRightView = null;
    }
}
