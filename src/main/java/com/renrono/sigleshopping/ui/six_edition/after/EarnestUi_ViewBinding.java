/*
 * Binds EarnestUi's views to its annotated fields and routes taps on four ids to its clicks
 * method. The constructor finds each view in source, casts it to the field type and assigns it on
 * target. For clickable ids it also keeps the view and attaches a listener. unbind reverses this:
 * it nulls every field, removes the four listeners and clears target, so it can run only once.
 */
package com.renrono.sigleshopping.ui.six_edition.after;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;

public class EarnestUi_ViewBinding<T extends EarnestUi> implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind throw.
   */
  protected T target;

  /**
   * The four views with click listeners are held so unbind can detach the listeners. title_back
   * and earnest_bnt have no activity field, so these are their only references.
   */
  private View titleRightImgView;

  private View earnestClickView;

  private View earnestBntView;

  private View titleBackView;

  @UiThread
  public EarnestUi_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the layout lacks the id,
    // instead of leaving the field null.
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    // Looked up once as a plain View, so the same instance becomes the field after casting and
    // also serves as the click source.
    view = Utils.findRequiredView(source, R.id.title_right_img, "field 'title_right_img' and method 'clicks'");
    target.title_right_img = Utils.castView(view, R.id.title_right_img, "field 'title_right_img'", ImageView.class);
    titleRightImgView = view;
    // Debounced, so a quick second tap is dropped before clicks runs. Every listener forwards the
    // tapped view, and clicks switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    target.earnest_num = Utils.findRequiredViewAsType(source, R.id.earnest_num, "field 'earnest_num'", TextView.class);
    target.earnest_title = Utils.findRequiredViewAsType(source, R.id.earnest_title, "field 'earnest_title'", TextView.class);
    target.earnest_rv = Utils.findRequiredViewAsType(source, R.id.earnest_rv, "field 'earnest_rv'", RecyclerView.class);
    target.earnest_click_tv = Utils.findRequiredViewAsType(source, R.id.earnest_click_tv, "field 'earnest_click_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.earnest_click, "field 'earnest_click' and method 'clicks'");
    target.earnest_click = Utils.castView(view, R.id.earnest_click, "field 'earnest_click'", LinearLayout.class);
    earnestClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    target.earnest_total = Utils.findRequiredViewAsType(source, R.id.earnest_total, "field 'earnest_total'", TextView.class);
    target.earnest_content = Utils.findRequiredViewAsType(source, R.id.earnest_content, "field 'earnest_content'", EditText.class);
    target.title_right_show = Utils.findRequiredView(source, R.id.title_right_show, "field 'title_right_show'");
    // Only the clicks method needs title_back, so no field is assigned.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'clicks'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.earnest_bnt, "method 'clicks'");
    earnestBntView = view;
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

    target.title_name = null;
    target.title_right = null;
    target.title_right_img = null;
    target.earnest_num = null;
    target.earnest_title = null;
    target.earnest_rv = null;
    target.earnest_click_tv = null;
    target.earnest_click = null;
    target.earnest_total = null;
    target.earnest_content = null;
    target.title_right_show = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    titleRightImgView.setOnClickListener(null);
    titleRightImgView = null;
    earnestClickView.setOnClickListener(null);
    earnestClickView = null;
    earnestBntView.setOnClickListener(null);
    earnestBntView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;

    this.target = null;
  }
}
