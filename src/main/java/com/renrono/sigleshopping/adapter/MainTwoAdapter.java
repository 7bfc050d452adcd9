/*
 * Brand strip adapter that shows each brand's logo and name and opens the search screen filtered
 * by brand_id on tap. When the brands are wide enough, it reports Integer.MAX_VALUE items and
 * wraps positions onto the list with a modulo, so the strip seems to repeat without end.
 */
package com.renrono.sigleshopping.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.ui.searcher.SearcherMainUi;
import com.renrono.sigleshopping.until.Units;

import java.util.ArrayList;
import java.util.Map;

public class MainTwoAdapter extends CustomAdapter {
    int wd = 0;
    int sw=0;
    public MainTwoAdapter(SActivity context) {
        super(context,R.layout.main_fra_two_item);
        // wd is one item's width and sw the screen width from Units.getSW; both feed only the
        // looping test in getItemCount.
        wd = (int)context.getResources().getDimension(R.dimen.dimen_130px);
        sw= Units.getSW(context);
    }

    @Override
    public void onBindViewHolder(ViHolder holder, final int position) {
        // Wraps any position onto the real list; for example, position 23 with 10 brands binds
        // brand 3.
        int s=position%mList.size();
        Log.i("json",s+"<>"+getItemCount());
        final Map<String,Object> data=mList.get(s);
        String url=data.get("brand_img")+"";
        // The logo size comes from dimen_115px, separate from the dimen_130px item width used in
        // the looping test.
        int w=(int)mContext.getResources().getDimension(R.dimen.dimen_115px);
        holder.setImageUrl(R.id.main_fra_two_item_img,url,w,w,R.mipmap.default_img4);
        holder.setText(R.id.main_fra_two_item_tv,data.get("brand_name")+"");
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SearcherMainUi.class);
                intent.putExtra("brand_id", ""+data.get("brand_id"));
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        // loop endlessly when the brands are wider than the screen by more than two items
        if ((mList.size()*wd-sw)>wd*2){
            return Integer.MAX_VALUE;
        }

        return super.getItemCount();
    }
}
