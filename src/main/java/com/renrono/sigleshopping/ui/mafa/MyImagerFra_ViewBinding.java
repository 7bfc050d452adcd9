/*
 * Butter Knife binding that stores the header ImageView in target.information_header_item_img and
 * clears it on unbind; a second unbind throws because target is already null.
 */
package com.renrono.sigleshopping.ui.mafa;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;

public class MyImagerFra_ViewBinding<T extends MyImagerFra> implements Unbinder {
  protected T target;

  @UiThread
  public MyImagerFra_ViewBinding(T target, View source) {
    this.target = target;

    // Fails at once if the layout lacks this id or the view is not an ImageView.
    target.information_header_item_img = Utils.findRequiredViewAsType(source, R.id.information_header_item_img, "field 'information_header_item_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.information_header_item_img = null;

    this.target = null;
  }
}
