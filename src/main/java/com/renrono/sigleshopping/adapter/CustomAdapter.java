/*
 * A generic RecyclerView adapter whose rows are maps from field name to value. Subclasses override
 * bindItemHolder to fill a ViHolder from one map, and the list helpers change mList in place. None
 * of setList, addList, setItem or clear calls a notify method, so callers must notify the adapter
 * themselves after changing the data.
 */
package com.renrono.sigleshopping.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.base.ViHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * RecyclerView adapter over a list of maps: each row is inflated from itemLayoutId and filled by
 * bindItemHolder.
 */
public class CustomAdapter extends RecyclerView.Adapter<ViHolder> {
    public SActivity mContext;
    public List<Map<String, Object>> mList;
    private int itemLayoutId;

    public CustomAdapter(SActivity context, int itemLayoutId) {
        // Starts with an empty, mutable ArrayList, so addList and clear work before any setList.
        this(context, new ArrayList<Map<String, Object>>(), itemLayoutId);
    }

    /**
     * The given list is kept by reference, not copied, so later changes the caller makes to it
     * show here after a notify.
     */
    public CustomAdapter(SActivity context, List<Map<String, Object>> list, int itemLayoutId) {
        this.mContext = context;
        this.mList = list;
        this.itemLayoutId = itemLayoutId;
    }

    @Override
    public ViHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView adds the row itself while the parent still
        // supplies the layout params.
        return new ViHolder(mContext, LayoutInflater.from(mContext).inflate(itemLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViHolder holder, int position) {
        // position indexes straight into mList, so its size must match what getItemCount last
        // reported.
        bindItemHolder(holder, mList.get(position), position);
    }

    /**
     * 绑定每一行
     */
    public void bindItemHolder(ViHolder holder, Map<String, Object> map, int position) {

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public List<Map<String, Object>> getList() {
        return mList;
    }

    /**
     * This replaces the reference. A list passed here must be mutable if addList, setItem or clear
     * are called later.
     */
    public void setList(List<Map<String, Object>> list) {
        this.mList = list;
    }

    public void addList(List<Map<String, Object>> list) {
        mList.addAll(list);
    }

    public void setItem(int position, Map<String, Object> map) {
        mList.set(position, map);
    }

    public void clear() {
        mList.clear();
    }
}
