/*
 * Connects New_EditAdUi to its layout. The constructor looks up each view by id, stores it in the
 * activity's fields, and routes clicks on five views to the activity's clicks method. Every
 * listener is a Butter Knife DebouncingOnClickListener, which drops further clicks until the main
 * thread has handled the current one. unbind reverses all of this by clearing fields and
 * listeners, and it can succeed only once.
 */
package com.renrono.sigleshopping.ui.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.view.ClearEditText;

public class New_EditAdUi_ViewBinding<T extends New_EditAdUi> implements Unbinder {
  /**
   * The bound activity. It is set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Clicked views are kept so unbind can detach their listeners. title_back and new_address_bnt
   * are held only here, since the activity has no field for them.
   */
  private View titleRightImgView;

  private View newAddressAddressView;

  private View newAddressAddressQuView;

  private View titleBackView;

  private View newAddressBntView;

  @UiThread
  public New_EditAdUi_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class, naming the quoted description in the message.
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    // A view that is both a field and a click target is looked up once, then cast for the field
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.title_right_img, "field 'title_right_img' and method 'clicks'");
    target.title_right_img = Utils.castView(view, R.id.title_right_img, "field 'title_right_img'", ImageView.class);
    titleRightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    target.new_address_name = Utils.findRequiredViewAsType(source, R.id.new_address_name, "field 'new_address_name'", ClearEditText.class);
    target.new_address_tel = Utils.findRequiredViewAsType(source, R.id.new_address_tel, "field 'new_address_tel'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.new_address_address, "field 'new_address_address' and method 'clicks'");
    target.new_address_address = Utils.castView(view, R.id.new_address_address, "field 'new_address_address'", TextView.class);
    newAddressAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    target.new_address_info = Utils.findRequiredViewAsType(source, R.id.new_address_info, "field 'new_address_info'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.new_address_address_qu, "field 'new_address_address_qu' and method 'clicks'");
    target.new_address_address_qu = Utils.castView(view, R.id.new_address_address_qu, "field 'new_address_address_qu'", TextView.class);
    newAddressAddressQuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    // title_back and new_address_bnt only get a listener, with no field assignment.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'clicks'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_address_bnt, "method 'clicks'");
    newAddressBntView = view;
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
    // A second unbind fails here instead of dereferencing views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_name = null;
    target.title_right = null;
    target.title_right_img = null;
    target.new_address_name = null;
    target.new_address_tel = null;
    target.new_address_address = null;
    target.new_address_info = null;
    target.new_address_address_qu = null;

    // Detaching the listeners means clicks after unbind no longer reach the activity's clicks
    // method.
    titleRightImgView.setOnClickListener(null);
    titleRightImgView = null;
    newAddressAddressView.setOnClickListener(null);
    newAddressAddressView = null;
    newAddressAddressQuView.setOnClickListener(null);
    newAddressAddressQuView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    newAddressBntView.setOnClickListener(null);
    newAddressBntView = null;

    this.target = null;
  }
}
