/*
 * Shows the user's orders for one status filter chosen by the launching intent, and offers the
 * actions that fit each order's status. The intent extras set the filter, the title and the back
 * behaviour. OrderP is asked for a page of orders on resume, refresh or load-more. Each row is
 * filled in bindItemHolders, which picks which buttons to show from the status fields and puts a
 * nested list of the order's goods inside the row. Button taps go through one listener per order
 * from setClicks, which opens a confirmation dialog or another screen.
 */
package com.renrono.sigleshopping.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.adapter.CustomAdapter;
import com.renrono.sigleshopping.base.BaseListUi;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.constance.UpdataContent;
import com.renrono.sigleshopping.ui.collect.ApplayGoodsUi;
import com.renrono.sigleshopping.ui.fourth_edition.ui.NewApplayUi;
import com.renrono.sigleshopping.ui.main.MainUi;
import com.renrono.sigleshopping.ui.pay.PayUi;
import com.renrono.sigleshopping.ui.pingjia.GoodsUi;
import com.renrono.sigleshopping.ui.pingjia.PingJiaUi;
import com.renrono.sigleshopping.until.CallBackListener;
import com.renrono.sigleshopping.until.MyToastDialog;
import com.renrono.sigleshopping.until.Units;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class OrderUi extends BaseListUi {
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.title_right_img)
    ImageView title_right_img;

    @BindView(R.id.title_right_show)
    View title_right_show;

    @BindView(R.id.order_item_bnt1)
    Button order_item_bnt1;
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
    @BindView(R.id.order_bnts_linear)
    LinearLayout order_bnts_linear;
    /**
     * Title for each filter, indexed by type, so type must be 0 to 4: any other value makes
     * processExtraData throw.
     */
    private String[] titles;
    private OrderP mOrderP;
    private int type;
    private String appraise;
    /**
     * Back-navigation mode read from the intent: 0 finishes, 1 and any other value open MainUi,
     * each setting a different UpdataContent flag.
     */
    int twing;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void onResume() {
        // Starts again from page 1 every time the screen comes to the front, so the list is fresh
        // after returning from payment, refund or review screens.
        index = 1;
        getOrder();
        super.onResume();

    }

    /**
     * The page number must be pushed into the presenter before each fetch, because getOrderInfo
     * itself receives only the filter type and appraise value.
     */
    private void getOrder() {
        mOrderP.setIndex(index);
        mOrderP.getOrderInfo(type, appraise);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // mOrderP is created here, and getOrder in onResume depends on it being non-null.
        initEmptView("您暂时没有订单", R.mipmap.order_empt, new Intent(this, MainUi.class));
        // titles must be filled before processExtraData runs, because that method indexes into it.
        titles = new String[]{"所有订单", "待付款", "待发货", "待收货", "待评价"};
        title_right.setVisibility(View.GONE);
        title_right_img.setVisibility(View.VISIBLE);
        mOrderP = new OrderP(this, this);
        processExtraData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that processExtraData and later getIntent calls see the
        // new extras; the reload with the new filter happens in the onResume that Android calls
        // after onNewIntent.
        setIntent(intent);
        processExtraData();
    }

    /**
     * Missing int extras default to 0 (the all-orders filter and finish-on-back), while a missing
     * appraise stays null and is passed on as it is.
     */
    private void processExtraData() {
        type = getIntent().getIntExtra("type", 0);
        appraise = getIntent().getStringExtra("appraise");
        twing = getIntent().getIntExtra("twing", 0);
        title_name.setText(titles[type]);
        // The filter icon appears only on the filtered views (type 1 to 4), not on the all-orders
        // view.
        if (type == 0) {
            title_right_img.setVisibility(View.GONE);
        } else {
            title_right_img.setVisibility(View.VISIBLE);
        }
    }


    @OnClick({R.id.title_back, R.id.title_right_img})
    void clicks(View view) {
        // Same three-way back handling as onKeyDown, keyed on twing.
        if (view.getId() == R.id.title_back) {
            if (twing == 0) {
                UpdataContent.instance().self=1;
                finish();
            } else if (twing == 1) {
                UpdataContent.instance().selfs=2;
                startActivity(new Intent(this, MainUi.class));
            } else {
                UpdataContent.instance().self=1;
                startActivity(new Intent(this, MainUi.class));

            }
        } else if (view.getId() == R.id.title_right_img) {
            Units.showPopView(this, title_right_show, 1);
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.order_item;
    }

    @Override
    public void bindItemHolders(ViHolder holder, final Map<String, Object> data, int position) {
        holder.setText(R.id.order_item_title, data.get("company") + "");
        float t = Float.parseFloat(data.get("order_price") + "");
        // Two decimals, so an order_price of 12.5 shows as 12.50.
        String s=String.format("%.2f",t);
        holder.setText(R.id.order_item_content1, "￥" + s);
        holder.setText(R.id.order_item_content2, "（含运费￥" + data.get("delivery_price") + "）");
        // Every action button is hidden first because row views are reused; each status branch
        // below shows only the ones it needs.
        holder.setVisible(R.id.order_item_bnt1, false);
        holder.setVisible(R.id.order_item_bnt2, false);
        holder.setVisible(R.id.order_item_bnt3, false);
        holder.setVisible(R.id.order_item_bnt4, false);
        holder.setVisible(R.id.order_item_bnt5, false);
        holder.setVisible(R.id.order_item_bnt6, false);
        holder.setVisible(R.id.order_item_bnt7, false);
        holder.setVisible(R.id.order_item_bnt8, false);
        TextView order_item = holder.getView(R.id.order_item_stat);
        holder.setText(R.id.order_item_count, "共" + data.get("amount") + "件商品");
        //判断这个是不是需要显示

        int stat = Integer.parseInt(data.get("status") + "");
        String service = data.get("service") + "";
        String s2 = data.get("comment") + "";
        final String order_type = data.get("order_type") + "";
        // Gift orders (order_type 4) that are being processed get no action strip; every other
        // case starts with the strip visible, and the branches below may hide it again.
        if (order_type.equals("4") && stat == 2) {
            holder.setVisible(R.id.order_item_bntss, false);
        } else {
            holder.setVisible(R.id.order_item_bntss, true);
        }
        // One listener per order, capturing this row's data, so any button knows which order id it
        // acts on.
        final View.OnClickListener listeners = setClicks(data);
        // Unpaid: cancel is always offered, and pay is offered except for gift orders.
        if (stat == 1) {
            order_item.setText("未付款");
            holder.setVisible(R.id.order_item_bnt1, true).setOnClickListener(R.id.order_item_bnt1, listeners);
            if (!order_type.equals("4")) {
                holder.setVisible(R.id.order_item_bnt2, true).setOnClickListener(R.id.order_item_bnt2, listeners);
            }
        } else if (stat == 2) {
            order_item.setText("商家处理中");
            String show_service = data.get("show_service") + "";
            String card_status = (data.get("card_status") + "");
            // When card_status is "0" but the order is a gift, nothing here changes, and the strip
            // stays hidden from the check above.
            if (card_status.equals("0")) {
                if (!order_type.equals("4")) {
                    if (show_service.equals("-1")) {
                        holder.setVisible(R.id.order_item_bntss, true);
                        holder.getView(R.id.order_item_bnt5).setClickable(false);
                        holder.setVisible(R.id.order_item_bnt5, true).setOnClickListener(R.id.order_item_bnt5, null).setBackgroundRes(R.id.order_item_bnt5, R.drawable.order_gray_bnt_bg);
                        holder.setTextColor(R.id.order_item_bnt5, getResources().getColor(R.color.gray_color)).setText(R.id.order_item_bnt5, "正在退款");
                    } else if (show_service.equals("0")) {
                        holder.getView(R.id.order_item_bnt5).setClickable(true);
                        holder.setVisible(R.id.order_item_bntss, true);

                        holder.setVisible(R.id.order_item_bnt5, true).setOnClickListener(R.id.order_item_bnt5, listeners);
                        holder.setBackgroundRes(R.id.order_item_bnt5, R.drawable.order_black_bnt_bg).setText(R.id.order_item_bnt5, "申请退款");
                        holder.setTextColor(R.id.order_item_bnt5, getResources().getColor(R.color.black_color));
                    } else {
                        holder.getView(R.id.order_item_bnt5).setClickable(false);
                        holder.setVisible(R.id.order_item_bntss, false);
                        holder.setVisible(R.id.order_item_bnt5, false).setOnClickListener(R.id.order_item_bnt5, null);
                    }
                }
            } else {
                //这里就不分显示了
                holder.getView(R.id.order_item_bnt5).setClickable(false);
                holder.setVisible(R.id.order_item_bntss, false);
                holder.setVisible(R.id.order_item_bnt5, false).setOnClickListener(R.id.order_item_bnt5, null);

            }
        } else if (stat == 3) {
            order_item.setText("商家已发货");
            holder.setVisible(R.id.order_item_bnt3, true).setOnClickListener(R.id.order_item_bnt3, listeners);
            holder.setVisible(R.id.order_item_bnt4, true).setOnClickListener(R.id.order_item_bnt4, listeners);
        } else if (stat >= 4) {
            if (service.equals("3")) {
                order_item.setText("交易关闭");
                if (type == 0) {
                    holder.getView(R.id.order_item_bnt7).setClickable(true);
                    holder.setVisible(R.id.order_item_bntss, true);
                    holder.setVisible(R.id.order_item_bnt7, true).setOnClickListener(R.id.order_item_bnt7, listeners);
                } else {
                    holder.getView(R.id.order_item_bnt7).setClickable(false);
                    holder.setVisible(R.id.order_item_bnt7, false);
                    holder.setVisible(R.id.order_item_bntss, false);
                }
            } else {
                holder.getView(R.id.order_item_bnt7).setClickable(true);
                holder.setVisible(R.id.order_item_bntss, true);
                order_item.setText("交易成功");
                holder.setVisible(R.id.order_item_bnt7, true).setOnClickListener(R.id.order_item_bnt7, listeners);
            }
        } else if (stat == 0) {
            order_item.setText("交易关闭");
            if (type == 0) {
                holder.getView(R.id.order_item_bnt7).setClickable(true);
                holder.setVisible(R.id.order_item_bntss, true);
                holder.setVisible(R.id.order_item_bnt7, true).setOnClickListener(R.id.order_item_bnt7, listeners);
            } else {
                holder.getView(R.id.order_item_bnt7).setClickable(false);
                holder.setVisible(R.id.order_item_bnt7, false);
                holder.setVisible(R.id.order_item_bntss, false);
            }
        }

        final RecyclerView order_recycle = holder.getView(R.id.order_recycle);
        // A fresh adapter and layout manager are attached each time a row is bound. Nested
        // scrolling is off so the goods list moves with the outer list instead of scrolling on its
        // own.
        order_recycle.setLayoutManager(getLayoutManager());
        order_recycle.setNestedScrollingEnabled(false);
        // The goods entry is cast without a check and must be a list of maps.
        final List<Map<String, Object>> goods = (List<Map<String, Object>>) data.get("goods");
        order_recycle.setAdapter(new CustomAdapter(this, goods, R.layout.order_item_item) {
            @Override
            public void bindItemHolder(ViHolder holders, final Map<String, Object> datas, int position) {
                TextView order_item_conents = holders.getView(R.id.order_item_conents);
                String url = datas.get("goods_image") + "";
                // The image is requested at the pixel size of the dimension resource, square, with
                // a placeholder image.
                int d = (int) getResources().getDimension(R.dimen.dimen_116px);
                holders.setImageUrl(R.id.order_item_img, url, d, d, R.mipmap.default_img4);
                holders.setVisible(R.id.order_item_bnts,false);
                holders.setText(R.id.order_item_mess, datas.get("goods_name") + "");
                holders.setText(R.id.order_item_price, "￥" + datas.get("goods_price"));
                String comment = datas.get("is_evaluate") + "";
                String s1 = Units.getAdds("", datas.get("cityname") + "");
                holders.setText(R.id.order_item_adds, "发货地:" + s1);
                //  当商品为礼包：不显示规格、不显示价格、不显示数量。order_type
                holders.setText(R.id.order_item_count, "x" + datas.get("goods_number"));
                // Non-gift goods show count and price. The review button appears only when
                // is_evaluate is "0" and the order status is at least 4, and never when service is
                // "3" or order_type is "5".
                if (!order_type.equals("4")) {
                    holders.setVisible(R.id.order_item_count, true);
                    holders.setVisible(R.id.order_item_libao, false);
                    holders.setVisible(R.id.order_item_price, true);
                    if (comment.equals("0") && stat >= 4) {
                        if (service.equals("3") || order_type.equals("5")) {
                            holders.setVisible(R.id.order_item_bnts, false);
                        } else {
                            holders.setVisible(R.id.order_item_bnts, true).setOnClickListener(R.id.order_item_bnts, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Passes the goods item's id, not the order's, under the
                                    // order_id key.
                                    Intent in8 = new Intent(OrderUi.this, PingJiaUi.class);
                                    in8.putExtra("order_id", datas.get("id") + "");
                                    startActivity(in8);
                                }
                            });
                        }
                    } else {
                        holders.setVisible(R.id.order_item_bnts, false);
                    }

                } else {
                    holders.setVisible(R.id.order_item_count, false);
                    holders.setVisible(R.id.order_item_price, false);
                    holders.setVisible(R.id.order_item_libao, true);
                    holders.setVisible(R.id.order_item_bnts, false);

                }
                // Tapping a goods item opens the order detail with the whole order map, its status
                // and the current filter type.
                holders.setOnClickListener(R.id.order_item_click, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (view.getId() == R.id.order_item_click) {
                            Intent ins = new Intent(OrderUi.this, OrderInfoUi.class);
                            ins.putExtra("datas", (Serializable) data);
                            ins.putExtra("stats", stat);
                            ins.putExtra("type", type);
                            startActivity(ins);
                        }
                    }
                });
                String goods_attr = datas.get("spec_info") + "";
                String ss = Units.checkStr(goods_attr);
                order_item_conents.setText(ss);
                if (order_type.equals("4")) {
                    order_item_conents.setVisibility(View.GONE);
                } else {
                    // The literal text "null" is checked as well, since the "+ """ conversion
                    // turns a missing spec_info into that text.
                    if (TextUtils.isEmpty(ss) || (ss.equals("null"))) {
                        order_item_conents.setVisibility(View.GONE);
                    } else {
                        order_item_conents.setVisibility(View.VISIBLE);
                    }
                }
                // The divider under the last goods item is hidden, using the inner adapter's
                // count.
                if (getItemCount() - 1 == position)
                    holders.setVisible(R.id.order_item_item_lines, false);
                else
                    holders.setVisible(R.id.order_item_item_lines, true);
            }
        });
        // Same rule for the order rows, using the outer list's adapter.
        if (adapter.getItemCount() - 1 == position)
            holder.setVisible(R.id.order_item_lines, false);
        else
            holder.setVisible(R.id.order_item_lines, true);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
            // Acts only on the first key-down of a press, so a held key does not repeat the
            // navigation; it applies the same twing rules as the title back button.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                if (twing == 0) {
                    UpdataContent.instance().self=1;
                    finish();
                } else if (twing == 1) {
                    UpdataContent.instance().selfs=2;
                    startActivity(new Intent(this, MainUi.class));
                } else {
                    UpdataContent.instance().self=1;
                    startActivity(new Intent(this, MainUi.class));

                }
            }
        }
        return false;
    }

    //点击事件的集合
    private View.OnClickListener setClicks(final Map<String, Object> info) {
        // Dispatches on the tapped button's id; ids with no case do nothing.
        View.OnClickListener ss = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at tap time from the captured order map, so a missing id becomes the text
                // "null".
                final String item = info.get("id") + "";
                switch (view.getId()) {
                    case R.id.order_item_bnt1:

                        // The cancel request goes only through the callback handed to the dialog;
                        // showing the dialog sends nothing by itself.
                        final MyToastDialog dialog = new MyToastDialog(OrderUi.this, new CallBackListener() {
                            @Override
                            public void callBack(long code, long stat, Object value1, Object value2) {

                                mOrderP.cancelorder(item);

                            }
                        }, null, 1, "提示", "你确定取消订单吗?");
                        dialog.show();

                        break;

                    case R.id.order_item_bnt2:
                        //进行付款的操作
                        Intent intents1 = PayUi.buildIntent(OrderUi.this, "" + info.get("order_price"), "" + item, 3);
                        startActivity(intents1);

                        break;

                    // Opens GoodsUi for the order id; this button is shown only for shipped
                    // orders.
                    case R.id.order_item_bnt3:

                        Intent in3 = new Intent(OrderUi.this, GoodsUi.class);
                        in3.putExtra("order_id", "" + item);
                        startActivity(in3);

                        break;
                    case R.id.order_item_bnt4:
                        //确认收货
                        final MyToastDialog dialog4 = new MyToastDialog(OrderUi.this, new CallBackListener() {
                            @Override
                            public void callBack(long code, long stat, Object value1, Object value2) {

                                mOrderP.Okorder(item + "");

                            }
                        }, null, 1, "提示", "   你确定收货吗?  ");
                        dialog4.show();

                        break;
                    case R.id.order_item_bnt5:
                        //申请退款
                        Intent in5 = new Intent(OrderUi.this, NewApplayUi.class);
                        // The refund screen receives the full order map as well as its id; the map
                        // must be serializable for the intent.
                        in5.putExtra("order_info", (Serializable) info);
                        in5.putExtra("order_id", item + "");
                        in5.putExtra("tys", 1);
                        startActivity(in5);

                        break;
                    case R.id.order_item_bnt6:
                        Intent in6 = new Intent(OrderUi.this, ApplayGoodsUi.class);
                        startActivity(in6);
                        break;
                    case R.id.order_item_bnt7:
                        //进行删除订单的操作
                        final MyToastDialog dialog7 = new MyToastDialog(OrderUi.this, new CallBackListener() {
                            @Override
                            public void callBack(long code, long stat, Object value1, Object value2) {
                                mOrderP.deletelorder(item + "");
                            }
                        }, null, 1, "提示", "你确定删除订单吗?");
                        dialog7.show();

                        break;
                }
            }
        };
        return ss;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh starts again from page 1.
        index = 1;
        getOrder();

    }

    @Override
    public void onLoadMore() {
        // Load-more moves to the next page before fetching, so repeated calls ask for pages 2, 3
        // and so on.
        index++;
        getOrder();

    }
}
