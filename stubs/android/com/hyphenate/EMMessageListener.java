// Stand-in for the Hyphenate (Easemob) IM SDK, which cannot be had here: the message listener.
// It hears of changes to the messages sent and of the messages EMChatManager.receiveTextMessage
// brings.
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);

    void onMessageChanged(EMMessage message, Object change);
}
