package com.renrono.sigleshopping.ui.six_edition.chat_im.view;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.ui.six_edition.chat_im.event.UserBean;
import com.renrono.sigleshopping.ui.six_edition.chat_im.hx.ChatHXPresenter;
import com.renrono.sigleshopping.ui.six_edition.chat_im.hx.RcvHolder;

import org.json.JSONObject;

/**
 * Base for text chat rows. A JSON body shows and offers for copying only its "msg" field; a plain
 * text body is shown and copied as is.
 */
public abstract class TextMessageBaseItemView extends HxChatBaseItemView {
    public TextMessageBaseItemView(Context mContext, ChatHXPresenter mPresenter, UserBean mUserBean) {
        super(mContext,mPresenter,mUserBean);
    }


    @Override
    public void setMessageData(RcvHolder holder, EMMessage emMessage, int position) {
        TextView tvMessage = (TextView) holder.findView(R.id.tv_chat_listitem_text_content);
        // Falls back to the raw text if the body is not valid JSON, and stays empty if the body is
        // not a text body. A long press then copies an empty string.
        String mess = "";

        try {
            EMTextMessageBody textMes = (EMTextMessageBody) emMessage.getBody();
            String json = textMes.getMessage();
            JSONObject jsonObject = new JSONObject(json);
            mess = jsonObject.optString("msg");
        } catch (Exception e) {
            if (emMessage.getBody() instanceof EMTextMessageBody) {
                mess = ((EMTextMessageBody) emMessage.getBody()).getMessage();
            }
        }
        tvMessage.setText(mess);

        // The anonymous listener can only capture an effectively final local.
        final String finalMess = mess;
        tvMessage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager manager = (ClipboardManager)
                        mContext.getSystemService(mContext.CLIPBOARD_SERVICE);
                manager.setText(finalMess);
                Toast.makeText(mContext, "文字被复制了", Toast.LENGTH_SHORT).show();
                // Returning true consumes the long press.
                return true;
            }
        });

        // The subclass hook runs after the shared text and copy handling are bound.
        setMessage(holder, emMessage,  position);
    }

    public abstract void setMessage(RcvHolder holder, EMMessage emMessage, int position) ;
}
