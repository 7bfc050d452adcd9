/*
 * Butter Knife binding for NewAfterSeUi. It looks up eight view fields and wires three views to
 * clicks through DebouncingOnClickListener, keeping those three so unbind can remove their
 * listeners. Unbind nulls every field and view reference, and throws if it is called a second
 * time.
 */
package com.renrono.sigleshopping.ui.fourth_edition.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;

public class NewAfterSeUi_ViewBinding<T extends NewAfterSeUi> implements Unbinder {
  /**
   * Set to null by unbind; that null is what makes a second unbind throw.
   */
  protected T target;

  /**
   * These three views are kept only so unbind can detach their click listeners; title_back and the
   * cancel view are not fields on the activity.
   */
  private View viewTitleRightImg;

  private View viewTitleBack;

  private View viewToastCancel;

  @UiThread
  public NewAfterSeUi_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.afterse_count_toast_linear = Utils.findRequiredViewAsType(source, R.id.afterse_count_toast_linear, "field 'afterse_count_toast_linear'", RelativeLayout.class);
    target.afterse_count_toast_tv = Utils.findRequiredViewAsType(source, R.id.afterse_count_toast_tv, "field 'afterse_count_toast_tv'", TextView.class);
    target.afterse_tab = Utils.findRequiredViewAsType(source, R.id.afterse_tab, "field 'afterse_tab'", TabLayout.class);
    target.afterse_pager = Utils.findRequiredViewAsType(source, R.id.afterse_pager, "field 'afterse_pager'", ViewPager.class);
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    // Looked up once as a plain View because it is both a field and a click target, then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.title_right_img, "field 'title_right_img' and method 'clicks'");
    target.title_right_img = Utils.castView(view, R.id.title_right_img, "field 'title_right_img'", ImageView.class);
    viewTitleRightImg = view;
    // The debouncing listener filters rapid repeated clicks before forwarding them to clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    target.title_right_show = Utils.findRequiredView(source, R.id.title_right_show, "field 'title_right_show'");
    view = Utils.findRequiredView(source, R.id.title_back, "method 'clicks'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.afterse_count_toast_canel, "method 'clicks'");
    viewToastCancel = view;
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
    // A second call to unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.afterse_count_toast_linear = null;
    target.afterse_count_toast_tv = null;
    target.afterse_tab = null;
    target.afterse_pager = null;
    target.title_name = null;
    target.title_right = null;
    target.title_right_img = null;
    target.title_right_show = null;

    // Listeners are detached before the view references are dropped, so the views no longer call
    // back into the activity.
    viewTitleRightImg.setOnClickListener(null);
    viewTitleRightImg = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewToastCancel.setOnClickListener(null);
    viewToastCancel = null;

    // Cleared last, which turns on the guard for any later unbind call.
    this.target = null;
  }
}
