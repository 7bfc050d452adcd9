/*
 * Base item view for chat rows that keeps the context, presenter and user info for subclasses, and
 * turns the adapter's setData call into setMessageData, which each subclass implements for its own
 * kind of message.
 */
package com.renrono.sigleshopping.ui.six_edition.chat_im.view;

import android.content.Context;

import com.hyphenate.chat.EMMessage;
import com.renrono.sigleshopping.ui.six_edition.chat_im.event.UserBean;
import com.renrono.sigleshopping.ui.six_edition.chat_im.hx.ChatHXPresenter;
import com.renrono.sigleshopping.ui.six_edition.chat_im.hx.RcvBaseItemView;
import com.renrono.sigleshopping.ui.six_edition.chat_im.hx.RcvHolder;

/**
 * 聊天条目的基类
 */
public abstract class HxChatBaseItemView extends RcvBaseItemView<EMMessage> {
    protected Context mContext;
    protected ChatHXPresenter mPresenter;
    protected UserBean mUserBean;

    public HxChatBaseItemView(Context mContext, ChatHXPresenter mPresenter, UserBean mUserBean) {
        this.mContext = mContext;
        this.mPresenter = mPresenter;
        this.mUserBean = mUserBean;
    }

    @Override
    public void setData(RcvHolder holder, EMMessage emMessage, int position) {
        // Position is passed along unchanged, so subclasses can hand it to presenter callbacks.
        setMessageData(holder, emMessage, position);
    }

    public abstract void setMessageData(RcvHolder holder, EMMessage emMessage, int position);
}
