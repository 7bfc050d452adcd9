/*
 * Shows one store's goods in a two-column grid under a header with three sort tabs: sales, newest
 * and price. The tabs write the order and status fields and then request again through the
 * UserShopTwFraP presenter. That presenter is built in the constructor or, when the system rebuilt
 * the fragment through the no-argument constructor, in onAttach with the store id from the host's
 * intent. The header is added once in initData after the base list setup, and addList replaces the
 * adapter contents whenever it receives new data.
 */
package com.renrono.sigleshopping.ui.commodity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.BaseListFr;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.until.Units;

import java.util.List;
import java.util.Map;

/**
 * ValidFragment is suppressed because the store id arrives through the constructor and is kept in
 * a field. A fragment rebuilt by the system through the no-argument constructor takes both in
 * onAttach.
 */
@SuppressLint("ValidFragment")
public class UserShopFraTwo extends BaseListFr {


    private String store_id;
    private UserShopTwFraP userFratwoP;

    public UserShopFraTwo() {
    }

    public UserShopFraTwo(SActivity baseUi, String store_id) {
        super(baseUi);
        this.store_id = store_id;
        userFratwoP = new UserShopTwFraP(mActivity, this, this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This is the same recovery the other store tabs use: a missing presenter means the store
        // id must come from the activity's "store_id" extra.
        if (userFratwoP == null) {
            store_id = activity.getIntent().getStringExtra("store_id");
            userFratwoP = new UserShopTwFraP(mActivity, this, this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.usershop_fra;
    }

    @Override
    public void loadDatas() {
        getUsertwoinfo();
    }

    private void getUsertwoinfo() {
        // order and status are read at call time, so the first load uses the initial sale/asc and
        // later loads use whatever the header tabs last set.
        userFratwoP.getUsertwoinfo(store_id, order, status);
    }

    private ViHolder head;

    /**
     * The holder is kept in head because the tab handlers recolour its views after the header is
     * built, which is why setClicks runs only after head is assigned.
     */
    private View getHeadView() {


        head = new ViHolder(mActivity, R.layout.usershop_two_top);

        setClicks();


        return head.getItemView();

    }

    private void setClicks() {
        // The sales and newest tabs reset status to asc and show the neutral arrow icon, so
        // leaving the price sort drops its direction.
        head.setOnClickListener(R.id.searcher_tab1_tv, (v) -> {
            order = "sale";
            status = "asc";
            head.setTextColor(R.id.searcher_tab1_tv, getResources().getColor(R.color.red_color));
            head.setTextColor(R.id.searcher_tab2_tv, getResources().getColor(R.color.black_color));
            head.setTextColor(R.id.searcher_tab4_tv, getResources().getColor(R.color.black_color));
            head.setImageResource(R.id.searcher_tab4_img_up,R.mipmap.sear_all);
            getUsertwoinfo();
        });
        head.setOnClickListener(R.id.searcher_tab2_tv, (v) -> {
            order = "new";
            status = "asc";
            head.setTextColor(R.id.searcher_tab1_tv, getResources().getColor(R.color.black_color));
            head.setTextColor(R.id.searcher_tab2_tv, getResources().getColor(R.color.red_color));
            head.setTextColor(R.id.searcher_tab4_tv, getResources().getColor(R.color.black_color));
            head.setImageResource(R.id.searcher_tab4_img_up,R.mipmap.sear_all);
            getUsertwoinfo();
        });
        head.setOnClickListener(R.id.searcher_tab4_tv, (v) -> {
            head.setTextColor(R.id.searcher_tab1_tv, getResources().getColor(R.color.black_color));
            head.setTextColor(R.id.searcher_tab2_tv, getResources().getColor(R.color.black_color));
            head.setTextColor(R.id.searcher_tab4_tv, getResources().getColor(R.color.red_color));
            // order is tested here before it is overwritten below. Coming from another sort, price
            // starts ascending with the up arrow, and each further tap on price flips the
            // direction. Starting from sale: the first tap gives asc/up, the second desc/down and
            // the third asc/up.
            if (!order .equals("price")) {
                status = "asc";
                head.setImageResource(R.id.searcher_tab4_img_up,R.mipmap.up_red);
            } else {
                if (status.equals("asc")) {
                    status = "desc";
                    head.setImageResource(R.id.searcher_tab4_img_up,R.mipmap.down_red);
                } else {
                    status = "asc";
                    head.setImageResource(R.id.searcher_tab4_img_up,R.mipmap.up_red);
                }
            }
            order = "price";

            getUsertwoinfo();
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        isTrue = false;
        super.initData(savedInstanceState);
        // The header is attached only after super.initData has run the base setup of
        // list_recycler.
        list_recycler.addHeaderView(getHeadView());

    }


    @Override
    public void bindItemHolders(ViHolder holder, Map<String, Object> data, int position) {

        LinearLayout fra_sort_item2_lienar = holder.getView(R.id.fra_sort_item2_lienar);
        int spance = (int) getResources().getDimension(R.dimen.dimen_15px);
        // Even positions get full outer padding on the left and half on the right, and odd
        // positions get the mirror, so the gap between two cards totals one spacing unit.
        if (position % 2 == 0)
            fra_sort_item2_lienar.setPadding(spance, 0, spance / 2, 0);
        else
            fra_sort_item2_lienar.setPadding(spance / 2, 0, spance, 0);


        String str = "" + data.get("title");
        str = Units.ToDBC(str);

        holder.setText(R.id.fra_sort_item2_name, "" + str);
        holder.setText(R.id.fra_sort_item2_price, "￥" + data.get("price"));
        holder.setTextColor(R.id.fra_sort_item2_price, getResources().getColor(R.color.red_color));

        int d = (int) getResources().getDimension(R.dimen.dimen_218px);
        holder.setImageUrl(R.id.fra_sort_item2_img, "" + data.get("thumb_img"), d, d, R.mipmap.default_img4);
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

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 2);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        return layoutManager;
    }


    /**
     * These hold the initial sort used by the first loadDatas. Because they are field
     * initializers, they are set before either constructor body runs.
     */
    private String order = "sale";
    private String status = "asc";

    public void addList(List<Map<String, Object>> datas) {
        // Clearing first means each new data set replaces the grid instead of being added after
        // the previous sort's items.
        adapter.clear();
        adapter.addList(datas);
        adapter.notifyDataSetChanged();

    }

}
