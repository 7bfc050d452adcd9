/*
 * Binds the search box by its id after the base list bindings, and clears it after the base
 * unbinds. findRequiredViewAsType throws if the layout lacks that view.
 */
package com.renrono.sigleshopping.ui.fourth_edition.ui;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.BaseListFr_ViewBinding;
import com.renrono.sigleshopping.view.ClearEditText;

public class NewAfterSeOneFra_ViewBinding<T extends NewAfterSeOneFra> extends BaseListFr_ViewBinding<T> {
  @UiThread
  public NewAfterSeOneFra_ViewBinding(T target, View source) {
    super(target, source);

    target.new_afterser_ed = Utils.findRequiredViewAsType(source, R.id.new_afterser_ed, "field 'new_afterser_ed'", ClearEditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.new_afterser_ed = null;
  }
}
