/*
 * Fills one product row in an order-submission list: thumbnail, title, ship-from city, and a
 * divider that is hidden on the last row. When order_type is "4", price, count and spec are hidden
 * and the gift marker is shown. Otherwise price and count are shown, and the spec line appears
 * only when submit_order_type is 1.
 */
package com.renrono.sigleshopping.ui.six_edition;

import android.view.View;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.adapter.CustomAdapter;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.until.Units;

import java.util.List;
import java.util.Map;

public class NewSubmitOrderItemAdapter extends CustomAdapter {
    private String order_type;
    private int submit_order_type;

    public NewSubmitOrderItemAdapter(SActivity context, List<Map<String, Object>> list, String order_type, int submit_order_type) {
        super(context, list, R.layout.newsubmit_order_item_item);
        this.order_type = order_type;
        this.submit_order_type = submit_order_type;
    }

    @Override
    public void bindItemHolder(ViHolder holder, Map<String, Object> data, int position) {
        String url = "" + data.get("thumb_img");
        // The dimension resource is already in pixels; the cast truncates it, and the result is
        // used as both width and height of the thumbnail.
        int d = (int) mContext.getResources().getDimension(R.dimen.dimen_96px);
        holder.setImageUrl(R.id.newsubmit_order_item_item_img, url, d, d, R.mipmap.default_img4);
        holder.setText(R.id.newsubmit_order_item_item_name, "" + data.get("title"));
        if (!order_type.equals("4")) {
            if (submit_order_type == 1) {
                String spec_info = "" + data.get("spec_info");
                String s = Units.checkStr(spec_info);
                holder.setText(R.id.newsubmit_order_item_item_content, "" + s);
                holder.setVisible(R.id.newsubmit_order_item_item_content, true);
            } else {
                holder.setVisible(R.id.newsubmit_order_item_item_content, false);
            }
            holder.setText(R.id.newsubmit_order_item_item_price, "￥" + data.get("price"));
            holder.setText(R.id.newsubmit_order_item_item_count, "x" + data.get("amount"));
            // INVISIBLE, not GONE, so the hidden gift marker still keeps its space in the row.
            holder.setVisible(R.id.newsubmit_order_item_item_libao, View.INVISIBLE);
        } else {
            holder.setVisible(R.id.newsubmit_order_item_item_content, false);
            holder.setVisible(R.id.newsubmit_order_item_item_price, false);
            holder.setVisible(R.id.newsubmit_order_item_item_count, false);
            holder.setVisible(R.id.newsubmit_order_item_item_libao, View.VISIBLE);
        }
        // City text goes through Units.getAdds with an empty first argument; a missing "cityname"
        // reaches it as the string "null".
        String pcname = Units.getAdds("", "" + data.get("cityname"));
        holder.setText(R.id.newsubmit_order_item_item_add, "发货地: " + pcname);
        // The divider is set explicitly both ways because holders are recycled, and a row once
        // shown last could be rebound in the middle.
        if (getItemCount() - 1 == position) {
            holder.setVisible(R.id.newsubmit_order_item_item_linss, false);
        }else {
            holder.setVisible(R.id.newsubmit_order_item_item_linss, true);
        }
    }
}
