/*
 * Connects FailureUi's annotated fields and click handler to the inflated layout. The constructor
 * looks up each view in source by id, casts it to the field's type and stores it on the target. It
 * also attaches debounced listeners that forward to target.Clicks. It keeps its own references to
 * the three clickable views so that unbind can detach their listeners later. unbind clears every
 * field it set and then the target, so a second call throws.
 */
package com.renrono.sigleshopping.ui.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;

public class FailureUi_ViewBinding<T extends FailureUi> implements Unbinder {
  protected T target;

  private View emptBntView;

  private View titleRightImgView;

  private View titleBackView;

  @UiThread
  public FailureUi_ViewBinding(final T target, View source) {
    this.target = target;

    target.fail_content = Utils.findRequiredViewAsType(source, R.id.fail_content, "field 'fail_content'", TextView.class);
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    // title_right_img is both a field and a click source, so the view is found once, cast for the
    // field, and also kept in titleRightImgView for unbind.
    View view = Utils.findRequiredView(source, R.id.title_right_img, "field 'title_right_img' and method 'Clicks'");
    target.title_right_img = Utils.castView(view, R.id.title_right_img, "field 'title_right_img'", ImageView.class);
    titleRightImgView = view;
    // The ButterKnife debouncing listener ignores repeated clicks in quick succession, so rapid
    // taps reach Clicks once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicks(p0);
      }
    });
    target.title_right_show = Utils.findRequiredView(source, R.id.title_right_show, "field 'title_right_show'");
    // empt_bnt and title_back have no field on the target, only the handler, so just the listener
    // and the reference for unbind are kept.
    view = Utils.findRequiredView(source, R.id.empt_bnt, "method 'Clicks'");
    emptBntView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back, "method 'Clicks'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicks(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fail_content = null;
    target.title_name = null;
    target.title_right = null;
    target.title_right_img = null;
    target.title_right_show = null;

    // Listeners are removed before the references are dropped, so the views stop holding anonymous
    // listeners that capture target.
    titleRightImgView.setOnClickListener(null);
    titleRightImgView = null;
    emptBntView.setOnClickListener(null);
    emptBntView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;

    this.target = null;
  }
}
