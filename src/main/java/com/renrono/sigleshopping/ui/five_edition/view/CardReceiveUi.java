package com.renrono.sigleshopping.ui.five_edition.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrono.sigleshopping.AppAppliction;
import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.BaseListUi;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.bean.ToastBean;
import com.renrono.sigleshopping.constance.UpdataContent;
import com.renrono.sigleshopping.ui.login.LoginUi;
import com.renrono.sigleshopping.ui.main.MainUi;
import com.renrono.sigleshopping.ui.mess.MessUi;
import com.renrono.sigleshopping.until.TimeUntil;
import com.renrono.sigleshopping.view.CircleView;

import java.util.Map;

public class CardReceiveUi extends BaseListUi {
    @BindView(R.id.cardreceive_right)
    ImageView cardreceive_right;
    CardReceiveP mCardReceiveP;
    @BindView(R.id.cardreceive_mess_stat)
    CircleView cardreceive_mess_stat;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cardreceive;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        isShowEmpt = true;
        isResumeoad = true;

        initEmptView("您暂无可领取的现金券", R.mipmap.user_card, new Intent(this, MainUi.class));
        empt_bnt.setVisibility(View.GONE);
        mCardReceiveP = new CardReceiveP(this, this);
        super.initData(savedInstanceState);
        mCardReceiveP.getUnreadCount();
    }

    @Override
    public void loadInfos() {
        mCardReceiveP.setIndex(index);
        mCardReceiveP.getCardReceiveList();
    }

    @OnClick({R.id.cardreceive_right, R.id.title_back})
    void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            finish();
        } else if (v.getId() == R.id.cardreceive_right) {
            if (AppAppliction.applictions.islogin()) {
                Intent intent = new Intent(this, MessUi.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, LoginUi.class);
                startActivity(intent);
            }
        }
    }

    public void setUnread(String s) {
        if (cardreceive_mess_stat != null) {
            int uncoun = Integer.parseInt(s);
            if (uncoun > 0) {
                cardreceive_mess_stat.setVisibility(View.VISIBLE);
            } else {
                cardreceive_mess_stat.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.cardreceive_item;
    }

    @Override
    public void bindItemHolders(ViHolder holder, Map<String, Object> data, int position) {
        holder.setText(R.id.card_receive_item_count, data.get("reduce_money") + "");
        holder.setText(R.id.card_receive_item_name, data.get("name") + "");
        String timeStr = "有效期：" + TimeUntil.timeStamps(Long.parseLong(data.get("start_time") + "") * 1000l) + "-" + TimeUntil.timeStamps(Long.parseLong(data.get("end_time") + "") * 1000l);
        holder.setText(R.id.card_receive_item_time, timeStr);
        holder.setOnClickListener(R.id.card_receive_item_bnt, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCardReceiveP.getCardinfo(data.get("id") + "");
            }
        });
    }

    @Override
    public void stop(ToastBean bean) {
        if (bean.getFlag() == 3) {
            index = 1;
            UpdataContent.instance().showDialog = 1;
            mCardReceiveP.setIndex(index);
            mCardReceiveP.getCardReceiveList();
        }
    }
}
