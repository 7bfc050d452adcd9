/*
 * Finds each view that OrderUi expects by id in the source view, stores it in the matching field,
 * and sends taps on the back button and the filter icon to OrderUi.clicks. The required-lookup
 * helpers throw if a view with that id is missing from the layout. unbind clears the same fields
 * and removes both click listeners.
 */
package com.renrono.sigleshopping.ui.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.BaseListUi_ViewBinding;

public class OrderUi_ViewBinding<T extends OrderUi> extends BaseListUi_ViewBinding<T> {
  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View titleRightImgView;

  private View titleBackView;

  @UiThread
  public OrderUi_ViewBinding(final T target, View source) {
    super(target, source);

    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.title_right_img, "field 'title_right_img' and method 'clicks'");
    target.title_right_img = Utils.castView(view, R.id.title_right_img, "field 'title_right_img'", ImageView.class);
    titleRightImgView = view;
    // The debouncing listener drops taps that arrive too close together, so clicks runs once for a
    // rapid double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    target.title_right_show = Utils.findRequiredView(source, R.id.title_right_show, "field 'title_right_show'");
    target.order_item_bnt1 = Utils.findRequiredViewAsType(source, R.id.order_item_bnt1, "field 'order_item_bnt1'", Button.class);
    target.order_item_bnt2 = Utils.findRequiredViewAsType(source, R.id.order_item_bnt2, "field 'order_item_bnt2'", Button.class);
    target.order_item_bnt3 = Utils.findRequiredViewAsType(source, R.id.order_item_bnt3, "field 'order_item_bnt3'", Button.class);
    target.order_item_bnt4 = Utils.findRequiredViewAsType(source, R.id.order_item_bnt4, "field 'order_item_bnt4'", Button.class);
    target.order_item_bnt5 = Utils.findRequiredViewAsType(source, R.id.order_item_bnt5, "field 'order_item_bnt5'", Button.class);
    target.order_item_bnt6 = Utils.findRequiredViewAsType(source, R.id.order_item_bnt6, "field 'order_item_bnt6'", Button.class);
    target.order_item_bnt7 = Utils.findRequiredViewAsType(source, R.id.order_item_bnt7, "field 'order_item_bnt7'", Button.class);
    target.order_item_bnt8 = Utils.findRequiredViewAsType(source, R.id.order_item_bnt8, "field 'order_item_bnt8'", Button.class);
    target.order_bnts_linear = Utils.findRequiredViewAsType(source, R.id.order_bnts_linear, "field 'order_bnts_linear'", LinearLayout.class);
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
    // target is saved in a local before the parent unbind runs, so the fields below can still be
    // cleared through it.
    T target = this.target;
    super.unbind();

    target.title_right = null;
    target.title_name = null;
    target.title_right_img = null;
    target.title_right_show = null;
    target.order_item_bnt1 = null;
    target.order_item_bnt2 = null;
    target.order_item_bnt3 = null;
    target.order_item_bnt4 = null;
    target.order_item_bnt5 = null;
    target.order_item_bnt6 = null;
    target.order_item_bnt7 = null;
    target.order_item_bnt8 = null;
    target.order_bnts_linear = null;

    // Removing the listeners lets the views stop holding references back to the activity.
    titleRightImgView.setOnClickListener(null);
    titleRightImgView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
