/*
 * Shows one store's goods as a two-column grid of cards, and each card opens the commodity screen
 * when tapped. The fragment owns a UserShopThFraP presenter. It is built in the constructor or,
 * when the fragment was rebuilt through the no-argument constructor, in onAttach with the store id
 * from the host activity's intent. The base list class calls loadDatas, which asks the presenter
 * for the store's list, and each returned map is then bound through bindItemHolders.
 */
package com.renrono.sigleshopping.ui.commodity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.BaseListFr;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.until.Units;

import java.util.Map;

/**
 * ValidFragment is suppressed because the store id is passed through a constructor argument and
 * kept in a field, not read from a Bundle. A fragment rebuilt by the system through the no-argument
 * constructor takes both in onAttach.
 */
@SuppressLint("ValidFragment")
public class UserShopFraThree extends BaseListFr {


    private String store_id;
    private UserShopThFraP userFraThreeP;

    public UserShopFraThree() {
    }

    public UserShopFraThree(SActivity baseUi, String store_id) {
        super(baseUi);
        this.store_id = store_id;
        userFraThreeP = new UserShopThFraP(this, this);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A null presenter means the no-argument constructor was used, so the store id comes from
        // the host's "store_id" extra, the same extra UserShopUi reads from its own intent.
        if (userFraThreeP == null) {
            store_id = activity.getIntent().getStringExtra("store_id");
            userFraThreeP = new UserShopThFraP(this, this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.usershop_fra;
    }

    private void getUserThreeinfo() {
        userFraThreeP.setIndex(1);
        userFraThreeP.getUserThreeinfo(store_id);
    }

    @Override
    public void loadDatas() {
        getUserThreeinfo();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // isTrue is cleared before super.initData so that the base setup runs with it false.
        isTrue = false;
        super.initData(savedInstanceState);


    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 2);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        return layoutManager;
    }


    @Override
    public void bindItemHolders(ViHolder holder, Map<String, Object> data, int position) {

        LinearLayout fra_sort_item2_lienar = holder.getView(R.id.fra_sort_item2_lienar);
        int spance = (int) getResources().getDimension(R.dimen.dimen_15px);
        // Even positions form the left column and get the full gap outside and half inside; odd
        // positions mirror this, so the inner halves of two neighbours add up to one full gap.
        // With a spacing of 15 the left card gets 15,0,7,0 and the right card 7,0,15,0, because
        // spance / 2 drops the remainder.
        if (position % 2 == 0)
            fra_sort_item2_lienar.setPadding(spance, 0, spance / 2, 0);
        else
            fra_sort_item2_lienar.setPadding(spance / 2, 0, spance, 0);


        // Concatenating with "" turns a missing title into the text "null" instead of throwing,
        // and the result goes through Units.ToDBC before display.
        String str = "" + data.get("title");
        str = Units.ToDBC(str);

        holder.setText(R.id.fra_sort_item2_name, "" + str);
        holder.setText(R.id.fra_sort_item2_price, "￥" + data.get("price"));
        holder.setTextColor(R.id.fra_sort_item2_price, getResources().getColor(R.color.red_color));

        int d = (int) getResources().getDimension(R.dimen.dimen_218px);
        holder.setImageUrl(R.id.fra_sort_item2_img, "" + data.get("thumb_img"), d, d, R.mipmap.default_img4);
        // The item's id goes to CommodityUi as the string extra "comm_id".
        holder.getItemView().setOnClickListener((v) -> {
            Intent intent = new Intent(mActivity, CommodityUi.class);
            intent.putExtra("comm_id", "" + data.get("id"));
            startActivity(intent);
        });
    }


    @Override
    public int getItemLayoutId() {
        return R.layout.fra_sort_item2;
    }

}
