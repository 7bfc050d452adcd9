/*
 * Holds a name, phone, avatar and checked flag, all set in the constructor; no accessors are
 * declared here.
 */
package com.renrono.sigleshopping.ui.six_edition.chat_im.event;

/**
 * 聊天用户信息
 */
public class UserBean {
    private String name;
    private String phone;
    private String avatar;
    private boolean checked;

    public UserBean(String name, String phone, String avatar, boolean checked) {
        this.name = name;
        this.phone = phone;
        this.avatar = avatar;
        this.checked = checked;
    }
}
