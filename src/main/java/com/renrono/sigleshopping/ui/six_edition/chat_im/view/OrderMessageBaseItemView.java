/*
 * Fills the shared goods part of order-card chat rows, then hands off to the subclass's setMessage
 * for direction-specific parts. setMessageData parses the text body as JSON and takes the image,
 * name, number and price from its "order" object. It writes them to the card views and routes taps
 * on the goods image to the presenter's clickImageMessage.
 */
package com.renrono.sigleshopping.ui.six_edition.chat_im.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.renrono.sigleshopping.AppAppliction;
import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.ui.six_edition.chat_im.event.UserBean;
import com.renrono.sigleshopping.ui.six_edition.chat_im.hx.ChatHXPresenter;
import com.renrono.sigleshopping.ui.six_edition.chat_im.hx.RcvHolder;
import com.renrono.sigleshopping.until.Units;

import org.json.JSONObject;

public abstract class OrderMessageBaseItemView extends HxChatBaseItemView {
    /**
     * Width and height in pixels for the goods thumbnail, read from application resources when
     * each instance is created.
     */
    private final int MIN_IMAGE_SIZE = AppAppliction.applictions.getResources().getDimensionPixelSize(R.dimen.dimen_60px);


    public abstract void setMessage(RcvHolder holder, EMMessage emMessage, int position);

    public OrderMessageBaseItemView(Context mContext, ChatHXPresenter mPresenter, UserBean mUserBean) {
        super(mContext, mPresenter, mUserBean);
    }

    @Override
    public void setMessageData(RcvHolder holder, EMMessage emMessage, int position) {

        ImageView imageView = (ImageView) holder.findView(R.id.chat_goods_imgs);
        TextView chat_goods_names = (TextView) holder.findView(R.id.chat_goods_names);
        TextView chat_goods_counts = (TextView) holder.findView(R.id.chat_goods_counts);
        TextView chat_goods_prices = (TextView) holder.findView(R.id.chat_goods_prices);

        EMTextMessageBody textMes = null;
        String image = "";
        // Placeholders shown when parsing fails after the body was read. For example, a body of
        // "abc" shows 商品名称, 数量：0 and 价格：￥0.0.
        String name = "商品名称";
        String count = "0";
        String price = "0.0";
        String json="";
        try {
            textMes = (EMTextMessageBody) emMessage.getBody();
            json  = textMes.getMessage();
            JSONObject jsonObject = new JSONObject(json);
            JSONObject itemJ = jsonObject.optJSONObject("order");
            image = itemJ.optString("goods_image");
            name = itemJ.optString("goods_name");
            count = itemJ.optString("goods_number");
            price = itemJ.optString("goods_price");
        } catch (Exception e) {

        }
        // Views are written only when a non-empty body string was obtained; otherwise they keep
        // whatever they held before.
        if (!TextUtils.isEmpty(json)){
            chat_goods_names.setText(name);
            chat_goods_counts.setText("数量：" + count);
            chat_goods_prices.setText("价格：￥" + price);
            // mContext must be an Activity, because it is cast here for image loading.
            Units.loadImage((Activity) mContext, image, MIN_IMAGE_SIZE, MIN_IMAGE_SIZE,
                    imageView, R.mipmap.default_img2);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.clickImageMessage(emMessage,position);
                }
            });
        }
        // Runs on every bind, even with an empty body, so subclasses always update their own
        // views.
        setMessage(holder, emMessage, position);
    }
}
