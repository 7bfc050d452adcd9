// Stand-in for the Hyphenate (Easemob) IM SDK, which cannot be had here: conversations live in
// memory only, so there is no stored copy to load. Sending stores the message in the conversation
// with its peer, marks it sent and reports that to its status callback and the message listeners;
// nothing goes over the network. A message from another party arrives only through
// receiveTextMessage, the IM server's push, which only a test's own call makes.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {
    private final Map<String, EMConversation> conversations = new HashMap<>();
    private final List<EMMessageListener> messageListeners = new ArrayList<>();

    public void loadAllConversations() {
    }

    public EMConversation getConversation(String id) {
        return conversations.get(id);
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation(type);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    public void sendMessage(EMMessage message) {
        EMConversation.EMConversationType type =
                message.getChatType() == EMMessage.ChatType.GroupChat ? EMConversation.EMConversationType.GroupChat :
                        message.getChatType() == EMMessage.ChatType.ChatRoom ? EMConversation.EMConversationType.ChatRoom :
                                EMConversation.EMConversationType.Chat;
        getConversation(message.getTo(), type, true).appendMessage(message);
        message.status = EMMessage.Status.SUCCESS;
        if (message.statusCallback != null) {
            message.statusCallback.onSuccess();
        }
        for (EMMessageListener listener : new ArrayList<>(messageListeners)) {
            listener.onMessageChanged(message, message.status);
        }
    }

    /**
     * The IM server's push (only tests call it): a text message from the peer to the logged-in user
     * is kept in the conversation with that peer and handed to the message listeners.
     */
    public void receiveTextMessage(String from, String content) {
        EMMessage message = new EMMessage(EMMessage.Type.TXT, EMMessage.Direct.RECEIVE, from,
                EMClient.getInstance().getCurrentUser(), new EMTextMessageBody(content));
        getConversation(from, EMConversation.EMConversationType.Chat, true).appendMessage(message);
        for (EMMessageListener listener : new ArrayList<>(messageListeners)) {
            listener.onMessageReceived(Collections.singletonList(message));
        }
    }

    public void addMessageListener(EMMessageListener listener) {
        messageListeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }
}
