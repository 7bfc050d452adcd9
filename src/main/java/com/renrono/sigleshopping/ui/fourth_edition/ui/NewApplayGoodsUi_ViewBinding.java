/*
 * Connects NewApplayGoodsUi to its inflated layout. The constructor looks up each view by id under
 * source, assigns it to a field of the target, and routes clicks on four views to the target's
 * clicks method. The four clickable views are also kept in this object's own fields, so unbind can
 * detach their listeners later. Binding and unbinding form a single cycle: unbind works once,
 * because it clears the target reference, and any later call fails.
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
import com.renrono.sigleshopping.tag.TagGroup;
import com.renrono.sigleshopping.view.FlowLayout;

/**
 * T accepts NewApplayGoodsUi or any subclass, so the same lookups fill the inherited fields.
 */
public class NewApplayGoodsUi_ViewBinding<T extends NewApplayGoodsUi> implements Unbinder {
  /**
   * Held until unbind clears it, and a null here is how unbind detects that it already ran.
   */
  protected T target;

  /**
   * The four views that get a click listener are stored only so unbind can remove that listener.
   * Of these, title_right_img is the only one also assigned to a field of the target.
   */
  private View titleRightImgView;

  private View newApplygoodsClickView;

  private View titleBackView;

  private View newApplygoodsBntView;

  @UiThread
  public NewApplayGoodsUi_ViewBinding(final T target, View source) {
    this.target = target;

    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    View view;
    // The view is looked up untyped first, so the same View object can be cast into the field and
    // also receive the listener.
    view = Utils.findRequiredView(source, R.id.title_right_img, "field 'title_right_img' and method 'clicks'");
    target.title_right_img = Utils.castView(view, R.id.title_right_img, "field 'title_right_img'", ImageView.class);
    titleRightImgView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the re-enable posted
    // after an earlier click has run. That flag is shared by all such listeners, so a rapid double
    // tap reaches clicks once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    target.new_applygoods_num = Utils.findRequiredViewAsType(source, R.id.new_applygoods_num, "field 'new_applygoods_num'", TextView.class);
    target.new_applygoods_title = Utils.findRequiredViewAsType(source, R.id.new_applygoods_title, "field 'new_applygoods_title'", TextView.class);
    target.new_applygoods_rv = Utils.findRequiredViewAsType(source, R.id.new_applygoods_rv, "field 'new_applygoods_rv'", RecyclerView.class);
    target.new_applygoods_selected = Utils.findRequiredViewAsType(source, R.id.new_applygoods_selected, "field 'new_applygoods_selected'", TagGroup.class);
    // new_applygoods_click gets only a listener, and no target field receives this view.
    view = Utils.findRequiredView(source, R.id.new_applygoods_click, "field 'new_applygoods_click' and method 'clicks'");
    newApplygoodsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    target.new_applygoods_click_tv = Utils.findRequiredViewAsType(source, R.id.new_applygoods_click_tv, "field 'new_applygoods_click_tv'", TextView.class);
    target.new_applygoods_total_linear = Utils.findRequiredViewAsType(source, R.id.new_applygoods_total_linear, "field 'new_applygoods_total_linear'", LinearLayout.class);
    target.new_applygoods_total_name = Utils.findRequiredViewAsType(source, R.id.new_applygoods_total_name, "field 'new_applygoods_total_name'", TextView.class);
    target.new_applygoods_total = Utils.findRequiredViewAsType(source, R.id.new_applygoods_total, "field 'new_applygoods_total'", TextView.class);
    target.new_applygoods_content = Utils.findRequiredViewAsType(source, R.id.new_applygoods_content, "field 'new_applygoods_content'", TextView.class);
    target.new_applygoods_flow = Utils.findRequiredViewAsType(source, R.id.new_applygoods_flow, "field 'new_applygoods_flow'", FlowLayout.class);
    target.new_applygoods_add_image = Utils.findRequiredViewAsType(source, R.id.new_applygoods_add_image, "field 'new_applygoods_add_image'", ImageView.class);
    // Assigned as a plain View with no cast, so any view type under this id is accepted.
    target.title_right_show = Utils.findRequiredView(source, R.id.title_right_show, "field 'title_right_show'");
    target.new_apply_goods_mess_name = Utils.findRequiredViewAsType(source, R.id.new_apply_goods_mess_name, "field 'new_apply_goods_mess_name'", TextView.class);
    target.new_applygoods_reshon_name = Utils.findRequiredViewAsType(source, R.id.new_applygoods_reshon_name, "field 'new_applygoods_reshon_name'", TextView.class);
    target.new_applygoods_card_linear = Utils.findRequiredViewAsType(source, R.id.new_applygoods_card_linear, "field 'new_applygoods_card_linear'", LinearLayout.class);
    target.new_applygoods_card_linear_price = Utils.findRequiredViewAsType(source, R.id.new_applygoods_card_linear_price, "field 'new_applygoods_card_linear_price'", TextView.class);
    target.new_applygoods_card_linear_name = Utils.findRequiredViewAsType(source, R.id.new_applygoods_card_linear_name, "field 'new_applygoods_card_linear_name'", TextView.class);
    // title_back and new_applygoods_bnt serve only as click sources, and nothing is stored on the
    // target for them.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'clicks'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_applygoods_bnt, "method 'clicks'");
    newApplygoodsBntView = view;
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
    // A second unbind stops here with a clear message instead of failing on a null view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_name = null;
    target.title_right = null;
    target.title_right_img = null;
    target.new_applygoods_num = null;
    target.new_applygoods_title = null;
    target.new_applygoods_rv = null;
    target.new_applygoods_selected = null;
    target.new_applygoods_click_tv = null;
    target.new_applygoods_total_linear = null;
    target.new_applygoods_total_name = null;
    target.new_applygoods_total = null;
    target.new_applygoods_content = null;
    target.new_applygoods_flow = null;
    target.new_applygoods_add_image = null;
    target.title_right_show = null;
    target.new_apply_goods_mess_name = null;
    target.new_applygoods_reshon_name = null;
    target.new_applygoods_card_linear = null;
    target.new_applygoods_card_linear_price = null;
    target.new_applygoods_card_linear_name = null;

    // Removing the listeners lets the views drop the anonymous classes, which capture target.
    titleRightImgView.setOnClickListener(null);
    titleRightImgView = null;
    newApplygoodsClickView.setOnClickListener(null);
    newApplygoodsClickView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    newApplygoodsBntView.setOnClickListener(null);
    newApplygoodsBntView = null;

    // Cleared last, so the guard above trips on any later call.
    this.target = null;
  }
}
