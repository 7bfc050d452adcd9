/*
 * Connects ShoppingFra's view fields to views in its inflated layout and routes clicks from six
 * views to its onClick, after the base class binds the inherited list views. Each lookup is
 * required, so a missing id makes construction throw with a message naming the field or method.
 * unbind undoes both steps, nulling the fragment's fields and detaching every click listener it
 * set.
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

public class ShoppingFra_ViewBinding<T extends ShoppingFra> extends BaseListFr_ViewBinding<T> {
  /**
   * References kept only so unbind can detach the click listeners.
   */
  private View titleRightView;
  private View titleRightImgView;
  private View shopingBottom1ClickView;
  private View shopingBottom2ClickView;
  private View shopingBottom1BntView;
  private View shopingBottom2BntView;

  @UiThread
  public ShoppingFra_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onClick'");
    target.title_right = Utils.castView(view, R.id.title_right, "field 'title_right'", TextView.class);
    titleRightView = view;
    // Butter Knife's debouncing listener drops further clicks until it re-enables itself on the
    // main thread, so a quick double tap reaches onClick once.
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
    // Display-only views: found and cast to the field's type, with no listener.
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
    target.shoping_bottom1 = Utils.findRequiredViewAsType(source, R.id.shoping_bottom1, "field 'shoping_bottom1'", LinearLayout.class);
    target.shoping_bottom1_count = Utils.findRequiredViewAsType(source, R.id.shoping_bottom1_count, "field 'shoping_bottom1_count'", TextView.class);
    target.shoping_bottom1_price = Utils.findRequiredViewAsType(source, R.id.shoping_bottom1_price, "field 'shoping_bottom1_price'", TextView.class);
    target.shoping_bottom_img = Utils.findRequiredViewAsType(source, R.id.shoping_bottom_img, "field 'shoping_bottom_img'", ImageView.class);
    target.title_right_show = Utils.findRequiredView(source, R.id.title_right_show, "field 'title_right_show'");
    target.shoping_bottom2 = Utils.findRequiredViewAsType(source, R.id.shoping_bottom2, "field 'shoping_bottom2'", LinearLayout.class);
    target.shoping_bottom2_img = Utils.findRequiredViewAsType(source, R.id.shoping_bottom2_img, "field 'shoping_bottom2_img'", ImageView.class);
    // Click-only views: looked up for their listener, with no fragment field.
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
    // The target is read before super.unbind so the fields can still be cleared even if the base
    // class releases its reference.
    T target = this.target;
    super.unbind();

    // Clearing the fields drops the fragment's references to views of the destroyed layout.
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

    // Removing the listeners cuts the path from each view back to the fragment held by its
    // anonymous listener.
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
