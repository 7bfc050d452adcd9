/*
 * Presenter for the payment screen. getPaylist and getOrderInfo each tag a request with an index
 * via setIndexs and hand the resulting disposable to PayUi, so the request's lifetime follows the
 * screen. onSuccess routes by that index: index 1 turns the available pay methods into list rows,
 * and index 2 passes the order data map straight to PayUi.toPays.
 */
package com.renrono.sigleshopping.ui.pay;

import android.text.TextUtils;

import com.renrono.sigleshopping.base.BaseListP;
import com.renrono.sigleshopping.base.ListVi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayListP extends BaseListP {

    private PayUi mActivitys;

    public PayListP(PayUi mActivity, ListVi listVi) {
        super(mActivity, listVi);
        mActivitys = mActivity;
    }

    @Override
    public void onSuccess(int indexs, String mess, Object data) {
        if (indexs == 1){
            Map<String, Object> da = (Map<String, Object>) data;
            setPayData(da);
        }else if (indexs == 2){
            Map<String, Object> da = (Map<String, Object>) data;
            mActivitys.toPays(da);
        }
    }

    private void setPayData(Map<String, Object> da) {
        List<Map<String,Object>> list = new ArrayList<>();
        Map<String,Object> map1 = new HashMap<>();
        Map<String,Object> map2 = new HashMap<>();
        // Concatenating with "" turns a missing key into the text "null", which is why that
        // literal is rejected along with the empty string.
        String alipay = ""+da.get("alipay");
        if (!TextUtils.isEmpty(alipay)&&!alipay.equals("null")){
            map1.put("name",alipay);
            map1.put("stat","1");
            list.add(map1);
        }
        String wechatpay = ""+da.get("wechatpay");
        if (!TextUtils.isEmpty(wechatpay)&&!wechatpay.equals("null")){
            map2.put("name",wechatpay);
            map2.put("stat","2");
            list.add(map2);
        }
        listV.setData(list);
        // map1 is passed even when Alipay was skipped, so the screen's starting selection data is
        // either the Alipay row or an empty map.
        mActivitys.setDatas(map1);
    }

    public void getPaylist(){
        mActivitys.addDisposable(HTTPS(setIndexs(1).getBService().getPaylist("453",tokens(),divice())));
    }

    public void getOrderInfo(String order_ids,String type,int twings_type){
        String ws="1";
        // Example: twings_type 6 or 4 gives ws "2", 5 gives "3", 7 or 9 gives "4", and every other
        // value, including the default 1, gives "1".
        if (twings_type==6||twings_type==4){
            ws="2";
        }else if (twings_type==5){
            ws="3";
        }else if (twings_type==7||twings_type==9){
            ws="4";
        }
        mActivitys.addDisposable(HTTPS(setIndexs(2).getBService().getoSrderStr("453",type,ws,order_ids,tokens(),divice())));
    }
}
