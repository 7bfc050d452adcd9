/*
 * Binds GoodsHead's six views to its fields from a given source view, and clears them again in
 * unbind. A second unbind call throws.
 */
package com.renrono.sigleshopping.ui.pingjia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;

/**
 * No click handlers are bound here, so unbind only needs to null the fields.
 */
public class GoodsHead_ViewBinding<T extends GoodsHead> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsHead_ViewBinding(T target, View source) {
    this.target = target;

    target.goods_img = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goods_img'", ImageView.class);
    target.goods_stat = Utils.findRequiredViewAsType(source, R.id.goods_stat, "field 'goods_stat'", TextView.class);
    target.goods_come = Utils.findRequiredViewAsType(source, R.id.goods_come, "field 'goods_come'", TextView.class);
    target.goods_num = Utils.findRequiredViewAsType(source, R.id.goods_num, "field 'goods_num'", TextView.class);
    target.goods_tel = Utils.findRequiredViewAsType(source, R.id.goods_tel, "field 'goods_tel'", TextView.class);
    target.goods_cou = Utils.findRequiredViewAsType(source, R.id.goods_cou, "field 'goods_cou'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goods_img = null;
    target.goods_stat = null;
    target.goods_come = null;
    target.goods_num = null;
    target.goods_tel = null;
    target.goods_cou = null;

    this.target = null;
  }
}
