/*
 * Binds RegisterUi's fields and listeners to its layout. The constructor resolves each view by id
 * and casts it into the activity's field. It adds text watchers on the phone and code fields that
 * call change(), and debounced click listeners on the get-code link, the agreement text, the
 * submit button and the back arrow, all calling clicks(). Views carrying listeners are stored
 * here, so unbind can detach exactly those listeners and then null every bound field and the
 * target.
 */
package com.renrono.sigleshopping.ui.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.view.ClearEditText;

public class RegisterUi_ViewBinding<T extends RegisterUi> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it to reject a second call.
   */
  protected T target;

  /**
   * Each listener-carrying view is stored with its watcher, if it has one, so unbind removes the
   * same object that was added.
   */
  private View registerPhoneView;

  private TextWatcher registerPhoneTextWatcher;

  private View registerGetView;

  private View registerCodeView;

  private TextWatcher registerCodeTextWatcher;

  private View registerToastTvView;

  private View registerBntView;

  private View titleBackView;

  @UiThread
  public RegisterUi_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception thrown when the id is missing or the view is
    // of another class.
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.register_phone, "field 'register_phone' and method 'change'");
    target.register_phone = Utils.castView(view, R.id.register_phone, "field 'register_phone'", ClearEditText.class);
    registerPhoneView = view;
    // change() runs on every edit in the phone field. RegisterUi re-reads both fields each time,
    // so this watcher and the code field's watcher have the same effect.
    registerPhoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.change();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(registerPhoneTextWatcher);
    view = Utils.findRequiredView(source, R.id.register_get, "field 'register_get' and method 'clicks'");
    target.register_get = Utils.castView(view, R.id.register_get, "field 'register_get'", TextView.class);
    registerGetView = view;
    // clicks() picks its action by the view's id, so one method serves all four click listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_code, "field 'register_code' and method 'change'");
    target.register_code = Utils.castView(view, R.id.register_code, "field 'register_code'", ClearEditText.class);
    registerCodeView = view;
    registerCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.change();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(registerCodeTextWatcher);
    // register_toast and register_linear get no listener; they are only assigned so
    // RegisterP.setTextToast can reach them.
    target.register_toast = Utils.findRequiredViewAsType(source, R.id.register_toast, "field 'register_toast'", TextView.class);
    target.register_linear = Utils.findRequiredViewAsType(source, R.id.register_linear, "field 'register_linear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.register_toast_tv, "field 'register_toast_tv' and method 'clicks'");
    target.register_toast_tv = Utils.castView(view, R.id.register_toast_tv, "field 'register_toast_tv'", TextView.class);
    registerToastTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    target.register_to_tv = Utils.findRequiredViewAsType(source, R.id.register_to_tv, "field 'register_to_tv'", TextView.class);
    target.register_to = Utils.findRequiredViewAsType(source, R.id.register_to, "field 'register_to'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.register_bnt, "field 'register_bnt' and method 'clicks'");
    target.register_bnt = Utils.castView(view, R.id.register_bnt, "field 'register_bnt'", Button.class);
    registerBntView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    // The back arrow is not a field on RegisterUi; only its listener is bound, and the view is
    // kept for unbind.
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
    // Calling unbind twice throws IllegalStateException instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_right = null;
    target.title_name = null;
    target.register_phone = null;
    target.register_get = null;
    target.register_code = null;
    target.register_toast = null;
    target.register_linear = null;
    target.register_toast_tv = null;
    target.register_to_tv = null;
    target.register_to = null;
    target.register_bnt = null;

    ((TextView) registerPhoneView).removeTextChangedListener(registerPhoneTextWatcher);
    registerPhoneTextWatcher = null;
    registerPhoneView = null;
    registerGetView.setOnClickListener(null);
    registerGetView = null;
    ((TextView) registerCodeView).removeTextChangedListener(registerCodeTextWatcher);
    registerCodeTextWatcher = null;
    registerCodeView = null;
    registerToastTvView.setOnClickListener(null);
    registerToastTvView = null;
    registerBntView.setOnClickListener(null);
    registerBntView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;

    // Clearing the target last is what makes a later unbind call fail the check above.
    this.target = null;
  }
}
