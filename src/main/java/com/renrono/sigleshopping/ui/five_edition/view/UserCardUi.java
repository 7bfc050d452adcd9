/*
 * Shows a list of cards for the goods_id in the starting intent, with pull-to-refresh and
 * load-more, and fetches pages through UserCardP. Every exit sets result code 101 and an intent
 * holding a type and a "datas" map. Type 1 carries the tapped card's data, type 2 an empty map
 * when the header is tapped, and type 3 an empty map when the back title is tapped.
 */
package com.renrono.sigleshopping.ui.five_edition.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.BaseListUi;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.ui.main.MainUi;
import com.renrono.sigleshopping.ui.shop.ShooItemInfoUi;
import com.renrono.sigleshopping.until.TimeUntil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class UserCardUi extends BaseListUi {
    private String goods_id;

    UserCardP mUserCardP;


    @Override
    public int getLayoutId() {
        return R.layout.activity_usercard;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        isResumeoad = true;
        // Null when the caller omits the extra, in which case UserCardP sends it as the text
        // "null", since it builds goods_id + "".
        goods_id = getIntent().getStringExtra("goods_id");
        mUserCardP = new UserCardP(this, this);
        initEmptView("暂无可领取的现金券", R.mipmap.user_card, new Intent(this, MainUi.class));
        super.initData(savedInstanceState);
        list_recycler.addHeaderView(getheadView());
    }

    private View getheadView() {
        View head = new ViHolder(this, R.layout.usercard_head).getItemView();
        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setValues(null, 2);
            }
        });
        return head;
    }

    @Override
    public void loadInfos() {
        // The current page index is copied to the presenter before each request, because UserCardP
        // reads its own index when it builds the call.
        mUserCardP.setIndex(index);
        mUserCardP.getuserCardList(goods_id);
    }

    @Override
    public void setIsResh() {
        list_recycler.setPullRefreshEnabled(true);
        list_recycler.setLoadingMoreEnabled(true);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.cardreceive_item;
    }

    @Override
    public void bindItemHolders(ViHolder holder, final Map<String, Object> data, int position) {
        holder.setText(R.id.card_receive_item_count, data.get("reduce_money") + "");
        holder.setText(R.id.card_receive_item_name, data.get("name") + "");
        // start_time and end_time arrive in seconds and are multiplied by 1000 to get milliseconds
        // before formatting, so 1500 becomes 1500000. A missing value becomes the text "null",
        // which makes Long.parseLong throw NumberFormatException.
        String times = "有效期：" + TimeUntil.timeStamps(Long.parseLong(data.get("start_time") + "") * 1000) + "-"
                + TimeUntil.timeStamps(Long.parseLong(data.get("end_time") + "") * 1000);
        holder.setText(R.id.card_receive_item_time, times);
        // The receive button is hidden on every card, and the whole row acts as the selection
        // target instead.
        holder.setVisible(R.id.card_receive_item_bnt, false);
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setValues(data, 1);
            }
        });
    }

    private void setValues(Map<String, Object> data, int type) {
        Intent intent = new Intent(this, ShooItemInfoUi.class);
        // A null map is replaced by an empty HashMap so the "datas" extra is always present. A
        // non-null map must itself be Serializable for the cast to succeed.
        if (data == null) {
            data = new HashMap<>();
        }
        intent.putExtra("type", type);
        intent.putExtra("datas", (Serializable) data);
        setResult(101, intent);
        finish();
    }

    @OnClick({R.id.title_back})
    void onClick(View view) {
        if (view.getId() == R.id.title_back) {
            setValues(null, 3);
        }
    }


}
