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
  private View view2131755213;
  private View view2131755216;
  private View view2131755591;
  private View view2131755594;
  private View view2131755597;
  private View view2131755600;
  private View view2131755603;

  @UiThread
  public AllCommentUi_ViewBinding(final T target, View source) {
    super(target, source);

    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.title_right_img, "field 'title_right_img' and method 'clicks'");
    target.title_right_img = Utils.castView(view, R.id.title_right_img, "field 'title_right_img'", ImageView.class);
    view2131755216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clicks(clickedView);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.title_back, "method 'clicks'");
    view2131755213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clicks(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.allcomment_tab1, "method 'clicks'");
    view2131755591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clicks(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.allcomment_tab2, "method 'clicks'");
    view2131755594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clicks(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.allcomment_tab3, "method 'clicks'");
    view2131755597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clicks(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.allcomment_tab4, "method 'clicks'");
    view2131755600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clicks(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.allcomment_tab5, "method 'clicks'");
    view2131755603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clicks(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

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

    view2131755216.setOnClickListener(null);
    view2131755216 = null;
    view2131755213.setOnClickListener(null);
    view2131755213 = null;
    view2131755591.setOnClickListener(null);
    view2131755591 = null;
    view2131755594.setOnClickListener(null);
    view2131755594 = null;
    view2131755597.setOnClickListener(null);
    view2131755597 = null;
    view2131755600.setOnClickListener(null);
    view2131755600 = null;
    view2131755603.setOnClickListener(null);
    view2131755603 = null;
  }
}
