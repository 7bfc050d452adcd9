/*
 * Attaches an inflated order-detail layout to a NewOrderInfoUi. The constructor looks up each
 * required view by id under source, casts it, and stores it in the matching field of the target.
 * It also routes clicks from six views to the target's onClick. References to those six clickable
 * views are kept here so unbind can later detach their listeners. The constructor runs once on the
 * UI thread and unbind at most once; after unbind every bound field on the target is null and a
 * second unbind throws IllegalStateException.
 */
package com.renrono.sigleshopping.ui.six_edition.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.view.MyRecyclerView;

public class NewOrderInfoUi_ViewBinding<T extends NewOrderInfoUi> implements Unbinder {
  /**
   * The screen whose fields are filled in; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * These six fields each hold a view that was given a click listener, so unbind can clear that
   * listener; views that are only read are not kept here.
   */
  private View titleRightImgView;

  private View newOrderItemBnt1View;

  private View newOrderItemBnt2View;

  private View orderInfoTab1View;

  private View orderInfoTab2View;

  private View titleBackView;

  @UiThread
  public NewOrderInfoUi_ViewBinding(T target, View source) {
    this.target = target;

    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    // The view is fetched once and reused for both the field and the listener, and castView fails
    // if it is not an ImageView.
    View view = Utils.findRequiredView(source, R.id.title_right_img, "field 'title_right_img' and method 'onClick'");
    target.title_right_img = Utils.castView(view, R.id.title_right_img, "field 'title_right_img'", ImageView.class);
    titleRightImgView = view;
    // DebouncingOnClickListener drops rapid repeat clicks; every handler here calls the same
    // onClick with the clicked view, so onClick has to branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.order_info_top_linear = Utils.findRequiredViewAsType(source, R.id.order_info_top_linear, "field 'order_info_top_linear'", LinearLayout.class);
    target.order_info_top_linear_tv1 = Utils.findRequiredViewAsType(source, R.id.order_info_top_linear_tv1, "field 'order_info_top_linear_tv1'", TextView.class);
    target.order_info_top_linear_tv2 = Utils.findRequiredViewAsType(source, R.id.order_info_top_linear_tv2, "field 'order_info_top_linear_tv2'", TextView.class);
    target.order_info_user_name = Utils.findRequiredViewAsType(source, R.id.order_info_user_name, "field 'order_info_user_name'", TextView.class);
    target.order_info_user_tel = Utils.findRequiredViewAsType(source, R.id.order_info_user_tel, "field 'order_info_user_tel'", TextView.class);
    target.order_info_user_address = Utils.findRequiredViewAsType(source, R.id.order_info_user_address, "field 'order_info_user_address'", TextView.class);
    target.order_info_title = Utils.findRequiredViewAsType(source, R.id.order_info_title, "field 'order_info_title'", TextView.class);
    target.order_info_price_rv = Utils.findRequiredViewAsType(source, R.id.order_info_price_rv, "field 'order_info_price_rv'", MyRecyclerView.class);
    target.order_info_total = Utils.findRequiredViewAsType(source, R.id.order_info_total, "field 'order_info_total'", TextView.class);
    view = Utils.findRequiredView(source, R.id.new_order_item_bnt1, "field 'new_order_item_bnt1' and method 'onClick'");
    target.new_order_item_bnt1 = Utils.castView(view, R.id.new_order_item_bnt1, "field 'new_order_item_bnt1'", Button.class);
    newOrderItemBnt1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_order_item_bnt2, "field 'new_order_item_bnt2' and method 'onClick'");
    target.new_order_item_bnt2 = Utils.castView(view, R.id.new_order_item_bnt2, "field 'new_order_item_bnt2'", Button.class);
    newOrderItemBnt2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View with no cast, so any view type is accepted under this id.
    target.title_right_show = Utils.findRequiredView(source, R.id.title_right_show, "field 'title_right_show'");
    target.order_info_num1 = Utils.findRequiredViewAsType(source, R.id.order_info_num1, "field 'order_info_num1'", TextView.class);
    target.order_info_num2 = Utils.findRequiredViewAsType(source, R.id.order_info_num2, "field 'order_info_num2'", TextView.class);
    target.order_info_num3 = Utils.findRequiredViewAsType(source, R.id.order_info_num3, "field 'order_info_num3'", TextView.class);
    target.order_info_root = Utils.findRequiredViewAsType(source, R.id.order_info_root, "field 'order_info_root'", LinearLayout.class);
    target.order_info_rv = Utils.findRequiredViewAsType(source, R.id.order_info_rv, "field 'order_info_rv'", MyRecyclerView.class);
    target.order_info_fail_tv = Utils.findRequiredViewAsType(source, R.id.order_info_fail_tv, "field 'order_info_fail_tv'", TextView.class);
    // The two tabs and the back button get no field on the target; they are looked up only to
    // attach the click handler.
    view = Utils.findRequiredView(source, R.id.order_info_tab1, "method 'onClick'");
    orderInfoTab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_info_tab2, "method 'onClick'");
    orderInfoTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here with a clear message instead of later on the already nulled
    // listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields means the screen no longer holds views from this layout.
    target.title_name = null;
    target.title_right = null;
    target.title_right_img = null;
    target.order_info_top_linear = null;
    target.order_info_top_linear_tv1 = null;
    target.order_info_top_linear_tv2 = null;
    target.order_info_user_name = null;
    target.order_info_user_tel = null;
    target.order_info_user_address = null;
    target.order_info_title = null;
    target.order_info_price_rv = null;
    target.order_info_total = null;
    target.new_order_item_bnt1 = null;
    target.new_order_item_bnt2 = null;
    target.title_right_show = null;
    target.order_info_num1 = null;
    target.order_info_num2 = null;
    target.order_info_num3 = null;
    target.order_info_root = null;
    target.order_info_rv = null;
    target.order_info_fail_tv = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures the target and would keep it reachable from the views.
    titleRightImgView.setOnClickListener(null);
    titleRightImgView = null;
    newOrderItemBnt1View.setOnClickListener(null);
    newOrderItemBnt1View = null;
    newOrderItemBnt2View.setOnClickListener(null);
    newOrderItemBnt2View = null;
    orderInfoTab1View.setOnClickListener(null);
    orderInfoTab1View = null;
    orderInfoTab2View.setOnClickListener(null);
    orderInfoTab2View = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;

    // Cleared last so the null check at the top marks this binding as spent.
    this.target = null;
  }
}
