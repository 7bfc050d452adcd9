/*
 * Extends the base list binding so that PayUi gets both the list views from BaseListUi and its own
 * header, price and pay-button views. The constructor calls super first, then fills PayUi's fields
 * and attaches debounced listeners that forward to clicks. unbind also calls super first, having
 * copied target beforehand.
 */
package com.renrono.sigleshopping.ui.pay;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.BaseListUi_ViewBinding;

public class PayUi_ViewBinding<T extends PayUi> extends BaseListUi_ViewBinding<T> {
  private View titleRightImgView;

  private View titleBackView;

  private View payBntView;

  @UiThread
  public PayUi_ViewBinding(final T target, View source) {
    // The base binding runs first and provides this.target, which unbind reads later.
    super(target, source);

    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    View view;
    // title_right_img serves as both field and click source, so one lookup feeds both and the view
    // is kept for unbind.
    view = Utils.findRequiredView(source, R.id.title_right_img, "field 'title_right_img' and method 'clicks'");
    target.title_right_img = Utils.castView(view, R.id.title_right_img, "field 'title_right_img'", ImageView.class);
    titleRightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    target.pay_count = Utils.findRequiredViewAsType(source, R.id.pay_count, "field 'pay_count'", TextView.class);
    target.title_right_show = Utils.findRequiredView(source, R.id.title_right_show, "field 'title_right_show'");
    view = Utils.findRequiredView(source, R.id.title_back, "method 'clicks'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    // pay_bnt routes to clicks, which asks the presenter for order info.
    view = Utils.findRequiredView(source, R.id.pay_bnt, "method 'clicks'");
    payBntView = view;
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
    // target is read before super.unbind so this method still holds it for the field clearing
    // below.
    super.unbind();

    target.title_name = null;
    target.title_right = null;
    target.title_right_img = null;
    target.pay_count = null;
    target.title_right_show = null;

    // Listener removal uses the views kept by the constructor, since title_back and pay_bnt have
    // no field on the target.
    titleRightImgView.setOnClickListener(null);
    titleRightImgView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    payBntView.setOnClickListener(null);
    payBntView = null;
  }
}
