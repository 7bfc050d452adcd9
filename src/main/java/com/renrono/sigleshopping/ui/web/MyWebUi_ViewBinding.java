/*
 * Butter Knife view binding for MyWebUi. The constructor looks up the title, right-title and
 * WebView views in source and writes them into the target's fields, failing if one is missing, and
 * sends title_back clicks to target.onClick. unbind reverses this by nulling those fields,
 * removing the click listener and clearing target, so a second unbind throws.
 */
package com.renrono.sigleshopping.ui.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;

public class MyWebUi_ViewBinding<T extends MyWebUi> implements Unbinder {
  protected T target;

  private View titleBackView;

  @UiThread
  public MyWebUi_ViewBinding(final T target, View source) {
    this.target = target;

    target.app_title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'app_title_name'", TextView.class);
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    target.myweb_web = Utils.findRequiredViewAsType(source, R.id.myweb_web, "field 'myweb_web'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
    // The debouncing listener drops a click that follows another too closely, so one tap cannot
    // run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.app_title_name = null;
    target.title_right = null;
    target.myweb_web = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;

    this.target = null;
  }
}
