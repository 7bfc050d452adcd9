/*
 * Connects SeleAddresUi's view fields and click handlers to the inflated layout, and undoes that
 * in unbind. The constructor finds each id under source; the required lookups fail for a view the
 * layout lacks. The three clickable views send their clicks to target.clicks through
 * DebouncingOnClickListener, which drops rapid repeat clicks. unbind clears the target's fields,
 * detaches the listeners and drops the kept views.
 */
package com.renrono.sigleshopping.ui.selete;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.BaseListUi_ViewBinding;

public class SeleAddresUi_ViewBinding<T extends SeleAddresUi> extends BaseListUi_ViewBinding<T> {
  /**
   * These views are kept only so unbind can remove their listeners.
   */
  private View titleRightImgView;

  private View titleBackView;

  private View maAddressBntView;

  @UiThread
  public SeleAddresUi_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    // One lookup serves both as the title_right_img field and as the click source, so the view is
    // found only once.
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
    view = Utils.findRequiredView(source, R.id.ma_address_bnt, "method 'clicks'");
    maAddressBntView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is captured in a local before super.unbind() runs, and the fields are cleared
    // through that local afterwards.
    T target = (T) this.target;
    super.unbind();

    target.title_name = null;
    target.title_right = null;
    target.title_right_img = null;
    target.title_right_show = null;

    // Removing the listeners stops a late click from reaching a screen that is already unbound.
    titleRightImgView.setOnClickListener(null);
    titleRightImgView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    maAddressBntView.setOnClickListener(null);
    maAddressBntView = null;
  }
}
