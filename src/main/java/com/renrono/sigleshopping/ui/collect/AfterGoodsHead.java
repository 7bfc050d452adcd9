/*
 * Header view for the after-sale progress list, showing the service number, the kind of service
 * and the goods it covers. The constructor inflates the header layout through ViHolder, looks up
 * its views and installs a vertical list adapter. setHeadInfo later fills in the texts and swaps
 * in the goods list, both taken from the same response map. The adapter has to exist before
 * setHeadInfo runs, and the constructor guarantees that.
 */
package com.renrono.sigleshopping.ui.collect;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.adapter.CustomAdapter;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.until.Units;

import java.util.List;
import java.util.Map;

public class AfterGoodsHead extends ViHolder {
    TextView aftergoods_head_num;
    TextView aftergoods_head_stat;
    RecyclerView aftergoods_head_rv;
    CustomAdapter mAdapter;

    public AfterGoodsHead(SActivity context) {
        super(context,R.layout.aftergoods_head);
        initview();
    }

    private void initview() {
        aftergoods_head_num = (TextView) getView(R.id.aftergoods_head_num);
        aftergoods_head_stat = (TextView) getView(R.id.aftergoods_head_stat);
        aftergoods_head_rv = (RecyclerView) getView(R.id.aftergoods_head_rv);
        initAdapter();
    }

    private void initAdapter() {

        // Each goods row builds its texts by concatenating values from the data map, so a missing
        // key shows up as the text null.
        mAdapter = new CustomAdapter(mContext,R.layout.aftergoods_head_item) {
            @Override
            public void bindItemHolder(ViHolder holder, Map<String, Object> data, int position) {
                ImageView after_goods_head_item_img = holder.getView(R.id.after_goods_head_item_img);
                holder.setText(R.id.after_goods_head_item_come, data.get("company") + "");
                String url = data.get("goods_image") + "";
                // getDimension returns pixels as a float; the cast truncates it, and the same size
                // is used for both the width and the height of the loaded image.
                int d = (int) mContext.getResources().getDimension(R.dimen.dimen_86px);
                Units.loadImage(mContext, url, d, d, after_goods_head_item_img, R.mipmap.default_img4);
                holder.setText(R.id.after_goods_head_item_contet, data.get("goods_name") + "");
                holder.setText(R.id.after_goods_head_item_price, "￥" + data.get("goods_price"));
                holder.setText(R.id.after_goods_head_item_count, "x" + data.get("goods_number"));
            }


        };
        aftergoods_head_rv.setLayoutManager(getLayoutManager());
        aftergoods_head_rv.setAdapter(mAdapter);
    }
    public RecyclerView.LayoutManager getLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return layoutManager;
    }

    public void setHeadInfo(Map<String,Object> info){
        aftergoods_head_num.setText("服务单号：" + info.get("after_sale_no"));
        String service_type = info.get("service_type") + "";
        // Types 1, 2 and 3 select the exchange, return and refund labels; any other value leaves
        // the status text as it was.
        if (service_type.equals("1")) {
            aftergoods_head_stat.setText("换货");
        } else if (service_type.equals("2")) {
            aftergoods_head_stat.setText("退货");
        } else if (service_type.equals("3")) {
            aftergoods_head_stat.setText("退款");
        }
        // The goods entry is cast unchecked to a list of maps, and notifyDataSetChanged redraws
        // the rows after the swap.
        mAdapter.setList((List<Map<String, Object>>) info.get("goods"));
        mAdapter.notifyDataSetChanged();
    }

}
