// Stand-in for the Hyphenate (Easemob) IM SDK, which cannot be had here: a conversation kept in
// memory, oldest message first.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EMConversation {
    public enum EMConversationType {Chat, GroupChat, ChatRoom}

    private final EMConversationType type;
    private final List<EMMessage> messages = new ArrayList<>();

    EMConversation(EMConversationType type) {
        this.type = type;
    }

    public EMConversationType getType() {
        return type;
    }

    void appendMessage(EMMessage message) {
        messages.add(message);
    }

    public int getAllMsgCount() {
        return messages.size();
    }

    /**
     * The pageSize messages before startMsgId (the newest ones when it is null), oldest first.
     */
    public List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = messages.size();
        if (startMsgId != null) {
            for (int i = 0; i < messages.size(); i++) {
                if (messages.get(i).getMsgId().equals(startMsgId)) {
                    end = i;
                    break;
                }
            }
        }
        return new ArrayList<>(messages.subList(Math.max(0, end - pageSize), end));
    }

    public void removeMessage(String msgId) {
        Iterator<EMMessage> it = messages.iterator();
        while (it.hasNext()) {
            if (it.next().getMsgId().equals(msgId)) {
                it.remove();
            }
        }
    }

    /**
     * No caller reads an unread count, so there is nothing to mark.
     */
    public void markAllMessagesAsRead() {
    }
}
