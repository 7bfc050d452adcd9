/*
 * Shop home page tab: a header with a banner carousel above a two-column grid of hot goods, both
 * filled from one request. loadDatas asks UserShopFraP for the shop. Its reply goes to setDatas,
 * which feeds the banner list into the header and passes the whole map to the host UserShopUi,
 * while the presenter hands hot_goods to the list. The header holder is created in initData, so
 * the reply has to arrive after initData for setImageList to find it. Tapping a grid item, or a
 * banner that carries a goods id, opens CommodityUi.
 */
package com.renrono.sigleshopping.ui.commodity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.BaseListFr;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.until.Units;
import com.yyydjk.library.BannerLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The lint check is suppressed for the argument constructor. A fragment rebuilt by the system goes
 * through the no-argument one, and onAttach then takes baseUi, shop_id and the presenter from the
 * host.
 */
@SuppressLint("ValidFragment")
public class UserShopFraOne extends BaseListFr {

    /**
     * Host activity; setDatas forwards shop info to it, so it must be set before a reply arrives.
     */
    private UserShopUi baseUi;
    /**
     * Store id for the request, from the constructor or, after a system rebuild, from the host's
     * store_id extra.
     */
    String shop_id;
    private ViHolder head;
    private UserShopFraP userFraoneP;

    public UserShopFraOne() {
        userFraoneP = new UserShopFraP(mActivity, this, this);

    }

    public UserShopFraOne(UserShopUi baseUi, String shop_id) {
        super(baseUi);
        this.baseUi = baseUi;
        this.shop_id = shop_id;
        userFraoneP = new UserShopFraP(mActivity, this, this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A null baseUi marks the no-argument path, so the host, the store id and a fresh
        // presenter are taken now that the activity is attached.
        if (baseUi == null) {
            baseUi = (UserShopUi) activity;
            shop_id = activity.getIntent().getStringExtra("store_id");
            userFraoneP = new UserShopFraP(mActivity, this, this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.usershop_fra;
    }

    @Override
    public void loadDatas() {
        getUserShopOne();
    }

    private void getUserShopOne() {
        userFraoneP.getUserShopOne(shop_id);
    }


    private View getHeadView() {
        head = new ViHolder(mActivity, R.layout.shop_one_head);
        return head.getItemView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // isTrue is cleared before super.initData so the base initialization already sees false.
        isTrue = false;
        super.initData(savedInstanceState);
        // Creates head, which setImageList relies on when the reply arrives.
        list_recycler.addHeaderView(getHeadView());
    }

    /**
     * Even positions get the full gap on the left and half on the right, and odd ones the reverse.
     * With spance 15 the half is 7 by integer division, giving 15|7 then 7|15, so neighbours meet
     * with 14 between them.
     */
    @Override
    public void bindItemHolders(ViHolder holder, Map<String, Object> data, int position) {
        LinearLayout fra_sort_item2_lienar = holder.getView(R.id.fra_sort_item2_lienar);
        int spance = (int) getResources().getDimension(R.dimen.dimen_15px);
        if (position % 2 == 0) {
            fra_sort_item2_lienar.setPadding(spance, 0, spance / 2, 0);
        } else {
            fra_sort_item2_lienar.setPadding(spance / 2, 0, spance, 0);
        }
        String str = "" + data.get("title");
        str = Units.ToDBC(str);
        holder.setText(R.id.fra_sort_item2_name, "" + str);
        holder.setText(R.id.fra_sort_item2_price, "￥" + data.get("price"));
        holder.setTextColor(R.id.fra_sort_item2_price, getResources().getColor(R.color.red_color));
        int d = (int) getResources().getDimension(R.dimen.dimen_218px);
        holder.setImageUrl(R.id.fra_sort_item2_img, "" + data.get("thumb_img"), d, d, R.mipmap.default_img4);
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, CommodityUi.class);
                intent.putExtra("comm_id", "" + data.get("id"));
                startActivity(intent);
            }
        });
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.fra_sort_item2;
    }

    public void setHead(List<Map<String, Object>> data) {
        setImageList(data);
    }


    /**
     * A null or empty list hides the banner. Otherwise URLs are collected from each item's banner
     * key in order, so a click at position p maps back to banners.get(p). Auto-play runs only with
     * two or more images.
     */
    public void setImageList(List<Map<String, Object>> banners) {
        BannerLayout banner = head.getView(R.id.banner);

        if (banners != null && banners.size() > 0) {
            List<String> imgs = new ArrayList<>();
            for (Map<String, Object> item : banners) {
                imgs.add("" + item.get("banner"));
            }
            banner.setImageLoader(new BannerLayout.ImageLoader() {
                @Override
                public void displayImage(Context context, String path, ImageView imageView) {
                    int w = (int) getResources().getDimension(R.dimen.dimen_479px);
                    int h = (int) getResources().getDimension(R.dimen.dimen_239px);
                    Units.loadImage(mActivity, path, w, h, imageView, R.mipmap.defaults);
                }
            });
            banner.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Map<String, Object> info = banners.get(position);
                    if (info != null) {
                        String goods_id = "" + info.get("goods_id");
                        // Banners whose goods id is empty, "null" or "0" are shown but open
                        // nothing.
                        if (!TextUtils.isEmpty(goods_id) && !goods_id.equals("null") && !goods_id.equals("0")) {
                            Intent intent = new Intent(mActivity, CommodityUi.class);
                            intent.putExtra("comm_id", "" + info.get("goods_id"));
                            startActivity(intent);
                        }
                    }
                }
            });
            if (imgs.size() == 1) {
                banner.setAutoPlay(false);
            } else {
                banner.setAutoPlay(true);
            }
            banner.setViewUrls(imgs);
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        GridLayoutManager linearLayoutManager = new GridLayoutManager(mActivity, 2);
        linearLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        return linearLayoutManager;
    }

    /**
     * A missing banner key gives null, which hides the banner; the host receives the full map
     * after the header is updated.
     */
    public void setDatas(Map<String, Object> info) {
        List<Map<String, Object>> banner = (List<Map<String, Object>>) info.get("banner");
        setHead(banner);
        baseUi.setInfo(info);
    }
}
