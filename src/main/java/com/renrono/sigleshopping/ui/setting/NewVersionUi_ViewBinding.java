/*
 * Connects NewVersionUi to its inflated layout. The constructor looks up each required view in
 * source, stores it in the activity's fields, and gives title_right_img, newversion_bnt and
 * title_back debouncing click listeners that all call the activity's clicks method. unbind
 * reverses this: it clears the fields, detaches the listeners and drops the target, so it can
 * succeed only once.
 */
package com.renrono.sigleshopping.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;

public class NewVersionUi_ViewBinding<T extends NewVersionUi> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  protected T target;

  private View titleRightImgView;

  private View newversionBntView;

  /**
   * title_back has no field in the activity, so this reference is the only way unbind can reach it
   * to remove its listener.
   */
  private View titleBackView;

  /**
   * Each findRequired lookup throws if the id is missing from source, and the quoted description
   * names the field or method in the error message.
   */
  @UiThread
  public NewVersionUi_ViewBinding(final T target, View source) {
    this.target = target;

    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    // A view that has both a field and a handler is looked up once, so the same View object is
    // stored in the field and gets the listener.
    View view = Utils.findRequiredView(source, R.id.title_right_img, "field 'title_right_img' and method 'clicks'");
    target.title_right_img = Utils.castView(view, R.id.title_right_img, "field 'title_right_img'", ImageView.class);
    titleRightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    // title_right_show is stored as a plain View, so no type cast is needed.
    target.title_right_show = Utils.findRequiredView(source, R.id.title_right_show, "field 'title_right_show'");
    target.version_img = Utils.findRequiredViewAsType(source, R.id.version_img, "field 'version_img'", ImageView.class);
    target.version_size = Utils.findRequiredViewAsType(source, R.id.version_size, "field 'version_size'", TextView.class);
    view = Utils.findRequiredView(source, R.id.newversion_bnt, "field 'newversion_bnt' and method 'clicks'");
    target.newversion_bnt = Utils.castView(view, R.id.newversion_bnt, "field 'newversion_bnt'", Button.class);
    newversionBntView = view;
    // The download button uses a debouncing listener, which keeps rapid repeat taps from reaching
    // clicks and starting more than one download.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    target.version_content = Utils.findRequiredViewAsType(source, R.id.version_content, "field 'version_content'", TextView.class);
    target.version_title = Utils.findRequiredViewAsType(source, R.id.version_title, "field 'version_title'", TextView.class);
    // title_back is looked up only to receive the click listener.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'clicks'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
  }

  /**
   * unbind clears the fields first, then the listeners, and sets target to null last.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_name = null;
    target.title_right = null;
    target.title_right_img = null;
    target.title_right_show = null;
    target.version_img = null;
    target.version_size = null;
    target.newversion_bnt = null;
    target.version_content = null;
    target.version_title = null;

    // Removing each listener releases the anonymous class, which holds a reference to the
    // activity.
    titleRightImgView.setOnClickListener(null);
    titleRightImgView = null;
    newversionBntView.setOnClickListener(null);
    newversionBntView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;

    this.target = null;
  }
}
