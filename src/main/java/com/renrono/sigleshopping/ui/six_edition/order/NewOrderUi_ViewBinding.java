/*
 * Attaches the order-list layout to a NewOrderUi. Each required view is looked up by id under
 * source and stored in the matching field. The back button and the right title image forward their
 * clicks to clicks. Those two clickable views are kept so unbind can remove their listeners.
 * unbind then nulls every bound field and the target, and a second call throws
 * IllegalStateException.
 */
package com.renrono.sigleshopping.ui.six_edition.order;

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

public class NewOrderUi_ViewBinding<T extends NewOrderUi> implements Unbinder {
  protected T target;

  private View titleRightImgView;

  private View titleBackView;

  @UiThread
  public NewOrderUi_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or wrong view type makes these lookups throw, so the layout must provide a
    // TabLayout and a ViewPager under these ids.
    target.neworderlist_tab = Utils.findRequiredViewAsType(source, R.id.neworderlist_tab, "field 'neworderlist_tab'", TabLayout.class);
    target.neworderlist_pager = Utils.findRequiredViewAsType(source, R.id.neworderlist_pager, "field 'neworderlist_pager'", ViewPager.class);
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    // One lookup serves both the field and the click source; clicks gets the clicked view so its
    // switch can branch on the id.
    View view = Utils.findRequiredView(source, R.id.title_right_img, "field 'title_right_img' and method 'clicks'");
    target.title_right_img = Utils.castView(view, R.id.title_right_img, "field 'title_right_img'", ImageView.class);
    titleRightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    target.title_right_show = Utils.findRequiredView(source, R.id.title_right_show, "field 'title_right_show'");
    // The back button has no field on the target; it is looked up only for its listener.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.neworderlist_tab = null;
    target.neworderlist_pager = null;
    target.title_name = null;
    target.title_right = null;
    target.title_right_img = null;
    target.title_right_show = null;

    // Removing the listeners releases the anonymous classes' captured target before the references
    // are cleared.
    titleRightImgView.setOnClickListener(null);
    titleRightImgView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;

    this.target = null;
  }
}
