/*
 * Binds one store's cart goods inside the nested list that ShopOneAdater creates. It switches
 * between a plain layout and an editing layout according to fra.fa. The selection icon and the
 * minus and plus buttons update the goods map, store it with setItem and call the listener with
 * code 1. The attribute area calls it with code 3. Each call includes the group position and the
 * current list, and tapping the row opens CommodityUi.
 */
package com.renrono.sigleshopping.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.ui.commodity.CommodityUi;
import com.renrono.sigleshopping.ui.main.MainUi;
import com.renrono.sigleshopping.ui.shop.ShoppingFra;
import com.renrono.sigleshopping.until.CallBackListener;
import com.renrono.sigleshopping.until.Units;
import com.renrono.sigleshopping.view.MyToast;

import java.util.Map;

/**
 * 购物车的适配器
 */
public class ShoppingAdapter extends CustomAdapter {


    MainUi mContext;
    CallBackListener listener;
    /**
     * Index of this store's row in the outer adapter. It is passed to every callback so the
     * listener can locate the group.
     */
    int grouppo;
    ShoppingFra fra;


    public ShoppingAdapter(ShoppingFra fra, MainUi context, int grouppo, CallBackListener listener) {
        super(context, R.layout.shooping_item_item);
        this.mContext = context;
        this.listener = listener;
        this.grouppo = grouppo;
        this.fra = fra;
    }

    @Override
    public void bindItemHolder(ViHolder holder, final Map<String, Object> data, final int position) {

        // fa equal to 1 shows the second layout, which has the remove and add controls, and hides
        // the first. Any other value shows the first layout only.
        if(fra.fa == 1){
            holder.setVisible(R.id.shopping_item_item1_linear, false);
            holder.setVisible(R.id.shopping_item_item2_linear, true);
        }else{
            holder.setVisible(R.id.shopping_item_item1_linear, true);
            holder.setVisible(R.id.shopping_item_item2_linear, false);
        }

        String attr = Units.getAttr(""+data.get("color"), ""+data.get("attribute_name"),""+data.get("attribute"));

        // sts must be an integer string. 0 shows the unselected icon and any other number shows
        // the selected one. A missing key gives "null", and parseInt throws.
        int sts = Integer.parseInt(""+data.get("sts"));
        if(sts == 0){
            holder.setImageResource(R.id.shopping_item_item_stat, R.mipmap.collect_select_no);
        }else{
            holder.setImageResource(R.id.shopping_item_item_stat, R.mipmap.collect_select);
        }
        String s = ""+data.get("sold_out");
        holder.setOnClickListener(R.id.shopping_item_item_stat, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int stss;
                // sts is read again at tap time. Only 1 counts as selected, so any other value
                // becomes 1.
                if(Integer.parseInt(""+data.get("sts")) == 1){//已经选中，就不选
                    stss=0;
                }else{
                    stss=1;
                }
                // This stores an Integer, while ShopOneAdater writes Strings. Both adapters read
                // sts through ""+, so the two forms compare alike.
                data.put("sts", stss);
                setItem(position, data);
                listener.callBack(1, grouppo, getList(), data);
            }
        });
        int d = (int) mContext.getResources().getDimension(R.dimen.dimen_135px);
        holder.setImageUrl(R.id.shopping_item_item_head, ""+data.get("thumb_img"), d, d, R.mipmap.default_img4);
        holder.setText(R.id.shopping_item_item1_title, "" + data.get("title"));
        holder.setText(R.id.shopping_item_item1_count, "x" + data.get("amount"));

        if(!TextUtils.isEmpty(attr)&&!attr.equals("null")){
            holder.setVisible(R.id.shopping_item_item1_attribute, true);
            holder.setText(R.id.shopping_item_item1_attribute, attr);
        }else{
            holder.setVisible(R.id.shopping_item_item1_attribute, false);
        }
        holder.setText(R.id.shopping_item_item1_price, "￥" + data.get("price"));
        // Only the city is used, because the province argument is empty. adds then clips the text
        // to four characters plus an ellipsis.
        String pc_name = adds("", ""+data.get("cityname"));
        holder.setText(R.id.shopping_item_item1_addr, "发货地: " + pc_name);
        holder.setText(R.id.shopping_item_item2_addr, "发货地: " + pc_name);

        holder.setOnClickListener(R.id.shopping_item_item2_remove, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going below 1 clamps back to 1 and shows a notice, so amount stays at least 1.
                // The listener is still called with the unchanged value.
                int count = Integer.parseInt(""+data.get("amount"));
                if(--count < 1){
                    count = 1;
                    mContext.showMess("数量不能小于1", -1, MyToast.Types.NOTI, null);
                }
                data.put("amount", count);
                setItem(position, data);
                listener.callBack(1, grouppo, getList(), data);
            }
        });
        holder.setText(R.id.shopping_item_item2_count, ""+data.get("amount"));
        holder.setOnClickListener(R.id.shopping_item_item2_add, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // amount is read again from data on each tap, so repeated taps build on the stored
                // value, for example 2, then 3, then 4.
                int count = Integer.parseInt(""+data.get("amount"));
                ++count;
                data.put("amount", count);
                setItem(position, data);
                listener.callBack(1, grouppo, getList(), data);
            }
        });
        holder.setOnClickListener(R.id.shopping_item_item2_click, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 3 passes the row position where the other callbacks pass the map.
                listener.callBack(3, grouppo, getList(), position);
            }
        });
        holder.setText(R.id.shopping_item_item2_attribute, attr);
        // With no attribute text, the click area is removed from the layout, while its line stays
        // as invisible space that still takes up room.
        if(TextUtils.isEmpty(attr)){
            holder.setVisible(R.id.shopping_item_item2_click_line, View.INVISIBLE);
            holder.setVisible(R.id.shopping_item_item2_click,View.GONE);
        }else{
            holder.setVisible(R.id.shopping_item_item2_click_line, View.VISIBLE);
            holder.setVisible(R.id.shopping_item_item2_click,View.VISIBLE);
        }
        holder.setText(R.id.shopping_item_item2_price, "￥" + data.get("price"));
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CommodityUi.class);
                intent.putExtra("comm_id", ""+data.get("id"));
                mContext.startActivity(intent);
            }
        });
        holder.setVisible(R.id.shopping_item_item_head_stat, false);
        holder.setTextColor(R.id.shopping_item_item1_title, mContext.getResources().getColor(R.color.black_color));
        holder.setTextColor(R.id.shopping_item_item1_price, mContext.getResources().getColor(R.color.red_color));
        holder.setTextColor(R.id.shopping_item_item2_attribute, mContext.getResources().getColor(R.color.black_color));
        holder.setTextColor(R.id.shopping_item_item2_price, mContext.getResources().getColor(R.color.red_color));
        holder.setTextColor(R.id.shopping_item_item2_remove, mContext.getResources().getColor(R.color.black_color));
        holder.setTextColor(R.id.shopping_item_item2_count, mContext.getResources().getColor(R.color.black_color));
        holder.setTextColor(R.id.shopping_item_item2_add, mContext.getResources().getColor(R.color.black_color));

    }

    /**
     * Joins the parts that are neither empty nor "null" and truncates anything longer than four
     * characters. For example, "Shenzhen" becomes "Shen..." while a four-character name stays
     * whole.
     */
    private String adds(String province_name, String city_name){
        String s = "";
        if(!TextUtils.isEmpty(province_name)&&!province_name.equals("null")){
            s+=province_name;
        }
        if(!TextUtils.isEmpty(city_name)&&!city_name.equals("null")){
            s+=city_name;
        }
        if(s.length() > 4){
            s = s.substring(0, 4)+"...";
        }
        return s;
    }

}
