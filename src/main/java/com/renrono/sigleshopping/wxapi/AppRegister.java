/*
 * Broadcast receiver that, for any broadcast delivered to it, creates a WeChat SDK API instance
 * and registers the app id string with it.
 */
package com.renrono.sigleshopping.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		final IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
		msgApi.registerApp("YOUR_WX_APP_ID");
	}
}
