/*
 * Shows a single deposit order: initData reads the intent extras, asks NewOrderInfoP for the
 * order, and sets up the bottom buttons from the "stats" extra before any reply arrives. When the
 * presenter calls setValues, the fetched map fills the goods and price lists, the address, the
 * order numbers and, for status "1", a payment countdown that refetches the order when it ends.
 * The two bottom buttons branch on list_status from the intent's "datas" map rather than the
 * fetched map. Only the final and status "7" payments read should_pay from the fetched map.
 * onDestroy cancels the countdown.
 */
package com.renrono.sigleshopping.ui.six_edition.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.adapter.CustomAdapter;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.bean.ToastBean;
import com.renrono.sigleshopping.constance.UpdataContent;
import com.renrono.sigleshopping.permission.PermissionUtils;
import com.renrono.sigleshopping.ui.login.LoginUi;
import com.renrono.sigleshopping.ui.pay.PayUi;
import com.renrono.sigleshopping.ui.six_edition.after.EarnestUi;
import com.renrono.sigleshopping.ui.six_edition.porcupine.PorcupineInfoUi;
import com.renrono.sigleshopping.ui.six_edition.submit.NewSubmitOrderUi;
import com.renrono.sigleshopping.ui.six_edition.until.DownTimes;
import com.renrono.sigleshopping.until.TimeUntil;
import com.renrono.sigleshopping.until.Units;
import com.renrono.sigleshopping.view.MyRecyclerView;

import java.util.List;
import java.util.Map;

public class NewOrderInfoUi extends SActivity {
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.title_right_img)
    ImageView title_right_img;
    @BindView(R.id.title_right_show)
    View title_right_show;
    NewOrderInfoP orderInfoP;
    String ids;
    private Map<String, Object> info;

    @BindView(R.id.new_order_item_bnt1)
    Button new_order_item_bnt1;
    @BindView(R.id.new_order_item_bnt2)
    Button new_order_item_bnt2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_neworderinfo;
    }

    /**
     * Read from the "tys" extra, 0 when absent. NewOrderInfoP reads it after a confirm succeeds to
     * decide whether after1 is also set.
     */
    public int tys;

    @Override
    public void initData(Bundle savedInstanceState) {
        title_name.setText("订单详情");
        title_right.setVisibility(View.GONE);
        title_right_img.setVisibility(View.VISIBLE);
        // The map handed in by the caller. The click handlers read list_status, should_pay,
        // advance_order_id, order_id and is_final_apply from it, never from the fetched data.
        info = (Map<String, Object>) getIntent().getSerializableExtra("datas");
        tys = getIntent().getIntExtra("tys", 0);
        stats = getIntent().getStringExtra("stats");
        ids = getIntent().getStringExtra("ids");
        orderInfoP = new NewOrderInfoP(this);
        // setAdapters has to have run by the time setValues arrives, because setValues clears and
        // refills mAdapter and pAdapter.
        getOrderInfos();
        setStat();
        setAdapters();
    }

    CustomAdapter mAdapter;
    CustomAdapter pAdapter;

    @BindView(R.id.order_info_root)
    LinearLayout order_info_root;

    @BindView(R.id.order_info_rv)
    MyRecyclerView order_info_rv;
    @BindView(R.id.order_info_price_rv)
    MyRecyclerView order_info_price_rv;
    @BindView(R.id.order_info_user_address)
    TextView order_info_user_address;
    @BindView(R.id.order_info_user_tel)
    TextView order_info_user_tel;
    @BindView(R.id.order_info_user_name)
    TextView order_info_user_name;

    private void setAdapters() {
        // Goods rows: image, name, price, ship-from city and count. A tap on the row opens
        // PorcupineInfoUi with goods_id as "pid".
        mAdapter = new CustomAdapter(this, R.layout.new_order_item_item) {

            @Override
            public void bindItemHolder(ViHolder holders, final Map<String, Object> datas, final int position) {
                String url = datas.get("goods_image") + "";
                int d = (int) getResources().getDimension(R.dimen.dimen_96px);
                holders.setImageUrl(R.id.new_order_item_item_img, url, d, d, R.mipmap.default_img4);
                holders.setText(R.id.new_order_item_item_name, datas.get("goods_name") + "");
                holders.setText(R.id.new_order_item_item_price, "￥" + datas.get("goods_price") + "");

                String s1 = Units.getAdds("", datas.get("cityname") + "");
                holders.setText(R.id.new_order_item_item_address, "发货地:" + s1);
                holders.setText(R.id.new_order_item_item_count, "x" + datas.get("goods_number"));

                holders.setOnClickListener(R.id.new_order_item_item_click, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getId() == R.id.new_order_item_item_click) {
                            Intent ins = new Intent(NewOrderInfoUi.this, PorcupineInfoUi.class);
                            ins.putExtra("pid", datas.get("goods_id") + "");
                            startActivity(ins);
                        }
                    }
                });
                // Hides the divider under the last goods row only; with 3 goods, positions 0 and 1
                // show it and position 2 does not.
                if (getItemCount() - 1 == position) {
                    holders.setVisible(R.id.new_order_item_item_lines, false);
                } else {
                    holders.setVisible(R.id.new_order_item_item_lines, true);
                }
            }
        };

        order_info_rv.setLayoutManager(getLayoutManager());
        order_info_rv.setAdapter(mAdapter);

        pAdapter = new CustomAdapter(this, R.layout.order_bottom_price_item) {
            @Override
            public void bindItemHolder(ViHolder holders, Map<String, Object> datas, int position) {
                holders.setText(R.id.order_bottom_price_item_keys, datas.get("title") + "");
                holders.setText(R.id.order_bottom_price_item_values, "￥" + datas.get("price") + "");
                // The reverse of the goods list: only the last price row shows its divider line.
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

    public RecyclerView.LayoutManager getLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return layoutManager;
    }

    /**
     * Also called when the countdown finishes, so the screen reloads the order after the payment
     * window closes.
     */
    private void getOrderInfos() {
        orderInfoP.getOrderInfos(ids + "");
    }

    /**
     * Status code from the "stats" extra. It decides the button layout here and whether
     * setBottomInfo starts the countdown; it is never updated from fetched data.
     */
    String stats;

    /**
     * Maps the status code to the buttons. "1" shows the total, the right pay button and the
     * countdown line. "2" shows a black, clickable "申请退款" on the left. "3" shows the same label
     * gray and unclickable. "4" and "7" show the total and the right button. "5" shows a clickable
     * "取消退款" on the left. "6" hides both. Any other value leaves the layout as inflated apart from
     * hiding the countdown line.
     */
    private void setStat() {
        if(stats.equals("1")){
            //待付定金
            order_info_total.setVisibility(View.VISIBLE);
            new_order_item_bnt2.setVisibility(View.VISIBLE);
            new_order_item_bnt1.setVisibility(View.GONE);
            order_info_top_linear_tv2.setVisibility(View.VISIBLE);
        }else{
            order_info_top_linear_tv2.setVisibility(View.GONE);
            if(stats.equals("2")){
                order_info_total.setVisibility(View.GONE);
                new_order_item_bnt2.setVisibility(View.GONE);
                new_order_item_bnt1.setVisibility(View.VISIBLE);
                new_order_item_bnt1.setBackgroundResource(R.drawable.order_black_bnt_bg);
                new_order_item_bnt1.setTextColor(getResources().getColor(R.color.black_color));
                new_order_item_bnt1.setClickable(true);
                new_order_item_bnt1.setText("申请退款");
                new_order_item_bnt1.setClickable(true);
            }else if(stats.equals("3")){
                order_info_total.setVisibility(View.GONE);
                new_order_item_bnt2.setVisibility(View.GONE);
                new_order_item_bnt1.setVisibility(View.VISIBLE);
                new_order_item_bnt1.setBackgroundResource(R.drawable.order_gray_bnt_bg);
                new_order_item_bnt1.setTextColor(getResources().getColor(R.color.gray_color));
                new_order_item_bnt1.setText("申请退款");
                new_order_item_bnt1.setClickable(false);
            }else if(stats.equals("4")){
                //尾款金
                new_order_item_bnt2.setClickable(true);
                order_info_total.setVisibility(View.VISIBLE);
                new_order_item_bnt1.setVisibility(View.GONE);
                new_order_item_bnt2.setVisibility(View.VISIBLE);
            }else if(stats.equals("5")){
                //退款中申请退款
                new_order_item_bnt1.setBackgroundResource(R.drawable.order_black_bnt_bg);
                new_order_item_bnt1.setTextColor(getResources().getColor(R.color.black_color));
                order_info_total.setVisibility(View.GONE);
                new_order_item_bnt1.setClickable(true);
                new_order_item_bnt1.setVisibility(View.VISIBLE);
                new_order_item_bnt2.setVisibility(View.GONE);
                new_order_item_bnt1.setText("取消退款");
                new_order_item_bnt1.setClickable(true);
            }else if(stats.equals("6")){
                order_info_total.setVisibility(View.GONE);
                new_order_item_bnt1.setVisibility(View.GONE);
                new_order_item_bnt2.setVisibility(View.GONE);
            }else if(stats.equals("7")){
                order_info_total.setVisibility(View.VISIBLE);
                new_order_item_bnt1.setVisibility(View.GONE);
                new_order_item_bnt2.setVisibility(View.VISIBLE);
                new_order_item_bnt2.setClickable(true);
            }else if(stats.equals("8")){


                // The net result for "8" is that the right button is hidden and the left one shows
                // a gray, unclickable "取消退款"; the later calls override the first three.
                order_info_total.setVisibility(View.VISIBLE);
                new_order_item_bnt1.setVisibility(View.GONE);
                new_order_item_bnt2.setVisibility(View.VISIBLE);

                new_order_item_bnt1.setClickable(false);
                new_order_item_bnt1.setBackgroundResource(R.drawable.order_gray_bnt_bg);
                new_order_item_bnt1.setTextColor(getResources().getColor(R.color.gray_color));
                new_order_item_bnt2.setVisibility(View.GONE);
                new_order_item_bnt1.setVisibility(View.VISIBLE);
                new_order_item_bnt1.setClickable(false);
                new_order_item_bnt1.setText("取消退款");
            }
        }
    }

    /**
     * Title back closes the screen, the right image opens a popup menu, tab1 opens chat or login
     * (type 3), and tab2 starts a phone call after a permission request.
     */
    @OnClick({R.id.order_info_tab1, R.id.order_info_tab2, R.id.new_order_item_bnt1,R.id.new_order_item_bnt2,R.id.title_right_img, R.id.title_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;

            case R.id.title_right_img:
                Units.showPopView(this, title_right_show, 1);
                break;

            case R.id.order_info_tab1:
                if (abApplication.islogin()) {
                    Units.toChat(this);
                } else {
                    Intent intents = new Intent(this, LoginUi.class);
                    intents.putExtra("type", 3);
                    startActivity(intents);
                }
                break;
            case R.id.order_info_tab2:
                getpersionCall();
                break;
            //左边按钮
            case R.id.new_order_item_bnt1:
                // "2" opens EarnestUi with this order's id as advance_id to apply for a refund.
                // "5" asks the presenter to cancel the refund; on success, showMess with flag 5
                // leads stop to close the screen. Other statuses do nothing.
                String list_statuss = info.get("list_status")+"";
                if(list_statuss.equals("2")){
                    //申请退款
                    Intent in = new Intent(NewOrderInfoUi.this,EarnestUi.class);
                    in.putExtra("advance_id",ids);
                    startActivity(in);
                }else if(list_statuss.equals("5")){
                    //取消退款
                    orderInfoP.cancelOrderInfo(ids);
                }
                break;
                //右边按钮
            case R.id.new_order_item_bnt2:
                String list_status = info.get("list_status")+"";
                // Status "1" pays the deposit: should_pay and advance_order_id from info, with 4
                // as PayUi's last argument.
                if(list_status.equals("1")){
                    //支付定金
                    Intent in2 = PayUi.buildIntent(this, info.get("should_pay") + "", info.get("advance_order_id") + "", 4);
                    startActivity(in2);
                }else if(list_status.equals("4")){
                    //支付尾款
                    if(!(info.get("is_final_apply")+"").equals("1")){
                        Intent ins = NewSubmitOrderUi.pbulidIntent(this,4,5,info.get("advance_order_id")+"");
                        startActivity(ins);
                    }else{
                        String totalstr = datas.get("should_pay") + "";
                        String order_ids = info.get("order_id")+"";
                        Intent in2 = PayUi.buildIntent(this, totalstr + "",order_ids, 5);
                        startActivity(in2);
                    }
                }else if(list_status.equals("7")){
                    // Status "7" pays with the fetched should_pay and info's order_id, passing 9.
                    // Both branches that read datas need the details reply to have arrived, or
                    // datas is null.
                    String totalstr = datas.get("should_pay") + "";
                    Intent in2 = PayUi.buildIntent(this, totalstr + "",info.get("order_id") + "",9);
                    startActivity(in2);
                }
                break;
        }
    }

    /**
     * The fetched order map, null until the first details reply reaches setValues.
     */
    private Map<String, Object> datas;

    /**
     * Called by NewOrderInfoP for index 1, both on first load and after the countdown refetch. The
     * root layout is made visible here, once data exists. The steps fill the lists, then the
     * address, then the header texts and countdown.
     */
    public void setValues(Map<String, Object> data) {
        UpdataContent.instance().order2 = 1;
        order_info_root.setVisibility(View.VISIBLE);
        datas = data;
        setAdapter();
        setAddress();
        setBottomInfo();
    }

    @BindView(R.id.order_info_title)
    TextView order_info_title;
    @BindView(R.id.order_info_total)
    TextView order_info_total;
    @BindView(R.id.order_info_num1)
    TextView order_info_num1;
    @BindView(R.id.order_info_num2)
    TextView order_info_num2;
    @BindView(R.id.order_info_num3)
    TextView order_info_num3;


    private void setBottomInfo() {
        order_info_title.setText(datas.get("company") + "");
        order_info_num1.setText("订单号：" + datas.get("advance_order_no"));
        // apply_time is taken as seconds and multiplied by 1000 for milliseconds, so 60 becomes
        // 60000. A missing value turns into "null", which Long.parseLong rejects with a
        // NumberFormatException.
        String time = TimeUntil.timeStampToDate(Long.parseLong(datas.get("apply_time") + "") * 1000);
        order_info_num2.setText("创建时间：" + time);
        order_info_num3.setText("发票信息：" + datas.get("receipt_message"));
        order_info_total.setText("您需要支付：￥" + datas.get("should_pay"));
        // Runs before setTopinfo because the countdown callbacks overwrite the top texts set here.
        setTopFailTv();

        // Checks the extra, not the fetched status, so every refetch for a status "1" screen
        // builds a new countdown from the new left_time.
        if(stats.equals("1")){
            setTopinfo(""+datas.get("left_time"));
        }
    }

    @BindView(R.id.order_info_top_linear_tv1)
    TextView order_info_top_linear_tv1;
    @BindView(R.id.order_info_top_linear_tv2)
    TextView order_info_top_linear_tv2;
    @BindView(R.id.order_info_fail_tv)
    TextView order_info_fail_tv;
    @BindView(R.id.order_info_top_linear)
    LinearLayout order_info_top_linear;

    /**
     * top_text is a nested map. text_status "1" shows its "text" as the failure line, and its own
     * "top_text" key fills the first header line. If top_text is absent or not a map, the
     * exception branch hides the failure line and blanks both header lines.
     */
    private void setTopFailTv() {
        try{
            Map<String,Object> top_text = (Map<String, Object>) datas.get("top_text");
            if((top_text.get("text_status")+"").equals("1")){
                order_info_fail_tv.setVisibility(View.VISIBLE);
                order_info_fail_tv.setText(""+top_text.get("text"));
            }else{
                order_info_fail_tv.setVisibility(View.GONE);
            }
            order_info_top_linear_tv1.setText(""+top_text.get("top_text"));
            order_info_top_linear_tv2.setText("");
        }catch (Exception e){
            order_info_fail_tv.setVisibility(View.GONE);
            order_info_top_linear_tv1.setText("");
            order_info_top_linear_tv2.setText("");
        }
    }

    /**
     * Each list is cleared before setList, so a refetch replaces the rows rather than appending
     * them. goods and price_list must be lists of maps.
     */
    private void setAdapter() {
        mAdapter.clear();
        mAdapter.setList((List<Map<String, Object>>) datas.get("goods"));
        mAdapter.notifyDataSetChanged();
        pAdapter.clear();
        pAdapter.setList((List<Map<String, Object>>) datas.get("price_list"));
        pAdapter.notifyDataSetChanged();
    }

    /**
     * Joins province, city, area and detail with no separator, and a missing piece shows as
     * "null". If address is absent or not a map, the exception is swallowed and the three views
     * keep whatever text they had.
     */
    private void setAddress() {
        try {
            Map<String, Object> address = (Map<String, Object>) datas.get("address");
            order_info_user_name.setText("" + address.get("name"));
            order_info_user_tel.setText("" + address.get("tel"));
            String address_str = "" + address.get("province_name") + address.get("city_name") + address.get("area_name") + address.get("detail_address");
            order_info_user_address.setText("收货地址：" + address_str);
        } catch (Exception e) {

        }
    }

    private DownTimes mTimes;
    /**
     * The down branch writes the remaining time from Units.downtimes into the second line and
     * keeps the pay button clickable. finish grays and disables the button, then refetches the
     * order. Any other type grays the button without refetching.
     */
    private void setTopinfo(String left_time) {
        mTimes = new DownTimes().setListener(new DownTimes.DownTimesListener() {
            @Override
            public void downListener(DownTimes.DownType downType, long milli) {
                if (downType == DownTimes.DownType.down) {
                    String timeStr = Units.downtimes(milli);
                    order_info_top_linear_tv1.setText("等待买家支付定金");
                    order_info_top_linear_tv2.setText("请在" + timeStr + "内支付");
                    new_order_item_bnt2.setClickable(true);
                } else if (downType == DownTimes.DownType.finish) {
                    order_info_top_linear_tv2.setText("交易关闭");
                    order_info_top_linear_tv1.setText("超时未支付");
                    new_order_item_bnt2.setBackgroundResource(R.drawable.order_gray_bnt_bg);
                    new_order_item_bnt2.setTextColor(getResources().getColor(R.color.gray_color));
                    new_order_item_bnt2.setClickable(false);

                    getOrderInfos();
                } else {
                    order_info_top_linear_tv1.setText("超时未支付");
                    order_info_top_linear_tv2.setText("交易关闭");
                    new_order_item_bnt2.setBackgroundResource(R.drawable.order_gray_bnt_bg);
                    new_order_item_bnt2.setTextColor(getResources().getColor(R.color.gray_color));
                    new_order_item_bnt2.setClickable(false);
                }
            }
        }).Downs1(left_time,1000);
    }

    /**
     * Calls only from the granted callback, so nothing happens when permission is refused.
     */
    private void getpersionCall() {
        PermissionUtils.requestMultiPermissions(this, new PermissionUtils.PermissionGrant() {
            @Override
            public void onPermissionGranted(int requestCode) {
                CallPhone();
            }
        });
    }

    /**
     * ACTION_CALL dials directly instead of opening the dialer, which is why the permission
     * request comes first. The empty check shows a toast instead of starting the call.
     */
    private void CallPhone() {
        String number = "400-000-0000";
        if (TextUtils.isEmpty(number)) {
            Toast.makeText(this, "号码不能为空", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + number);
            intent.setData(data);
            startActivity(intent);
        }
    }

    /**
     * Stops the countdown started in setTopinfo. mTimes stays null when status "1" was never
     * shown, hence the null check.
     */
    @Override
    protected void onDestroy() {
        if (mTimes != null) {
            mTimes.cansel();
            mTimes = null;
        }
        super.onDestroy();
    }

    /**
     * Flag 5 is the value NewOrderInfoP passes to showMess after cancelOrderInfo succeeds. It
     * marks order2 and closes the screen, and the base class still gets the bean for every flag.
     */
    @Override
    public void stop(ToastBean bean) {
        if (bean.getFlag() == 5) {
            UpdataContent.instance().order2 = 1;
            finish();
        }
        super.stop(bean);
    }
}
