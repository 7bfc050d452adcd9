/*
 * Binds the action button on sent order-card rows. The base setMessageData first fills the goods
 * details, then calls setMessage here. The button's label and click data come from the nested
 * "order" JSON object, and taps are passed to the presenter's bntClicks together with the message.
 */
package com.renrono.sigleshopping.ui.six_edition.chat_im.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.ui.six_edition.chat_im.event.UserBean;
import com.renrono.sigleshopping.ui.six_edition.chat_im.hx.ChatHXPresenter;
import com.renrono.sigleshopping.ui.six_edition.chat_im.hx.RcvHolder;

import org.json.JSONObject;

public class RightOrderMessageItemView extends OrderMessageBaseItemView {

    public RightOrderMessageItemView(Context mContext, ChatHXPresenter mPresenter, UserBean mUserBean) {
        super(mContext, mPresenter, mUserBean);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_chat_right_order_listitem;
    }

    @Override
    public boolean isForViewType(EMMessage item, int position) {
        EMTextMessageBody textMes = (EMTextMessageBody) item.getBody();
        String json = textMes.getMessage();
        // Starts at 0, so a non-JSON body or one without "type" does not match and falls to the
        // text views.
        int is = 0;
        try {
            JSONObject jsonObject = new JSONObject(json);
            is = jsonObject.optInt("type");
        } catch (Exception e) {

        }
        // The SEND direction separates this view from LeftOrderMessageItemView, which applies the
        // same type 2 test.
        return item.direct() == EMMessage.Direct.SEND && item.getType() == EMMessage.Type.TXT && is == 2;
    }

    @Override
    public void setMessage(RcvHolder holder, EMMessage emMessage, int position) {

        // Both remain empty when the body cannot be parsed or lacks "order", because the null
        // itemJ throws and the exception is caught.
        String is_pre = "";
        String advance_id = "";
        try {
            EMTextMessageBody textMes = (EMTextMessageBody) emMessage.getBody();
            String json = textMes.getMessage();
            JSONObject jsonObject = new JSONObject(json);
            JSONObject itemJ = jsonObject.optJSONObject("order");
            is_pre = itemJ.optString("advance_order_type");
            advance_id = itemJ.optString("advance_order_id");
        } catch (Exception e) {

        }


        TextView chat_goods_bnts = (TextView) holder.findView(R.id.chat_goods_bnts);

        // Only "1" yields 确认订单; an empty or any other value shows 我要预购.
        if (is_pre.equals("1")){
            chat_goods_bnts.setText("确认订单");
        }else{
            chat_goods_bnts.setText("我要预购");
        }
        if (!TextUtils.isEmpty(advance_id)) {
            // These copies are required because the anonymous listener needs effectively final
            // locals, and the originals are reassigned in the try.
            String finalAdvance_id = advance_id;
            String finalIs_pre = is_pre;
            chat_goods_bnts.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.bntClicks(finalIs_pre, emMessage, finalAdvance_id);
                }
            });
        } else {
            // Removing the listener stops a reused row from keeping a click set for a previous
            // message.
            chat_goods_bnts.setOnClickListener(null);
        }

    }

}
