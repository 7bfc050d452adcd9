// Stand-in for the Hyphenate (Easemob) IM SDK, which cannot be had here: a message of the local
// in-memory client. Created messages are sent by the logged-in user to the given peer; received
// ones come from EMChatManager.receiveTextMessage.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class EMMessage {
    /**
     * Only three types exist here, while the SDK's message type also covers location, video, file
     * and command messages, among others.
     */
    public enum Type {TXT, IMAGE, VOICE}

    public enum Direct {SEND, RECEIVE}

    public enum ChatType {Chat, GroupChat, ChatRoom}

    /**
     * Only two states exist here, while the SDK also has in-progress and failed ones, so a message
     * here never reports a failed send.
     */
    public enum Status {CREATE, SUCCESS}

    private final String msgId = UUID.randomUUID().toString();
    private final Type type;
    private final Direct direct;
    private final String from;
    private final String to;
    private final EMMessageBody body;
    private final Map<String, String> attributes = new HashMap<>();
    private ChatType chatType = ChatType.Chat;
    Status status = Status.CREATE;
    EMCallBack statusCallback;

    EMMessage(Type type, Direct direct, String from, String to, EMMessageBody body) {
        this.type = type;
        this.direct = direct;
        this.from = from;
        this.to = to;
        this.body = body;
    }

    private static EMMessage createSendMessage(Type type, String to, EMMessageBody body) {
        return new EMMessage(type, Direct.SEND, EMClient.getInstance().getCurrentUser(), to, body);
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return createSendMessage(Type.TXT, username, new EMTextMessageBody(content));
    }

    public static EMMessage createImageSendMessage(String filePath, boolean sendOriginalImage, String username) {
        return createSendMessage(Type.IMAGE, username, new EMImageMessageBody(filePath, sendOriginalImage));
    }

    public static EMMessage createVoiceSendMessage(String filePath, int timeLength, String username) {
        return createSendMessage(Type.VOICE, username, new EMVoiceMessageBody(filePath, timeLength));
    }

    public String getMsgId() {
        return msgId;
    }

    public Type getType() {
        return type;
    }

    public Direct direct() {
        return direct;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public Status status() {
        return status;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        statusCallback = callback;
    }
}
