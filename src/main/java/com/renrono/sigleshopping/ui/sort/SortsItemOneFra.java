/*
 * Shows one category page: a header with a banner list, a brand list and a boutique grid, followed
 * by a two-column grid of goods. initData builds the goods grid and the header; loadData asks
 * SortsItemOneP for the page by the id, category_one_id and category_second_id in maps, and
 * setInfos fills the banner, boutique and goods adapters from the returned map. Taps open
 * CommodityUi for a product or SearcherMainUi for a brand. mActivity has to be known before the
 * presenter is usable, which is why onAttach builds it again.
 */
package com.renrono.sigleshopping.ui.sort;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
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

/**
 * The lint check is suppressed because the fragment takes constructor arguments. When the system
 * recreates it through the no-argument constructor, position, maps and title stay unset, and nothing
 * is loaded.
 */
@SuppressLint("ValidFragment")
public class SortsItemOneFra extends SFragment {
    @BindView(R.id.sort_lienar)
    public LinearLayout sort_lienar;
    @BindView(R.id.list_recycler)
    public XRecyclerView list_recycler;
    public CustomAdapter adapter;
    public SortsItemOneP mOneP;
    private int position;
    private ViHolder head;
    public CustomAdapter adapter0;
    public CustomAdapter adapter1;
    public CustomAdapter adapter2;
    Map<String, Object> maps;
    String title;

    /**
     * maps must not be null here, since it is read at once; a missing "contact" key makes the
     * header title "null".
     */
    public SortsItemOneFra(int position, Map<String, Object> maps, SActivity context) {
        super(context);
        this.position = position;
        this.maps = maps;
        this.title="" + maps.get("contact");
        mOneP = new SortsItemOneP(mActivity, this);
    }

    public SortsItemOneFra() {
        mOneP = new SortsItemOneP(mActivity, this);
    }

    /**
     * onAttach casts the host to SActivity, so the fragment can only be hosted by one; the
     * presenter is rebuilt so it holds the attached activity rather than the one known at
     * construction.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (SActivity) activity;
        mOneP = new SortsItemOneP(mActivity, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fra_sort_one;
    }
    /**
     * Builds the header from fra_sort_top, so title must already be set from the constructor when
     * initList runs.
     */
    private View getHeadView() {
        head = new ViHolder(mActivity, R.layout.fra_sort_top);
        head.setText(R.id.fra_sort_title2,title);
        initHead();
        return head.getItemView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initList();
    }

    @Override
    protected void loadData() {
        // Each value is turned into text by concatenation, so a missing key is sent as "null".
        if (maps != null)
        mOneP.getSortIteminfo("" + maps.get("id"), "" + maps.get("category_one_id"), "" + maps.get("category_second_id"));

    }

    /**
     * Nested scrolling is off, and pull-to-refresh and load-more are disabled, so the grid only
     * shows what setInfos supplies.
     */
    private void initList() {
        list_recycler.setNestedScrollingEnabled(false);
        GridLayoutManager  layoutManager=new GridLayoutManager(mActivity,2);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        list_recycler.setLayoutManager(layoutManager);
        adapter=new CustomAdapter(mActivity, R.layout.sort_items) {
            @Override
            public void bindItemHolder(ViHolder holder, final Map<String, Object> data, int position) {
                String str=""+data.get("title");
                str=Units.ToDBC(str);
                // Titles longer than 8 characters are cut to 8 and given "...": a 10-character
                // title becomes 8 characters plus the dots, 11 in all.
                if (str.length()>8){
                      str=str.substring(0, 8) +"...";
                }
                holder.setText(R.id.fra_sort_item2_name,""+str);
                holder.setText(R.id.fra_sort_item2_price,"￥"+data.get("price"));
                String url=""+data.get("thumb_img");
                ImageView img= holder.getView(R.id.fra_sort_item2_img);
                int sw= (int) getResources().getDimension(R.dimen.dimen_160px);
                Units.loadImage(mActivity,url,sw,sw,img,R.mipmap.default_img4);
                LinearLayout fra_sort_item2_lienar= holder.getView(R.id.fra_sort_item2_lienar);
                int spance= (int) getResources().getDimension(R.dimen.dimen_15px);
                // Even positions get the full spacing on the left and half on the right, odd ones
                // the mirror; two neighbours then meet with two halves between them, so with
                // spance 15 the inner gap is 7 + 7 = 14 in integer division.
                if (position%2==0){
                    fra_sort_item2_lienar.setPadding(spance,0,spance/2,0);
                }else {
                    fra_sort_item2_lienar.setPadding(spance/2,0,spance,0);
                }
                holder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(mActivity, CommodityUi.class);
                        intent.putExtra("comm_id",""+data.get("id"));
                        startActivity(intent);
                    }
                });
            }
        };
        list_recycler.setAdapter(adapter);
        list_recycler.setPullRefreshEnabled(false);
        list_recycler.setLoadingMoreEnabled(false);

        // The header is added after the adapter is set, so it sits above the goods grid and
        // scrolls with it.
        list_recycler.addHeaderView(getHeadView());

    }
    /**
     * Footer view whose tap opens AllSortUi.
     */
    private View getFooterview(){
        ViHolder footer = new ViHolder(mActivity, R.layout.sort_one_bottom);
        footer.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in=new Intent(mActivity,AllSortUi.class);
                startActivity(in);
            }
        });
        return footer.getItemView();
    }
    /**
     * recy0 gets a vertical list and recy2 a three-column grid; adapters are created first, since
     * initAdapter assigns them.
     */
    private void initHead() {
        RecyclerView fra_sort_recy0= head.getView(R.id.fra_sort_recy0);
        RecyclerView fra_sort_recy1= head.getView(R.id.fra_sort_recy1);
        RecyclerView fra_sort_recy2= head.getView(R.id.fra_sort_recy2);
        LinearLayoutManager layoutManager=new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        fra_sort_recy0.setLayoutManager(layoutManager);
        fra_sort_recy2.setLayoutManager(getLayoutManager());
        initAdapter();
        fra_sort_recy0.setAdapter(adapter0);
        fra_sort_recy1.setAdapter(adapter1);
        fra_sort_recy2.setAdapter(adapter2);
    }

    private void initAdapter() {
        adapter0=new CustomAdapter(mActivity, R.layout.fra_sort_item0) {
            @Override
            public void bindItemHolder(ViHolder holder, final Map<String, Object> data, int position) {
                ImageView img= holder.getView(R.id.fra_sort_one_img1);
                // ad_img is passed through Units.checkUlr before Glide loads it, with default_img4
                // shown until the image arrives and results cached on disk.
                String s="" + data.get("ad_img");
                int i= (int) getResources().getDimension(R.dimen.dimen_342px);
                int i1= (int) getResources().getDimension(R.dimen.dimen_160px);
                s= Units.checkUlr(s);
                Glide.with(mActivity)
                        .load(s)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(false)
                        .placeholder(R.mipmap.default_img4)
                        .crossFade()
                        .into(img);
                holder.setText(R.id.fra_sort_one_tv1,""+data.get("contact"));
                holder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String link=""+data.get("ad_url");
                        // An empty ad_url, or one that was missing and became "null", does
                        // nothing; otherwise the text after the last "=" is taken as the product
                        // id, so "...?id=42" gives "42", and a link with no "=" is passed whole,
                        // since lastIndexOf returns -1 and the substring starts at 0.
                        if (!TextUtils.isEmpty(link)&&!link.equals("null")) {
                            String id = link.substring(link.lastIndexOf("=") + 1, link.length());
                            Intent intent = new Intent(mActivity, CommodityUi.class);
                            intent.putExtra("comm_id", "" + id);
                            startActivity(intent);
                        }
                    }
                });
            }
        };
        adapter1=new CustomAdapter(mActivity, R.layout.fra_sort_item1) {
            @Override
            public void bindItemHolder(ViHolder holder, final Map<String, Object> data, int position) {
                int d = (int) mContext.getResources().getDimension(R.dimen.dimen_100px);
                // Brand items open SearcherMainUi with the "boutique" value as brand_id and the
                // brand_name value as the shown name.
                holder.setImageUrl(R.id.fra_sort_item1_img,""+data.get("brand_img"),d,d,R.mipmap.default_img4);
              holder.getItemView().setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      Intent intent=new Intent(mActivity,SearcherMainUi.class);
                      intent.putExtra("brand_id","" + data.get("boutique"));
                      intent.putExtra("brand_name","" + data.get("brand_name"));
                      startActivity(intent);
                  }
              });
            }
        };
         // Boutique items reuse the brand item layout but show the logo and goods_name, and open
         // the same brand search.
         adapter2=new CustomAdapter(mActivity, R.layout.fra_sort_item1) {
            @Override
            public void bindItemHolder(ViHolder holder, final Map<String, Object> data, int position) {
               int sw= (int) getResources().getDimension(R.dimen.dimen_100px);
                String url=""+data.get("logo");
                ImageView img= holder.getView(R.id.fra_sort_item1_img);
                  Units.loadImage(mActivity,url,sw,sw,img,R.mipmap.default_img4);
                  holder.setText(R.id.fra_sort_one_tv1,""+data.get("goods_name"));
                holder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(mActivity,SearcherMainUi.class);
                        intent.putExtra("brand_id","" + data.get("boutique"));
                        intent.putExtra("brand_name","" + data.get("brand_name"));
                        startActivity(intent);
                    }
                });
            }
        };
    }

    /**
     * A new three-column vertical grid is made on each call, so each RecyclerView gets its own
     * manager.
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        GridLayoutManager layoutManager=new GridLayoutManager(mActivity,3);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        return layoutManager;
    }

    /**
     * Makes the page content visible, then for each adapter clears the old rows, sets the new list
     * and refreshes, so a second reply replaces the first instead of adding to it.
     */
    public void setInfos(Object data) {
        sort_lienar.setVisibility(View.VISIBLE);
        Map<String, Object> info = (Map) data;
        List<Map<String, Object>> banner = (List) info.get("banner");
        List<Map<String, Object>> boutique = (List) info.get("boutique");
        List<Map<String, Object>> good = (List) info.get("goods");
        adapter0.clear();
        adapter0.setList(banner);
        adapter0.notifyDataSetChanged();
        adapter2.clear();
        adapter2.setList(boutique);
        adapter2.notifyDataSetChanged();
        adapter.clear();
        adapter.setList(good);
        adapter.notifyDataSetChanged();
        
    }

}
