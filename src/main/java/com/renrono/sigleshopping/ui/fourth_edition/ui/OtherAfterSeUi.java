/*
 * Shows one page of after-sales orders for the "control" value passed in the launching Intent,
 * using OtherAfterSeP to fetch them and the BaseListUi base class to hold the list. initData reads
 * that value and creates the presenter, and loadInfos asks the presenter for the first page. Each
 * order row shows its number, order time and a status label, plus a nested list of its goods. Each
 * good's show_service code sets its button's text, style and whether a tap opens the apply screen;
 * code "1" also shows a customer-service link that opens one of two screens. The title bar's back
 * and icon taps go to clicks.
 */
package com.renrono.sigleshopping.ui.fourth_edition.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.adapter.CustomAdapter;
import com.renrono.sigleshopping.base.BaseListUi;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.until.TimeUntil;
import com.renrono.sigleshopping.until.Units;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class OtherAfterSeUi extends BaseListUi {

    /**
     * Read from the Intent's "control" extra and passed unchanged to every list request; it is
     * null when the extra is absent.
     */
    String control;

    OtherAfterSeP mOtherAfterSeP;

    @BindView(R.id.title_name) TextView title_name;
    @BindView(R.id.title_right) TextView title_right;
    @BindView(R.id.title_right_img) ImageView title_right_img;
    @BindView(R.id.title_right_show) View title_right_show;

    @Override
    public int getLayoutId() {
        return R.layout.activity_otherafterse;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.otherafterse_item;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The flags, control and the presenter are all set before super.initData, so they already
        // exist when the base setup runs.
        isShowEmpt=false;
        isResumeoad=true;
        control=getIntent().getStringExtra("control");
        mOtherAfterSeP = new OtherAfterSeP(this, this);
        super.initData(savedInstanceState);
        // The plain right-hand title text is hidden and the icon is shown instead; tapping the
        // icon opens the pop view in clicks.
        title_name.setText("售后服务");
        title_right.setVisibility(View.GONE);
        title_right_img.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadInfos() {
        // The request is sent before the base loadInfos runs.
        getserviceListTwo();
        super.loadInfos();
    }

    private void getserviceListTwo() {
        // Resets the presenter to page 1 on every load; with paging turned off in setIsResh, page
        // 1 is the only page ever requested.
        mOtherAfterSeP.setIndex(1);
        mOtherAfterSeP.getserviceListTwo(control);
    }
    @Override
    public void setIsResh() {
        // Both pull-to-refresh and load-more are off, so the list is refreshed only through
        // loadInfos.
        list_recycler.setPullRefreshEnabled(false);
        list_recycler.setLoadingMoreEnabled(false);
    }

    @Override
    public void bindItemHolders(ViHolder holder, Map<String, Object> data, int position) {
        // Unchecked cast of the order's goods; if the key is absent, goods is null and is handed
        // to the nested adapter as is.
        List<Map<String, Object>> goods = (List<Map<String, Object>>) data.get("goods");
        // Building strings with ""+ turns a missing key into "null", so such values fail every
        // equals check below and fall to the default branch.
        String order_type=""+data.get("order_type");
        holder.setText(R.id.fra_afterser_item1_num,"订单号："+data.get("control"));
        // Always replaced by the if/else chain below, which sets the label in every case.
        holder.setText(R.id.fra_afterser_item1_stat,"已完成");
        String status=""+data.get("status");
        String appraise=""+data.get("appraise");
        try {
        // The server time is in seconds, and the date helper gets milliseconds: 1500000000 becomes
        // 1500000000000. If the value is missing or not numeric, the parse throws and the time
        // text shows the label only.
        String time = TimeUntil.timeStampToDate(Long.parseLong("" + data.get("time")) * 1000L);
        holder.setText(R.id.fra_afterser_item1_time,"下单时间:"+time);
        } catch (Exception e) {
            holder.setText(R.id.fra_afterser_item1_time,"下单时间:");
        }
        String is_tk=""+data.get("is_tk");
        // The first match wins, in this order: order_type "4", then is_tk "1", then status "3",
        // then appraise "0". For example, an order with is_tk "1" and status "3" shows "待发货", not
        // "待收货".
        if(order_type.equals("4")){
            holder.setText(R.id.fra_afterser_item1_stat,"完成");
        } else if(is_tk.equals("1")){
            holder.setText(R.id.fra_afterser_item1_stat,"待发货");
        } else if(status.equals("3")){
            holder.setText(R.id.fra_afterser_item1_stat,"待收货");
        } else if(appraise.equals("0")){
            holder.setText(R.id.fra_afterser_item1_stat,"待评价");
        } else{
            holder.setText(R.id.fra_afterser_item1_stat,"已评价");
        }
        // Read once per order and passed into the apply Intent of every good in that order.
        String card_status=""+data.get("card_status");
        RecyclerView recy=holder.getView(R.id.fra_afterser_item1_recycle);
        // A new layout manager and adapter are made each time the order row is bound, so a
        // recycled row rebuilds its goods list from this order's data.
        recy.setLayoutManager(getLayoutManager());
        recy.setAdapter(new CustomAdapter(this,goods,R.layout.otherafterse_item_item) {
            @Override
            public void bindItemHolder(ViHolder holders, Map<String, Object> datas, int position) {
                String path=""+datas.get("goods_image");
                // The same dimension is used for width and height, so the image is square, with
                // default_img4 as the fallback image.
                int d= (int) mContext.getResources().getDimension(R.dimen.dimen_96px);
                holders.setImageUrl(R.id.fra_afterser_item1_img,path,d,d,R.mipmap.default_img4);
                holders.setText(R.id.fra_afterser_item1_mess,""+datas.get("goods_name"));
                TextView after_content= holders.getView(R.id.fra_afterser_item1_content);
                holders.setText(R.id.fra_afterser_item1_price,"￥"+datas.get("goods_price"));
                holders.setText(R.id.fra_afterser_item1_count,"x"+datas.get("goods_number"));
                String goods_attr=""+datas.get("spec_info");
                String arr = Units.checkStr(goods_attr);
                // The province part is empty, so only cityname is shown, cut by adds to four
                // characters plus "...".
                String s1=adds("",""+datas.get("cityname"));
                holders.setText(R.id.fra_afterser_item1_add,"发货地:"+s1);
                after_content.setText(arr);
                String show_service=""+datas.get("show_service");
                // Every branch sets the button's text, background, colour and clickability, and
                // the visibility of the two hint views. Only "0" leaves the button clickable, only
                // "1" shows toast2 and only "2" shows toast1; any unknown code gets a red, empty,
                // unclickable button.
                if (show_service.equals("-1")) {
                    holders.setVisible(R.id.fra_afterser_item1_toast1, false);
                    holders.setVisible(R.id.fra_afterser_item1_toast2, false);
                    holders.getView(R.id.fra_afterser_item1_bnts).setClickable(false);
                    holders.setBackgroundRes(R.id.fra_afterser_item1_bnts, R.drawable.order_gray_bnt_bg);
                    holders.setTextColor(R.id.fra_afterser_item1_bnts,getResources().getColor(R.color.gray_color));
                    holders.setText(R.id.fra_afterser_item1_bnts,"正在售后");
                }else if (show_service.equals("0")) {
                    holders.getView(R.id.fra_afterser_item1_bnts).setClickable(true);
                    holders.setVisible(R.id.fra_afterser_item1_toast1, false);
                    holders.setVisible(R.id.fra_afterser_item1_toast2, false);
                    holders.setBackgroundRes(R.id.fra_afterser_item1_bnts, R.drawable.order_reb_bnt_bg);
                    holders.setTextColor(R.id.fra_afterser_item1_bnts,getResources().getColor(R.color.red_color));
                    holders.setText(R.id.fra_afterser_item1_bnts,"申请售后");
                }else if (show_service.equals("1")) {
                    holders.getView(R.id.fra_afterser_item1_bnts).setClickable(false);
                    holders.setText(R.id.fra_afterser_item1_bnts,"申请售后");
                    holders.setVisible(R.id.fra_afterser_item1_toast1, false);
                    holders.setVisible(R.id.fra_afterser_item1_toast2, true);
                    holders.setBackgroundRes(R.id.fra_afterser_item1_bnts, R.drawable.order_gray_bnt_bg);
                    holders.setTextColor(R.id.fra_afterser_item1_bnts,getResources().getColor(R.color.gray_color));
                    TextView textView= holders.getView(R.id.fra_afterser_item1_toast2_tv);
                    // The link text is underlined through HTML markup.
                    textView.setText(Html.fromHtml("<u>平台客服</u>"));
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // arbitration must be an integer string. A missing or non-numeric
                            // value makes the tap do nothing.
                            int arbitration;
                            try {
                                arbitration=Integer.parseInt(""+datas.get("arbitration"));
                            } catch (NumberFormatException e) {
                                return;
                            }
                            // The order map (data), not the good's map, supplies the values here.
                            // With arbitration 1 or more, CustomerListUi gets only order_after_no;
                            // with 0 or less, NewCustomerUi gets the whole order map. Both get tys
                            // 1.
                            if(arbitration>=1){
                                Intent intent = new Intent(OtherAfterSeUi.this, CustomerListUi.class);
                                intent.putExtra("order_after_no", ""+data.get("order_after_no"));
                                intent.putExtra("tys", 1);
                                startActivity(intent);
                            }else if(arbitration<1){
                                Intent intent = new Intent(OtherAfterSeUi.this, NewCustomerUi.class);
                                // The cast throws ClassCastException at tap time if the map's
                                // runtime class is not Serializable.
                                intent.putExtra("info", (Serializable) data);
                                intent.putExtra("tys", 1);
                                startActivity(intent);
                            }
                        }
                    });
                }else if (show_service.equals("2")) {
                    holders.getView(R.id.fra_afterser_item1_bnts).setClickable(false);
                    holders.setText(R.id.fra_afterser_item1_bnts,"申请售后");
                    holders.setVisible(R.id.fra_afterser_item1_toast1, true);
                    holders.setVisible(R.id.fra_afterser_item1_toast2, false);
                    holders.getView(R.id.fra_afterser_item1_bnts).setClickable(false);
                    holders.setBackgroundRes(R.id.fra_afterser_item1_bnts, R.drawable.order_gray_bnt_bg);
                    holders.setTextColor(R.id.fra_afterser_item1_bnts,getResources().getColor(R.color.gray_color));
                }else if (show_service.equals("3")) {
                    holders.getView(R.id.fra_afterser_item1_bnts).setClickable(false);
                    holders.setVisible(R.id.fra_afterser_item1_toast1, false);
                    holders.setVisible(R.id.fra_afterser_item1_toast2, false);
                    holders.setBackgroundRes(R.id.fra_afterser_item1_bnts, R.drawable.order_gray_bnt_bg);
                    holders.setTextColor(R.id.fra_afterser_item1_bnts,getResources().getColor(R.color.gray_color));
                    holders.setText(R.id.fra_afterser_item1_bnts,"售后完成");
                }else if (show_service.equals("4")) {
                    holders.setVisible(R.id.fra_afterser_item1_toast1, false);
                    holders.setVisible(R.id.fra_afterser_item1_toast2, false);
                    holders.setBackgroundRes(R.id.fra_afterser_item1_bnts, R.drawable.order_gray_bnt_bg);
                    holders.setTextColor(R.id.fra_afterser_item1_bnts,getResources().getColor(R.color.gray_color));
                    holders.getView(R.id.fra_afterser_item1_bnts).setClickable(false);
                    holders.setText(R.id.fra_afterser_item1_bnts,"客服介入中");
                } else {
                    holders.getView(R.id.fra_afterser_item1_bnts).setClickable(false);
                    holders.setVisible(R.id.fra_afterser_item1_toast1, false);
                    holders.setVisible(R.id.fra_afterser_item1_toast2, false);
                    holders.setBackgroundRes(R.id.fra_afterser_item1_bnts, R.drawable.order_reb_bnt_bg);
                    holders.setTextColor(R.id.fra_afterser_item1_bnts,getResources().getColor(R.color.red_color));
                    // With an unknown code, the button keeps the red style of code "0" but shows
                    // no text and is not clickable.
                    holders.setText(R.id.fra_afterser_item1_bnts,"");
                }
                // Orders with order_type "4" never show the button. For other orders, the button
                // is hidden only for code "3", so the "售后完成" text set above is not seen.
                if(!order_type.equals("4")){
                    if(show_service.equals("3")){
                        holders.setVisible(R.id.fra_afterser_item1_bnts,false);
                    }else {
                        holders.setVisible(R.id.fra_afterser_item1_bnts,true);
                        if (show_service.equals("0")) {
                            // The listener is attached only for code "0". It sends the order's id,
                            // this good's is_fresh and whole map, and the order's card_status.
                            holders.setOnClickListener(R.id.fra_afterser_item1_bnts, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent in = new Intent(OtherAfterSeUi.this, NewApplayGoodsUi.class);
                                    in.putExtra("order_id", "" + data.get("id"));
                                    in.putExtra("is_fresh", "" + datas.get("is_fresh"));

                                    in.putExtra("datas", (Serializable) datas);
                                    in.putExtra("card_status", "" + card_status);
                                    in.putExtra("tys", 1);
                                    startActivity(in);
                                }
                            });
                        }
                }
                }else{
                    holders.setVisible(R.id.fra_afterser_item1_bnts,false);
                }

                // position and getItemCount refer to the nested goods adapter, so the divider is
                // hidden under the last good of each order only.
                if (position == getItemCount() - 1) {
                    holders.setVisible(R.id.after_one_item_item_lines, false);
                } else {
                    holders.setVisible(R.id.after_one_item_item_lines, true);
                }
            }
        });
    }

    // Joins the non-empty parts and shortens the result to four characters
    private String adds(String province_name, String city_name) {
        String s="";
        // The "null" checks are needed because callers build the arguments with ""+, which turns a
        // missing value into "null". For example, ("", "null") gives "", and ("", "ABCDEF") gives
        // "ABCD...".
        if(!TextUtils.isEmpty(province_name)&&!province_name.equals("null")){
            s+=province_name;
        }
        if(!TextUtils.isEmpty(city_name)&&!city_name.equals("null")){
            s+=city_name;
        }
        if(s.length()>4){
            s=s.substring(0,4)+"...";
        }
        return s;
    }

    @OnClick({R.id.title_back,R.id.title_right_img})
    public void clicks(View v){
        switch (v.getId()){
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right_img:
                Units.showPopView(OtherAfterSeUi.this,title_right_show,1);
                break;
        }
    }
}
