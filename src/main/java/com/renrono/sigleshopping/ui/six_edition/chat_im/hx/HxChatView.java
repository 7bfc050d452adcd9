/*
 * Contract between the chat screen and its logic: read access to the adapter's messages and the
 * open conversation, plus callbacks for loaded pages, pull-to-refresh results, the
 * no-more-messages notice, scrolling, new, changed and removed messages, opening an image, errors
 * and order button clicks.
 */
package com.renrono.sigleshopping.ui.six_edition.chat_im.hx;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface HxChatView {

    List<EMMessage> getAdapterMsg();

    EMMessage getAdapterFirstMsg();

    int getAdapterMsgCount();

    String getConversationId();

    EMConversation.EMConversationType getConversationType();

    void loadOnePageMessagesSuccess(List<EMMessage> messages, boolean isFirstLoad);

    void onPtrSuccess();

    void onPtrFail();

    void showNoMoreMessageWarning();

    void scrollToBottom();

    void refershAdapterStatus();

    void addNewMessage(EMMessage message, boolean forceScrollToBottom);

    void onMessageStatusChanged(EMMessage message);

    void removeMessage(EMMessage message, int position);

    void startToImageDetailAct(String localPath);

    void showError(String errMsgRes);

    void bntClicks(String advance_order_type, EMMessage message, String advance_id);
}
