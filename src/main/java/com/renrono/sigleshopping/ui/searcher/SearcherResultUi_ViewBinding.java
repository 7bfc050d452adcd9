/*
 * Binds SearcherResultUi's search box, tab labels and tab icons, and routes six clickable views to
 * the activity's onClick through debouncing listeners after the base list binding runs. The
 * clickable views are kept in fields so unbind can detach their listeners. unbind clears every
 * bound field and listener, so it must follow the constructor and run only once.
 */
package com.renrono.sigleshopping.ui.searcher;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.BaseListUi_ViewBinding;
import com.renrono.sigleshopping.view.ClearEditText;

/**
 * Bounding T by SearcherResultUi gives direct access to its package-private fields and onClick.
 */
public class SearcherResultUi_ViewBinding<T extends SearcherResultUi> extends BaseListUi_ViewBinding<T> {
  /**
   * These six views are kept only for unbind; the activity has no fields for them.
   */
  private View searcherResultLeftView;
  private View searcherResultRightView;
  private View searcherTab1View;
  private View searcherTab2View;
  private View searcherTab3View;
  private View searcherTab4View;

  @UiThread
  public SearcherResultUi_ViewBinding(final T target, View source) {
    // The base binding runs first so its list views exist before this class sets its own fields.
    super(target, source);

    // A missing id or wrong view type fails here, and the message uses the description string
    // naming the field.
    target.searcher_result_ed = Utils.findRequiredViewAsType(source, R.id.searcher_result_ed, "field 'searcher_result_ed'", ClearEditText.class);
    target.searcher_tab1_tv = Utils.findRequiredViewAsType(source, R.id.searcher_tab1_tv, "field 'searcher_tab1_tv'", TextView.class);
    target.searcher_tab1_img = Utils.findRequiredViewAsType(source, R.id.searcher_tab1_img, "field 'searcher_tab1_img'", ImageView.class);
    target.searcher_tab2_tv = Utils.findRequiredViewAsType(source, R.id.searcher_tab2_tv, "field 'searcher_tab2_tv'", TextView.class);
    target.searcher_tab2_img = Utils.findRequiredViewAsType(source, R.id.searcher_tab2_img, "field 'searcher_tab2_img'", ImageView.class);
    target.searcher_tab3_tv = Utils.findRequiredViewAsType(source, R.id.searcher_tab3_tv, "field 'searcher_tab3_tv'", TextView.class);
    target.searcher_tab3_img = Utils.findRequiredViewAsType(source, R.id.searcher_tab3_img, "field 'searcher_tab3_img'", ImageView.class);
    target.searcher_tab4_tv = Utils.findRequiredViewAsType(source, R.id.searcher_tab4_tv, "field 'searcher_tab4_tv'", TextView.class);
    target.searcher_tab4_img_up = Utils.findRequiredViewAsType(source, R.id.searcher_tab4_img_up, "field 'searcher_tab4_img_up'", ImageView.class);
    target.searcher_tab4_img_down = Utils.findRequiredViewAsType(source, R.id.searcher_tab4_img_down, "field 'searcher_tab4_img_down'", ImageView.class);
    // One local is reused for each clickable view; its field copy keeps it reachable for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.searcher_result_left, "method 'onClick'");
    searcherResultLeftView = view;
    // Debouncing drops a second click that arrives before the first has been handled, so a double
    // tap on finish or a tab acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners share target.onClick, which branches on the view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searcher_result_right, "method 'onClick'");
    searcherResultRightView = view;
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
    // reference.
    T target = this.target;
    super.unbind();

    // Clearing the activity's view fields lets the views be collected even if the activity object
    // lives on.
    target.searcher_result_ed = null;
    target.searcher_tab1_tv = null;
    target.searcher_tab1_img = null;
    target.searcher_tab2_tv = null;
    target.searcher_tab2_img = null;
    target.searcher_tab3_tv = null;
    target.searcher_tab3_img = null;
    target.searcher_tab4_tv = null;
    target.searcher_tab4_img_up = null;
    target.searcher_tab4_img_down = null;

    // Listeners are removed before the references are dropped so the views stop holding listeners
    // that capture target.
    searcherResultLeftView.setOnClickListener(null);
    searcherResultLeftView = null;
    searcherResultRightView.setOnClickListener(null);
    searcherResultRightView = null;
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
