/*
 * Binds each parameter row as one line of text, "name:value", from the item's name and value
 * entries; a missing entry shows as the text null.
 */
package com.renrono.sigleshopping.adapter;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.base.ViHolder;

import java.util.Map;

public class CanShuAdapter extends CustomAdapter {

    public CanShuAdapter(SActivity context) {
        super(context, R.layout.canshu_item);

    }

    @Override
    public void bindItemHolder(ViHolder holder, Map<String, Object> data, int position) {
        String mess = data.get("name")+":"+data.get("value");
        holder.setText(R.id.canshu_item_tv,mess);
    }

}
