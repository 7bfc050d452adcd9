/*
 * Presenter for the product detail screen with six request methods, each tagged 1 to 6 by
 * setIndexs before sending. onSuccess passes each reply by its tag to the matching CommodityUi
 * callback: details, collect, buy, add to cart, picture-and-text detail or uncollect. It then
 * hands every reply to the base onSuccess as well.
 */
package com.renrono.sigleshopping.ui.commodity;

import android.util.Log;

import com.renrono.sigleshopping.base.BaseP;
import com.renrono.sigleshopping.view.MyToast;

import java.util.Map;

public class CommodityP extends BaseP{

    private CommodityUi mActivitys;


    public CommodityP(CommodityUi mActivity) {
        super(mActivity);
        mActivitys=mActivity;

    }

    @Override
    public void onSuccess(int indexs, String mess, Object data) {
        if(indexs==1){//商品详情
            mActivitys.setInfos((Map<String , Object>) data);
        }else if(indexs==2){//收藏
            Map<String , Object> da=(Map<String , Object>) data;
            // collect_id is handed to showMess as a string, so a missing key arrives as "null".
            mActivitys.showMess(mess,2, MyToast.Types.OK,""+da.get("collect_id"));
        }else if(indexs==3){//购买
            mActivitys.setPays(data);
        }else if(indexs==4){//加入购物车
            Map<String , Object> da=(Map<String , Object>) data;
            // Unlike the collect case, cart_goods_total is passed on as the raw Object.
            mActivitys.showMess(mess,4, MyToast.Types.OK,da.get("cart_goods_total"));
        }else if(indexs==5){//图文详情
            mActivitys.setDeteil(data);
        }else if(indexs==6){//取消收藏
            mActivitys.showMess(mess,6, MyToast.Types.OK,data);
        }
        // Runs after the branch for every tag, unknown tags included, so base handling always
        // follows the screen update.
        super.onSuccess(indexs, mess, data);
    }

    public void getComminfo(String comm_id){
        mActivitys.addDisposable(HTTPS(setIndexs(1).getBService().getComminfo("453",comm_id,"1",tokens(),divice())));
    }
    //收藏
    public void collectGoods(String comm_id){
        mActivitys.addDisposable(HTTPS(setIndexs(2).getBService().collectComminfo("453",comm_id,tokens(),divice())));
    }
    //立即购买
    public void commpelePay(String goods_id, String goods_num, String sizeattr_id){
        Log.i("json",sizeattr_id);
        mActivitys.addDisposable(HTTPS(setIndexs(3).getBService().commpelePay("453",goods_id,goods_num,sizeattr_id,tokens(),divice())));
    }
    //加入购物车
    public void toShopp( String goods_id, String goods_num, String sizeattr_id) {
        mActivitys.addDisposable(HTTPS(setIndexs(4).getBService().toShopp("453",goods_id,goods_num,sizeattr_id,tokens(),divice())));
    }
    public void getTextPic(String comm_id) {
        // This is the only request here that touches isShow, and it sets it to false before
        // sending.
        isShow=false;
        mActivitys.addDisposable(HTTPS(setIndexs(5).getBService().getTextPic("453",comm_id)));
    }
    //取消收藏
    public void deletecollectGoods(String comm_id) {
        mActivitys.addDisposable(HTTPS(setIndexs(6).getBService().deletecollectGoods("453",comm_id,tokens(),divice())));
    }
}
