/*
 * Builds the order-confirmation screen for five order flows, chosen by the submit_order_type
 * launch extra, and turns the loaded order data into per-store rows, a payable total and a submit
 * action. processExtra reads the extras written by the three static intent builders, then
 * loadInfos dispatches a request on the NewSubmitOrderP object for the active flow. setvalus takes
 * the response map, fills the store list, the address header and the payment countdown, and the
 * last row's binding recomputes totalstr from goods, freight, the chosen cash voucher and the
 * chosen shopping card. The submit button sends totalstr and the per-store messages, and stop then
 * routes to payment or straight to the result screen depending on whether totalstr is above zero.
 * Picker screens return through onActivityResult with request codes 100 (address), 101 (voucher)
 * and 102 (shopping card).
 */
package com.renrono.sigleshopping.ui.six_edition.submit;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.BaseListUi;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.bean.ToastBean;
import com.renrono.sigleshopping.constance.UpdataContent;
import com.renrono.sigleshopping.ui.five_edition.view.UserCardUi;
import com.renrono.sigleshopping.ui.pay.PayResultUi;
import com.renrono.sigleshopping.ui.pay.PayUi;
import com.renrono.sigleshopping.ui.selete.SeleAddresUi;
import com.renrono.sigleshopping.ui.seven_edition.UserShopCardUi;
import com.renrono.sigleshopping.ui.six_edition.NewSubmitOrderItemAdapter;
import com.renrono.sigleshopping.ui.six_edition.order.NewOrderUi;
import com.renrono.sigleshopping.ui.six_edition.until.PurToastDialog;
import com.renrono.sigleshopping.ui.six_edition.until.SimpleTextWatcher;
import com.renrono.sigleshopping.until.CallBackListener;
import com.renrono.sigleshopping.until.MyToastDialog;
import com.renrono.sigleshopping.until.Units;
import com.renrono.sigleshopping.view.MyToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 说明 -- 提交订单
 **/
public class NewSubmitOrderUi extends BaseListUi {

    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.title_right_img)
    ImageView title_right_img;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.title_right_show)
    View title_right_show;
    @BindView(R.id.newsubmit_order_top_time)
    TextView newsubmit_order_top_time;
    @BindView(R.id.newsubmit_order_top_toast)
    TextView newsubmit_order_top_toast;
    @BindView(R.id.newsubmit_order_top_linear)
    LinearLayout newsubmit_order_top_linear;
    @BindView(R.id.newsubmit_order_bottom_bnt)
    Button newsubmit_order_bottom_bnt;
    @BindView(R.id.newsubmit_order_bottom_price)
    TextView newsubmit_order_bottom_price;
    @BindView(R.id.newsubmit_order_bottom_left)
    LinearLayout newsubmit_order_bottom_left;

    /**
     * Header holder created once by getHeader; setAddress rewrites its views after every load.
     */
    private ViHolder head;
    private NewSubmitOrderP mNewSub;

    /**
     * Selects the flow (1 to 5) that drives loading, layout, totals and button text; a missing
     * extra counts as 1.
     */
    private int submit_order_type;
    /**
     * Payable amount as text, written by getToStr, then reduced by dealPriceWithShopCard when a
     * card is chosen; it is shown in the bottom bar, sent by senOrderInfo and compared with zero
     * in stop.
     */
    private String totalstr = "0";
    private int twings_type;//订单类型
    /**
     * Set by setAddress to the chosen address id, or "-1" when the user has no address.
     */
    private String add_id = "";
    private String goods_id = "";// 商品id
    private String goods_num = "";// 商品数量
    private String sizeattr_id = "";// 规格 id
    /**
     * Holds the "mid" extra for flows 2, 3 and 4 and is passed twice to sendOrderInfo.
     */
    private String pur_id = "";
    private String redeem_record_id = "";//抵扣券ID
    /**
     * Voucher chosen in UserCardUi (result 101), or null; its reduce_money is taken off the goods
     * part of the total in getToStr.
     */
    private Map<String, Object> card_data;
    /**
     * Card chosen in UserShopCardUi (result 102), or null; its card_money is taken off the whole
     * total. The click handlers refuse to open one picker while the other choice is set.
     */
    private Map<String,Object> shop_card;//购物卡
    /**
     * Per-store message entries with keys "id" and "mess"; setvalus replaces it with an empty list
     * on every load, so typed messages are dropped on reload.
     */
    private List<Map<String, String>> mess_list;
    /**
     * datas is the whole loaded response; addresss is the chosen address or null, and a null
     * address changes how freight is counted in every total.
     */
    private Map<String, Object> datas, addresss;
    /**
     * lists is the response's store_list, add its address_list, and list the cart goods from the
     * launch intent.
     */
    private List<Map<String, Object>> lists, add, list;
    private CountDownTimer timer;
    /**
     * Result of getPrice over all stores, recomputed on each row bind: [0] total, [1] freight, [2]
     * item count.
     */
    private String[] price;
    /**
     * "1" for flows 1 to 4 and "4" for flow 5; noneedPay picks its result code from it.
     */
    private String order_type;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Runs first because setDefault here, and getNewSubmitInfo later, branch on the fields it
        // fills.
        processExtra();
        mNewSub = new NewSubmitOrderP(this);
        empt_bnt.setVisibility(View.GONE);
        initEmptView("这里还空空如也~", R.mipmap.state_kong, null);
        super.initData(savedInstanceState);
        list_recycler.addHeaderView(getHeader());
        title_name.setText("提交订单");
        title_right_img.setVisibility(View.VISIBLE);
        title_right.setVisibility(View.GONE);
        setDefault();
    }

    /**
     * 区分information参数
     *  submit_order_type 不同订单类型
     *  twings_type立即购买和购物车
     */
    private void processExtra() {
        // Both types default to 1, so an intent without them is handled as a buy-now order.
        submit_order_type = getIntent().getIntExtra("submit_order_type", 1);
        twings_type = getIntent().getIntExtra("twings_type", 1);
        if (submit_order_type == 1) {
            if (twings_type == 1) {//立即购买
                goods_id = getIntent().getStringExtra("goods_id");
                goods_num = getIntent().getStringExtra("goods_num");
                sizeattr_id = getIntent().getStringExtra("sizeattr_id");
                order_type = "1";
            } else if (twings_type == 2) {//购物车
                // Cart goods arrive as the Serializable list that sbulidIntent stored.
                list = (List<Map<String, Object>>) getIntent().getSerializableExtra("mlist");
                order_type = "1";
            }
        } else if (submit_order_type == 2) {
            order_type = "1";
            pur_id = getIntent().getStringExtra("mid");
        } else if (submit_order_type == 3) {
            order_type = "1";
            pur_id = getIntent().getStringExtra("mid");
        } else if (submit_order_type == 4) {
            order_type = "1";
            pur_id = getIntent().getStringExtra("mid");
        } else if (submit_order_type == 5) {
            // Flow 5 treats "mid" as a redeem record id rather than a pur_id, and is the only flow
            // with order_type "4".
            order_type = "4";
            redeem_record_id = getIntent().getStringExtra("mid");
        }
    }

    /**
     * Buy-now intent; its extras match what processExtra reads when submit_order_type and
     * twings_type are both 1.
     */
    public static Intent cbulidIntent(SActivity activity, int submit_order_type, int twings_type, String goods_id, String goods_num, String sizeattr_id) {
        Intent commodtyIntent = new Intent(activity, NewSubmitOrderUi.class);
        commodtyIntent.putExtra("goods_id", goods_id);
        commodtyIntent.putExtra("goods_num", goods_num);
        commodtyIntent.putExtra("twings_type", twings_type);
        commodtyIntent.putExtra("sizeattr_id", sizeattr_id);
        commodtyIntent.putExtra("submit_order_type", submit_order_type);
        return commodtyIntent;
    }

    /**
     * Cart intent; the cast needs a List implementation that is Serializable at runtime (an
     * ArrayList of HashMaps works), otherwise it throws ClassCastException.
     */
    public static Intent sbulidIntent(SActivity activity, int submit_order_type, int twings_type, List<Map<String, Object>> mlist) {
        Intent shopIntent = new Intent(activity, NewSubmitOrderUi.class);
        shopIntent.putExtra("mlist", (Serializable) mlist);
        shopIntent.putExtra("twings_type", twings_type);
        shopIntent.putExtra("submit_order_type", submit_order_type);
        return shopIntent;
    }

    /**
     * Intent for the single-id flows (2 to 5); processExtra puts "mid" into pur_id, or into
     * redeem_record_id for flow 5.
     */
    public static Intent pbulidIntent(SActivity activity, int submit_order_type, int twings_type, String mid) {
        Intent shopIntent = new Intent(activity, NewSubmitOrderUi.class);
        shopIntent.putExtra("mid", mid);
        shopIntent.putExtra("twings_type", twings_type);
        shopIntent.putExtra("submit_order_type", submit_order_type);
        return shopIntent;
    }


    @Override
    public void loadInfos() {
        // Also re-run from onActivityResult after an address change, so the response always
        // matches the chosen address.
        getNewSubmitInfo();
    }

    private void getNewSubmitInfo() {
        // In flow 1, any twings_type other than 1 takes the cart path with list.
        if (submit_order_type == 1) {
            if (twings_type == 1) {
                mNewSub.commpelePay(goods_id, "" + goods_num, sizeattr_id);
            } else {
                mNewSub.setOrder(list);
            }
        } else if (submit_order_type == 2) {
            mNewSub.getCommpeInfo(pur_id);
        } else if (submit_order_type == 3) {
            mNewSub.getPurchaseOrderInfo(pur_id);
        } else if (submit_order_type == 4) {
            mNewSub.getEndInfo(pur_id);
        } else if (submit_order_type == 5) {
            mNewSub.getCardCouponsGoods(redeem_record_id);
        }
    }

    /**
     * 设置默认值，提交按钮，操作控件
     */
    private void setDefault() {
        // Flow 3 shows the top notice strip and hides the left price block; INVISIBLE keeps its
        // space, so the button keeps its position.
        if (submit_order_type == 3) {
            newsubmit_order_top_linear.setVisibility(View.VISIBLE);
            newsubmit_order_bottom_left.setVisibility(View.INVISIBLE);
            newsubmit_order_bottom_bnt.setText("提交预购单");
        } else {
            newsubmit_order_top_linear.setVisibility(View.GONE);
            newsubmit_order_bottom_left.setVisibility(View.VISIBLE);
            if (submit_order_type == 4) {
                newsubmit_order_bottom_bnt.setText("立即支付");
            } else {
                newsubmit_order_bottom_bnt.setText("提交订单");
            }
        }

    }

    private View getHeader() {
        // Built once and stored in head so setAddress can update the same header after each
        // reload.
        head = new ViHolder(this, R.layout.shop_item_head);
        return head.getItemView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_newsubmit_order;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.newsubmit_order_item;
    }

    @OnClick({R.id.title_back, R.id.newsubmit_order_bottom_bnt, R.id.title_right_img})
    void clicks(View v) {
        if (v.getId() == R.id.title_back) {
            finish();
        } else if (v.getId() == R.id.newsubmit_order_bottom_bnt) {
            // Taps before the first response arrives are ignored, because totals and ids are not
            // ready yet.
            if (datas != null) {
                // The code is compared as text, so a numeric 1 and the string "1" both match; only
                // twings_type 6 gets this check.
                if ((datas.get("code") + "").equals("1") && twings_type == 6) {//定金未支付
                    setTwingFailds();
                } else {
                    // Sets the shop flag on the shared UpdataContent instance before the order is
                    // sent.
                    UpdataContent.instance().shop = 1;
                    senOrderInfo();
                }
            }
        } else if (v.getId() == R.id.title_right_img) {
            Units.showPopView(this, title_right_show, 1);
        }
    }

    private void senOrderInfo() {
        // Sends totalstr as last computed by the final row's binding, so vouchers and cards chosen
        // so far are already included.
        mNewSub.sendOrderInfo(pur_id, twings_type, pur_id, order_type, mess_list, add_id, redeem_record_id, card_data,totalstr,shop_card);
    }

    /**
     * 提示先支付定金
     */
    public void setTwingFailds() {
        // The dialog's callback opens NewOrderUi with current_index 1; this screen is not
        // finished.
        MyToastDialog dialog = new MyToastDialog(this,
                new CallBackListener() {
                    @Override
                    public void callBack(long code, long stat, Object value1, Object value2) {
                        Intent intent = new Intent(NewSubmitOrderUi.this, NewOrderUi.class);
                        intent.putExtra("current_index", 1);
                        startActivity(intent);
                    }
                }, null, 1, "提示", "您还有未支付定金的预购单,请先支付?");
        dialog.show();
    }

    @Override
    public void bindItemHolders(ViHolder holders, Map<String, Object> data, int position) {
        // Captured as final so the voucher click handler can pass this store's goods ids.
        final List<Map<String, Object>> goods_list = (List<Map<String, Object>>) data.get("goods_list");
        holders.setText(R.id.newsubmit_order_item_title, data.get("company") + "");
        //底部布局控制
        if (submit_order_type == 1 || submit_order_type == 2) {
            holders.setVisible(R.id.newsubmit_order_item_bottom_linear1, true);
            holders.setVisible(R.id.newsubmit_order_item_bottom_linear1_pri, true);
            holders.setVisible(R.id.newsubmit_order_item_bottom_linear2, false);
            holders.setVisible(R.id.newsubmit_order_item_bottom_linear3, false);
        } else if (submit_order_type == 3) {
            holders.setVisible(R.id.newsubmit_order_item_bottom_linear1, false);
            holders.setVisible(R.id.newsubmit_order_item_bottom_linear1_pri, false);
            holders.setVisible(R.id.newsubmit_order_item_bottom_linear2, true);
            holders.setVisible(R.id.newsubmit_order_item_bottom_linear3, false);
        } else if (submit_order_type == 4) {
            holders.setVisible(R.id.newsubmit_order_item_bottom_linear1, true);
            holders.setVisible(R.id.newsubmit_order_item_bottom_linear1_pri, false);
            holders.setVisible(R.id.newsubmit_order_item_bottom_linear2, false);
            holders.setVisible(R.id.newsubmit_order_item_bottom_linear3, true);
        } else if (submit_order_type == 5) {
            holders.setVisible(R.id.newsubmit_order_item_bottom_linear1, true);
            holders.setVisible(R.id.newsubmit_order_item_bottom_linear1_pri, true);
            holders.setVisible(R.id.newsubmit_order_item_bottom_linear2, false);
            holders.setVisible(R.id.newsubmit_order_item_bottom_linear3, false);

            //底部规则行
            holders.setVisible(R.id.newsubmit_order_item_bottom_linear1_rule_line, false);

            //现金券和购物卡
            holders.setVisible(R.id.newsubmit_order_item_bottom_linear1_card_linear, false);
            holders.setVisible(R.id.newsubmit_order_item_bottom_linear1_shopcard_linear, false);

            //提示语
            holders.setVisible(R.id.newsubmit_order_item_bottom_linear1_card_toast, false);

            holders.setVisible(R.id.newsubmit_order_item_bottom_linear1_card_toast_line, false);
        }

        // Summed over every store, not just this row; getPrice adds freight into price[0] only
        // when an address exists.
        price = getPrice(adapter.getList());
        //底部总计控制
        if (submit_order_type == 1) {
            if (addresss != null) {
                holders.setVisible(R.id.newsubmit_order_item_bottom_linear1_kuaidi, true);
                holders.setVisible(R.id.newsubmit_order_item_bottom_linear1_kuaidi_line, true);
                // This store's own freight; price[1] sums the freight of all stores.
                holders.setText(R.id.newsubmit_order_item_bottom_linear1_total, "￥" + getPrice(Collections.singletonList(data))[1]);
            } else {
                holders.setVisible(R.id.newsubmit_order_item_bottom_linear1_kuaidi, false);
            }
        } else if (submit_order_type == 2 || submit_order_type == 4) {
            if(addresss!=null){
                holders.setVisible(R.id.newsubmit_order_item_bottom_linear1_kuaidi, true);
                // Flows 2 and 4 read a single freight from the response's top-level freight map
                // instead of per-goods freight.
                Map<String,Object> freight=(Map<String,Object>) datas.get("freight");
                holders.setText(R.id.newsubmit_order_item_bottom_linear1_total, "￥" +freight.get("freight_price"));
            }else {
                holders.setVisible(R.id.newsubmit_order_item_bottom_linear1_kuaidi, false);
            }
        }

        if (submit_order_type == 1 || submit_order_type == 2 || submit_order_type == 4) {
            //底部折价信息
            String rules =data.get("type")+"";
            int ru=0;
            try {
                ru=Integer.parseInt(rules);
            }catch (Exception e){
            }
            if (!TextUtils.isEmpty(rules) && !rules.equals("null")&&ru>0) {
                holders.setVisible(R.id.newsubmit_order_item_bottom_linear1_rule_lines, true);
                holders.setText(R.id.newsubmit_order_item_bottom_linear1_rule, "满" + data.get("number") + "包邮");
                holders.setVisible(R.id.newsubmit_order_item_bottom_linear1_rule_line, true);
            } else {
                holders.setVisible(R.id.newsubmit_order_item_bottom_linear1_rule_lines, false);
                holders.setVisible(R.id.newsubmit_order_item_bottom_linear1_rule_line, false);
                if (addresss != null) {
                    // With no rule row shown, the freight divider is only needed when a freight
                    // row is shown, which requires an address.
                    holders.setVisible(R.id.newsubmit_order_item_bottom_linear1_kuaidi_line, true);
                } else {
                    holders.setVisible(R.id.newsubmit_order_item_bottom_linear1_kuaidi_line, false);
                }
            }

            // Expects voucher_count in the response as an integer string.
            int  voucher_count = Integer.parseInt(datas.get("voucher_count")+"");
            if (voucher_count > 0) {
                // Before a voucher is chosen the label shows how many are available; afterwards it
                // shows the chosen voucher's reduce_money.
                if (card_data == null) {
                    holders.setText(R.id.newsubmit_order_item_bottom_linear1_card,  "您有" + voucher_count + "张现金券可用");
                } else {
                    holders.setText(R.id.newsubmit_order_item_bottom_linear1_card, "现金券￥" + card_data.get("reduce_money"));
                }
                holders.setTextColor(R.id.newsubmit_order_item_bottom_linear1_card, getResources().getColor(R.color.red_color));
                holders.setOnClickListener(R.id.newsubmit_order_item_bottom_linear1_card, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Blocked while a shopping card is selected; the picker gets this store's
                        // goods ids from Units.getGoods_ids and answers with request code 101.
                        if(shop_card==null){
                            Intent intent = new Intent(NewSubmitOrderUi.this, UserCardUi.class);
                            String goods_ids = Units.getGoods_ids(goods_list);
                            intent.putExtra("goods_id", goods_ids);
                            startActivityForResult(intent, 101);
                        }else {
                            showMess("购物卡与现金券不可同时使用",-1, MyToast.Types.NOTI,null);
                        }

                    }
                });
            } else {
                holders.setText(R.id.newsubmit_order_item_bottom_linear1_card, "您暂无可使用现金券");
                holders.setTextColor(R.id.newsubmit_order_item_bottom_linear1_card, getResources().getColor(R.color.gray_color));
            }

            if(shop_card!=null){
                holders.setText(R.id.newsubmit_order_item_bottom_linear1_shopcard,"购物卡￥"+shop_card.get("card_money"));
                holders.setTextColor(R.id.newsubmit_order_item_bottom_linear1_shopcard, getResources().getColor(R.color.red_color));
            }else {
                holders.setText(R.id.newsubmit_order_item_bottom_linear1_shopcard,"使用购物卡");
                holders.setTextColor(R.id.newsubmit_order_item_bottom_linear1_shopcard, getResources().getColor(R.color.gray_color));
            }

            holders.setOnClickListener(R.id.newsubmit_order_item_bottom_linear1_shopcard, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Blocked while a voucher is selected; type 1 tells UserShopCardUi a card is
                    // already chosen and passes it, type 2 means none; the answer comes back as
                    // 102.
                    if(card_data==null){
                        Intent intent = new Intent(NewSubmitOrderUi.this, UserShopCardUi.class);
                        if(shop_card!=null){
                            intent.putExtra("type",1);
                            intent.putExtra("shop_card",(Serializable)shop_card);
                        }else {
                            intent.putExtra("type",2);
                        }
                        startActivityForResult(intent, 102);
                    }else {
                        showMess("购物卡与现金券不可同时使用",-1, MyToast.Types.NOTI,null);
                    }

                }
            });

        }

        RecyclerView shooping_item_item_recycle = holders.getView(R.id.newsubmit_order_item_recycle);
        // Each bind gives the inner goods list a new adapter for this store's goods.
        NewSubmitOrderItemAdapter itemAdapter = new NewSubmitOrderItemAdapter(this, goods_list, order_type, submit_order_type);
        shooping_item_item_recycle.setLayoutManager(getLayoutManager());
        shooping_item_item_recycle.setAdapter(itemAdapter);
        final EditText contents = holders.getView(R.id.newsubmit_order_item_bottom_linear1_contents);
        // A recycled row keeps its EditText, so the earlier watcher, stored in the view's tag, is
        // removed first; otherwise typing would also write under the position the view used to
        // show.
        Object oldWatcher = contents.getTag(R.id.newsubmit_order_item_bottom_linear1_contents);
        if (oldWatcher instanceof SimpleTextWatcher) {
            contents.removeTextChangedListener((SimpleTextWatcher) oldWatcher);
        }
        SimpleTextWatcher watcher = new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Stores the whole current text under this row's store on every change.
                setText(contents.getText().toString(), position);
            }
        };
        contents.addTextChangedListener(watcher);
        contents.setTag(R.id.newsubmit_order_item_bottom_linear1_contents, watcher);
        // Only the final row computes and shows the order-wide totals.
        if (adapter.getItemCount() - 1 == position) {
            if (submit_order_type == 5) {
                // getToStr runs for its side effects, then totalstr is forced to "0", so flow 5
                // always goes to noneedPay after submit.
                getToStr(price[0], price[1]);
                totalstr = "0";
                String str = getViText(price[1]);
                holders.setText(R.id.newsubmit_order_item_bottom_linear1_price, str);
                holders.setText(R.id.newsubmit_order_item_bottom_linear1_count, "共" + price[2] + "件商品 合计: ");
            } else if (submit_order_type == 1) {
                // Order matters: getToStr writes totalstr first and dealPriceWithShopCard reads
                // it. Example: total 100.00 including freight 10.00, voucher 20, card 30: getToStr
                // gives 100-10-20=70, plus 10 = 80.00, and the card brings it to 50.00.
                getToStr(price[0], price[1]);
                totalstr=dealPriceWithShopCard();
                String str = getViText(price[1]);
                holders.setText(R.id.newsubmit_order_item_bottom_linear1_price, str);
                holders.setText(R.id.newsubmit_order_item_bottom_linear1_count, "共" + price[2] + "件商品 合计:");
            } else if (submit_order_type == 2) {
                Map<String,Object> freight=(Map<String,Object>) datas.get("freight");
                // Goods money plus freight when an address exists, then the same voucher and card
                // steps as flow 1; the item count comes from the response's amount.
                String to=setComminfos(datas.get("all_goods_money")+"",freight.get("freight_price")+"");
                getToStr(to+"",freight.get("freight_price")+"");
                totalstr=dealPriceWithShopCard();
                String str = getViText(freight.get("freight_price") + "");
                holders.setText(R.id.newsubmit_order_item_bottom_linear1_price, str);
                holders.setText(R.id.newsubmit_order_item_bottom_linear1_count, "共" + datas.get("amount") + "件商品 合计:");
            } else if (submit_order_type == 3) {
                holders.setText(R.id.newsubmit_order_item_bottom_linear2_count, "￥" + datas.get("prepay_money"));
                // Flow 3 pays prepay_money as is, with no voucher, card or freight; the link opens
                // the notice dialog.
                totalstr = "" + datas.get("prepay_money");
                holders.setOnClickListener(R.id.newsubmit_order_item_bottom_linear2_click, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showToastDialog();
                    }
                });

            } else if (submit_order_type == 4) {
                Map<String,Object> freight=(Map<String,Object>) datas.get("freight");
                // final_money is treated as freight-inclusive; setEndfos removes the freight when
                // there is no address. Example: final 110, freight 10, no address gives 100.0.
                String to=setEndfos(datas.get("final_money")+"",freight.get("freight_price")+"");
                getToStr(to+"",freight.get("freight_price")+"");
                totalstr=dealPriceWithShopCard();
                String str = getViText(freight.get("freight_price") + "");
                holders.setText(R.id.newsubmit_order_item_bottom_linear3_price, "￥" + datas.get("prepay_money") + "（已付）");
                holders.setText(R.id.newsubmit_order_item_bottom_linear3_count, "共" + datas.get("amount") + "件商品 定金:");
                holders.setText(R.id.newsubmit_order_item_bottom_linear3_price2, str);
            }
            // Shows totalstr after every adjustment above; for flow 3 it is the prepay amount.
            newsubmit_order_bottom_price.setText("￥" + totalstr);
        }
    }

    /**
     * Unparseable inputs count as 0 and the result is clamped at 0; the float text (for example
     * "100.0") is formatted to two decimals later by getToStr.
     */
    private String setEndfos(String order_price,String freight_price) {
        float sff=0;
        float fre=0;
        try {
            sff=Float.valueOf(order_price);
        }catch (Exception e){

        }
        try {
            fre=Float.valueOf(freight_price);
        }catch (Exception e){
        }
        float toas = 0;
        if(addresss!=null){
            toas=sff;
        }else {
            toas=sff-fre;
        }
        if(toas<0){
            toas=0;
        }
        return toas+"";
    }

    /**
     * Row price text built from totalstr, so it must run after totalstr is final; the freight note
     * appears only with an address, and flow 5 or any other flow gets the fixed zero text.
     */
    private String getViText(String freight_price) {
        if(addresss!=null){
            if (submit_order_type == 5) {
                return "￥0.00(含运费:0.00)";
            }else if (submit_order_type == 1) {
                return "￥" + totalstr + "(含运费" + freight_price + ")";
            } else if (submit_order_type == 2) {
                return "￥" + totalstr + "(含运费" + freight_price + ")";
            }else if(submit_order_type==4){
                return "￥" + totalstr + "（含运费 ￥" + freight_price + "）";
            }
        }else {
            if (submit_order_type == 5) {
                return "￥0.00(含运费:0.00)";
            }else if (submit_order_type == 1) {
                return "￥" + totalstr;
            } else if (submit_order_type == 2) {
                return "￥" + totalstr;
            }else if(submit_order_type==4){
                return "￥" + totalstr;
            }
        }

        return "￥0.00(含运费:0.00)";

    }

    /**
     * 处理购物卡
     * @return
     */
    private String dealPriceWithShopCard() {
        String s;
        if (shop_card != null){
            float to = 0;
            float card_money = 0;

            try {
                to=Float.valueOf(totalstr+"");
                card_money=Float.valueOf(shop_card.get("card_money")+"");
            }catch (Exception e){

            }
            float new_to = to-card_money;

            if(new_to<0){
                new_to=0;
            }

            s= String.format(Locale.US, "%.2f",new_to);
        }else {
            s=totalstr;
        }
        return s;
    }

    /**
     * Adds freight to the goods money only when an address exists; unparseable parts count as 0.
     * Example: "90" and "10" with an address give "100.0", and without one "90.0".
     */
    private String setComminfos(String all_goods_money, String freight_price) {
        float sff=0;
        float fre=0;
        try {
            sff=Float.valueOf(all_goods_money);
        }catch (Exception e){

        }
        try {
            fre=Float.valueOf(freight_price);
        }catch (Exception e){
        }
        float toas = 0;
        if(addresss!=null){
            toas=sff+fre;
        }else {
            toas=sff;
        }
        return toas+"";
    }

    private void showToastDialog() {
        // If the response has no notice, the dialog shows the text "null".
        String notice = datas.get("notice") + "";
        final PurToastDialog auditDialog = new PurToastDialog(this, notice);
        auditDialog.show(getSupportFragmentManager(), "pur_dialog_fragment");
    }

    /**
     * The voucher reduces only the goods part: freight is taken out, the voucher is subtracted and
     * the result is clamped at 0, then freight is added back, so freight is always paid. Without
     * an address freight counts as 0, matching getPrice, which then leaves it out of toa. The
     * result goes into totalstr; callers ignore the return value.
     */
    private String getToStr(String toa, String frss) {
        float sfs;
        if (card_data != null) {
            float sf=0;
            float sff=0;
            float fre=0;
            try {
                sf = Float.valueOf(card_data.get("reduce_money") + "");
            }catch (Exception e){

            }
            try {
                sff = Float.valueOf(toa);
            }catch (Exception e){

            }
            if(addresss!=null){
                try {
                    fre=Float.valueOf(frss);
                }catch (Exception e){

                }
            }else {
                fre=0;
            }
            // Example: toa 30, freight 10, voucher 25 gives 30-10-25 = -5, clamped to 0, then 10
            // is added back, so 10.00 is due.
            sfs = sff - fre - sf;
            if (sfs < 0) {
                sfs = 0;
            }
            sfs = sfs + fre;
        }
       else {
            // Without a voucher, toa is parsed directly.
            sfs=Float.valueOf(toa);
        }
        if(sfs<0){
            sfs=0;
        }
        totalstr = String.format(Locale.US, "%.2f",sfs);
        return totalstr;
    }

    private void setText(String text, int po) {
        // Empty text is ignored, so clearing the field leaves the store's earlier message in
        // mess_list.
        if (!TextUtils.isEmpty(text) && !text.equals(null)) {
            Map<String, String> mas = new HashMap<>();
            final String store_id = adapter.getList().get(po).get("id") + "";
            mas.put("mess", text);
            mas.put("id", store_id);

            // Replaces the store's entry or appends one: a counts the entries that do not match,
            // and a equal to the size means no match was found. Example: entries for stores 3 and
            // 5 and a message typed in store 7 give a=2, so the entry is appended.
            if (mess_list.size() != 0) {//判断是不是空 里面自洽添加
                int a = 0;
                for (int i = 0; i < mess_list.size(); i++) {
                    if (mess_list.get(i).get("id").equals(store_id)) {//找到已经存在的id 替换
                        mess_list.set(i, mas);
                        break;
                    } else {
                        a++;
                    }
                }
                if (mess_list.size() == a) {//如果没有存在 那么在add下
                    mess_list.add(mas);
                }
            } else {
                mess_list.add(mas);
            }
        }
    }

    /**
     * 0 总计 1单独 2 数量
     *
     * @param store_list
     * @return
     */
    private String[] getPrice(List<Map<String, Object>> store_list) {
        // Adds amount times price and each goods item's own freight over all stores; a missing or
        // unparseable freight counts as 0, while amount and price must parse. Example: 2 at 10.00
        // with freight 5 and 1 at 30.00 with freight 0, with an address, give
        // ["55.00","5.00","3"].
        float total = 0;
        int co = 0;
        float fre = 0;
        if (store_list != null) {
            for (int i = 0; i < store_list.size(); i++) {
                final List<Map<String, Object>> goods_list = (List<Map<String, Object>>) store_list.get(i).get("goods_list");
                int amount;
                float price;
                Map<String, Object> map1;
                if (goods_list != null && goods_list.size() > 0) {
                    for (int a = 0; a < goods_list.size(); a++) {
                        map1 = goods_list.get(a);
                        amount = Integer.parseInt(map1.get("amount") + "");
                        co += amount;
                        price = Float.parseFloat(map1.get("price") + "");
                        float freight_price=0;
                        try {
                            Map<String,Object> freight=(Map<String,Object>) map1.get("freight");
                             freight_price=Float.parseFloat(freight.get("freight_price")+"");
                        }catch (Exception e){
                        }
                        fre+=freight_price;
                        total += amount * price;
                    }
                }
            }
        }
        if(addresss!=null){
            total+=fre;
        }
        String str1 = String.format(Locale.US, "%.2f",total);
        String str2 = String.format(Locale.US, "%.2f",fre);
        return new String[]{str1, str2, co + ""};
    }

    @Override
    public void setIsResh() {
        // The list never refreshes by gesture; data is reloaded only through getNewSubmitInfo.
        list_recycler.setPullRefreshEnabled(false);
        list_recycler.setLoadingMoreEnabled(false);
    }

    public void setvalus(Object data) {
        showStatus(1);
        stopReLoad();
        // datas, lists, add and addresss are set before the adapter gets the list, because row
        // binding reads all of them.
        datas = (Map<String, Object>) data;
        lists = (List<Map<String, Object>>) datas.get("store_list");
        add = (List<Map<String, Object>>) datas.get("address_list");
        addresss = getAddress();//获取默认的地址 没有默认的 取第一个 或者null

        adapter.clear();
        adapter.setList(lists);
        adapter.notifyDataSetChanged();
        // Created before rows can be typed into, since setText appends to it without a null check.
        mess_list = new ArrayList<>();
        setAddress();
        setDowns();
        showStatus(1);
    }

    private void setDowns() {
        // Cancels the previous countdown so reloads do not leave several timers running.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        try {
            // left_time is taken as seconds, for example 90 becomes 90000 ms; a value of 0 or
            // below, or a non-number, shows the timeout text without greying the button.
            long times = Long.parseLong(datas.get("left_time") + "") * 1000l;
            if (times > 0) {
                String timeStr = Units.downtimes(times);
                newsubmit_order_top_time.setText("请在" + timeStr + "内支付");
                timer = new CountDownTimer(times, 1000) {
                    @Override
                    public void onTick(long mill) {
                        String timeStrs = Units.downtimes(mill);
                        // The view is checked for null because ticks can arrive while the screen
                        // is being torn down.
                        if (newsubmit_order_top_time != null) {
                            newsubmit_order_top_time.setText("请在" + timeStrs + "内支付");
                        }
                    }

                    @Override
                    public void onFinish() {
                        //订单支付结束
                        setBntBg(false);
                    }
                };
                timer.start();
            } else {
                newsubmit_order_top_time.setText("支付超时");
            }
        } catch (Exception e) {
            newsubmit_order_top_time.setText("支付超时");
        }

    }

    private void setBntBg(boolean is) {
        // true gives the active style and enables clicks; false greys the button and disables
        // them.
        if (is) {
            newsubmit_order_bottom_bnt.setBackgroundResource(R.drawable.order_reb_bnt_bg);
            newsubmit_order_bottom_bnt.setTextColor(getResources().getColor(R.color.red_color));
            newsubmit_order_bottom_bnt.setClickable(true);
        } else {
            newsubmit_order_bottom_bnt.setBackgroundResource(R.drawable.order_gray_bnt_bg);
            newsubmit_order_bottom_bnt.setTextColor(getResources().getColor(R.color.gray_color));
            newsubmit_order_bottom_bnt.setClickable(false);
        }

    }

    private void setAddress() {
        // With an address the header shows it and lets the user change it (picker type 2); without
        // one it offers to add one (type 1). Both return with request code 100.
        if (addresss != null) {
            add_id = addresss.get("id") + "";
            head.setVisible(R.id.add_address_two, true);
            head.setVisible(R.id.add_address, false);
            head.setText(R.id.shop_info_address_name, "" + addresss.get("name"));
            head.setText(R.id.shop_info_address_tel, addresss.get("tel") + "");
            String addre = "" + addresss.get("province_name") + addresss.get("city_name") + addresss.get("area_name") + addresss.get("detail_address") + "";
            head.setText(R.id.shop_info_address_address, "收货地址:" + addre);
            head.setOnClickListener(R.id.shop_info_selete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent inss = new Intent(NewSubmitOrderUi.this, SeleAddresUi.class);
                    inss.putExtra("type", 2);
                    startActivityForResult(inss, 100);
                }
            });
        } else {
            add_id = "-1";
            head.setVisible(R.id.add_address_two, false);
            head.setVisible(R.id.add_address, true);
            head.setOnClickListener(R.id.add_address, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent inss = new Intent(NewSubmitOrderUi.this, SeleAddresUi.class);
                    inss.putExtra("type", 1);
                    startActivityForResult(inss, 100);
                }
            });
        }

    }

    /**
     * 获取默认地址
     *
     * @return
     */
    private Map<String, Object> getAddress() {
        // Returns the first entry whose default is "Y", otherwise the first entry, and null for a
        // missing or empty list.
        if (add != null && add.size() > 0) {
            Map<String, Object> map = add.get(0);
            Map<String, Object> mass;
            for (int i = 0; i < add.size(); i++) {
                mass = add.get(i);
                if ((mass.get("default") + "").equals("Y")) {
                    return mass;
                }
            }
            return map;
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An address result reloads everything from the request, so freight and totals follow the
        // new address, but only when the returned name is non-empty and not "null".
        if (requestCode == 100 && resultCode == 100) {
            Map<String, Object> adds = (Map<String, Object>) data.getSerializableExtra("datas");
            String n = "" + adds.get("name");
            if (!TextUtils.isEmpty(n) && !n.equals("null")) {
                getNewSubmitInfo();
            }
        } else if (requestCode == 101 && resultCode == 101) {
            // type 1 stores the chosen voucher; any other value, including the default 0, clears
            // it. Rebinding lets the last row recompute the total.
            int tys = data.getIntExtra("type", 0);
            if (tys == 1) {
                card_data = (Map<String, Object>) data.getSerializableExtra("datas");
            } else {
                card_data = null;
            }
            adapter.notifyDataSetChanged();
        } else if(requestCode == 102 && resultCode == 102) {
            // type 1 stores the chosen card; any other value, including the default 2, clears it.
            int tys = data.getIntExtra("type", 2);
            if (tys == 1) {
                shop_card = (Map<String, Object>) data.getSerializableExtra("datas");
            } else {
                shop_card = null;
            }
            adapter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void stop(ToastBean bean) {
        // Only flag 2 is handled. A total above 0 goes to PayUi with the order ids nested under
        // "order_ids"; a total of 0 or an unparseable one goes straight to the result screen.
        if (bean.getFlag() == 2) {
            float toa = 0;
            try {
                toa = Float.parseFloat(totalstr);
            } catch (Exception e) {

            }
            Log.i("json", "toa" + toa);
            if (toa > 0) {
                Map<String, Object> order_ids = (Map<String, Object>) ((Map<String, Object>) bean.getObj()).get("order_ids");
                needPay(order_ids.get("order_ids") + "");
            } else {
                noneedPay();
            }
        }
    }

    private void noneedPay() {
        final Intent in2;
        // Passes "1" to PayResultUi for order_type "1" and "3" for anything else, so flow 5 gets
        // "3".
        if (order_type.equals("1")) {
            in2 = PayResultUi.buildIntent(this, "1", twings_type);
        } else {
            in2 = PayResultUi.buildIntent(this, "3", twings_type);
        }
        startActivity(in2);

    }

    private void needPay(String order_ids) {

        // PayUi receives the same totalstr amount that was sent with the order.
        Intent in2 = PayUi.buildIntent(this, "" + totalstr, order_ids, twings_type);
        startActivity(in2);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its callbacks do not keep updating views after the screen closes.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }
}
