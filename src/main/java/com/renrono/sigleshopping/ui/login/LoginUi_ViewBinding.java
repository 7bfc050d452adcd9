/*
 * Binds LoginUi's annotated fields to views in the given layout and attaches listeners. Text
 * watchers on both input fields call change() on every edit, and debounced click listeners on
 * seven views call clicks(). The required-view helpers throw when an id is missing from the
 * layout. unbind() reverses all of this by clearing the fields, removing watchers and click
 * listeners, and dropping the held references, and it may run only once.
 */
package com.renrono.sigleshopping.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.view.ClearEditText;

public class LoginUi_ViewBinding<T extends LoginUi> implements Unbinder {
  protected T target;

  /**
   * These keep their own references to the views so unbind can detach listeners after the target's
   * fields have been nulled.
   */
  private View loginPhoneView;
  private TextWatcher loginPhoneTextWatcher;
  private View loginPassView;
  private TextWatcher loginPassTextWatcher;
  private View loginBntView;
  private View loginForgetView;
  private View loginWeixinView;
  private View loginQqView;
  private View loginXinlangView;
  private View titleBackView;
  private View titleRightView;

  @UiThread
  public LoginUi_ViewBinding(final T target, View source) {
    this.target = target;

    // The image is bound with no listener.
    target.login_img = Utils.findRequiredViewAsType(source, R.id.login_img, "field 'login_img'", ImageView.class);
    View view;
    // The description string names both the field and the method, and it goes into the error
    // thrown if the view is missing.
    view = Utils.findRequiredView(source, R.id.login_phone, "field 'login_phone' and method 'change'");
    target.login_phone = Utils.castView(view, R.id.login_phone, "field 'login_phone'", ClearEditText.class);
    loginPhoneView = view;
    // Only onTextChanged forwards to the screen; the other two callbacks are empty, so change()
    // runs once for each text change.
    loginPhoneTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(loginPhoneTextWatcher);
    // The password field follows the same pattern, with its own watcher instance so each can be
    // removed separately.
    view = Utils.findRequiredView(source, R.id.login_pass, "field 'login_pass' and method 'change'");
    target.login_pass = Utils.castView(view, R.id.login_pass, "field 'login_pass'", ClearEditText.class);
    loginPassView = view;
    loginPassTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(loginPassTextWatcher);
    view = Utils.findRequiredView(source, R.id.login_bnt, "field 'login_bnt' and method 'clicks'");
    target.login_bnt = Utils.castView(view, R.id.login_bnt, "field 'login_bnt'", Button.class);
    loginBntView = view;
    // The debouncing listener ignores clicks that come in quick succession, so a double tap
    // reaches clicks() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forget, "field 'login_forget' and method 'clicks'");
    target.login_forget = Utils.castView(view, R.id.login_forget, "field 'login_forget'", TextView.class);
    loginForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_weixin, "field 'login_weixin' and method 'clicks'");
    target.login_weixin = Utils.castView(view, R.id.login_weixin, "field 'login_weixin'", ImageView.class);
    loginWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_qq, "field 'login_qq' and method 'clicks'");
    target.login_qq = Utils.castView(view, R.id.login_qq, "field 'login_qq'", ImageView.class);
    loginQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_xinlang, "field 'login_xinlang' and method 'clicks'");
    target.login_xinlang = Utils.castView(view, R.id.login_xinlang, "field 'login_xinlang'", ImageView.class);
    loginXinlangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back, "field 'title_back' and method 'clicks'");
    target.title_back = Utils.castView(view, R.id.title_back, "field 'title_back'", ImageView.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    // The banner and its text are bound with no listeners.
    target.login_to_tv = Utils.findRequiredViewAsType(source, R.id.login_to_tv, "field 'login_to_tv'", TextView.class);
    target.login_to = Utils.findRequiredViewAsType(source, R.id.login_to, "field 'login_to'", LinearLayout.class);
    // title_right has no field in LoginUi, so only its view is kept, for the listener.
    view = Utils.findRequiredView(source, R.id.title_right, "method 'clicks'");
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding on to the views after unbinding.
    target.login_img = null;
    target.login_phone = null;
    target.login_pass = null;
    target.login_bnt = null;
    target.login_forget = null;
    target.login_weixin = null;
    target.login_qq = null;
    target.login_xinlang = null;
    target.title_back = null;
    target.login_to_tv = null;
    target.login_to = null;

    ((TextView) loginPhoneView).removeTextChangedListener(loginPhoneTextWatcher);
    // The watcher reference is dropped only after the removal above, because removal needs this
    // same instance.
    loginPhoneTextWatcher = null;
    loginPhoneView = null;
    ((TextView) loginPassView).removeTextChangedListener(loginPassTextWatcher);
    loginPassTextWatcher = null;
    loginPassView = null;
    // Click listeners are cleared through the stored view references, since the target's fields
    // are already null by this point.
    loginBntView.setOnClickListener(null);
    loginBntView = null;
    loginForgetView.setOnClickListener(null);
    loginForgetView = null;
    loginWeixinView.setOnClickListener(null);
    loginWeixinView = null;
    loginQqView.setOnClickListener(null);
    loginQqView = null;
    loginXinlangView.setOnClickListener(null);
    loginXinlangView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;

    // Clearing target marks this binding as spent, so a later unbind fails the check at the top.
    this.target = null;
  }
}
