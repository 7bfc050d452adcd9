/*
 * Connects NewChangeUi's annotated fields to the views of a layout and routes four views' clicks
 * to its clicks method. The constructor looks up each view by id, casts it and assigns it to the
 * target, keeping the clickable ones in fields. unbind reverses this by clearing the target's
 * fields and the listeners. The two must be used once, in that order: a second unbind finds target
 * null and throws.
 */
package com.renrono.sigleshopping.ui.fourth_edition.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.view.ClearEditText;

public class NewChangeUi_ViewBinding<T extends NewChangeUi> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Views that carry click listeners, kept so unbind can remove them.
   */
  private View titleBackView;

  private View titleRightImgView;

  private View newChangeClickView;

  private View newChangeBntView;

  @UiThread
  public NewChangeUi_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at once if the id is absent from the layout, rather than leaving the
    // field null.
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    // Found as a plain view first so the same instance can be cast for the field and also given a
    // listener.
    view = Utils.findRequiredView(source, R.id.title_right_img, "field 'title_right_img' and method 'clicks'");
    target.title_right_img = Utils.castView(view, R.id.title_right_img, "field 'title_right_img'", ImageView.class);
    titleRightImgView = view;
    // The debouncing listener ignores a second click arriving in quick succession. It passes the
    // view to clicks, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    target.new_change_num = Utils.findRequiredViewAsType(source, R.id.new_change_num, "field 'new_change_num'", TextView.class);
    target.new_change_title = Utils.findRequiredViewAsType(source, R.id.new_change_title, "field 'new_change_title'", TextView.class);
    target.new_change_rv = Utils.findRequiredViewAsType(source, R.id.new_change_rv, "field 'new_change_rv'", RecyclerView.class);
    target.new_change_nums = Utils.findRequiredViewAsType(source, R.id.new_change_nums, "field 'new_change_nums'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.new_change_click, "field 'new_change_click' and method 'clicks'");
    target.new_change_click = Utils.castView(view, R.id.new_change_click, "field 'new_change_click'", LinearLayout.class);
    newChangeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    target.new_change_click_tv = Utils.findRequiredViewAsType(source, R.id.new_change_click_tv, "field 'new_change_click_tv'", TextView.class);
    target.title_right_show = Utils.findRequiredView(source, R.id.title_right_show, "field 'title_right_show'");
    // title_back has no field in the activity, only a click handler, so the view is kept here
    // alone.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'clicks'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_change_bnt, "method 'clicks'");
    newChangeBntView = view;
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
    // Guards against a second call after the bindings were cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_name = null;
    target.title_right = null;
    target.title_right_img = null;
    target.new_change_num = null;
    target.new_change_title = null;
    target.new_change_rv = null;
    target.new_change_nums = null;
    target.new_change_click = null;
    target.new_change_click_tv = null;
    target.title_right_show = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    titleRightImgView.setOnClickListener(null);
    titleRightImgView = null;
    newChangeClickView.setOnClickListener(null);
    newChangeClickView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    newChangeBntView.setOnClickListener(null);
    newChangeBntView = null;

    this.target = null;
  }
}
