/*
 * Binds and releases the view fields of a BaseListUi. The constructor looks up each of the six
 * views by id in source and stores it on the target, and unbind sets them back to null so the
 * activity no longer refers to its views.
 */
package com.renrono.sigleshopping.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.statusview.MultipleStatusView;
import com.renrono.sigleshopping.xrecyclerview.XRecyclerView;

public class BaseListUi_ViewBinding<T extends BaseListUi> implements Unbinder {
  protected T target;

  @UiThread
  public BaseListUi_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when a view is missing, so the
    // layout must contain every one of these ids.
    target.status_view = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'status_view'", MultipleStatusView.class);
    target.list_recycler = Utils.findRequiredViewAsType(source, R.id.list_recycler, "field 'list_recycler'", XRecyclerView.class);
    target.empt_tv = Utils.findRequiredViewAsType(source, R.id.empt_tv, "field 'empt_tv'", TextView.class);
    target.empt_img = Utils.findRequiredViewAsType(source, R.id.empt_img, "field 'empt_img'", ImageView.class);
    target.empt_bnt = Utils.findRequiredViewAsType(source, R.id.empt_bnt, "field 'empt_bnt'", Button.class);
    target.empt_view = Utils.findRequiredViewAsType(source, R.id.empt_view, "field 'empt_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.status_view = null;
    target.list_recycler = null;
    target.empt_tv = null;
    target.empt_img = null;
    target.empt_bnt = null;
    target.empt_view = null;

    // Clearing target is what lets the check above catch a repeated unbind.
    this.target = null;
  }
}
