/*
 * Connects ShopSearcherUi's fields and click handler to the inflated layout, and undoes that
 * later. The constructor first lets the superclass bind its own views. It then looks up each
 * required view by id, casts it to the field's type and stores it in the target. The seven
 * clickable views get a debouncing listener that forwards to target.Onclicks, and they are kept
 * here so unbind can detach them. After unbind, the target's bound fields are null and those views
 * no longer call back into it.
 */
package com.renrono.sigleshopping.ui.commodity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.BaseListUi_ViewBinding;
import com.renrono.sigleshopping.view.ClearEditText;
import com.renrono.sigleshopping.xrecyclerview.XRecyclerView;

/**
 * T lets a subclass of ShopSearcherUi reuse this binding.
 */
public class ShopSearcherUi_ViewBinding<T extends ShopSearcherUi> extends BaseListUi_ViewBinding<T> {
  /**
   * The clickable views are held only so unbind can remove their listeners.
   */
  private View searcherTab1TvView;

  private View searcherTab2TvView;

  private View usershopBottomTab1View;

  private View usershopBottomTab2View;

  private View searcherTab4View;

  private View searcherResultLeftView;

  private View searcherResultRightView;

  @UiThread
  public ShopSearcherUi_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description string
    // names the field and method in that error; this one view serves as both field and click
    // target.
    view = Utils.findRequiredView(source, R.id.searcher_tab1_tv, "field 'searcher_tab1_tv' and method 'Onclicks'");
    target.searcher_tab1_tv = Utils.castView(view, R.id.searcher_tab1_tv, "field 'searcher_tab1_tv'", TextView.class);
    searcherTab1TvView = view;
    // DebouncingOnClickListener drops a further click that arrives before the main thread has
    // handled the previous one, so a quick double tap calls Onclicks once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searcher_tab2_tv, "field 'searcher_tab2_tv' and method 'Onclicks'");
    target.searcher_tab2_tv = Utils.castView(view, R.id.searcher_tab2_tv, "field 'searcher_tab2_tv'", TextView.class);
    searcherTab2TvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclicks(p0);
      }
    });
    // These views are only read or shown by the activity, so they get no listener.
    target.searcher_tab4_tv = Utils.findRequiredViewAsType(source, R.id.searcher_tab4_tv, "field 'searcher_tab4_tv'", TextView.class);
    target.searcher_tab4_img_up = Utils.findRequiredViewAsType(source, R.id.searcher_tab4_img_up, "field 'searcher_tab4_img_up'", ImageView.class);
    target.searcher_result_ed = Utils.findRequiredViewAsType(source, R.id.searcher_result_ed, "field 'searcher_result_ed'", ClearEditText.class);
    target.usershop_bottom_view = Utils.findRequiredView(source, R.id.usershop_bottom_view, "field 'usershop_bottom_view'");
    target.list_recyclers = Utils.findRequiredViewAsType(source, R.id.list_recyclers, "field 'list_recyclers'", XRecyclerView.class);
    target.empt_views = Utils.findRequiredViewAsType(source, R.id.empt_views, "field 'empt_views'", LinearLayout.class);
    target.shop_search_linear1 = Utils.findRequiredViewAsType(source, R.id.shop_search_linear1, "field 'shop_search_linear1'", LinearLayout.class);
    target.shop_search_linear2 = Utils.findRequiredViewAsType(source, R.id.shop_search_linear2, "field 'shop_search_linear2'", LinearLayout.class);
    // These views are bound for clicks only; the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.usershop_bottom_tab1, "method 'Onclicks'");
    usershopBottomTab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.usershop_bottom_tab2, "method 'Onclicks'");
    usershopBottomTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searcher_tab4, "method 'Onclicks'");
    searcherTab4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searcher_result_left, "method 'Onclicks'");
    searcherResultLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searcher_result_right, "method 'Onclicks'");
    searcherResultRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclicks(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local before super.unbind() so the activity stays reachable for the
    // clearing below, whatever the superclass does with its own reference.
    T target = this.target;

    super.unbind();
    target.searcher_tab1_tv = null;
    target.searcher_tab2_tv = null;
    target.searcher_tab4_tv = null;
    target.searcher_tab4_img_up = null;
    target.searcher_result_ed = null;
    target.usershop_bottom_view = null;
    target.list_recyclers = null;
    target.empt_views = null;
    target.shop_search_linear1 = null;
    target.shop_search_linear2 = null;

    // Removing the listeners drops the references from these views back to the activity that the
    // forwarding listeners capture.
    searcherTab1TvView.setOnClickListener(null);
    searcherTab1TvView = null;
    searcherTab2TvView.setOnClickListener(null);
    searcherTab2TvView = null;
    usershopBottomTab1View.setOnClickListener(null);
    usershopBottomTab1View = null;
    usershopBottomTab2View.setOnClickListener(null);
    usershopBottomTab2View = null;
    searcherTab4View.setOnClickListener(null);
    searcherTab4View = null;
    searcherResultLeftView.setOnClickListener(null);
    searcherResultLeftView = null;
    searcherResultRightView.setOnClickListener(null);
    searcherResultRightView = null;
  }
}
