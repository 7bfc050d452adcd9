/*
 * Presenter for RetainageUi: it builds request parameters and sends them through the inherited
 * HTTPS call, tagging each request with an index from setIndexs. onSuccess routes results by that
 * index: 1 to showMess, 2 to setFreight and 3 to setvalus. commpelePay and setOrder both use index
 * 3, so either reply fills the screen through setvalus. getPurchaseOrderInfo makes no request; it
 * parses a JSON string held in the method and passes its data field straight to setvalus.
 */
package com.renrono.sigleshopping.ui.six_edition.submit;

import android.util.Log;

import com.renrono.sigleshopping.base.BaseP;
import com.renrono.sigleshopping.parse.CommonJSONParser;
import com.renrono.sigleshopping.until.Units;
import com.renrono.sigleshopping.view.MyToast;

import java.util.List;
import java.util.Map;

public class RetainageP extends BaseP {
    /**
     * The screen that receives every result and holds every disposable request.
     */
    private RetainageUi baseListFr;

    public RetainageP(RetainageUi context) {
        super(context);
        baseListFr = context;
    }

    @Override
    public void onSuccess(int indexs, String mess, Object data) {
        // An index without a branch here is ignored. The index must match the setIndexs value used
        // when the request was sent.
        if (indexs == 1) {
            baseListFr.showMess(mess, 1, MyToast.Types.OK,data);
        } else if (indexs == 2) {
            baseListFr.setFreight((Map<String, Object>) data);
        }else if (indexs == 3) {
            baseListFr.setvalus(data);
        }
    }

    public void getPurchaseOrderInfo(String pur_id) {
        String json = "{\"status\":1,\"message\":\"success\",\"data\":{\"store_list\":[{\"id\":\"157\",\"company\":\"示例店铺\",\"type\":0,\"goods_list\":[{\"price\":\"168.00\",\"weight\":\"500\",\"province\":\"13\",\"city\":\"208\",\"pname\":\"福建省\",\"cityname\":\"漳州市\",\"goods_id\":329,\"amount\":1,\"sizeattr_id\":777,\"shop_mail_id\":\"229\",\"vendor_id\":\"157\",\"goods_attr_price\":\"168.00\",\"spec_info\":\"规格：500g/8个\",\"attr_name\":\"规格\",\"attribute\":\"500g/8个\",\"freight\":{\"freight_method\":\"3\",\"freight_price\":23},\"id\":\"329\",\"title\":\"3件起包邮，东山野生大鲍鱼500g，东山鲜货产品任意搭配\",\"thumb_img\":\"./data/picture/goods/goods/20170717/1500280959_2056661012.jpg\"}]}],\"address_list\":[{\"id\":\"246\",\"name\":\"测试用户\",\"province_name\":\"四川省\",\"city_name\":\"成都市\",\"area_name\":\"武侯区\",\"detail_address\":\"示例路1号\",\"tel\":\"13800000001\",\"default\":\"Y\"},{\"id\":\"270\",\"name\":\"123213\",\"province_name\":\"天津市\",\"city_name\":\"天津市\",\"area_name\":\"和平区\",\"detail_address\":\"sad\",\"tel\":\"13800000002\",\"default\":\"N\"}],\"voucher_count\":0}}\n";
        // Only the data field of the parsed map is passed on, which is the shape setvalus reads
        // store_list and address_list from.
        Map<String, Object> map = new CommonJSONParser().parse(json);
        baseListFr.setvalus(map.get("data"));
    }

    public void sentOrderInfo(List<Map<String, String>> list,String address_id, Map<String, Object> card_data) {
        // Starts from the parameters Units derives from the item list, then adds fixed keys.
        // redeem_id is always empty, and voucher_id is empty unless card_data is given.
        Map<String, String> messageid = Units.getOrderInfoMessid(list);
        messageid.put("token", tokens());
        messageid.put("device_id", divice());
        messageid.put("address_id", address_id);
        messageid.put("app_id", "453");
        messageid.put("order_type", "1");
        messageid.put("redeem_id", "");
        if (card_data!=null) {
            messageid.put("voucher_id", "" + card_data.get("id"));
        }else{
            messageid.put("voucher_id", "");
        }
        baseListFr.addDisposable(HTTPS(setIndexs(1).getBService().sentOrderInfo(messageid)));
    }
    //查询运费
    public void updataFreight_price(String address_id){
        // isShow is cleared for the freight query, while setOrder sets it.
        isShow=false;
        Log.i("json","address_id"+address_id);
        baseListFr.addDisposable(HTTPS(setIndexs(2).getBService().updataFreightPrice("453",address_id,tokens(),divice())));
    }
    public void commpelePay(String goods_id,String goods_num,String sizeattr_id){
        Log.i("json",sizeattr_id+"sizeattr_id"+goods_num+"goods_num"+goods_id+"goods_id");
        baseListFr.addDisposable(HTTPS(setIndexs(3).getBService().commpelePay("453",goods_id,goods_num,sizeattr_id,tokens(),divice())));
    }
    public void setOrder(List<Map<String, Object>> list){
        // The request is sent only when the list yields a non-empty cart id; otherwise a notice is
        // shown and no request is made.
        String cart_id=Units.getcart_id(list);
        if (cart_id.length()>0) {
            isShow=true;
            baseListFr.addDisposable(HTTPS(setIndexs(3).getBService().setOrder("453", cart_id, tokens(), divice())));
        }else{
            showMess("您还没有选择任何商品哦", MyToast.Types.NOTI);
        }
    }

}
