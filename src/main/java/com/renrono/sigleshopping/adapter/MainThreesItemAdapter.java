/*
 * Binds one product row inside a section list. The row shows a picture, a name passed through
 * Units.ToDBC, a price prefixed with a yuan sign, and a divider line, and a tap opens the product
 * screen with goods_id. The picture is loaded through SImage and copied onto the row's image view
 * once loading succeeds.
 */
package com.renrono.sigleshopping.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.imageloader.SImage;
import com.renrono.sigleshopping.imageloader.SImageLoader;
import com.renrono.sigleshopping.ui.commodity.CommodityUi;
import com.renrono.sigleshopping.until.Units;

import java.util.Map;

public class MainThreesItemAdapter extends CustomAdapter {
    public MainThreesItemAdapter(SActivity context) {
        super(context, R.layout.main_fra_threes_items_item);

    }

    @Override
    public void bindItemHolder(ViHolder holder, final Map<String, Object> data, int position) {
        String url="" + data.get("goods_img");
        String str="" + data.get("goods_name");
        str= Units.ToDBC(str);
        final ImageView img= holder.getView(R.id.main_fra_threes_items_item_img);
        // The picture is requested at dimen_479px by dimen_224px, both converted to pixels.
        final int sw=(int) mContext.getResources().getDimension(R.dimen.dimen_479px);
        final int sh=(int) mContext.getResources().getDimension(R.dimen.dimen_224px);
        url= Units.checkUlr(url);
        // A throwaway ImageView is the load target, and only onSuccess moves the drawable onto the
        // row's img, so when loading does not succeed the row image is left as it was.
        ImageView imageView=new ImageView(mContext);
        SImage.displayImage(mContext, imageView, url, R.mipmap.default_head, R.mipmap.default_head, sw, sh, new SImageLoader.SDisplayImageListener() {
            @Override
            public void onSuccess(View view, String path, Drawable drawable) {
                img.setImageDrawable(drawable);
            }
        });

        holder.setText(R.id.main_fra_threes_items_item_name,""+ str);
        holder.setText(R.id.main_fra_threes_items_item_price,"￥"+data.get("price"));

        // The last row hides its divider line and every other row shows it; for example, with 4
        // goods only position 3 hides it.
        if ((getItemCount()-1)==position){
            holder.setVisible(R.id.main_fra_threes_items_item_lines,false);
        }else {
            holder.setVisible(R.id.main_fra_threes_items_item_lines,true);
        }

        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, CommodityUi.class);
                intent.putExtra("comm_id",""+data.get("goods_id"));
                mContext.startActivity(intent);
            }
        });
    }


}
