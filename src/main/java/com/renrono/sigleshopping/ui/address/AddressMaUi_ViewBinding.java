/*
 * Wires the AddressMaUi title bar and add button to their fields after the base class binds its
 * own, and routes clicks on the back arrow, the right-hand image and the add button to clicks. The
 * clickable views are kept in private fields so unbind can detach their listeners, and unbind
 * clears the same target fields this constructor set.
 */
package com.renrono.sigleshopping.ui.address;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.BaseListUi_ViewBinding;

public class AddressMaUi_ViewBinding<T extends AddressMaUi> extends BaseListUi_ViewBinding<T> {
    /**
     * Held only so unbind can remove the listener set in the constructor.
     */
    private View titleRightImgView;
    private View maAddressBntView;
    private View titleBackView;

    @UiThread
    public AddressMaUi_ViewBinding(final T target, View source) {
        super(target, source);

        target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
        target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.title_right_img, "field 'title_right_img' and method 'clicks'");
        target.title_right_img = Utils.castView(view, R.id.title_right_img, "field 'title_right_img'", ImageView.class);
        titleRightImgView = view;
        // DebouncingOnClickListener drops further clicks until the next frame after one is
        // handled, so a fast double tap triggers clicks once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ma_address_bnt, "field 'ma_address_bnt' and method 'clicks'");
        target.ma_address_bnt = Utils.castView(view, R.id.ma_address_bnt, "field 'ma_address_bnt'", TextView.class);
        maAddressBntView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicks(p0);
            }
        });
        target.title_right_show = Utils.findRequiredView(source, R.id.title_right_show, "field 'title_right_show'");
        // The back view is not stored on the target; only its listener is bound and the view kept
        // for unbind.
        view = Utils.findRequiredView(source, R.id.title_back, "method 'clicks'");
        titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicks(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Kept locally so the fields below can still be cleared after super.unbind has run.
        T target = this.target;

        super.unbind();

        target.title_name = null;
        target.title_right = null;
        target.title_right_img = null;
        target.ma_address_bnt = null;
        target.title_right_show = null;

        // Removing the listeners drops the reference each view holds to the activity.
        titleRightImgView.setOnClickListener(null);
        titleRightImgView = null;
        maAddressBntView.setOnClickListener(null);
        maAddressBntView = null;
        titleBackView.setOnClickListener(null);
        titleBackView = null;
    }
}
