/*
 * Sends an order-info request for a chat order and, when it succeeds, moves the chat screen on to
 * its submit-order step. sendOrderInfo picks the common or the pre-order endpoint for type "1" or
 * "2"; any other type sends nothing. Both senders build the same token, device, app and advance_id
 * map, tag the call with index 1 and register its disposable with the activity.
 */
package com.renrono.sigleshopping.ui.six_edition.chat_im.view;

import com.renrono.sigleshopping.base.BaseP;

import java.util.HashMap;
import java.util.Map;

public class ChatHXP extends BaseP {

    /**
     * Same activity the base class receives, kept with its concrete type so addDisposable and
     * twings can be called on it.
     */
    ChatHXUi mActivitys;


    public ChatHXP(ChatHXUi mActivity) {
        super(mActivity);
        mActivitys = mActivity;
    }


    public void sendOrderInfo(String advance_id, String twings_type) {

        if (twings_type.equals("1")) {

            sentCommOrderInfo(advance_id);

        } else if (twings_type.equals("2")) {

            sentPreOrderInfo(advance_id);

        }
    }

    public void sentCommOrderInfo(String advance_id) {
        isShow = true;
        Map<String, String> messageid = new HashMap<>();
        messageid.put("token", tokens());
        messageid.put("device_id", divice());
        messageid.put("app_id", "453");
        messageid.put("advance_id", advance_id);

        mActivitys.addDisposable(HTTPS(setIndexs(1).getBService().sentOrderCommInfo(messageid)));
    }

    public void sentPreOrderInfo(String advance_id) {
        isShow = true;
        Map<String, String> messageid = new HashMap<>();
        messageid.put("token", tokens());
        messageid.put("device_id", divice());
        messageid.put("app_id", "453");
        messageid.put("advance_id", advance_id);

        mActivitys.addDisposable(HTTPS(setIndexs(1).getBService().sentPreOrderInfo(messageid)));

    }


    @Override
    public void onSuccess(int indexs, String mess, Object data) {

        // Both senders tag their request with setIndexs(1), so a success from either one opens the
        // submit-order screen through twings.
        switch (indexs) {
            case 1:
                mActivitys.twings();
                break;

        }

    }

}
