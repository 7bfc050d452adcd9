/*
 * Connects NewCustomerUi's annotated fields to views found under a given root, and routes clicks
 * on the back, right-image and submit views to target.clicks. The constructor looks up each view
 * by id and fails with its description string when a required view is absent or has the wrong
 * type. It keeps the three clickable views so unbind can detach their listeners. unbind then
 * clears the target's fields, removes those listeners and drops the target, so it can run only
 * once per binding.
 */
package com.renrono.sigleshopping.ui.fourth_edition.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.view.FlowLayout;

public class NewCustomerUi_ViewBinding<T extends NewCustomerUi> implements Unbinder {
    protected T target;
    /**
     * These are held only so unbind can remove the listeners set on them.
     */
    private View titleRightImgView;
    private View titleBackView;
    private View newcustomerBntView;

    /**
     * Every lookup uses a findRequired call, so a missing id throws here rather than leaving a
     * null field for the activity to hit later.
     */
    @UiThread
    public NewCustomerUi_ViewBinding(final T target, View source) {
        this.target = target;
        target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
        target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
        View view;
        // title_right_img is both a field and a click source, so it is found once as a plain View,
        // cast for the field, and kept for unbind.
        view = Utils.findRequiredView(source, R.id.title_right_img, "field 'title_right_img' and method 'clicks'");
        target.title_right_img = Utils.castView(view, R.id.title_right_img, "field 'title_right_img'", ImageView.class);
        titleRightImgView = view;
        // A debouncing listener ignores a second click delivered before it re-enables, so a quick
        // double tap reaches clicks once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicks(p0);
            }
        });
        target.title_right_show = Utils.findRequiredView(source, R.id.title_right_show, "field 'title_right_show'");
        target.newcustomer_flow = Utils.findRequiredViewAsType(source, R.id.newcustomer_flow, "field 'newcustomer_flow'", FlowLayout.class);
        target.newcustomer_add_image = Utils.findRequiredViewAsType(source, R.id.newcustomer_add_image, "field 'newcustomer_add_image'", ImageView.class);
        target.newcustomer_content = Utils.findRequiredViewAsType(source, R.id.newcustomer_content, "field 'newcustomer_content'", EditText.class);
        target.newcustomer_rv = Utils.findRequiredViewAsType(source, R.id.newcustomer_rv, "field 'newcustomer_rv'", RecyclerView.class);
        // title_back has no field, only a click method, so the listener holder is its only
        // reference here.
        view = Utils.findRequiredView(source, R.id.title_back, "method 'clicks'");
        titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.newcustomer_bnt, "method 'clicks'");
        newcustomerBntView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicks(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one nulls target at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title_name = null;
        target.title_right = null;
        target.title_right_img = null;
        target.title_right_show = null;
        target.newcustomer_flow = null;
        target.newcustomer_add_image = null;
        target.newcustomer_content = null;
        target.newcustomer_rv = null;

        // Removing the listeners stops the views from keeping a path back to the target after
        // unbinding.
        titleRightImgView.setOnClickListener(null);
        titleRightImgView = null;
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        newcustomerBntView.setOnClickListener(null);
        newcustomerBntView = null;

        this.target = null;
    }
}
