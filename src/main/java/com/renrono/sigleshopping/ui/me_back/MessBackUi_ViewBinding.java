/*
 * Connects MessBackUi's fields to views and sends clicks on the back button, title image and send
 * button to MessBackUi.clicks. title_back and mess_back_bnt are looked up only for their listeners
 * and fill no field, while title_right_img serves both. unbind clears fields and listeners once
 * and throws IllegalStateException if called again.
 */
package com.renrono.sigleshopping.ui.me_back;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.view.ClearEditText;

public class MessBackUi_ViewBinding<T extends MessBackUi> implements Unbinder {
  protected T target;

  private View titleRightImgView;

  private View titleBackView;

  private View messBackBntView;

  @UiThread
  public MessBackUi_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mess_back_mess = Utils.findRequiredViewAsType(source, R.id.mess_back_mess, "field 'mess_back_mess'", ClearEditText.class);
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
    // Required even though it gets no listener, so a layout without this id fails binding.
    target.title_right_show = Utils.findRequiredView(source, R.id.title_right_show, "field 'title_right_show'");
    // The description names only the method because this view has no field in MessBackUi.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'clicks'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mess_back_bnt, "method 'clicks'");
    messBackBntView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mess_back_mess = null;
    target.title_name = null;
    target.title_right = null;
    target.title_right_img = null;
    target.title_right_show = null;

    // Each stored view loses its listener so it no longer references the activity through target.
    titleRightImgView.setOnClickListener(null);
    titleRightImgView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    messBackBntView.setOnClickListener(null);
    messBackBntView = null;

    this.target = null;
  }
}
