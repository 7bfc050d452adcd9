/*
 * Binds received plain-text rows. It matches RECEIVE messages of type TXT whose body does not
 * carry the order-card "type" 2, so those order messages go to LeftOrderMessageItemView instead.
 */
package com.renrono.sigleshopping.ui.six_edition.chat_im.view;

import android.content.Context;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.ui.six_edition.chat_im.event.UserBean;
import com.renrono.sigleshopping.ui.six_edition.chat_im.hx.ChatHXPresenter;
import com.renrono.sigleshopping.ui.six_edition.chat_im.hx.RcvHolder;

import org.json.JSONObject;

/**
 * 本类的功能  接收文字消息
 */
public class LeftTextMessageItemView extends TextMessageBaseItemView {

    public LeftTextMessageItemView(Context mContext, ChatHXPresenter mPresenter, UserBean mUserBean) {
        super(mContext, mPresenter, mUserBean);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_chat_left_text_listitem;
    }

    @Override
    public boolean isForViewType(EMMessage item, int position) {
        EMTextMessageBody textMes = (EMTextMessageBody) item.getBody();
        String json = textMes.getMessage();
        // Starts at 1, so a body that fails to parse as JSON, such as "hello", counts as plain
        // text.
        int is = 1;
        try {
            JSONObject jsonObject = new JSONObject(json);
            is = jsonObject.optInt("type");
        } catch (Exception e) {

        }
        // A JSON body without "type" makes optInt return 0, and values such as 5 are also folded
        // to 1. Only type 2 is therefore excluded.
        if (is != 1 && is != 2) {
            is = 1;
        }
        return item.direct() == EMMessage.Direct.RECEIVE && item.getType() == EMMessage.Type.TXT&&is==1;
    }
    @Override
    public void setMessage(RcvHolder holder, EMMessage emMessage, int position) {
    }
}
