/*
 * Butter Knife binding for MainFourFra that must match its @BindView and @OnClick annotations. The
 * constructor finds the four top-bar views and the unread dot in source, assigns them to the
 * fragment's fields, and sends clicks on the four buttons to target.clicks. unbind reverses this:
 * it clears the fields and removes the listeners.
 */
package com.renrono.sigleshopping.ui.mafa;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.BaseListFr_ViewBinding;
import com.renrono.sigleshopping.view.CircleView;

public class MainFourFra_ViewBinding<T extends MainFourFra> extends BaseListFr_ViewBinding<T> {
  /**
   * Kept separately from the target's fields so the click listeners can still be removed in unbind
   * after those fields are nulled.
   */
  private View frMainLeftView;

  private View frMainEdView;

  private View frMainRightView;

  private View frMainClicksView;

  @UiThread
  public MainFourFra_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView throws when the id is missing from the layout, and its description names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.fr_main_left, "field 'fr_main_left' and method 'clicks'");
    target.fr_main_left = Utils.castView(view, R.id.fr_main_left, "field 'fr_main_left'", ImageView.class);
    frMainLeftView = view;
    // DebouncingOnClickListener ignores further clicks until its posted reset runs, so a quick
    // double tap reaches clicks once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_main_ed, "field 'fr_main_ed' and method 'clicks'");
    target.fr_main_ed = Utils.castView(view, R.id.fr_main_ed, "field 'fr_main_ed'", EditText.class);
    frMainEdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_main_right, "field 'fr_main_right' and method 'clicks'");
    target.fr_main_right = Utils.castView(view, R.id.fr_main_right, "field 'fr_main_right'", ImageView.class);
    frMainRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    // The unread dot has no click handler, so it is found and cast in one call.
    target.myself_mess_stat = Utils.findRequiredViewAsType(source, R.id.myself_mess_stat, "field 'myself_mess_stat'", CircleView.class);
    view = Utils.findRequiredView(source, R.id.fr_main_clicks, "field 'fr_main_clicks' and method 'clicks'");
    target.fr_main_clicks = Utils.castView(view, R.id.fr_main_clicks, "field 'fr_main_clicks'", ImageView.class);
    frMainClicksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind(), so the fragment's fields can still be
    // cleared afterwards.
    T target = this.target;
    super.unbind();

    target.fr_main_left = null;
    target.fr_main_ed = null;
    target.fr_main_right = null;
    target.myself_mess_stat = null;
    target.fr_main_clicks = null;

    // Removing each listener stops the views from calling back into the fragment once it is
    // unbound.
    frMainLeftView.setOnClickListener(null);
    frMainLeftView = null;
    frMainEdView.setOnClickListener(null);
    frMainEdView = null;
    frMainRightView.setOnClickListener(null);
    frMainRightView = null;
    frMainClicksView.setOnClickListener(null);
    frMainClicksView = null;
  }
}
