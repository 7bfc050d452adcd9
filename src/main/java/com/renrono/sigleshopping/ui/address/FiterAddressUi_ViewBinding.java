/*
 * Binds FiterAddressUi's title bar, search box and list to its fields and routes clicks on the
 * back arrow, the right-hand image and the search button to clicks. It implements Unbinder itself
 * and owns the target reference, which unbind clears last. After unbind the target's view fields
 * are null, so activity code that runs later cannot use them.
 */
package com.renrono.sigleshopping.ui.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.view.ClearEditText;

public class FiterAddressUi_ViewBinding<T extends FiterAddressUi> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses the null value to detect a second call.
     */
    protected T target;

    private View titleRightImgView;
    private View filterAddressRightView;
    private View titleBackView;

    @UiThread
    public FiterAddressUi_ViewBinding(final T target, View source) {
        this.target = target;

        target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
        target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
        View view;
        // One lookup serves both the field and the click listener; castView checks the view's
        // type.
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
        target.filter_address_ed = Utils.findRequiredViewAsType(source, R.id.filter_address_ed, "field 'filter_address_ed'", ClearEditText.class);
        target.filter_address_lv = Utils.findRequiredViewAsType(source, R.id.filter_address_lv, "field 'filter_address_lv'", ListView.class);
        // title_back and filter_address_right have no fields; only their listeners are bound and
        // the views kept for unbind.
        view = Utils.findRequiredView(source, R.id.title_back, "method 'clicks'");
        titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.filter_address_right, "method 'clicks'");
        filterAddressRightView = view;
        // Debounced like the others, so repeated taps within one frame run the filter once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicks(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of doing nothing, since the first one already set target
        // to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.title_name = null;
        target.title_right = null;
        target.title_right_img = null;
        target.title_right_show = null;
        target.filter_address_ed = null;
        target.filter_address_lv = null;

        // Detaching the listeners drops the reference each view holds to the activity.
        titleRightImgView.setOnClickListener(null);
        titleRightImgView = null;
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        filterAddressRightView.setOnClickListener(null);
        filterAddressRightView = null;

        // Cleared last so the check at the top catches repeated calls.
        this.target = null;
    }
}
