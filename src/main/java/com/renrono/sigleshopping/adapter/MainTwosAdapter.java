/*
 * Binds each goods map of the home grid into a cell. It loads goods_img at a fixed width and half
 * that height, and pads the cell by column so the two columns share an even gap. Tapping a cell
 * opens CommodityUi with goods_id as comm_id.
 */
package com.renrono.sigleshopping.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.ui.commodity.CommodityUi;
import com.renrono.sigleshopping.until.Units;

import java.util.Map;

/**
 * 首页的商品适配器
 */
public class MainTwosAdapter extends CustomAdapter {

	public MainTwosAdapter(SActivity context) {
		super(context, R.layout.main_fra_twos_item);
	}

	@Override
	public void bindItemHolder(ViHolder holder, final Map<String, Object> data, final int position) {
		String url = ""+data.get("goods_img");
		ImageView img = holder.getView(R.id.main_fra_twos_item_img);
		// If the dimen resolves to 220 pixels, the image is requested at 220 by 110.
		int sw = (int) mContext.getResources().getDimension(R.dimen.dimen_220px);
		Units.loadImage(mContext, url, sw, sw/2, img, R.mipmap.defaults);
		LinearLayout main_fra_twos_item_liear = holder.getView(R.id.main_fra_twos_item_liear);
		int spance = (int) mContext.getResources().getDimension(R.dimen.dimen_15px);
		// Even positions form the left column and get full outer padding with half on the inner
		// edge. With a spacing of 15, two neighbours meet with 7 plus 7, since 15/2 is 7 in
		// integer division.
		if(position%2 == 0){//向左
			main_fra_twos_item_liear.setPadding(spance, 0, spance/2, spance);
		}else{//向右
			main_fra_twos_item_liear.setPadding(spance/2, 0, spance, spance);
		}
		holder.getItemView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, CommodityUi.class);
				intent.putExtra("comm_id", ""+data.get("goods_id"));
				mContext.startActivity(intent);
			}
		});
	}
}
