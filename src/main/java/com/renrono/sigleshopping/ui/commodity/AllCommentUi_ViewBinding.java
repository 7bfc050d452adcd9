/*
 * Connects AllCommentUi's annotated fields and its clicks handler to views in the inflated layout,
 * on top of the base list binding. The constructor looks up each required view by id, casting it
 * to TextView or ImageView where the field type needs that. Clicks on the back button, the title
 * menu icon and the five tabs go through debouncing listeners to target.clicks. The seven
 * clickable views are kept in fields so unbind can detach their listeners. unbind clears the
 * target's fields and these references, so it relies on the constructor having run first.
 */
package com.renrono.sigleshopping.ui.commodity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.BaseListUi_ViewBinding;

public class AllCommentUi_ViewBinding<T extends AllCommentUi> extends BaseListUi_ViewBinding<T> {
  /**
   * References kept only so unbind can remove their listeners.
   */
  private View titleBackView;
  private View titleRightImgView;
  private View allcommentTab1View;
  private View allcommentTab2View;
  private View allcommentTab3View;
  private View allcommentTab4View;
  private View allcommentTab5View;

  @UiThread
  public AllCommentUi_ViewBinding(final T target, View source) {
    super(target, source);

    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    // title_right_img is both a field and a click source. It is found once, cast for the field and
    // remembered for unbind.
    View view = Utils.findRequiredView(source, R.id.title_right_img, "field 'title_right_img' and method 'clicks'");
    target.title_right_img = Utils.castView(view, R.id.title_right_img, "field 'title_right_img'", ImageView.class);
    titleRightImgView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clicks(clickedView);
      }
    });
    // title_right_show is kept as a plain View, with no cast.
    target.title_right_show = Utils.findRequiredView(source, R.id.title_right_show, "field 'title_right_show'");
    target.allcomment_tab1_tv1 = Utils.findRequiredViewAsType(source, R.id.allcomment_tab1_tv1, "field 'allcomment_tab1_tv1'", TextView.class);
    target.allcomment_tab2_tv1 = Utils.findRequiredViewAsType(source, R.id.allcomment_tab2_tv1, "field 'allcomment_tab2_tv1'", TextView.class);
    target.allcomment_tab3_tv1 = Utils.findRequiredViewAsType(source, R.id.allcomment_tab3_tv1, "field 'allcomment_tab3_tv1'", TextView.class);
    target.allcomment_tab4_tv1 = Utils.findRequiredViewAsType(source, R.id.allcomment_tab4_tv1, "field 'allcomment_tab4_tv1'", TextView.class);
    target.allcomment_tab5_tv1 = Utils.findRequiredViewAsType(source, R.id.allcomment_tab5_tv1, "field 'allcomment_tab5_tv1'", TextView.class);
    target.allcomment_tab1_tv2 = Utils.findRequiredViewAsType(source, R.id.allcomment_tab1_tv2, "field 'allcomment_tab1_tv2'", TextView.class);
    target.allcomment_tab2_tv2 = Utils.findRequiredViewAsType(source, R.id.allcomment_tab2_tv2, "field 'allcomment_tab2_tv2'", TextView.class);
    target.allcomment_tab3_tv2 = Utils.findRequiredViewAsType(source, R.id.allcomment_tab3_tv2, "field 'allcomment_tab3_tv2'", TextView.class);
    target.allcomment_tab4_tv2 = Utils.findRequiredViewAsType(source, R.id.allcomment_tab4_tv2, "field 'allcomment_tab4_tv2'", TextView.class);
    target.allcomment_tab5_tv2 = Utils.findRequiredViewAsType(source, R.id.allcomment_tab5_tv2, "field 'allcomment_tab5_tv2'", TextView.class);
    // Views used only for clicks are looked up without a cast and are not stored on the target.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'clicks'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clicks(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.allcomment_tab1, "method 'clicks'");
    allcommentTab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clicks(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.allcomment_tab2, "method 'clicks'");
    allcommentTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clicks(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.allcomment_tab3, "method 'clicks'");
    allcommentTab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clicks(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.allcomment_tab4, "method 'clicks'");
    allcommentTab4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clicks(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.allcomment_tab5, "method 'clicks'");
    allcommentTab5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clicks(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is captured in a local before super.unbind, so its fields can still be cleared
    // after the base class has run.
    T target = this.target;
    super.unbind();

    // Nulling these fields drops the activity's references to the views.
    target.title_name = null;
    target.title_right = null;
    target.title_right_img = null;
    target.title_right_show = null;
    target.allcomment_tab1_tv1 = null;
    target.allcomment_tab2_tv1 = null;
    target.allcomment_tab3_tv1 = null;
    target.allcomment_tab4_tv1 = null;
    target.allcomment_tab5_tv1 = null;
    target.allcomment_tab1_tv2 = null;
    target.allcomment_tab2_tv2 = null;
    target.allcomment_tab3_tv2 = null;
    target.allcomment_tab4_tv2 = null;
    target.allcomment_tab5_tv2 = null;

    // Each listener is removed before its reference is dropped. unbind must run only once, since a
    // second call would dereference these now-null fields.
    titleRightImgView.setOnClickListener(null);
    titleRightImgView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    allcommentTab1View.setOnClickListener(null);
    allcommentTab1View = null;
    allcommentTab2View.setOnClickListener(null);
    allcommentTab2View = null;
    allcommentTab3View.setOnClickListener(null);
    allcommentTab3View = null;
    allcommentTab4View.setOnClickListener(null);
    allcommentTab4View = null;
    allcommentTab5View.setOnClickListener(null);
    allcommentTab5View = null;
  }
}
