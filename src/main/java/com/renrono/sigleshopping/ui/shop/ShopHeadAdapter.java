/*
 * Renders one cart row per store: the store name in brackets, a select-all toggle for that store,
 * and a nested vertical RecyclerView of the store's goods handled by ShopAdapter. Selection lives
 * in each goods map's "sts" entry, where "0" means not selected. The toggle shows as selected only
 * when no good has sts "0". Tapping it writes the opposite value into all of the store's goods,
 * puts the row back with setItem and reports code 5 to the listener.
 */
package com.renrono.sigleshopping.ui.shop;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.adapter.CustomAdapter;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.ui.commodity.UserShopUi;
import com.renrono.sigleshopping.ui.main.MainUi;
import com.renrono.sigleshopping.until.CallBackListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShopHeadAdapter extends CustomAdapter {
    MainUi context;
    ShopFra fra;
    /**
     * Reassigned on every bind, so it refers only to the adapter of the most recently bound row.
     */
    ShopAdapter adapter1;
    CallBackListener listener;

    public ShopHeadAdapter(MainUi context, ShopFra fra, CallBackListener listener) {
        super(context, R.layout.fra_shop_item);
        this.context = context;
        this.fra = fra;
        this.listener = listener;
    }

    @Override
    public void bindItemHolder(ViHolder holder, final Map<String, Object> data, final int position) {
        holder.setText(R.id.fra_shop_item_tv,"【"+data.get("company")+"】");
        holder.setOnClickListener(R.id.fra_shop_item_tv, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, UserShopUi.class);
                // String concatenation turns a missing id into the text "null" instead of failing,
                // and the store screen receives it as the "store_id" extra.
                intent.putExtra("store_id",""+data.get("id"));
                context.startActivity(intent);
            }
        });
        // goods_list may be null; getIs and getIss both accept that.
        final List<Map<String, Object>> goods_list=(List<Map<String, Object>>) data.get("goods_list");

        // isTr is captured at bind time, so a tap flips the state the row was drawn with.
        final boolean isTr=getIs(goods_list);
        if(isTr){//如果选中，显示选中
            holder.setImageResource(R.id.fra_shop_item_stat,R.mipmap.collect_select);
        }else{//如果取消选中，显示取消选中
            holder.setImageResource(R.id.fra_shop_item_stat,R.mipmap.collect_select_no);
        }
        holder.setOnClickListener(R.id.fra_shop_item_stat, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String ty;
                if(isTr){//如果选中，改变状态为0
                    ty="0";
                }else{//如果不是选中，改变状态为1
                    ty="1";
                }
                // A null goods_list comes back as a new empty list, which is then stored in the
                // row in place of the null.
                List<Map<String, Object>> st=getIss(goods_list,ty);
                data.put("goods_list",st);
                setItem(position,data);
                listener.callBack(5,1,null,null);
            }
        });
        RecyclerView listv = holder.getView(R.id.fra_shop_item_lv);
        listv.setLayoutManager(getLayoutManager());
        // A new ShopAdapter is built on every bind and given this row's position along with the
        // shared listener.
        adapter1 = new ShopAdapter(fra,context,position,listener);
        listv.setAdapter(adapter1);
        adapter1.addList(goods_list);
        adapter1.notifyDataSetChanged();
    }

    /**
     * 给每个商品都赋值同一个状态
     */
    private List<Map<String, Object>> getIss(List<Map<String, Object>> list,String s) {
        // The maps are changed in place and the same list is returned; only the null case produces
        // a new list.
        if(list!=null) {
            for (Map<String, Object> map :
                    list) {
                map.put("sts",s);
            }
        }else
            list=new ArrayList<>();
        return list;
    }

    /**
     * sts is read as text, so a missing value becomes "null" and counts as selected. Examples:
     * goods with sts "1","1" return true; "1","0" return false at the second item; an empty list
     * returns true (0 == 0); a null list returns false.
     */
    private boolean getIs(List<Map<String, Object>> goods_list) {
        if(goods_list!=null) {
            int c = 0;
            for (Map<String, Object> ma :
                    goods_list) {
                String sts = "" + ma.get("sts");
                if(sts.equals("0")){
                    return false;
                }
                c++;
            }
            if (c == goods_list.size())
                return true;
            else
                return false;
        }else
            return false;
    }

    /**
     * A fresh vertical manager is created per call, because each nested RecyclerView needs its own
     * instance.
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // 设置布局管理器
        layoutManager.setOrientation(OrientationHelper.VERTICAL); // 设置为垂直布局，这也是默认的
        return layoutManager;
    }
}
