/*
 * Shows the tracking steps for the after-sales order named by the "order_after_no" extra, as a
 * list with a GoodsHead header and no refresh or paging. Each onResume asks NewGoodsP for the
 * data, and the presenter fills the rows and calls setInfo for the header. bindItemHolders styles
 * rows by position so that the first step is highlighted and the last has no connecting line.
 */
package com.renrono.sigleshopping.ui.fourth_edition.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.BaseListUi;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.ui.pingjia.GoodsHead;
import com.renrono.sigleshopping.until.Units;

import java.util.Map;

public class NewGoodsUi extends BaseListUi{

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods;
    }
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.title_right_img)
    ImageView title_right_img;
    @BindView(R.id.title_right_show)
    View title_right_show;

    private String order_after_no;
    NewGoodsP mGoodsP;
    private GoodsHead head;

    @Override
    public void initData(Bundle savedInstanceState) {
        isShowEmpt = false;
        super.initData(savedInstanceState);
        // Pull refresh and load-more are disabled, and the list is reloaded from onResume instead.
        setIsResh();
        title_name.setText("物流详情");
        title_right.setVisibility(View.GONE);
        title_right_img.setVisibility(View.VISIBLE);
        order_after_no = getIntent().getStringExtra("order_after_no");
        mGoodsP = new NewGoodsP(this,this);
        // head is created here because setInfo, called from the presenter on success, forwards to
        // it.
        head = new GoodsHead(this);
        list_recycler.addHeaderView(head.getItemView());
    }

    @Override
    public void setIsResh() {
        list_recycler.setPullRefreshEnabled(false);
        list_recycler.setLoadingMoreEnabled(false);
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so coming back to this screen reloads the tracking.
        getNewGoodsList();
        super.onResume();
    }

    /**
    * @Desc 请求物流
    */
    private void getNewGoodsList() {
        // The ""+ prefix turns a missing extra into the text "null".
        mGoodsP.getNewGoodsList(""+order_after_no);
    }
    @OnClick({R.id.title_back, R.id.title_right_img})
    void clicks(View v) {
        if (v.getId() == R.id.title_back) {
            finish();
        }else if (v.getId() == R.id.title_right_img) {
            Units.showPopView(this,title_right_show,1);
        }
    }

    public void setInfo(Map<String,Object> order_info) {
        head.setInfo(order_info);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.goods_item;
    }

    @Override
    public void bindItemHolders(ViHolder holder, Map<String, Object> data, int position) {
        holder.setText(R.id.goods_item_name,""+data.get("context"));
        holder.setText(R.id.goods_item_time,""+data.get("time"));
        // The separator is hidden on the last row only.
        if (position == adapter.getItemCount() -1) {
            holder.setVisible(R.id.goods_item_lines,false);
        }else {
            holder.setVisible(R.id.goods_item_lines,true);
        }
        ImageView stat_img = holder.getView(R.id.goods_item_stat);
        // d is the base icon size in pixels; the highlighted first row gets 2*d.
        int d = (int) getResources().getDimension(R.dimen.dimen_15px);
        // The single-item case is checked first, so a lone row, which is both first and last, gets
        // grey styling rather than the highlight. With three rows, row 0 is yellow and
        // double-sized, row 1 is grey with a line, and row 2 is grey without one.
        if (adapter.getItemCount() == 1) {
            holder.setVisible(R.id.goods_item_line,false);
            stat_img.setImageResource(R.mipmap.step_gray);
            stat_img.setMaxHeight(d);
            stat_img.setMaxWidth(d);
            holder.setTextColor(R.id.goods_item_name,getResources().getColor(R.color.gray_color));
            holder.setTextColor(R.id.goods_item_time,getResources().getColor(R.color.gray_color));
        }else if (position == 0){
            holder.setVisible(R.id.goods_item_line,true);
            stat_img.setImageResource(R.mipmap.step_yellow);
            stat_img.setMaxHeight(d*2);
            stat_img.setMaxWidth(d*2);
            holder.setTextColor(R.id.goods_item_name,getResources().getColor(R.color.grrens));
            holder.setTextColor(R.id.goods_item_time,getResources().getColor(R.color.grrens));
        }else if(position == adapter.getItemCount() -1){
            holder.setVisible(R.id.goods_item_line,false);
            stat_img.setImageResource(R.mipmap.step_gray);
            holder.setTextColor(R.id.goods_item_name,getResources().getColor(R.color.gray_color));
            holder.setTextColor(R.id.goods_item_time,getResources().getColor(R.color.gray_color));
            stat_img.setMaxHeight(d);
            stat_img.setMaxWidth(d);
        }else {
            holder.setVisible(R.id.goods_item_line,true);
            stat_img.setImageResource(R.mipmap.step_gray);
            stat_img.setMaxHeight(d);
            holder.setTextColor(R.id.goods_item_name,getResources().getColor(R.color.gray_color));
            holder.setTextColor(R.id.goods_item_time,getResources().getColor(R.color.gray_color));
            stat_img.setMaxWidth(d);
        }
    }
}
