/*
 * Wires a SortsUi's views from an inflated layout and clears them again. The constructor first
 * lets the base list binding do its own part, then looks up each required view by id, stores it in
 * the matching field of the target (cast where that field has a narrower type), and attaches a
 * debouncing click listener to the clickable ones, each forwarding to the target's single onClick.
 * The clickable views are also kept in private fields so that unbind can detach their listeners.
 * unbind relies on those fields, so it must come after the constructor and run only once.
 */
package com.renrono.sigleshopping.ui.sort;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.BaseListUi_ViewBinding;
import com.renrono.sigleshopping.view.CircleView;
import com.renrono.sigleshopping.view.HorizontalListView;

public class SortsUi_ViewBinding<T extends SortsUi> extends BaseListUi_ViewBinding<T> {
  /**
   * These eight fields hold every view given a click listener, including the five tab containers
   * that have no field on the target, so unbind can remove each listener later.
   */
  private View sortsLeftView;

  private View sortsEdView;

  private View sortsRightView;

  private View sortsTab1View;

  private View sortsTab2View;

  private View sortsTab3View;

  private View sortsTab4View;

  private View sortsTab5View;

  /**
   * Must run on the UI thread once the layout is inflated; a missing id or a view of the wrong
   * class makes the lookup throw rather than leave a field null, and the quoted text names the
   * field or method in that error.
   */
  @UiThread
  public SortsUi_ViewBinding(final T target, View source) {
    super(target, source);

    // One local is reused for each lookup, which is safe because each handler uses the clicked
    // view passed to doClick, not this variable.
    View view;
    view = Utils.findRequiredView(source, R.id.sorts_left, "field 'sorts_left' and method 'onClick'");
    target.sorts_left = Utils.castView(view, R.id.sorts_left, "field 'sorts_left'", ImageView.class);
    sortsLeftView = view;
    // Every listener forwards to the same target.onClick with the clicked view, so the target must
    // tell sources apart by the view's id; the debouncing base drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sorts_ed, "field 'sorts_ed' and method 'onClick'");
    target.sorts_ed = Utils.castView(view, R.id.sorts_ed, "field 'sorts_ed'", EditText.class);
    sortsEdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sorts_right, "field 'sorts_right' and method 'onClick'");
    target.sorts_right = Utils.castView(view, R.id.sorts_right, "field 'sorts_right'", ImageView.class);
    sortsRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are only stored on the target and take no clicks, so they need no private field
    // and no cleanup beyond nulling.
    target.sorts_mess_stat = Utils.findRequiredViewAsType(source, R.id.sorts_mess_stat, "field 'sorts_mess_stat'", CircleView.class);
    target.sorts_title_lv = Utils.findRequiredViewAsType(source, R.id.sorts_title_lv, "field 'sorts_title_lv'", HorizontalListView.class);
    target.sorts_tab1_tv = Utils.findRequiredViewAsType(source, R.id.sorts_tab1_tv, "field 'sorts_tab1_tv'", TextView.class);
    target.sorts_tab1_img = Utils.findRequiredViewAsType(source, R.id.sorts_tab1_img, "field 'sorts_tab1_img'", ImageView.class);
    target.sorts_tab2_tv = Utils.findRequiredViewAsType(source, R.id.sorts_tab2_tv, "field 'sorts_tab2_tv'", TextView.class);
    target.sorts_tab2_img = Utils.findRequiredViewAsType(source, R.id.sorts_tab2_img, "field 'sorts_tab2_img'", ImageView.class);
    target.sorts_tab3_tv = Utils.findRequiredViewAsType(source, R.id.sorts_tab3_tv, "field 'sorts_tab3_tv'", TextView.class);
    target.sorts_tab3_img = Utils.findRequiredViewAsType(source, R.id.sorts_tab3_img, "field 'sorts_tab3_img'", ImageView.class);
    target.sorts_tab4_tv = Utils.findRequiredViewAsType(source, R.id.sorts_tab4_tv, "field 'sorts_tab4_tv'", TextView.class);
    target.sorts_tab4_img = Utils.findRequiredViewAsType(source, R.id.sorts_tab4_img, "field 'sorts_tab4_img'", ImageView.class);
    target.sorts_tab5_tv = Utils.findRequiredViewAsType(source, R.id.sorts_tab5_tv, "field 'sorts_tab5_tv'", TextView.class);
    target.sorts_tab5_img_up = Utils.findRequiredViewAsType(source, R.id.sorts_tab5_img_up, "field 'sorts_tab5_img_up'", ImageView.class);
    target.sorts_tab5_img_down = Utils.findRequiredViewAsType(source, R.id.sorts_tab5_img_down, "field 'sorts_tab5_img_down'", ImageView.class);
    // sorts_tab and sorts_linears are kept as plain View with no cast, so any view class in the
    // layout fits.
    target.sorts_tab = Utils.findRequiredView(source, R.id.sorts_tab, "field 'sorts_tab'");
    target.sorts_linears = Utils.findRequiredView(source, R.id.sorts_linears, "field 'sorts_linears'");
    // The five tab containers are looked up only to take clicks; the text and image views bound
    // above are their separate children and receive no listener.
    view = Utils.findRequiredView(source, R.id.sorts_tab1, "method 'onClick'");
    sortsTab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sorts_tab2, "method 'onClick'");
    sortsTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sorts_tab3, "method 'onClick'");
    sortsTab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sorts_tab4, "method 'onClick'");
    sortsTab4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sorts_tab5, "method 'onClick'");
    sortsTab5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reads the target into a local before super.unbind() so the fields below are still cleared on
   * the same instance even if the base binding drops its own reference. Detaching the listeners
   * matters because each anonymous listener holds the target.
   */
  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.sorts_left = null;
    target.sorts_ed = null;
    target.sorts_right = null;
    target.sorts_mess_stat = null;
    target.sorts_title_lv = null;
    target.sorts_tab1_tv = null;
    target.sorts_tab1_img = null;
    target.sorts_tab2_tv = null;
    target.sorts_tab2_img = null;
    target.sorts_tab3_tv = null;
    target.sorts_tab3_img = null;
    target.sorts_tab4_tv = null;
    target.sorts_tab4_img = null;
    target.sorts_tab5_tv = null;
    target.sorts_tab5_img_up = null;
    target.sorts_tab5_img_down = null;
    target.sorts_tab = null;
    target.sorts_linears = null;

    // Each listener is removed before its field is nulled; swapping a pair would dereference null.
    // A second call to unbind fails here for the same reason.
    sortsLeftView.setOnClickListener(null);
    sortsLeftView = null;
    sortsEdView.setOnClickListener(null);
    sortsEdView = null;
    sortsRightView.setOnClickListener(null);
    sortsRightView = null;
    sortsTab1View.setOnClickListener(null);
    sortsTab1View = null;
    sortsTab2View.setOnClickListener(null);
    sortsTab2View = null;
    sortsTab3View.setOnClickListener(null);
    sortsTab3View = null;
    sortsTab4View.setOnClickListener(null);
    sortsTab4View = null;
    sortsTab5View.setOnClickListener(null);
    sortsTab5View = null;
  }
}
