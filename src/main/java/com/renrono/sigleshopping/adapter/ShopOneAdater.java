/*
 * Renders the cart grouped by store. Each row shows the store name, a select-all toggle and a
 * nested, non-scrolling RecyclerView of that store's goods, driven by a new ShoppingAdapter.
 * Selection is held in the sts entry of each goods map. The group toggle is derived from those
 * entries and writes them back, then calls callBack(5, 1, null, null).
 */
package com.renrono.sigleshopping.adapter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.ui.commodity.UserShopUi;
import com.renrono.sigleshopping.ui.main.MainUi;
import com.renrono.sigleshopping.ui.shop.ShoppingFra;
import com.renrono.sigleshopping.until.CallBackListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 购物车的适配器
 */
public class ShopOneAdater extends CustomAdapter {

    MainUi context;
    ShoppingFra fra;
    CallBackListener listener;
    /**
     * This field is replaced on every bind, so it refers only to the adapter of the most recently
     * bound row.
     */
    ShoppingAdapter  adapter1;

    public ShopOneAdater(MainUi context, ShoppingFra fra, CallBackListener listener) {
        super(context, R.layout.fra_shop_item);
        this.context = context;
        this.fra = fra;
        this.listener = listener;
    }

    @Override
    public void bindItemHolder(ViHolder holder, final Map<String, Object> data, final int position) {
        holder.setText(R.id.fra_shop_item_tv, "【"+data.get("company")+"】");
        holder.setOnClickListener(R.id.fra_shop_item_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UserShopUi.class);
                intent.putExtra("store_id", ""+data.get("id"));
                context.startActivity(intent);
            }
        });
        // This is an unchecked cast, and a null list is tolerated by both getIs and getIss.
        final List<Map<String,Object>> goods_list = (List<Map<String, Object>>) data.get("goods_list");
        // isTr is computed once per bind and captured by the click handler, so the toggle acts on
        // the state shown when the row was bound.
        final boolean isTr = getIs(goods_list);
        if(isTr){
            holder.setImageResource(R.id.fra_shop_item_stat, R.mipmap.collect_select);
        }else{
            holder.setImageResource(R.id.fra_shop_item_stat, R.mipmap.collect_select_no);
        }
        holder.setOnClickListener(R.id.fra_shop_item_stat, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ty;
                if(isTr){//全部选中就全部不选
                    ty = "0";
                }else{
                    ty = "1";
                }
                // Writes the new sts into every goods map, stores the list back with setItem to
                // refresh the row, and only then notifies the listener.
                List<Map<String,Object>> st = getIss(goods_list,ty);
                data.put("goods_list", st);
                setItem(position, data);
                listener.callBack(5,1, null, null);
            }
        });
        RecyclerView listv = holder.getView(R.id.fra_shop_item_lv);
        listv.setLayoutManager(getLayoutManager());
        adapter1 = new ShoppingAdapter(fra, context, position, listener);
        listv.setAdapter(adapter1);
        adapter1.addList(goods_list);
        adapter1.notifyDataSetChanged();

    }

    //把所有的集合中的子项全部选中或全部不选
    private List<Map<String, Object>> getIss(List<Map<String,Object>> list,String s){
        // Mutates the maps in place. A null list becomes a new empty list, so goods_list is never
        // null in data after a toggle.
        if(list!=null){
            for (Map<String,Object> map : list){
                map.put("sts", s);
            }
        }else{
            list=new ArrayList<>();
        }
        return list;
    }

    //打开购物车展开页修改购物车中的东西的时候需要判断父项中的子项是否全部选中
    private boolean getIs(List<Map<String,Object>> goods_list){
        // Counts items up to the first sts of "0". Only when no item has "0" does the count reach
        // the list size, so 1 or a missing key counts as selected. An empty list gives 0 == 0 and
        // returns true; a null list returns false.
        boolean is =false;
        if(goods_list!=null){
            int c = 0;
            for (Map<String,Object> ma : goods_list){
                String sts = ""+ma.get("sts");
                if(sts.equals("0")){
                    break;
                }
                c++;
            }
            if(c == goods_list.size()){
                is = true;
            }
        }
        return is;
    }


    //重新自定义布局管理器，关闭子列表的上下滑动事件，使滑动在主列表中生效
    public RecyclerView.LayoutManager getLayoutManager() {
        // Vertical scrolling is turned off so the nested list leaves vertical drags to the outer
        // list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        return layoutManager;
    }

}
