/*
 * Binds PayResultUi's view fields to the layout and wires two clickable views to its clicks method
 * through debounced listeners. Every lookup is required, so the constructor fails if an id is
 * absent from source. unbind undoes the work in order: fields first, then listeners, then the
 * target reference.
 */
package com.renrono.sigleshopping.ui.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;

public class PayResultUi_ViewBinding<T extends PayResultUi> implements Unbinder {
  protected T target;

  private View payResultBntView;

  private View titleBackView;

  @UiThread
  public PayResultUi_ViewBinding(final T target, View source) {
    this.target = target;

    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    target.check_ok_img = Utils.findRequiredViewAsType(source, R.id.check_ok_img, "field 'check_ok_img'", ImageView.class);
    target.check_ok_mess = Utils.findRequiredViewAsType(source, R.id.check_ok_mess, "field 'check_ok_mess'", TextView.class);
    // pay_result_bnt is looked up once, cast to Button for the field, and also remembered for
    // unbind.
    View view = Utils.findRequiredView(source, R.id.pay_result_bnt, "field 'pay_result_bnt' and method 'clicks'");
    target.pay_result_bnt = Utils.castView(view, R.id.pay_result_bnt, "field 'pay_result_bnt'", Button.class);
    payResultBntView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    // title_back has no field on the target, only a click binding.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'clicks'");
    titleBackView = view;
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
    // A null target means this binding was already cleared, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_name = null;
    target.title_right = null;
    target.check_ok_img = null;
    target.check_ok_mess = null;
    target.pay_result_bnt = null;

    payResultBntView.setOnClickListener(null);
    payResultBntView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;

    this.target = null;
  }
}
