/*
 * ButterKnife binding for PingJiaUi that implements Unbinder itself rather than extending a base
 * binding. The constructor stores the target, looks up ten views into its fields, and attaches
 * debouncing click listeners to title_right_img, title_back and pingjia_bnt, each calling
 * target.clicks. unbind reverses this: it nulls the ten fields, detaches the three listeners and
 * drops the target last, so a second call fails the null check instead of touching views.
 */
package com.renrono.sigleshopping.ui.pingjia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.view.FlowLayout;
import com.renrono.sigleshopping.view.MyRatingBar;

public class PingJiaUi_ViewBinding<T extends PingJiaUi> implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is what marks the bindings as cleared.
   */
  protected T target;

  private View titleRightImgView;

  private View titleBackView;

  /**
   * Kept only so unbind can remove the listener from the submit button.
   */
  private View pingjiaBntView;

  @UiThread
  public PingJiaUi_ViewBinding(final T target, View source) {
    this.target = target;

    target.pingjia_flow = Utils.findRequiredViewAsType(source, R.id.pingjia_flow, "field 'pingjia_flow'", FlowLayout.class);
    target.pingjia_add_image = Utils.findRequiredViewAsType(source, R.id.pingjia_add_image, "field 'pingjia_add_image'", ImageView.class);
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    View view;
    // One lookup serves both the field and the click listener, and the message names both uses for
    // the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.title_right_img, "field 'title_right_img' and method 'clicks'");
    target.title_right_img = Utils.castView(view, R.id.title_right_img, "field 'title_right_img'", ImageView.class);
    titleRightImgView = view;
    // DebouncingOnClickListener ignores taps that arrive before its posted re-enable runs, so a
    // quick double tap reaches clicks once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    target.pingjia_mess = Utils.findRequiredViewAsType(source, R.id.pingjia_mess, "field 'pingjia_mess'", EditText.class);
    target.pingjia_rating1 = Utils.findRequiredViewAsType(source, R.id.pingjia_rating1, "field 'pingjia_rating1'", MyRatingBar.class);
    target.pingjia_rating2 = Utils.findRequiredViewAsType(source, R.id.pingjia_rating2, "field 'pingjia_rating2'", MyRatingBar.class);
    target.pingjia_rating3 = Utils.findRequiredViewAsType(source, R.id.pingjia_rating3, "field 'pingjia_rating3'", MyRatingBar.class);
    target.title_right_show = Utils.findRequiredView(source, R.id.title_right_show, "field 'title_right_show'");
    view = Utils.findRequiredView(source, R.id.title_back, "method 'clicks'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pingjia_bnt, "method 'clicks'");
    pingjiaBntView = view;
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
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pingjia_flow = null;
    target.pingjia_add_image = null;
    target.title_name = null;
    target.title_right = null;
    target.title_right_img = null;
    target.pingjia_mess = null;
    target.pingjia_rating1 = null;
    target.pingjia_rating2 = null;
    target.pingjia_rating3 = null;
    target.title_right_show = null;

    titleRightImgView.setOnClickListener(null);
    titleRightImgView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    pingjiaBntView.setOnClickListener(null);
    pingjiaBntView = null;

    // Cleared last, so the check above passes only once, and all fields and listeners have been
    // released by then.
    this.target = null;
  }
}
