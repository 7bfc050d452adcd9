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

/**
 * Binds MySelfUi's annotated fields to views in source and routes their clicks to clicks(). Each
 * clickable view is also kept in a field so unbind can detach its listener.
 */
public class MySelfUi_ViewBinding<T extends MySelfUi> implements Unbinder {
  protected T target;

  private View view2131755377;

  private View view2131755216;

  private View view2131755372;

  private View view2131755213;

  private View view2131755373;

  private View view2131755378;

  private View view2131755381;

  @UiThread
  public MySelfUi_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id. The description string names the field
    // in that error.
    target.myself_head = Utils.findRequiredViewAsType(source, R.id.myself_head, "field 'myself_head'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.myself_name, "field 'myself_name' and method 'clicks'");
    target.myself_name = Utils.castView(view, R.id.myself_name, "field 'myself_name'", TextView.class);
    view2131755377 = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled.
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
    view2131755216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myself_root, "field 'myself_root' and method 'clicks'");
    target.myself_root = Utils.castView(view, R.id.myself_root, "field 'myself_root'", LinearLayout.class);
    view2131755372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    target.title_right_show = Utils.findRequiredView(source, R.id.title_right_show, "field 'title_right_show'");
    // This view is bound only for its click, so there is no matching field on the target.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'clicks'");
    view2131755213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myself_linear, "method 'clicks'");
    view2131755373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myself_sex_linear, "method 'clicks'");
    view2131755378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myself_address, "method 'clicks'");
    view2131755381 = view;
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
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the view fields stops the target from holding the view tree after unbinding.
    target.myself_head = null;
    target.myself_name = null;
    target.myself_sex = null;
    target.title_name = null;
    target.title_right = null;
    target.title_right_img = null;
    target.myself_root = null;
    target.title_right_show = null;

    // Detaching each listener drops the views' references back to the target, so the activity can
    // be collected.
    view2131755377.setOnClickListener(null);
    view2131755377 = null;
    view2131755216.setOnClickListener(null);
    view2131755216 = null;
    view2131755372.setOnClickListener(null);
    view2131755372 = null;
    view2131755213.setOnClickListener(null);
    view2131755213 = null;
    view2131755373.setOnClickListener(null);
    view2131755373 = null;
    view2131755378.setOnClickListener(null);
    view2131755378 = null;
    view2131755381.setOnClickListener(null);
    view2131755381 = null;

    this.target = null;
  }
}
