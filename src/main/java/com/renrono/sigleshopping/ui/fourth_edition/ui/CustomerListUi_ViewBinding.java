/*
 * Binds CustomerListUi's title views and cancel button on top of the base list binding, and routes
 * taps on the title image, cancel button and back view to onClicks. unbind clears the base
 * bindings through super, then nulls these fields and detaches the three listeners.
 */
package com.renrono.sigleshopping.ui.fourth_edition.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.BaseListUi_ViewBinding;

public class CustomerListUi_ViewBinding<T extends CustomerListUi> extends BaseListUi_ViewBinding<T> {
  private View titleRightImgView;

  private View newcustomerBottomCancelView;

  private View titleBackView;

  @UiThread
  public CustomerListUi_ViewBinding(final T target, View source) {
    // The base binding runs first, so the list views it binds are set before this class binds its
    // own.
    super(target, source);

    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    View view;
    // Each required lookup fails with its description string when the id is missing or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.title_right_img, "field 'title_right_img' and method 'onClicks'");
    target.title_right_img = Utils.castView(view, R.id.title_right_img, "field 'title_right_img'", ImageView.class);
    titleRightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    target.title_right_show = Utils.findRequiredView(source, R.id.title_right_show, "field 'title_right_show'");
    view = Utils.findRequiredView(source, R.id.newcustomer_bottom_cancel, "field 'newcustomer_bottom_cancel' and method 'onClicks'");
    target.newcustomer_bottom_cancel = Utils.castView(view, R.id.newcustomer_bottom_cancel, "field 'newcustomer_bottom_cancel'", Button.class);
    newcustomerBottomCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    // The back view has no field, only a handler, so this private reference is the only way unbind
    // can reach it.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClicks'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is captured before super.unbind, so this local stays usable whatever the base
    // does to the field.
    T target = this.target;

    super.unbind();

    target.title_name = null;
    target.title_right = null;
    target.title_right_img = null;
    target.title_right_show = null;
    target.newcustomer_bottom_cancel = null;

    // Setting null drops the debounced listener, so the view no longer references the activity
    // through it.
    titleRightImgView.setOnClickListener(null);
    titleRightImgView = null;
    newcustomerBottomCancelView.setOnClickListener(null);
    newcustomerBottomCancelView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
