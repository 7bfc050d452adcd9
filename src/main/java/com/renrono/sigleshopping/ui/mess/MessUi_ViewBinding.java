/*
 * Binds MessUi's title views and its clicks handler to the inflated layout and releases them
 * again. Construction finds each required view by id and sends taps on the back button and the
 * right-side image, through a debouncing listener, to target.clicks. The clickable views are
 * remembered here because the target has no field for the back button, so unbind needs them to
 * detach listeners after nulling the target's fields.
 */
package com.renrono.sigleshopping.ui.mess;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.BaseListUi_ViewBinding;

public class MessUi_ViewBinding<T extends MessUi> extends BaseListUi_ViewBinding<T> {
  private View titleRightImgView;
  private View titleBackView;

  @UiThread
  public MessUi_ViewBinding(final T target, View source) {
    super(target, source);

    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    View view;
    // The right-side image is fetched once and used both as the field value and as a click source.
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
    T target = this.target;
    super.unbind();

    target.title_name = null;
    target.title_right = null;
    target.title_right_img = null;
    target.title_right_show = null;

    // Detaching the listeners before dropping the references keeps the views from calling into the
    // activity.
    titleRightImgView.setOnClickListener(null);
    titleRightImgView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
