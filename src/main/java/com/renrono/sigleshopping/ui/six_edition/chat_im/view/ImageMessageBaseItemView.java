/*
 * Binds the shared parts of an image message row, its thumbnail and its tap action, then calls
 * setMessage so that subclasses add their own side-specific parts.
 */
package com.renrono.sigleshopping.ui.six_edition.chat_im.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.ui.six_edition.chat_im.event.UserBean;
import com.renrono.sigleshopping.ui.six_edition.chat_im.hx.ChatHXPresenter;
import com.renrono.sigleshopping.ui.six_edition.chat_im.hx.RcvHolder;
import com.renrono.sigleshopping.until.Units;

/**
 * 图片消息的基类：显示本地图片，点击查看大图
 */
public abstract class ImageMessageBaseItemView extends HxChatBaseItemView {
    public ImageMessageBaseItemView(Context mContext, ChatHXPresenter mPresenter, UserBean mUserBean) {
        super(mContext, mPresenter, mUserBean);
    }

    @Override
    public void setMessageData(RcvHolder holder, final EMMessage emMessage, final int position) {
        ImageView imageView = (ImageView) holder.findView(R.id.iv_chat_listitem_image_content);
        // The cast throws ClassCastException unless the message body is an image body.
        EMImageMessageBody body = (EMImageMessageBody) emMessage.getBody();
        int size = mContext.getResources().getDimensionPixelSize(R.dimen.dimen_160px);
        // Loads the local file into a square of dimen_160px on each side; mContext must be an
        // Activity for this cast to succeed.
        Units.loadImage((Activity) mContext, body.getLocalUrl(), size, size,
                imageView, R.mipmap.default_img2);
        // The listener is replaced on every bind, so a recycled row reports the message and
        // position of its current data.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.clickImageMessage(emMessage, position);
            }
        });
        setMessage(holder, emMessage, position);
    }

    public abstract void setMessage(RcvHolder holder, EMMessage emMessage, int position);
}
