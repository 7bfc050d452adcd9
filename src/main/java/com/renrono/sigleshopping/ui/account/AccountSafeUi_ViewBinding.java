/*
 * ButterKnife binding for AccountSafeUi. The constructor resolves the seven annotated fields from
 * the source view. It attaches a debouncing click listener for each of the six ids in the
 * activity's @OnClick list, and all of them forward to clicks. Each clickable view is also kept in
 * a private field so unbind can detach its listener. unbind nulls the activity fields, removes the
 * listeners and clears target, so it works once and throws on a second call.
 */
package com.renrono.sigleshopping.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;

public class AccountSafeUi_ViewBinding<T extends AccountSafeUi> implements Unbinder {
  /**
   * The bound activity; it becomes null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Held only so unbind can clear the listener set on this view; the five view fields that follow
   * serve the same purpose.
   */
  private View titleRightImgView;

  private View titleBackView;

  private View accountsafeCanelView;

  private View accountsafeLeaner1View;

  private View accountsafeLeaner2View;

  private View accountsafeLeaner3View;

  @UiThread
  public AccountSafeUi_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.accountsafe_toast = Utils.findRequiredViewAsType(source, R.id.accountsafe_toast, "field 'accountsafe_toast'", RelativeLayout.class);
    target.accountsafe_linear2_tv = Utils.findRequiredViewAsType(source, R.id.accountsafe_linear2_tv, "field 'accountsafe_linear2_tv'", TextView.class);
    target.accountsafe_linear3_tv = Utils.findRequiredViewAsType(source, R.id.accountsafe_linear3_tv, "field 'accountsafe_linear3_tv'", TextView.class);
    // title_right_img is both a field and a click target, so it is found once, cast to ImageView
    // and then given its listener.
    view = Utils.findRequiredView(source, R.id.title_right_img, "field 'title_right_img' and method 'clicks'");
    target.title_right_img = Utils.castView(view, R.id.title_right_img, "field 'title_right_img'", ImageView.class);
    titleRightImgView = view;
    // DebouncingOnClickListener ignores further clicks until the first has been dispatched, so a
    // quick double tap on a row starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.title_right_show = Utils.findRequiredView(source, R.id.title_right_show, "field 'title_right_show'");
    // The remaining five ids have no field in the activity. Each view is kept only for unbind and
    // gets a listener that forwards to clicks.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'clicks'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.accountsafe_canel, "method 'clicks'");
    accountsafeCanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.accountsafe_leaner1, "method 'clicks'");
    accountsafeLeaner1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.accountsafe_leaner2, "method 'clicks'");
    accountsafeLeaner2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.accountsafe_leaner3, "method 'clicks'");
    accountsafeLeaner3View = view;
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
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.accountsafe_toast = null;
    target.accountsafe_linear2_tv = null;
    target.accountsafe_linear3_tv = null;
    target.title_right_img = null;
    target.title_right = null;
    target.title_name = null;
    target.title_right_show = null;

    // Removing the listeners means the views no longer reach the activity through the anonymous
    // listener classes.
    titleRightImgView.setOnClickListener(null);
    titleRightImgView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    accountsafeCanelView.setOnClickListener(null);
    accountsafeCanelView = null;
    accountsafeLeaner1View.setOnClickListener(null);
    accountsafeLeaner1View = null;
    accountsafeLeaner2View.setOnClickListener(null);
    accountsafeLeaner2View = null;
    accountsafeLeaner3View.setOnClickListener(null);
    accountsafeLeaner3View = null;

    this.target = null;
  }
}
