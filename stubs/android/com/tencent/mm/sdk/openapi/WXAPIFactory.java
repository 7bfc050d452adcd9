// Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which cannot be had here: makes the API
// object.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new WXApiImpl(appId);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WXApiImpl(appId);
    }
}
