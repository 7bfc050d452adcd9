/*
 * Connects EditAfterUi's view fields and its clicks handler to an inflated layout. The constructor
 * looks up each bound id in source, checks its type and stores it on the target. Four views get a
 * DebouncingOnClickListener that forwards to target.clicks; these views are also kept here so
 * unbind can detach their listeners. unbind nulls every field, clears the listeners and drops the
 * target, so a second call throws.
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
import com.renrono.sigleshopping.view.FlowLayout;

public class EditAfterUi_ViewBinding<T extends EditAfterUi> implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  private View viewTitleRightImg;

  private View viewEditafterClick;

  private View viewEditafterBnt;

  private View viewTitleBack;

  @UiThread
  public EditAfterUi_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    // title_right_img is both a field and a click source, so it is looked up once, cast for the
    // field, and kept as a plain View for unbinding.
    view = Utils.findRequiredView(source, R.id.title_right_img, "field 'title_right_img' and method 'clicks'");
    target.title_right_img = Utils.castView(view, R.id.title_right_img, "field 'title_right_img'", ImageView.class);
    viewTitleRightImg = view;
    // Butter Knife's debouncing listener ignores taps that arrive while an earlier click is still
    // being handled, so a fast double tap calls clicks once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    target.title_right_show = Utils.findRequiredView(source, R.id.title_right_show, "field 'title_right_show'");
    target.editafter_num = Utils.findRequiredViewAsType(source, R.id.editafter_num, "field 'editafter_num'", TextView.class);
    target.editafter_stat = Utils.findRequiredViewAsType(source, R.id.editafter_stat, "field 'editafter_stat'", TextView.class);
    target.editafter_title = Utils.findRequiredViewAsType(source, R.id.editafter_title, "field 'editafter_title'", TextView.class);
    target.editafter_rv = Utils.findRequiredViewAsType(source, R.id.editafter_rv, "field 'editafter_rv'", RecyclerView.class);
    target.editafter_reson_name = Utils.findRequiredViewAsType(source, R.id.editafter_reson_name, "field 'editafter_reson_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.editafter_click, "field 'editafter_click' and method 'clicks'");
    target.editafter_click = Utils.castView(view, R.id.editafter_click, "field 'editafter_click'", LinearLayout.class);
    viewEditafterClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    target.editafter_click_tv = Utils.findRequiredViewAsType(source, R.id.editafter_click_tv, "field 'editafter_click_tv'", TextView.class);
    target.editafter_mess_name = Utils.findRequiredViewAsType(source, R.id.editafter_mess_name, "field 'editafter_mess_name'", TextView.class);
    target.editafter_content = Utils.findRequiredViewAsType(source, R.id.editafter_content, "field 'editafter_content'", EditText.class);
    target.editafter_flow = Utils.findRequiredViewAsType(source, R.id.editafter_flow, "field 'editafter_flow'", FlowLayout.class);
    target.editafter_add_image = Utils.findRequiredViewAsType(source, R.id.editafter_add_image, "field 'editafter_add_image'", ImageView.class);
    target.editafter_total_linear = Utils.findRequiredViewAsType(source, R.id.editafter_total_linear, "field 'editafter_total_linear'", LinearLayout.class);
    target.editafter_total_name = Utils.findRequiredViewAsType(source, R.id.editafter_total_name, "field 'editafter_total_name'", TextView.class);
    target.editafter_total = Utils.findRequiredViewAsType(source, R.id.editafter_total, "field 'editafter_total'", TextView.class);
    target.edit_card_card_linear = Utils.findRequiredViewAsType(source, R.id.edit_card_card_linear, "field 'edit_card_card_linear'", LinearLayout.class);
    target.edit_card_card_linear_price = Utils.findRequiredViewAsType(source, R.id.edit_card_card_linear_price, "field 'edit_card_card_linear_price'", TextView.class);
    // editafter_bnt is only a click source, with no field on the target, so it is looked up just
    // to attach the listener and keep it for unbind.
    view = Utils.findRequiredView(source, R.id.editafter_bnt, "method 'clicks'");
    viewEditafterBnt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    // title_back is bound the same way, only for the listener, and clicks finishes the activity
    // for it.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'clicks'");
    viewTitleBack = view;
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
    // Guards against unbinding twice, since the target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_name = null;
    target.title_right = null;
    target.title_right_img = null;
    target.title_right_show = null;
    target.editafter_num = null;
    target.editafter_stat = null;
    target.editafter_title = null;
    target.editafter_rv = null;
    target.editafter_reson_name = null;
    target.editafter_click = null;
    target.editafter_click_tv = null;
    target.editafter_mess_name = null;
    target.editafter_content = null;
    target.editafter_flow = null;
    target.editafter_add_image = null;
    target.editafter_total_linear = null;
    target.editafter_total_name = null;
    target.editafter_total = null;
    target.edit_card_card_linear = null;
    target.edit_card_card_linear_price = null;

    // Listeners are removed so the views no longer hold the anonymous classes that reference the
    // target.
    viewTitleRightImg.setOnClickListener(null);
    viewTitleRightImg = null;
    viewEditafterClick.setOnClickListener(null);
    viewEditafterClick = null;
    viewEditafterBnt.setOnClickListener(null);
    viewEditafterBnt = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;

    // Cleared last, after every field and listener has been released.
    this.target = null;
  }
}
