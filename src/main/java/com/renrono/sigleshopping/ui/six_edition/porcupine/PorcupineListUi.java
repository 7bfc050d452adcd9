/*
 * Paged list screen that loads items through PorcupineListP and shows each as an image and a
 * title. The title bar has back and message buttons, and a dot on the message button reflects the
 * unread count, which is requested only for a logged-in user.
 */
package com.renrono.sigleshopping.ui.six_edition.porcupine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.BaseListUi;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.ui.mess.MessUi;
import com.renrono.sigleshopping.until.Units;
import com.renrono.sigleshopping.view.CircleView;

import java.util.Map;

/**
 * 询价商品列表: opened from the home page's large image; a row opens PorcupineInfoUi.
 */
public class PorcupineListUi extends BaseListUi implements View.OnClickListener {
    CircleView porcupine_list_mess_stat;
    PorcupineListP mListP;

    @Override
    public int getLayoutId() {
        return R.layout.activity_porcupinelist;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter is built before super.initData, so a loadInfos call made from there
        // already finds it.
        mListP = new PorcupineListP(this, this);
        super.initData(savedInstanceState);
        ((TextView) findViewById(R.id.title_name)).setText("询价专区");
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.title_right_img).setOnClickListener(this);
        porcupine_list_mess_stat = (CircleView) findViewById(R.id.porcupine_list_mess_stat);
        if (abApplication.islogin()) {
            mListP.getUnreadCount();
        }
    }

    @Override
    public void loadInfos() {
        // The list's current index is handed to the presenter before each request.
        mListP.setIndex(index);
        mListP.getPorcupineListInfo();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.porcupinelist_item;
    }

    @Override
    public void bindItemHolders(ViHolder holder, final Map<String, Object> data, int position) {
        int d = (int) getResources().getDimension(R.dimen.dimen_160px);
        holder.setImageUrl(R.id.porcupinelist_item_img, "" + data.get("thumb_img"), d, d, R.mipmap.default_img4);
        holder.setText(R.id.porcupinelist_item_title, Units.ToDBC("" + data.get("title")));
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(PorcupineListUi.this, PorcupineInfoUi.class);
                // String concatenation turns a missing goods_id into the text "null" rather than
                // failing.
                in.putExtra("pid", "" + data.get("goods_id"));
                startActivity(in);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            finish();
        } else {
            // Any click other than title_back, which here is title_right_img, opens the message
            // screen.
            startActivity(new Intent(this, MessUi.class));
        }
    }

    public void setUnread(String ta) {
        // ta must be a decimal integer or parseInt throws; "3" shows the dot, while "0" or a
        // negative count hides it but keeps its space.
        porcupine_list_mess_stat.setVisibility(Integer.parseInt(ta) > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
