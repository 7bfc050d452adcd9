// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), which cannot be had here: there is
// no Alipay app or service to hand the order to, so every payment answers resultStatus 6001 (the
// user cancelled) and the order stays unpaid. Only a test's own call (answerPaid) makes it answer
// 9000; then, as Alipay's gateway does, it first notifies the order's notify_url that the order
// was paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static boolean paid;

    public PayTask(Activity activity) {
    }

    /** For tests only: whether the next payments are answered as paid. */
    public static void answerPaid(boolean answerPaid) {
        paid = answerPaid;
    }

    /**
     * The SDK's answer: resultStatus, result and memo.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (paid && notifyPaid(orderInfo)) {
            result.put("resultStatus", "9000");
            result.put("result", orderInfo);
            result.put("memo", "支付成功");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户取消");
        }
        return result;
    }

    /** Posts the order's number and amount to its notify_url as paid; true when it answers success. */
    private static boolean notifyPaid(String orderInfo) {
        try {
            Map<String, String> order = new HashMap<>();
            for (String pair : orderInfo.split("&")) {
                String[] kv = pair.split("=", 2);
                order.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            String form = "out_trade_no=" + encode(order.get("out_trade_no")) + "&total_amount="
                    + encode(order.get("total_amount")) + "&trade_status=TRADE_SUCCESS";
            HttpURLConnection http = (HttpURLConnection) new URL(order.get("notify_url")).openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            try (OutputStream out = http.getOutputStream()) {
                out.write(form.getBytes("UTF-8"));
            }
            byte[] answer = new byte[7];
            int n = http.getInputStream().read(answer);
            return n > 0 && new String(answer, 0, n, "UTF-8").equals("success");
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    private static String encode(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(value == null ? "" : value, "UTF-8");
    }
}
