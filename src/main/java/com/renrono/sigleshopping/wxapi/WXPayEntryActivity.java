/*
 * Receives WeChat payment results: at creation and on each new intent it hands the intent to the
 * SDK, which calls onResp back on this activity. onResp reads the stored twings_type (default 1),
 * resets the app-wide pay_type to "0", opens the pay result screen with "1" when errCode is 0 or
 * "2" otherwise, then finishes.
 */
package com.renrono.sigleshopping.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.renrono.sigleshopping.AppAppliction;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.ui.pay.PayResultUi;

public class WXPayEntryActivity extends SActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void initData(Bundle savedInstanceState) {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest one rather than the
        // one that started the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        int  twings_type=AppAppliction.applictions.until.getInt("twings_type",1);
        if (resp.errCode == 0){//成功
            AppAppliction.applictions.pay_type="0";
            Intent in = PayResultUi.buildIntent(WXPayEntryActivity.this,"1",twings_type);
            startActivity(in);
            finish();
        }else {//失败
            AppAppliction.applictions.pay_type="0";
            Intent in = PayResultUi.buildIntent(WXPayEntryActivity.this,"2",twings_type);
            startActivity(in);
            finish();}
    }

}
