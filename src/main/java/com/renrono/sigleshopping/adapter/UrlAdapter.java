package com.renrono.sigleshopping.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.renrono.sigleshopping.base.SActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail images of the goods page, one full-width picture per URL. CommodityUi only sets it on
 * its list and never hands it URLs, so the list stays empty.
 */
public class UrlAdapter extends BaseAdapter {
    private SActivity mContext;
    private List<String> mList = new ArrayList<>();

    public UrlAdapter(SActivity context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = convertView == null ? new ImageView(mContext) : (ImageView) convertView;
        imageView.setAdjustViewBounds(true);
        Glide.with(mContext).load(mList.get(position)).into(imageView);
        return imageView;
    }
}
