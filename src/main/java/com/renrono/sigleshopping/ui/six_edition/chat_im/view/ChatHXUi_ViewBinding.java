/*
 * Binds ChatHXUi's annotated view fields to views found under the inflated source view and routes
 * back-button clicks to its OnClick method. The constructor must run before the activity touches
 * any bound field; unbind then clears every field and the click listener. A second unbind throws,
 * because target is set to null the first time.
 */
package com.renrono.sigleshopping.ui.six_edition.chat_im.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.ui.six_edition.chat_im.hx.HxChatController;

public class ChatHXUi_ViewBinding<T extends ChatHXUi> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View chatBackView;

  @UiThread
  public ChatHXUi_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has a different type, so
    // a layout change fails here instead of as a later null.
    target.chat_name = Utils.findRequiredViewAsType(source, R.id.chat_name, "field 'chat_name'", TextView.class);
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    target.messages_lv = Utils.findRequiredViewAsType(source, R.id.messages_lv, "field 'messages_lv'", ListView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_ptrview_content, "field 'mRecyclerView'", RecyclerView.class);
    target.mChatController = Utils.findRequiredViewAsType(source, R.id.chat_foot, "field 'mChatController'", HxChatController.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.chat_body = Utils.findRequiredViewAsType(source, R.id.chat_body, "field 'chat_body'", RelativeLayout.class);
    target.chat_goods_img = Utils.findRequiredViewAsType(source, R.id.chat_goods_img, "field 'chat_goods_img'", ImageView.class);
    target.chat_goods_name = Utils.findRequiredViewAsType(source, R.id.chat_goods_name, "field 'chat_goods_name'", TextView.class);
    target.chat_goods_price = Utils.findRequiredViewAsType(source, R.id.chat_goods_price, "field 'chat_goods_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chat_back, "method 'OnClick'");
    chatBackView = view;
    // The debouncing listener drops repeated clicks arriving in quick succession, so one fast
    // double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice; the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chat_name = null;
    target.swipe_refresh_layout = null;
    target.messages_lv = null;
    target.mRecyclerView = null;
    target.mChatController = null;
    target.progressbar = null;
    target.chat_body = null;
    target.chat_goods_img = null;
    target.chat_goods_name = null;
    target.chat_goods_price = null;

    // Removing the listener drops the reference to the target, so the activity is no longer
    // reachable through the back view.
    chatBackView.setOnClickListener(null);
    chatBackView = null;

    this.target = null;
  }
}
