// Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which cannot be had here: there is no
// WeChat app on this device, so no request reaches it, and a result handed back is a cancel
// (errCode -2): sign-in is cancelled and a payment stays unpaid.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

class WXApiImpl implements IWXAPI {
    private String appId;

    WXApiImpl(String appId) {
        this.appId = appId;
    }

    @Override
    public boolean registerApp(String appId) {
        this.appId = appId;
        return true;
    }

    @Override
    public boolean isWXAppInstalled() {
        return false;
    }

    @Override
    public int getWXAppSupportAPI() {
        return 0;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        return false;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        BaseResp resp = new BaseResp();
        resp.errCode = -2;
        handler.onResp(resp);
        return true;
    }
}
