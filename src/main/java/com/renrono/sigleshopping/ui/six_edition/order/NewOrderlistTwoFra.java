/*
 * Shows one page at a time of the user's advance orders and renders each row by its list_status
 * code ("1" to "8"), which picks the labels, the buttons shown and what a button tap does. Loading
 * goes through the NewOrderlistTwoP presenter using the inherited page counter index; a handler
 * message, a finished countdown or stop with flag 2 each reset it to 1 and reload. Status "1" rows
 * run a DownTimes countdown stored in mTimesMap by adapter position. Every bind of a row first
 * cancels that position's old timer, and cancelAllTimers stops them all when the view is
 * destroyed. Button taps go through setClicks to payment, refund or final-payment screens.
 */
package com.renrono.sigleshopping.ui.six_edition.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.adapter.CustomAdapter;
import com.renrono.sigleshopping.base.BaseListFr;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.bean.ToastBean;
import com.renrono.sigleshopping.ui.main.MainUi;
import com.renrono.sigleshopping.ui.pay.PayUi;
import com.renrono.sigleshopping.ui.six_edition.after.EarnestUi;
import com.renrono.sigleshopping.ui.six_edition.submit.NewSubmitOrderUi;
import com.renrono.sigleshopping.ui.six_edition.until.DownTimes;
import com.renrono.sigleshopping.until.Units;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressLint("ValidFragment")
public class NewOrderlistTwoFra extends BaseListFr {
    private NewOrderlistTwoP mNewOrderlistTwoP;
    private NewOrderUi baseUi;
    /**
     * The host activity gets this handler through setHanderTwos in onAttach; any message, whatever
     * its content, reloads from the first page.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // index is the inherited page counter; setting it to 1 makes getOrder request the
            // first page.
            index = 1;
            getOrder();
        }
    };
    /**
     * Holds at most one DownTimes per adapter position, so a rebound position can cancel its
     * earlier countdown; it is created in initData and must exist before any row binds.
     */
    Map<Integer, DownTimes> mTimesMap;

    public NewOrderlistTwoFra() {
    }

    @Override
    public void setIsResh() {
        list_recycler.setPullRefreshEnabled(true);
        list_recycler.setLoadingMoreEnabled(true);
    }

    @SuppressLint("ValidFragment")
    public NewOrderlistTwoFra(SActivity baseUi) {
        super(baseUi);
        index = 1;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a NewOrderUi; any other activity fails this cast with
        // ClassCastException.
        mActivity = (SActivity) activity;
        baseUi = (NewOrderUi) activity;
        baseUi.setHanderTwos(mHandler);
        // The presenter exists only from here on, so getOrder cannot run before the fragment is
        // attached.
        mNewOrderlistTwoP = new NewOrderlistTwoP(this, this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initEmptView("您暂时没有订单", R.mipmap.order_empt, new Intent(mActivity, MainUi.class));
        mTimesMap = new HashMap<>();
    }

    //获取订单
    private void getOrder() {
        // The presenter keeps its own page index, so the fragment's current index is copied in
        // before each request.
        mNewOrderlistTwoP.setIndex(index);
        mNewOrderlistTwoP.getOrderInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.neworderlistfra;
    }

    @Override
    public void bindItemHolders(ViHolder holder, Map<String, Object> data, int position) {
        //订单状态 通过不同的状态显示不同的界面
        String list_status = ("" + data.get("list_status"));
        holder.setText(R.id.order_item_title, ("" + data.get("company")));
        holder.setVisible(R.id.order_item_bntss, true);
        //按钮事件
        View.OnClickListener listeners = setClicks(data);
        // Status "7" shows should_pay under the total label, and every other status shows
        // prepay_money under the deposit label. For example, "12.5" becomes "￥12.50"; a missing
        // field becomes the string "null" and parseFloat throws NumberFormatException.
        if (list_status.equals("7")) {
            holder.setText(R.id.order_item_content1_name, "合计：");
            holder.setTextColor(R.id.order_item_content2, baseUi.getResources().getColor(R.color.black_color));
            float t = Float.parseFloat("" + data.get("should_pay"));
            String s = String.format("%.2f", t);
            holder.setText(R.id.order_item_content1, "￥" + s);
        } else {
            float t = Float.parseFloat("" + data.get("prepay_money"));
            String s = String.format("%.2f", t);
            holder.setText(R.id.order_item_content1, "￥" + s);
            holder.setText(R.id.order_item_content1_name, "定金");
            holder.setTextColor(R.id.order_item_content2, baseUi.getResources().getColor(R.color.red_color));
        }
        //清除计时
        DownTimes mTimes = mTimesMap.get(position);
        if (mTimes != null) {
            mTimes.cansel();
        }
        TextView downs = holder.getView(R.id.order_item_bntss_downs);
        // Deposit unpaid: only the pay button bnt2 is shown, and a countdown based on open_time
        // ticks every 1000 ms.
        if (list_status.equals("1")) {//未交易定金显示
            holder.setText(R.id.order_item_stat, "未付定金");
            holder.setText(R.id.order_item_content2, "(未付)");
            holder.setVisible(R.id.new_order_item_bnt2, true).setOnClickListener(R.id.new_order_item_bnt2, listeners);
            holder.setVisible(R.id.new_order_item_bnt1, false);
            holder.getView(R.id.new_order_item_bnt1).setClickable(false);
            holder.setVisible(R.id.order_bnts_linear, true);
            //开启倒计时
            String open_time = ("" + data.get("open_time"));
            mTimes = new DownTimes().setListener(new DownTimes.DownTimesListener() {
                @Override
                public void downListener(DownTimes.DownType downType, long milli) {
                    if (downType == DownTimes.DownType.down) {
                        String timeStr = Units.downtimes(milli);
                        downs.setVisibility(View.VISIBLE);
                        holder.setText(R.id.order_item_stat, "未支付定金");
                        downs.setText("剩余:" + timeStr);
                        holder.getView(R.id.new_order_item_bnt2).setClickable(true);
                        holder.setBackgroundRes(R.id.new_order_item_bnt2, R.drawable.order_reb_bnt_bg);
                        holder.setTextColor(R.id.new_order_item_bnt2, baseUi.getResources().getColor(R.color.red_color));
                    } else if (downType == DownTimes.DownType.finish) {
                        downs.setVisibility(View.GONE);
                        holder.setText(R.id.order_item_stat, "交易关闭");
                        holder.setText(R.id.new_order_item_bnt2, "立即支付");
                        holder.setBackgroundRes(R.id.new_order_item_bnt2, R.drawable.order_gray_bnt_bg);
                        holder.setTextColor(R.id.new_order_item_bnt2, baseUi.getResources().getColor(R.color.gray_color));
                        holder.getView(R.id.new_order_item_bnt2).setClickable(false);
                        index = 1;
                        getOrder();
                    } else {
                        downs.setVisibility(View.GONE);
                        holder.setText(R.id.order_item_stat, "交易关闭");
                        holder.setText(R.id.new_order_item_bnt2, "立即支付");
                        holder.setBackgroundRes(R.id.new_order_item_bnt2, R.drawable.order_gray_bnt_bg);
                        holder.setTextColor(R.id.new_order_item_bnt2, baseUi.getResources().getColor(R.color.gray_color));
                        holder.getView(R.id.new_order_item_bnt2).setClickable(false);
                    }
                }
            }).downs(open_time, 1000L);
            // Kept so that the next bind of this position, or cancelAllTimers, can stop it.
            mTimesMap.put(position, mTimes);
            //已支付定金 可申请退款
        } else if (list_status.equals("2")) {
            downs.setVisibility(View.GONE);
            // Replaces the timer entry for this position with a fresh DownTimes that is never
            // started.
            mTimesMap.put(position, new DownTimes());
            holder.setText(R.id.new_order_item_bnt1, "申请退款");
            holder.setText(R.id.order_item_stat, "已支付定金");
            holder.setText(R.id.order_item_content2, "(已付)");
            holder.setVisible(R.id.new_order_item_bnt2, false);
            holder.setVisible(R.id.order_bnts_linear, true);
            holder.getView(R.id.new_order_item_bnt1).setClickable(true);
            holder.setBackgroundRes(R.id.new_order_item_bnt1, R.drawable.order_black_bnt_bg);
            holder.setTextColor(R.id.new_order_item_bnt1, baseUi.getResources().getColor(R.color.black_color));
            holder.setVisible(R.id.new_order_item_bnt1, true).setOnClickListener(R.id.new_order_item_bnt1, listeners);
            //按钮置灰 点击按钮不起作用
        } else if (list_status.equals("3")) {
            downs.setVisibility(View.GONE);
            holder.setText(R.id.order_item_stat, "已支付定金");
            holder.setText(R.id.order_item_content2, "(已付)");
            holder.setVisible(R.id.new_order_item_bnt2, false);
            holder.setBackgroundRes(R.id.new_order_item_bnt1, R.drawable.order_gray_bnt_bg);
            holder.setTextColor(R.id.new_order_item_bnt1, baseUi.getResources().getColor(R.color.gray_color));
            holder.setVisible(R.id.new_order_item_bnt1, true);
            holder.setVisible(R.id.order_bnts_linear, true);
            holder.getView(R.id.new_order_item_bnt1).setClickable(false);
            mTimesMap.put(position, new DownTimes());
            //显示尾款付款按钮  点击跳转尾款支付
        } else if (list_status.equals("4")) {
            downs.setVisibility(View.GONE);
            mTimesMap.put(position, new DownTimes());
            holder.setText(R.id.order_item_stat, "已支付定金");
            holder.setText(R.id.order_item_content2, "(已付)");
            holder.setVisible(R.id.new_order_item_bnt1, false);
            holder.setVisible(R.id.order_bnts_linear, true);
            holder.getView(R.id.new_order_item_bnt2).setClickable(true);
            holder.setVisible(R.id.new_order_item_bnt2, true).setOnClickListener(R.id.new_order_item_bnt2, listeners);
            holder.getView(R.id.new_order_item_bnt1).setClickable(true);
            //正在退款  可取消退款
        } else if (list_status.equals("5")) {
            mTimesMap.put(position, new DownTimes());
            downs.setVisibility(View.GONE);
            holder.getView(R.id.new_order_item_bnt1).setClickable(true);
            holder.setText(R.id.order_item_stat, "正在退款");
            holder.setText(R.id.order_item_content2, "(已付)");
            holder.setVisible(R.id.new_order_item_bnt1, true);
            holder.setText(R.id.new_order_item_bnt1, "取消退款");
            holder.setVisible(R.id.new_order_item_bnt2, false);
            holder.setVisible(R.id.order_bnts_linear, true);
            holder.setTextColor(R.id.new_order_item_bnt1, this.baseUi.getResources().getColor(R.color.black_color));
            holder.setBackgroundRes(R.id.new_order_item_bnt1, R.drawable.order_black_bnt_bg);
            holder.setVisible(R.id.new_order_item_bnt1, true).setOnClickListener(R.id.new_order_item_bnt1, listeners);
        } else if (list_status.equals("6")) {
            mTimesMap.put(position, new DownTimes());
            downs.setVisibility(View.GONE);
            holder.setText(R.id.order_item_stat, "交易关闭");
            holder.setText(R.id.order_item_content2, "(已付)");
            holder.setVisible(R.id.new_order_item_bnt1, false);
            holder.setVisible(R.id.new_order_item_bnt2, false);
            holder.setVisible(R.id.order_bnts_linear, false);
        } else if (list_status.equals("7")) {
            mTimesMap.put(position, new DownTimes());
            holder.setText(R.id.order_item_stat, "待支付");
            downs.setVisibility(View.GONE);
            float delivery_price = Float.parseFloat(("" + data.get("delivery_price")));
            String delivery_prices = String.format("%.2f", delivery_price);
            holder.setText(R.id.order_item_content2, "(含运费￥" + delivery_prices + ")");
            holder.setVisible(R.id.new_order_item_bnt1, false);
            holder.setVisible(R.id.order_bnts_linear, true);
            holder.setVisible(R.id.new_order_item_bnt2, true);
            holder.getView(R.id.new_order_item_bnt2).setClickable(true);
            holder.setOnClickListener(R.id.new_order_item_bnt2, listeners);
        } else if (list_status.equals("8")) {//退款中
            mTimesMap.put(position, new DownTimes());
            downs.setVisibility(View.GONE);
            holder.setText(R.id.order_item_stat, "正在退款");
            holder.setText(R.id.order_item_content2, "(已付)");
            holder.setVisible(R.id.new_order_item_bnt1, true);
            holder.setText(R.id.new_order_item_bnt1, "取消退款");
            holder.setVisible(R.id.new_order_item_bnt2, false);
            holder.setVisible(R.id.order_bnts_linear, true);
            holder.setBackgroundRes(R.id.new_order_item_bnt1, R.drawable.order_gray_bnt_bg);
            holder.setTextColor(R.id.new_order_item_bnt1, this.baseUi.getResources().getColor(R.color.gray_color));
            holder.setVisible(R.id.new_order_item_bnt1, true);
            holder.getView(R.id.new_order_item_bnt1).setClickable(false);
        }
        // amount is printed as it is; a missing field shows as "null".
        holder.setText(R.id.order_item_count, "共" + data.get("amount") + "件商品");
        RecyclerView order_recycle = holder.getView(R.id.order_recycle);
        order_recycle.setLayoutManager(getLayoutManager());
        // Turned off so the nested goods list does not take scroll gestures from the outer order
        // list.
        order_recycle.setNestedScrollingEnabled(false);
        List<Map<String, Object>> goods = (List<Map<String, Object>>) data.get("goods");
        // Nested adapter over the order's goods maps. A tap on any goods row opens NewOrderInfoUi
        // with the whole outer order map, its status and advance_order_id, not with the goods
        // item.
        order_recycle.setAdapter(new CustomAdapter(mActivity, goods, R.layout.new_order_item_item) {
            @Override
            public void bindItemHolder(ViHolder holders, Map<String, Object> datas, int position) {
                String url = "" + datas.get("goods_image");
                // The dimension in pixels, cut down to an int, is used as both the image width and
                // height.
                int d = (int) getResources().getDimension(R.dimen.dimen_96px);
                holders.setImageUrl(R.id.new_order_item_item_img, url, d, d, R.mipmap.default_img4);
                holders.setText(R.id.new_order_item_item_name, "" + datas.get("goods_name"));
                holders.setText(R.id.new_order_item_item_price, "￥" + datas.get("goods_price"));
                String s1 = Units.getAdds("", ("" + datas.get("cityname")));
                holders.setText(R.id.new_order_item_item_address, ("发货地:" + s1));
                holders.setText(R.id.new_order_item_item_count, ("x" + datas.get("goods_number")));
                holders.setOnClickListener(R.id.new_order_item_item_click, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.new_order_item_item_click:
                                Intent ins = new Intent(mActivity, NewOrderInfoUi.class);
                                // The cast needs the order map to be Serializable at runtime, or a
                                // ClassCastException is thrown.
                                ins.putExtra("datas", (Serializable) data);
                                ins.putExtra("stats", "" + list_status);
                                ins.putExtra("ids", "" + data.get("advance_order_id"));
                                startActivity(ins);
                                break;
                        }

                    }
                });
                // Here position is the nested adapter's own, and it hides the outer one; the
                // divider is hidden under the last goods row only.
                if ((getItemCount() - 1) == position) {
                    holders.setVisible(R.id.new_order_item_item_lines, false);
                } else {
                    holders.setVisible(R.id.new_order_item_item_lines, true);
                }
            }


        });

        // Uses the inherited outer adapter, so the divider is hidden under the last order row
        // only.
        if ((adapter.getItemCount() - 1) == position) {
            holder.setVisible(R.id.order_item_lines, false);
        } else {
            holder.setVisible(R.id.order_item_lines, true);
        }
    }

    /**
     * Each bound row gets its own listener that holds that row's map; list_status is read again at
     * click time, and the branch is chosen by the view id.
     */
    private View.OnClickListener setClicks(Map<String, Object> info) {
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    //申请退款/取消退款
                    case R.id.new_order_item_bnt1:
                        String list_statuss = "" + info.get("list_status");
                        // Only statuses "2" and "5" act: "2" opens EarnestUi, and "5" sends the
                        // cancel request, whose reply comes back to the presenter under request
                        // tag 2.
                        if (list_statuss.equals("2")) {//申请退款
                            Intent in = new Intent(mActivity, EarnestUi.class);
                            in.putExtra("advance_id", ("" + info.get("advance_order_id")));
                            startActivity(in);
                        } else if (list_statuss.equals("5")) {//取消申请退款
                            mNewOrderlistTwoP.cancelOrderInfo(("" + info.get("advance_order_id")));
                        }
                        break;
                    //定金页面  尾款页面 运费页面
                    case R.id.new_order_item_bnt2:
                        String list_status = "" + info.get("list_status");
                        if (list_status.equals("1")) {//支付定金按钮

                            // A missing or non-numeric left_time stays 0, so no pay screen opens.
                            // For example "300" opens PayUi with type 4, and "null" does nothing.
                            String left_time = ("" + info.get("left_time"));
                            long left_times = 0;
                            try {
                                left_times = Integer.parseInt(left_time);
                            } catch (Exception e) {
                            }
                            if (left_times > 0) {
                                Intent in2 = PayUi.buildIntent(mActivity, ("" + info.get("should_pay")), ("" + info.get("advance_order_id")), 4);
                                startActivity(in2);
                            }
                            //尾款页面
                        } else if (list_status.equals("4")) {
                            // If is_final_apply is anything but "1", the submit screen opens with
                            // arguments 4 and 5. If it is "1", PayUi opens with order_id and type
                            // 5.
                            String is_final_apply = ("" + info.get("is_final_apply"));
                            if (!is_final_apply.equals("1")) {
                                Intent ins = NewSubmitOrderUi.pbulidIntent(mActivity, 4, 5, ("" + info.get("advance_order_id")));
                                startActivity(ins);
                            } else {
                                String totalstr = ("" + info.get("should_pay"));
                                String order_ids = ("" + info.get("order_id"));
                                Intent in2 = PayUi.buildIntent(mActivity, ("" + totalstr), order_ids, 5);
                                startActivity(in2);
                            }
                            //运费页面
                        } else if (list_status.equals("7")) {
                            // Delivery payment uses order_id, not advance_order_id, with type 9.
                            Intent in2 = PayUi.buildIntent(mActivity, ("" + info.get("should_pay")), ("" + info.get("order_id")), 9);
                            startActivity(in2);
                        }
                        break;
                }
            }
        };
        return clickListener;
    }

    @Override
    public void stop(ToastBean b) {
        // Only flag 2 reloads the list from page 1; other flags are ignored here.
        if (b.getFlag() == 2) {
            index = 1;
            getOrder();//彻底刷新一下列表
        }
    }

    /**
     * Cancels every stored timer, including unstarted ones, and swallows exceptions so one failure
     * does not stop the rest; then the map is emptied.
     */
    public void cancelAllTimers() {
        Set<Map.Entry<Integer, DownTimes>> s = mTimesMap.entrySet();
        Iterator<Map.Entry<Integer, DownTimes>> it = s.iterator();
        while (it.hasNext()) {
            try {
                Map.Entry<Integer, DownTimes> pairs = it.next();
                DownTimes cdt = pairs.getValue();
                cdt.cansel();
            } catch (Exception e) {
            }
        }
        mTimesMap.clear();
    }

    @Override
    public void onDestroyView() {
        // Done before the view goes away so no tick writes into old row views or starts a reload
        // later.
        cancelAllTimers();
        super.onDestroyView();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.neworder_item;
    }

    @Override
    public void loadDatas() {
        getOrder();
    }
}
