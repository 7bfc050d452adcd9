/*
 * Connects the views of a UserShopUi screen to its fields and sends their events to its methods,
 * following ButterKnife's Unbinder contract. The constructor looks up each view by id in the
 * source hierarchy and stores it on the target. It also attaches a page-change listener to the
 * pager and debouncing click listeners to nine views, and every one of those listeners calls the
 * target's clicks method. Each view that carries a listener is also kept in a private field, so
 * unbind can later detach exactly those listeners. unbind may run only once per instance: it
 * clears the target's fields, removes the listeners and then drops the target.
 */
package com.renrono.sigleshopping.ui.commodity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.view.CircleView;

public class UserShopUi_ViewBinding<T extends UserShopUi> implements Unbinder {
  /**
   * Null after unbind; unbind relies on this to detect a second call.
   */
  protected T target;

  /**
   * Kept next to the listener so unbind can remove this same listener instance from this same
   * pager.
   */
  private View usershopPagerView;

  private ViewPager.OnPageChangeListener usershopPagerPageListener;

  private View userTopLoveView;

  private View searcherResultRightView;

  private View searcherResultEdView;

  private View usershopBottomTab2View;

  private View usershopBottomTab1View;

  private View usershopTab1View;

  private View usershopTab2View;

  private View usershopTab3View;

  private View searcherResultLeftView;

  @UiThread
  public UserShopUi_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from the layout or the view is not of
    // the given class, so a missing or mistyped view fails at bind time rather than later.
    target.user_top_img = Utils.findRequiredViewAsType(source, R.id.user_top_img, "field 'user_top_img'", ImageView.class);
    // The description names both the field and the method, so an error about a missing view says
    // which members depend on it.
    view = Utils.findRequiredView(source, R.id.usershop_pager, "field 'usershop_pager' and method 'change'");
    target.usershop_pager = Utils.castView(view, R.id.usershop_pager, "field 'usershop_pager'", ViewPager.class);
    usershopPagerView = view;
    // Only onPageSelected forwards anything; scroll progress is ignored, so swiping from page 0 to
    // page 1 ends in a single change(1) call.
    usershopPagerPageListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset,
          int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        target.change(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(usershopPagerPageListener);
    target.usershop_tab1_img = Utils.findRequiredViewAsType(source, R.id.usershop_tab1_img, "field 'usershop_tab1_img'", ImageView.class);
    target.usershop_tab2_img = Utils.findRequiredViewAsType(source, R.id.usershop_tab2_img, "field 'usershop_tab2_img'", ImageView.class);
    target.usershop_tab3_img = Utils.findRequiredViewAsType(source, R.id.usershop_tab3_img, "field 'usershop_tab3_img'", ImageView.class);
    target.usershop_tab1_tv = Utils.findRequiredViewAsType(source, R.id.usershop_tab1_tv, "field 'usershop_tab1_tv'", TextView.class);
    target.usershop_tab2_tv = Utils.findRequiredViewAsType(source, R.id.usershop_tab2_tv, "field 'usershop_tab2_tv'", TextView.class);
    target.usershop_tab3_tv = Utils.findRequiredViewAsType(source, R.id.usershop_tab3_tv, "field 'usershop_tab3_tv'", TextView.class);
    target.usershop_tab1_vw = Utils.findRequiredView(source, R.id.usershop_tab1_vw, "field 'usershop_tab1_vw'");
    target.usershop_tab2_vw = Utils.findRequiredView(source, R.id.usershop_tab2_vw, "field 'usershop_tab2_vw'");
    target.usershop_tab3_vw = Utils.findRequiredView(source, R.id.usershop_tab3_vw, "field 'usershop_tab3_vw'");
    target.usershop_bottom_view = Utils.findRequiredView(source, R.id.usershop_bottom_view, "field 'usershop_bottom_view'");
    target.user_top_name = Utils.findRequiredViewAsType(source, R.id.user_top_name, "field 'user_top_name'", TextView.class);
    target.user_top_logo = Utils.findRequiredViewAsType(source, R.id.user_top_logo, "field 'user_top_logo'", ImageView.class);
    // This view is both stored on the target and used as a click source.
    view = Utils.findRequiredView(source, R.id.user_top_love, "field 'user_top_love' and method 'clicks'");
    target.user_top_love = Utils.castView(view, R.id.user_top_love, "field 'user_top_love'", LinearLayout.class);
    userTopLoveView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been
    // dispatched, so a fast double tap reaches clicks once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All bound views share one handler, which has to tell them apart by the view it is
        // passed, for example by its id.
        target.clicks(p0);
      }
    });
    target.searcher_result_stat = Utils.findRequiredViewAsType(source, R.id.searcher_result_stat, "field 'searcher_result_stat'", CircleView.class);
    // No target field exists for this view, only the clicks binding; the private field is there
    // solely so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.searcher_result_right, "method 'clicks'");
    searcherResultRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searcher_result_ed, "method 'clicks'");
    searcherResultEdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.usershop_bottom_tab2, "method 'clicks'");
    usershopBottomTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.usershop_bottom_tab1, "method 'clicks'");
    usershopBottomTab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.usershop_tab1, "method 'clicks'");
    usershopTab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.usershop_tab2, "method 'clicks'");
    usershopTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.usershop_tab3, "method 'clicks'");
    usershopTab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searcher_result_left, "method 'clicks'");
    searcherResultLeftView = view;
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
    // Guard against a second unbind, which would otherwise fail on the already-nulled view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the screen object from holding on to views after unbind.
    target.user_top_img = null;
    target.usershop_pager = null;
    target.usershop_tab1_img = null;
    target.usershop_tab2_img = null;
    target.usershop_tab3_img = null;
    target.usershop_tab1_tv = null;
    target.usershop_tab2_tv = null;
    target.usershop_tab3_tv = null;
    target.usershop_tab1_vw = null;
    target.usershop_tab2_vw = null;
    target.usershop_tab3_vw = null;
    target.usershop_bottom_view = null;
    target.user_top_name = null;
    target.user_top_logo = null;
    target.user_top_love = null;
    target.searcher_result_stat = null;

    ((ViewPager) usershopPagerView).removeOnPageChangeListener(usershopPagerPageListener);
    usershopPagerPageListener = null;
    usershopPagerView = null;
    // Clearing the listener releases the anonymous listener object, which holds a reference to the
    // target.
    userTopLoveView.setOnClickListener(null);
    userTopLoveView = null;
    searcherResultRightView.setOnClickListener(null);
    searcherResultRightView = null;
    searcherResultEdView.setOnClickListener(null);
    searcherResultEdView = null;
    usershopBottomTab2View.setOnClickListener(null);
    usershopBottomTab2View = null;
    usershopBottomTab1View.setOnClickListener(null);
    usershopBottomTab1View = null;
    usershopTab1View.setOnClickListener(null);
    usershopTab1View = null;
    usershopTab2View.setOnClickListener(null);
    usershopTab2View = null;
    usershopTab3View.setOnClickListener(null);
    usershopTab3View = null;
    searcherResultLeftView.setOnClickListener(null);
    searcherResultLeftView = null;

    // Cleared last, so a repeated unbind reaches the guard above.
    this.target = null;
  }
}
