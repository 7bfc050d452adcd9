/*
 * Adapter that shows one image per URL in the given list, each loaded as a w by w square. Tapping
 * a picture opens the preview screen, which receives the tapped index together with the whole URL
 * list.
 */
package com.renrono.sigleshopping.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.pre_img.PreviewActivity;
import com.renrono.sigleshopping.until.Units;

import java.util.ArrayList;

public class ImageAdapter extends BaseAdapter {
    private SActivity context;
    private ArrayList<String> list;
    private ArrayList<String> bean;

    LayoutInflater mInflater;
    private int w;

    public ImageAdapter(SActivity context, ArrayList<String> list, int w) {
        this.context = context;
        // Kept by reference, so getCount and getView always read the caller's current list
        // contents.
        this.list = list;
        this.w = w;
        mInflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int i) {
        return list.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Inflated anew for each position; the passed-in view is not reused.
        view = mInflater.inflate(R.layout.comment_item_img, null);
        view.setBackgroundColor(context.getResources().getColor(android.R.color.white));
        ImageView imageView = (ImageView) view.findViewById(R.id.imgs_iv);
        // A null entry becomes the text null and is handed to the loader as such.
        String url = "" + list.get(position);

        Units.loadImage(context, url, w, w, imageView, R.mipmap.default_img4);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in=new Intent(context, PreviewActivity.class);
                // The index refers to the list sent alongside it, which goes into the Intent as a
                // Serializable ArrayList.
                in.putExtra("DATAS_PHOTO_INDEX",position);
                in.putExtra("DATAS_PHOTO_URLS",list);
                context.startActivity(in);
            }
        });
        return view;
    }
}
