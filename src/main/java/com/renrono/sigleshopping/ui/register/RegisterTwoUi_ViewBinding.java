/*
 * Wires RegisterTwoUi's fields and listeners to its inflated layout. The constructor looks up each
 * required view by id and casts it into the activity's field. It attaches text watchers on both
 * password fields that call change(), and debounced click listeners on the submit button and back
 * arrow that call clicks(). Each view that received a listener is also kept here, so unbind can
 * detach that listener before clearing the activity's fields and this object's target.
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

public class RegisterTwoUi_ViewBinding<T extends RegisterTwoUi> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * released.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the watcher from the same view it was added to.
   */
  private View registerTwoPass1View;

  private TextWatcher registerTwoPass1TextWatcher;

  private View registerTwoPass2View;

  private TextWatcher registerTwoPass2TextWatcher;

  private View registerTwoBntView;

  private View titleBackView;

  @UiThread
  public RegisterTwoUi_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from the layout or the view has another
    // type; the description string names the field in that error.
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    view = Utils.findRequiredView(source, R.id.register_two_pass1, "field 'register_two_pass1' and method 'change'");
    target.register_two_pass1 = Utils.castView(view, R.id.register_two_pass1, "field 'register_two_pass1'", ClearEditText.class);
    registerTwoPass1View = view;
    // Only onTextChanged does anything, so change() runs for every edit, including each deletion.
    registerTwoPass1TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(registerTwoPass1TextWatcher);
    view = Utils.findRequiredView(source, R.id.register_two_pass2, "field 'register_two_pass2' and method 'change'");
    target.register_two_pass2 = Utils.castView(view, R.id.register_two_pass2, "field 'register_two_pass2'", ClearEditText.class);
    registerTwoPass2View = view;
    registerTwoPass2TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(registerTwoPass2TextWatcher);
    target.register_two_to = Utils.findRequiredViewAsType(source, R.id.register_two_to, "field 'register_two_to'", LinearLayout.class);
    target.register_two_to_tv = Utils.findRequiredViewAsType(source, R.id.register_two_to_tv, "field 'register_two_to_tv'", TextView.class);
    // Clicks go through Butter Knife's debouncing listener, which drops a second click that
    // arrives before the first has finished being handled.
    view = Utils.findRequiredView(source, R.id.register_two_bnt, "field 'register_two_bnt' and method 'clicks'");
    target.register_two_bnt = Utils.castView(view, R.id.register_two_bnt, "field 'register_two_bnt'", Button.class);
    registerTwoBntView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    // The back arrow has no field on the activity, so only its listener is bound, and the view is
    // kept here solely for unbind.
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
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields means the activity no longer holds these views once the binding is
    // released.
    target.title_name = null;
    target.title_right = null;
    target.register_two_pass1 = null;
    target.register_two_pass2 = null;
    target.register_two_to = null;
    target.register_two_to_tv = null;
    target.register_two_bnt = null;

    ((TextView) registerTwoPass1View).removeTextChangedListener(registerTwoPass1TextWatcher);
    registerTwoPass1TextWatcher = null;
    registerTwoPass1View = null;
    ((TextView) registerTwoPass2View).removeTextChangedListener(registerTwoPass2TextWatcher);
    registerTwoPass2TextWatcher = null;
    registerTwoPass2View = null;
    registerTwoBntView.setOnClickListener(null);
    registerTwoBntView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;

    this.target = null;
  }
}
