/*
 * Binds goods maps into read-only rows showing thumbnail, title, amount, attribute text and price.
 * Tapping a row opens CommodityUi with the goods id. The divider is hidden only on the last row.
 */
package com.renrono.sigleshopping.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.ui.commodity.CommodityUi;

import java.util.Map;

public class ShopTwoAdater extends CustomAdapter {

    public ShopTwoAdater(SActivity context) {
        super(context, R.layout.shop_two_item);
    }

    @Override
    public void bindItemHolder(ViHolder holder, final Map<String, Object> data, int position) {

        // Absent keys arrive as the string "null", which getAttrs treats the same as empty.
        String attr = getAttrs(""+data.get("color"), ""+data.get("attribute_name"),""+data.get("attribute"));


        int d = (int) mContext.getResources().getDimension(R.dimen.dimen_135px);
        holder.setImageUrl(R.id.shopping_item_item_head, ""+data.get("thumb_img"), d, d, R.mipmap.default_img4);
        holder.setText(R.id.shopping_item_item1_title, "" + data.get("title"));
        holder.setText(R.id.shopping_item_item1_count, "x" + data.get("amount"));
        holder.setText(R.id.shopping_item_item1_attribute, attr);
        holder.setText(R.id.shopping_item_item1_price, "￥" + data.get("price"));
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CommodityUi.class);
                intent.putExtra("comm_id", ""+data.get("id"));
                mContext.startActivity(intent);
            }
        });
        // The check uses the item count at bind time. A row that stops being last after items are
        // added shows its divider only once it is rebound.
        if((getItemCount() - 1) ==  position){
            holder.setVisible(R.id.shoping_tow_line, false);
        }else{
            holder.setVisible(R.id.shoping_tow_line, true);
        }
    }
    private String getAttr(String color, String attribute){
        String s = "";
        if(!TextUtils.isEmpty(color)&&!color.equals("null")){
            s+="颜色:"+color+",";
        }
        if(!TextUtils.isEmpty(attribute)&&!attribute.equals("null")){
            s+="尺码"+attribute;
        }
        return s;
    }




    //attr1：颜色   attrName1：属性名   attrName2：属性值
    private String getAttrs(String attr1,String attrName1,String attrName2){
        // Builds name:value first, then appends the color. For example, attrName1 "size",
        // attrName2 "L" and attr1 "red" give "size:L,颜色:red". Without a name, the generic property
        // label comes before the value. Without a value, the name is dropped as well.
        String s = "";
        if(!TextUtils.isEmpty(attrName2)&&!attrName2.equals("null")){
            if(!TextUtils.isEmpty(attrName1)&&!attrName1.equals("null")){//有属性名   s:属性名:值
                s+=attrName1+":"+attrName2;
            }else{//没有属性名     s：属性:值
                s+="属性:"+attrName2;
            }
        }
        if(!TextUtils.isEmpty(attr1)&&!attr1.equals("null")){
            if(!TextUtils.isEmpty(s) &&!s.equals("null")){//同时有属性和颜色   s:属性:值,颜色:值
                s+=",颜色:"+attr1;
            }else{//有颜色没有属性  s:颜色:值
                s+="颜色:"+attr1;
            }
        }
        return s;
    }
}
