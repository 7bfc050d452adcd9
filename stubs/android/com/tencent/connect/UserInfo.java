// Stand-in for the QQ open SDK, which cannot be had here: there is no QQ to ask, so a request for
// the user's profile answers as cancelled.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        listener.onCancel();
    }
}
