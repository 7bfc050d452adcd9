/*
 * Event that carries a flag and a list of chat messages; both are fixed in the constructor and
 * only read back through the getters.
 */
package com.renrono.sigleshopping.ui.six_edition.chat_im.event;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * 消息事件，flag 1：收到新消息
 */
public class HxMessageEventBean {
    private int flag;
    private List<EMMessage> msgList;

    public HxMessageEventBean(int flag, List<EMMessage> msgList) {
        this.flag = flag;
        this.msgList = msgList;
    }

    public int getFlag() {
        return flag;
    }

    public List<EMMessage> getMsgList() {
        return msgList;
    }
}
