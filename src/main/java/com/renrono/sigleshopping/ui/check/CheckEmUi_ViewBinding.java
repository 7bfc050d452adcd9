/*
 * Wires the email-check screen's views into a CheckEmUi instance, routes their events back to it,
 * and later tears that wiring down again. The constructor looks up each required view in the given
 * root and stores it in the target's fields. It then attaches either a text watcher that calls
 * change() on every edit, or a click listener that calls clicks(v). The views and listeners are
 * also kept in private fields so unbind() can detach exactly the listeners it added. unbind() may
 * run only once per instance: it clears the target's fields, detaches the listeners and finally
 * drops the target.
 */
package com.renrono.sigleshopping.ui.check;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.view.ClearEditText;

public class CheckEmUi_ViewBinding<T extends CheckEmUi> implements Unbinder {
  /**
   * Set by the constructor and cleared last in unbind(); a null value marks the binding as already
   * released.
   */
  protected T target;

  private View checkEmailNumView;

  /**
   * Each watcher is kept alongside its view because removeTextChangedListener needs the same
   * instance that was added.
   */
  private TextWatcher checkEmailNumWatcher;

  private View checkEmailCode1View;

  private TextWatcher checkEmailCode1Watcher;

  private View checkEmailCode2View;

  private TextWatcher checkEmailCode2Watcher;

  private View checkEmailCode3View;

  private TextWatcher checkEmailCode3Watcher;

  private View checkEmailCode4View;

  private TextWatcher checkEmailCode4Watcher;

  private View checkEmailDownView;

  private View checkEmailBntView;

  /**
   * The back arrow gets no field on the target, only a click listener, so this is the only
   * reference unbind() has to it.
   */
  private View titleBackView;

  /**
   * Must run on the UI thread. Each required lookup throws, naming the field or method in the
   * message, when its id is absent from source, so the layout must contain all ten ids looked up
   * here.
   */
  @UiThread
  public CheckEmUi_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the error if the lookup fails; castView also checks
    // that the view really is a ClearEditText.
    view = Utils.findRequiredView(source, R.id.check_email_num, "field 'check_email_num' and method 'change'");
    target.check_email_num = Utils.castView(view, R.id.check_email_num, "field 'check_email_num'", ClearEditText.class);
    checkEmailNumView = view;
    // Only onTextChanged does anything, so change() runs once per edit of any of the five input
    // fields, programmatic setText included; the other two callbacks are left empty.
    checkEmailNumWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(checkEmailNumWatcher);
    // The four code fields repeat this pattern, each with its own watcher instance so each can be
    // removed separately.
    view = Utils.findRequiredView(source, R.id.check_email_code1, "field 'check_email_code1' and method 'change'");
    target.check_email_code1 = Utils.castView(view, R.id.check_email_code1, "field 'check_email_code1'", ClearEditText.class);
    checkEmailCode1View = view;
    checkEmailCode1Watcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(checkEmailCode1Watcher);
    view = Utils.findRequiredView(source, R.id.check_email_code2, "field 'check_email_code2' and method 'change'");
    target.check_email_code2 = Utils.castView(view, R.id.check_email_code2, "field 'check_email_code2'", ClearEditText.class);
    checkEmailCode2View = view;
    checkEmailCode2Watcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(checkEmailCode2Watcher);
    view = Utils.findRequiredView(source, R.id.check_email_code3, "field 'check_email_code3' and method 'change'");
    target.check_email_code3 = Utils.castView(view, R.id.check_email_code3, "field 'check_email_code3'", ClearEditText.class);
    checkEmailCode3View = view;
    checkEmailCode3Watcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(checkEmailCode3Watcher);
    view = Utils.findRequiredView(source, R.id.check_email_code4, "field 'check_email_code4' and method 'change'");
    target.check_email_code4 = Utils.castView(view, R.id.check_email_code4, "field 'check_email_code4'", ClearEditText.class);
    checkEmailCode4View = view;
    checkEmailCode4Watcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(checkEmailCode4Watcher);
    // Both buttons and the back arrow share clicks(v); the target tells them apart by the id of
    // the view it receives.
    view = Utils.findRequiredView(source, R.id.check_email_down, "field 'check_email_down' and method 'clicks'");
    target.check_email_down = Utils.castView(view, R.id.check_email_down, "field 'check_email_down'", TextView.class);
    checkEmailDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_email_bnt, "field 'check_email_bnt' and method 'clicks'");
    target.check_email_bnt = Utils.castView(view, R.id.check_email_bnt, "field 'check_email_bnt'", Button.class);
    checkEmailBntView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clicks(p0);
      }
    });
    // The title texts are only assigned and get no listener, so unbind() just nulls them.
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'clicks'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clicks(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The target's fields are cleared first so the activity keeps no references to the views after
    // unbinding.
    target.check_email_num = null;
    target.check_email_code1 = null;
    target.check_email_code2 = null;
    target.check_email_code3 = null;
    target.check_email_code4 = null;
    target.check_email_down = null;
    target.check_email_bnt = null;
    target.title_name = null;
    target.title_right = null;

    ((TextView) checkEmailNumView).removeTextChangedListener(checkEmailNumWatcher);
    // The watcher is dropped only after it has been removed from its view, since removal needs
    // this same instance.
    checkEmailNumWatcher = null;
    checkEmailNumView = null;
    ((TextView) checkEmailCode1View).removeTextChangedListener(checkEmailCode1Watcher);
    checkEmailCode1Watcher = null;
    checkEmailCode1View = null;
    ((TextView) checkEmailCode2View).removeTextChangedListener(checkEmailCode2Watcher);
    checkEmailCode2Watcher = null;
    checkEmailCode2View = null;
    ((TextView) checkEmailCode3View).removeTextChangedListener(checkEmailCode3Watcher);
    checkEmailCode3Watcher = null;
    checkEmailCode3View = null;
    ((TextView) checkEmailCode4View).removeTextChangedListener(checkEmailCode4Watcher);
    checkEmailCode4Watcher = null;
    checkEmailCode4View = null;
    // Passing null removes the click listener, so the view no longer reaches the target through
    // it.
    checkEmailDownView.setOnClickListener(null);
    checkEmailDownView = null;
    checkEmailBntView.setOnClickListener(null);
    checkEmailBntView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;

    // Clearing the target marks the binding as released for the check at the top of unbind().
    this.target = null;
  }
}
