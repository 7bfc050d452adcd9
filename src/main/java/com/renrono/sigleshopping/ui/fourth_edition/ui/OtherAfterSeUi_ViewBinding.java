/*
 * Binds OtherAfterSeUi's title views and taps after BaseListUi's own binding runs. The constructor
 * finds each required view in source, stores it in the target's field, and routes taps on
 * title_right_img and title_back to target.clicks through debouncing listeners. unbind runs the
 * base unbind, then clears the four fields and both listeners.
 */
package com.renrono.sigleshopping.ui.fourth_edition.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.BaseListUi_ViewBinding;

public class OtherAfterSeUi_ViewBinding<T extends OtherAfterSeUi> extends BaseListUi_ViewBinding<T> {
  private View titleRightImgView;

  private View titleBackView;

  @UiThread
  public OtherAfterSeUi_ViewBinding(final T target, View source) {
    super(target, source);

    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler; a missing view makes the required
    // lookup throw, and the message names both uses.
    view = Utils.findRequiredView(source, R.id.title_right_img, "field 'title_right_img' and method 'clicks'");
    target.title_right_img = Utils.castView(view, R.id.title_right_img, "field 'title_right_img'", ImageView.class);
    titleRightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    target.title_right_show = Utils.findRequiredView(source, R.id.title_right_show, "field 'title_right_show'");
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
  public void unbind() {
    // Kept in a local because the base unbind drops this binding's reference to the target before
    // the fields below are cleared.
    T target = this.target;
    super.unbind();

    target.title_name = null;
    target.title_right = null;
    target.title_right_img = null;
    target.title_right_show = null;

    // Removing the listeners releases their captured target, so the screen is not kept alive by
    // its views.
    titleRightImgView.setOnClickListener(null);
    titleRightImgView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
