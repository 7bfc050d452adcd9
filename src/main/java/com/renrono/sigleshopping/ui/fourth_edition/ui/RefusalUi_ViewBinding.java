/*
 * Connects RefusalUi's annotated fields to views found under a given root view and routes clicks
 * on the back button, the right title image and the submit button to RefusalUi.clicks. The
 * constructor must run before the activity touches those fields. unbind clears every field and
 * listener the constructor set, and it can be called only once, after which the fields are null
 * again.
 */
package com.renrono.sigleshopping.ui.fourth_edition.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.view.FlowLayout;

public class RefusalUi_ViewBinding<T extends RefusalUi> implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which marks the binding as cleared.
   */
  protected T target;

  /**
   * These keep the views that got listeners, so unbind() can detach them. titleRightImgView is
   * title_right_img, refusalBntView is refusal_bnt and titleBackView is title_back.
   */
  private View titleRightImgView;

  private View refusalBntView;

  private View titleBackView;

  @UiThread
  public RefusalUi_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has a different type,
    // and names the field in the message.
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    // title_right_img is looked up once as a plain view, so the same instance can be cast into the
    // field, kept for unbind and given a click listener.
    view = Utils.findRequiredView(source, R.id.title_right_img, "field 'title_right_img' and method 'clicks'");
    target.title_right_img = Utils.castView(view, R.id.title_right_img, "field 'title_right_img'", ImageView.class);
    titleRightImgView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
    // double tap calls clicks only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    target.title_right_show = Utils.findRequiredView(source, R.id.title_right_show, "field 'title_right_show'");
    target.refusal_num = Utils.findRequiredViewAsType(source, R.id.refusal_num, "field 'refusal_num'", TextView.class);
    target.refusal_stat = Utils.findRequiredViewAsType(source, R.id.refusal_stat, "field 'refusal_stat'", TextView.class);
    target.refusal_title = Utils.findRequiredViewAsType(source, R.id.refusal_title, "field 'refusal_title'", TextView.class);
    target.refusal_rv = Utils.findRequiredViewAsType(source, R.id.refusal_rv, "field 'refusal_rv'", RecyclerView.class);
    target.refusal_ed = Utils.findRequiredViewAsType(source, R.id.refusal_ed, "field 'refusal_ed'", EditText.class);
    target.refusal_flow = Utils.findRequiredViewAsType(source, R.id.refusal_flow, "field 'refusal_flow'", FlowLayout.class);
    target.refusal_add_image = Utils.findRequiredViewAsType(source, R.id.refusal_add_image, "field 'refusal_add_image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.refusal_bnt, "field 'refusal_bnt' and method 'clicks'");
    target.refusal_bnt = Utils.castView(view, R.id.refusal_bnt, "field 'refusal_bnt'", Button.class);
    refusalBntView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    // title_back has no field; it is found only to attach the listener, so this reference is the
    // only handle unbind has on it.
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
    // A second call finds target already null and throws instead of touching the detached views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_name = null;
    target.title_right = null;
    target.title_right_img = null;
    target.title_right_show = null;
    target.refusal_num = null;
    target.refusal_stat = null;
    target.refusal_title = null;
    target.refusal_rv = null;
    target.refusal_ed = null;
    target.refusal_flow = null;
    target.refusal_add_image = null;
    target.refusal_bnt = null;

    // The listeners are removed so the views no longer call into the activity after unbinding.
    titleRightImgView.setOnClickListener(null);
    titleRightImgView = null;
    refusalBntView.setOnClickListener(null);
    refusalBntView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;

    this.target = null;
  }
}
