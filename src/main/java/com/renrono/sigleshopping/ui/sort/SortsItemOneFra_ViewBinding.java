/*
 * Connects the fragment's list_recycler and sort_lienar fields to views in its inflated layout,
 * and lets them be released again. The constructor does the lookups and unbind clears them.
 */
package com.renrono.sigleshopping.ui.sort;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.xrecyclerview.XRecyclerView;

public class SortsItemOneFra_ViewBinding<T extends SortsItemOneFra> implements Unbinder {
  protected T target;

  @UiThread
  public SortsItemOneFra_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has a
    // different type.
    target.list_recycler = Utils.findRequiredViewAsType(source, R.id.list_recycler, "field 'list_recycler'", XRecyclerView.class);
    target.sort_lienar = Utils.findRequiredViewAsType(source, R.id.sort_lienar, "field 'sort_lienar'", LinearLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.list_recycler = null;
    target.sort_lienar = null;

    this.target = null;
  }
}
