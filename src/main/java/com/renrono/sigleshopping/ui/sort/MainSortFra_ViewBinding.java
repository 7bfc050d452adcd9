/*
 * Binds MainSortFra's layout views to the fragment's fields and sends their clicks to its onClick,
 * on top of what BaseListFr_ViewBinding binds. The constructor lets the base bind first, then
 * looks each view up by id in source; a required view that is absent makes the lookup fail rather
 * than leave a field null. Seven views get a click listener that forwards to target.onClick, so
 * that one method must tell them apart by the view it receives. unbind undoes this in order: base
 * first, then the fields, then each listener and its held view.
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
import com.renrono.sigleshopping.base.BaseListFr_ViewBinding;
import com.renrono.sigleshopping.view.CircleView;
import com.renrono.sigleshopping.view.HorizontalListView;

public class MainSortFra_ViewBinding<T extends MainSortFra> extends BaseListFr_ViewBinding<T> {
  /**
   * Views kept only so unbind can detach their listeners; the binding holds them itself because
   * the five tab containers have no field on the target.
   */
  private View sortsEdView;

  private View sortsRightView;

  private View sortsTab1View;

  private View sortsTab2View;

  private View sortsTab3View;

  private View sortsTab4View;

  private View sortsTab5View;

  /**
   * Runs on the main thread, as the annotation requires, since it reads the view tree and sets
   * listeners.
   */
  @UiThread
  public MainSortFra_ViewBinding(final T target, View source) {
    super(target, source);

    target.sorts_left = Utils.findRequiredViewAsType(source, R.id.sorts_left, "field 'sorts_left'", ImageView.class);
    View view;
    // sorts_ed is both a field and a click target, so it is found once as a plain View, cast to
    // EditText for the field, and that same View gets the listener; the description string names
    // both uses in any lookup error.
    view = Utils.findRequiredView(source, R.id.sorts_ed, "field 'sorts_ed' and method 'onClick'");
    target.sorts_ed = Utils.castView(view, R.id.sorts_ed, "field 'sorts_ed'", EditText.class);
    sortsEdView = view;
    // ButterKnife's debouncing listener suppresses further clicks that follow in quick succession,
    // so a double tap reaches onClick once.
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
    // sorts_tab and sorts_linears are bound as plain View, so the fragment can use only View
    // methods on them without a cast.
    target.sorts_tab = Utils.findRequiredView(source, R.id.sorts_tab, "field 'sorts_tab'");
    target.sorts_linears = Utils.findRequiredView(source, R.id.sorts_linears, "field 'sorts_linears'");
    // The five tab containers are click targets only: no target field is set, and all of them
    // share the onClick used by the search box and the right icon.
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

  @Override
  public void unbind() {
    // target is read into a local before super.unbind() so the clearing below does not depend on
    // this.target after the base has run.
    T target = this.target;
    super.unbind();

    // Drops the fragment's references to its views.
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

    // Each listener is removed before its view is dropped; the anonymous listeners capture target,
    // so a view left holding one would keep the fragment reachable.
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
