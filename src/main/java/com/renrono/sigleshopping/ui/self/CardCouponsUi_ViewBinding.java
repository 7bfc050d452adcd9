/*
 * Connects CardCouponsUi's view fields and click handlers to the inflated layout, and undoes that
 * in unbind. The constructor finds each id under source; the required lookups fail for a view the
 * layout lacks. The three clickable views, the title icon, the code-submit text and the back
 * button, send their clicks to target.clicks through DebouncingOnClickListener, which drops rapid
 * repeat clicks. unbind clears every bound field, detaches each listener and drops the kept views,
 * so no click reaches the screen after unbinding.
 */
package com.renrono.sigleshopping.ui.self;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.BaseListUi_ViewBinding;
import com.renrono.sigleshopping.view.CircleView;
import com.renrono.sigleshopping.view.ClearEditText;

public class CardCouponsUi_ViewBinding<T extends CardCouponsUi> extends BaseListUi_ViewBinding<T> {
  /**
   * These views are kept only so unbind can remove their listeners.
   */
  private View titleRightImgView;

  private View cardCouponsRightView;

  private View titleBackView;

  @UiThread
  public CardCouponsUi_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    // One lookup serves both as the title_right_img field and as the click source.
    view = Utils.findRequiredView(source, R.id.title_right_img, "field 'title_right_img' and method 'clicks'");
    target.title_right_img = Utils.castView(view, R.id.title_right_img, "field 'title_right_img'", ImageView.class);
    titleRightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    target.card_coupons_ed = Utils.findRequiredViewAsType(source, R.id.card_coupons_ed, "field 'card_coupons_ed'", ClearEditText.class);
    // The code-submit view is likewise both a field and a click source, and its click leads to a
    // redemption request.
    view = Utils.findRequiredView(source, R.id.card_coupons_right, "field 'card_coupons_right' and method 'clicks'");
    target.card_coupons_right = Utils.castView(view, R.id.card_coupons_right, "field 'card_coupons_right'", TextView.class);
    cardCouponsRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    // The unread dot is only bound here; setUnread checks it for null because unbind clears it.
    target.card_coupons_mess_stat = Utils.findRequiredViewAsType(source, R.id.card_coupons_mess_stat, "field 'card_coupons_mess_stat'", CircleView.class);
    // The back button gets no field, only a click listener.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'clicks'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is captured in a local before super.unbind() runs, and the fields are cleared
    // through that local afterwards.
    T target = (T) this.target;
    super.unbind();

    target.title_name = null;
    target.title_right_img = null;
    target.card_coupons_ed = null;
    target.card_coupons_right = null;
    target.card_coupons_mess_stat = null;

    // Removing the listeners stops a late click from reaching a screen that is already unbound.
    titleRightImgView.setOnClickListener(null);
    titleRightImgView = null;
    cardCouponsRightView.setOnClickListener(null);
    cardCouponsRightView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
