/*
 * Connects the views of an Ed_EmUi screen to its fields and sends their events to its methods,
 * following ButterKnife's Unbinder contract. The constructor looks up each view by id and stores
 * it on the target. It also attaches a text watcher to the email field that calls change, and
 * debouncing click listeners on four views that all call clicks. Those four views and the email
 * field are kept in private fields, so unbind can detach exactly the listeners it added. unbind
 * may run only once; it clears the target's fields, removes the listeners and drops the target.
 */
package com.renrono.sigleshopping.ui.edit.eamil;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.view.ClearEditText;
import com.renrono.sigleshopping.view.PinEntryEditText;

public class Ed_EmUi_ViewBinding<T extends Ed_EmUi> implements Unbinder {
  protected T target;

  private View editEmailNumView;

  private TextWatcher editEmailNumWatcher;

  private View editEmailDownView;

  private View editEmailBntView;

  private View titleRightImgView;

  private View titleBackView;

  @UiThread
  public Ed_EmUi_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id; the message names both the field and the change method
    // that depend on it.
    view = Utils.findRequiredView(source, R.id.edit_email_num, "field 'edit_email_num' and method 'change'");
    target.edit_email_num = Utils.castView(view, R.id.edit_email_num, "field 'edit_email_num'", ClearEditText.class);
    editEmailNumView = view;
    // Only onTextChanged forwards, so change runs on every edit, including when the field is
    // cleared, and the button state follows the current text.
    editEmailNumWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(editEmailNumWatcher);
    // The code field gets no listener here; pin completion reaches Ed_EmUi through the listener it
    // sets itself in initData.
    target.edit_email_code = Utils.findRequiredViewAsType(source, R.id.edit_email_code, "field 'edit_email_code'", PinEntryEditText.class);
    view = Utils.findRequiredView(source, R.id.edit_email_down, "field 'edit_email_down' and method 'clicks'");
    target.edit_email_down = Utils.castView(view, R.id.edit_email_down, "field 'edit_email_down'", TextView.class);
    editEmailDownView = view;
    // Debouncing drops a click that arrives before the previous one has been dispatched, so one
    // fast double tap requests a code only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    target.edit_email_tel = Utils.findRequiredViewAsType(source, R.id.edit_email_tel, "field 'edit_email_tel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_email_bnt, "field 'edit_email_bnt' and method 'clicks'");
    target.edit_email_bnt = Utils.castView(view, R.id.edit_email_bnt, "field 'edit_email_bnt'", Button.class);
    editEmailBntView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right_img, "field 'title_right_img' and method 'clicks'");
    target.title_right_img = Utils.castView(view, R.id.title_right_img, "field 'title_right_img'", ImageView.class);
    titleRightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    target.title_right_show = Utils.findRequiredView(source, R.id.title_right_show, "field 'title_right_show'");
    // title_back only provides clicks and has no target field, so this private field exists just
    // for unbind.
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
    // Guard against a second unbind, which would otherwise fail on the view fields already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding views after unbind.
    target.edit_email_num = null;
    target.edit_email_code = null;
    target.edit_email_down = null;
    target.edit_email_tel = null;
    target.edit_email_bnt = null;
    target.title_name = null;
    target.title_right = null;
    target.title_right_img = null;
    target.title_right_show = null;

    ((TextView) editEmailNumView).removeTextChangedListener(editEmailNumWatcher);
    editEmailNumWatcher = null;
    editEmailNumView = null;
    // Clearing each click listener releases the anonymous object that references the target.
    editEmailDownView.setOnClickListener(null);
    editEmailDownView = null;
    editEmailBntView.setOnClickListener(null);
    editEmailBntView = null;
    titleRightImgView.setOnClickListener(null);
    titleRightImgView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;

    // Cleared last, so any later unbind call reaches the guard.
    this.target = null;
  }
}
