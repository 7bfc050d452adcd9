/*
 * Shows one sort category as a fragment: a two-column product grid whose header holds a
 * three-column brand grid. initData builds both lists with empty adapters, and loadData asks
 * SortsItemTwoP for items using the ids in maps. The presenter then hands the reply to setInfos,
 * which refills both adapters, so initList must have run first.
 */
package com.renrono.sigleshopping.ui.sort;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.adapter.CustomAdapter;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.base.SFragment;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.ui.commodity.CommodityUi;
import com.renrono.sigleshopping.ui.searcher.SearcherMainUi;
import com.renrono.sigleshopping.until.Units;
import com.renrono.sigleshopping.xrecyclerview.XRecyclerView;

import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class SortsItemTwoFra extends SFragment {

    @BindView(R.id.list_recycler)
    public XRecyclerView list_recycler;
    @BindView(R.id.sort_lienar)
    public LinearLayout sort_lienar;
    private SortsItemTwoP mOneP;
    private int position;
    String title;



    /**
     * Category record: contact becomes the header title, and id, category_one_id and
     * category_second_id feed the request.
     */
    Map<String, Object> maps;
    private ViHolder head;

    public CustomAdapter adapter;

    /**
     * Brand adapter for the header grid, filled from the boutique list; it stays null until
     * getHeadView runs.
     */
    public CustomAdapter adapter1;

    public SortsItemTwoFra(int position, Map<String, Object> maps, SActivity context) {
        super(context);
        this.position = position;
        this.maps = maps;
        this.title=maps.get("contact")+"";
        mOneP = new SortsItemTwoP(mActivity, this);
    }


    public SortsItemTwoFra() {
        mOneP = new SortsItemTwoP(mActivity, this);
    }


    /**
     * Replaces the presenter so it is built with the activity actually attached.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = (SActivity) activity;
        mOneP = new SortsItemTwoP(mActivity, this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fra_sort_one;
    }

    /**
     * Inflates the header, sets its title and wires the brand grid; head is assigned first because
     * initHead reads it.
     */
    private View getHeadView() {
        head = new ViHolder(mActivity, R.layout.fra_sort_bottom);
        head.setText(R.id.fra_sort_title2, title);
        initHead();
        return head.getItemView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initList();


    }


    @Override
    protected void loadData() {
        // A fragment made with the no-arg constructor has no maps and sends no request.
        if(maps!=null)
        mOneP.getSortIteminfo(maps.get("id")+"",maps.get("category_one_id")+"",maps.get("category_second_id")+"");

    }


    private void initList() {
        list_recycler.setNestedScrollingEnabled(false);
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        list_recycler.setLayoutManager(layoutManager);

        adapter = new CustomAdapter(mActivity, R.layout.sort_items) {
            @Override
            public void bindItemHolder(ViHolder holder, Map<String, Object> data, int position) {

                LinearLayout fra_sort_item2_lienar = holder.getView(R.id.fra_sort_item2_lienar);

                // Splits the gap between the two columns. With spance at 15 pixels, even positions
                // pad 15 left and 7 right, and odd positions pad 7 left and 15 right, because 15 /
                // 2 truncates to 7.
                int spance = (int) getResources().getDimension(R.dimen.dimen_15px);
                if (position % 2 == 0) {
                    fra_sort_item2_lienar.setPadding(spance, 0, spance / 2, 0);
                } else {
                    fra_sort_item2_lienar.setPadding(spance / 2, 0, spance, 0);
                }

                String str = data.get("title") + "";
                str = Units.ToDBC(str);
                // Titles over 8 characters keep the first 8 plus an ellipsis, so a 10-character
                // title shows 8 characters and "..."; titles of 8 or fewer pass unchanged.
                if (str.length() > 8) {
                    str = str.substring(0, 8) + "...";
                }
                ImageView img = holder.getView(R.id.fra_sort_item2_img);
                int sw = (int) getResources().getDimension(R.dimen.dimen_160px);
                String url = "" + data.get("thumb_img");
                Units.loadImage(mActivity, url, sw, sw, img, R.mipmap.default_img4);
                holder.setText(R.id.fra_sort_item2_name, "" + str);
                holder.setText(R.id.fra_sort_item2_price, "￥" + data.get("price"));
                // Opens CommodityUi for the tapped product with its id as comm_id; a missing id
                // becomes the string null.
                holder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mActivity, CommodityUi.class);
                        intent.putExtra("comm_id", "" + data.get("id"));
                        startActivity(intent);
                    }
                });

            }
        };


        list_recycler.setAdapter(adapter);
        // Pull-to-refresh and load-more are off, so new data arrives through setInfos rather than
        // list gestures.
        list_recycler.setPullRefreshEnabled(false);
        list_recycler.setLoadingMoreEnabled(false);
        // Building the header here also creates adapter1, which setInfos later fills.
        list_recycler.addHeaderView(getHeadView());
    }



    /**
     * Gives the header's brand list a three-column grid and attaches adapter1, which initAdapter
     * must create first.
     */
    private  void initHead() {
        RecyclerView fra_sort_recy1=head.getView(R.id.fra_sort_recy1);
        fra_sort_recy1.setLayoutManager(getLayoutManager());
        initAdapter();
        fra_sort_recy1.setAdapter(adapter1);
    }



    private void initAdapter() {

        adapter1 = new CustomAdapter(mActivity, R.layout.fra_sort_item1) {

            @Override
            public void bindItemHolder(ViHolder holder, Map<String, Object> data, int position) {
                int sw = (int)   getResources().getDimension(R.dimen.dimen_100px);
                String url = "" + data.get("logo");
                ImageView img = holder.getView(R.id.fra_sort_item1_img);
                Units.loadImage(mActivity, url, sw, sw, img, R.mipmap.default_img4);

                holder.setText(R.id.fra_sort_one_tv1, "" + data.get("goods_name"));
                holder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(mActivity, SearcherMainUi.class);
                        // brand_id is read from the item's boutique key, not from an id key.
                        intent.putExtra("brand_id",""+data.get("boutique"));
                        intent.putExtra("brand_name",""+data.get("brand_name"));
                        startActivity(intent);
                    }
                });
            }

        };
    }
    /**
     * Each call returns a new manager, because one layout manager cannot be attached to two lists.
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        return layoutManager;
    }


    /**
     * Called by the presenter on success. It shows sort_lienar, then clears each adapter before
     * setList and notifies it so the grids redraw.
     */
    public void setInfos(Object data) {
         sort_lienar.setVisibility(View.VISIBLE);
        // The casts expect a map whose boutique and goods values are lists of maps; any other
        // shape throws ClassCastException.
        Map<String, Object> info =(Map<String, Object>)data;
        List<Map<String, Object>> boutique =(List<Map<String, Object>>) info.get("boutique");
        List<Map<String, Object>> good =(List<Map<String, Object>>) info.get("goods");
        adapter1.clear();
        adapter1.setList(boutique);
        adapter1.notifyDataSetChanged();
        adapter.clear();
        adapter.setList(good);
        adapter.notifyDataSetChanged();
    }
}
