/*
 * Lazily created singleton that forwards register, unregister and post to EventBus's default bus,
 * so every caller shares that one bus.
 */
package com.renrono.sigleshopping.ui.six_edition.chat_im.event;

import org.greenrobot.eventbus.EventBus;

public class EventBusHelper {
    private static EventBusHelper instance = null;

    public static synchronized EventBusHelper getInstance() {
        if (instance == null) {
            instance = new EventBusHelper();
        }
        return instance;
    }

    public void regist(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public void unregist(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
