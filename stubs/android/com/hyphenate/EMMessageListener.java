// Stand-in for the Hyphenate (Easemob) IM SDK, which cannot be had here: the message listener.
// The local client has no other party, so it only reports changes to the messages it sends.
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);

    void onMessageChanged(EMMessage message, Object change);
}
