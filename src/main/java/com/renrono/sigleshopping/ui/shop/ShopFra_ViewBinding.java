/*
 * Binds ShopFra's views and click handlers from its inflated layout with ButterKnife's helpers,
 * after BaseListFr_ViewBinding has made the shared list bindings in the super constructor. The
 * constructor looks up each required view and casts it where the target field has a concrete type.
 * It routes six clickable views to the one target.onClick method through debouncing listeners.
 * Those six views are kept in fields only so that unbind can later detach their listeners. unbind
 * then nulls every field it set on the target and clears its own references, so it relies on the
 * constructor having stored all six and is meant to run once.
 */
package com.renrono.sigleshopping.ui.shop;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.BaseListFr_ViewBinding;

public class ShopFra_ViewBinding<T extends ShopFra> extends BaseListFr_ViewBinding<T> {
  /**
   * Holds the title_right view only so that unbind can remove its click listener; the other five
   * View fields serve the same purpose for their views.
   */
  private View titleRightView;
  private View titleRightImgView;
  private View shopingBottom1ClickView;
  private View shopingBottom2ClickView;
  private View shopingBottom1BntView;
  private View shopingBottom2BntView;

  @UiThread
  public ShopFra_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView throws if the id is missing from source, and the description string names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onClick'");
    target.title_right = Utils.castView(view, R.id.title_right, "field 'title_right'", TextView.class);
    titleRightView = view;
    // DebouncingOnClickListener ignores further clicks until the main loop's next pass, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_img, "field 'title_right_img' and method 'onClick'");
    target.title_right_img = Utils.castView(view, R.id.title_right_img, "field 'title_right_img'", ImageView.class);
    titleRightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are only assigned to target fields and get no listener, so no reference is kept
    // here and unbind only has to null them.
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
    target.shoping_bottom1 = Utils.findRequiredViewAsType(source, R.id.shoping_bottom1, "field 'shoping_bottom1'", LinearLayout.class);
    target.shoping_bottom1_count = Utils.findRequiredViewAsType(source, R.id.shoping_bottom1_count, "field 'shoping_bottom1_count'", TextView.class);
    target.shoping_bottom1_price = Utils.findRequiredViewAsType(source, R.id.shoping_bottom1_price, "field 'shoping_bottom1_price'", TextView.class);
    target.shoping_bottom_img = Utils.findRequiredViewAsType(source, R.id.shoping_bottom_img, "field 'shoping_bottom_img'", ImageView.class);
    // title_right_show is looked up without a cast, so its field takes the plain View and no type
    // check is made.
    target.title_right_show = Utils.findRequiredView(source, R.id.title_right_show, "field 'title_right_show'");
    target.shoping_bottom2 = Utils.findRequiredViewAsType(source, R.id.shoping_bottom2, "field 'shoping_bottom2'", LinearLayout.class);
    target.shoping_bottom2_img = Utils.findRequiredViewAsType(source, R.id.shoping_bottom2_img, "field 'shoping_bottom2_img'", ImageView.class);
    // The click areas and buttons are bound only to route taps to onClick and have no target
    // field, which is why each one is tracked in a binding field instead.
    view = Utils.findRequiredView(source, R.id.shoping_bottom1_click, "method 'onClick'");
    shopingBottom1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shoping_bottom2_click, "method 'onClick'");
    shopingBottom2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shoping_bottom1_bnt, "method 'onClick'");
    shopingBottom1BntView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shoping_bottom2_bnt, "method 'onClick'");
    shopingBottom2BntView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied before super.unbind so the nulling below still reaches the fragment
    // even if the base class clears its own target reference.
    T target = this.target;
    super.unbind();

    target.title_right = null;
    target.title_right_img = null;
    target.title_name = null;
    target.title_back = null;
    target.shoping_bottom1 = null;
    target.shoping_bottom1_count = null;
    target.shoping_bottom1_price = null;
    target.shoping_bottom_img = null;
    target.title_right_show = null;
    target.shoping_bottom2 = null;
    target.shoping_bottom2_img = null;

    // Each anonymous listener holds the final target, so detaching it keeps these views from
    // pointing back at the fragment.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    titleRightImgView.setOnClickListener(null);
    titleRightImgView = null;
    shopingBottom1ClickView.setOnClickListener(null);
    shopingBottom1ClickView = null;
    shopingBottom2ClickView.setOnClickListener(null);
    shopingBottom2ClickView = null;
    shopingBottom1BntView.setOnClickListener(null);
    shopingBottom1BntView = null;
    shopingBottom2BntView.setOnClickListener(null);
    shopingBottom2BntView = null;
  }
}
