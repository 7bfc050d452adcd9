/*
 * Binds a Re_FoUi screen to the views under a layout root and routes its taps and text edits back
 * to the screen. The constructor looks up each required view by id, casts it to the field's type
 * and stores it on the target. Interactive views are also kept in private fields here, with a
 * debounced click listener that calls clicks(View) or a TextWatcher that calls change(). unbind
 * reverses this: it nulls the target's fields, detaches every listener and watcher, then drops the
 * target. Binding must run on the UI thread, and unbind may succeed only once.
 */
package com.renrono.sigleshopping.ui.foget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.view.ClearEditText;
import com.renrono.sigleshopping.view.PinEntryEditText;

public class Re_FoUi_ViewBinding<T extends Re_FoUi> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind, which treats null as "already
   * unbound" and throws.
   */
  protected T target;

  /**
   * The private view references let unbind detach listeners independently of the target's fields,
   * which it nulls first.
   */
  private View titleRightImgView;

  private View titleRightView;

  private View reForBindPhoneView;

  /**
   * The same watcher instance must be kept, because removeTextChangedListener only removes the
   * exact object that was added.
   */
  private TextWatcher reForBindPhoneWatcher;

  private View reForBindDownView;

  private View reForBindPassView;

  private TextWatcher reForBindPassWatcher;

  private View reForBindBntView;

  private View titleBackView;

  private View accountsafeCanelView;

  /**
   * Each findRequiredView or findRequiredViewAsType call fails with its description string when
   * the id is missing or the view has the wrong type, so the layout must contain every id used
   * here.
   */
  @UiThread
  public Re_FoUi_ViewBinding(final T target, View source) {
    this.target = target;

    target.accountsafe_toast = Utils.findRequiredViewAsType(source, R.id.accountsafe_toast, "field 'accountsafe_toast'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_right_img, "field 'title_right_img' and method 'clicks'");
    target.title_right_img = Utils.castView(view, R.id.title_right_img, "field 'title_right_img'", ImageView.class);
    titleRightImgView = view;
    // Every clickable view forwards to the same clicks(View), so clicks must tell them apart by
    // the view's id; the debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicks(v);
      }
    });
    target.re_for_bind_code = Utils.findRequiredViewAsType(source, R.id.re_for_bind_code, "field 're_for_bind_code'", PinEntryEditText.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'clicks'");
    target.title_right = Utils.castView(view, R.id.title_right, "field 'title_right'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicks(v);
      }
    });
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.re_for_bind_phone, "field 're_for_bind_phone' and method 'change'");
    target.re_for_bind_phone = Utils.castView(view, R.id.re_for_bind_phone, "field 're_for_bind_phone'", ClearEditText.class);
    reForBindPhoneView = view;
    // Only onTextChanged forwards, so change() runs on every edit, once per typed or deleted
    // character; the before and after hooks are empty.
    reForBindPhoneWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.change();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(reForBindPhoneWatcher);
    view = Utils.findRequiredView(source, R.id.re_for_bind_down, "field 're_for_bind_down' and method 'clicks'");
    target.re_for_bind_down = Utils.castView(view, R.id.re_for_bind_down, "field 're_for_bind_down'", TextView.class);
    reForBindDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicks(v);
      }
    });
    // The password field uses its own watcher instance but calls the same change() as the phone
    // field, so change() sees edits from both.
    view = Utils.findRequiredView(source, R.id.re_for_bind_pass, "field 're_for_bind_pass' and method 'change'");
    target.re_for_bind_pass = Utils.castView(view, R.id.re_for_bind_pass, "field 're_for_bind_pass'", ClearEditText.class);
    reForBindPassView = view;
    reForBindPassWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.change();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(reForBindPassWatcher);
    view = Utils.findRequiredView(source, R.id.re_for_bind_bnt, "field 're_for_bind_bnt' and method 'clicks'");
    target.re_for_bind_bnt = Utils.castView(view, R.id.re_for_bind_bnt, "field 're_for_bind_bnt'", Button.class);
    reForBindBntView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicks(v);
      }
    });
    target.re_for_toast = Utils.findRequiredViewAsType(source, R.id.re_for_toast, "field 're_for_toast'", TextView.class);
    target.re_for_toast_linear = Utils.findRequiredViewAsType(source, R.id.re_for_toast_linear, "field 're_for_toast_linear'", LinearLayout.class);
    target.re_for_toast_tv = Utils.findRequiredViewAsType(source, R.id.re_for_toast_tv, "field 're_for_toast_tv'", TextView.class);
    // Bound as a plain View with no cast, unlike the typed fields above.
    target.title_right_show = Utils.findRequiredView(source, R.id.title_right_show, "field 'title_right_show'");
    // The back and cancel views have no field on the target, only a click handler, so they exist
    // here only as private references.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'clicks'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.accountsafe_canel, "method 'clicks'");
    accountsafeCanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicks(v);
      }
    });
  }

  /**
   * Undoes the constructor in reverse roles: target fields first, then listeners, then the target
   * itself.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.accountsafe_toast = null;
    target.title_right_img = null;
    target.re_for_bind_code = null;
    target.title_right = null;
    target.title_name = null;
    target.re_for_bind_phone = null;
    target.re_for_bind_down = null;
    target.re_for_bind_pass = null;
    target.re_for_bind_bnt = null;
    target.re_for_toast = null;
    target.re_for_toast_linear = null;
    target.re_for_toast_tv = null;
    target.title_right_show = null;

    // Passing null replaces the debounced listener, so the view no longer holds a reference to the
    // target through it.
    titleRightImgView.setOnClickListener(null);
    titleRightImgView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    ((TextView) reForBindPhoneView).removeTextChangedListener(reForBindPhoneWatcher);
    // The watcher reference is dropped only after its removal from the phone field, because
    // removal needs the identical instance.
    reForBindPhoneWatcher = null;
    reForBindPhoneView = null;
    reForBindDownView.setOnClickListener(null);
    reForBindDownView = null;
    ((TextView) reForBindPassView).removeTextChangedListener(reForBindPassWatcher);
    reForBindPassWatcher = null;
    reForBindPassView = null;
    reForBindBntView.setOnClickListener(null);
    reForBindBntView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    accountsafeCanelView.setOnClickListener(null);
    accountsafeCanelView = null;

    // Cleared last, so a second unbind call throws instead of dereferencing the nulled views.
    this.target = null;
  }
}
