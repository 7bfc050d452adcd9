/*
 * Binds NewSubmitOrderUi's fields to views in the layout and wires three views' clicks to
 * target.clicks, then undoes both in unbind. The constructor looks each view up by id on source,
 * casting where the field has a concrete type, and keeps the clickable views in private fields so
 * unbind can detach their listeners. The base binding is set up first and unbound first.
 */
package com.renrono.sigleshopping.ui.six_edition.submit;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.BaseListUi_ViewBinding;

public class NewSubmitOrderUi_ViewBinding<T extends NewSubmitOrderUi> extends BaseListUi_ViewBinding<T> {
  private View titleRightImgView;

  private View bottomBntView;

  private View titleBackView;

  @UiThread
  public NewSubmitOrderUi_ViewBinding(final T target, View source) {
    super(target, source);

    // findRequiredViewAsType fails with the quoted description if the id is missing or the view is
    // of another class, so layout and field types must agree.
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    // One lookup serves three uses: the cast field, the reference saved for unbind, and the
    // listener host.
    View view = Utils.findRequiredView(source, R.id.title_right_img, "field 'title_right_img' and method 'clicks'");
    target.title_right_img = Utils.castView(view, R.id.title_right_img, "field 'title_right_img'", ImageView.class);
    titleRightImgView = view;
    // DebouncingOnClickListener drops rapid repeat clicks; all three listeners call the same
    // target.clicks, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    target.newsubmit_order_bottom_price = Utils.findRequiredViewAsType(source, R.id.newsubmit_order_bottom_price, "field 'newsubmit_order_bottom_price'", TextView.class);
    target.title_right_show = Utils.findRequiredView(source, R.id.title_right_show, "field 'title_right_show'");
    target.newsubmit_order_bottom_left = Utils.findRequiredViewAsType(source, R.id.newsubmit_order_bottom_left, "field 'newsubmit_order_bottom_left'", LinearLayout.class);
    target.newsubmit_order_top_linear = Utils.findRequiredViewAsType(source, R.id.newsubmit_order_top_linear, "field 'newsubmit_order_top_linear'", LinearLayout.class);
    target.newsubmit_order_top_time = Utils.findRequiredViewAsType(source, R.id.newsubmit_order_top_time, "field 'newsubmit_order_top_time'", TextView.class);
    target.newsubmit_order_top_toast = Utils.findRequiredViewAsType(source, R.id.newsubmit_order_top_toast, "field 'newsubmit_order_top_toast'", TextView.class);
    view = Utils.findRequiredView(source, R.id.newsubmit_order_bottom_bnt, "field 'newsubmit_order_bottom_bnt' and method 'clicks'");
    target.newsubmit_order_bottom_bnt = Utils.castView(view, R.id.newsubmit_order_bottom_bnt, "field 'newsubmit_order_bottom_bnt'", Button.class);
    bottomBntView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    // title_back has no target field and is bound only for its click, so titleBackView is the only
    // reference kept to it.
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
  public void unbind() {
    // The target is read into a local before super.unbind(), so the clearing below does not rely
    // on this.target afterwards.
    T target = this.target;

    super.unbind();

    target.title_name = null;
    target.title_right = null;
    target.title_right_img = null;
    target.newsubmit_order_bottom_price = null;
    target.title_right_show = null;
    target.newsubmit_order_bottom_left = null;
    target.newsubmit_order_top_linear = null;
    target.newsubmit_order_top_time = null;
    target.newsubmit_order_top_toast = null;
    target.newsubmit_order_bottom_bnt = null;

    // Removing listeners and dropping references stops these views from calling into the target
    // after unbinding.
    titleRightImgView.setOnClickListener(null);
    titleRightImgView = null;
    bottomBntView.setOnClickListener(null);
    bottomBntView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
