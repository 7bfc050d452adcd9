// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), which cannot be had here: there is
// no Alipay app or service to hand the order to, so every payment answers resultStatus 6001 (the
// user cancelled) and the order stays unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * The SDK's answer: resultStatus, result and memo.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
