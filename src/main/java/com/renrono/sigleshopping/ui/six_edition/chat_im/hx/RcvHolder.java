/*
 * ViewHolder that caches child views by id, so repeated lookups while binding skip findViewById.
 */
package com.renrono.sigleshopping.ui.six_edition.chat_im.hx;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class RcvHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> mViews = new SparseArray<>();

    public RcvHolder(View itemView) {
        super(itemView);
    }

    public View findView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            // A null result is cached too, but get then returns null, so a missing id is searched
            // again on every call.
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }
}
