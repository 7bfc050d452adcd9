/*
 * Connects AfterSeUi's annotated fields and click handler to the views in its layout. The
 * constructor looks up each view by id, failing if a required one is absent, and assigns the
 * matching fields. Clicks on title_right_img and title_back are routed through debounced listeners
 * to target.clicks. unbind reverses this: it nulls the fields, detaches both listeners and drops
 * the target, so a second call throws.
 */
package com.renrono.sigleshopping.ui.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;

public class AfterSeUi_ViewBinding<T extends AfterSeUi> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can detach this view's click listener; titleBackView serves the same purpose.
   */
  private View titleRightImgView;

  private View titleBackView;

  @UiThread
  public AfterSeUi_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.afterse_tab = Utils.findRequiredViewAsType(source, R.id.afterse_tab, "field 'afterse_tab'", TabLayout.class);
    target.afterse_pager = Utils.findRequiredViewAsType(source, R.id.afterse_pager, "field 'afterse_pager'", ViewPager.class);
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    // title_right_img is both a field and a click source, so the view is fetched once, cast for
    // the field and then given the listener.
    view = Utils.findRequiredView(source, R.id.title_right_img, "field 'title_right_img' and method 'clicks'");
    target.title_right_img = Utils.castView(view, R.id.title_right_img, "field 'title_right_img'", ImageView.class);
    titleRightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    target.title_right_show = Utils.findRequiredView(source, R.id.title_right_show, "field 'title_right_show'");
    // title_back has no field, only the click route to clicks.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'clicks'");
    titleBackView = view;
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
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.afterse_tab = null;
    target.afterse_pager = null;
    target.title_name = null;
    target.title_right = null;
    target.title_right_img = null;
    target.title_right_show = null;

    titleRightImgView.setOnClickListener(null);
    titleRightImgView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;

    this.target = null;
  }
}
