/*
 * Binds Bi_EmUi's views and listeners. The constructor looks up each required view in source and
 * fills the target's fields. It also attaches listeners that forward text edits to change() and
 * clicks to clicks(). unbind reverses all of this. The binding keeps its own references to every
 * view that got a listener, so unbind can detach them after the target's fields are nulled. unbind
 * can run once only; a second call throws.
 */
package com.renrono.sigleshopping.ui.bind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.view.ClearEditText;

public class Bi_EmUi_ViewBinding<T extends Bi_EmUi> implements Unbinder {
  /**
   * unbind nulls this field, and the null value marks the bindings as already cleared.
   */
  protected T target;

  private View bindEmailTvView;
  /**
   * The watcher instance is kept because removeTextChangedListener needs the same object that was
   * added.
   */
  private TextWatcher bindEmailTvTextWatcher;
  private View bindEmailBntView;
  private View titleRightImgView;
  private View accountsafeCanelView;
  private View titleBackView;

  @UiThread
  public Bi_EmUi_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type, and the
    // quoted description ends up in that error message.
    target.accountsafe_toast = Utils.findRequiredViewAsType(source, R.id.accountsafe_toast, "field 'accountsafe_toast'", RelativeLayout.class);
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    // A view that needs both a field and a listener is fetched once as a plain View and cast
    // separately. This way the listener goes on the same object the field holds.
    view = Utils.findRequiredView(source, R.id.bind_email_tv, "field 'bind_email_tv' and method 'change'");
    target.bind_email_tv = Utils.castView(view, R.id.bind_email_tv, "field 'bind_email_tv'", ClearEditText.class);
    bindEmailTvView = view;
    // Only onTextChanged forwards. change() therefore runs on every edit, including clearing the
    // field, which turns the button back off.
    bindEmailTvTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
        target.change();
      }

      @Override
      public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      @Override
      public void afterTextChanged(Editable p1) {
      }
    };
    ((TextView) view).addTextChangedListener(bindEmailTvTextWatcher);
    view = Utils.findRequiredView(source, R.id.bind_email_bnt, "field 'bind_email_bnt' and method 'clicks'");
    target.bind_email_bnt = Utils.castView(view, R.id.bind_email_bnt, "field 'bind_email_bnt'", TextView.class);
    bindEmailBntView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's debounce is
    // reset. A quick double tap therefore calls clicks() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_img, "field 'title_right_img' and method 'clicks'");
    target.title_right_img = Utils.castView(view, R.id.title_right_img, "field 'title_right_img'", ImageView.class);
    titleRightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    // title_right_show gets no listener; it is only a field.
    target.title_right_show = Utils.findRequiredView(source, R.id.title_right_show, "field 'title_right_show'");
    // accountsafe_canel and title_back have no field on the target. They are held here only so
    // unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.accountsafe_canel, "method 'clicks'");
    accountsafeCanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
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
    // This guard makes a second unbind fail loudly instead of hitting null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The target's fields are nulled first; the listeners are still detached afterwards through
    // this object's own references.
    target.accountsafe_toast = null;
    target.title_name = null;
    target.title_right = null;
    target.bind_email_tv = null;
    target.bind_email_bnt = null;
    target.title_right_img = null;
    target.title_right_show = null;

    ((TextView) bindEmailTvView).removeTextChangedListener(bindEmailTvTextWatcher);
    // The watcher was removed just above, while bindEmailTvView was still set. After that, edits
    // on a surviving view can no longer call change() on a target whose fields are null.
    bindEmailTvTextWatcher = null;
    bindEmailTvView = null;
    bindEmailBntView.setOnClickListener(null);
    bindEmailBntView = null;
    titleRightImgView.setOnClickListener(null);
    titleRightImgView = null;
    accountsafeCanelView.setOnClickListener(null);
    accountsafeCanelView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;

    // This is cleared last, so the guard above trips on any later call.
    this.target = null;
  }
}
