/*
 * Butter Knife binding for AgreementUi: the constructor looks up the two title texts, the
 * agreement text view and the WebView in the given root and stores them in the target's fields,
 * then sends taps on title_back to target.onClick. unbind undoes all of this and works once per
 * binding, since a second call finds target already null and throws.
 */
package com.renrono.sigleshopping.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;

public class AgreementUi_ViewBinding<T extends AgreementUi> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener; title_back has no field on the target.
   */
  private View titleBackView;

  @UiThread
  public AgreementUi_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field when the id is missing from
    // the layout or the view has another type.
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    target.agreeent_tv = Utils.findRequiredViewAsType(source, R.id.agreeent_tv, "field 'agreeent_tv'", TextView.class);
    target.agreeent_web = Utils.findRequiredViewAsType(source, R.id.agreeent_web, "field 'agreeent_web'", WebView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_name = null;
    target.title_right = null;
    target.agreeent_tv = null;
    target.agreeent_web = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;

    this.target = null;
  }
}
