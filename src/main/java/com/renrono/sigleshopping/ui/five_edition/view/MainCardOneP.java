package com.renrono.sigleshopping.ui.five_edition.view;

import android.text.TextUtils;
import android.util.Log;

import com.renrono.sigleshopping.base.BaseP;
import com.renrono.sigleshopping.view.MyToast;

public class MainCardOneP extends BaseP {
    private MainCardOneFra mFra;
    private String key;

    public MainCardOneP(MainCardOneFra mFra) {
        super(mFra.mActivity);
        this.mFra = mFra;
    }

    @Override
    public void onSuccess(int indexs, String mess, Object data) {
        if (indexs == 2) {
            mFra.stResultValus(data);
        } else if (indexs == 4) {
            mFra.showMess(mess, 4, MyToast.Types.OK, data);
        }

    }

    public void getCardCouponsListForKey(String key) {
        isShow = true;
        this.key = key;
        if (TextUtils.isEmpty(key) || key.equals("null")) {
            mActivity.showMess("请输入兑换码", -1, MyToast.Types.NOTI, null);
        } else {
            //兑换码
            mActivity.addDisposable(HTTPS(setIndexs(4).getBService().getCardCouponsListForKey("453", key, tokens(), divice())));
        }

    }

    public void getCardCouponsGoods(String card_id) {
        //兑换码
        Log.i("json", "card_id" + card_id);
        mActivity.addDisposable(HTTPS(setIndexs(2).getBService().getCardCouponsGoods("453", card_id, tokens(), divice())));
    }
}
