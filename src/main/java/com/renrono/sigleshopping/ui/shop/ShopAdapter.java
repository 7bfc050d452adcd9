/*
 * Renders one cart item row within a group, switching between a display layout and a
 * quantity-editing layout according to the owning fragment's fa flag. Tapping the select box, the
 * minus button or the plus button writes the new "sts" or "amount" into the row map, stores it
 * with setItem, and reports code 1 to the listener with the group index, the whole item list and
 * the changed map. The attribute link reports code 3 with the row position, and tapping the row
 * itself opens CommodityUi for the item's "id". Both "sts" and "amount" must hold integer text
 * because they are parsed on every bind and tap.
 */
package com.renrono.sigleshopping.ui.shop;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.adapter.CustomAdapter;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.ui.commodity.CommodityUi;
import com.renrono.sigleshopping.ui.main.MainUi;
import com.renrono.sigleshopping.until.CallBackListener;
import com.renrono.sigleshopping.until.Units;
import com.renrono.sigleshopping.view.MyToast;

import java.util.Map;

public class ShopAdapter extends CustomAdapter {

    MainUi mContext;
    CallBackListener listener;
    /**
     * Index of the group whose items this adapter shows; every callback passes it as the type so
     * the listener can find the group in its own list.
     */
    int grouppo;

    public ShopAdapter(ShopFra fra, MainUi context, int position, CallBackListener listener) {
        super(context, R.layout.shooping_item_item);
        mContext = context;
        this.listener=listener;
        this.grouppo=position;
        this.fra=fra;
    }
    ShopFra fra;


    @Override
    public void bindItemHolder(ViHolder holder,  Map<String, Object> data, int position) {
        // fa 1 is edit mode, which hides the read-only title/count/price block and shows the
        // stepper block; any other value shows the read-only block.
        if(fra.fa==1)
        {
            holder.setVisible(R.id.shopping_item_item1_linear,false);
            holder.setVisible(R.id.shopping_item_item2_linear,true);
        }else {
            holder.setVisible(R.id.shopping_item_item1_linear,true);
            holder.setVisible(R.id.shopping_item_item2_linear,false);
        }
        // Built once per bind and shared by both layouts; an empty result also hides the attribute
        // picker further down.
        final String attr=Units.getAttr(data.get("color")+"",data.get("attribute_name")+"",data.get("attribute")+"");
        int sts = Integer.parseInt(data.get("sts") + "");
        if (sts == 0) {
            holder.setImageResource(R.id.shopping_item_item_stat, R.mipmap.collect_select_no);
        } else {
            holder.setImageResource(R.id.shopping_item_item_stat, R.mipmap.collect_select);
        }
        String s=data.get("sold_out")+"";
        holder.setOnClickListener(R.id.shopping_item_item_stat, view -> {
            // Reads the map's current value rather than the sts captured at bind time, so repeated
            // taps alternate: 1 becomes 0, and any other value becomes 1.
            int stss = Integer.parseInt(data.get("sts") + "") == 1 ? 0 : 1;
            data.put("sts", stss);
            setItem(position, data);
            listener.callBack(1, grouppo, getList(), data);
        });
        int w = (int) mContext.getResources().getDimension(R.dimen.dimen_135px);
        holder.setImageUrl(R.id.shopping_item_item_head,data.get("thumb_img")+"",w,w,R.mipmap.default_img4 );
        holder.setText(R.id.shopping_item_item1_title,data.get("title")+"" );
        holder.setText(R.id.shopping_item_item1_count,"x"+data.get("amount"));
        holder.setText(R.id.shopping_item_item1_attribute,attr);
        holder.setText(R.id.shopping_item_item1_price,"￥"+data.get("price"));
        holder.setOnClickListener(R.id.shopping_item_item2_remove, view -> {
            int count = Integer.parseInt(data.get("amount") + "");
            // The amount never drops below 1: from 1, the decrement gives 0, which is clamped back
            // to 1 with a notice, yet the map is still written and the callback still fires.
            if(--count<1)
            {
                count=1;
                mContext.showMess("数量不能小于1", -1,MyToast.Types.NOTI,null);
            }
            data.put("amount",count);
            setItem(position, data);
            listener.callBack(1,grouppo, getList(), data);
        });
        holder.setText(R.id.shopping_item_item2_count,data.get("amount")+"");
        holder.setOnClickListener(R.id.shopping_item_item2_add, view -> {
            int count = Integer.parseInt(data.get("amount") + "");
            // No upper limit is applied here; the new amount goes straight into the map.
            count++;
            data.put("amount",count);
            setItem(position, data);
            listener.callBack(1,grouppo, getList(), data);
        });
        // Code 3 carries the row position as value2, which ShopFra casts to int to open the
        // attribute dialog for that item.
        holder.setOnClickListener(R.id.shopping_item_item2_click,view -> listener.callBack(3,grouppo,getList(),position));
        holder.setText(R.id.shopping_item_item2_attribute,attr);
        // Items without attributes get neither the divider nor the picker, so no code 3 callback
        // can come from them.
        if(TextUtils.isEmpty(attr))
        {
            holder.setVisible(R.id.shopping_item_item2_click_line,View.INVISIBLE);
            holder.setVisible(R.id.shopping_item_item2_click,View.GONE);
        }else {
            holder.setVisible(R.id.shopping_item_item2_click_line,View.VISIBLE);
            holder.setVisible(R.id.shopping_item_item2_click,View.VISIBLE);
        }
        holder.setText(R.id.shopping_item_item2_price,"￥"+data.get("price"));
        holder.getItemView().setOnClickListener(view -> {
            Intent intent = new Intent(mContext, CommodityUi.class);
            intent.putExtra("comm_id", data.get("id") + "");
            mContext.startActivity(intent);
        });
    }
}
