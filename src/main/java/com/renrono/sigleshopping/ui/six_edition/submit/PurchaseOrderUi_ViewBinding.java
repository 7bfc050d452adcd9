/*
 * Connects PurchaseOrderUi's annotated fields to the views found under the given source, and
 * routes the three clickable views to clicks through debouncing listeners. unbind reverses this by
 * nulling those fields, detaching the listeners and dropping its own view references.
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

public class PurchaseOrderUi_ViewBinding<T extends PurchaseOrderUi> extends BaseListUi_ViewBinding<T> {
  private View titleRightImgView;

  private View titleBackView;

  private View purchaseorderBntView;

  @UiThread
  public PurchaseOrderUi_ViewBinding(final T target, View source) {
    super(target, source);

    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    View view;
    // title_right_img is both a bound field and a click target, so one lookup serves both. The
    // view is kept in titleRightImgView so that unbind can detach its listener.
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
    target.purchaseorder_time = Utils.findRequiredViewAsType(source, R.id.purchaseorder_time, "field 'purchaseorder_time'", TextView.class);
    target.purchaseorder_toast = Utils.findRequiredViewAsType(source, R.id.purchaseorder_toast, "field 'purchaseorder_toast'", TextView.class);
    // title_back and purchaseorder_bnt are only click targets, not fields. They are kept in fields
    // here solely so that unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'clicks'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.purchaseorder_bnt, "method 'clicks'");
    purchaseorderBntView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind, and that local is used for the clearing
    // below.
    PurchaseOrderUi target = this.target;

    super.unbind();

    target.title_name = null;
    target.title_right = null;
    target.title_right_img = null;
    target.title_right_show = null;
    // After this, the countdown ticks in PurchaseOrderUi see null and stop writing text.
    target.purchaseorder_time = null;
    target.purchaseorder_toast = null;

    titleRightImgView.setOnClickListener(null);
    titleRightImgView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    purchaseorderBntView.setOnClickListener(null);
    purchaseorderBntView = null;
  }
}
