/*
 * Binds views from a NewCustomerListUi layout to that screen's fields and sends taps on ten views
 * to its single clicks method. The constructor takes each id from the source view, casts it where
 * the field has a concrete type and stores it on the target. For clickable views it also keeps the
 * view here, so unbind can detach the listener later. unbind must come after the constructor and
 * run once: it nulls the target's fields, then removes each kept view's listener and drops the
 * reference.
 */
package com.renrono.sigleshopping.ui.fourth_edition.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.BaseListUi_ViewBinding;

public class NewCustomerListUi_ViewBinding<T extends NewCustomerListUi> extends BaseListUi_ViewBinding<T> {
  /**
   * Held only so unbind can remove this view's listener; the same object is also stored in
   * target.title_right_img.
   */
  private View titleRightImgView;

  private View bottomBnt1View;

  private View bottomBnt2View;

  private View bottomBnt3View;

  private View bottomBnt4View;

  private View bottomBnt5View;

  private View bottomBnt6View;

  private View bottomBnt7View;

  /**
   * This view and titleBackView get a listener but no field on the target, so these references are
   * the only handles unbind has to clear them.
   */
  private View afterseCountToastCanelView;

  private View titleBackView;

  /**
   * Must run on the main thread. If an id is missing from source, or its view has the wrong type,
   * the ButterKnife lookup throws with the quoted field or method text in its message. A layout
   * lacking any of these ids therefore fails here, not later through a null field.
   */
  @UiThread
  public NewCustomerListUi_ViewBinding(final T target, View source) {
    // The base binding attaches its own views first; this constructor adds only the ones below.
    super(target, source);

    target.afterse_count_toast_linear = Utils.findRequiredViewAsType(source, R.id.afterse_count_toast_linear, "field 'afterse_count_toast_linear'", RelativeLayout.class);
    target.afterse_count_toast_tv = Utils.findRequiredViewAsType(source, R.id.afterse_count_toast_tv, "field 'afterse_count_toast_tv'", TextView.class);
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    // Fetched as a plain View first, so the one object can be both cast into the typed field and
    // given the listener.
    View view = Utils.findRequiredView(source, R.id.title_right_img, "field 'title_right_img' and method 'clicks'");
    target.title_right_img = Utils.castView(view, R.id.title_right_img, "field 'title_right_img'", ImageView.class);
    titleRightImgView = view;
    // ButterKnife's debouncing listener ignores any tap that arrives before the main thread
    // re-enables clicks after an earlier one. The guard is shared by every such listener, so two
    // quick taps on different buttons produce a single clicks call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // All ten listeners call the same clicks method with the tapped view, so clicks must tell
        // them apart, for example by view id.
        target.clicks(p0);
      }
    });
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.title_right_show = Utils.findRequiredView(source, R.id.title_right_show, "field 'title_right_show'");
    // Each of the seven bottom buttons goes through the same steps: find, cast to Button, keep for
    // unbind, attach the shared handler.
    view = Utils.findRequiredView(source, R.id.newcustomer_list_bottom_bnt1, "field 'newcustomer_list_bottom_bnt1' and method 'clicks'");
    target.newcustomer_list_bottom_bnt1 = Utils.castView(view, R.id.newcustomer_list_bottom_bnt1, "field 'newcustomer_list_bottom_bnt1'", Button.class);
    bottomBnt1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.newcustomer_list_bottom_bnt2, "field 'newcustomer_list_bottom_bnt2' and method 'clicks'");
    target.newcustomer_list_bottom_bnt2 = Utils.castView(view, R.id.newcustomer_list_bottom_bnt2, "field 'newcustomer_list_bottom_bnt2'", Button.class);
    bottomBnt2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.newcustomer_list_bottom_bnt3, "field 'newcustomer_list_bottom_bnt3' and method 'clicks'");
    target.newcustomer_list_bottom_bnt3 = Utils.castView(view, R.id.newcustomer_list_bottom_bnt3, "field 'newcustomer_list_bottom_bnt3'", Button.class);
    bottomBnt3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.newcustomer_list_bottom_bnt4, "field 'newcustomer_list_bottom_bnt4' and method 'clicks'");
    target.newcustomer_list_bottom_bnt4 = Utils.castView(view, R.id.newcustomer_list_bottom_bnt4, "field 'newcustomer_list_bottom_bnt4'", Button.class);
    bottomBnt4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.newcustomer_list_bottom_bnt5, "field 'newcustomer_list_bottom_bnt5' and method 'clicks'");
    target.newcustomer_list_bottom_bnt5 = Utils.castView(view, R.id.newcustomer_list_bottom_bnt5, "field 'newcustomer_list_bottom_bnt5'", Button.class);
    bottomBnt5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.newcustomer_list_bottom_bnt6, "field 'newcustomer_list_bottom_bnt6' and method 'clicks'");
    target.newcustomer_list_bottom_bnt6 = Utils.castView(view, R.id.newcustomer_list_bottom_bnt6, "field 'newcustomer_list_bottom_bnt6'", Button.class);
    bottomBnt6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.newcustomer_list_bottom_bnt7, "field 'newcustomer_list_bottom_bnt7' and method 'clicks'");
    target.newcustomer_list_bottom_bnt7 = Utils.castView(view, R.id.newcustomer_list_bottom_bnt7, "field 'newcustomer_list_bottom_bnt7'", Button.class);
    bottomBnt7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clicks(p0);
      }
    });
    // Only a listener is bound here, so the lookup text names just the method; that is what the
    // error reports if the id is absent.
    view = Utils.findRequiredView(source, R.id.afterse_count_toast_canel, "method 'clicks'");
    afterseCountToastCanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back, "method 'clicks'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clicks(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind(), so the fields below are still reached whatever the
    // base class does with its own reference.
    T target = this.target;

    super.unbind();
    // Nulling these fields lets the views be released while the screen object lives on. Any screen
    // code that touches them after unbind sees null.
    target.afterse_count_toast_linear = null;
    target.afterse_count_toast_tv = null;
    target.title_name = null;
    target.title_right = null;
    target.title_right_img = null;
    target.title_right_show = null;
    target.newcustomer_list_bottom_bnt1 = null;
    target.newcustomer_list_bottom_bnt2 = null;
    target.newcustomer_list_bottom_bnt3 = null;
    target.newcustomer_list_bottom_bnt4 = null;
    target.newcustomer_list_bottom_bnt5 = null;
    target.newcustomer_list_bottom_bnt6 = null;
    target.newcustomer_list_bottom_bnt7 = null;

    // Each listener is removed before its reference is dropped, because the anonymous listener
    // holds the target. A second unbind would reach these already-null references and throw.
    titleRightImgView.setOnClickListener(null);
    titleRightImgView = null;
    bottomBnt1View.setOnClickListener(null);
    bottomBnt1View = null;
    bottomBnt2View.setOnClickListener(null);
    bottomBnt2View = null;
    bottomBnt3View.setOnClickListener(null);
    bottomBnt3View = null;
    bottomBnt4View.setOnClickListener(null);
    bottomBnt4View = null;
    bottomBnt5View.setOnClickListener(null);
    bottomBnt5View = null;
    bottomBnt6View.setOnClickListener(null);
    bottomBnt6View = null;
    bottomBnt7View.setOnClickListener(null);
    bottomBnt7View = null;
    afterseCountToastCanelView.setOnClickListener(null);
    afterseCountToastCanelView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
