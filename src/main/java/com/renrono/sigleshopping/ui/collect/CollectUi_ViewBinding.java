/*
 * Looks up CollectUi's views by id in the source layout, stores them in its fields, and sends
 * clicks on five views to CollectUi.clicks; unbind undoes both. Every lookup uses ButterKnife's
 * required-view calls, which throw if the id is absent, so the layout must contain each id used
 * here.
 */
package com.renrono.sigleshopping.ui.collect;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.BaseListUi_ViewBinding;

public class CollectUi_ViewBinding<T extends CollectUi> extends BaseListUi_ViewBinding<T> {
  /**
   * These five fields hold the clickable views only so that unbind can detach their listeners.
   */
  private View titleRightView;

  private View titleRightImgView;

  private View titleBackView;

  private View colloectBottomClickView;

  private View colloectBottomBntView;

  @UiThread
  public CollectUi_ViewBinding(final T target, View source) {
    super(target, source);

    // title_name is bound as a field only and gets no click handler.
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'clicks'");
    target.title_right = Utils.castView(view, R.id.title_right, "field 'title_right'", TextView.class);
    titleRightView = view;
    // DebouncingOnClickListener suppresses a rapid repeat click, so a quick double tap runs clicks
    // once.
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
    // The bottom bar, its icon and its label are plain fields; CollectUi repaints them when
    // select-all or edit mode changes.
    target.colloect_bottom = Utils.findRequiredViewAsType(source, R.id.colloect_bottom, "field 'colloect_bottom'", LinearLayout.class);
    target.colloect_bottom_img = Utils.findRequiredViewAsType(source, R.id.colloect_bottom_img, "field 'colloect_bottom_img'", ImageView.class);
    target.colloect_bottom_tv = Utils.findRequiredViewAsType(source, R.id.colloect_bottom_tv, "field 'colloect_bottom_tv'", TextView.class);
    target.title_right_show = Utils.findRequiredView(source, R.id.title_right_show, "field 'title_right_show'");
    // title_back, colloect_bottom_click and colloect_bottom_bnt only take clicks; no CollectUi
    // field receives them.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'clicks'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.colloect_bottom_click, "method 'clicks'");
    colloectBottomClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.colloect_bottom_bnt, "method 'clicks'");
    colloectBottomBntView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    // Nulling the fields drops CollectUi's references to the views once the binding ends.
    target.title_name = null;
    target.title_right = null;
    target.title_right_img = null;
    target.colloect_bottom = null;
    target.colloect_bottom_img = null;
    target.colloect_bottom_tv = null;
    target.title_right_show = null;

    // Each listener is removed before its field is nulled, because the field is the only handle
    // left to that view.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    titleRightImgView.setOnClickListener(null);
    titleRightImgView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    colloectBottomClickView.setOnClickListener(null);
    colloectBottomClickView = null;
    colloectBottomBntView.setOnClickListener(null);
    colloectBottomBntView = null;
  }
}
