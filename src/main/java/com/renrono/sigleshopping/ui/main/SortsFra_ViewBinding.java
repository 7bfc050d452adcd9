/*
 * Connects SortsFra's annotated fields to views inside source and sends clicks on the three
 * clickable views to SortsFra.clicks. The constructor looks each view up by id, failing if one is
 * absent or of the wrong type, and keeps the clickable views so unbind can detach their listeners.
 * unbind nulls the fragment's fields, removes the listeners and drops the target, and a second
 * call throws IllegalStateException.
 */
package com.renrono.sigleshopping.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.statusview.MultipleStatusView;
import com.renrono.sigleshopping.view.CircleView;
import com.renrono.sigleshopping.view.IndexViewPager;

public class SortsFra_ViewBinding<T extends SortsFra> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View sortLeftView;

  private View sortEdView;

  private View sortRightView;

  @UiThread
  public SortsFra_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.myself_mess_stat = Utils.findRequiredViewAsType(source, R.id.myself_mess_stat, "field 'myself_mess_stat'", CircleView.class);
    target.status_view = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'status_view'", MultipleStatusView.class);
    // A single lookup serves both the field and the click listener; the description names both so
    // a failure message points at each use.
    view = Utils.findRequiredView(source, R.id.sort_left, "field 'sort_left' and method 'clicks'");
    target.sort_left = Utils.castView(view, R.id.sort_left, "field 'sort_left'", ImageView.class);
    sortLeftView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap reaches clicks
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_ed, "field 'sort_ed' and method 'clicks'");
    target.sort_ed = Utils.castView(view, R.id.sort_ed, "field 'sort_ed'", EditText.class);
    sortEdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_right, "field 'sort_right' and method 'clicks'");
    target.sort_right = Utils.castView(view, R.id.sort_right, "field 'sort_right'", ImageView.class);
    sortRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    target.sort_tabs = Utils.findRequiredViewAsType(source, R.id.sort_tabs, "field 'sort_tabs'", ListView.class);
    target.sort_pager = Utils.findRequiredViewAsType(source, R.id.sort_pager, "field 'sort_pager'", IndexViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myself_mess_stat = null;
    target.status_view = null;
    target.sort_left = null;
    target.sort_ed = null;
    target.sort_right = null;
    target.sort_tabs = null;
    target.sort_pager = null;

    // Removing the listeners means the views no longer reach the fragment through target.
    sortLeftView.setOnClickListener(null);
    sortLeftView = null;
    sortEdView.setOnClickListener(null);
    sortEdView = null;
    sortRightView.setOnClickListener(null);
    sortRightView = null;

    this.target = null;
  }
}
