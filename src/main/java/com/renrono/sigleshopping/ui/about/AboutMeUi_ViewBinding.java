/*
 * ButterKnife binding for AboutMeUi. The constructor finds each annotated view in the source view
 * and assigns it to the activity's fields. It also wires title_right_img and title_back to the
 * activity's clicks method through debouncing listeners. unbind reverses this by nulling the
 * fields and listeners, and it can run only once.
 */
package com.renrono.sigleshopping.ui.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;

public class AboutMeUi_ViewBinding<T extends AboutMeUi> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from this view; titleBackView below serves
   * the same purpose.
   */
  private View titleRightImgView;

  private View titleBackView;

  @UiThread
  public AboutMeUi_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    // The view is found once and used both for the field and for the listener. The description
    // string goes into the exception that is thrown if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.title_right_img, "field 'title_right_img' and method 'clicks'");
    target.title_right_img = Utils.castView(view, R.id.title_right_img, "field 'title_right_img'", ImageView.class);
    titleRightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    target.aboutme_content = Utils.findRequiredViewAsType(source, R.id.aboutme_content, "field 'aboutme_content'", TextView.class);
    target.title_right_show = Utils.findRequiredView(source, R.id.title_right_show, "field 'title_right_show'");
    // title_back has no field in the activity, so the view is held only in titleBackView for
    // unbind.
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
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_name = null;
    target.title_right = null;
    target.title_right_img = null;
    target.aboutme_content = null;
    target.title_right_show = null;

    titleRightImgView.setOnClickListener(null);
    titleRightImgView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;

    this.target = null;
  }
}
