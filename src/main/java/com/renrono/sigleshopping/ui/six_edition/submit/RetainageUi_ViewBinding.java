/*
 * Binds RetainageUi's fields and click handlers to its layout and releases them in unbind. The
 * constructor finds five views by id, failing if a required one is absent. Clicks on the menu
 * image, back button and submit button go to target.clicks through debouncing listeners, and
 * unbind clears the fields and listeners.
 */
package com.renrono.sigleshopping.ui.six_edition.submit;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.BaseListUi_ViewBinding;

public class RetainageUi_ViewBinding<T extends RetainageUi> extends BaseListUi_ViewBinding<T> {
  private View titleRightImgView;

  private View titleBackView;

  private View shopInfoBntView;

  @UiThread
  public RetainageUi_ViewBinding(final T target, View source) {
    // The base binding runs first and binds the base class's own views.
    super(target, source);

    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    View view;
    // One lookup serves both the field cast and the click listener for the menu image.
    view = Utils.findRequiredView(source, R.id.title_right_img, "field 'title_right_img' and method 'clicks'");
    target.title_right_img = Utils.castView(view, R.id.title_right_img, "field 'title_right_img'", ImageView.class);
    titleRightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    target.shop_info_price = Utils.findRequiredViewAsType(source, R.id.shop_info_price, "field 'shop_info_price'", TextView.class);
    target.title_right_show = Utils.findRequiredView(source, R.id.title_right_show, "field 'title_right_show'");
    view = Utils.findRequiredView(source, R.id.title_back, "method 'clicks'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_info_bnt, "method 'clicks'");
    shopInfoBntView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is captured before super.unbind so its fields can still be cleared after the base
    // finishes.
    T target = this.target;
    super.unbind();

    target.title_name = null;
    target.title_right = null;
    target.title_right_img = null;
    target.shop_info_price = null;
    target.title_right_show = null;

    // Each listener is removed before its view reference is dropped, so the views no longer point
    // back to the activity.
    titleRightImgView.setOnClickListener(null);
    titleRightImgView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    shopInfoBntView.setOnClickListener(null);
    shopInfoBntView = null;
  }
}
