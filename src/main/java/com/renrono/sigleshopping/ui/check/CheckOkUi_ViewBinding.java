/*
 * Binds CheckOkUi's title bar, image and message views and its back-arrow click, and releases them
 * again in unbind(). Four views are plain field assignments; only title_back gets a listener, so
 * it alone is kept in a private field for later detaching.
 */
package com.renrono.sigleshopping.ui.check;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;

public class CheckOkUi_ViewBinding<T extends CheckOkUi> implements Unbinder {
  protected T target;

  private View titleBackView;

  /**
   * Every lookup is required, so a layout missing any of the five ids makes construction throw.
   */
  @UiThread
  public CheckOkUi_ViewBinding(final T target, View source) {
    this.target = target;

    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    target.check_ok_img = Utils.findRequiredViewAsType(source, R.id.check_ok_img, "field 'check_ok_img'", ImageView.class);
    target.check_ok_mess = Utils.findRequiredViewAsType(source, R.id.check_ok_mess, "field 'check_ok_mess'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_back, "method 'clicks'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clicks(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, so unbind must run exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_name = null;
    target.title_right = null;
    target.check_ok_img = null;
    target.check_ok_mess = null;

    // Detaching the click listener drops the anonymous listener's hold on the target.
    titleBackView.setOnClickListener(null);
    titleBackView = null;

    this.target = null;
  }
}
