package com.renrono.sigleshopping.ui.mafa;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.adapter.CustomAdapter;
import com.renrono.sigleshopping.adapter.MainThreesItemAdapter;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.ui.commodity.CommodityUi;
import com.renrono.sigleshopping.ui.commodity.UserShopUi;
import com.renrono.sigleshopping.ui.web.MyWebUi;
import com.renrono.sigleshopping.until.Units;
import com.yyydjk.library.BannerLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * List header holding the banner, a three-tile product section, a three-column goods grid and a
 * vertical store list.
 */
public class MainThreehead extends ViHolder {
    CustomAdapter adapter1;
    CustomAdapter adapter2;

    ImageView[] imgs;
    TextView[] tvs;
    TextView[] mes;

    BannerLayout main_three_head_banner;

    TextView main_three_head_title;
    TextView main_three_head_mess;

    TextView main_three_head_two_title;
    TextView main_three_head_two_mess;

    TextView main_three_head_two_tab1_tv1;
    TextView main_three_head_two_tab1_tv2;
    ImageView main_three_head_two_tab1_img;

    TextView main_three_head_two_tab2_tv1;
    TextView main_three_head_two_tab2_tv2;
    ImageView main_three_head_two_tab2_img;

    TextView main_three_head_two_tab3_tv1;
    TextView main_three_head_two_tab3_tv2;
    ImageView main_three_head_two_tab3_img;

    TextView main_three_head_three_title;
    TextView main_three_head_three_mess;
    RecyclerView main_three_head_three_rv;

    TextView main_three_head_four_title;
    TextView main_three_head_four_mess;
    RecyclerView main_three_head_four_rv;

    public MainThreehead(SActivity context) {
        super(context, R.layout.main_three_head);
        initHead();
    }

    private void initHead() {

        // Must be set before setHeadTwo runs, which sizes its tiles from it. For example, d = 240
        // gives a 240×240 first tile and 240×120 for the others.
        d = (int) mContext.getResources().getDimension(R.dimen.dimen_240px);

        main_three_head_banner = (BannerLayout) getView(R.id.main_three_head_banner);

        main_three_head_title = (TextView) getView(R.id.main_three_head_title);
        main_three_head_mess = (TextView) getView(R.id.main_three_head_mess);

        main_three_head_two_title = (TextView) getView(R.id.main_three_head_two_title);
        main_three_head_two_mess = (TextView) getView(R.id.main_three_head_two_mess);

        main_three_head_two_tab1_tv1 = (TextView) getView(R.id.main_three_head_two_tab1_tv1);
        main_three_head_two_tab1_tv2 = (TextView) getView(R.id.main_three_head_two_tab1_tv2);
        main_three_head_two_tab1_img = (ImageView) getView(R.id.main_three_head_two_tab1_img);

        main_three_head_two_tab2_tv1 = (TextView) getView(R.id.main_three_head_two_tab2_tv1);
        main_three_head_two_tab2_tv2 = (TextView) getView(R.id.main_three_head_two_tab2_tv2);
        main_three_head_two_tab2_img = (ImageView) getView(R.id.main_three_head_two_tab2_img);

        main_three_head_two_tab3_tv1 = (TextView) getView(R.id.main_three_head_two_tab3_tv1);
        main_three_head_two_tab3_tv2 = (TextView) getView(R.id.main_three_head_two_tab3_tv2);
        main_three_head_two_tab3_img = (ImageView) getView(R.id.main_three_head_two_tab3_img);


        main_three_head_three_title = (TextView) getView(R.id.main_three_head_three_title);
        main_three_head_three_mess = (TextView) getView(R.id.main_three_head_three_mess);

        main_three_head_three_rv = (RecyclerView) getView(R.id.main_three_head_three_rv);

        main_three_head_four_title = (TextView) getView(R.id.main_three_head_four_title);
        main_three_head_four_mess = (TextView) getView(R.id.main_three_head_four_mess);
        main_three_head_four_rv = (RecyclerView) getView(R.id.main_three_head_four_rv);

        // Parallel arrays of length 3: index i is tab i+1, and setHeadTwo walks them together.
        tvs = new TextView[]{main_three_head_two_tab1_tv1, main_three_head_two_tab2_tv1, main_three_head_two_tab3_tv1};
        mes = new TextView[]{main_three_head_two_tab1_tv2, main_three_head_two_tab2_tv2, main_three_head_two_tab3_tv2};
        imgs = new ImageView[]{main_three_head_two_tab1_img, main_three_head_two_tab2_img, main_three_head_two_tab3_img};


        main_three_head_three_rv.setLayoutManager(getLayoutManagers1());
        main_three_head_four_rv.setLayoutManager(getLayoutManagers2());

        initAdapter();

        main_three_head_three_rv.setAdapter(adapter1);
        main_three_head_four_rv.setAdapter(adapter2);

    }

    private void initAdapter() {
        // Grid cells show the logo, name and "￥" price; a missing key shows the text "null". A tap
        // opens CommodityUi with goods_id.
        adapter1 = new CustomAdapter(mContext, R.layout.main_three_head_three_item) {
            @Override
            public void bindItemHolder(ViHolder holder, Map<String, Object> data, int position) {
                int d = (int) mContext.getResources().getDimension(R.dimen.dimen_96px);
                String url = "" + data.get("logo");
                holder.setImageUrl(R.id.main_three_head_three_item_img, url, d, d,R.mipmap.default_img4);
                holder.setText(R.id.main_three_head_three_item_title, "" + data.get("goods_name"));
                holder.setText(R.id.main_three_head_three_item_price, "￥" + data.get("price"));
                holder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, CommodityUi.class);
                        intent.putExtra("comm_id", "" + data.get("goods_id"));
                        mContext.startActivity(intent);
                    }
                });
            }
        };

        adapter2 = new MainThreesItemAdapter(mContext);
    }

    public RecyclerView.LayoutManager getLayoutManagers1() {
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);//设置为垂直布局，这也是默认的
        return layoutManager;
    }

    public RecyclerView.LayoutManager getLayoutManagers2() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置为垂直布局，这也是默认的
        return layoutManager;
    }


    int d;

    /**
     * Empty or literal "null" text (what string concatenation makes of null) leaves the current
     * text. data must not be null; only its first three entries are used, and tabs without an
     * entry are hidden.
     */
    public void setHeadTwo(String title, String mess, final List<Map<String, Object>> data) {
        if (!TextUtils.isEmpty(title) && !title.equals("null")) {
            main_three_head_two_title.setText(title);
        }
        if (!TextUtils.isEmpty(mess) && !mess.equals("null")) {
            main_three_head_two_mess.setText(mess);
        }

        for (int i = 0; i < imgs.length; i++) {
            if (i < data.size()) {

                final Map<String, Object> map = data.get(i);
                imgs[i].setVisibility(View.VISIBLE);
                tvs[i].setVisibility(View.VISIBLE);
                mes[i].setVisibility(View.VISIBLE);

                String mokuai_img = "" + map.get("logo");

                int w, h;
                // The first tile is square; the other two load at half height.
                if (i == 0) {
                    w = h = d;
                } else {
                    w = d;
                    h = d / 2;
                }

                Units.loadImage(mContext, "" + mokuai_img, w, h, imgs[i], R.mipmap.default_img4);

                imgs[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, CommodityUi.class);
                        intent.putExtra("comm_id", "" + map.get("goods_id"));
                        mContext.startActivity(intent);
                    }
                });

            } else {
                imgs[i].setVisibility(View.GONE);
                tvs[i].setVisibility(View.GONE);
                mes[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Replaces the grid contents: clear, add, then notify so the RecyclerView redraws.
     */
    public void setHeadThree(String title, String mess, List<Map<String, Object>> data) {
        if (!TextUtils.isEmpty(title) && !title.equals("null")) {
            main_three_head_three_title.setText(title);
        }
        if (!TextUtils.isEmpty(mess) && !mess.equals("null")) {
            main_three_head_three_mess.setText(mess);
        }

        adapter1.clear();
        adapter1.addList(data);
        adapter1.notifyDataSetChanged();
    }

    public void setHeadFour(String title, String mess, List<Map<String, Object>> data) {
        if (!TextUtils.isEmpty(title) && !title.equals("null")) {
            main_three_head_four_title.setText(title);
        }
        if (!TextUtils.isEmpty(mess) && !mess.equals("null")) {
            main_three_head_four_mess.setText(mess);
        }
        adapter2.clear();
        adapter2.addList(data);
        adapter2.notifyDataSetChanged();
    }


    /**
     * A null or empty list hides the banner. Image URLs are collected in list order, so a banner
     * position indexes data1 directly.
     */
    public void setBannerList(final List<Map<String, Object>> data1) {
        if (data1 != null && data1.size() > 0) {
            main_three_head_banner.setVisibility(View.VISIBLE);

            List<String> imgs = new ArrayList<>();
            for (Map<String, Object> s : data1) {
                imgs.add("" + s.get("ad_img"));
            }

            main_three_head_banner.setImageLoader(new BannerLayout.ImageLoader() {
                @Override
                public void displayImage(Context context, String s, ImageView imageView) {
                    int sw = (int) mContext.getResources().getDimension(R.dimen.dimen_479px);
                    int i = (int) mContext.getResources().getDimension(R.dimen.dimen_224px);
                    Units.loadImage(mContext, s, sw, i, imageView,R.mipmap.defaults);
                }
            });

            main_three_head_banner.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Map<String, Object> info = data1.get(position);

                    if (info != null) {
                        String goods_id = "" + info.get("goods_id");
                        String link = "" + info.get("link");
                        // Link "1", empty or "null" opens the product, but only when goods_id is
                        // not empty, "null" or "0". Link "3" opens ad_url in MyWebUi.
                        if (link.equals("1") || TextUtils.isEmpty(link) || link.equals("null")) {

                            if (!TextUtils.isEmpty(goods_id) && !goods_id.equals("null") && !goods_id.equals("0")) {
                                Intent intent = new Intent(mContext, CommodityUi.class);
                                intent.putExtra("comm_id", "" + goods_id);
                                mContext.startActivity(intent);
                            }

                        } else if (link.equals("2")) {//商铺页面

                            if (!TextUtils.isEmpty(goods_id) && !goods_id.equals("null") && !goods_id.equals("0")) {
                                Intent intent = new Intent(mContext, UserShopUi.class);
                                intent.putExtra("store_id", "" + goods_id);
                                mContext.startActivity(intent);
                            }

                        } else if (link.equals("3")) {//外部链接

                            String url = "" + info.get("ad_url");

                            if (!TextUtils.isEmpty(url) && !url.equals("null")) {
                                Intent intent = new Intent(mContext, MyWebUi.class);
                                intent.putExtra("type", 1);
                                intent.putExtra("url", "" + url);
                                mContext.startActivity(intent);
                            }

                        }
                    }
                }
            });


            // A single image does not auto-scroll; two or more rotate automatically.
            if (imgs.size() == 1) {
                main_three_head_banner.setAutoPlay(false);
            } else {
                main_three_head_banner.setAutoPlay(true);
            }

            main_three_head_banner.setViewUrls(imgs);
        } else {
            main_three_head_banner.setVisibility(View.GONE);

        }

    }


}
