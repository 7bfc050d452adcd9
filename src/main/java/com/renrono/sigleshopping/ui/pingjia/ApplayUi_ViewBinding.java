/*
 * Binds the views of ApplayUi to its fields and routes four clickable views to its clicks method.
 * The constructor looks up each view in the source tree, casts it to the field's type and installs
 * debounced click listeners. unbind reverses this: it clears every field and listener, and a
 * second call throws.
 */
package com.renrono.sigleshopping.ui.pingjia;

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
import com.renrono.sigleshopping.tag.TagGroup;

/**
 * Kept per target so that unbind can reach the same activity and the views whose listeners it set.
 */
public class ApplayUi_ViewBinding<T extends ApplayUi> implements Unbinder {
  protected T target;

  /**
   * The four View fields below keep the clickable views so their listeners can be removed in
   * unbind, including title_back and apply_bnt, which have no field on the target.
   */
  private View titleRightImgView;

  private View applyClickView;

  private View titleBackView;

  private View applyBntView;

  @UiThread
  public ApplayUi_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    // title_right_img is both a field and a click source, so it is looked up once and then cast,
    // and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.title_right_img, "field 'title_right_img' and method 'clicks'");
    target.title_right_img = Utils.castView(view, R.id.title_right_img, "field 'title_right_img'", ImageView.class);
    titleRightImgView = view;
    // The debouncing listener drops repeated taps arriving before the current click finishes, so
    // clicks runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    target.apply_num = Utils.findRequiredViewAsType(source, R.id.apply_num, "field 'apply_num'", TextView.class);
    target.apply_stat = Utils.findRequiredViewAsType(source, R.id.apply_stat, "field 'apply_stat'", TextView.class);
    target.apply_img = Utils.findRequiredViewAsType(source, R.id.apply_img, "field 'apply_img'", ImageView.class);
    target.apply_title = Utils.findRequiredViewAsType(source, R.id.apply_title, "field 'apply_title'", TextView.class);
    target.apply_mess = Utils.findRequiredViewAsType(source, R.id.apply_mess, "field 'apply_mess'", TextView.class);
    target.apply_price = Utils.findRequiredViewAsType(source, R.id.apply_price, "field 'apply_price'", TextView.class);
    target.apply_count = Utils.findRequiredViewAsType(source, R.id.apply_count, "field 'apply_count'", TextView.class);
    target.apply_click_tv = Utils.findRequiredViewAsType(source, R.id.apply_click_tv, "field 'apply_click_tv'", TextView.class);
    target.apply_total = Utils.findRequiredViewAsType(source, R.id.apply_total, "field 'apply_total'", TextView.class);
    target.apply_content = Utils.findRequiredViewAsType(source, R.id.apply_content, "field 'apply_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.apply_click, "field 'apply_click' and method 'clicks'");
    target.apply_click = Utils.castView(view, R.id.apply_click, "field 'apply_click'", LinearLayout.class);
    applyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    target.apply_selected = Utils.findRequiredViewAsType(source, R.id.apply_selected, "field 'apply_selected'", TagGroup.class);
    // title_right_show is bound as a plain View with no cast, since the field is declared as View.
    target.title_right_show = Utils.findRequiredView(source, R.id.title_right_show, "field 'title_right_show'");
    target.order_info_rv = Utils.findRequiredViewAsType(source, R.id.order_info_rv, "field 'order_info_rv'", RecyclerView.class);
    target.order_info_title = Utils.findRequiredViewAsType(source, R.id.order_info_title, "field 'order_info_title'", TextView.class);
    // title_back is used only for its click and is not stored on the target.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'clicks'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    // apply_bnt triggers the submission in clicks; like title_back, it has no target field.
    view = Utils.findRequiredView(source, R.id.apply_bnt, "method 'clicks'");
    applyBntView = view;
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
    // A null target means unbind already ran; calling it twice throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_name = null;
    target.title_right = null;
    target.title_right_img = null;
    target.apply_num = null;
    target.apply_stat = null;
    target.apply_img = null;
    target.apply_title = null;
    target.apply_mess = null;
    target.apply_price = null;
    target.apply_count = null;
    target.apply_click_tv = null;
    target.apply_total = null;
    target.apply_content = null;
    target.apply_click = null;
    target.apply_selected = null;
    target.title_right_show = null;
    target.order_info_rv = null;
    target.order_info_title = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // the activity through an anonymous listener.
    titleRightImgView.setOnClickListener(null);
    titleRightImgView = null;
    applyClickView.setOnClickListener(null);
    applyClickView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    applyBntView.setOnClickListener(null);
    applyBntView = null;

    // Clearing target last is what makes any later unbind call fail the null check.
    this.target = null;
  }
}
