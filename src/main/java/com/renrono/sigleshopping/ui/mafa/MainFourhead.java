/*
 * Builds a store front header from the main_four_head layout: a banner, a four-column category
 * grid, a block of five image slots, a block of two image slots and one large image. The
 * constructor finds every view, installs the grid adapter and wires the large image's click, so
 * the setter methods work on an object that is ready as soon as it exists. Callers then push data
 * through setBannerList, setHeadTwo, setHeadThree, setHeadFour and setImgTwo, each in any order.
 * Every setter hides its views when there is no data, and each image click opens a goods, store,
 * category or web screen based on the item's map fields.
 */
package com.renrono.sigleshopping.ui.mafa;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.adapter.CustomAdapter;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.ui.commodity.CommodityUi;
import com.renrono.sigleshopping.ui.commodity.UserShopUi;
import com.renrono.sigleshopping.ui.six_edition.porcupine.PorcupineListUi;
import com.renrono.sigleshopping.ui.sort.SortsUi;
import com.renrono.sigleshopping.ui.web.MyWebUi;
import com.renrono.sigleshopping.until.Units;
import com.yyydjk.library.BannerLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MainFourhead extends ViHolder {
    /**
     * Base pixel size read once in initHead; setHeadThree and setHeadFour size their images from
     * it.
     */
    int imageSize;
    CustomAdapter adapter;
    BannerLayout main_four_head_banner;
    RecyclerView main_four_head_two_rv;
    ImageView main_four_head_three_one_img;
    ImageView main_four_head_three_two_img;
    ImageView main_four_head_three_three_img;
    ImageView main_four_head_three_four_img;
    ImageView main_four_head_three_five_img;
    ImageView main_four_head_four_one_img;
    ImageView main_four_head_four_two_img;
    ImageView main_four_head_two_img;
    ImageView main_four_head_title_img;
    /**
     * Five slots filled by index from setHeadThree; slot 0 is the tall one.
     */
    ImageView[] three_img;
    /**
     * Two slots filled by index from setHeadFour.
     */
    ImageView[] four_img;
    public MainFourhead(SActivity context) {
        super(context, R.layout.main_four_head);
        initHead();
    }

    private void initHead() {
        // Must run before any setter, because setHeadThree and setHeadFour divide and multiply
        // this value.
        imageSize = (int) mContext.getResources().getDimension(R.dimen.dimen_160px);
        main_four_head_banner = (BannerLayout)getView(R.id.main_four_head_banner);
        main_four_head_two_rv = (RecyclerView)getView(R.id.main_four_head_two_rv);
        main_four_head_three_one_img = (ImageView)getView(R.id.main_four_head_three_one_img);
        main_four_head_three_two_img = (ImageView)getView(R.id.main_four_head_three_two_img);
        main_four_head_three_three_img = (ImageView)getView(R.id.main_four_head_three_three_img);
        main_four_head_three_four_img = (ImageView)getView(R.id.main_four_head_three_four_img);
        main_four_head_three_five_img = (ImageView)getView(R.id.main_four_head_three_five_img);
        main_four_head_four_one_img = (ImageView)getView(R.id.main_four_head_four_one_img);
        main_four_head_four_two_img = (ImageView)getView(R.id.main_four_head_four_two_img);
        main_four_head_two_img = (ImageView)getView(R.id.main_four_head_two_img);
        // Array order sets which data index lands in which slot: data.get(0) goes to the "one"
        // view, and so on.
        three_img = new ImageView[]{main_four_head_three_one_img,
        main_four_head_three_two_img,
        main_four_head_three_three_img,
        main_four_head_three_four_img,
        main_four_head_three_five_img};

        four_img= new ImageView[]{main_four_head_four_one_img,
         main_four_head_four_two_img};

        main_four_head_title_img  = (ImageView)getView(R.id.main_four_head_title_img);
        main_four_head_title_img.setImageDrawable(getBitmap(mContext,R.mipmap.main_four_img));
        // Four columns on a vertical grid, so categories wrap into rows of four.
        main_four_head_two_rv.setLayoutManager(getLayoutManager(4));
        initAdapter();
        main_four_head_two_rv.setAdapter(adapter);
        // The listener is fixed here and does not depend on what setImgTwo later loads into this
        // view.
        main_four_head_two_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, PorcupineListUi.class));
            }
        });
    }

    private void initAdapter() {
        adapter = new CustomAdapter(mContext,R.layout.main_four_head_two_item) {
            @Override
            public void bindItemHolder(ViHolder holder, final Map<String, Object> data, int position) {
                // Each category icon is requested as a square of this size.
                int size = (int)mContext.getResources().getDimension(R.dimen.dimen_71px);
                // String concatenation turns a missing key into the text "null" rather than
                // throwing.
                String title = ""+data.get("contact");
                title = Units.ToDBC(title);
                final Map<String,Object>map = (Map<String, Object>) data.get("goods");
                String url = ""+data.get("img");
                holder.setImageUrl(R.id.main_four_head_two_item_img,url,size,size,R.mipmap.default_img4);
                holder.setText(R.id.main_four_head_two_item_tv,""+title);
                // The category id and the raw "contact" text (not the converted title) are passed
                // on to SortsUi.
                holder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext,SortsUi.class);
                        intent.putExtra("category_id",""+data.get("id"));
                        intent.putExtra("category_name",""+data.get("contact"));
                        mContext.startActivity(intent);
                    }
                });
            }
        };
    }
    public RecyclerView.LayoutManager getLayoutManager(int itemcount)
    {
        GridLayoutManager layoutManager=new GridLayoutManager(mContext,itemcount);

        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        return layoutManager;
    }

    /**
     * Fills the five-image block from data by index; entries past the fifth are ignored, and slots
     * without an entry are hidden. For example, with 3 entries slots 0 to 2 are shown and slots 3
     * and 4 are GONE.
     */
    public void setHeadThree(List<Map<String, Object>> data) {
        for (int i = 0; i < three_img.length;i++){
            // A null or empty list hides all five slots; this is checked once per slot.
            if(data == null || data.size() == 0){
                three_img[i].setVisibility(View.GONE);
            }else {
                if(i < data.size()){
                    three_img[i].setVisibility(View.VISIBLE);
                    final Map<String, Object> map = data.get(i);
                    String url = ""+map.get("logo");
                    int height1 ;
                    int default_img ;
                    // The first slot is drawn twice as tall as the others and uses its own
                    // placeholder image.
                    if(i == 0){
                        height1 = imageSize*2;
                        default_img = R.mipmap.default_img1;
                    }else {
                        height1 = imageSize;
                        default_img = R.mipmap.default_img4;
                    }
                    Units.loadImage(mContext,url,imageSize,height1,three_img[i],default_img);
                    three_img[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // ""+null yields "null", so a missing goods_id is caught by the "null"
                            // comparison; "0" and empty also mean there is no goods, and the tap
                            // does nothing.
                            String goods_id = ""+map.get("goods_id");
                            if(!TextUtils.isEmpty(goods_id)&&!goods_id.equals("null")&&!goods_id.equals("0")){
                                Intent intent = new Intent(mContext,CommodityUi.class);
                                intent.putExtra("comm_id",""+goods_id);
                                mContext.startActivity(intent);
                            }
                        }
                    });
                }else {
                    three_img[i].setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Replaces the grid's whole list and redraws it; the adapter exists from construction on.
     */
    public void setHeadTwo(List<Map<String, Object>> data) {
        adapter.setList(data);
        adapter.notifyDataSetChanged();
    }

    public void setHeadFour(List<Map<String, Object>> data) {
        // 1.5 times imageSize; for example, an imageSize of 160 gives (int)(80.0*3) = 240.
        int width = (int) (imageSize/2F*3);
        for (int i = 0; i < four_img.length;i++){
            if(data == null || data.size() == 0){
                four_img[i].setVisibility(View.GONE);
            }else {
                if(i < data.size()){
                    four_img[i].setVisibility(View.VISIBLE);
                    final Map<String, Object> map = data.get(i);
                    String url = ""+map.get("logo");
                    // Each image is loaded at width by imageSize and falls back to default_img2.
                    Units.loadImage(mContext,url,width,imageSize,four_img[i],R.mipmap.default_img2);
                    four_img[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String goods_id = ""+map.get("goods_id");
                            if(!TextUtils.isEmpty(goods_id)&&!goods_id.equals("null")&&!goods_id.equals("0")){
                                Intent intent = new Intent(mContext,CommodityUi.class);
                                intent.putExtra("comm_id",""+goods_id);
                                mContext.startActivity(intent);
                            }
                        }
                    });
                }else {
                    four_img[i].setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Shows the banner only for a non-empty list. The image URLs are collected in the same order
     * as data1, so the position the banner reports indexes straight into data1.
     */
    public void setBannerList(final List<Map<String, Object>> data1) {
        if(data1 != null && data1.size() > 0){
            main_four_head_banner.setVisibility(View.VISIBLE);
            List<String> imgs = new ArrayList<>();
            for (Map<String, Object> item:data1){
                imgs.add(""+item.get("ad_img"));
            }
            main_four_head_banner.setImageLoader(new BannerLayout.ImageLoader() {
                @Override
                public void displayImage(Context context, String url, ImageView imageView) {
                    // Each banner image is requested at these fixed dimensions rather than the
                    // measured view size.
                    int screenWidth = (int) mContext.getResources().getDimension(R.dimen.dimen_479px);
                    int screenHeight = (int) mContext.getResources().getDimension(R.dimen.dimen_239px);
                    Units.loadImage(mContext,url,screenWidth,screenHeight,imageView,R.mipmap.defaults);
                }
            });
            main_four_head_banner.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Map<String, Object> info = data1.get(position);
                    if (info != null) {
                        String goods_id = "" + info.get("goods_id");
                        String link = ""+info.get("link");
                        // The link code picks the target. "1", empty or missing opens goods, "2"
                        // treats goods_id as a store id, and "3" opens ad_url in the web screen.
                        // Any other code does nothing.
                        if (link.equals("1")||TextUtils.isEmpty(link)||link.equals("null")){
                            if (!TextUtils.isEmpty(goods_id) && !goods_id.equals("null") && !goods_id.equals("0")) {
                                Intent intent = new Intent(mContext, CommodityUi.class);
                                intent.putExtra("comm_id", "" + goods_id);
                                mContext.startActivity(intent);
                            }
                        }else if(link.equals("2")){
                            if (!TextUtils.isEmpty(goods_id) && !goods_id.equals("null") && !goods_id.equals("0")) {
                                Intent intent = new Intent(mContext, UserShopUi.class);
                                intent.putExtra("store_id", "" + goods_id);
                                mContext.startActivity(intent);
                            }
                        }else if(link.equals("3")){
                            String url = ""+info.get("ad_url");
                            if (!TextUtils.isEmpty(url) && !url.equals("null")) {
                                Intent intent = new Intent(mContext, MyWebUi.class);
                                intent.putExtra("type",1);
                                intent.putExtra("url", "" + url);
                                mContext.startActivity(intent);
                            }
                        }
                    }
                }
            });
            // A single image is not auto-played; two or more rotate.
            if (imgs.size() == 1) {
                main_four_head_banner.setAutoPlay(false);
            } else {
                main_four_head_banner.setAutoPlay(true);
            }
            main_four_head_banner.setViewUrls(imgs);
        }else {
            main_four_head_banner.setVisibility(View.GONE);
        }

    }

    /**
     * A null map hides the large image. Otherwise its "img" URL is loaded at the same fixed size
     * as the banner images.
     */
    public void setImgTwo(Map<String,Object> giant) {
        int screenWidth = (int) mContext.getResources().getDimension(R.dimen.dimen_479px);
        int screenHeight = (int) mContext.getResources().getDimension(R.dimen.dimen_239px);

        if(giant == null){
            main_four_head_two_img.setVisibility(View.GONE);
        }else {
            main_four_head_two_img.setVisibility(View.VISIBLE);
            String img_url = ""+giant.get("img");
            Units.loadImage(mContext,img_url,screenWidth,screenHeight,main_four_head_two_img,R.mipmap.default_img2);
        }
    }
}
