/*
 * Feeds a list of ShareDialog.ShareItem entries into a grid as cells with an icon and a label. A
 * click on a cell reports the item and its position to the ShareListener set through
 * setShareListener. If no listener is set, clicks do nothing. The constructor's list is read
 * directly on every getCount and getItem call, so it must be non-null.
 */
package com.renrono.sigleshopping.ui.five_edition.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.until.CallBackListener;

import java.util.List;

/**
 * 分享的Adapter
 */
public class ShareAdapter extends BaseAdapter {

    private SActivity context;

    private ShareListener shareListener;

    private List<ShareDialog.ShareItem> lists;

    private CallBackListener listener;

    /**
     * Built once from the context in the constructor and reused for every cell inflation.
     */
    private LayoutInflater mInflater;

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public ShareAdapter(SActivity context, CallBackListener listener, List<ShareDialog.ShareItem> list) {
        this.context = context;
        this.listener = listener;
        this.lists = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id matches the same item only while the list order
        // stays unchanged.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ShareDialog.ShareItem item = (ShareDialog.ShareItem) getItem(position);
        // A new cell is inflated on every call without using convertView, so each call returns a
        // new view with its own click listener.
        View convert = mInflater.inflate(R.layout.share_item, null);
        ImageView share_item_icon = (ImageView) convert.findViewById(R.id.share_item_icon);
        TextView share_item_tv = (TextView) convert.findViewById(R.id.share_item_tv);
        // draw is used as a drawable resource id and name as the label text, both taken from the
        // item as given.
        share_item_icon.setImageResource(item.draw);
        share_item_tv.setText(item.name);
        convert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shareListener is read at click time, so a listener set after the cells are drawn
                // still receives clicks.
                if (shareListener != null) {
                    shareListener.shareData(item, position);
                }
            }
        });
        return convert;
    }

    public interface ShareListener {
        void shareData(ShareDialog.ShareItem item, int position);
    }
}
