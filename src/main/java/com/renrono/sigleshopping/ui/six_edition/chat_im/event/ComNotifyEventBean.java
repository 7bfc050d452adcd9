/*
 * Event object that carries only an int flag, set once in the constructor.
 */
package com.renrono.sigleshopping.ui.six_edition.chat_im.event;

/**
 * 通知事件，flag 取 ComNotifyConfig 中的值
 */
public class ComNotifyEventBean {
    private int flag;

    public ComNotifyEventBean(int flag) {
        this.flag = flag;
    }
}
