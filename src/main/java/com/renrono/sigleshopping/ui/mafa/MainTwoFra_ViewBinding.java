/*
 * Binds MainTwoFra's top-bar views from the inflated layout and sends taps on the left icon,
 * search field and right icon to its clicks method. It uses Butter Knife's debouncing listener,
 * which drops repeat taps in quick succession. Every view is required, so a missing id fails at
 * bind time with the quoted field description. The three click views are kept so that unbind can
 * detach their listeners after clearing the fragment's fields.
 */
package com.renrono.sigleshopping.ui.mafa;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.BaseListFr_ViewBinding;
import com.renrono.sigleshopping.view.CircleView;

public class MainTwoFra_ViewBinding<T extends MainTwoFra> extends BaseListFr_ViewBinding<T> {
  /**
   * Held only so unbind can remove the click listener from each view.
   */
  private View frMainLeftView;
  private View frMainEdView;
  private View frMainRightView;

  @UiThread
  public MainTwoFra_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.fr_main_left, "field 'fr_main_left' and method 'clicks'");
    target.fr_main_left = Utils.castView(view, R.id.fr_main_left, "field 'fr_main_left'", ImageView.class);
    frMainLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_main_ed, "field 'fr_main_ed' and method 'clicks'");
    target.fr_main_ed = Utils.castView(view, R.id.fr_main_ed, "field 'fr_main_ed'", EditText.class);
    frMainEdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_main_right, "field 'fr_main_right' and method 'clicks'");
    target.fr_main_right = Utils.castView(view, R.id.fr_main_right, "field 'fr_main_right'", ImageView.class);
    frMainRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    // The unread badge is bound as a field only and has no click handling.
    target.myself_mess_stat = Utils.findRequiredViewAsType(source, R.id.myself_mess_stat, "field 'myself_mess_stat'", CircleView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.fr_main_left = null;
    target.fr_main_ed = null;
    target.fr_main_right = null;
    target.myself_mess_stat = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment.
    frMainLeftView.setOnClickListener(null);
    frMainLeftView = null;
    frMainEdView.setOnClickListener(null);
    frMainEdView = null;
    frMainRightView.setOnClickListener(null);
    frMainRightView = null;
  }
}
