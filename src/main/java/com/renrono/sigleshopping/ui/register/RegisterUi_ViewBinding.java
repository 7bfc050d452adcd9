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
  protected T target;

  private View view2131755491;

  private TextWatcher view2131755491TextWatcher;

  private View view2131755493;

  private View view2131755492;

  private TextWatcher view2131755492TextWatcher;

  private View view2131755499;

  private View view2131755496;

  private View view2131755213;

  @UiThread
  public RegisterUi_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.register_phone, "field 'register_phone' and method 'change'");
    target.register_phone = Utils.castView(view, R.id.register_phone, "field 'register_phone'", ClearEditText.class);
    view2131755491 = view;
    view2131755491TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131755491TextWatcher);
    view = Utils.findRequiredView(source, R.id.register_get, "field 'register_get' and method 'clicks'");
    target.register_get = Utils.castView(view, R.id.register_get, "field 'register_get'", TextView.class);
    view2131755493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_code, "field 'register_code' and method 'change'");
    target.register_code = Utils.castView(view, R.id.register_code, "field 'register_code'", ClearEditText.class);
    view2131755492 = view;
    view2131755492TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131755492TextWatcher);
    target.register_toast = Utils.findRequiredViewAsType(source, R.id.register_toast, "field 'register_toast'", TextView.class);
    target.register_linear = Utils.findRequiredViewAsType(source, R.id.register_linear, "field 'register_linear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.register_toast_tv, "field 'register_toast_tv' and method 'clicks'");
    target.register_toast_tv = Utils.castView(view, R.id.register_toast_tv, "field 'register_toast_tv'", TextView.class);
    view2131755499 = view;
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
    view2131755496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back, "method 'clicks'");
    view2131755213 = view;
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

    ((TextView) view2131755491).removeTextChangedListener(view2131755491TextWatcher);
    view2131755491TextWatcher = null;
    view2131755491 = null;
    view2131755493.setOnClickListener(null);
    view2131755493 = null;
    ((TextView) view2131755492).removeTextChangedListener(view2131755492TextWatcher);
    view2131755492TextWatcher = null;
    view2131755492 = null;
    view2131755499.setOnClickListener(null);
    view2131755499 = null;
    view2131755496.setOnClickListener(null);
    view2131755496 = null;
    view2131755213.setOnClickListener(null);
    view2131755213 = null;

    this.target = null;
  }
}
