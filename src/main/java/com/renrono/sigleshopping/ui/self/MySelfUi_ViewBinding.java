/*
 * Wires MySelfUi to its layout. The constructor finds each view by id, assigns the eight field
 * views to the activity, and routes clicks on the seven views listed in MySelfUi's @OnClick to
 * target.clicks. Views used for clicks are also kept in private fields so unbind can remove their
 * listeners. unbind reverses the constructor and may run only once.
 */
package com.renrono.sigleshopping.ui.self;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.view.CircleImageView;

public class MySelfUi_ViewBinding<T extends MySelfUi> implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which is how a second unbind is detected.
   */
  protected T target;

  private View myselfNameView;

  private View titleRightImgView;

  private View myselfRootView;

  private View titleBackView;

  private View myselfLinearView;

  private View myselfSexLinearView;

  private View myselfAddressView;

  @UiThread
  public MySelfUi_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.myself_head = Utils.findRequiredViewAsType(source, R.id.myself_head, "field 'myself_head'", CircleImageView.class);
    // Looked up once and then cast, because this view serves both as the myself_name field and as
    // a click source.
    view = Utils.findRequiredView(source, R.id.myself_name, "field 'myself_name' and method 'clicks'");
    target.myself_name = Utils.castView(view, R.id.myself_name, "field 'myself_name'", TextView.class);
    myselfNameView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so one tap reaches
    // clicks only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    target.myself_sex = Utils.findRequiredViewAsType(source, R.id.myself_sex, "field 'myself_sex'", TextView.class);
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right_img, "field 'title_right_img' and method 'clicks'");
    target.title_right_img = Utils.castView(view, R.id.title_right_img, "field 'title_right_img'", ImageView.class);
    titleRightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myself_root, "field 'myself_root' and method 'clicks'");
    target.myself_root = Utils.castView(view, R.id.myself_root, "field 'myself_root'", LinearLayout.class);
    myselfRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    target.title_right_show = Utils.findRequiredView(source, R.id.title_right_show, "field 'title_right_show'");
    // title_back has no field in MySelfUi, so the view is kept only here for unbind.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'clicks'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myself_linear, "method 'clicks'");
    myselfLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myself_sex_linear, "method 'clicks'");
    myselfSexLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myself_address, "method 'clicks'");
    myselfAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's view fields drops its references to the layout's views.
    target.myself_head = null;
    target.myself_name = null;
    target.myself_sex = null;
    target.title_name = null;
    target.title_right = null;
    target.title_right_img = null;
    target.myself_root = null;
    target.title_right_show = null;

    // Each click listener is removed so the views no longer reach the activity through target.
    myselfNameView.setOnClickListener(null);
    myselfNameView = null;
    titleRightImgView.setOnClickListener(null);
    titleRightImgView = null;
    myselfRootView.setOnClickListener(null);
    myselfRootView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    myselfLinearView.setOnClickListener(null);
    myselfLinearView = null;
    myselfSexLinearView.setOnClickListener(null);
    myselfSexLinearView = null;
    myselfAddressView.setOnClickListener(null);
    myselfAddressView = null;

    this.target = null;
  }
}
