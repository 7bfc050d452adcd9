/*
 * Header block for an after-sales list. The holder inflates the newcustomerlist_head layout, looks
 * up its text views and a vertical list, and attaches an adapter that shows the service's goods.
 * setHeadInfo takes the service map, writes the company and service number, turns service_type
 * into a status label and a progress title, and replaces the goods list. Each goods row shows the
 * name, image, spec text, price, count and a shortened shipping city.
 */
package com.renrono.sigleshopping.ui.fourth_edition.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.adapter.CustomAdapter;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.until.Units;

import java.util.List;
import java.util.Map;

public class NewCustomerListHead extends ViHolder{

    TextView   newcustomerlist_head_title;

    RecyclerView    newcustomerlist_head_rv;
    CustomAdapter   mAdapter;
    TextView newcustomerlist_head_name,newcustomerlist_head_num,newcustomerlist_head_stat;

    /**
     * Views are found and the adapter attached in the constructor, so setHeadInfo can be called
     * any time after creation.
     */
    public NewCustomerListHead(SActivity context) {
        super(context, R.layout.newcustomerlist_head);
        initview();

    }
    private void initview(){
        newcustomerlist_head_title  = (TextView) getView(R.id.newcustomerlist_head_title);
        newcustomerlist_head_num    = (TextView) getView(R.id.newcustomerlist_head_num);
        newcustomerlist_head_stat    = (TextView) getView(R.id.newcustomerlist_head_stat);
        newcustomerlist_head_rv     = (RecyclerView) getView(R.id.newcustomerlist_head_rv);
        newcustomerlist_head_name   = (TextView) getView(R.id.newcustomerlist_head_name);
        initAdapter();
    }
    private void initAdapter(){

        mAdapter    = new CustomAdapter(mContext,R.layout.newcustomerlist_head_item) {
            @Override
            public void bindItemHolder(ViHolder holder, Map<String, Object> data, int position) {
                // The image is loaded square at the dimen_96px size, with default_img4 passed as
                // the default image.
                ImageView newcustomerlist_head_item_img =   holder.getView(R.id.newcustomerlist_head_item_img);
                holder.setText(R.id.newcustomerlist_head_item_mess,""+data.get("goods_name"));
                String url  =   ""+data.get("goods_image");
                int c   =(int) mContext.getResources().getDimension(R.dimen.dimen_96px);
                Units.loadImage(mContext,url,c,c, newcustomerlist_head_item_img,R.mipmap.default_img4);
                String  goods_attr  = ""+data.get("spec_info");
                String  arr = Units.checkStr(goods_attr);
                holder.setText(R.id.newcustomerlist_head_item_content,""+arr);
                holder.setText(R.id.newcustomerlist_head_item_price,"￥"+data.get("goods_price"));
                holder.setText(R.id.newcustomerlist_head_item_count,"x"+data.get("goods_number"));
                // An empty province is passed, so only the city is shown. A missing city arrives
                // as "null" and adds drops it.
                String s = adds("", ""+data.get("cityname"));
                holder.setText(R.id.newcustomerlist_head_item_add,"发货地:"+s);
            }
        };
        newcustomerlist_head_rv.setLayoutManager(getLayoutManager());
        newcustomerlist_head_rv.setAdapter(mAdapter);
    }
    /**
     * Joins province and city, skipping empty parts and the text "null", then trims to four
     * characters plus "...". Province "" and city "ABCDEFG" give "ABCD...".
     */
    private String adds(String province_name,String city_name) {
        String s    = "";
        if (!TextUtils.isEmpty(province_name)&&!province_name.equals("null")){
            s    =s+province_name;
        }if (!TextUtils.isEmpty(city_name)&&!city_name.equals("null")){
            s    =s+city_name;
        }
        if (s.length()>4){
            s   = s.substring(0,4)+"...";
        }
        return s;
    }
    public RecyclerView.LayoutManager getLayoutManager() {
        LinearLayoutManager layoutManager   = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return layoutManager;
    }

    /**
     * Every field is read through string concatenation, so a missing key shows "null" instead of
     * failing.
     */
    public void setHeadInfo(Map<String, Object> info) {
        newcustomerlist_head_title.setText(""+info.get("company"));
        newcustomerlist_head_num.setText("服务单号："+info.get("order_after_no"));
        String  service_type    = ""+ info.get("service_type");

        // Types 3 and 5 both show the refund label. Any other value leaves the status and title
        // text as they were.
        if (service_type.equals("1")){
            newcustomerlist_head_stat.setText("换货");
            newcustomerlist_head_name.setText("换货进度");
        }else if (service_type.equals("2")){
            newcustomerlist_head_stat.setText("退货");
            newcustomerlist_head_name.setText("退货进度");
        } else if (service_type.equals("3")){
            newcustomerlist_head_stat.setText("退款");
            newcustomerlist_head_name.setText("退款进度");
        }else if (service_type.equals("4")){
            newcustomerlist_head_stat.setText("补发");
            newcustomerlist_head_name.setText("补发进度");
        }else if (service_type.equals("5")){
            newcustomerlist_head_stat.setText("退款");
            newcustomerlist_head_name.setText("退款进度");
        }

        // Each call replaces the whole list and redraws the adapter.
        mAdapter.setList ((List<Map<String, Object>>) info.get("goods"));
        mAdapter.notifyDataSetChanged();
    }

}
