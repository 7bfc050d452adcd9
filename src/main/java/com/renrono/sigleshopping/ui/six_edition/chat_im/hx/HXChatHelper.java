/*
 * Lazily created singleton over EMClient's chat manager, used to watch incoming messages, read
 * conversations, build text, image and voice messages, and send or delete them. getConversation
 * passes false for creating, so reading from or deleting in a conversation that does not exist
 * returns an empty list or does nothing.
 */
package com.renrono.sigleshopping.ui.six_edition.chat_im.hx;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMConversation.EMConversationType;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 环信聊天操作
 */
public class HXChatHelper {
    private static HXChatHelper instance = null;

    public static synchronized HXChatHelper getInstance() {
        if (instance == null) {
            instance = new HXChatHelper();
        }
        return instance;
    }

    /**
     * A listener must be removed with the same object it was added with, or the chat manager keeps
     * calling it.
     */
    public void addMessageListener(HxMessageListener listener) {
        EMClient.getInstance().chatManager().addMessageListener(listener);
    }

    public void removeMessageListener(HxMessageListener listener) {
        EMClient.getInstance().chatManager().removeMessageListener(listener);
    }

    public void clearConversationUnreadCount(String conId) {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conId);
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
        }
    }

    public EMConversation getConversation(String conId, EMConversationType conType) {
        // Returns null when no conversation exists for conId, because createIfNotExists is false.
        return EMClient.getInstance().chatManager().getConversation(conId, conType, false);
    }

    /**
     * 加载startMsgId之前的一页消息，startMsgId为null时加载最新的一页
     */
    public List<EMMessage> loadMessageFromDB(EMConversationType conType, String conId, String startMsgId, int pageSize) {
        EMConversation conversation = getConversation(conId, conType);
        if (conversation == null) {
            return new ArrayList<>();
        }
        // Example: with pageSize 20 and startMsgId set to the oldest message on screen, up to 20
        // older messages come back.
        return conversation.loadMoreMsgFromDB(startMsgId, pageSize);
    }

    public EMMessage createTextMessage(EMMessage.ChatType chatType, String conId, String text) {
        EMMessage message = EMMessage.createTxtSendMessage(text, conId);
        // The factory addresses the message to conId; the chat type is set afterwards so one
        // method serves single, group and room chats.
        message.setChatType(chatType);
        return message;
    }

    public EMMessage createImageMessage(EMMessage.ChatType chatType, String conId, String filePath, boolean isOrigion) {
        EMMessage message = EMMessage.createImageSendMessage(filePath, isOrigion, conId);
        message.setChatType(chatType);
        return message;
    }

    public EMMessage createVoiceMessage(EMMessage.ChatType chatType, String conId, String filePath, int length) {
        EMMessage message = EMMessage.createVoiceSendMessage(filePath, length, conId);
        message.setChatType(chatType);
        return message;
    }

    public void sendMessage(EMMessage message) {
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    public void deleteMessage(EMConversationType conType, String conId, EMMessage message) {
        EMConversation conversation = getConversation(conId, conType);
        if (conversation != null) {
            // Removal goes by message id, so any EMMessage with the same id removes the stored
            // message.
            conversation.removeMessage(message.getMsgId());
        }
    }
}
