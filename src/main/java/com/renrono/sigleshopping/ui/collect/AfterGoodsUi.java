/*
 * Activity showing the progress steps of one after-sale service request, with a header for the
 * service details. initData reads the order id, type and service type from the launching intent,
 * titles the screen by service type, creates the presenter and adds the header above the list.
 * Each onResume asks the presenter for the list again. The presenter's success callback fills the
 * rows and calls setInfo to update the header, and bindItemHolders draws each row as a step on a
 * timeline.
 */
package com.renrono.sigleshopping.ui.collect;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.BaseListUi;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.until.TimeUntil;
import com.renrono.sigleshopping.until.Units;

import java.util.Map;

/**
 * describe:退货进度
 */
public class AfterGoodsUi extends BaseListUi {

    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.title_right_img)
    ImageView title_right_img;
    @BindView(R.id.title_right_show)
    View title_right_show;


    AfterGoodsP mGoodsP;
    private AfterGoodsHead head;
    private String service_type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_after_goods;
    }

    private String id;    //订单id
    private String type;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Cleared before super.initData is called, so the value is already in place during the
        // base setup.
        isShowEmpt = false;
        super.initData(savedInstanceState);
        setIsResh();
        // This is only a default; setTitleNames replaces it.
        title_name.setText("退货进度");
        title_right.setVisibility(View.GONE);
        title_right_img.setVisibility(View.VISIBLE);

        // All three extras come from the launching intent; service_type must be present, because
        // setTitleNames calls equals on it.
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        service_type = getIntent().getStringExtra("service_type");
        setTitleNames();

        mGoodsP = new AfterGoodsP(this, this);
        head = new AfterGoodsHead(this);
        list_recycler.addHeaderView(head.getItemView());

    }

    private void setTitleNames() {
        String name = "";
        // Service types 1, 2 and 3 map to the exchange, return and refund titles; any other value
        // leaves the title empty.
        if (service_type.equals("1")) {
            name = "换货进度";
        } else if (service_type.equals("2")) {
            name = "退货进度";
        } else if (service_type.equals("3")) {
            name = "退款进度";
        }

        title_name.setText(name);

    }

    @Override
    public void setIsResh() {
        // Pull-to-refresh and load-more are both off, so the list changes only through the fetch
        // in onResume.
        list_recycler.setPullRefreshEnabled(false);
        list_recycler.setLoadingMoreEnabled(false);
    }


    @Override
    protected void onResume() {
        // Fetches again every time the screen comes to the front; mGoodsP must already exist, and
        // initData creates it.
        getGoodslist();
        super.onResume();
    }

    private void getGoodslist() {
        mGoodsP.getAfterGoodsList(id,type);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.goods_item;
    }

    @Override
    public void bindItemHolders(ViHolder holder, Map<String, Object> data, int position) {
        holder.setText(R.id.goods_item_name, data.get("content") + "");
        String times = "" + data.get("times");
        // times holds seconds, so it is scaled to milliseconds; for example 1500000000 becomes
        // 1500000000000L. A non-numeric value, including the text null, makes parseLong throw.
        String time = TimeUntil.timeStampToDate(Long.parseLong(times) * 1000L);
        holder.setText(R.id.goods_item_time, time + "");
        ImageView stat_img = holder.getView(R.id.goods_item_stat);
        int d = (int) getResources().getDimension(R.dimen.dimen_15px);
        // A lone step is drawn grey at size d with no line. Otherwise position 0 is the
        // highlighted step, yellow at twice d with its line; the last position is grey with no
        // line; every other step is grey with a line. With three steps, 0 is yellow with a line, 1
        // is grey with a line and 2 is grey without one.
        if (adapter.getItemCount() == 1) {
            holder.setVisible(R.id.goods_item_line, false);
            stat_img.setImageResource(R.mipmap.step_gray);
            stat_img.setMaxHeight(d);
            stat_img.setMaxWidth(d);
            holder.setTextColor(R.id.goods_item_name, getResources().getColor(R.color.gray_color));
            holder.setTextColor(R.id.goods_item_time, getResources().getColor(R.color.gray_color));
        } else if (position == 0) {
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

    /**
     * 点击
     *
     * @param v
     */
    @OnClick({R.id.title_back, R.id.title_right_img})
    void clicks(View v) {
        switch (v.getId()) {
            case R.id.title_back: //返回
                finish();
                break;

            case R.id.title_right_img: //下拉
                // Opens a popup anchored at title_right_show.
                Units.showPopView(this,title_right_show,1);
        }

    }

    /**
     * Called by AfterGoodsP after a successful fetch; it passes the whole response map on to the
     * header.
     */
    public void setInfo(Map<String, Object> data) {
        head.setHeadInfo(data);
    }
}
