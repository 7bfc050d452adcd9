/*
 * Shows a plain list with one TextView per row holding that row's "reason" value, inflated from
 * string_item. The list is held by reference, so any change to it shows up once the view redraws.
 */
package com.renrono.sigleshopping.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrono.sigleshopping.R;

import java.util.List;
import java.util.Map;

public class StringAdapter extends BaseAdapter{

    private List<Map<String, Object>> mList;
    private LayoutInflater mInflater;
    private Context context;
    private int selete = 0;
    public void setSelete(int selete){
        this.selete = selete;
    }

    public StringAdapter(Context context, List<Map<String, Object>> mList){
        this.mList = mList;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // mList must be non-null, since it is read without a null check.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // A new view is inflated on every call, and the recycled view passed in is ignored. A row
        // with no "reason" key shows the text "null".
        View view1 = mInflater.inflate(R.layout.string_item, null);
        TextView string_item_tv = (TextView) view1.findViewById(R.id.string_item_tv);
        Map<String, Object> map = mList.get(position);
        string_item_tv.setText(""+map.get("reason"));
        return view1;
    }
}
