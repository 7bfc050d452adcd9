/*
 * Lists names and shows a letter header above the first row of each sort letter, recycling row
 * views through a holder. Headers are correct only when rows with the same letter sit next to each
 * other, as after sorting with PinyinComparator.
 */
package com.renrono.sigleshopping.searcherview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.SActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of names; the first row of each sort letter shows the letter above it.
 */
public class SortAdapter extends BaseAdapter {
    /**
     * Starts empty so the list shows no rows before data arrives.
     */
    private List<SortModel> list = new ArrayList<>();
    private SActivity mContext;

    public SortAdapter(SActivity mContext) {
        this.mContext = mContext;
    }

    /**
     * Returns the live list, so changes made to it show after the next notifyDataSetChanged.
     */
    public List<SortModel> getlist() {
        return list;
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * The list is kept as given, not copied.
     */
    public void updateListView(List<SortModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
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
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and caches the two text views only for a new row; recycled rows reuse the
        // holder from the tag.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.sort_adapter_item, parent, false);
            holder = new ViewHolder();
            holder.letter = (TextView) view.findViewById(R.id.sort_item_letter);
            holder.name = (TextView) view.findViewById(R.id.sort_item_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        SortModel model = list.get(position);
        // A row gets a header when it is the first with its letter: letters A, A, B show headers
        // on rows 0 and 2.
        if (position == getPositionForSection(model.getSortLetters())) {
            holder.letter.setVisibility(View.VISIBLE);
            holder.letter.setText(model.getSortLetters());
        } else {
            holder.letter.setVisibility(View.GONE);
        }
        holder.name.setText(model.getName());
        return view;
    }

    /**
     * Position of the first row filed under the letter.
     */
    private int getPositionForSection(String letter) {
        // A linear scan runs for every bound row; each row's sort letter must be non-null for
        // equals.
        for (int i = 0; i < list.size(); i++) {
            if (letter.equals(list.get(i).getSortLetters())) {
                return i;
            }
        }
        // -1 matches no position, so a letter absent from the list shows no header.
        return -1;
    }

    static class ViewHolder {
        TextView letter;
        TextView name;
    }
}
