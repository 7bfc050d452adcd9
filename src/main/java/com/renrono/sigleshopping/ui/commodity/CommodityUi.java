/*
 * Shows one product's detail screen. It reads the product id from the launching intent, asks a
 * CommodityP to load the product info and a detail page, and fills the views when setInfos and
 * setDeteil are handed the results. A vertical detail container reports its scroll offset and
 * scroll state, and these drive a three-tab title highlight through setTitles and the shared type
 * and old fields. Clicks open the store, chat, cart, comments, a spec dialog or a top-right menu,
 * and the spec dialog's choice comes back through callBack, which sends buy or add-to-cart
 * requests to the presenter. The loaded map datas is shared state: most click handlers do nothing
 * or show a notice until it is set, and stop writes the collect status back into it.
 */
package com.renrono.sigleshopping.ui.commodity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrono.sigleshopping.AppAppliction;
import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.adapter.CanShuAdapter;
import com.renrono.sigleshopping.adapter.CustomAdapter;
import com.renrono.sigleshopping.adapter.UrlAdapter;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.bean.ToastBean;
import com.renrono.sigleshopping.constance.UpdataContent;
import com.renrono.sigleshopping.pre_img.PreviewActivity;
import com.renrono.sigleshopping.shareutil.ShareConfig;
import com.renrono.sigleshopping.shareutil.ShareManager;
import com.renrono.sigleshopping.shareutil.ShareUtil;
import com.renrono.sigleshopping.shareutil.share.ShareListener;
import com.renrono.sigleshopping.ui.five_edition.view.ShareDialog;
import com.renrono.sigleshopping.ui.login.LoginUi;
import com.renrono.sigleshopping.ui.main.MainUi;
import com.renrono.sigleshopping.ui.mess.MessUi;
import com.renrono.sigleshopping.ui.searcher.SearcherMainUi;
import com.renrono.sigleshopping.ui.six_edition.submit.NewSubmitOrderUi;
import com.renrono.sigleshopping.until.CallBackListener;
import com.renrono.sigleshopping.until.CommodityDialog;
import com.renrono.sigleshopping.until.MyVedioView;
import com.renrono.sigleshopping.until.TimeUntil;
import com.renrono.sigleshopping.until.Units;
import com.renrono.sigleshopping.view.CircleView;
import com.renrono.sigleshopping.view.CollapsibleTextView;
import com.renrono.sigleshopping.view.DetailVerticalView;
import com.renrono.sigleshopping.view.ImageCycleView;
import com.renrono.sigleshopping.view.MyGridView;
import com.renrono.sigleshopping.view.MyToast;
import com.renrono.sigleshopping.view.MyWebView;
import com.renrono.sigleshopping.view.NoScrollListView;
import com.renrono.sigleshopping.view.PopViewUntil;
import com.renrono.sigleshopping.view.PopWindoUntil;
import com.yyydjk.library.BannerLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts both as the screen and as the listener handed to CommodityDialog and ShareDialog, so their
 * results come back through callBack, while flagged ToastBean results are handled in stop.
 */
public class CommodityUi extends SActivity {
    @BindView(R.id.shop_info_count)
    CircleView shop_info_count;
    @BindView(R.id.shop_info_collects)
    ImageView shop_info_collects;
    @BindView(R.id.shop_info_price)
    TextView shop_info_price;
    @BindView(R.id.shop_info_yunfei)
    TextView shop_info_yunfei;
    @BindView(R.id.shop_info_yuexiao)
    TextView shop_info_yuexiao;
    @BindView(R.id.shop_info_address)
    TextView shop_info_address;
    @BindView(R.id.shop_info_names)
    TextView shop_info_names;
    @BindView(R.id.shop_info_url)
    ImageView shop_info_url;
    @BindView(R.id.my_vd)
    MyVedioView my_vd;
    @BindView(R.id.shop_info_canshus)
    RecyclerView shop_info_canshus;
    @BindView(R.id.nlv_good_detial_imgs)
    NoScrollListView nlv_good_detial_imgs;
    @BindView(R.id.nlv_good_detial_web)
    MyWebView nlv_good_detial_web;
    @BindView(R.id.commodity_root)
    LinearLayout commodity_root;

    @BindView(R.id.shop_info_bnt)
    TextView shop_info_bnt;
    @BindView(R.id.shop_info_clicks_tv)
    TextView shop_info_clicks_tv;
    /**
     * Expanded state of the parameter list: 0 means hidden, 1 means shown. Only the
     * commodity_canshu_click branch of clicks toggles it.
     */
    int click = 0;

    @BindView(R.id.commodity_canshu_click)
    LinearLayout commodity_canshu_click;
    @BindView(R.id.commodity_canshu_click_img)
    ImageView commodity_canshu_click_img;
    @BindView(R.id.shop_info_name)
    TextView shop_info_name;
    @BindView(R.id.tv_talent_detail_open)
    TextView tv_talent_detail_open;
    @BindView(R.id.banner)
    BannerLayout banner;
    @BindView(R.id.add_view)
    ImageCycleView add_view;

    @BindView(R.id.tv_talent_detail_lv)
    RecyclerView tv_talent_detail_lv;
    /**
     * Comment list adapter; setInfos gives it at most the first three comments, and the full list
     * is opened in AllCommentUi.
     */
    CustomAdapter mAdapter;

    @BindView(R.id.shop_info_scroll)
    TextView shop_info_scroll;
    @BindView(R.id.title_right_show)
    View title_right_show;
    @BindView(R.id.shop_info_clicks)
    LinearLayout shop_info_clicks;
    @BindView(R.id.shop_info_canshu)
    TextView shop_info_canshu;
    @BindView(R.id.sv_container)
    DetailVerticalView sv_container;

    UrlAdapter mUrlAdapter;
    /**
     * Replaced by a new dialog on every buy click, and callBack dismisses it for codes 3 and 4, so
     * those codes assume a dialog has been shown.
     */
    CommodityDialog dialog;

    @BindView(R.id.usershop_tab1_tv)
    TextView usershop_tab1_tv;
    @BindView(R.id.usershop_tab2_tv)
    TextView usershop_tab2_tv;
    @BindView(R.id.usershop_tab3_tv)
    TextView usershop_tab3_tv;
    @BindView(R.id.usershop_tab1_vw)
    View usershop_tab1_vw;
    @BindView(R.id.usershop_tab2_vw)
    View usershop_tab2_vw;
    @BindView(R.id.usershop_tab3_vw)
    View usershop_tab3_vw;
    /**
     * Paired index by index with vw, so both arrays must keep the same length and tab order for
     * setTitles.
     */
    private TextView[] tvs;
    private View[] vw;

    private String comm_id;
    CommodityP commodityP;
    /**
     * Stays null until setInfos runs, which is why most click branches check it first.
     */
    Map<String, Object> datas;
    /**
     * Last scroll state from sv_container (1 or 2 in the shown handlers); tab clicks set it
     * together with sv_container.tys so the listener and the container agree on the mode.
     */
    private int type = 1;
    /**
     * Compared with type in scrollY to decide whether the tab highlight follows the scroll
     * position.
     */
    private int old = 1;
    private boolean istr = false;
    int po = 0;
    private CanShuAdapter mShuAdapter;
    /**
     * Requests the product info and the detail page as soon as the id is read; a missing "comm_id"
     * extra passes null to both presenter calls.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        tvs = new TextView[]{usershop_tab1_tv, usershop_tab2_tv, usershop_tab3_tv};
        vw = new View[]{usershop_tab1_vw, usershop_tab2_vw, usershop_tab3_vw};
        initweb();
        comm_id = getIntent().getStringExtra("comm_id");
        commodityP = new CommodityP(this);
        commodityP.getComminfo(comm_id);
        commodityP.getTextPic(comm_id);

        shop_info_canshus.setLayoutManager(getLayoutManager());
        mShuAdapter = new CanShuAdapter(this);
        // Marks that this screen was entered; the home entry of the top-right menu reads this flag
        // and resets it.
        UpdataContent.instance().self = 1;
        shop_info_canshus.setAdapter(mShuAdapter);

        tv_talent_detail_lv.setLayoutManager(getLayoutManager());
        tv_talent_detail_lv.setAdapter(mAdapter = new CustomAdapter(this, R.layout.comment_item) {
            @Override
            public void bindItemHolder(ViHolder holder, Map<String, Object> data, int position) {
                // Binds one comment: creat_time is in seconds and is multiplied by 1000 for
                // TimeUntil, so 1500000000 becomes 1500000000000 ms. Missing numeric fields arrive
                // as the text "null" and make parseInt throw.
                String name = Units.getuserName("" + data.get("username"));
                holder.setText(R.id.comment_name, name);
                String time = TimeUntil.timeStamp(Long.parseLong("" + data.get("creat_time")) * 1000);
                holder.setText(R.id.comment_time, time);
                CollapsibleTextView content = (CollapsibleTextView)
                        holder.getView(R.id.comment_content);
                content.setContentTextView("" + data.get("content"));
                MyGridView gridView = holder.getView(R.id.comment_gv);
                Units.setImageLists(CommodityUi.this, (ArrayList<String>) data.get("img"), gridView);
                RatingBar comment_rating = holder.getView(R.id.comment_rating);
                int flow = Integer.parseInt("" + data.get("flow"));
                int account = Integer.parseInt("" + data.get("account"));
                int manner = Integer.parseInt("" + data.get("manner"));
                // The star value is the mean of the three scores; dividing by 3f keeps the
                // fraction, so scores 5, 5 and 4 give 4.667 instead of 4.
                float start = (flow + account + manner) / 3f;
                comment_rating.setRating(start);
                // The divider line is hidden only under the last bound item, so the list does not
                // end with a separator.
                if ((mAdapter.getItemCount() - 1) == position) {
                    holder.setVisible(R.id.comm_lines, false);
                } else {
                    holder.setVisible(R.id.comm_lines, true);
                }
            }
        });

        nlv_good_detial_imgs.setAdapter(mUrlAdapter = new UrlAdapter(this));

        sv_container.setScrollChangeListener(new DetailVerticalView.ScrollChangeListener() {
            @Override
            public void scrollY(int y) {
                // Scroll offsets are used only in state 1, and any scroll there stops the video.
                // The highlight follows the top of shop_info_scroll: for example with that top at
                // 1200, y = 800 highlights the first tab and y = 1300 the third.
                if (1 == type) {
                    my_vd.stop();
                    int ys = shop_info_scroll.getTop();
                    if (old == type) {
                        if (y < ys) {
                            setTitles(0);
                        } else {
                            setTitles(2);
                        }
                    } else {
                        setTitles(1);
                        if (y > 10) {
                            setTitles(0);
                        } else {
                            setTitles(2);
                        }
                        old = type;
                    }
                }
            }

            @Override
            public void onScollStateChange(int type) {
                CommodityUi.this.type = type;
                if (2 == type) {
                    setTitles(1);
                }
            }
        });
    }

    /**
     * Configures the detail WebView once, before any page is loaded by setDeteil.
     */
    private void initweb() {
        nlv_good_detial_web.setWebViewClient(new WebViewClient() {

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view,
                                                              String url) {
                // Returning null lets the WebView fetch every resource itself.
                return null;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("sda", url);
                // Returning false keeps link navigation inside this WebView; the URL is only
                // logged.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
            }
        });
        nlv_good_detial_web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        WebSettings websettings = nlv_good_detial_web.getSettings();

        // Pages loaded by setDeteil may run scripts and use DOM storage because of this and the
        // setDomStorageEnabled call.
        websettings.setJavaScriptEnabled(true);
        websettings.setSupportZoom(false);

        nlv_good_detial_web.setScrollContainer(false);

        nlv_good_detial_web.setScrollbarFadingEnabled(false);

        nlv_good_detial_web.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // Single-column layout with no wide viewport and overview mode fits page content to the
        // view width instead of letting the user zoom or pan.
        websettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        websettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        websettings.setDomStorageEnabled(true);
        websettings.setUseWideViewPort(false);
        websettings.setLoadWithOverviewMode(true);
        websettings.setDisplayZoomControls(false);
        websettings.setBlockNetworkImage(false);
        websettings.setDefaultTextEncodingName("utf-8");
    }

    /**
     * Highlights tab po (0 to 2) with white text and a white indicator and resets the others to
     * black text on tab_bg; a value outside 0 to 2 leaves every tab unselected. The parameter
     * shadows the field po.
     */
    private void setTitles(int po) {
        for (int i = 0; i < vw.length; i++) {
            if (po == i) {
                tvs[i].setTextColor(getResources().getColor(R.color.white_color));
                vw[i].setBackgroundColor(getResources().getColor(R.color.white_color));
            } else {
                tvs[i].setTextColor(getResources().getColor(R.color.black_color));
                vw[i].setBackgroundColor(getResources().getColor(R.color.tab_bg));
            }
        }
    }

    /**
     * Builds a fresh manager on each call because a RecyclerView layout manager can be attached to
     * only one RecyclerView, and initData needs two.
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return layoutManager;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_commoditys;
    }

    /**
     * Dispatches every bound click by view id; store, cart and buy actions need datas from
     * setInfos.
     */
    @OnClick({R.id.shop_info_collects, R.id.title_back,
            R.id.shop_info_kefus, R.id.shop_info_shops,
            R.id.shop_info_cards, R.id.shop_info_clicks,
            R.id.shop_info_bnt, R.id.tv_talent_detail_open,
            R.id.commodity_canshu_click, R.id.commodity_usershop,
            R.id.usershop_tab1, R.id.usershop_tab2, R.id.usershop_tab3,
            R.id.title_right_img
    }) void clicks(View v) {
        if (v.getId() == R.id.commodity_usershop) {
            if (datas != null) {
                Map<String, Object> store = (Map<String, Object>) datas.get("store");
                if (store != null) {
                    Intent intent = new Intent(this, UserShopUi.class);
                    intent.putExtra("store_id", "" + store.get("id"));
                    startActivity(intent);
                } else {
                    showMess("没有数据", -1, MyToast.Types.NOTI, null);
                }
            } else {
                showMess("没有数据", -1, MyToast.Types.NOTI, null);
            }
        } else if (v.getId() == R.id.title_back) {
            deleteView();
        } else if (v.getId() == R.id.shop_info_kefus) {
            // Chat needs a logged-in user; otherwise LoginUi is opened with type 5, the same extra
            // used by every login redirect here.
            if (abApplication.islogin()) {
                Units.toChat(this);
            } else {
                Intent intent = new Intent(this, LoginUi.class);
                intent.putExtra("type", 5);
                startActivity(intent);
            }
        } else if (v.getId() == R.id.shop_info_collects) {
            if (datas != null) {
                // A status of exactly "0" adds the collect; any other value, including a missing
                // one (which reads as "null"), removes it by collect_id. stop then updates the
                // icon for flag 2 or 6.
                if (("" + datas.get("collect_status")).equals("0")) {
                    commodityP.collectGoods(comm_id);
                } else {
                    String collect_id = "" + datas.get("collect_id");
                    commodityP.deletecollectGoods(collect_id);
                }
            }
        } else if (v.getId() == R.id.shop_info_cards) {
            // Sets the cart flag before opening MainUi so that screen can react to it.
            UpdataContent.instance().shops = 1;
            startActivity(new Intent(this, MainUi.class));
        } else if (v.getId() == R.id.shop_info_bnt) {
            if (datas != null) {
                Map<String, Object> goods = (Map<String, Object>) datas.get("goods");
                // The spec dialog opens only when sold_out is not "N"; setInfos greys this button
                // for "N".
                if (!("" + goods.get("sold_out")).equals("N")) {
                    dialog = new CommodityDialog(this, datas, this);
                    dialog.builder().show();
                }
            }
        } else if (v.getId() == R.id.shop_info_shops) {
            if (datas != null) {
                Map<String, Object> store = (Map<String, Object>) datas.get("store");
                if (store != null) {
                    Intent intent = new Intent(this, UserShopUi.class);
                    intent.putExtra("store_id", "" + store.get("id"));
                    startActivity(intent);
                } else {
                    showMess("没有数据", -1, MyToast.Types.NOTI, null);
                }
            }
        } else if (v.getId() == R.id.tv_talent_detail_open) {
            Intent intent = new Intent(this, AllCommentUi.class);
            intent.putExtra("goods_id", comm_id);
            startActivity(intent);
        } else if (v.getId() == R.id.commodity_canshu_click) {
            // Toggles the parameter list and flips the same arrow image by 180 degrees instead of
            // swapping images.
            if (click == 0) {
                click = 1;
                shop_info_canshus.setVisibility(View.VISIBLE);
                commodity_canshu_click_img.setImageResource(R.mipmap.appley);
                commodity_canshu_click_img.setRotation(180f);
            } else {
                click = 0;
                shop_info_canshus.setVisibility(View.GONE);
                commodity_canshu_click_img.setImageResource(R.mipmap.appley);
                commodity_canshu_click_img.setRotation(0f);
            }
        } else if (v.getId() == R.id.usershop_tab1) {
            sv_container.scrollToTop();
            // The container's mode is set along with the field so its next scroll reports stay
            // consistent with the chosen tab.
            sv_container.tys = type = 1;
            setTitles(0);
        } else if (v.getId() == R.id.usershop_tab2) {
            // Jumps to the top of the container's second child, so the layout must give
            // sv_container at least two children.
            sv_container.scrollTo(0, sv_container.getChildAt(1).getTop());
            sv_container.tys = type = 2;
            setTitles(1);
        } else if (v.getId() == R.id.usershop_tab3) {
            sv_container.tys = type = 1;
            // The third tab stays in mode 1 and scrolls to the top of shop_info_scroll, the same
            // offset scrollY uses to switch to this tab.
            sv_container.scrollTo(0, shop_info_scroll.getTop());
            setTitles(2);
        } else
            //顶部更多点击
            if (R.id.title_right_img == v.getId()) {
                showPopView(this, title_right_show, 1);
            } else if (v.getId() == R.id.shop_info_clicks) {
                if (datas != null) {
                    Map<String, Object> goods = (Map<String, Object>) datas.get("goods");
                    // Same rule as the bottom button: no spec dialog for a product whose sold_out
                    // is "N".
                    if (!("" + goods.get("sold_out")).equals("N")) {
                        dialog = new CommodityDialog(this, datas, this);
                        dialog.builder().show();
                    }
                }
            }
    }

    /**
     * Holds the open menu so its callback can dismiss it before acting.
     */
    PopWindoUntil pop = null;

    /**
     * 显示右上角更多菜单
     *
     * @param context
     * @param v
     * @param type
     */
    public PopWindoUntil showPopView(final SActivity context, View v, int type) {
        // The popup height is the item count times dimen_60px, so a four-item list gives four
        // times that dimension.
        List<Map<String, Object>> mList = Units.getCommodityTopList();
        View view = PopViewUntil.getTopRightView(1, type, context, new CallBackListener() {
            @Override
            public void callBack(long code, long stat, Object value1, Object value2) {
                // Each menu choice first closes and forgets the popup, so a later showPopView
                // starts clean.
                if (pop != null) {
                    pop.dismiss();
                    pop = null;
                }
                if (stat == 0) {
                    UpdataContent.instance().main = 1;
                    // Going home sets the main flag, and if self or selfs is set, moves that state
                    // into self2 and clears both.
                    if (UpdataContent.instance().self == 1
                            || UpdataContent.instance().selfs == 2) {
                        UpdataContent.instance().self2 = 1;
                        UpdataContent.instance().self = 0;
                        UpdataContent.instance().selfs = 0;
                    }
                    context.startActivity(new Intent(context, MainUi.class));
                } else if (stat == 1) {
                    context.startActivity(new Intent(context, MessUi.class));
                } else if (stat == 2) {
                    context.startActivity(new Intent(context, SearcherMainUi.class));
                } else if (stat == 3) {
                    showShareDialog();
                }
            }
        }, mList);
        pop = new PopWindoUntil(context, view, v);
        float x = context.getResources().getDimension(R.dimen.dimen_140px);
        float y = context.getResources().getDimension(R.dimen.dimen_60px);

        pop.setX(x);
        pop.setY(mList.size() * y);
        pop.bulider();
        pop.showPopUp(PopWindoUntil.Positions.BOTTOM);
        return pop;
    }

    /**
     * This activity is passed as the dialog's listener; the chosen share item returns through
     * callBack with code 5.
     */
    private void showShareDialog() {
        List<ShareDialog.ShareItem> list = Units.getShareItemList();
        new ShareDialog(this, this).
                setShareMedia(list).builder().show();
    }

    private void preview(List<String> preview, int pos) {
        // Copies into an ArrayList because Intent.putExtra needs a Serializable list type; pos
        // selects the first image shown.
        ArrayList<String> imgs = new ArrayList<>();
        for (String s : preview) {
            imgs.add(s);
        }
        Intent in = new Intent(this, PreviewActivity.class);
        in.putExtra("DATAS_PHOTO_INDEX", pos);
        in.putExtra("DATAS_PHOTO_URLS", imgs);
        startActivity(in);
    }

    /**
     * Stores data before anything else so setISclicks and later clicks can read it. The map must
     * hold "goods" and "store", since both are read without a null check.
     */
    public void setInfos(Map<String, Object> data) {
        commodity_root.setVisibility(View.VISIBLE);

        this.datas = data;

        List<String> preview = (List<String>) data.get("preview");
        Map<String, Object> goods = (Map<String, Object>) data.get("goods");
        Map<String, Object> store = (Map<String, Object>) data.get("store");
        Map<String, Object> details = (Map<String, Object>) data.get("details");
        String sold_out = "" + goods.get("sold_out");
        // "N" marks the product as off-shelf: the button turns grey, and the click handlers then
        // skip the spec dialog.
        if (sold_out.equals("N")) {
            shop_info_bnt.setText("已下架");
            shop_info_bnt.setBackgroundColor(getResources().getColor(R.color.gray_color));
        } else {
            shop_info_bnt.setText("加入购物车");
            shop_info_bnt.setBackgroundResource(R.mipmap.shop_info_bnt);
        }

        List<Map<String, Object>> st = new ArrayList<>();
        if (preview != null) {
            for (String s : preview) {
                Map<String, Object> da = new HashMap<String, Object>();
                da.put("ad_img", s);
                st.add(da);
            }
        }
        if (preview != null && preview.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            banner.setImageLoader(new BannerLayout.ImageLoader() {
                @Override
                public void displayImage(Context context, String s, ImageView imageView) {
                    final int sw = (int) getResources().getDimension(R.dimen.dimen_479px);
                    Units.loadImage(CommodityUi.this, s, sw, sw, imageView, R.mipmap.default_img4);
                }
            });
            banner.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    preview(preview, position);
                }
            });
            // A single image does not auto-play; any larger list rotates.
            if (preview.size() == 1) {
                banner.setAutoPlay(false);
            } else
                banner.setAutoPlay(true);
            banner.setViewUrls(preview);
        } else {
            banner.setVisibility(View.GONE);
        }

        shop_info_name.setText("" + goods.get("title"));
        shop_info_price.setText("￥" + goods.get("price"));
        //运费
        Map<String, Object> freight = (Map<String, Object>) data.get("freight");
        Log.i("json", "" + freight);
        if (freight != null) {
            String freight_price = "" + freight.get("freight_price");
            // String concatenation turns a missing value into "null", which is why that text
            // counts as empty here and the fee shows as 0.
            if (TextUtils.isEmpty(freight_price) || freight_price.equals("null"))
                shop_info_yunfei.setText("运费:￥" + 0);
            else {
                shop_info_yunfei.setText("运费:￥" + freight_price);
            }
        } else {
            shop_info_yunfei.setText("运费:￥" + 0);
        }

        String sale = "" + data.get("false_sales");
        // A missing or "null" false_sales count shows zero monthly sales.
        if (TextUtils.isEmpty(sale) || "null".equals(sale))
            shop_info_yuexiao.setText("月销0笔");
        else {
            shop_info_yuexiao.setText("月销" + sale + "笔");
        }

        String add = "" + store.get("address");
        // Addresses longer than eight characters are cut to the first eight plus "...", so a
        // 12-character address shows 8 characters and the ellipsis.
        if (add.length() > 8) {
            add = add.substring(0, 8) + "...";
        }
        shop_info_address.setText("" + add);

        final int d = (int) getResources().getDimension(R.dimen.dimen_80px);
        Units.loadImage(this, "" + store.get("logo"), d, d, shop_info_url, R.mipmap.default_img4);
        shop_info_names.setText("" + store.get("company"));

        List<Map<String, Object>> goodsdata = (List<Map<String, Object>>) data.get("goodsdata");
        mShuAdapter.setList(goodsdata);
        mShuAdapter.notifyDataSetChanged();
        // Runs after datas is set, since it reads attribute_list and color_list from that map.
        setISclicks();

        // Any exception while filling the comments is dropped, so the collect icon, cart count and
        // parameter row below are still set.
        try {
            List<Map<String, Object>> comm = (List<Map<String, Object>>) data.get("comment");
            Log.i("json", "" + data.get("comment_count"));
            tv_talent_detail_open.setText("全部评论" + data.get("comment_count") + "条");
            if (comm != null && comm.size() > 3) {
                // subList is a view of the received list, limited to three entries.
                comm = comm.subList(0, 3);
            }
            mAdapter.setList(comm);
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
        setCollectBg(("" + data.get("collect_status")).equals("1"));

        List<String> url = new ArrayList<>();
        if (details != null) {
            String sumb_img = "" + details.get("sumb_img");
            if (!TextUtils.isEmpty(sumb_img)) {
                url.add(sumb_img);
            }
        }
        my_vd.setVisibility(View.GONE);

        // cart_goods_total must be integer text, because setShopCounts parses it.
        String sts = "" + data.get("cart_goods_total");
        setShopCounts("" + sts);
        // The parameter toggle row appears only when there are parameters to show.
        if (goodsdata != null && goodsdata.size() > 0) {
            commodity_canshu_click.setVisibility(View.VISIBLE);
        } else {
            commodity_canshu_click.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the spec row labelled by attribute_list if it has values, else by color_list, with
     * default labels when a name is missing; with neither, the row is hidden. Both maps must be
     * present in datas.
     */
    private void setISclicks() {
        if (datas != null) {
            String names;
            Map<String, Object> data1 = (Map<String, Object>) datas.get("attribute_list");
            Map<String, Object> data2 = (Map<String, Object>) datas.get("color_list");
            List<Map<String, Object>> value1 = (List<Map<String, Object>>) data1.get("value");
            List<Map<String, Object>> value2 = (List<Map<String, Object>>) data2.get("value");
            if (value1 != null && value1.size() > 0) {
                shop_info_clicks.setVisibility(View.VISIBLE);
                names = "" + data1.get("name");
                if (TextUtils.isEmpty(names) || names.equals("null")) {
                    names = "属性";
                }
            } else if (value2 != null && value2.size() > 0) {
                shop_info_clicks.setVisibility(View.VISIBLE);
                names = "" + data2.get("name");
                if (TextUtils.isEmpty(names) || names.equals("null")) {
                    names = "颜色";
                }
            } else {
                names = "";
            }
            if (TextUtils.isEmpty(names) || names.equals("null")) {
                shop_info_clicks.setVisibility(View.GONE);
            } else {
                shop_info_clicks.setVisibility(View.VISIBLE);
                shop_info_clicks_tv.setText("" + names);
            }
        }
    }

    @Override
    public void stop(ToastBean bean) {
        if (bean.getFlag() == 2) {
            datas.put("collect_status", "1");
            datas.put("collect_id", "" + bean.getObj());
            setCollectBg(true);
        } else if (bean.getFlag() == 4) {
            setShopCounts("" + bean.getObj());
            UpdataContent.instance().shops = 1;
            UpdataContent.instance().shop = 1;
        } else if (bean.getFlag() == 3) {
            setPays(bean.getObj());
        } else if (bean.getFlag() == 6) {
            datas.put("collect_status", "0");
            datas.put("collect_id", "");
            setCollectBg(false);
        }
    }

    /**
     * Uses num and sizeattr_id recorded by callBack code 3; the obj argument is not read. On
     * success this screen is finished, so back returns past it.
     */
    public void setPays(Object obj) {
        if (AppAppliction.applictions.islogin()) {
            Intent in = NewSubmitOrderUi.cbulidIntent(this, 1, 1, comm_id, "" + num, sizeattr_id);
            UpdataContent.instance().shops = 1;
            startActivity(in);
            finish();
        } else {
            Intent intent = new Intent(this, LoginUi.class);
            intent.putExtra("type", 5);
            startActivity(intent);
        }
    }

    /**
     * The badge shows only for a positive count: "3" shows 3, while "0" or "-1" hides it but keeps
     * its layout space. Text that is not an integer makes parseInt throw.
     */
    private void setShopCounts(String s) {
        if (shop_info_count != null) {
            int ss = Integer.parseInt(s);
            if (ss > 0) {
                shop_info_count.setVisibility(View.VISIBLE);
                shop_info_count.setText("" + s);
            } else {
                shop_info_count.setVisibility(View.INVISIBLE);
                shop_info_count.setText("0");
            }
        }
    }

    private void setCollectBg(boolean isTrue) {
        if (isTrue) {
            shop_info_collects.setImageResource(R.mipmap.loves);
        } else {
            shop_info_collects.setImageResource(R.mipmap.no_loves);
        }
    }

    //回调
    long num = 0;
    private String stats;
    String sizeattr_id = "";

    @Override
    public void callBack(long code, long stat, Object value1, Object value2) {
        if (code == 3) {
            dialog.dismiss();
            num = stat;
            sizeattr_id = value1 + "";
            if (AppAppliction.applictions.islogin()) {
                commodityP.commpelePay(comm_id, stat + "", value1 + "");
            } else {
                Intent intent = new Intent(this, LoginUi.class);
                intent.putExtra("type", 5);
                startActivity(intent);
            }
        } else if (code == 4) {
            stats = stat + "";
            dialog.dismiss();
            if (AppAppliction.applictions.islogin()) {
                commodityP.toShopp(comm_id, stat + "", value1 + "");
            } else {
                Intent intent = new Intent(this, LoginUi.class);
                intent.putExtra("type", 5);
                startActivity(intent);
            }
        } else if (code == 5) {
            toShare((ShareDialog.ShareItem) value1);
        }
    }

    /**
     * Re-initialises ShareManager on every share, then needs a "share" map in datas. media_type 1
     * to 5 map to ShareUtil types 3, 4, 5, 1 and 2; any other value shares nothing.
     */
    private void toShare(ShareDialog.ShareItem vale) {
        if (datas != null) {
            ShareConfig config = ShareConfig.instance()
                    .qqId("YOUR_QQ_APP_ID")
                    .weiboId("YOUR_WEIBO_APP_KEY")
                    .wxId("YOUR_WECHAT_APP_ID");
            ShareManager.init(config);

            Map<String, Object> share = (Map<String, Object>) datas.get("share");
            String title = share.get("title") + "";
            String summary = share.get("goods_name") + "";
            String targetUrl = share.get("url") + "";
            String thumb = share.get("thumb_img") + "";
            // The thumbnail address passes through Units.checkUlr, the same helper setDeteil uses
            // for the detail URL.
            thumb = Units.checkUlr(thumb);
            switch (vale.media_type) {
                case 1:
                    ShareUtil.shareMedia(this, 3, title, summary, targetUrl, thumb, shareListener);
                    break;
                case 2:
                    ShareUtil.shareMedia(this, 4, title, summary, targetUrl, thumb, shareListener);
                    break;
                case 3:
                    ShareUtil.shareMedia(this, 5, title, summary, targetUrl, thumb, shareListener);
                    break;
                case 4:
                    ShareUtil.shareMedia(this, 1, title, summary, targetUrl, thumb, shareListener);
                    break;
                case 5:
                    ShareUtil.shareMedia(this, 2, title, summary, targetUrl, thumb, shareListener);
                    break;
            }
        } else {
            showMess("没有数据哦!", -1, MyToast.Types.NOTI, null);
        }
    }


    /**
     * 分享回调
     */
    ShareListener shareListener = new ShareListener() {
        // Each share outcome becomes a toast; only success uses the OK style, and the two error
        // outcomes use ERREY.
        @Override
        public void shareSuccess() {
            showMess("分享成功", -1, MyToast.Types.OK, null);
        }

        @Override
        public void shareNotInstall() {
            showMess("你没有安装应用", -1, MyToast.Types.ERREY, null);
        }

        @Override
        public void shareFailure(Exception e) {
            showMess("分享失败", -1, MyToast.Types.ERREY, null);
        }

        @Override
        public void shareCancel() {
            showMess("分享取消", -1, MyToast.Types.NOTI, null);
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {
            deleteView();
        }

        return false;
    }

    /**
     * onPause pauses only this WebView, leaving JavaScript timers of other WebViews running.
     * The field is nulled so the null check skips cleanup if this runs twice, for example from
     * both the back key and the title back button.
     */
    @RequiresApi(api = 7)
    private void deleteView() {
        if (nlv_good_detial_web != null) {
            nlv_good_detial_web.removeAllViews();
            nlv_good_detial_web.clearHistory();
            nlv_good_detial_web.clearCache(true);
            nlv_good_detial_web.freeMemory();
            nlv_good_detial_web.onPause();
            nlv_good_detial_web = null;
        }
        // finish is outside the null check, so a second call still closes the screen.
        finish();
    }

    /**
     * Normalises the detail address with Units.checkUlr before loading; a null argument becomes
     * the text "null".
     */
    public void setDeteil(Object data) {
        String url = Units.checkUlr(data + "");
        nlv_good_detial_web.loadUrl("" + url);
    }

    private MyToast mToast;

    /**
     * Keeps the loading toast in mToast so dimiss can close it.
     */
    private void showToast() {
        mToast = new MyToast(this, new ToastBean("正在加载", MyToast.Types.GO), null);
        mToast.show();
    }

    /**
     * Closes the loading toast only while it is showing and drops the reference, so repeated calls
     * do nothing.
     */
    public void dimiss() {
        if (mToast != null && mToast.isShow()) {
            mToast.dissmiss();
            mToast = null;
        }
    }

}
