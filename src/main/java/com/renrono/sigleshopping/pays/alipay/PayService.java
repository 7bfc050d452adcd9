package com.renrono.sigleshopping.pays.alipay;

import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.renrono.sigleshopping.AppAppliction;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.ui.pay.PayResultUi;

import java.util.Map;

/**
 * Hands the signed order string to Alipay, then opens the pay result like WXPayEntryActivity:
 * "1" when Alipay answers 9000 (paid), "2" for anything else.
 */
public class PayService {
    private SActivity mActivity;
    private int twings_type;

    public PayService(SActivity mActivity, int twings_type) {
        this.mActivity = mActivity;
        this.twings_type = twings_type;
    }

    public void topays(final String orderInfo) {
        final Handler handler = new Handler(Looper.getMainLooper());
        // PayTask waits for the payment, so it must not run on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(mActivity).payV2(orderInfo, true);
                final String status = "9000".equals(result.get("resultStatus")) ? "1" : "2";
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        AppAppliction.applictions.pay_type = "0";
                        mActivity.startActivity(PayResultUi.buildIntent(mActivity, status, twings_type));
                    }
                });
            }
        }).start();
    }
}
