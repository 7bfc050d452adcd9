/*
 * Binds chat rows for received image messages: it supplies the left-side image layout and matches
 * only messages whose direction is RECEIVE and whose type is IMAGE.
 */
package com.renrono.sigleshopping.ui.six_edition.chat_im.view;

import android.content.Context;

import com.hyphenate.chat.EMMessage;
import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.ui.six_edition.chat_im.event.UserBean;
import com.renrono.sigleshopping.ui.six_edition.chat_im.hx.ChatHXPresenter;
import com.renrono.sigleshopping.ui.six_edition.chat_im.hx.RcvHolder;

/**
 * 本类的功能  接受图片消息
 */
public class LeftImageMessageItemView extends ImageMessageBaseItemView {

    public LeftImageMessageItemView(Context mContext, ChatHXPresenter mPresenter, UserBean mUserBean) {
        super(mContext, mPresenter, mUserBean);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_chat_left_image_listitem;
    }

    @Override
    public boolean isForViewType(EMMessage item, int position) {
        // Both checks are needed, because a sent image with the same type belongs to
        // RightImageMessageItemView instead.
        return item.direct() == EMMessage.Direct.RECEIVE && item.getType() == EMMessage.Type.IMAGE;
    }

    @Override
    public void setMessage(RcvHolder holder, EMMessage emMessage, int position) {
    }
}
