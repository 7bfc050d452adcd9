/*
 * Connects UserShopCardUi's annotated fields to views found under a source view, and connects
 * three clickable views to its clicks method. The constructor looks up each required view by id
 * and casts it where a field type is needed. It keeps the clickable views so unbind can detach
 * their listeners later. unbind clears the target's fields, removes those listeners and then drops
 * the target, so a second call throws.
 */
package com.renrono.sigleshopping.ui.seven_edition;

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
import com.renrono.sigleshopping.view.DivisionEditText;

public class UserShopCardUi_ViewBinding<T extends UserShopCardUi> implements Unbinder {
  /**
   * Null after unbind; a non-null value marks the binding as live.
   */
  protected T target;

  private View titleRightImgView;

  private View usershopcardBntView;

  private View titleBackView;

  @UiThread
  public UserShopCardUi_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that needs both a field assignment and a click listener.
    View view;
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    // If the id is missing from the source, the description string is used in the error that is
    // raised.
    view = Utils.findRequiredView(source, R.id.title_right_img, "field 'title_right_img' and method 'clicks'");
    target.title_right_img = Utils.castView(view, R.id.title_right_img, "field 'title_right_img'", ImageView.class);
    titleRightImgView = view;
    // The debouncing listener suppresses a burst of rapid taps before it delegates to clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    target.title_right_show = Utils.findRequiredView(source, R.id.title_right_show, "field 'title_right_show'");
    target.usershopcard_ed = Utils.findRequiredViewAsType(source, R.id.usershopcard_ed, "field 'usershopcard_ed'", DivisionEditText.class);
    view = Utils.findRequiredView(source, R.id.usershopcard_bnt, "field 'usershopcard_bnt' and method 'clicks'");
    target.usershopcard_bnt = Utils.castView(view, R.id.usershopcard_bnt, "field 'usershopcard_bnt'", Button.class);
    usershopcardBntView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    target.usershopcard_toast = Utils.findRequiredViewAsType(source, R.id.usershopcard_toast, "field 'usershopcard_toast'", LinearLayout.class);
    target.usershopcard_toast_mess = Utils.findRequiredViewAsType(source, R.id.usershopcard_toast_mess, "field 'usershopcard_toast_mess'", TextView.class);
    // title_back has a click handler but no field, so this view is kept only so its listener can
    // be removed in unbind.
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
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind, because the references below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_name = null;
    target.title_right = null;
    target.title_right_img = null;
    target.title_right_show = null;
    target.usershopcard_ed = null;
    target.usershopcard_bnt = null;
    target.usershopcard_toast = null;
    target.usershopcard_toast_mess = null;

    // Each listener refers to target, so clearing it lets the screen be released.
    titleRightImgView.setOnClickListener(null);
    titleRightImgView = null;
    usershopcardBntView.setOnClickListener(null);
    usershopcardBntView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;

    this.target = null;
  }
}
