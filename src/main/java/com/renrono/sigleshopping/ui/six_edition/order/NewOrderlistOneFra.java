/*
 * Shows the user's orders as a paged, refreshable list, each order drawn with its own nested list
 * of goods. The host activity must be a NewOrderUi; on attach the fragment hands it a Handler so
 * the activity can force a reload from page 1, and creates the presenter that fetches pages.
 * Paging goes through getOrder, which copies the inherited page index into the presenter before
 * each request. Orders with status 1 get a cancel button and, unless order_type is "4", a pay
 * button. A confirmed cancel calls the presenter, whose success path calls onRefresh on this
 * fragment.
 */
package com.renrono.sigleshopping.ui.six_edition.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.adapter.CustomAdapter;
import com.renrono.sigleshopping.base.BaseListFr;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.ui.main.MainUi;
import com.renrono.sigleshopping.ui.order.OrderInfoUi;
import com.renrono.sigleshopping.ui.pay.PayUi;
import com.renrono.sigleshopping.until.CallBackListener;
import com.renrono.sigleshopping.until.MyToastDialog;
import com.renrono.sigleshopping.until.Units;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class NewOrderlistOneFra extends BaseListFr {

    /**
     * Host activity, cast from the attached Activity; it receives mHandler so it can trigger
     * reloads.
     */
    private NewOrderUi                baseUi;
    /**
     * Presenter that makes the list and cancel requests; created in onAttach, so getOrder and the
     * click handlers need the fragment to be attached first.
     */
    private NewOrderlistOneP          mNewOrderlistOneP;

    public NewOrderlistOneFra() {

    }

    /**
     * Starts paging at page 1; the no-argument constructor leaves index at the base class default.
     */
    public NewOrderlistOneFra( SActivity baseUi ) {
        super( baseUi );
        index = 1;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach( activity );
        mActivity = (SActivity) activity;
        // Throws ClassCastException if the fragment is placed in any activity other than
        // NewOrderUi.
        baseUi = (NewOrderUi) activity;
        baseUi.setHanderOnes(mHandler);
        // The fragment is passed twice, as the owner whose mActivity and disposables the presenter
        // uses and as the list view that receives pages.
        mNewOrderlistOneP = new NewOrderlistOneP( this,this);
    }

    @Override
    public void setIsResh() {
        list_recycler.setPullRefreshEnabled( true );
        list_recycler.setLoadingMoreEnabled( true );
    }



    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Shows the no-orders message with an empty-state action that opens MainUi.
        initEmptView("您暂时没有订单",R.mipmap.order_empt,new Intent(mActivity, MainUi.class));
    }

    // Any message reloads the list from the first page
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage( Message msg) {
            index = 1;
            getOrder();
        }
    };

    private void getOrder(){
        // The presenter reads its own inherited index, so the fragment's page number must be
        // copied across before every request.
        mNewOrderlistOneP.setIndex(index);
        // Type 1 with an empty appraise filter selects this tab's orders.
        mNewOrderlistOneP.getOrderInfo( 1,"");
    }

    @Override
    public int getLayoutId() {
        return R.layout.neworderlistfra;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.order_item ;
    }

    @Override
    public void bindItemHolders(ViHolder holder, Map<String, Object> data, int position) {
        holder.setText( R.id.order_item_title, data.get( "company" ) +"" );
        // A missing order_price becomes the string "null" and makes parseFloat throw; otherwise,
        // for example, 12.5 is shown as "12.50".
        float t=Float.parseFloat(data.get("order_price")+"");
        String s=String.format("%.2f",t);
        holder.setText(R.id.order_item_content1,"￥"+s);
        holder.setText(R.id.order_item_content2,"（含运费￥"+data.get("delivery_price")+"）");
        // Row views are recycled, so every action button is hidden first and only the ones this
        // status needs are shown again below.
        holder.setVisible(R.id.order_item_bnt1,false);
        holder.setVisible(R.id.order_item_bnt2,false);
        holder.setVisible(R.id.order_item_bnt3,false);
        holder.setVisible(R.id.order_item_bnt4,false);
        holder.setVisible(R.id.order_item_bnt5,false);
        holder.setVisible(R.id.order_item_bnt6,false);
        holder.setVisible(R.id.order_item_bnt7,false);
        holder.setVisible(R.id.order_item_bnt8,false);
        TextView order_item=holder.getView(R.id.order_item_stat);
        holder.setText( R.id.order_item_count,"共"+data.get("amount")+"件商品" );
        int stat=Integer.parseInt(data.get("status")+"");
        String order_type=data.get("order_type")+"";
        holder.setVisible(R.id.order_item_bntss,true);
        // One listener serves both buttons and picks the action from the clicked view's id.
        View.OnClickListener  listeners=setClicks(data);
        if (stat==1){
            order_item.setText("未付款");
            holder.setVisible(R.id.order_item_bnt1,true).setOnClickListener(R.id.order_item_bnt1,listeners);
            if (!order_type.equals("4")){
                holder.setVisible(R.id.order_item_bnt2,true).setOnClickListener(R.id.order_item_bnt2,listeners);
            }

        }else {
            // The status label is cleared for every other status so text from a recycled unpaid
            // row doesn't linger.
            order_item.setText("");
        }

        RecyclerView order_recycle=holder.getView( R.id.order_recycle );
        order_recycle.setLayoutManager(getLayoutManager());
        order_recycle.setNestedScrollingEnabled(false);
        // Unchecked cast; goods must be a list of maps or the nested adapter fails when binding.
        List<Map<String, Object>> goods= (List<Map<String, Object>>) data.get("goods");
        order_recycle.setAdapter( new CustomAdapter( mActivity,goods,R.layout.order_item_item ) {

            @Override
            public void bindItemHolder( ViHolder holders, Map<String, Object> datas,  int positions) {
                TextView order_item_conents=holders.getView( R.id.order_item_conents );
                String url=""+ datas.get( "goods_image" );
                int d=(int) getResources().getDimension(R.dimen.dimen_116px);
                holders.setImageUrl( R.id.order_item_img, url,d,d, R.mipmap.default_img4);
                holders.setVisible( R.id.order_item_bnts,false );
                holders.setText( R.id.order_item_mess, datas.get( "goods_name" ) + "" );

                holders.setText( R.id.order_item_price, "￥" + datas.get( "goods_price" ) + "" );
                // No province is passed, so only the city is shown, cut to four characters.
                String s= adds("",""+datas.get("cityname"));
                holders.setText( R.id.order_item_adds, "发货地:"+s);
                holders.setText( R.id.order_item_count, "x" + datas.get( "goods_number" ) + "" );
                // Order type "4" hides the quantity and price and shows the order_item_libao view
                // instead; the visibility is set both ways because holders are reused.
                if(!order_type.equals("4")){
                    holders.setVisible(R.id.order_item_count,true);
                    holders.setVisible(R.id.order_item_libao,false);
                    holders.setVisible(R.id.order_item_price,true);
                    holders.setVisible(R.id.order_item_bnts,false);
                }else {
                    holders.setVisible(R.id.order_item_count,false);
                    holders.setVisible(R.id.order_item_price,false);
                    holders.setVisible(R.id.order_item_libao,true);
                    holders.setVisible(R.id.order_item_bnts,false);
                }
                holders.setOnClickListener( R.id.order_item_click, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        switch (v.getId()){
                            case R.id.order_item_click:
                                Intent ins=new Intent( mActivity, OrderInfoUi.class );
                                // The whole order map is passed along, so at runtime it must be
                                // Serializable or this cast throws.
                                ins.putExtra( "datas",  (Serializable) data );
                                ins.putExtra("stats",stat);
                                ins.putExtra("type",5);
                                startActivity( ins );
                                break;
                            default:
                                break;
                        }
                    }
                });
                // Concatenating a missing spec_info yields the text "null", which is why the check
                // below treats "null" like empty.
                String goods_attr=datas.get( "spec_info" )+"";
                String ss= Units.checkStr(goods_attr);
                order_item_conents.setText( ss );
                if(order_type.equals("4")){
                    order_item_conents.setVisibility(View.GONE);
                }else {
                    if(TextUtils.isEmpty(ss)||ss.equals("null")){
                        order_item_conents.setVisibility(View.GONE);
                    }else {
                        order_item_conents.setVisibility(View.VISIBLE);
                    }
                }
                // The last goods row in an order hides its divider.
                if(getItemCount()-1==positions){
                    holders.setVisible(R.id.order_item_item_lines,false);
                }else {
                    holders.setVisible(R.id.order_item_item_lines,true);
                }
            }
        } );
        // Uses the outer list adapter, so the last order in the whole list drops its bottom
        // divider.
        if(adapter.getItemCount()-1==position){
            holder.setVisible( R.id. order_item_lines,false );
        }else {
            holder.setVisible( R.id. order_item_lines,true );
        }
    }


    @Override
    public void loadDatas() {
        getOrder();
    }


    /**
     * Builds a listener tied to one order's map; each click reads the order id from that map.
     */
    private View.OnClickListener setClicks(  final  Map<String, Object> info) {
        View.OnClickListener clickListener= new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final   String item=""+info.get("id");
                switch (v.getId()){
                    case R.id.order_item_bnt1:
                        // Cancels only after the user confirms the dialog; the presenter's success
                        // path then refreshes this list.
                        MyToastDialog dialog=new MyToastDialog(mActivity, new CallBackListener() {
                            @Override
                            public void callBack(long code, long stat, Object value1, Object value2) {
                                mNewOrderlistOneP.cancelorder(item);
                            }
                        }, null, 1,
                                "提示", "你确定取消订单吗?");
                        dialog.show();
                        break;
                    case R.id.order_item_bnt2:
                        // Opens payment with the order price, the order id and mode 3.
                        Intent intents= PayUi.buildIntent(mActivity,
                                ""+info.get("order_price"),
                                item,3);
                        startActivity(intents);
                        break;
                    default:
                        break;
                }

            }
        };
        return clickListener;
    }

    /**
     * Joins province and city, skipping empty or "null" parts, and cuts the result to four
     * characters plus "..."; for example "" and "Shenzhen" give "Shen...", while "Xi'an" (5
     * characters) gives "Xi'a...".
     */
    private String adds(String province_name,String city_name){
        String s="";
        if(!TextUtils.isEmpty(province_name)&&!province_name.equals("null")){
            s=s+province_name;
        }
        if(!TextUtils.isEmpty(city_name)&&!city_name.equals("null")){
            s=s+city_name;
        }
        if(s.length()>4){
            s=s.substring(0,4)+"...";
        }
        return s;
    }


}
