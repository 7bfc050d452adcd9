/*
 * Shows an order's tracking entries as a vertical step list under a header, with both list
 * gestures turned off. initData reads order_id from the launching intent and builds the GoodsP
 * presenter and the GoodsHead header. onResume then asks the presenter for the list, so the data
 * is requested again each time the screen returns to the front. bindItemHolders styles each row
 * from its position in the adapter, and setInfo hands order details to the header.
 */
package com.renrono.sigleshopping.ui.pingjia;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.BaseListUi;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.until.Units;

import java.util.Map;

public class GoodsUi extends BaseListUi {
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.title_right_img)
    ImageView title_right_img;
    @BindView(R.id.title_right_show)
    View title_right_show;

    private String order_id;
    GoodsP mGoodsP;
    private GoodsHead head;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Assigned before super.initData so anything the base setup reads from it already sees
        // false.
        isShowEmpt = false;
        super.initData(savedInstanceState);
        // Runs after super.initData; with pull-refresh and load-more off, the list only changes
        // through the request made in onResume.
        setIsResh();
        title_name.setText("物流详情");
        title_right.setVisibility(View.GONE);
        title_right_img.setVisibility(View.VISIBLE);

        // If the extra is absent this stays null, and getGoodslist sends the text "null" because
        // string concatenation turns null into that word.
        order_id = getIntent().getStringExtra("order_id");

        mGoodsP = new GoodsP(this, this);
        head = new GoodsHead(this);
        list_recycler.addHeaderView(head.getItemView());
    }

    @Override
    public void setIsResh() {
        list_recycler.setPullRefreshEnabled(false); // 设置下拉不刷新
        list_recycler.setLoadingMoreEnabled(false); // 设置上拉不加载
    }

    @Override
    protected void onResume() {
        // Runs before super.onResume, both on first show and on every return to this screen.
        getGoodslist();
        super.onResume();
    }

    private void getGoodslist() {
        mGoodsP.getGoodsList("" + order_id);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.goods_item;
    }

    @Override
    public void bindItemHolders(ViHolder holder, Map<String, Object> data, int position) {
        holder.setText(R.id.goods_item_name, "" + data.get("context"));
        holder.setText(R.id.goods_item_time, "" + data.get("time"));
        if (position == adapter.getItemCount() - 1) {
            holder.setVisible(R.id.goods_item_lines, false);
        } else {
            holder.setVisible(R.id.goods_item_lines, true);
        }
        ImageView stat_img = holder.getView(R.id.goods_item_stat);
        // Base icon size in pixels, truncated to int; the newest entry gets twice this.
        int d = (int) getResources().getDimension(R.dimen.dimen_15px);
        // A single entry is drawn gray at base size with no connector, so the yellow highlight
        // appears only when there are at least two rows.
        if (adapter.getItemCount() == 1) {
            holder.setVisible(R.id.goods_item_line, false);
            stat_img.setImageResource(R.mipmap.step_gray);
            holder.setTextColor(R.id.goods_item_name, getResources().getColor(R.color.gray_color));
            holder.setTextColor(R.id.goods_item_time, getResources().getColor(R.color.gray_color));
            holder.setText(R.id.goods_item_time, "" + data.get("time"));
            stat_img.setMaxHeight(d);
            stat_img.setMaxWidth(d);
        } else {
            // With three rows: position 0 gets the yellow icon at 2d with green text and a
            // connector, position 1 is gray at d with a connector, and position 2 is gray at d
            // with no connector.
            if (position == 0) {
                holder.setVisible(R.id.goods_item_line, true);
                stat_img.setImageResource(R.mipmap.step_yellow);
                stat_img.setMaxHeight(d * 2);
                stat_img.setMaxWidth(d * 2);
                holder.setTextColor(R.id.goods_item_name, getResources().getColor(R.color.grrens));
                holder.setTextColor(R.id.goods_item_time, getResources().getColor(R.color.grrens));
            } else if (position == adapter.getItemCount() - 1) {
                holder.setVisible(R.id.goods_item_line, false);
                stat_img.setImageResource(R.mipmap.step_gray);
                stat_img.setMaxHeight(d);
                stat_img.setMaxWidth(d);
                holder.setTextColor(R.id.goods_item_name, getResources().getColor(R.color.gray_color));
                holder.setTextColor(R.id.goods_item_time, getResources().getColor(R.color.gray_color));
            } else {
                holder.setVisible(R.id.goods_item_line, true);
                stat_img.setImageResource(R.mipmap.step_gray);
                stat_img.setMaxHeight(d);
                stat_img.setMaxWidth(d);
                holder.setTextColor(R.id.goods_item_name, getResources().getColor(R.color.gray_color));
                holder.setTextColor(R.id.goods_item_time, getResources().getColor(R.color.gray_color));
            }
        }
    }

    /**
     * Back closes the screen; the right title image opens Units.showPopView anchored on
     * title_right_show.
     */
    @OnClick({R.id.title_back, R.id.title_right_img})
    void clicks(View view) {
        if (view.getId() == R.id.title_back) {
            finish();
        } else if (view.getId() == R.id.title_right_img) {
            Units.showPopView(this, title_right_show, 1);
        }
    }

    public void setInfo(Map<String, Object> order_info) {
        head.setInfo(order_info);
    }
}
