/*
 * Binds Ch_EmTwoUi's views. The constructor assigns the six annotated fields from source and
 * routes clicks on the resend label, submit button and back control to clicks(). unbind nulls
 * those fields, detaches the three click listeners through the references kept here and clears
 * target. unbind may run only once.
 */
package com.renrono.sigleshopping.ui.check;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.view.PinEntryEditText;

public class Ch_EmTwoUi_ViewBinding<T extends Ch_EmTwoUi> implements Unbinder {
  /**
   * A null target marks the bindings as already cleared.
   */
  protected T target;

  private View checkEmailtwoDownView;
  private View checkEmailtwoBntView;
  private View titleBackView;

  @UiThread
  public Ch_EmTwoUi_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The pin field is bound as a field only; its OnPinEnteredListener is set in
    // Ch_EmTwoUi.initData.
    target.check_emailtwo_code = Utils.findRequiredViewAsType(source, R.id.check_emailtwo_code, "field 'check_emailtwo_code'", PinEntryEditText.class);
    // The resend label is both a field and a click source, so it is fetched once and cast
    // separately. This way the listener and the field share one object.
    view = Utils.findRequiredView(source, R.id.check_emailtwo_down, "field 'check_emailtwo_down' and method 'clicks'");
    target.check_emailtwo_down = Utils.castView(view, R.id.check_emailtwo_down, "field 'check_emailtwo_down'", TextView.class);
    checkEmailtwoDownView = view;
    // The debouncing listener drops a second tap that arrives before the first tap's debounce
    // resets. A double tap therefore sends one resend request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    target.check_emailtwo_mess = Utils.findRequiredViewAsType(source, R.id.check_emailtwo_mess, "field 'check_emailtwo_mess'", TextView.class);
    view = Utils.findRequiredView(source, R.id.check_emailtwo_bnt, "field 'check_emailtwo_bnt' and method 'clicks'");
    target.check_emailtwo_bnt = Utils.castView(view, R.id.check_emailtwo_bnt, "field 'check_emailtwo_bnt'", Button.class);
    checkEmailtwoBntView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    // title_back has no field and is kept here only so unbind can detach it.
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
    // A second call fails here instead of dereferencing the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.check_emailtwo_code = null;
    target.check_emailtwo_down = null;
    target.title_name = null;
    target.title_right = null;
    target.check_emailtwo_mess = null;
    target.check_emailtwo_bnt = null;

    // Listeners are removed through this object's own references, because the target's matching
    // fields were already nulled above.
    checkEmailtwoDownView.setOnClickListener(null);
    checkEmailtwoDownView = null;
    checkEmailtwoBntView.setOnClickListener(null);
    checkEmailtwoBntView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;

    // This is cleared last, so any later unbind call throws at the guard.
    this.target = null;
  }
}
