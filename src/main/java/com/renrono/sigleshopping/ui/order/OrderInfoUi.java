/*
 * Shows the detail screen for one order. initData reads a summary map and status numbers from the
 * intent, sets up the header and bottom buttons from that status, and asks OrderInfoP for the full
 * details. Those details reach setValues, which fills the order numbers, vendor, goods and price
 * lists, the express row and the address. Two CustomAdapter instances draw the goods rows and the
 * price breakdown. The goods rows read order_types and service, so setStat and setOrderInfo must
 * run before the lists are filled. Buttons open payment, logistics, refund, review or address
 * screens, or confirm in a dialog before the presenter cancels, confirms receipt of or deletes the
 * order. Unpaid orders get a DownTimes countdown that onDestroy stops.
 */
package com.renrono.sigleshopping.ui.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.adapter.CustomAdapter;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.permission.PermissionUtils;
import com.renrono.sigleshopping.ui.collect.ApplayGoodsUi;
import com.renrono.sigleshopping.ui.commodity.CommodityUi;
import com.renrono.sigleshopping.ui.fourth_edition.ui.NewApplayUi;
import com.renrono.sigleshopping.ui.login.LoginUi;
import com.renrono.sigleshopping.ui.pay.PayUi;
import com.renrono.sigleshopping.ui.pingjia.GoodsUi;
import com.renrono.sigleshopping.ui.pingjia.PingJiaUi;
import com.renrono.sigleshopping.ui.selete.SeleAddresUi;
import com.renrono.sigleshopping.ui.six_edition.porcupine.PorcupineInfoUi;
import com.renrono.sigleshopping.ui.six_edition.until.DownTimes;
import com.renrono.sigleshopping.until.CallBackListener;
import com.renrono.sigleshopping.until.MyToastDialog;
import com.renrono.sigleshopping.until.TimeUntil;
import com.renrono.sigleshopping.until.Units;
import com.renrono.sigleshopping.view.MyRecyclerView;
import com.renrono.sigleshopping.view.MyToast;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class OrderInfoUi extends SActivity {

    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.title_right_img)
    ImageView title_right_img;
    @BindView(R.id.order_info_user_name)
    TextView order_info_user_name;
    @BindView(R.id.order_info_user_tel)
    TextView order_info_user_tel;
    @BindView(R.id.order_info_user_address_select)
    TextView order_info_user_address_select;
    @BindView(R.id.order_info_user_address)
    TextView order_info_user_address;
    @BindView(R.id.order_info_title)
    TextView order_info_title;
    @BindView(R.id.order_info_rv)
    MyRecyclerView order_info_rv;
    @BindView(R.id.order_info_num1)
    TextView order_info_num1;
    @BindView(R.id.order_info_num2)
    TextView order_info_num2;
    @BindView(R.id.order_info_num3)
    TextView order_info_num3;
    @BindView(R.id.order_info_num4)
    TextView order_info_num4;
    @BindView(R.id.order_info_total)
    TextView order_info_total;
    @BindView(R.id.order_info_price_rv)
    MyRecyclerView order_info_price_rv;
    @BindView(R.id.order_item_bnt1)
    Button order_item_bnt1;
    @BindView(R.id.title_right_show)
    View title_right_show;
    @BindView(R.id.order_item_bnt2)
    Button order_item_bnt2;
    @BindView(R.id.order_item_bnt3)
    Button order_item_bnt3;
    @BindView(R.id.order_item_bnt4)
    Button order_item_bnt4;
    @BindView(R.id.order_item_bnt5)
    Button order_item_bnt5;
    @BindView(R.id.order_item_bnt6)
    Button order_item_bnt6;
    @BindView(R.id.order_item_bnt7)
    Button order_item_bnt7;
    @BindView(R.id.order_item_bnt8)
    Button order_item_bnt8;

    @BindView(R.id.order_info_top_linear)
    RelativeLayout order_info_top_linear;
    @BindView(R.id.order_info_top_linear_tv)
    TextView order_info_top_linear_tv;
    @BindView(R.id.order_info_top_linear_tv2)
    TextView order_info_top_linear_tv2;


    @BindView(R.id.order_info_bottom)
    LinearLayout order_info_bottom;//底部的控制
    @BindView(R.id.order_info_root)
    LinearLayout order_info_root;
    /**
     * mAdapter renders the "order_goods" list and pAdapter the "price_list" list of the detail
     * map; both are created in setAdapters and refilled in listInfo.
     */
    CustomAdapter mAdapter;
    CustomAdapter pAdapter;
    /**
     * Comes from the "datas" intent extra. Its id, order_type, service, card_status, show_service,
     * status and order_price keys are read across the screen, so callers must supply it.
     */
    private Map<String, Object> info;//订单信息
    /**
     * Status code from the "stats" extra, default 0. 1 means unpaid, 2 awaiting shipment, 3
     * awaiting receipt, any value of 4 or more completed, and 0 closed. It chooses the setStat
     * branch, starts the countdown in setValues and gates the per-item review button.
     */
    int stats;
    @BindView(R.id.order_info_goods_clicks)
    LinearLayout order_info_goods_clicks;
    @BindView(R.id.order_info_goods_name)
    TextView order_info_goods_name;
    @BindView(R.id.order_info_goods_time)
    TextView order_info_goods_time;
    @BindView(R.id.order_info_lines)
    View order_info_lines;

    /**
     * Presenter that loads the order detail and sends the cancel, confirm-receipt and delete
     * requests, each keyed by the summary id.
     */
    OrderInfoP orderInfoP;
    /**
     * Full detail map handed to setValues. It stays null until then, which is why the address
     * button checks it first.
     */
    private Map<String, Object> datas;
    /**
     * order_type taken from the detail "info" map in setOrderInfo. "4" marks gift-package orders,
     * which hide count, price and specs. "5" sends goods clicks to PorcupineInfoUi.
     */
    String order_types;
    /**
     * Summary "service" value set in setStat. "3" titles a completed order as closed and
     * suppresses the review button on its goods rows.
     */
    String service;
    /**
     * Countdown for unpaid orders, kept so onDestroy can cancel it.
     */
    private DownTimes mTimes;
    /**
     * Mode from the "type" extra, default 1. Only 0 shows the delete button on closed orders
     * (stats 0, or completed with service "3").
     */
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_orderinfo;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        title_right.setVisibility(View.GONE);
        title_right_img.setVisibility(View.VISIBLE);
        info = (Map<String, Object>) getIntent().getSerializableExtra("datas");
        tys = getIntent().getIntExtra("tys", 0);
        stats = getIntent().getIntExtra("stats", 0);
        // A missing extra yields 1, so closed orders hide the delete button unless the caller
        // passes 0 explicitly.
        type=getIntent().getIntExtra("type",1);
        orderInfoP = new OrderInfoP(this);
        getOrderInfos();
        setStat();
        setAdapters();
    }

    private void setAdapters() {
        mAdapter = new CustomAdapter(this, R.layout.order_item_item) {
            @Override
            public void bindItemHolder(ViHolder holders, Map<String, Object> datas, int position) {

                TextView order_item_conents = holders.getView(R.id.order_item_conents);
                // Concatenating with "" turns a missing key into the text "null" instead of a null
                // reference; the same idiom recurs throughout.
                String url = "" + datas.get("goods_image");
                // Thumbnail width and height both use the dimen_116px resource, converted to whole
                // pixels by the int cast.
                int d = (int) OrderInfoUi.this.getResources().getDimension(R.dimen.dimen_116px);
                holders.setImageUrl(R.id.order_item_img, url, d, d, R.mipmap.default_img4);
                holders.setVisible(R.id.order_item_bnts, false);
                holders.setText(R.id.order_item_mess, "" + datas.get("goods_name"));
                holders.setText(R.id.order_item_price, "￥" + datas.get("goods_price"));
                // Only "0" can enable the review button below, and only when the other conditions
                // also hold.
                String comment = "" + datas.get("is_evaluate");
                String s1 = Units.getAdds("", "" + datas.get("cityname"));
                // Shows the ship-from city (the label reads "ship from") as returned by
                // Units.getAdds.
                holders.setText(R.id.order_item_adds, "发货地:" + s1);

                holders.setText(R.id.order_item_count, "x" + datas.get("goods_number"));
                // order_types is only set by setOrderInfo, so rows must not bind before setValues
                // has run it; listInfo runs after it for that reason.
                if (!order_types.equals("4")) {//普通订单
                    holders.setVisible(R.id.order_item_count, true);
                    holders.setVisible(R.id.order_item_libao, false);
                    holders.setVisible(R.id.order_item_price, true);
                    holders.setOnClickListener(R.id.order_item_click, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getId() == R.id.order_item_click) {//进入商品详情
                                // This inner check uses the summary map's order_type, while the
                                // outer one uses the detail order_types. Type "5" opens
                                // PorcupineInfoUi with "pid"; other non-gift types open
                                // CommodityUi with "comm_id".
                                String order_types = "" + info.get("order_type");
                                if (!order_types.equals("4")) {//普通订单
                                    if (order_types.equals("5")) {
                                        Intent inss = new Intent(OrderInfoUi.this, PorcupineInfoUi.class);
                                        inss.putExtra("pid", "" + datas.get("goods_id"));
                                        startActivity(inss);
                                    } else {
                                        Intent ins = new Intent(OrderInfoUi.this, CommodityUi.class);
                                        ins.putExtra("comm_id", "" + datas.get("goods_id"));
                                        startActivity(ins);
                                    }

                                }
                            }
                        }
                    });
                    // Example: is_evaluate "0", stats 4, service "1", order_types "2" shows the
                    // button. Changing service to "3", or order_types to "5", hides it.
                    if (comment.equals("0") && stats >= 4 && !service.equals("3") && !order_types.equals("5")) {
                        holders.setVisible(R.id.order_item_bnts, true).setOnClickListener(R.id.order_item_bnts, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent in8 = new Intent(OrderInfoUi.this, PingJiaUi.class);
                                // The review screen gets tys 1 and the goods row's own id, not the
                                // order id.
                                in8.putExtra("tys", 1);
                                in8.putExtra("order_id", "" + datas.get("id"));
                                startActivity(in8);


                            }
                        });
                    } else {
                        holders.setVisible(R.id.order_item_bnts, false);
                    }
                } else {//礼包
                    holders.setVisible(R.id.order_item_count, false);
                    holders.setVisible(R.id.order_item_price, false);
                    holders.setVisible(R.id.order_item_libao, true);
                    holders.setVisible(R.id.order_item_bnts, false);
                }


                String goods_attr = "" + datas.get("spec_info");
                // Units.checkStr normalises the spec text. The "null" comparison below also hides
                // rows whose spec_info key was absent and was concatenated into "null".
                String ss = Units.checkStr(goods_attr);
                order_item_conents.setText(ss);
                if (order_types.equals("4")) {
                    order_item_conents.setVisibility(View.GONE);
                } else {
                    if (TextUtils.isEmpty(ss) || ss.equals("null")) {
                        order_item_conents.setVisibility(View.GONE);
                    } else {
                        order_item_conents.setVisibility(View.VISIBLE);
                    }
                }


                // Hides the divider under the last goods row only.
                if (getItemCount() - 1 == position) {
                    holders.setVisible(R.id.order_item_item_lines, false);
                } else {
                    holders.setVisible(R.id.order_item_item_lines, true);
                }
            }
        };
        order_info_rv.setLayoutManager(getLayoutManager());
        order_info_rv.setAdapter(mAdapter);

        pAdapter = new CustomAdapter(this, R.layout.order_bottom_price_item) {
            @Override
            public void bindItemHolder(ViHolder holders, Map<String, Object> datas, int position) {
                holders.setText(R.id.order_bottom_price_item_keys, "" + datas.get("title"));
                holders.setText(R.id.order_bottom_price_item_values, "￥" + datas.get("price"));
                // The price list does the opposite: its divider shows only under the last entry.
                if (position == getItemCount() - 1) {
                    holders.setVisible(R.id.order_bottom_price_item_lines, true);
                } else {
                    holders.setVisible(R.id.order_bottom_price_item_lines, false);
                }
            }
        };
        order_info_price_rv.setLayoutManager(getLayoutManager());
        order_info_price_rv.setAdapter(pAdapter);
    }

    /**
     * A new manager is built per call because a LayoutManager can be attached to only one
     * RecyclerView, and both lists use this method.
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return layoutManager;
    }

    private void getOrderInfos() {
        // Uses the summary id, so the detail request works even before any detail is loaded.
        orderInfoP.getOrderInfos("" + info.get("id"));
    }

    private void setStat() {
        // Reads order_type from the summary map, since the detail order_types is not available yet
        // when this runs.
        String order_type = "" + info.get("order_type");
        service = "" + info.get("service");
        // Unpaid: shows the cancel and pay buttons, hides payment time and the address-change
        // entry.
        if (stats == 1) {//待付款
            order_info_bottom.setVisibility(View.VISIBLE);
            order_info_num4.setVisibility(View.GONE);
            title_name.setText("待付款");
            order_info_user_address_select.setVisibility(View.GONE);
            order_item_bnt1.setVisibility(View.VISIBLE);
            order_item_bnt2.setVisibility(View.VISIBLE);
            order_info_top_linear_tv.setText("等待买家付款");
            order_info_top_linear.setBackgroundResource(R.mipmap.order_info_top_pay_bg);
        } else if (stats == 2) {//待发货
            // Gift-package orders ("4") start with the bottom bar hidden. When card_status is "0",
            // the refund logic below skips them, so the bar stays hidden.
            if (!order_type.equals("4")) {
                order_info_bottom.setVisibility(View.VISIBLE);
            } else {
                order_info_bottom.setVisibility(View.GONE);
            }
            order_info_num4.setVisibility(View.VISIBLE);
            title_name.setText("待发货");
            order_info_user_address_select.setVisibility(View.GONE);
            order_info_top_linear.setBackgroundResource(R.mipmap.order_info_top_send);
            order_info_top_linear_tv.setText("买家已付款");
            String show_service = "" + info.get("show_service");
            Log.i("json", "show_service" + show_service);
            String cardStatus = "" + info.get("card_status");
            // Any card_status other than "0" hides the refund button and the whole bottom bar.
            if (cardStatus.equals("0")) {
                if (!order_type.equals("4")) {//普通订单
                    // "-1" shows a grey, unclickable button reading "refunding". "0" shows a
                    // clickable black "apply for refund" button. Any other value hides button and
                    // bar.
                    if (show_service.equals("-1")) {//0未申请，-1申请中
                        order_item_bnt5.setClickable(false);
                        order_info_bottom.setVisibility(View.VISIBLE);
                        order_item_bnt5.setVisibility(View.VISIBLE);
                        order_item_bnt5.setBackgroundResource(R.drawable.order_gray_bnt_bg);
                        order_item_bnt5.setTextColor(getResources().getColor(R.color.gray_color));
                        order_item_bnt5.setText("正在退款");
                    } else if (show_service.equals("0")) {
                        order_item_bnt5.setClickable(true);
                        order_info_bottom.setVisibility(View.VISIBLE);
                        order_item_bnt5.setVisibility(View.VISIBLE);
                        order_item_bnt5.setBackgroundResource(R.drawable.order_black_bnt_bg);
                        order_item_bnt5.setText("申请退款");
                        order_item_bnt5.setTextColor(getResources().getColor(R.color.black_color));
                    } else {
                        order_item_bnt5.setClickable(false);
                        order_item_bnt5.setVisibility(View.GONE);
                        order_info_bottom.setVisibility(View.GONE);
                    }

                }
            } else {
                order_item_bnt5.setClickable(false);
                order_item_bnt5.setVisibility(View.GONE);
                order_info_bottom.setVisibility(View.GONE);
            }


        } else if (stats == 3) {//待收货
            // Awaiting receipt: shows the logistics and confirm-receipt buttons.
            order_info_bottom.setVisibility(View.VISIBLE);
            order_info_num4.setVisibility(View.VISIBLE);
            title_name.setText("待收货");
            order_info_user_address_select.setVisibility(View.GONE);
            order_item_bnt3.setVisibility(View.VISIBLE);
            order_info_top_linear.setBackgroundResource(R.mipmap.order_info_top_receive_bg);
            order_item_bnt4.setVisibility(View.VISIBLE);
            order_info_top_linear_tv.setText("卖家已发货");
        } else if (stats >= 4) {//交易成功
            order_info_bottom.setVisibility(View.VISIBLE);
            order_info_num4.setVisibility(View.VISIBLE);
            order_info_top_linear_tv.setText("交易成功");
            order_info_user_address_select.setVisibility(View.GONE);
            order_info_top_linear.setBackgroundResource(R.mipmap.order_info_top_receive_bg);
            // With service "3" the title reads "transaction closed", and the delete button appears
            // only when type is 0. Other service values always show delete.
            if (service.equals("3")) {
                if(type==0){
                    order_info_bottom.setVisibility(View.VISIBLE);
                    order_item_bnt7.setVisibility(View.VISIBLE);
                    order_item_bnt7.setClickable(true);
                }else{
                    order_info_bottom.setVisibility(View.GONE);
                    order_item_bnt7.setVisibility(View.GONE);
                    order_item_bnt7.setClickable(false);
                }

                title_name.setText("交易关闭");
            } else {
                order_info_bottom.setVisibility(View.VISIBLE);
                order_item_bnt7.setVisibility(View.VISIBLE);
                order_item_bnt7.setClickable(true);
                title_name.setText("订单详情");
            }
        } else if (stats == 0) {//已关闭
            if(type==0){
                order_info_bottom.setVisibility(View.VISIBLE);
                order_item_bnt7.setVisibility(View.VISIBLE);
                order_item_bnt7.setClickable(true);
            }else{
                order_info_bottom.setVisibility(View.GONE);
                order_item_bnt7.setVisibility(View.GONE);
                order_item_bnt7.setClickable(false);
            }

            order_info_top_linear_tv.setText("交易关闭");
            title_name.setText("订单详情");
        }
    }

    @OnClick({R.id.title_back, R.id.title_right_img, R.id.order_info_tab1, R.id.order_info_tab2, R.id.order_info_goods_clicks, R.id.order_info_user_address_select, R.id.order_item_bnt1, R.id.order_item_bnt2, R.id.order_item_bnt3, R.id.order_item_bnt7
            , R.id.order_item_bnt4, R.id.order_item_bnt5, R.id.order_item_bnt6, R.id.order_item_bnt8})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right_img:
                Units.showPopView(this, title_right_show, 1);
                break;
            case R.id.order_info_tab1://在线客服
                // abApplication.islogin gates chat; guests go to LoginUi with type 3.
                if (abApplication.islogin()) {
                    Units.toChat(this);
                } else {
                    Intent intents = new Intent(this, LoginUi.class);
                    intents.putExtra("type", 3);
                    startActivity(intents);
                }
                break;
            case R.id.order_info_tab2://打电话
                getpersionCall();
                break;
            //订单状态操作
            case R.id.order_info_goods_clicks://物流
                Intent in = new Intent(this, GoodsUi.class);
                in.putExtra("order_id", "" + info.get("id"));
                startActivity(in);
                break;
            case R.id.order_info_user_address_select://修改地址
                // Until details load, datas is null and a "no data" toast is shown instead of
                // opening the picker.
                if (datas != null) {
                    Intent inss = new Intent(this, SeleAddresUi.class);
                    // Passes the detail map's "order_address" entry, not the "address" entry used
                    // for display, and starts the picker with request code 100.
                    inss.putExtra("datas", (Serializable) (Map<String, Object>) datas.get("order_address"));//地址的数据
                    startActivityForResult(inss, 100);
                } else {
                    showMess("没有数据", -1, MyToast.Types.NOTI, null);
                }
                break;
            case R.id.order_item_bnt1://取消订单
                // The dialog callback runs only on confirmation and cancels the order by its
                // summary id. The same pattern serves confirm-receipt and delete below.
                MyToastDialog dialog = new MyToastDialog(this, new CallBackListener() {
                    @Override
                    public void callBack(long code, long stat, Object value1, Object value2) {
                        orderInfoP.cancelorder("" + info.get("id"));
                    }
                }, null, 1, "提示", "你确定取消订单吗?");
                dialog.show();
                break;
            case R.id.order_item_bnt2://去付款
                // PayUi.buildIntent receives the summary price, the order id and the mode value 3.
                Intent intents1 = PayUi.buildIntent(this, "" + info.get("order_price"), "" + info.get("id"), 3);
                startActivity(intents1);
                break;
            case R.id.order_item_bnt3://查看物流
                Intent in3 = new Intent(this, GoodsUi.class);
                in3.putExtra("order_id", "" + info.get("id"));
                startActivity(in3);
                break;
            case R.id.order_item_bnt4://确认收货
                MyToastDialog dialog4 = new MyToastDialog(this, new CallBackListener() {
                    @Override
                    public void callBack(long code, long stat, Object value1, Object value2) {
                        orderInfoP.Okorder("" + info.get("id"));
                    }
                }, null, 1, "提示", "你确定收货吗?");
                dialog4.show();
                break;
            case R.id.order_item_bnt5://退款售后
                Intent in5 = new Intent(this, NewApplayUi.class);
                // NewApplayUi receives the whole summary map as a Serializable, plus the id and
                // tys 1.
                in5.putExtra("order_info", (Serializable) info);
                in5.putExtra("order_id", "" + info.get("id"));
                in5.putExtra("tys", 1);
                startActivity(in5);
                break;
            case R.id.order_item_bnt6://退货/退款记录

                Intent in6 = new Intent(this, ApplayGoodsUi.class);
                startActivity(in6);
                break;
            case R.id.order_item_bnt7://删除订单
                MyToastDialog dialog7 = new MyToastDialog(this, new CallBackListener() {
                    @Override
                    public void callBack(long code, long stat, Object value1, Object value2) {
                        orderInfoP.deletelorder("" + info.get("id"));
                    }
                }, null, 1, "提示", "你确定删除订单吗?");
                dialog7.show();
                break;
            case R.id.order_item_bnt8://评价晒单
                Intent in8 = new Intent(this, PingJiaUi.class);
                // Reads the id from the detail map's "order_info" entry, so this button relies on
                // details having been loaded.
                Map<String, Object> order_infs = (Map<String, Object>) datas.get("order_info");
                String order_d = "" + order_infs.get("id");
                in8.putExtra("order_id", "" + order_d);
                startActivity(in8);
                break;
        }
    }

    public void setValues(Map<String, Object> data) {
        // The root stays hidden until the first detail map arrives, then is shown.
        order_info_root.setVisibility(View.VISIBLE);
        datas = data;
        // setOrderInfo must run before listInfo, because binding goods rows reads the order_types
        // it sets.
        setOrderInfo();
        setCompanyInfo();
        listInfo();
        setExpress();
        setAddressInfo();
        // Only unpaid orders get the countdown, seeded from the detail "left_time" string.
        if (stats == 1) {
            String left_time = "" + datas.get("left_time");
            setTopinfo(left_time);
            order_info_top_linear_tv2.setVisibility(View.VISIBLE);
        } else {
            order_info_top_linear_tv2.setVisibility(View.GONE);
        }

    }


    private void setCompanyInfo() {
        if (datas != null) {
            Map<String, Object> vendor = (Map<String, Object>) datas.get("vendor");
            // The vendor's company name becomes the shop title above the goods list.
            order_info_title.setText("" + vendor.get("company"));
        }
    }

    private void setOrderInfo() {
        if (datas != null) {
            Map<String, Object> order_info = (Map<String, Object>) datas.get("info");
            order_types = "" + order_info.get("order_type");
            order_info_num1.setText("订单号：" + order_info.get("control"));
            order_info_num2.setText("交易流水号：" + order_info.get("trade_no"));


            try {
                // deal_time is in seconds, so it is scaled to milliseconds: 1600000000 becomes
                // 1600000000000. A missing or non-numeric value throws NumberFormatException,
                // which is swallowed, leaving the payment-time text unchanged.
                String pay_time = TimeUntil.timeStampToDate(Long.parseLong("" + order_info.get("deal_time")) * 1000);
                order_info_num4.setText("支付时间:" + pay_time);
            } catch (Exception e) {

            }


            // Unlike deal_time, the creation time is parsed without a guard.
            String time = TimeUntil.timeStampToDate(Long.parseLong("" + order_info.get("time")) * 1000);
            order_info_num3.setText("创建时间：" + time);

            order_info_total.setText("您需要支付：￥" + order_info.get("order_price"));
        }
    }

    private void listInfo() {
        if (datas != null) {
            // Clearing first makes a reload, such as after the countdown finishes, replace the
            // rows instead of appending to them.
            mAdapter.clear();
            mAdapter.setList((List<Map<String, Object>>) datas.get("order_goods"));
            mAdapter.notifyDataSetChanged();

            pAdapter.clear();
            pAdapter.setList((List<Map<String, Object>>) datas.get("price_list"));
            pAdapter.notifyDataSetChanged();
        }


    }

    private void setAddressInfo() {
        if (datas != null) {
            Map<String, Object> order_address = (Map<String, Object>) datas.get("address");
            order_info_user_name.setText("" + order_address.get("name"));
            order_info_user_tel.setText("" + order_address.get("tel"));
            // Province, city, area and detail are joined with no separators. Any missing part
            // appears as "null".
            String address = "" + order_address.get("province_name") + order_address.get("city_name") + order_address.get("area_name") + order_address.get("detail_address");
            order_info_user_address.setText("收货地址：" + address);
        }
    }

    private void setExpress() {

        // Each failure path hides both the divider and the express row, so the row appears only
        // when a record exists and the order is not completed.
        if (datas == null) {
            order_info_lines.setVisibility(View.GONE);
            order_info_goods_clicks.setVisibility(View.GONE);
            return;
        }
        Object obj = datas.get("express");
        if (obj == null) {
            order_info_lines.setVisibility(View.GONE);
            order_info_goods_clicks.setVisibility(View.GONE);
            return;

        }

        Map<String, Object> expresss = (Map<String, Object>) obj;
        String express_data = "" + expresss.get("express_data");
        // Only express_data "1" reads the nested express.data list. Any other value hides the row.
        if (express_data.equals("1")) {//正常使用
            Object obj_data = ((Map<String, Object>) expresss.get("express")).get("data");
            if (obj_data == null) {
                order_info_lines.setVisibility(View.GONE);
                order_info_goods_clicks.setVisibility(View.GONE);
                return;
            }

            List<Map<String, Object>> das = (List<Map<String, Object>>) obj_data;
            // The row is shown only when there is at least one record. The text always comes from
            // the first entry.
            if (das.size() > 0) {

                // Only the newest-positioned entry, index 0, is shown.
                Map<String, Object> dmap = das.get(0);
                order_info_goods_clicks.setVisibility(View.VISIBLE);
                try {
                    order_info_goods_name.setText("" + dmap.get("context"));
                } catch (Exception e) {

                }

                try {
                    order_info_goods_time.setText("" + dmap.get("time"));
                } catch (Exception e) {

                }


                // The summary status 4 hides the express row even when records exist.
                if (Integer.parseInt("" + info.get("status")) == 4) {
                    order_info_lines.setVisibility(View.GONE);
                    order_info_goods_clicks.setVisibility(View.GONE);
                } else {
                    order_info_lines.setVisibility(View.VISIBLE);
                    order_info_goods_clicks.setVisibility(View.VISIBLE);
                }

            } else {
                order_info_lines.setVisibility(View.GONE);
                order_info_goods_clicks.setVisibility(View.GONE);
            }
        } else {
            order_info_lines.setVisibility(View.GONE);
            order_info_goods_clicks.setVisibility(View.GONE);

        }


    }

    /**
     * Set from the "tys" extra in initData, default 0.
     */
    public int tys;


    /**
     * 拨打电话
     */
    private void getpersionCall() {
        // CallPhone runs only from the grant callback, so dialing never starts before the
        // permission request resolves.
        PermissionUtils.requestMultiPermissions(this, new PermissionUtils.PermissionGrant() {
            @Override
            public void onPermissionGranted(int requestCode) {
                CallPhone();
            }
        });
    }

    /**
     * 打电话
     */
    private void CallPhone() {
        String number = "400-000-0000";
        // The number is fixed in code, so the empty-number toast branch does not run as written.
        if (TextUtils.isEmpty(number)) {
            Toast.makeText(this, "号码不能为空", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            //设置动作
            intent.setAction(Intent.ACTION_CALL);
            // ACTION_CALL dials directly rather than opening the dialer, which needs the
            // CALL_PHONE permission requested above.
            Uri data = Uri.parse("tel:" + number);
            //设置Uri
            intent.setData(data);
            startActivity(intent);
        }

    }


    private void setTopinfo(String left_time) {
        // DownTimes.Downs1 receives the left_time string and a 1000L step. Each down tick shows
        // the remaining time via Units.getTime. finish greys and disables the pay button and
        // reloads the order. Any other type greys it without reloading.
        mTimes = new DownTimes().setListener(new DownTimes.DownTimesListener() {
            @Override
            public void downListener(DownTimes.DownType downType, long milli) {
                if (downType == DownTimes.DownType.down) {
                    String timeStr = Units.getTime(milli);
                    order_info_top_linear_tv.setText("等待买家付款");
                    order_info_top_linear_tv2.setText("请在" + timeStr + "内支付");
                    order_item_bnt2.setClickable(true);
                } else if (downType == DownTimes.DownType.finish) {
                    order_info_top_linear_tv.setText("交易关闭");
                    order_info_top_linear_tv2.setText("超时未支付");
                    order_item_bnt2.setBackgroundResource(R.drawable.order_gray_bnt_bg);
                    order_item_bnt2.setTextColor(getResources().getColor(R.color.gray_color));
                    order_item_bnt2.setClickable(false);
                    // Reloading asks the server again, so setValues repaints the screen with
                    // whatever state the order now has.
                    getOrderInfos();
                } else {
                    order_info_top_linear_tv.setText("超时未支付");
                    order_info_top_linear_tv2.setText("交易关闭");
                    order_item_bnt2.setBackgroundResource(R.drawable.order_gray_bnt_bg);
                    order_item_bnt2.setTextColor(getResources().getColor(R.color.gray_color));
                    order_item_bnt2.setClickable(false);

                }
            }
        }).Downs1(left_time, 1000L);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the callbacks, which would otherwise touch views of a destroyed
        // activity. Nulling guards against a second cancel.
        if (mTimes != null) {
            mTimes.cansel();
            mTimes = null;
        }
        super.onDestroy();
    }
}
