/*
 * Integer event codes: ChatHXPresenter wraps REFRESH_UNREAD_MSG in a ComNotifyEventBean after
 * clearing unread counts.
 */
package com.renrono.sigleshopping.ui.six_edition.chat_im.event;

public class ComNotifyConfig {

    /**
     * 刷新本地数据库（数据库修改），订单列表
     */
    public static final int REFRESH_CONTACT_IN_DB = 1;

    /**
     * 获取到用户添加了另一个用户为好友的消息（互为好友）
     */
    public static final int REFRESH_USER_INVITE = 2;

    /**
     * 未读消息重置
     */
    public static final int REFRESH_UNREAD_MSG = 3;

}
