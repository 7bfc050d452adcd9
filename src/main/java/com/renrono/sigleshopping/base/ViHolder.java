/*
 * Wraps one inflated view for a row or a standalone header. getView caches each child found by id
 * in a SparseArray, so repeated binds of a recycled row skip findViewById. Each setter returns
 * this so calls chain, e.g. holder.setText(a, s).setVisible(b, false).
 */
package com.renrono.sigleshopping.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrono.sigleshopping.until.Units;

/**
 * Holder of one row or head view: finds its views once by id and sets them in chained calls.
 */
public class ViHolder extends RecyclerView.ViewHolder {
    public SActivity mContext;
    private SparseArray<View> mViews = new SparseArray<>();

    public ViHolder(SActivity context, int layoutId) {
        // With a null parent, the root's layout_width and layout_height attributes are not applied
        // at inflate time.
        this(context, LayoutInflater.from(context).inflate(layoutId, null));
    }

    public ViHolder(SActivity context, View itemView) {
        super(itemView);
        this.mContext = context;
    }

    public View getItemView() {
        return itemView;
    }

    public <T extends View> T getView(int id) {
        View view = mViews.get(id);
        // A null result from findViewById is cached as well. get returns null for it again, so the
        // lookup is simply retried next time.
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        // This cast is unchecked. The caller's type must match the real view, or a
        // ClassCastException is thrown where the result is assigned.
        return (T) view;
    }

    public ViHolder setText(int id, String text) {
        TextView view = getView(id);
        view.setText(text);
        return this;
    }

    public ViHolder setTextColor(int id, int color) {
        TextView view = getView(id);
        view.setTextColor(color);
        return this;
    }

    public ViHolder setVisible(int id, boolean visible) {
        // false uses GONE, so the view also gives up its space. Pass View.INVISIBLE to the int
        // overload to keep the space.
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ViHolder setVisible(int id, int visibility) {
        getView(id).setVisibility(visibility);
        return this;
    }

    public ViHolder setImageResource(int id, int resId) {
        ImageView view = getView(id);
        view.setImageResource(resId);
        return this;
    }

    public ViHolder setImageDrawable(int id, Drawable drawable) {
        ImageView view = getView(id);
        view.setImageDrawable(drawable);
        return this;
    }

    public ViHolder setBackgroundRes(int id, int resId) {
        getView(id).setBackgroundResource(resId);
        return this;
    }

    /**
     * 加载网络图片
     */
    public ViHolder setImageUrl(int id, String url, int w, int h, int placeholder) {
        ImageView view = getView(id);
        // The image is loaded with this holder's screen as the context.
        Units.loadImage(mContext, url, w, h, view, placeholder);
        return this;
    }

    public ViHolder setOnClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
        return this;
    }

    public Drawable getBitmap(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
