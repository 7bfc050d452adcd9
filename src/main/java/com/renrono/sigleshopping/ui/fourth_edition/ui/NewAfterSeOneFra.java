/*
 * Shows a searchable, paged list of orders for after-sale and refund handling. Each row shows a
 * status label, a nested list of goods, and an action button whose look and target screen depend
 * on the row's fields. Loading always goes through getAfterOne, which lazily creates the
 * presenter, hands it the current page index and calls getNewAfterOneList with the search text. A
 * reload from page 1 is started in four ways: a message to mHandler, a visibility change while the
 * shared after1 flag is 1, loadDatas, and a search key press.
 */
package com.renrono.sigleshopping.ui.fourth_edition.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.adapter.CustomAdapter;
import com.renrono.sigleshopping.base.BaseListFr;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.constance.UpdataContent;
import com.renrono.sigleshopping.ui.main.MainUi;
import com.renrono.sigleshopping.ui.order.OrderInfoUi;
import com.renrono.sigleshopping.until.CallBackListener;
import com.renrono.sigleshopping.until.MyToastDialog;
import com.renrono.sigleshopping.until.TimeUntil;
import com.renrono.sigleshopping.until.Units;
import com.renrono.sigleshopping.view.ClearEditText;
import com.renrono.sigleshopping.view.MyToast;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * The only constructor that sets up mAfterSeOneP takes an SActivity, and lint flags non-default
 * fragment constructors. This suppresses that check. A fragment recreated through the no-argument
 * constructor gets mAfterSeOneP on its first load.
 */
@SuppressLint("ValidFragment")
public class NewAfterSeOneFra extends BaseListFr implements TextView.OnEditorActionListener {

    /**
     * Search box; its text is the keyword for every request. An empty box sends "" except from a
     * search key press, which refuses to search.
     */
    @BindView(R.id.new_afterser_ed)
    ClearEditText new_afterser_ed;
    /**
     * Host activity, taken again in onAttach so it is set even when the no-argument constructor
     * was used.
     */
    NewAfterSeUi baseUi;

    /**
     * Handed to the host activity in onAttach. Any message makes the list restart at page 1 with
     * the current search text, so the host can force a refresh without knowing about paging.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            index=1;
            String s = new_afterser_ed.getText().toString();
            if (TextUtils.isEmpty(s)){
                s="";
            }
            getAfterOne(s);
        }
    };
    public NewAfterSeOneFra() {
    }

    /**
     * Builds the presenter at once with this fragment as both owner and list view. The cast fails
     * if the activity is not a NewAfterSeUi.
     */
    public NewAfterSeOneFra(SActivity baseUi) {
        super(baseUi);
        this.baseUi = (NewAfterSeUi) baseUi;
        mAfterSeOneP = new NewAfterSeOneP(this, this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        baseUi = (NewAfterSeUi) activity;
        // Registers the refresh handler each time the fragment attaches, so the activity always
        // holds this instance's handler.
        baseUi.setHanderOnes(mHandler);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Reloads only when the fragment becomes visible and the shared after1 flag is 1. Setting
        // the flag back to 0 means a single set of the flag gives one reload, not one per tab
        // switch.
        if(isVisibleToUser){
            if (UpdataContent.instance().after1 == 1) {
                index=1;
                getAfterOne("");
                UpdataContent.instance().after1 = 0;
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private NewAfterSeOneP mAfterSeOneP;

    /**
     * Single entry point for requests. mAfterSeOneP may still be null when the no-argument
     * constructor was used, so it is created here on first use. The fragment's current index is
     * copied in before each request so the presenter asks for the right page.
     */
    private void getAfterOne(String s) {
        if (mAfterSeOneP == null) {
            mAfterSeOneP = new NewAfterSeOneP(this, this);
        }
        mAfterSeOneP.setIndex(index);
        mAfterSeOneP.getNewAfterOneList(s);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The empty state shows "You have no orders yet" and carries an intent to MainUi.
        initEmptView("您暂时没有订单",R.mipmap.starts_empt,new Intent(mActivity,MainUi.class));
        super.initData(savedInstanceState);
        new_afterser_ed.setOnEditorActionListener(this);
        // The hint tells the user that both product names and order numbers can be searched.
        new_afterser_ed.setHint("商品名称，订单编号");
    }

    @Override
    public void setIsResh() {
        // Turns on both pull-to-refresh and load-more for the list.
        list_recycler.setPullRefreshEnabled(true);
        list_recycler.setLoadingMoreEnabled(true);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.fra_afterser_item1;
    }

    @Override
    public void bindItemHolders(ViHolder holder, final Map<String, Object> data, int position) {
        // Every field below is turned into text with +"", so a missing key becomes "null". It then
        // matches none of the "0"–"5" checks and falls to the final else branch. order_goods_count
        // is parsed as an int and must hold a number.
        final List<Map<String, Object>> goods = (List<Map<String, Object>>) data.get("goods");
        final String control = data.get("control")+"";//订单编号
        holder.setText(R.id.fra_afterser_item1_num, "订单号："+control);

        final String status = data.get("status")+"";
        String appraise = data.get("appraise")+"";
        final String order_type = data.get("order_type")+"";
        final String show_service = data.get("show_service")+"";
        final int order_goods_count=Integer.parseInt(data.get("order_goods_count")+"");
        final String is_tk = data.get("is_tk")+"";

        // The status label depends on the order type. Type 4 uses only status, and its bottom bar
        // is hidden here. Type 5 checks is_tk before status. All other types also look at
        // appraise, so status "2" with appraise "0" shows "to be reviewed". Because is_tk is
        // checked first, is_tk "1" shows "awaiting shipment" even when status is "3".
        if (order_type.equals("4")){
            holder.setVisible(R.id.fra_afterser_item1_bottoms,false);
            if (status.equals("2")) {
                holder.setText(R.id.fra_afterser_item1_stat, "待发货");
            }else if (status.equals("3")) {
                holder.setText(R.id.fra_afterser_item1_stat, "待收货");
            } else {
                holder.setText(R.id.fra_afterser_item1_stat, "完成");
            }
        }else  if (order_type.equals("5")) {
            holder.setVisible(R.id.fra_afterser_item1_bottoms,true);
            if (is_tk.equals("1")) {
                holder.setText(R.id.fra_afterser_item1_stat, "待发货");
            }else if (status.equals("3")) {
                holder.setText(R.id.fra_afterser_item1_stat, "待收货");
            } else {
                holder.setText(R.id.fra_afterser_item1_stat, "已完成");
            }
        }else {
            holder.setVisible(R.id.fra_afterser_item1_bottoms,true);

            if (is_tk.equals("1")) {
                holder.setText(R.id.fra_afterser_item1_stat, "待发货");
            }else if (status.equals("3")) {
                holder.setText(R.id.fra_afterser_item1_stat, "待收货");
            } else if (appraise.equals("0")) {
                holder.setText(R.id.fra_afterser_item1_stat, "待评价");
            } else {
                holder.setText(R.id.fra_afterser_item1_stat, "已评价");
            }
        }

        try {
            // time holds seconds and is multiplied by 1000 to get the milliseconds the formatter
            // needs, e.g. 1500000000 becomes 1500000000000. A value that fails to parse leaves the
            // time text as it was.
            String time = TimeUntil.timeStampToDate(Long.parseLong(data.get("time") + "") * 1000);
            holder.setText(R.id.fra_afterser_item1_time, "下单时间：" + time);
        } catch (Exception e) {
        }

        // Each row holds its own inner list of the order's goods with a new adapter on each bind.
        // The goods list comes from the row's "goods" entry.
        RecyclerView recy = holder.getView(R.id.fra_afterser_item1_recycle);
        recy.setLayoutManager(getLayoutManager());
        recy.setAdapter(new CustomAdapter(mActivity, goods, R.layout.after_one_item_item) {
            @Override
            public void bindItemHolder(ViHolder holders, Map<String, Object> datas, int position) {
                String path = datas.get("goods_image") + "";
                // The image is loaded at a square size of the dimen_96px dimension.
                int d = (int) mContext.getResources().getDimension(R.dimen.dimen_96px);
                holders.setImageUrl(R.id.fra_afterser_item1_img, path, d, d, R.mipmap.default_img4);
                holders.setText(R.id.fra_afterser_item1_mess, datas.get("goods_name") + "");
                TextView after_content = holders.getView(R.id.fra_afterser_item1_content);
                holders.setText(R.id.fra_afterser_item1_price, "￥" + datas.get("goods_price"));

                holders.setText(R.id.fra_afterser_item1_count, "x" + datas.get("goods_number"));

                String goods_attr = datas.get("spec_info") + "";
                String arr = Units.checkStr(goods_attr);
                String s1 = Units.getAdds("", datas.get("cityname") + "");
                holders.setText(R.id.fra_afterser_item1_add, "发货地:" + s1);
                after_content.setText(arr);

                // hide the divider under the last goods item of this order
                if (position == getItemCount() - 1) {
                    holders.setVisible(R.id.after_one_item_item_lines, false);
                } else {
                    holders.setVisible(R.id.after_one_item_item_lines, true);
                }

                // Goods in type-4 orders hide price, count and spec text and show the libao view
                // instead. Both branches set every view so that reused holders do not keep stale
                // visibility.
                if (!order_type.equals("4")) {
                    holders.setVisible(R.id.fra_afterser_item1_price, true);
                    holders.setVisible(R.id.fra_afterser_item1_count, true);
                    after_content.setVisibility(View.VISIBLE);
                    holders.setVisible(R.id.fra_afterser_item1_libao, false);
                } else {
                    holders.setVisible(R.id.fra_afterser_item1_price, false);
                    holders.setVisible(R.id.fra_afterser_item1_count, false);
                    after_content.setVisibility(View.GONE);
                    holders.setVisible(R.id.fra_afterser_item1_libao, true);
                }
            }
        });

        // show_service picks the button state. -1 shows a grey, unclickable "refund / after-sale
        // in progress". 0 shows a red, clickable "apply for refund / after-sale". 1 and 2 show a
        // grey button plus one of two notices. 3 and 4 show grey "after-sale complete" and
        // "customer service intervening". Any other value gives a red, clickable button without
        // setting its text.
        final String card_status = data.get("card_status")+"";
        if (show_service.equals("-1")){
            holder.setVisible(R.id.fra_afterser_item1_bottoms,true);
            holder.setVisible(R.id.fra_afterser_item1_toast1,false);
            holder.setVisible(R.id.fra_afterser_item1_toast2,false);
            holder.getView(R.id.fra_afterser_item1_bnts).setClickable(false);
            holder.setBackgroundRes(R.id.fra_afterser_item1_bnts,R.drawable.order_gray_bnt_bg);
            holder.setTextColor(R.id.fra_afterser_item1_bnts,getResources().getColor(R.color.gray_color));
            if (is_tk.equals("1")) {
                holder.setText(R.id.fra_afterser_item1_bnts,"正在退款");
            }else {
                holder.setText(R.id.fra_afterser_item1_bnts,"正在售后");
            }
        }else if (show_service.equals("0")){//可以申请
            holder.setVisible(R.id.fra_afterser_item1_bottoms,true);
            holder.getView(R.id.fra_afterser_item1_bnts).setClickable(true);
            holder.setVisible(R.id.fra_afterser_item1_toast1,false);
            holder.setVisible(R.id.fra_afterser_item1_toast2,false);
            holder.setBackgroundRes(R.id.fra_afterser_item1_bnts,R.drawable.order_reb_bnt_bg);
            holder.setTextColor(R.id.fra_afterser_item1_bnts,getResources().getColor(R.color.red_color));
            if (is_tk.equals("1")) {
                holder.setText(R.id.fra_afterser_item1_bnts,"申请退款");
            }else {
                holder.setText(R.id.fra_afterser_item1_bnts,"申请售后");
            }
        }else if (show_service.equals("1")){
            holder.setVisible(R.id.fra_afterser_item1_bottoms,true);
            if (is_tk.equals("1")) {
                holder.setText(R.id.fra_afterser_item1_bnts,"申请退款");
                holder.setVisible(R.id.fra_afterser_item1_toast2,true);
            }else {
                holder.setText(R.id.fra_afterser_item1_bnts,"申请售后");
                // Outside a refund, notice 2 shows only for orders with a single goods line. A
                // count of 1 shows it and 2 hides it.
                if (order_goods_count > 1){
                    holder.setVisible(R.id.fra_afterser_item1_toast2,false);
                }else {
                    holder.setVisible(R.id.fra_afterser_item1_toast2,true);
                }
            }
            holder.setVisible(R.id.fra_afterser_item1_toast1,false);

            TextView textView = holder.getView(R.id.fra_afterser_item1_toast2_tv);
            // The link text "platform customer service" is underlined through HTML markup.
            textView.setText(Html.fromHtml("<u>"+"平台客服"+"</u>"));
            textView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // arbitration is read when the link is clicked, not at bind time. A value of 1
                    // or more opens CustomerListUi with order_after_no. Anything below 1 opens
                    // NewCustomerUi with the whole row map. Both pass tys 1.
                    int arbitration=Integer.parseInt(data.get("arbitration")+"");
                    if (arbitration >= 1){
                        Intent intent=new Intent(mActivity,CustomerListUi.class);
                        intent.putExtra("order_after_no",data.get("order_after_no")+"");
                        intent.putExtra("tys",1);
                        startActivity(intent);
                    }else if (arbitration < 1){
                        Intent intent=new Intent(mActivity,NewCustomerUi.class);
                        intent.putExtra("info", (Serializable) data);
                        intent.putExtra("tys",1);
                        startActivity(intent);
                    }
                }
            });
            holder.getView(R.id.fra_afterser_item1_bnts).setClickable(false);
            holder.setBackgroundRes(R.id.fra_afterser_item1_bnts,R.drawable.order_gray_bnt_bg);
            holder.setTextColor(R.id.fra_afterser_item1_bnts,getResources().getColor(R.color.gray_color));

        }else if (show_service.equals("2")){
            holder.setVisible(R.id.fra_afterser_item1_bottoms,true);
            if (is_tk.equals("1")) {
                holder.setText(R.id.fra_afterser_item1_bnts,"申请退款");
                holder.setVisible(R.id.fra_afterser_item1_toast1,true);
            }else{
                holder.setText(R.id.fra_afterser_item1_bnts,"申请售后");
                // Notice 1 follows the same single-goods rule as notice 2 in the branch above.
                if (order_goods_count > 1){
                    holder.setVisible(R.id.fra_afterser_item1_toast1,false);
                }else {
                    holder.setVisible(R.id.fra_afterser_item1_toast1,true);
                }
            }
            holder.setVisible(R.id.fra_afterser_item1_toast2,false);
            holder.getView(R.id.fra_afterser_item1_bnts).setClickable(false);
            holder.setBackgroundRes(R.id.fra_afterser_item1_bnts,R.drawable.order_gray_bnt_bg);
            holder.setTextColor(R.id.fra_afterser_item1_bnts,getResources().getColor(R.color.gray_color));
        }else if (show_service.equals("3")){//售后完成
            holder.setVisible(R.id.fra_afterser_item1_toast1,false);
            holder.setVisible(R.id.fra_afterser_item1_toast2,false);
            holder.setBackgroundRes(R.id.fra_afterser_item1_bnts,R.drawable.order_gray_bnt_bg);
            holder.setTextColor(R.id.fra_afterser_item1_bnts,getResources().getColor(R.color.gray_color));
            holder.getView(R.id.fra_afterser_item1_bnts).setClickable(false);
            holder.setText(R.id.fra_afterser_item1_bnts,"售后完成");

        }else if (show_service.equals("4")){//客服介入中
            holder.setVisible(R.id.fra_afterser_item1_toast1,false);
            holder.setVisible(R.id.fra_afterser_item1_toast2,false);
            holder.setBackgroundRes(R.id.fra_afterser_item1_bnts,R.drawable.order_gray_bnt_bg);
            holder.setTextColor(R.id.fra_afterser_item1_bnts,getResources().getColor(R.color.gray_color));
            holder.getView(R.id.fra_afterser_item1_bnts).setClickable(false);
            holder.setText(R.id.fra_afterser_item1_bnts,"客服介入中");

        }else {
            holder.setVisible(R.id.fra_afterser_item1_bottoms,true);
            holder.setVisible(R.id.fra_afterser_item1_toast1,false);

            holder.getView(R.id.fra_afterser_item1_bnts).setClickable(true);
            holder.setVisible(R.id.fra_afterser_item1_toast2,false);
            holder.setBackgroundRes(R.id.fra_afterser_item1_bnts,R.drawable.order_reb_bnt_bg);
            holder.setTextColor(R.id.fra_afterser_item1_bnts,getResources().getColor(R.color.red_color));
        }


        // This block runs after the show_service branches and overrides the visibility they set.
        // For type 4 the button is always hidden. For other types, show_service "3", or refund
        // orders with card_status "1", hide both the bar and the button.
        if (!order_type.equals("4")) {
            if (show_service.equals("3") ){
                holder.setVisible(R.id.fra_afterser_item1_bnts,false);
                holder.setVisible(R.id.fra_afterser_item1_bottoms,false);
            }else if (is_tk.equals("1") && card_status.equals("1")){
                holder.setVisible(R.id.fra_afterser_item1_bottoms,false);
                holder.setVisible(R.id.fra_afterser_item1_bnts,false);
            }else {
                holder.setVisible(R.id.fra_afterser_item1_bottoms,true);
                holder.setVisible(R.id.fra_afterser_item1_bnts,true);
                // A click handler is attached only in the "0" state. The other states set the
                // button to unclickable instead.
                if (show_service.equals("0")){
                    holder.setOnClickListener(R.id.fra_afterser_item1_bnts, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Status "3" with is_tk "0" shows a dialog asking the user to confirm
                            // receipt before applying. Its callback opens OrderInfoUi with the
                            // parsed status, tys 1 and type 3. Status "3" with any other is_tk
                            // does nothing.
                            if (status.equals("3")) {
                                if (is_tk.equals("0")){
                                    MyToastDialog dialog=new MyToastDialog(mActivity, new CallBackListener() {
                                        @Override
                                        public void callBack(long code, long stat, Object value1, Object value2) {
                                            Intent in5=new Intent(mActivity, OrderInfoUi.class);
                                            in5.putExtra("datas", (Serializable) data);
                                            int stats=Integer.parseInt(status);
                                            in5.putExtra("stats",stats);
                                            in5.putExtra("tys",1);
                                            in5.putExtra("type",3);
                                            startActivity(in5);
                                        }
                                    },null,1,"提示","请确认收货后再申请售后");
                                    dialog.show();
                                }
                            }else {
                                // A refund opens NewApplayUi with the whole order map and its id.
                                if (is_tk.equals("1")){//申请退款
                                    Intent in5=new Intent(mActivity, NewApplayUi.class);
                                    in5.putExtra("order_info", (Serializable) data);
                                    in5.putExtra("order_id",data.get("id")+"");
                                    startActivity(in5);
                                }else {
                                    // An order with several goods lines opens OtherAfterSeUi keyed
                                    // by its order number. A single-line order goes straight to
                                    // NewApplayGoodsUi with goods item 0, which requires the goods
                                    // list to be non-empty.
                                    if (order_goods_count > 1){
                                        Intent in=new Intent(mActivity, OtherAfterSeUi.class);
                                        in.putExtra("control",data.get("control")+"");
                                        startActivity(in);
                                    }else {
                                        Map<String, Object> item = goods.get(0);
                                        Intent in=new Intent(mActivity, NewApplayGoodsUi.class);
                                        in.putExtra("order_id",data.get("id")+"");
                                        in.putExtra("is_fresh",item.get("is_fresh")+"");
                                        in.putExtra("card_status",card_status+"");
                                        in.putExtra("datas", (Serializable) item);
                                        in.putExtra("tys",1);
                                        startActivity(in);
                                    }
                                }
                            }
                        }
                    });
                }
            }
        }else {
            holder.setVisible(R.id.fra_afterser_item1_bnts,false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_afterser;
    }

    @Override
    public void loadDatas() {
        // Called for load requests, e.g. when loading more. Unlike the Handler and search paths it
        // does not reset index, so the page already set on the fragment is used.
        String s = new_afterser_ed.getText().toString();
        if (TextUtils.isEmpty(s)){
            s="";
        }
        getAfterOne(s);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME_NULL covers an Enter key press as well as the keyboard's search action. The keyboard
        // is hidden before the check, so it closes even when the box is empty.
        if (actionId == EditorInfo.IME_ACTION_SEARCH||actionId == EditorInfo.IME_NULL) {
            InputMethodManager imm= (InputMethodManager) mActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mActivity.getWindow().getDecorView().getWindowToken(), 0);

            // A new search always restarts at page 1. An empty box shows a "please enter a search
            // condition" notice and sends no request.
            index=1;
            String s = new_afterser_ed.getText().toString();
            if (TextUtils.isEmpty(s)){
                showMess("请输入搜索条件",-1,MyToast.Types.NOTI,null);
            }else {
                getAfterOne(s);
            }
        }
        // Returns true for every action id, so the editor never runs its default handling for any
        // action.
        return true;
    }
}
