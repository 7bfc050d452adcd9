/*
 * Shows the first after-sale tab: a paged list of orders, each row nesting a list of its goods,
 * with buttons that open the apply screens. The fragment hands paging to AfterSeOneP, which sends
 * the order-list request and feeds the result back through the base list view. loadDatas and the
 * handler registered with AfterSeUi both reset to page 1 before asking the presenter. Row binding
 * reads each order map's status, control, time and goods keys, and each good's image, name, price,
 * count and spec_info.
 */
package com.renrono.sigleshopping.ui.collect;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.adapter.CustomAdapter;
import com.renrono.sigleshopping.base.BaseListFr;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.ui.main.MainUi;
import com.renrono.sigleshopping.ui.pingjia.ApplayUi;
import com.renrono.sigleshopping.until.TimeUntil;
import com.renrono.sigleshopping.until.Units;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * The one-argument constructor wires the activity and presenter. The no-argument constructor
 * leaves mAfterSeOneP to onAttach, which builds it once the host activity is known.
 */
@SuppressLint("ValidFragment")
public class AfterSeOneFra extends BaseListFr {

    public AfterSeOneFra() {
    }

    /**
     * Host activity, set by the one-argument constructor and again in onAttach; the cast in
     * onAttach requires the host to be an AfterSeUi.
     */
    AfterSeUi baseUi;

    public AfterSeOneFra(SActivity baseUi) {
        super(baseUi);
        this.baseUi = (AfterSeUi) baseUi;
        mAfterSeOneP = new AfterSeOneP(this, this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        baseUi = (AfterSeUi) activity;
        // Keeps a presenter made by the one-argument constructor, so a presenter is built here
        // only after the no-argument path.
        if (mAfterSeOneP == null) {
            mAfterSeOneP = new AfterSeOneP(this, this);
        }
        // Registers this fragment's handler as the activity's handler1. AfterSeUi.onResume
        // messages it to reload this tab when tab 0 is current and the shared after1 flag is 1.
        baseUi.setHanderOnes(mHandler);
    }

    /**
     * Ignores the message content: every message resets paging to page 1 and requests the order
     * list again.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            index = 1;
            getAfterOne();
        }
    };


    private AfterSeOneP mAfterSeOneP;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Copies the fragment's current page index into the presenter first, since getAfterOneList
     * sends the presenter's own index.
     */
    private void getAfterOne() {
        mAfterSeOneP.setIndex(index);
        mAfterSeOneP.getAfterOneList();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registers the empty-state text, image and an intent to MainUi before the base setup in
        // super.initData runs.
        initEmptView("您暂时没有订单", R.mipmap.starts_empt, new Intent(mActivity, MainUi.class));
        super.initData(savedInstanceState);
    }

    @Override
    public void setIsResh() {
        // Pull-to-refresh and load-more are both on here, whereas the progress tab turns load-more
        // off.
        list_recycler.setPullRefreshEnabled(true);
        list_recycler.setLoadingMoreEnabled(true);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.fra_afterser_item1;
    }


    @Override
    public void bindItemHolders(ViHolder holder, final Map<String, Object> datas, int positions) {

        // An order must carry at least one good, because element 0 is read unconditionally.
        List<Map<String, Object>> goods = (List<Map<String, Object>>) datas.get("goods");
        final Map<String, Object> map = goods.get(0);
        holder.setText(R.id.fra_afterser_item1_num, "订单号：" + datas.get("control"));

        // Concatenation turns a missing status into the text null, which matches neither branch
        // below, so the label is cleared and the order-level button hidden.
        String status = datas.get("status") + "";

        // Only "2" and "4" set a label; any other status clears the text.
        if (status.equals("2")) {
            holder.setText(R.id.fra_afterser_item1_stat, "待发货");
        } else if (status.equals("4")) {
            holder.setText(R.id.fra_afterser_item1_stat, "完成");
        } else {
            holder.setText(R.id.fra_afterser_item1_stat, "");
        }



        // Only orders with status 2 get the order-level button; it passes the whole order map and
        // the order id as a string to ApplayUi.
        if (status.equals("2")) {
            holder.setVisible(R.id.fra_afterser_item1_bnts, true);
            holder.setOnClickListener(R.id.fra_afterser_item1_bnts, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in5 = new Intent(mActivity, ApplayUi.class);
                    in5.putExtra("order_info", (Serializable) datas);
                    in5.putExtra("order_id", String.valueOf(datas.get("id")));
                    startActivity(in5);
                }
            });
        } else {
            holder.setVisible(R.id.fra_afterser_item1_bnts, false);
        }

        try {
            String time = datas.get("time") + "";
            // The server time is in seconds and is scaled to milliseconds, e.g. 1500000000 becomes
            // 1500000000000. A missing or non-numeric time clears the label.
            time = TimeUntil.timeStampToDate(Long.parseLong(time) * 1000l);

            holder.setText(R.id.fra_afterser_item1_time, "下单时间:" + time);
        } catch (Exception e) {
            holder.setText(R.id.fra_afterser_item1_time, "");
        }

        // Each order row hosts its own RecyclerView and gets a fresh CustomAdapter over its goods
        // list every time the row is bound.
        RecyclerView recy = holder.getView(R.id.fra_afterser_item1_recycle);
        recy.setLayoutManager(getLayoutManager());

        recy.setAdapter(new CustomAdapter(mActivity, goods, R.layout.after_one_item_item) {

            @Override
            public void bindItemHolder(ViHolder holders, final Map<String, Object> datas, final int position) {
                String path = datas.get("goods_image") + "";
                int d = (int) mContext.getResources().getDimension(R.dimen.dimen_96px);
                holders.setImageUrl(R.id.fra_afterser_item1_img, path, d, d, R.mipmap.default_img4);
                holders.setText(R.id.fra_afterser_item1_mess, datas.get("goods_name") + "");
                final TextView after_content = holders.getView(R.id.fra_afterser_item1_content);

                holders.setText(R.id.fra_afterser_item1_price, "￥" + datas.get("goods_price"));
                holders.setText(R.id.fra_afterser_item1_count, "x" + datas.get("goods_number"));


                int s = Integer.parseInt(datas.get("status") + "");
                // Tests the outer order's status, not the good's, so every good of an order with
                // status 4, 9 or 10 shows a button that opens ApplayGoodsUi with that good's id
                // and map.
                if (status.equals("4") || status.equals("9") || status.equals("10")) {

                    holders.setVisible(R.id.fra_afterser_item1_bnt, true);
                    holders.setOnClickListener(R.id.fra_afterser_item1_bnt, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent in = new Intent(AfterSeOneFra.this.mActivity, ApplayGoodsUi.class);
                            in.putExtra("order_id", String.valueOf(datas.get("id")));
                            in.putExtra("datas", (Serializable) datas);
                            AfterSeOneFra.this.startActivity(in);
                        }
                    });
                } else {
                    holders.setVisible(R.id.fra_afterser_item1_bnt, false);
                }


                // spec_info is stringified first, so a missing value reaches Units.checkStr as the
                // text null.
                String goods_attr = "" + datas.get("spec_info");
                String arr = Units.checkStr(goods_attr);
                after_content.setText(arr);
                // Hides the divider on the last good only; with three goods, positions 0 and 1
                // show it and position 2 hides it.
                if (position == goods.size() - 1) {
                    holders.setVisible(R.id.after_one_item_item_lines, false);
                } else {
                    holders.setVisible(R.id.after_one_item_item_lines, true);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_afterser;
    }


    @Override
    public void loadDatas() {

        // Resets to page 1 before fetching, matching the handler path.
        index = 1;
        getAfterOne();
    }


}
