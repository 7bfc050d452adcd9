/*
 * Binds a MainCardUi's views and click handlers from an inflated source view. The constructor
 * looks up the tab layout, view pager and CircleView by id and assigns them to the target's
 * fields. It then wires the back and right title views to target.clicks through debouncing
 * listeners. unbind reverses all of this and drops the target, so each binding can be undone only
 * once.
 */
package com.renrono.sigleshopping.ui.five_edition.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.view.CircleView;

public class MainCardUi_ViewBinding<T extends MainCardUi> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the back view.
   */
  private View titleBackView;

  private View maincardRightView;

  @UiThread
  public MainCardUi_ViewBinding(final T target, View source) {
    this.target = target;

    target.afterse_tab = Utils.findRequiredViewAsType(source, R.id.afterse_tab, "field 'afterse_tab'", TabLayout.class);
    target.afterse_pager = Utils.findRequiredViewAsType(source, R.id.afterse_pager, "field 'afterse_pager'", ViewPager.class);
    target.maincard_mess_stat = Utils.findRequiredViewAsType(source, R.id.maincard_mess_stat, "field 'maincard_mess_stat'", CircleView.class);
    View view;
    // findRequiredView throws if the id is absent, and the description string names the bound
    // method in that error.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'clicks'");
    titleBackView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so rapid taps call clicks once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.maincard_right, "method 'clicks'");
    maincardRightView = view;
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
    // A second call finds target null and throws, so callers must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.afterse_tab = null;
    target.afterse_pager = null;
    target.maincard_mess_stat = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
    maincardRightView.setOnClickListener(null);
    maincardRightView = null;

    this.target = null;
  }
}
