/*
 * View holder for the header of an order's goods list, showing item count, delivery status,
 * carrier, tracking number and a thumbnail from an order map. The constructor inflates goods_heads
 * through ViHolder and then looks up each view itself with getView. setInfo can be called after
 * that to fill in the views.
 */
package com.renrono.sigleshopping.ui.pingjia;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.until.Units;

import java.util.Map;

public class GoodsHead extends ViHolder {

    @BindView(R.id.goods_img)
    ImageView goods_img;
    @BindView(R.id.goods_stat)
    TextView goods_stat;
    @BindView(R.id.goods_come)
    TextView goods_come;
    @BindView(R.id.goods_num)
    TextView goods_num;
    @BindView(R.id.goods_tel)
    TextView goods_tel;
    @BindView(R.id.goods_cou)
    TextView goods_cou;
    public GoodsHead(SActivity context) {
        // The layout must be inflated by the super call before initview can look up views in it.
        super(context, R.layout.goods_heads);
        initview();

    }
    /**
     * Fields are filled by getView here, so they hold values even without the generated binding
     * class running.
     */
    private void initview() {
        goods_img = (ImageView) getView(R.id.goods_img);
        goods_stat = (TextView) getView(R.id.goods_stat);
        goods_come = (TextView) getView(R.id.goods_come);
        goods_stat = (TextView) getView(R.id.goods_stat);
        goods_num = (TextView) getView(R.id.goods_num);
        goods_tel = (TextView) getView(R.id.goods_tel);
        goods_cou = (TextView) getView(R.id.goods_cou);
    }
    /**
     * Each value is read through string concatenation, so a missing key is shown as the text
     * "null" rather than failing.
     */
    public void setInfo(Map<String,Object> order_info) {
        goods_cou.setText(""+order_info.get("order_goods_number")+"件商品");
        goods_stat.setText(""+order_info.get("express_message"));
        goods_come.setText(""+order_info.get("delivery_name"));
        String url = ""+order_info.get("view_img");
        // Width and height come from the same dimen_86px dimension, so the thumbnail is square.
        int sw = (int) mContext.getResources().getDimension(R.dimen.dimen_86px);
        int hh = (int) mContext.getResources().getDimension(R.dimen.dimen_86px);
        Units.loadImage(mContext,url,sw,hh,goods_img,R.mipmap.default_img4);
        goods_num.setText(""+order_info.get("express_number"));
    }


}
