package com.renrono.sigleshopping.ui.five_edition.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.SFragment;
import com.renrono.sigleshopping.bean.ToastBean;
import com.renrono.sigleshopping.constance.UpdataContent;
import com.renrono.sigleshopping.ui.fourth_edition.view.CardCouponsDialog;
import com.renrono.sigleshopping.ui.self.ConvertUi;
import com.renrono.sigleshopping.ui.six_edition.submit.NewSubmitOrderUi;
import com.renrono.sigleshopping.view.ClearEditText;

import java.io.Serializable;
import java.util.Map;

@SuppressLint("ValidFragment")
public class MainCardOneFra extends SFragment {
    @BindView(R.id.card_coupons_ed)
    ClearEditText card_coupons_ed;
    @BindView(R.id.card_coupons_right)
    TextView card_coupons_right;

    MainCardUi baseUi;
    MainCardOneP mainCardOneP;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        baseUi = (MainCardUi) activity;
        if (mainCardOneP == null) {
            mainCardOneP = new MainCardOneP(this);
        }
    }

    public MainCardOneFra() {
    }

    public MainCardOneFra(MainCardUi baseUi) {
        super(baseUi);
        this.baseUi = baseUi;
        mainCardOneP = new MainCardOneP(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fra_onecard;
    }

    @OnClick({R.id.card_coupons_right})
    void clicks(View v) {
        switch (v.getId()) {
            case R.id.card_coupons_right:
                getCardCouponsListForKey();
                break;
        }
    }

    @Override
    public void stop(ToastBean bean) {
        if (bean.getFlag() == 2) {
            stResultValus(bean.getObj());
        } else if (bean.getFlag() == 4) {
            Map<String, Object> bean2 = (Map<String, Object>) bean.getObj();
            change(bean2);
        }
    }

    private void getCardCouponsListForKey() {
        String key = card_coupons_ed.getText().toString();
        mainCardOneP.getCardCouponsListForKey(key);
    }

    public void stResultValus(Object data) {
        Intent intent = new Intent(mActivity, ConvertUi.class);
        intent.putExtra("datas", (Serializable) data);
        startActivity(intent);
    }

    public void change(Map<String, Object> map) {
        UpdataContent.instance().self = 1;
        new CardCouponsDialog(mActivity, map, this, 1).builder().show();
    }

    @Override
    public void callBack(long code, long stat, Object value1, Object value2) {
        if (code == 1) {
            Map<String, Object> map = (Map<String, Object>) value1;
            String redeem_record_id = map.get("redeem_record_id") + "";
            Intent in = NewSubmitOrderUi.pbulidIntent(mActivity, 5, 8, redeem_record_id);
            startActivity(in);
        }
    }
}
