/*
 * Butter Knife binding that extends the base list binding. It finds new_afterser_ed as a
 * ClearEditText when the view is created, and clears that field after the base unbind has run.
 */
package com.renrono.sigleshopping.ui.fourth_edition.ui;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.BaseListFr_ViewBinding;
import com.renrono.sigleshopping.view.ClearEditText;

public class NewAfterSeTwoFra_ViewBinding<T extends NewAfterSeTwoFra> extends BaseListFr_ViewBinding<T> {
  @UiThread
  public NewAfterSeTwoFra_ViewBinding(T target, View source) {
    super(target, source);

    target.new_afterser_ed = Utils.findRequiredViewAsType(source, R.id.new_afterser_ed, "field 'new_afterser_ed'", ClearEditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    // Runs after super.unbind(), which handles the fields bound by the base class.
    target.new_afterser_ed = null;
  }
}
