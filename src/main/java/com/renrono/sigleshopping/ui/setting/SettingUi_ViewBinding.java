/*
 * Connects SettingUi to its inflated layout. The constructor fills six view fields and attaches
 * debouncing click listeners to seven views, all of which call the activity's clicks method. Each
 * clickable view is also kept here so unbind can detach it later. unbind clears the fields and
 * listeners and then drops target, so a second call throws.
 */
package com.renrono.sigleshopping.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.view.CircleView;

public class SettingUi_ViewBinding<T extends SettingUi> implements Unbinder {
  /**
   * The activity being bound; it is null after unbind, and that null is the guard against a second
   * unbind.
   */
  protected T target;

  /**
   * These seven view references exist only so unbind can remove their listeners; five of them, the
   * rows and title_back, have no field in the activity.
   */
  private View settingLinear4View;

  private View settingBntView;

  private View titleBackView;

  private View titleRightImgView;

  private View settingLeaner1View;

  private View settingLinear2View;

  private View settingLinear3View;

  /**
   * Any id missing from source makes the lookup throw, and the error message includes the quoted
   * description.
   */
  @UiThread
  public SettingUi_ViewBinding(final T target, View source) {
    this.target = target;

    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    // The title image is looked up once and then used both for the typed field and as the click
    // target.
    View view = Utils.findRequiredView(source, R.id.title_right_img, "field 'title_right_img' and method 'clicks'");
    target.title_right_img = Utils.castView(view, R.id.title_right_img, "field 'title_right_img'", ImageView.class);
    titleRightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    target.title_right_show = Utils.findRequiredView(source, R.id.title_right_show, "field 'title_right_show'");
    target.setting_linear4_name = Utils.findRequiredViewAsType(source, R.id.setting_linear4_name, "field 'setting_linear4_name'", TextView.class);
    // The dot is cast to CircleView. When unbind nulls this field, SettingUi.setInfos skips all
    // view updates.
    target.setting_linear4_stat = Utils.findRequiredViewAsType(source, R.id.setting_linear4_stat, "field 'setting_linear4_stat'", CircleView.class);
    // The row views are found only to attach click listeners and are not stored in the activity.
    view = Utils.findRequiredView(source, R.id.setting_linear4, "method 'clicks'");
    settingLinear4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_bnt, "method 'clicks'");
    settingBntView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back, "method 'clicks'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_leaner1, "method 'clicks'");
    settingLeaner1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_linear2, "method 'clicks'");
    settingLinear2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_linear3, "method 'clicks'");
    settingLinear3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
  }

  /**
   * The fields are cleared first, then each stored view's listener is detached, and target is
   * cleared last.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind ends here with an exception rather than touching views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_name = null;
    target.title_right = null;
    target.title_right_img = null;
    target.title_right_show = null;
    target.setting_linear4_name = null;
    target.setting_linear4_stat = null;

    // Detaching each listener releases its anonymous class, which holds the activity.
    titleRightImgView.setOnClickListener(null);
    titleRightImgView = null;
    settingLinear4View.setOnClickListener(null);
    settingLinear4View = null;
    settingBntView.setOnClickListener(null);
    settingBntView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    settingLeaner1View.setOnClickListener(null);
    settingLeaner1View = null;
    settingLinear2View.setOnClickListener(null);
    settingLinear2View = null;
    settingLinear3View.setOnClickListener(null);
    settingLinear3View = null;

    // With target null, any later unbind call fails the guard check above.
    this.target = null;
  }
}
