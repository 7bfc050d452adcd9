/*
 * Binds a ViewPager and a LinearLayout from the source view into the target's fields, and clears
 * them again. The constructor fails if either id is missing or holds another view type; unbind
 * nulls both fields and the target, so it may run once.
 */
package com.renrono.sigleshopping.ui.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;

public class FirstShowUi_ViewBinding<T extends FirstShowUi> implements Unbinder {
  protected T target;

  @UiThread
  public FirstShowUi_ViewBinding(T target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.viewGroup, "field 'viewGroup'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewpager = null;
    target.viewGroup = null;

    this.target = null;
  }
}
