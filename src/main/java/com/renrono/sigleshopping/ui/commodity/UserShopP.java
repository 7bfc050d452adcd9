/*
 * Presenter for the store screen that sends the follow, category and cart-count requests and hands
 * each result back to UserShopUi. Each request sets its index with setIndexs before building the
 * call, and onSuccess uses that index to choose which screen method receives the data.
 */
package com.renrono.sigleshopping.ui.commodity;

import com.renrono.sigleshopping.base.BaseP;
import com.renrono.sigleshopping.view.MyToast;

import java.util.List;
import java.util.Map;

public class UserShopP extends BaseP {


    private UserShopUi mActivitys;

    public UserShopP(UserShopUi mActivity) {
        super(mActivity);
        this.mActivitys = mActivity;
    }

    @Override
    public void onSuccess(int indexs, String mess, Object data) {
        // The flag 1 passed to showMess is the same value UserShopUi.stop checks before it flips
        // the follow state.
        if (indexs == 1) {
            mActivitys.showMess(mess,
                    1, MyToast.Types.OK, data);
        } else if (indexs == 2) {
            mActivitys.setinfos((List<Map<String, Object>>) data);
        }else if (indexs==3){
            mActivitys.setCounts(""+data);
        }
        super.onSuccess(indexs, mess, data);

    }

    //关注门店
    public void followShop(String shop_id) {
        mActivitys.addDisposable(
                HTTPS(setIndexs(1).getBService().followShop("453", shop_id, tokens(), divice())));
    }

    //获取分类
    public void getHotType(String store_id) {
        mActivitys.addDisposable(
                HTTPS(setIndexs(2).getBService().getHotType("453", store_id, tokens(), divice())));

    }

    public void getShopCount(){
        mActivitys.addDisposable(HTTPS(setIndexs(3).getBService().getShopCount("453",tokens(),divice())));

    }
}
