/*
 * Binds the views of an order detail layout to fields on an OrderInfoUi and routes their clicks to
 * its onClick. The constructor looks up each view by its R.id and casts it into the target's
 * field. For clickable views it also stores the view in a private field and attaches a
 * DebouncingOnClickListener that calls target.onClick. unbind must run once, after the
 * constructor: it nulls the target's fields, removes each stored listener and drops the target, so
 * a second call throws.
 */
package com.renrono.sigleshopping.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.view.MyRecyclerView;

/**
 * The type parameter lets the same binding serve OrderInfoUi or a subclass, since it only touches
 * the fields and onClick that the target type exposes.
 */
public class OrderInfoUi_ViewBinding<T extends OrderInfoUi> implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how unbind detects a repeated call.
   */
  protected T target;

  /**
   * Each of these click-view fields keeps the view a listener was set on, because unbind needs it
   * to remove the listener after the target's own field has been cleared.
   */
  private View orderInfoUserAddressSelectView;

  private View orderInfoGoodsClicksView;

  private View titleRightImgView;

  private View orderItemBnt1View;

  private View orderItemBnt2View;

  private View orderItemBnt3View;

  private View orderItemBnt4View;

  private View orderItemBnt5View;

  private View orderItemBnt6View;

  private View orderItemBnt7View;

  private View orderItemBnt8View;

  /**
   * The two tab views and the back view below have no field on the target, so these private
   * references are the only way unbind can reach them.
   */
  private View orderInfoTab1View;

  private View orderInfoTab2View;

  private View titleBackView;

  /**
   * source is the view tree searched for every id; if any required id is absent, findRequiredView
   * throws with the quoted description, so the layout must contain all of them.
   */
  @UiThread
  public OrderInfoUi_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view while its field, private reference and
    // listener are set.
    View view;
    // The description names both the field and the onClick method, so a missing-view error says
    // which binding failed.
    view = Utils.findRequiredView(source, R.id.order_info_user_address_select, "field 'order_info_user_address_select' and method 'onClick'");
    // castView checks the found view is a TextView and reports the same id if not, instead of a
    // bare ClassCastException.
    target.order_info_user_address_select = Utils.castView(view, R.id.order_info_user_address_select, "field 'order_info_user_address_select'", TextView.class);
    orderInfoUserAddressSelectView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled and
    // re-enabled on the main thread, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to the same target.onClick, which receives the clicked
        // view and has to tell them apart itself.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_info_goods_clicks, "field 'order_info_goods_clicks' and method 'onClick'");
    target.order_info_goods_clicks = Utils.castView(view, R.id.order_info_goods_clicks, "field 'order_info_goods_clicks'", LinearLayout.class);
    orderInfoGoodsClicksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which finds and casts in one call
    // and keeps no private reference, because unbind only has to null the target field.
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    // title_right_img gets a listener, while title_name and title_right above have none.
    view = Utils.findRequiredView(source, R.id.title_right_img, "field 'title_right_img' and method 'onClick'");
    target.title_right_img = Utils.castView(view, R.id.title_right_img, "field 'title_right_img'", ImageView.class);
    titleRightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // order_info_top_linear must be a RelativeLayout in the layout; a change to another ViewGroup
    // type makes this cast fail at bind time.
    target.order_info_top_linear = Utils.findRequiredViewAsType(source, R.id.order_info_top_linear, "field 'order_info_top_linear'", RelativeLayout.class);
    target.order_info_top_linear_tv = Utils.findRequiredViewAsType(source, R.id.order_info_top_linear_tv, "field 'order_info_top_linear_tv'", TextView.class);
    target.order_info_top_linear_tv2 = Utils.findRequiredViewAsType(source, R.id.order_info_top_linear_tv2, "field 'order_info_top_linear_tv2'", TextView.class);
    target.order_info_goods_name = Utils.findRequiredViewAsType(source, R.id.order_info_goods_name, "field 'order_info_goods_name'", TextView.class);
    target.order_info_goods_time = Utils.findRequiredViewAsType(source, R.id.order_info_goods_time, "field 'order_info_goods_time'", TextView.class);
    target.order_info_user_name = Utils.findRequiredViewAsType(source, R.id.order_info_user_name, "field 'order_info_user_name'", TextView.class);
    target.order_info_user_tel = Utils.findRequiredViewAsType(source, R.id.order_info_user_tel, "field 'order_info_user_tel'", TextView.class);
    target.order_info_user_address = Utils.findRequiredViewAsType(source, R.id.order_info_user_address, "field 'order_info_user_address'", TextView.class);
    target.order_info_title = Utils.findRequiredViewAsType(source, R.id.order_info_title, "field 'order_info_title'", TextView.class);
    target.order_info_num1 = Utils.findRequiredViewAsType(source, R.id.order_info_num1, "field 'order_info_num1'", TextView.class);
    target.order_info_num2 = Utils.findRequiredViewAsType(source, R.id.order_info_num2, "field 'order_info_num2'", TextView.class);
    target.order_info_num3 = Utils.findRequiredViewAsType(source, R.id.order_info_num3, "field 'order_info_num3'", TextView.class);
    target.order_info_total = Utils.findRequiredViewAsType(source, R.id.order_info_total, "field 'order_info_total'", TextView.class);
    // The eight order_item_bnt buttons are bound one by one in the same pattern: field, private
    // view reference, and a listener into onClick.
    view = Utils.findRequiredView(source, R.id.order_item_bnt1, "field 'order_item_bnt1' and method 'onClick'");
    target.order_item_bnt1 = Utils.castView(view, R.id.order_item_bnt1, "field 'order_item_bnt1'", Button.class);
    orderItemBnt1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_item_bnt2, "field 'order_item_bnt2' and method 'onClick'");
    target.order_item_bnt2 = Utils.castView(view, R.id.order_item_bnt2, "field 'order_item_bnt2'", Button.class);
    orderItemBnt2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_item_bnt3, "field 'order_item_bnt3' and method 'onClick'");
    target.order_item_bnt3 = Utils.castView(view, R.id.order_item_bnt3, "field 'order_item_bnt3'", Button.class);
    orderItemBnt3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_item_bnt4, "field 'order_item_bnt4' and method 'onClick'");
    target.order_item_bnt4 = Utils.castView(view, R.id.order_item_bnt4, "field 'order_item_bnt4'", Button.class);
    orderItemBnt4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_item_bnt5, "field 'order_item_bnt5' and method 'onClick'");
    target.order_item_bnt5 = Utils.castView(view, R.id.order_item_bnt5, "field 'order_item_bnt5'", Button.class);
    orderItemBnt5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_item_bnt6, "field 'order_item_bnt6' and method 'onClick'");
    target.order_item_bnt6 = Utils.castView(view, R.id.order_item_bnt6, "field 'order_item_bnt6'", Button.class);
    orderItemBnt6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_item_bnt7, "field 'order_item_bnt7' and method 'onClick'");
    target.order_item_bnt7 = Utils.castView(view, R.id.order_item_bnt7, "field 'order_item_bnt7'", Button.class);
    orderItemBnt7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // order_item_bnt8 is the last button; any new button needs its own field here plus matching
    // lines in both blocks of unbind.
    view = Utils.findRequiredView(source, R.id.order_item_bnt8, "field 'order_item_bnt8' and method 'onClick'");
    target.order_item_bnt8 = Utils.castView(view, R.id.order_item_bnt8, "field 'order_item_bnt8'", Button.class);
    orderItemBnt8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // order_info_num4 is bound after the buttons, apart from num1 to num3, yet unbind clears it
    // the same way.
    target.order_info_num4 = Utils.findRequiredViewAsType(source, R.id.order_info_num4, "field 'order_info_num4'", TextView.class);
    // title_right_show and order_info_lines are fetched as plain View with no cast, so any view
    // type in the layout is accepted.
    target.title_right_show = Utils.findRequiredView(source, R.id.title_right_show, "field 'title_right_show'");
    target.order_info_lines = Utils.findRequiredView(source, R.id.order_info_lines, "field 'order_info_lines'");
    target.order_info_root = Utils.findRequiredViewAsType(source, R.id.order_info_root, "field 'order_info_root'", LinearLayout.class);
    target.order_info_bottom = Utils.findRequiredViewAsType(source, R.id.order_info_bottom, "field 'order_info_bottom'", LinearLayout.class);
    // Both lists must be MyRecyclerView in the layout, not a plain RecyclerView, or the cast
    // throws.
    target.order_info_rv = Utils.findRequiredViewAsType(source, R.id.order_info_rv, "field 'order_info_rv'", MyRecyclerView.class);
    target.order_info_price_rv = Utils.findRequiredViewAsType(source, R.id.order_info_price_rv, "field 'order_info_price_rv'", MyRecyclerView.class);
    // The description mentions only the method, because order_info_tab1 has no field on the target
    // and is bound here just to carry a click listener.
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
    // title_back also feeds onClick, so what a back click does is left entirely to the target.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * CallSuper requires any subclass overriding unbind to call this version, otherwise the fields
   * and listeners stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; the check stops a second run, where the view fields
    // below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the target's fields first leaves the screen holding no bound views once unbinding
    // is done.
    target.order_info_user_address_select = null;
    target.order_info_goods_clicks = null;
    target.title_name = null;
    target.title_right = null;
    target.title_right_img = null;
    target.order_info_top_linear = null;
    target.order_info_top_linear_tv = null;
    target.order_info_top_linear_tv2 = null;
    target.order_info_goods_name = null;
    target.order_info_goods_time = null;
    target.order_info_user_name = null;
    target.order_info_user_tel = null;
    target.order_info_user_address = null;
    target.order_info_title = null;
    target.order_info_num1 = null;
    target.order_info_num2 = null;
    target.order_info_num3 = null;
    target.order_info_total = null;
    target.order_item_bnt1 = null;
    target.order_item_bnt2 = null;
    target.order_item_bnt3 = null;
    target.order_item_bnt4 = null;
    target.order_item_bnt5 = null;
    target.order_item_bnt6 = null;
    target.order_item_bnt7 = null;
    target.order_item_bnt8 = null;
    target.order_info_num4 = null;
    target.title_right_show = null;
    target.order_info_lines = null;
    target.order_info_root = null;
    target.order_info_bottom = null;
    target.order_info_rv = null;
    target.order_info_price_rv = null;

    // Each listener's anonymous class holds the target, so detaching it before dropping the view
    // reference stops the views from keeping the target reachable.
    orderInfoUserAddressSelectView.setOnClickListener(null);
    orderInfoUserAddressSelectView = null;
    orderInfoGoodsClicksView.setOnClickListener(null);
    orderInfoGoodsClicksView = null;
    titleRightImgView.setOnClickListener(null);
    titleRightImgView = null;
    orderItemBnt1View.setOnClickListener(null);
    orderItemBnt1View = null;
    orderItemBnt2View.setOnClickListener(null);
    orderItemBnt2View = null;
    orderItemBnt3View.setOnClickListener(null);
    orderItemBnt3View = null;
    orderItemBnt4View.setOnClickListener(null);
    orderItemBnt4View = null;
    orderItemBnt5View.setOnClickListener(null);
    orderItemBnt5View = null;
    orderItemBnt6View.setOnClickListener(null);
    orderItemBnt6View = null;
    orderItemBnt7View.setOnClickListener(null);
    orderItemBnt7View = null;
    orderItemBnt8View.setOnClickListener(null);
    orderItemBnt8View = null;
    orderInfoTab1View.setOnClickListener(null);
    orderInfoTab1View = null;
    orderInfoTab2View.setOnClickListener(null);
    orderInfoTab2View = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;

    // Cleared last, after all other fields are reset, so the null check at the top catches any
    // later call.
    this.target = null;
  }
}
