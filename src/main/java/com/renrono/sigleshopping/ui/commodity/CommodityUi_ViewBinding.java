/*
 * Connects a CommodityUi screen to the views of its inflated layout and wires its clickable views
 * to one handler. The constructor looks up each view by id inside source, casts it to the declared
 * type and stores it in a field of target. Fourteen views also get a debouncing click listener
 * that forwards to target.clicks(View), and references to those fourteen are kept here so unbind
 * can detach the listeners later. unbind nulls every view field on target, removes the listeners
 * and drops target, so it must run once, after the constructor, when the screen's views are torn
 * down.
 */
package com.renrono.sigleshopping.ui.commodity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.until.MyVedioView;
import com.renrono.sigleshopping.view.CircleView;
import com.renrono.sigleshopping.view.DetailVerticalView;
import com.renrono.sigleshopping.view.ImageCycleView;
import com.renrono.sigleshopping.view.MyWebView;
import com.renrono.sigleshopping.view.NoScrollListView;
import com.yyydjk.library.BannerLayout;

/**
 * The type parameter lets the same binding serve CommodityUi or a subclass of it; every field it
 * writes must be non-private on the target for these direct assignments to compile.
 */
public class CommodityUi_ViewBinding<T extends CommodityUi> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; a null value is how unbind detects a
   * second call.
   */
  protected T target;

  /**
   * Each of these fourteen fields keeps a view that received a click listener, including views
   * with no field on the target, so unbind can call setOnClickListener(null) on exactly the views
   * the constructor wired.
   */
  private View shopInfoCollectsView;

  private View commodityCanshuClickView;

  private View tvTalentDetailOpenView;

  private View shopInfoClicksView;

  private View shopInfoBntView;

  private View titleRightImgView;

  private View usershopTab1View;

  private View usershopTab2View;

  private View usershopTab3View;

  private View commodityUsershopView;

  private View titleBackView;

  private View shopInfoKefusView;

  private View shopInfoCardsView;

  private View shopInfoShopsView;

  /**
   * Must run on the main thread because it touches views and installs listeners. Every lookup is
   * required: if an id is missing from source, or a view is not of the requested class, the
   * ButterKnife helper throws, and the description string such as "field 'my_vd'" names the member
   * in that error, so the layout and these fields must stay in step.
   */
  @UiThread
  public CommodityUi_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType combines the lookup and the cast; it is used for fields that need no
    // click listener.
    target.my_vd = Utils.findRequiredViewAsType(source, R.id.my_vd, "field 'my_vd'", MyVedioView.class);
    target.commodity_root = Utils.findRequiredViewAsType(source, R.id.commodity_root, "field 'commodity_root'", LinearLayout.class);
    target.usershop_tab1_tv = Utils.findRequiredViewAsType(source, R.id.usershop_tab1_tv, "field 'usershop_tab1_tv'", TextView.class);
    target.usershop_tab2_tv = Utils.findRequiredViewAsType(source, R.id.usershop_tab2_tv, "field 'usershop_tab2_tv'", TextView.class);
    target.usershop_tab3_tv = Utils.findRequiredViewAsType(source, R.id.usershop_tab3_tv, "field 'usershop_tab3_tv'", TextView.class);
    // These three tab indicators are stored as plain View, so no cast is needed and only the
    // presence of the id is checked.
    target.usershop_tab1_vw = Utils.findRequiredView(source, R.id.usershop_tab1_vw, "field 'usershop_tab1_vw'");
    target.usershop_tab2_vw = Utils.findRequiredView(source, R.id.usershop_tab2_vw, "field 'usershop_tab2_vw'");
    target.usershop_tab3_vw = Utils.findRequiredView(source, R.id.usershop_tab3_vw, "field 'usershop_tab3_vw'");
    target.shop_info_scroll = Utils.findRequiredViewAsType(source, R.id.shop_info_scroll, "field 'shop_info_scroll'", TextView.class);
    target.add_view = Utils.findRequiredViewAsType(source, R.id.add_view, "field 'add_view'", ImageCycleView.class);
    target.shop_info_count = Utils.findRequiredViewAsType(source, R.id.shop_info_count, "field 'shop_info_count'", CircleView.class);
    // For views that are both a field and a click source, the raw View is found once and reused
    // for the cast, the stored reference and the listener, so all three refer to the same
    // instance; the description mentions both uses so a failed lookup says why the view was
    // required.
    View view = Utils.findRequiredView(source, R.id.shop_info_collects, "field 'shop_info_collects' and method 'clicks'");
    target.shop_info_collects = Utils.castView(view, R.id.shop_info_collects, "field 'shop_info_collects'", ImageView.class);
    shopInfoCollectsView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks and hands the view to doClick;
    // every listener here calls the same target.clicks, which has to branch on the clicked view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so target.clicks can tell this source apart from the other
        // thirteen by its id.
        target.clicks(p0);
      }
    });
    target.shop_info_name = Utils.findRequiredViewAsType(source, R.id.shop_info_name, "field 'shop_info_name'", TextView.class);
    target.shop_info_price = Utils.findRequiredViewAsType(source, R.id.shop_info_price, "field 'shop_info_price'", TextView.class);
    target.shop_info_yunfei = Utils.findRequiredViewAsType(source, R.id.shop_info_yunfei, "field 'shop_info_yunfei'", TextView.class);
    target.shop_info_yuexiao = Utils.findRequiredViewAsType(source, R.id.shop_info_yuexiao, "field 'shop_info_yuexiao'", TextView.class);
    target.shop_info_address = Utils.findRequiredViewAsType(source, R.id.shop_info_address, "field 'shop_info_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commodity_canshu_click, "field 'commodity_canshu_click' and method 'clicks'");
    target.commodity_canshu_click = Utils.castView(view, R.id.commodity_canshu_click, "field 'commodity_canshu_click'", LinearLayout.class);
    commodityCanshuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    target.shop_info_url = Utils.findRequiredViewAsType(source, R.id.shop_info_url, "field 'shop_info_url'", ImageView.class);
    target.shop_info_names = Utils.findRequiredViewAsType(source, R.id.shop_info_names, "field 'shop_info_names'", TextView.class);
    target.tv_talent_detail_lv = Utils.findRequiredViewAsType(source, R.id.tv_talent_detail_lv, "field 'tv_talent_detail_lv'", RecyclerView.class);
    target.nlv_good_detial_imgs = Utils.findRequiredViewAsType(source, R.id.nlv_good_detial_imgs, "field 'nlv_good_detial_imgs'", NoScrollListView.class);
    view = Utils.findRequiredView(source, R.id.tv_talent_detail_open, "field 'tv_talent_detail_open' and method 'clicks'");
    target.tv_talent_detail_open = Utils.castView(view, R.id.tv_talent_detail_open, "field 'tv_talent_detail_open'", TextView.class);
    tvTalentDetailOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    target.shop_info_canshu = Utils.findRequiredViewAsType(source, R.id.shop_info_canshu, "field 'shop_info_canshu'", TextView.class);
    target.shop_info_canshus = Utils.findRequiredViewAsType(source, R.id.shop_info_canshus, "field 'shop_info_canshus'", RecyclerView.class);
    target.commodity_canshu_click_img = Utils.findRequiredViewAsType(source, R.id.commodity_canshu_click_img, "field 'commodity_canshu_click_img'", ImageView.class);
    target.sv_container = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'sv_container'", DetailVerticalView.class);
    // title_right_show is typed View on the target, so only its presence is checked.
    target.title_right_show = Utils.findRequiredView(source, R.id.title_right_show, "field 'title_right_show'");
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BannerLayout.class);
    view = Utils.findRequiredView(source, R.id.shop_info_clicks, "field 'shop_info_clicks' and method 'clicks'");
    target.shop_info_clicks = Utils.castView(view, R.id.shop_info_clicks, "field 'shop_info_clicks'", LinearLayout.class);
    shopInfoClicksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    target.shop_info_clicks_tv = Utils.findRequiredViewAsType(source, R.id.shop_info_clicks_tv, "field 'shop_info_clicks_tv'", TextView.class);
    target.nlv_good_detial_web = Utils.findRequiredViewAsType(source, R.id.nlv_good_detial_web, "field 'nlv_good_detial_web'", MyWebView.class);
    view = Utils.findRequiredView(source, R.id.shop_info_bnt, "field 'shop_info_bnt' and method 'clicks'");
    target.shop_info_bnt = Utils.castView(view, R.id.shop_info_bnt, "field 'shop_info_bnt'", TextView.class);
    shopInfoBntView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    // From here on the views are bound only for clicks: there is no target field, so the
    // description mentions only the method, and the reference field kept here is the sole handle
    // unbind has on them.
    view = Utils.findRequiredView(source, R.id.title_right_img, "method 'clicks'");
    titleRightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.usershop_tab1, "method 'clicks'");
    usershopTab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.usershop_tab2, "method 'clicks'");
    usershopTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.usershop_tab3, "method 'clicks'");
    usershopTab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commodity_usershop, "method 'clicks'");
    commodityUsershopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back, "method 'clicks'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_info_kefus, "method 'clicks'");
    shopInfoKefusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_info_cards, "method 'clicks'");
    shopInfoCardsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_info_shops, "method 'clicks'");
    shopInfoShopsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Last listener wired; unbind detaches them in the same order they were attached.
        target.clicks(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here instead of hitting null references in the steps below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only fields assigned in the constructor are cleared; views bound purely for clicks have
    // nothing to null on the target.
    target.my_vd = null;
    target.commodity_root = null;
    target.usershop_tab1_tv = null;
    target.usershop_tab2_tv = null;
    target.usershop_tab3_tv = null;
    target.usershop_tab1_vw = null;
    target.usershop_tab2_vw = null;
    target.usershop_tab3_vw = null;
    target.shop_info_scroll = null;
    target.add_view = null;
    target.shop_info_count = null;
    target.shop_info_collects = null;
    target.shop_info_name = null;
    target.shop_info_price = null;
    target.shop_info_yunfei = null;
    target.shop_info_yuexiao = null;
    target.shop_info_address = null;
    target.commodity_canshu_click = null;
    target.shop_info_url = null;
    target.shop_info_names = null;
    target.tv_talent_detail_lv = null;
    target.nlv_good_detial_imgs = null;
    target.tv_talent_detail_open = null;
    target.shop_info_canshu = null;
    target.shop_info_canshus = null;
    target.commodity_canshu_click_img = null;
    target.sv_container = null;
    target.title_right_show = null;
    target.banner = null;
    target.shop_info_clicks = null;
    target.shop_info_clicks_tv = null;
    target.nlv_good_detial_web = null;
    target.shop_info_bnt = null;

    // Each listener is removed before its reference is dropped, since after nulling the field the
    // view could no longer be reached from here.
    shopInfoCollectsView.setOnClickListener(null);
    shopInfoCollectsView = null;
    commodityCanshuClickView.setOnClickListener(null);
    commodityCanshuClickView = null;
    tvTalentDetailOpenView.setOnClickListener(null);
    tvTalentDetailOpenView = null;
    shopInfoClicksView.setOnClickListener(null);
    shopInfoClicksView = null;
    shopInfoBntView.setOnClickListener(null);
    shopInfoBntView = null;
    titleRightImgView.setOnClickListener(null);
    titleRightImgView = null;
    usershopTab1View.setOnClickListener(null);
    usershopTab1View = null;
    usershopTab2View.setOnClickListener(null);
    usershopTab2View = null;
    usershopTab3View.setOnClickListener(null);
    usershopTab3View = null;
    commodityUsershopView.setOnClickListener(null);
    commodityUsershopView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    shopInfoKefusView.setOnClickListener(null);
    shopInfoKefusView = null;
    shopInfoCardsView.setOnClickListener(null);
    shopInfoCardsView = null;
    shopInfoShopsView.setOnClickListener(null);
    shopInfoShopsView = null;

    // Cleared last so that the null check at the top rejects any later call.
    this.target = null;
  }
}
