/*
 * Extends the base list binding with AfterGoodsUi's title bar: it binds the title texts, the
 * dropdown image and its anchor view, and routes clicks on the image and on the back arrow to
 * clicks(v). The base constructor runs first, so the list views are bound before these.
 */
package com.renrono.sigleshopping.ui.collect;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.BaseListUi_ViewBinding;

public class AfterGoodsUi_ViewBinding<T extends AfterGoodsUi> extends BaseListUi_ViewBinding<T> {
  private View titleRightImgView;

  private View titleBackView;

  @UiThread
  public AfterGoodsUi_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right_img, "field 'title_right_img' and method 'clicks'");
    target.title_right_img = Utils.castView(view, R.id.title_right_img, "field 'title_right_img'", ImageView.class);
    titleRightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clicks(p0);
      }
    });
    // title_right_show is bound only as a field; it serves as the popup anchor and gets no
    // listener.
    target.title_right_show = Utils.findRequiredView(source, R.id.title_right_show, "field 'title_right_show'");
    view = Utils.findRequiredView(source, R.id.title_back, "method 'clicks'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clicks(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is captured before super.unbind(), so the fields below can still be cleared on it
    // whatever the base leaves in this.target.
    T target = this.target;
    super.unbind();

    target.title_name = null;
    target.title_right = null;
    target.title_right_img = null;
    target.title_right_show = null;

    // Detaching both listeners drops their references to the target.
    titleRightImgView.setOnClickListener(null);
    titleRightImgView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
