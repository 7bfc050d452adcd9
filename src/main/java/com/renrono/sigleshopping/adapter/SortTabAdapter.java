/*
 * Shows a strip of tabs labelled with each row's "contact" value and keeps a ViewPager in step
 * with the chosen tab. The tab at index selete gets the highlighted background, and every other
 * tab gets white. A tap stores the tab's position and calls notifyDataSetChanged. The redraw that
 * follows reaches getView for the chosen row, which then moves the pager to that page without
 * animation, so the page switch happens during drawing rather than in the click handler.
 */
package com.renrono.sigleshopping.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrono.sigleshopping.R;

import java.util.List;
import java.util.Map;

public class SortTabAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private List<Map<String, Object>> mlist;
    private ViewPager pager;
    /**
     * Index of the highlighted tab, starting at the first one. It is also used as the pager page
     * index, so tab order must match page order.
     */
    private int selete = 0;

    public SortTabAdapter(Context context, ViewPager pager, List<Map<String, Object>> mlist) {
        this.context = context;
        this.pager = pager;
        this.mlist = mlist;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // mlist must be non-null, since it is read without a null check.
        return mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        TextView mTextView;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled through the ViewHolder tag. A reused view keeps its old background,
        // which is why both branches below set one.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.sort_tab_item, null);
            holder = new ViewHolder();
            holder.mTextView = (TextView) convertView.findViewById(R.id.sort_tab_item_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String name = "" + mlist.get(position).get("contact");
        holder.mTextView.setText(name);
        if (position == selete) {
            holder.mTextView.setBackgroundResource(R.mipmap.sort_tab_item);
            pager.setCurrentItem(selete, false);
        } else {
            holder.mTextView.setBackgroundColor(context.getResources().getColor(R.color.white_color));
        }
        holder.mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selete = position;
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
