/*
 * ButterKnife binding for BrowHisUi. It first lets the base binding bind its own fields, then
 * finds each title-bar view in source and assigns it to the target. title_right, title_right_img
 * and title_back all get debouncing click listeners that route to target.clicks, which tells them
 * apart by view id. Those three views are kept in private fields so unbind can detach their
 * listeners after the base unbind has run.
 */
package com.renrono.sigleshopping.ui.collect;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.BaseListUi_ViewBinding;

/**
 * Provides unbinding from fields in {@link BrowHisUi}.
 */
public class BrowHisUi_ViewBinding<T extends BrowHisUi> extends BaseListUi_ViewBinding<T> {
  @UiThread
  public BrowHisUi_ViewBinding(final T target, View source) {
    // The base binding runs first so the inherited fields are bound before this class's fields.
    super(target, source);

    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    View view;
    // One lookup serves both the field and the click listener. findRequiredView throws if the
    // layout lacks the id, and uses the description string in its message.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'clicks'");
    target.title_right = Utils.castView(view, R.id.title_right, "field 'title_right'", TextView.class);
    titleRightView = view;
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
    target.title_right_show = Utils.findRequiredView(source, R.id.title_right_show, "field 'title_right_show'");
    // title_back is bound only for its click, so no target field is set and only the view is kept.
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
    // The cast is needed because the base class stores the target. Fields are nulled after
    // super.unbind, so the base bindings are released first.
    T target = (T) this.target;
    super.unbind();

    target.title_name = null;
    target.title_right = null;
    target.title_right_img = null;
    target.title_right_show = null;

    titleRightView.setOnClickListener(null);
    titleRightView = null;
    titleRightImgView.setOnClickListener(null);
    titleRightImgView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }

  /**
   * Held only so unbind can remove the click listeners.
   */
  private View titleRightView;
  private View titleRightImgView;
  private View titleBackView;
}
