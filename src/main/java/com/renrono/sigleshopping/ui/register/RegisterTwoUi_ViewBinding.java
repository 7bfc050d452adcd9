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
  protected T target;

  private View view2131755500;

  private TextWatcher view2131755500TextWatcher;

  private View view2131755501;

  private TextWatcher view2131755501TextWatcher;

  private View view2131755504;

  private View view2131755213;

  @UiThread
  public RegisterTwoUi_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    view = Utils.findRequiredView(source, R.id.register_two_pass1, "field 'register_two_pass1' and method 'change'");
    target.register_two_pass1 = Utils.castView(view, R.id.register_two_pass1, "field 'register_two_pass1'", ClearEditText.class);
    view2131755500 = view;
    view2131755500TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131755500TextWatcher);
    view = Utils.findRequiredView(source, R.id.register_two_pass2, "field 'register_two_pass2' and method 'change'");
    target.register_two_pass2 = Utils.castView(view, R.id.register_two_pass2, "field 'register_two_pass2'", ClearEditText.class);
    view2131755501 = view;
    view2131755501TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131755501TextWatcher);
    target.register_two_to = Utils.findRequiredViewAsType(source, R.id.register_two_to, "field 'register_two_to'", LinearLayout.class);
    target.register_two_to_tv = Utils.findRequiredViewAsType(source, R.id.register_two_to_tv, "field 'register_two_to_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.register_two_bnt, "field 'register_two_bnt' and method 'clicks'");
    target.register_two_bnt = Utils.castView(view, R.id.register_two_bnt, "field 'register_two_bnt'", Button.class);
    view2131755504 = view;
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

    target.title_name = null;
    target.title_right = null;
    target.register_two_pass1 = null;
    target.register_two_pass2 = null;
    target.register_two_to = null;
    target.register_two_to_tv = null;
    target.register_two_bnt = null;

    ((TextView) view2131755500).removeTextChangedListener(view2131755500TextWatcher);
    view2131755500TextWatcher = null;
    view2131755500 = null;
    ((TextView) view2131755501).removeTextChangedListener(view2131755501TextWatcher);
    view2131755501TextWatcher = null;
    view2131755501 = null;
    view2131755504.setOnClickListener(null);
    view2131755504 = null;
    view2131755213.setOnClickListener(null);
    view2131755213 = null;

    this.target = null;
  }
}
