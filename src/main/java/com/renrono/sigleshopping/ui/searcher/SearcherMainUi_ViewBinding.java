/*
 * Binds SearcherMainUi's layout views and clicks in the ButterKnife style. The constructor first
 * lets BaseListUi_ViewBinding bind its own views. It then finds each required view in source by
 * resource id, casts it and stores it in a field of the target. Six clickable views get a
 * debouncing listener that forwards to target.onClick, and those views are also kept in this
 * object's fields. unbind later reads these fields to detach the listeners and then nulls them, so
 * it has to follow the constructor and run only once.
 */
package com.renrono.sigleshopping.ui.searcher;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.BaseListUi_ViewBinding;
import com.renrono.sigleshopping.view.ClearEditText;
import com.renrono.sigleshopping.xrecyclerview.XRecyclerView;

/**
 * Bounding T by SearcherMainUi lets the code write that class's view fields and call its onClick
 * with no casts.
 */
public class SearcherMainUi_ViewBinding<T extends SearcherMainUi> extends BaseListUi_ViewBinding<T> {
  /**
   * These six views are kept only so unbind can remove their listeners; the target has no fields
   * for them.
   */
  private View searcherMainLeftView;
  private View searcheMainRightView;
  private View searcherTab1View;
  private View searcherTab2View;
  private View searcherTab3View;
  private View searcherTab4View;

  /**
   * Must run on the UI thread because it touches views; each description string names the target
   * field or method so a missing or mistyped view fails with a readable message.
   */
  @UiThread
  public SearcherMainUi_ViewBinding(final T target, View source) {
    // The base binding runs first, so the list views it handles are in place before the fields
    // below are set.
    super(target, source);

    // findRequiredViewAsType fails straight away if the id is absent from source or the view is
    // not the given class, so a layout change surfaces at bind time and not as a later null.
    target.searcher_tab = Utils.findRequiredViewAsType(source, R.id.searcher_tab, "field 'searcher_tab'", LinearLayout.class);
    target.searche_ed = Utils.findRequiredViewAsType(source, R.id.searcher_main_ed, "field 'searche_ed'", ClearEditText.class);
    target.searcher_tab1_tv = Utils.findRequiredViewAsType(source, R.id.searcher_tab1_tv, "field 'searcher_tab1_tv'", TextView.class);
    target.searcher_tab1_img = Utils.findRequiredViewAsType(source, R.id.searcher_tab1_img, "field 'searcher_tab1_img'", ImageView.class);
    target.searcher_tab2_tv = Utils.findRequiredViewAsType(source, R.id.searcher_tab2_tv, "field 'searcher_tab2_tv'", TextView.class);
    target.searcher_tab2_img = Utils.findRequiredViewAsType(source, R.id.searcher_tab2_img, "field 'searcher_tab2_img'", ImageView.class);
    target.searcher_tab3_tv = Utils.findRequiredViewAsType(source, R.id.searcher_tab3_tv, "field 'searcher_tab3_tv'", TextView.class);
    target.searcher_tab3_img = Utils.findRequiredViewAsType(source, R.id.searcher_tab3_img, "field 'searcher_tab3_img'", ImageView.class);
    target.searcher_tab4_tv = Utils.findRequiredViewAsType(source, R.id.searcher_tab4_tv, "field 'searcher_tab4_tv'", TextView.class);
    target.searcher_tab4_img_up = Utils.findRequiredViewAsType(source, R.id.searcher_tab4_img_up, "field 'searcher_tab4_img_up'", ImageView.class);
    target.searcher_tab4_img_down = Utils.findRequiredViewAsType(source, R.id.searcher_tab4_img_down, "field 'searcher_tab4_img_down'", ImageView.class);
    target.list_recyclers = Utils.findRequiredViewAsType(source, R.id.list_recyclers, "field 'list_recyclers'", XRecyclerView.class);
    target.empt_views = Utils.findRequiredViewAsType(source, R.id.empt_views, "field 'empt_views'", LinearLayout.class);
    target.empt_bnts = Utils.findRequiredViewAsType(source, R.id.empt_bnts, "field 'empt_bnts'", Button.class);
    target.search_main_linear1 = Utils.findRequiredViewAsType(source, R.id.search_main_linear1, "field 'search_main_linear1'", LinearLayout.class);
    target.search_main_linear2 = Utils.findRequiredViewAsType(source, R.id.search_main_linear2, "field 'search_main_linear2'", LinearLayout.class);
    target.loads = Utils.findRequiredViewAsType(source, R.id.loads, "field 'loads'", RelativeLayout.class);
    // One local is reused for all six clickable views; each one is also copied into its own field
    // before the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.searcher_main_left, "method 'onClick'");
    searcherMainLeftView = view;
    // The debouncing listener skips a second click that arrives before the first has been handled,
    // so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same target.onClick, which has to tell them apart by the
        // clicked view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searche_main_right, "method 'onClick'");
    searcheMainRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searcher_tab1, "method 'onClick'");
    searcherTab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searcher_tab2, "method 'onClick'");
    searcherTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searcher_tab3, "method 'onClick'");
    searcherTab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searcher_tab4, "method 'onClick'");
    searcherTab4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the target usable after super.unbind, which may clear the inherited
    // target field.
    T target = this.target;
    super.unbind();

    // Nulling every bound field lets the views be garbage-collected even if the activity object
    // outlives its layout.
    target.searcher_tab = null;
    target.searche_ed = null;
    target.searcher_tab1_tv = null;
    target.searcher_tab1_img = null;
    target.searcher_tab2_tv = null;
    target.searcher_tab2_img = null;
    target.searcher_tab3_tv = null;
    target.searcher_tab3_img = null;
    target.searcher_tab4_tv = null;
    target.searcher_tab4_img_up = null;
    target.searcher_tab4_img_down = null;
    target.list_recyclers = null;
    target.empt_views = null;
    target.empt_bnts = null;
    target.search_main_linear1 = null;
    target.search_main_linear2 = null;
    target.loads = null;

    // Each listener is removed before the reference is dropped, so the view no longer holds the
    // anonymous listener, which captures target.
    searcherMainLeftView.setOnClickListener(null);
    searcherMainLeftView = null;
    searcheMainRightView.setOnClickListener(null);
    searcheMainRightView = null;
    searcherTab1View.setOnClickListener(null);
    searcherTab1View = null;
    searcherTab2View.setOnClickListener(null);
    searcherTab2View = null;
    searcherTab3View.setOnClickListener(null);
    searcherTab3View = null;
    searcherTab4View.setOnClickListener(null);
    searcherTab4View = null;
  }
}
