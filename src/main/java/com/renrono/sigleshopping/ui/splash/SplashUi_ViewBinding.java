/*
 * Binds SplashUi's image and text views from the inflated layout and clears them in unbind. unbind
 * also drops its target reference, so a second call throws.
 */
package com.renrono.sigleshopping.ui.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;

public class SplashUi_ViewBinding<T extends SplashUi> implements Unbinder {
  protected T target;

  @UiThread
  public SplashUi_ViewBinding(T target, View source) {
    // Kept until unbind so that the same instance's fields can be cleared there.
    this.target = target;

    target.splash_img = Utils.findRequiredViewAsType(source, R.id.splash_img, "field 'splash_img'", ImageView.class);
    target.splash_tv = Utils.findRequiredViewAsType(source, R.id.splash_tv, "field 'splash_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.splash_img = null;
    target.splash_tv = null;

    this.target = null;
  }
}
