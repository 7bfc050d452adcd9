/*
 * Hyphenate message listener that republishes received messages on EventBus as an
 * HxMessageEventBean with flag 1; message changes are ignored here.
 */
package com.renrono.sigleshopping.ui.six_edition.chat_im.hx;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMMessage;
import com.renrono.sigleshopping.ui.six_edition.chat_im.event.EventBusHelper;
import com.renrono.sigleshopping.ui.six_edition.chat_im.event.HxMessageEventBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息监听，收到的消息通过 EventBus 发给聊天页面
 */
public class HxMessageListener implements EMMessageListener {

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        // The list is copied so subscribers get their own list rather than the one the SDK passed
        // in.
        EventBusHelper.getInstance().post(new HxMessageEventBean(1, new ArrayList<>(messages)));
    }

    /**
     * 发送状态由消息自己的回调通知页面
     */
    @Override
    public void onMessageChanged(EMMessage message, Object change) {
    }
}
