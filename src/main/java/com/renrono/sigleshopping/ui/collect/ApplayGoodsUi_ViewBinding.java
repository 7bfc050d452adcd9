/*
 * Butter Knife binding for ApplayGoodsUi. The constructor looks up each view by id in source and
 * stores it in the activity's fields, failing if a required view is missing or has the wrong type.
 * Four views (title_right_img, apply_goods_click, title_back, apply_goods_bnt) get debouncing
 * click listeners that forward to target.clicks. The views that carry listeners are also kept here
 * so that unbind can detach them. unbind clears every field and listener and then target, so it
 * can run only once.
 */
package com.renrono.sigleshopping.ui.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
import com.renrono.sigleshopping.view.FlowLayout;

public class ApplayGoodsUi_ViewBinding<T extends ApplayGoodsUi> implements Unbinder {
  /**
   * The bound activity. It stays set until unbind, which uses null as the sign that bindings are
   * already cleared.
   */
  protected T target;

  /**
   * Views that hold click listeners are kept so unbind can remove those listeners.
   */
  private View titleRightImgView;

  private View applyGoodsClickView;

  private View titleBackView;

  private View applyGoodsBntView;

  @UiThread
  public ApplayGoodsUi_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    // This view is both a field and a click source, so it is found once as a plain View and then
    // cast. The same instance gets the listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.title_right_img, "field 'title_right_img' and method 'clicks'");
    target.title_right_img = Utils.castView(view, R.id.title_right_img, "field 'title_right_img'", ImageView.class);
    titleRightImgView = view;
    // The debouncing listener drops repeated taps until the current click has been handled, so a
    // fast double tap does not run clicks twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    target.apply_goods_num = Utils.findRequiredViewAsType(source, R.id.apply_goods_num, "field 'apply_goods_num'", TextView.class);
    target.apply_goods_stat = Utils.findRequiredViewAsType(source, R.id.apply_goods_stat, "field 'apply_goods_stat'", TextView.class);
    target.apply_goods_img = Utils.findRequiredViewAsType(source, R.id.apply_goods_img, "field 'apply_goods_img'", ImageView.class);
    target.apply_goods_title = Utils.findRequiredViewAsType(source, R.id.apply_goods_title, "field 'apply_goods_title'", TextView.class);
    target.apply_goods_mess = Utils.findRequiredViewAsType(source, R.id.apply_goods_mess, "field 'apply_goods_mess'", TextView.class);
    target.apply_goods_price = Utils.findRequiredViewAsType(source, R.id.apply_goods_price, "field 'apply_goods_price'", TextView.class);
    target.apply_goods_count = Utils.findRequiredViewAsType(source, R.id.apply_goods_count, "field 'apply_goods_count'", TextView.class);
    target.apply_goods_selected = Utils.findRequiredViewAsType(source, R.id.apply_goods_selected, "field 'apply_goods_selected'", TagGroup.class);
    target.apply_goods_click_tv = Utils.findRequiredViewAsType(source, R.id.apply_goods_click_tv, "field 'apply_goods_click_tv'", TextView.class);
    target.apply_goods_total_linear = Utils.findRequiredViewAsType(source, R.id.apply_goods_total_linear, "field 'apply_goods_total_linear'", LinearLayout.class);
    target.apply_goods_total_name = Utils.findRequiredViewAsType(source, R.id.apply_goods_total_name, "field 'apply_goods_total_name'", TextView.class);
    target.apply_goods_total = Utils.findRequiredViewAsType(source, R.id.apply_goods_total, "field 'apply_goods_total'", TextView.class);
    target.apply_goods_content = Utils.findRequiredViewAsType(source, R.id.apply_goods_content, "field 'apply_goods_content'", EditText.class);
    target.apply_goods_flow = Utils.findRequiredViewAsType(source, R.id.apply_goods_flow, "field 'apply_goods_flow'", FlowLayout.class);
    target.apply_goods_add_image = Utils.findRequiredViewAsType(source, R.id.apply_goods_add_image, "field 'apply_goods_add_image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.apply_goods_click, "field 'apply_goods_click' and method 'clicks'");
    target.apply_goods_click = Utils.castView(view, R.id.apply_goods_click, "field 'apply_goods_click'", LinearLayout.class);
    applyGoodsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    target.apply_goods_clicks = Utils.findRequiredViewAsType(source, R.id.apply_goods_clicks, "field 'apply_goods_clicks'", TextView.class);
    target.apply_goods_mess_name = Utils.findRequiredViewAsType(source, R.id.apply_goods_mess_name, "field 'apply_goods_mess_name'", TextView.class);
    // Bound as a plain View with no cast, because the activity declares the field as View.
    target.title_right_show = Utils.findRequiredView(source, R.id.title_right_show, "field 'title_right_show'");
    // The back button has no field in the activity; it is kept only here so its listener can be
    // removed.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'clicks'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    // The submit button is found only to attach the listener that sends the request through
    // clicks.
    view = Utils.findRequiredView(source, R.id.apply_goods_bnt, "method 'clicks'");
    applyGoodsBntView = view;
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
    // A second unbind, or one after the target was cleared, fails here instead of dereferencing
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the views in the layout.
    target.title_name = null;
    target.title_right = null;
    target.title_right_img = null;
    target.apply_goods_num = null;
    target.apply_goods_stat = null;
    target.apply_goods_img = null;
    target.apply_goods_title = null;
    target.apply_goods_mess = null;
    target.apply_goods_price = null;
    target.apply_goods_count = null;
    target.apply_goods_selected = null;
    target.apply_goods_click_tv = null;
    target.apply_goods_total_linear = null;
    target.apply_goods_total_name = null;
    target.apply_goods_total = null;
    target.apply_goods_content = null;
    target.apply_goods_flow = null;
    target.apply_goods_add_image = null;
    target.apply_goods_click = null;
    target.apply_goods_clicks = null;
    target.apply_goods_mess_name = null;
    target.title_right_show = null;

    // Each listener is an anonymous class that captures target, so removing it keeps the views
    // from holding the activity.
    titleRightImgView.setOnClickListener(null);
    titleRightImgView = null;
    applyGoodsClickView.setOnClickListener(null);
    applyGoodsClickView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    applyGoodsBntView.setOnClickListener(null);
    applyGoodsBntView = null;

    this.target = null;
  }
}
