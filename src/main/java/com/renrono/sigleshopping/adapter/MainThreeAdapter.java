/*
 * Binds a section made of a title and up to five image slots filled from the item's huodong list.
 * The whole section root is hidden when that list is missing or empty. Otherwise each slot with a
 * matching entry is shown and loads that entry's picture, and tapping it opens the product screen
 * with the entry's goods_id. Slots without an entry are hidden.
 */
package com.renrono.sigleshopping.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.ui.commodity.CommodityUi;
import com.renrono.sigleshopping.until.Units;

import java.util.List;
import java.util.Map;

public class MainThreeAdapter extends CustomAdapter {

    public MainThreeAdapter(SActivity mActivity) {
        super(mActivity, R.layout.main_fra_three_items);
    }

    @Override
    public void bindItemHolder(ViHolder holder, Map<String, Object> data, int position) {
        holder.setText(R.id.main_fra_three_title,""+data.get("name"));

        ImageView oneimg= holder.getView(R.id.main_fra_three_one_img);
        ImageView twoimg= holder.getView(R.id.main_fra_three_two_img);
        ImageView threeimg= holder.getView(R.id.main_fra_three_three_img);
        ImageView fourimg= holder.getView(R.id.main_fra_three_four_img);
        ImageView fiveimg= holder.getView(R.id.main_fra_three_five_img);
        // Fixed slot order: entry i of huodong goes to imgs[i], so entries past the fifth are
        // never shown.
        ImageView[] imgs={oneimg,twoimg,threeimg,fourimg,fiveimg};
        // Unchecked cast; a non-List value under huodong throws ClassCastException here.
        List<Map<String,Object>> huodong=(List<Map<String,Object>>)data.get("huodong");
        if (huodong!=null&&huodong.size()>0){
            holder.setVisible(R.id.main_three_root,true);
        }else {
            holder.setVisible(R.id.main_three_root,false);
        }
        // Each bind sets every slot to visible or gone, so a row bound earlier with more entries
        // keeps no extra slots; for example, three entries show slots 0 to 2 and hide 3 and 4.
        for (int i = 0; i < imgs.length; i++) {
            if (huodong!=null&&i<huodong.size()) {
                imgs[i].setVisibility(View.VISIBLE);
                // Declared final so the click listener below captures this slot's own entry.
                final Map<String, Object> map = huodong.get(i);
                String mokuai_img = "" + map.get("mokuai_img");
                // mokuai_img is used first, with thumb_img as the fallback. The "null" check is
                // needed because a missing value turns into the text null through concatenation
                // and TextUtils.isEmpty alone would not catch it.
                if (TextUtils.isEmpty(mokuai_img) || mokuai_img.equals("null")) {
                    Units.loadImage(
                            mContext,
                            "" + map.get("thumb_img"),
                            0,
                            0,
                            imgs[i],
                            R.mipmap.default_img4
                    );
                } else {
                    Units.loadImage(
                            mContext,
                            "" + mokuai_img,
                            0,
                            0,
                            imgs[i],
                            R.mipmap.default_img4
                    );
                }

                imgs[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, CommodityUi.class);
                        intent.putExtra("comm_id", "" + map.get("goods_id"));
                        mContext.startActivity(intent);
                    }
                });
            }else {
                imgs[i].setVisibility(View.GONE);
            }

        }
    }

}
