/*
 * Lists brands or categories for a search popup, depending on type. The entry whose id equals ids
 * gets red text and a visible state icon; every other entry is shown in black with the icon gone.
 * Tapping an entry passes its id and name to the CallBackListener, and the caller acts on the
 * choice.
 */
package com.renrono.sigleshopping.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.until.CallBackListener;

import java.util.List;
import java.util.Map;

/**
 * 搜索框的适配器
 */
public class SearcherPopAdapter extends BaseAdapter {
    private  int type;//类型1表示品牌，0表示分类
    private  Context context;
    private String ids;//判断选择状态
    private List<Map<String, Object>> list;//数据源
    private CallBackListener mListener;//回调函数
    LayoutInflater mInflater;
    public SearcherPopAdapter(Context context, int type, String ids, List<Map<String, Object>> list, CallBackListener mListener){
        this.context = context;
        this.mListener = mListener;
        mInflater = LayoutInflater.from(context);
        this.type = type;
        this.list = list;
        // ids ends up as the given value, or the empty string when null, so getView can call
        // ids.equals without a null check.
        if(this.ids == null){
            this.ids = ids;
        }
        if(this.ids == null)this.ids="";
    }
    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view asks for nothing. getItem and getView
        // still index list directly.
        return list==null?0:list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Map<String,Object> data = list.get(position);
        View vie = mInflater.inflate(R.layout.searcher_pop_item, null);
        TextView search_pop_item_tv = (TextView) vie.findViewById(R.id.search_pop_item_tv);
        ImageView search_pop_item_stat = (ImageView) vie.findViewById(R.id.search_pop_item_stat);
        // type 1 reads brand_name and brand_id; any other type reads category_name and
        // category_id. Ids are compared as strings, so a missing key yields "null" and matches
        // only when ids is "null" as well.
        if(type == 1){//品牌
            search_pop_item_tv.setText(""+data.get("brand_name"));
            String brand_id = ""+data.get("brand_id");
            if(ids.equals(brand_id)){
                search_pop_item_tv.setTextColor(context.getResources().getColor(R.color.red_color));
                search_pop_item_stat.setVisibility(View.VISIBLE);
            }else{
                search_pop_item_tv.setTextColor(context.getResources().getColor(R.color.black_color));
                search_pop_item_stat.setVisibility(View.GONE);
            }
        }else{
            search_pop_item_tv.setText(""+data.get("category_name"));
            String category_id = ""+data.get("category_id");
            if(ids.equals(category_id)){
                search_pop_item_stat.setVisibility(View.VISIBLE);
                search_pop_item_tv.setTextColor(context.getResources().getColor(R.color.red_color));
            }else{
                search_pop_item_stat.setVisibility(View.GONE);
                search_pop_item_tv.setTextColor(context.getResources().getColor(R.color.black_color));
            }
        }
        vie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id and name are read at tap time from the same map that was captured when
                // the row was bound.
                String id;
                String name;
                if(type == 1){
                    id = ""+data.get("brand_id");
                    name = ""+data.get("brand_name");
                }else{
                    id = ""+data.get("category_id");
                    name = ""+data.get("category_name");
                }
                // Sends code 2 together with type, so the listener learns whether id and name
                // belong to a brand or a category.
                mListener.callBack(2,type,id,name);
            }
        });
        return vie;
    }
}
