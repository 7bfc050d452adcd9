/*
 * Binds one category product row: a square image, a name and a price prefixed with a yuan sign.
 * Tapping the row opens the product screen. The base CustomAdapter hands each row's holder and
 * item map to bindItemHolder, and this class fills the views.
 */
package com.renrono.sigleshopping.adapter;

import android.content.Intent;
import android.view.View;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.ui.commodity.CommodityUi;

import java.util.Map;

/**
 * 分类
 */
public class AllSortItemAdapter extends CustomAdapter {
    public AllSortItemAdapter(SActivity context) {
        super(context, R.layout.allsort_item_item);

    }

    @Override
    public void bindItemHolder(ViHolder holder, final Map<String, Object> data, int position) {
        String url=data.get("")+"";
        // The image is requested as a square whose two sides both equal the dimen_140px resource
        // converted to pixels.
        int wd=(int)mContext.getResources().getDimension(R.dimen.dimen_140px);
        holder.setImageUrl(R.id.allsort_item_item_img,url,wd,wd,R.mipmap.default_img4);
        holder.setText(R.id.allsort_item_item_name,data.get("")+"");
        holder.setText(R.id.allsort_item_item_price,"￥"+data.get(""));
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in=new Intent(mContext, CommodityUi.class);
                // The id goes as a String under comm_id, the same extra key the other product
                // links in these adapters use to open CommodityUi.
                in.putExtra("comm_id",""+data.get(""));
                mContext.startActivity(in);
            }
        });
    }


}
