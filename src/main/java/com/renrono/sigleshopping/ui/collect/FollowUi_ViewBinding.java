/*
 * Looks up FollowUi's title views by id and stores them in its fields, and routes clicks on
 * title_right, title_back and title_right_img to FollowUi.clicks. unbind clears those fields and
 * detaches the listeners. The required lookups throw if an id is missing from the layout.
 */
package com.renrono.sigleshopping.ui.collect;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.BaseListUi_ViewBinding;

public class FollowUi_ViewBinding<T extends FollowUi> extends BaseListUi_ViewBinding<T> {
  /**
   * These fields keep the clickable views only so that unbind can remove their listeners.
   */
  private View titleRightView;

  private View titleBackView;

  private View titleRightImgView;

  @UiThread
  public FollowUi_ViewBinding(final T target, View source) {
    super(target, source);

    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'clicks'");
    target.title_right = Utils.castView(view, R.id.title_right, "field 'title_right'", TextView.class);
    titleRightView = view;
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
    // title_right_img has a click handler but no FollowUi field.
    view = Utils.findRequiredView(source, R.id.title_right_img, "method 'clicks'");
    titleRightImgView = view;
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
    target.title_right_show = null;

    // Listeners are removed before the stored views are dropped, so no view keeps a reference back
    // to target.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    titleRightImgView.setOnClickListener(null);
    titleRightImgView = null;
  }
}
