/*
 * Contract for one list item type: its layout ID, which items it handles, and how it binds data
 * into an RcvHolder.
 */
package com.renrono.sigleshopping.ui.six_edition.chat_im.hx;

public abstract class RcvBaseItemView<T> {

    public abstract int getItemViewLayoutId();

    public abstract boolean isForViewType(T item, int position);

    public abstract void setData(RcvHolder holder, T t, int position);

}
