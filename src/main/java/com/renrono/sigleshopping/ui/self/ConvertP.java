/*
 * Turns server replies for the redemption order screen into actions on the ConvertUi it was built
 * with. Each reply is parsed to a map and routed on its status field. Status 1 goes to onSuccess,
 * which branches on the request index set before sending. Other statuses open the result screen,
 * the login screen or a failure page. sentOrderInfo sends under index 1, so its replies come back
 * through these handlers with indexs 1.
 */
package com.renrono.sigleshopping.ui.self;

import android.content.Intent;
import android.util.Log;

import com.renrono.sigleshopping.AppManager;
import com.renrono.sigleshopping.base.BaseP;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.parse.CommonJSONParser;
import com.renrono.sigleshopping.ui.login.LoginUi;
import com.renrono.sigleshopping.ui.pay.FailureUi;
import com.renrono.sigleshopping.until.Units;

import java.util.List;
import java.util.Map;

public class ConvertP extends BaseP {
    private ConvertUi baseListFr;

    public ConvertP(ConvertUi context) {
        super(context);
        baseListFr = context;
    }

    @Override
    public void onNext(int indexs, String json, boolean backshows) {
        Log.i("json", "json>>>" + json);
        Map<String, Object> map = new CommonJSONParser().parse(json);
        if (map != null) {
            // A reply without status becomes the text "null" here, which parseInt rejects with
            // NumberFormatException; statuses other than 1, 0 and -1 to -4 fall through with no
            // action.
            int status = Integer.parseInt("" + map.get("status"));
            if (status == 0) {
                baseListFr.onres("4");
            } else if (status == 1) {
                onSuccess(indexs, "" + map.get("message"), map.get("data"));
            } else if (status == -1) {
                baseListFr.onres("4");
            } else if (status == -2) {
                SActivity activity = AppManager.getInstance().currentActivity();
                activity.startActivity(new Intent(activity, LoginUi.class));
            } else if (status == -3) {
                SActivity activity = AppManager.getInstance().currentActivity();
                Intent in = new Intent(activity, FailureUi.class);
                String mess = "" + map.get("message");
                in.putExtra("mess", mess);
                activity.startActivity(in);
            } else if (status == -4) {
                onFails(indexs, null, "" + map.get("message"), status);
            }
        } else {
            // Unparseable JSON is reported only when the caller asked for feedback, with code
            // 1001.
            if (backshows) {
                onFails(indexs, null, "解析数据错误", 1001);
            }
        }

    }

    @Override
    public void onSuccess(int indexs, String mess, Object data) {
        //订单提交信息
        if (indexs == 1) {
            baseListFr.onres("3");
        } else if (indexs == 2) {
            // Index 2 carries freight data, which must be a JSON object since it is cast to a map.
            baseListFr.setFreight((Map<String,Object >)data);
        }
    }

    @Override
    public void onFails(int indexs, Throwable e, String message, int code) {
        if (indexs == 1) {
            baseListFr.onres("4");
        } else {
            // Requests other than the order submit fall back to BaseP's failure handling.
            super.onFails(indexs, e, message, code);
        }
    }

    /**
     * 订单提交信息
     */
    public void sentOrderInfo(List<Map<String, String>> list, String redeem_id,String address_id) {
        Log.i("json",address_id);
        // Starts from the map Units builds from the per-store messages, then adds session, address
        // and order fields; app_id and order_type are fixed and voucher_id is sent empty.
        Map<String, String> messageid = Units.getOrderInfoMessid(list);
        messageid.put("token", tokens());
        messageid.put("device_id", divice());
        messageid.put("address_id", address_id);
        messageid.put("app_id", "453");
        messageid.put("order_type","4");
        messageid.put("redeem_id", redeem_id);
        messageid.put("voucher_id", "");
        // setIndexs(1) tags this request so success lands on onres("3") and failure on onres("4");
        // the result of HTTPS is registered with the screen through addDisposable.
        baseListFr.addDisposable(HTTPS(setIndexs(1).getBService().sentOrderInfo(messageid)));
    }
}
