/*
 * ButterKnife binding that fills GoodsUi's title views and routes taps on title_right_img and
 * title_back to its clicks method through debouncing listeners. The superclass constructor runs
 * first and binds the base list views. unbind clears the base bindings, then nulls these fields
 * and detaches both listeners.
 */
package com.renrono.sigleshopping.ui.pingjia;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.BaseListUi_ViewBinding;

public class GoodsUi_ViewBinding<T extends GoodsUi> extends BaseListUi_ViewBinding<T> {
  private View titleRightImgView;

  private View titleBackView;

  @UiThread
  public GoodsUi_ViewBinding(final T target, View source) {
    super(target, source);

    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    View view;
    // findRequiredView throws when the id is missing from the layout, so the activity layout must
    // contain every id bound here.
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
    // Copied before super.unbind so these fields are cleared through the local reference rather
    // than through the inherited one after the base has run.
    T target = this.target;

    super.unbind();
    target.title_name = null;
    target.title_right = null;
    target.title_right_img = null;
    target.title_right_show = null;

    titleRightImgView.setOnClickListener(null);
    titleRightImgView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
