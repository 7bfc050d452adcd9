/*
 * ButterKnife Unbinder for ChangeUi. The constructor stores the target and looks up every bound id
 * in source, assigning each view to the matching target field. Four views, title_right_img,
 * change_new, change_bnt and title_back, get debouncing click listeners that all call
 * target.clicks; these views are also kept privately. unbind nulls every target field, removes
 * those four listeners and clears target, so a second unbind throws IllegalStateException. Nothing
 * here checks the thread; the UiThread annotation only documents where construction is expected.
 */
package com.renrono.sigleshopping.ui.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.view.ClearEditText;

/**
 * Provides unbinding from fields in {@link ChangeUi}.
 */
public class ChangeUi_ViewBinding<T extends ChangeUi> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; null means the bindings are already
   * released.
   */
  protected T target;

  @UiThread
  public ChangeUi_ViewBinding(final T target, View source) {
    // Stored first so unbind can reach the same instance later.
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of a different type, and
    // names the field in the message.
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    // Temporary holder reused for each view that is both a field and a click target.
    View view;
    view = Utils.findRequiredView(source, R.id.title_right_img, "field 'title_right_img' and method 'clicks'");
    target.title_right_img = Utils.castView(view, R.id.title_right_img, "field 'title_right_img'", ImageView.class);
    titleRightImgView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap reaches clicks once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    target.change_num = Utils.findRequiredViewAsType(source, R.id.change_num, "field 'change_num'", TextView.class);
    target.change_stat = Utils.findRequiredViewAsType(source, R.id.change_stat, "field 'change_stat'", TextView.class);
    target.change_img = Utils.findRequiredViewAsType(source, R.id.change_img, "field 'change_img'", ImageView.class);
    target.change_title = Utils.findRequiredViewAsType(source, R.id.change_title, "field 'change_title'", TextView.class);
    target.change_mess = Utils.findRequiredViewAsType(source, R.id.change_mess, "field 'change_mess'", TextView.class);
    target.change_price = Utils.findRequiredViewAsType(source, R.id.change_price, "field 'change_price'", TextView.class);
    target.change_count = Utils.findRequiredViewAsType(source, R.id.change_count, "field 'change_count'", TextView.class);
    target.change_stat2 = Utils.findRequiredViewAsType(source, R.id.change_stat2, "field 'change_stat2'", TextView.class);
    target.change_old = Utils.findRequiredViewAsType(source, R.id.change_old, "field 'change_old'", TextView.class);
    // change_new is both a displayed field and the trigger that opens the option popup.
    view = Utils.findRequiredView(source, R.id.change_new, "field 'change_new' and method 'clicks'");
    target.change_new = Utils.castView(view, R.id.change_new, "field 'change_new'", TextView.class);
    changeNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    // Bound as a plain View because it only serves as the popup's anchor.
    target.change_new_vw = Utils.findRequiredView(source, R.id.change_new_vw, "field 'change_new_vw'");
    target.change_nums = Utils.findRequiredViewAsType(source, R.id.change_nums, "field 'change_nums'", ClearEditText.class);
    target.change_name = Utils.findRequiredViewAsType(source, R.id.change_name, "field 'change_name'", ClearEditText.class);
    // The submit button; its click reaches clicks, which hands the form to the presenter.
    view = Utils.findRequiredView(source, R.id.change_bnt, "field 'change_bnt' and method 'clicks'");
    target.change_bnt = Utils.castView(view, R.id.change_bnt, "field 'change_bnt'", Button.class);
    changeBntView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    target.change_lienar1 = Utils.findRequiredViewAsType(source, R.id.change_lienar1, "field 'change_lienar1'", LinearLayout.class);
    target.change_lienar2 = Utils.findRequiredViewAsType(source, R.id.change_lienar2, "field 'change_lienar2'", LinearLayout.class);
    target.title_right_show = Utils.findRequiredView(source, R.id.title_right_show, "field 'title_right_show'");
    // title_back has no target field; it is bound only so clicks receives the back tap.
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
    // Guards against a second unbind, which would otherwise fail later on the nulled listener
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field releases the views held by the target.
    target.title_name = null;
    target.title_right = null;
    target.title_right_img = null;
    target.change_num = null;
    target.change_stat = null;
    target.change_img = null;
    target.change_title = null;
    target.change_mess = null;
    target.change_price = null;
    target.change_count = null;
    target.change_stat2 = null;
    target.change_old = null;
    target.change_new = null;
    target.change_new_vw = null;
    target.change_nums = null;
    target.change_name = null;
    target.change_bnt = null;
    target.change_lienar1 = null;
    target.change_lienar2 = null;
    target.title_right_show = null;

    // Listeners are removed from the kept views so those views stop holding a reference to the
    // target.
    titleRightImgView.setOnClickListener(null);
    titleRightImgView = null;
    changeNewView.setOnClickListener(null);
    changeNewView = null;
    changeBntView.setOnClickListener(null);
    changeBntView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;

    // Cleared last, so the guard above catches any later unbind call.
    this.target = null;
  }

  /**
   * These four views are kept only so unbind can remove their listeners.
   */
  private View titleRightImgView;
  private View changeNewView;
  private View changeBntView;
  private View titleBackView;
}
