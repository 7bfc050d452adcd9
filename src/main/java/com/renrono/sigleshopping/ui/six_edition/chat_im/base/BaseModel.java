package com.renrono.sigleshopping.ui.six_edition.chat_im.base;

import android.content.Context;

/**
 * The chat's model: holds the application context for the chat helpers.
 */
public class BaseModel {
    protected Context context;

    public BaseModel(Context context) {
        this.context = context;
    }
}
