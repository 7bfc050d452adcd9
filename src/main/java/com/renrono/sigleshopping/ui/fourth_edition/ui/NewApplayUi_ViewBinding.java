/*
 * Connects NewApplayUi's annotated fields to the views of its layout and wires four ids to its
 * clicks method, matching that method's @OnClick list. Found views go into the activity's fields.
 * The four clickable views are also kept here so unbind can remove their listeners. unbind nulls
 * every field it set, detaches the listeners and clears target, so it can run only once.
 */
package com.renrono.sigleshopping.ui.fourth_edition.ui;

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

public class NewApplayUi_ViewBinding<T extends NewApplayUi> implements Unbinder {
  protected T target;

  private View titleRightImgView;

  private View newApplyClickView;

  private View titleBackView;

  private View newApplyBntView;

  @UiThread
  public NewApplayUi_ViewBinding(final T target, View source) {
    this.target = target;

    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_right_img, "field 'title_right_img' and method 'clicks'");
    target.title_right_img = Utils.castView(view, R.id.title_right_img, "field 'title_right_img'", ImageView.class);
    titleRightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    target.new_apply_num = Utils.findRequiredViewAsType(source, R.id.new_apply_num, "field 'new_apply_num'", TextView.class);
    target.new_apply_title = Utils.findRequiredViewAsType(source, R.id.new_apply_title, "field 'new_apply_title'", TextView.class);
    target.new_apply_rv = Utils.findRequiredViewAsType(source, R.id.new_apply_rv, "field 'new_apply_rv'", RecyclerView.class);
    target.new_apply_selected = Utils.findRequiredViewAsType(source, R.id.new_apply_selected, "field 'new_apply_selected'", TagGroup.class);
    target.new_apply_click_tv = Utils.findRequiredViewAsType(source, R.id.new_apply_click_tv, "field 'new_apply_click_tv'", TextView.class);
    // This view is both stored on the target as a LinearLayout and used as a click source, so the
    // layout must give it a type that can be cast to LinearLayout.
    view = Utils.findRequiredView(source, R.id.new_apply_click, "field 'new_apply_click' and method 'clicks'");
    target.new_apply_click = Utils.castView(view, R.id.new_apply_click, "field 'new_apply_click'", LinearLayout.class);
    newApplyClickView = view;
    // A second tap before the first tap's re-enable has run is dropped, and this holds across all
    // four listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    target.new_apply_total = Utils.findRequiredViewAsType(source, R.id.new_apply_total, "field 'new_apply_total'", TextView.class);
    // Typed as EditText because clicks reads its text for the submission.
    target.new_apply_content = Utils.findRequiredViewAsType(source, R.id.new_apply_content, "field 'new_apply_content'", EditText.class);
    target.title_right_show = Utils.findRequiredView(source, R.id.title_right_show, "field 'title_right_show'");
    target.new_apply_card_linear = Utils.findRequiredViewAsType(source, R.id.new_apply_card_linear, "field 'new_apply_card_linear'", LinearLayout.class);
    target.new_apply_card_linear_price = Utils.findRequiredViewAsType(source, R.id.new_apply_card_linear_price, "field 'new_apply_card_linear_price'", TextView.class);
    // title_back and new_apply_bnt feed only clicks, and the activity holds no field for them.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'clicks'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_apply_bnt, "method 'clicks'");
    newApplyBntView = view;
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
    // target is null after the first unbind, so a repeat call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_name = null;
    target.title_right = null;
    target.title_right_img = null;
    target.new_apply_num = null;
    target.new_apply_title = null;
    target.new_apply_rv = null;
    target.new_apply_selected = null;
    target.new_apply_click_tv = null;
    target.new_apply_click = null;
    target.new_apply_total = null;
    target.new_apply_content = null;
    target.title_right_show = null;
    target.new_apply_card_linear = null;
    target.new_apply_card_linear_price = null;

    // Dropping the listeners releases the anonymous classes that capture target, so these views no
    // longer reach the activity.
    titleRightImgView.setOnClickListener(null);
    titleRightImgView = null;
    newApplyClickView.setOnClickListener(null);
    newApplyClickView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    newApplyBntView.setOnClickListener(null);
    newApplyBntView = null;

    this.target = null;
  }
}
