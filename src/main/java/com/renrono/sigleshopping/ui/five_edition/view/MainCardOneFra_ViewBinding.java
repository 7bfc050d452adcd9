/*
 * Butter Knife binding for MainCardOneFra: stores the coupon ClearEditText and the
 * card_coupons_right TextView in the target and sends taps on that TextView to target.clicks;
 * unbind clears both fields and the listener.
 */
package com.renrono.sigleshopping.ui.five_edition.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.view.ClearEditText;

public class MainCardOneFra_ViewBinding<T extends MainCardOneFra> implements Unbinder {
  protected T target;

  private View viewRight;

  @UiThread
  public MainCardOneFra_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.card_coupons_ed = Utils.findRequiredViewAsType(source, R.id.card_coupons_ed, "field 'card_coupons_ed'", ClearEditText.class);
    // card_coupons_right is both a field and a click source, so it is looked up once, cast for the
    // field, and the same view is kept in viewRight for unbinding.
    view = Utils.findRequiredView(source, R.id.card_coupons_right, "field 'card_coupons_right' and method 'clicks'");
    target.card_coupons_right = Utils.castView(view, R.id.card_coupons_right, "field 'card_coupons_right'", TextView.class);
    viewRight = view;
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
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.card_coupons_ed = null;
    target.card_coupons_right = null;

    viewRight.setOnClickListener(null);
    viewRight = null;

    this.target = null;
  }
}
