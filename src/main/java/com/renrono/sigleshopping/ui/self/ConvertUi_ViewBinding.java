/*
 * Connects ConvertUi's bound views and its click handler to the inflated layout. The constructor
 * looks up each view by id, assigns it to the screen's fields, and routes clicks on the title
 * image, the back button and the convert button to clicks through DebouncingOnClickListener. The
 * three clickable views are kept here so unbind can detach their listeners after clearing the
 * fields.
 */
package com.renrono.sigleshopping.ui.self;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.BaseListUi_ViewBinding;

public class ConvertUi_ViewBinding<T extends ConvertUi> extends BaseListUi_ViewBinding<T> {
    private View titleRightImgView;
    private View titleBackView;
    private View convertBntView;

    @UiThread
    public ConvertUi_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredView and findRequiredViewAsType throw if the id is absent from the layout,
        // quoting the given description in the message.
        target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
        target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.title_right_img, "field 'title_right_img' and method 'clicks'");
        target.title_right_img = Utils.castView(view, R.id.title_right_img, "field 'title_right_img'", ImageView.class);
        titleRightImgView = view;
        // DebouncingOnClickListener drops further clicks until the current one has been handled on
        // the main thread, so rapid taps on the convert button do not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicks(p0);
            }
        });
        target.convert_price = Utils.findRequiredViewAsType(source, R.id.convert_price, "field 'convert_price'", TextView.class);
        target.title_right_show = Utils.findRequiredView(source, R.id.title_right_show, "field 'title_right_show'");
        view = Utils.findRequiredView(source, R.id.title_back, "method 'clicks'");
        titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.convert_bnt, "method 'clicks'");
        convertBntView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicks(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind so the fields below are cleared on
        // the same screen.
        T target = this.target;

        super.unbind();

        target.title_name = null;
        target.title_right = null;
        target.title_right_img = null;
        target.convert_price = null;
        target.title_right_show = null;

        titleRightImgView.setOnClickListener(null);
        titleRightImgView = null;
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        convertBntView.setOnClickListener(null);
        convertBntView = null;
    }
}
