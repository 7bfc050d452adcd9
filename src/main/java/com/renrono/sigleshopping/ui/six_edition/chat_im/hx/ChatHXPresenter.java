/*
 * Drives one chat screen: it reads and writes messages through HXChatHelper and reports every
 * result to the HxChatView it was built with. Paging history from the local database, sending
 * text, image and voice messages, resending failed ones and filtering incoming messages for the
 * open conversation all end in calls on that view. Each outgoing message gets a
 * MessageStatusCallBack, which reposts success or failure through mainHandler before telling the
 * view. Batched image sends and older-page loads are also delayed on that handler. Clearing unread
 * counts runs on a ThreadManager worker and then posts a REFRESH_UNREAD_MSG event.
 */
package com.renrono.sigleshopping.ui.six_edition.chat_im.hx;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMConversation.EMConversationType;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.renrono.sigleshopping.ui.six_edition.chat_im.event.ComNotifyConfig;
import com.renrono.sigleshopping.ui.six_edition.chat_im.event.ComNotifyEventBean;
import com.renrono.sigleshopping.ui.six_edition.chat_im.event.EventBusHelper;
import com.renrono.sigleshopping.ui.six_edition.chat_im.event.HxMessageEventBean;
import com.renrono.sigleshopping.ui.six_edition.chat_im.event.ImageBean;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChatHXPresenter {
    /**
     * Maximum number of messages requested from the database per page load.
     */
    private int page_size = 20;
    private HxChatView mChatView;
    /**
     * Delayed view updates and message status callbacks go through this handler instead of calling
     * the view directly.
     */
    private Handler mainHandler;

    public ChatHXPresenter(HxChatView mChatView, Handler mainHandler) {
        this.mChatView = mChatView;
        this.mainHandler = mainHandler;
    }

    public void clearConversationUnreadCount(final String phone){
        // The event is posted only after the count has been cleared, so listeners that refresh on
        // it see the new value.
        ThreadManager.getInstance().addNewRunnable(new Runnable() {
            @Override
            public void run() {
                HXChatHelper.getInstance().clearConversationUnreadCount(phone);
                EventBusHelper.getInstance().post(new ComNotifyEventBean(ComNotifyConfig.REFRESH_UNREAD_MSG));
            }
        });
    }

    /**
     * 加载一页消息
     *
     * @param conType     会话类型
     * @param conId       会话id
     * @param isFirstLoad 是否首次加载，true，将直接加载最新的一页消息，false，将加载adapter中第一条消息之前的一页消息
     */
    public void loadOnePageData(EMConversationType conType, String conId, boolean isFirstLoad) {
        String startMsgId = null;
        EMConversation conversation = HXChatHelper.getInstance().getConversation(conId, conType);
        // With no conversation, a first load gives the view a null list and ends the pull
        // successfully. A later load shows the no-more warning and fails the pull.
        if (conversation == null) {
            if (isFirstLoad) {
                mChatView.loadOnePageMessagesSuccess(null,isFirstLoad);
                mChatView.onPtrSuccess();
            } else {
                mChatView.showNoMoreMessageWarning();
                mChatView.onPtrFail();
            }
        } else {
            // The adapter's oldest message is the anchor, so each later load fetches the page
            // before it. When the adapter is empty, startMsgId stays null.
            EMMessage firstMessage = mChatView.getAdapterFirstMsg();
            if (null != firstMessage) {//获取到adapter中的第一条消息
                startMsgId = firstMessage.getMsgId();
            }
            int cacheMsgCount = mChatView.getAdapterMsgCount();//adapter中消息的数量
            // More is loaded only while the adapter holds fewer messages than the conversation.
            // With 40 cached and 45 in total, a page of up to 20 is requested. With 45 of 45, a
            // later load warns that there is no more, and a first load does nothing.
            if (cacheMsgCount < conversation.getAllMsgCount()) {
                final List<EMMessage> messages = HXChatHelper.getInstance().loadMessageFromDB(conType, conId, startMsgId, page_size);
                if (isFirstLoad) {
                    mChatView.loadOnePageMessagesSuccess(messages,isFirstLoad);
                    mChatView.onPtrSuccess();
                    // The first page is the newest one, so the list jumps to the bottom.
                    mChatView.scrollToBottom();
                } else {
                    // The pull ends at once, and the older page is inserted 500 ms later through
                    // mainHandler. messages is final so the runnable can capture it.
                    mChatView.onPtrSuccess();
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mChatView.loadOnePageMessagesSuccess(messages,isFirstLoad);
                            mChatView.onPtrSuccess();
                        }
                    }, 500);
                }
            } else {
                if (!isFirstLoad) {
                    mChatView.showNoMoreMessageWarning();
                    mChatView.onPtrFail();
                }
            }

        }
    }

    private EMMessage.ChatType getChatTypeFromConType(EMConversationType conType) {
        // Any other value, including null, falls back to a single Chat.
        return conType == EMConversationType.Chat ? EMMessage.ChatType.Chat :
                conType == EMConversationType.GroupChat ? EMMessage.ChatType.GroupChat :
                        conType == EMConversationType.ChatRoom ? EMMessage.ChatType.ChatRoom : EMMessage.ChatType.Chat;
    }

    /**
     * 发送一条文字消息
     *
     * @param messageText 消息内容
     * @param need_add    true，该消息会立即显示在消息列表；false，消息不立即显示在消息列表中
     */
    public void sendTextMessage(EMConversationType conType, String conId, String messageText, boolean need_add,Map<String,String> extras) {
        EMMessage emMessage = HXChatHelper.getInstance()
                .createTextMessage(getChatTypeFromConType(conType), conId, messageText);
        // Extras are copied as string attributes onto the message before it is sent.
        if(extras!=null){
            Set<String> keys = extras.keySet();
            for(String key:keys){
                emMessage.setAttribute(key,extras.get(key));
            }
        }
        // The callback is set before sendMessage so that the outcome of this send reaches the
        // view.
        emMessage.setMessageStatusCallback(new MessageStatusCallBack(emMessage));
        // With need_add false, the message is still sent but is not put into the list.
        if (need_add) {
            mChatView.addNewMessage(emMessage, true);
        }
        HXChatHelper.getInstance().sendMessage(emMessage);

    }

    /**
     * 发送图片消息
     *
     * @param conType   会话type类型，不能为null
     * @param conId     会话id，不能为null
     * @param filePath  文件的路径，不能为null
     * @param isOrigion 是否为原图
     */
    public void sendImageMessage(EMConversationType conType, String conId, String filePath, boolean isOrigion) {
        EMMessage emMessage = HXChatHelper.getInstance()
                .createImageMessage(getChatTypeFromConType(conType), conId, filePath, isOrigion);
        emMessage.setMessageStatusCallback(new MessageStatusCallBack(emMessage));
        // Unlike text, image messages are always added to the list at once.
        mChatView.addNewMessage(emMessage, true);
        HXChatHelper.getInstance().sendMessage(emMessage);
    }


    /**
     * 发送语音消息
     *
     * @param conType  会话type类型，不能为null
     * @param conId    会话id，不能为null
     * @param filePath 文件的路径，不能为null
     * @param length   语音时长
     */
    public void sendVoiceMessage(EMConversationType conType, String conId, String filePath, int length) {
        EMMessage emMessage = HXChatHelper.getInstance().createVoiceMessage(getChatTypeFromConType(conType),
                conId, filePath, length);
        emMessage.setMessageStatusCallback(new MessageStatusCallBack(emMessage));
        // Voice messages are also always added to the list before sending.
        mChatView.addNewMessage(emMessage, true);
        HXChatHelper.getInstance().sendMessage(emMessage);
    }


    /**
     * 发送图片消息
     *
     * @param conType  会话type类型，不能为null
     * @param conId    会话id，不能为null
     * @param list 图片list
     */
    public void sendImageMessages(final EMConversationType conType, final String conId, List<ImageBean> list) {
        int delay = 0;
        // Each image is scheduled 400 ms after the one before it, so three images go out at 0, 400
        // and 800 ms, each as a non-original image. An empty list schedules nothing.
        for (final ImageBean imageBean : list) {

            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendImageMessage(conType, conId, imageBean.getImagePath(), false);
                }
            }, delay);
            delay += 400;
        }

    }

    private Bitmap createVideoThumbBitmap(String videoPath, int width, int height, int kind) {
        // Makes a thumbnail from the video, then scales it to width by height.
        // OPTIONS_RECYCLE_INPUT recycles the intermediate bitmap.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
        return ThumbnailUtils.extractThumbnail(bitmap, width, height,
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }

    private String createVideoThumbName() {
        // The current time makes the name, so a clock reading of 123 gives VideoThumb123.png.
        final StringBuffer name = new StringBuffer("VideoThumb");
        name.append(String.valueOf(System.currentTimeMillis()));
        name.append(".png");
        return name.toString();


    }

    /**
     * 消息中按钮的点击，交给视图处理
     */
    public void bntClicks(String is_pre, EMMessage emMessage, String advance_id) {
        mChatView.bntClicks(is_pre, emMessage, advance_id);
    }


    /**
     * 添加接收到的消息，不是全部的接收到的消息都直接添加到列表，若要添加，是该conversation的消息
     *
     * @param eventBean
     */
    public void addNewReceivedMessages(HxMessageEventBean eventBean) {
        List<EMMessage> messageList = eventBean.getMsgList();
        // Messages already in the adapter are removed from the event's own list in place, so the
        // list passed in is changed.
        cleanMessage(messageList);
        String conId = mChatView.getConversationId();
        for (EMMessage message : messageList) {
            // For a single chat the sender must match the open conversation, and for group or room
            // messages the recipient must. A group message to G shows only when conId is G.
            if (conId.equals(message.getChatType() == EMMessage.ChatType.Chat ? message.getFrom() : message.getTo())) {
                mChatView.addNewMessage(message, false);
            }
        }
    }

    private void cleanMessage(List<EMMessage> messageList) {
        if (messageList.size() > 0) {
            // Removing through the iterator avoids a ConcurrentModificationException. Whether a
            // message counts as present depends on EMMessage equality in contains.
            Iterator<EMMessage> baseMessageIterator = messageList.iterator();
            while (baseMessageIterator.hasNext()) {
                EMMessage baseMessage = baseMessageIterator.next();
                if (mChatView.getAdapterMsg().contains(baseMessage)) {
                    baseMessageIterator.remove();
                }
            }
        }

    }

    /**
     * 点击图片消息
     *
     * @param emMessage
     * @param position
     */
    public void clickImageMessage(EMMessage emMessage, int position) {
        // Only image messages open the detail screen, which is given the local file path.
        if(emMessage.getType()== EMMessage.Type.IMAGE){
            EMImageMessageBody imageMessageBody = (EMImageMessageBody)emMessage.getBody();
            mChatView.startToImageDetailAct(imageMessageBody.getLocalUrl());
        }
    }

    /**
     * 消息发送不成功，点击重发
     *
     * @param emMessage
     */
    public void resendMessage(EMMessage emMessage, int position,boolean need_add,Map<String,String> extras) {
        EMConversationType conType = mChatView.getConversationType();
        String conId = mChatView.getConversationId();
        // The failed message is deleted from storage and from the view before a new message is
        // built from its body. need_add and extras apply only to text. Voice and image messages
        // are always re-added, and other types are removed without being sent again.
        HXChatHelper.getInstance().deleteMessage(conType, conId, emMessage);
        mChatView.removeMessage(emMessage, position);
        switch (emMessage.getType()) {
            case TXT:
                EMTextMessageBody textMessageBody = (EMTextMessageBody) emMessage.getBody();
                sendTextMessage(conType, conId, textMessageBody.getMessage(),need_add,extras);
                break;
            case VOICE:
                EMVoiceMessageBody voiceMessageBody = (EMVoiceMessageBody) emMessage.getBody();
                sendVoiceMessage(conType, conId, voiceMessageBody.getLocalUrl(),
                        voiceMessageBody.getLength());
                break;
            case IMAGE:
                EMImageMessageBody imageMessageBody = (EMImageMessageBody) emMessage.getBody();
                sendImageMessage(conType, conId, imageMessageBody.getLocalUrl(),
                        imageMessageBody.isSendOriginalImage());
                break;
            //其他类型消息扩展
        }
    }

    /**
     * 消息发送状态回调，状态变化时通知视图
     */
    private class MessageStatusCallBack implements EMCallBack {
        /**
         * The message this callback reports on, so the view is told which item changed.
         */
        private EMMessage message;

        public MessageStatusCallBack(EMMessage message) {
            this.message = message;
        }

        /**
         * 消息发送成功
         */
        @Override
        public void onSuccess() {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Log.i("json", "发送成功"+String.valueOf(message));
                    mChatView.onMessageStatusChanged(message);
                }
            });

        }

        /**
         * 消息发送失败
         */
        @Override
        public void onError(int i, String s) {
            // Failure reaches the view the same way as success. The error code and text are not
            // passed on.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mChatView.onMessageStatusChanged(message);
                }
            });
        }

        /**
         * Upload and send progress is ignored.
         */
        @Override
        public void onProgress(int i, String s) {
            
        }
    }



}
