/*
 * Drives a pre-order screen: a list of stores, each with its own nested list of goods, plus a
 * header for the delivery address and a payment countdown. loadInfos asks the presenter for the
 * order identified by pur_id. setvalus takes the response map, fills the store adapter, picks an
 * address into the header and starts the countdown. The submit button sends pur_id with the
 * current add_id, and stop opens PayUi when it receives flag 2. Choosing an address goes through
 * SeleAddresUi with request code 100, and an accepted result reloads the whole order.
 */
package com.renrono.sigleshopping.ui.six_edition.submit;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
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
import com.renrono.sigleshopping.bean.ToastBean;
import com.renrono.sigleshopping.ui.pay.PayUi;
import com.renrono.sigleshopping.ui.selete.SeleAddresUi;
import com.renrono.sigleshopping.ui.six_edition.until.PurToastDialog;
import com.renrono.sigleshopping.until.Units;

import java.util.List;
import java.util.Map;

public class PurchaseOrderUi extends BaseListUi {
    /**
     * Last response map passed to setvalus; bindItemHolders and stop read prepay_money from it, so
     * both assume setvalus has already run.
     */
    private Map<String, Object> datas;
    private List<Map<String, Object>> lists;
    private ViHolder head;
    private List<Map<String, Object>> add;
    private Map<String, Object> addresss;
    /**
     * Null until setAddress runs; then either the chosen address id or "-1" when no address
     * exists, and sent with the submit request.
     */
    private String add_id;
    PurchaseOrderP mPurchaseOrderP;

    @Override
    public int getItemLayoutId() {
        return R.layout.purchaseorder_item;
    }

    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.title_right_img)
    ImageView title_right_img;
    @BindView(R.id.title_right_show)
    View title_right_show;
    @BindView(R.id.purchaseorder_time)
    TextView purchaseorder_time;
    @BindView(R.id.purchaseorder_toast)
    TextView purchaseorder_toast;

    /**
     * Order id sent with both the load request and the submit request.
     */
    private String pur_id = "17";

    /**
     * Pull-to-refresh and load-more are both off, because the whole order comes back in one
     * response.
     */
    @Override
    public void setIsResh() {
        list_recycler.setPullRefreshEnabled(false);
        list_recycler.setLoadingMoreEnabled(false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The header is added and the presenter is created before super.initData, so both already
        // exist when the base class's setup runs.
        isResumeoad = false;
        isShowEmpt = false;
        list_recycler.addHeaderView(getHeader());
        mPurchaseOrderP = new PurchaseOrderP(this);
        super.initData(savedInstanceState);
        title_name.setText("预购单");
        title_right_img.setVisibility(View.VISIBLE);
        title_right.setVisibility(View.GONE);
    }

    Map<String, Object> adds;
    CustomAdapter adapter1 = null;

    @Override
    public int getLayoutId() {
        return R.layout.purchaseorder;
    }

    @Override
    public void loadInfos() {
        getPurchaseOrderInfo();
    }

    public void getPurchaseOrderInfo() {
        mPurchaseOrderP.getPurchaseOrderInfo(pur_id);
    }

    @Override
    public void bindItemHolders(ViHolder holders, Map<String, Object> dat, int position) {
        // Unchecked cast; each store row carries its own goods list, which feeds a separate inner
        // adapter.
        final List<Map<String, Object>> goods_list = (List<Map<String, Object>>) dat.get("goods_list");
        holders.setText(R.id.purchaseorder_item_title, "" + dat.get("company"));
        RecyclerView shooping_item_item_recycle = holders.getView(R.id.purchaseorder_item_recycle);
        // A new inner adapter is built on every bind, and adapter1 keeps only the most recent one.
        adapter1 = new CustomAdapter(this, goods_list, R.layout.shopinfo_item) {
            @Override
            public void bindItemHolder(ViHolder holder, Map<String, Object> data, int positions) {
                String url = "" + data.get("goods_image");
                int d = (int) mContext.getResources().getDimension(R.dimen.dimen_96px);
                holder.setImageUrl(R.id.shooping_item_item_img, url, d, d, R.mipmap.default_img4);
                holder.setText(R.id.shooping_item_item_mess, "" + data.get("goods_name"));
                String spec_info = "" + data.get("spec_info");
                String s = Units.checkStr(spec_info);
                holder.setText(R.id.shooping_item_item_content, "" + s);
                holder.setText(R.id.shooping_item_item_price, "￥" + data.get("goods_price"));
                holder.setText(R.id.shooping_item_item_count, "x" + data.get("goods_number"));
                // An empty province means only the city name is shown, cut down by adds to at most
                // four characters plus an ellipsis.
                String pcname = adds("", "" + data.get("cityname"));
                holder.setText(R.id.shooping_item_item_add, "发货地: " + pcname);
                // Only the last goods item of this store shows the bottom block.
                if (getItemCount() - 1 == positions) {
                    holder.setVisible(R.id.shooping_item_item_linss, true);
                } else {
                    holder.setVisible(R.id.shooping_item_item_linss, false);
                }
            }
        };
        shooping_item_item_recycle.setLayoutManager(getLayoutManager());
        shooping_item_item_recycle.setAdapter(adapter1);

        // Only the last store row shows the order total (prepay_money) and the button that opens
        // the dialog; every other row hides both, because holders are reused.
        if (adapter.getItemCount() - 1 == position) {
            holders.setVisible(R.id.purchaseorder_item_count_linear, true);
            holders.setText(R.id.purchaseorder_item_count, "￥" + datas.get("prepay_money"));
            holders.setVisible(R.id.purchaseorder_item_click, true);
            holders.setOnClickListener(R.id.purchaseorder_item_click, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showToastDialog();
                }
            });
        } else {
            holders.setVisible(R.id.purchaseorder_item_count_linear, false);
            holders.setVisible(R.id.purchaseorder_item_click, false);
        }
    }


    /**
     * Shows PurToastDialog under a fixed fragment tag, passing an empty second argument.
     */
    private void showToastDialog() {
        PurToastDialog ddl = new PurToastDialog(this,"");
        ddl.show(getSupportFragmentManager(), "pur_dialog_fragment");
    }

    /**
     * Joins province and city, skipping any part that is empty or the literal text "null" (what ""
     * + null yields). If the result is longer than 4 characters it is cut to 4 and "..." is added:
     * "AB" + "CDE" gives "ABCD...".
     */
    private String adds(String province_name, String city_name) {
        String s = "";
        if (!TextUtils.isEmpty(province_name) && !province_name.equals("null")) {
            s += province_name;
        }
        if (!TextUtils.isEmpty(city_name) && !city_name.equals("null")) {
            s += city_name;
        }
        if (s.length() > 4) {
            s = s.substring(0, 4) + "...";
        }
        return s;
    }

    /**
     * Builds "name:values", or a fixed label plus values when name is missing, then appends the
     * color part, with a comma when text already precedes it. For example, name "size", values "L"
     * and color "red" give "size:L,颜色:red".
     */
    private String getAttrs(String color, String name, String values) {
        String s = "";
        if (!TextUtils.isEmpty(values) && !values.equals("null")) {
            if (!TextUtils.isEmpty(name) && !name.equals("null")) {
                s += name + ":" + values;
            } else {
                s += "属性:" + values;
            }
        }
        if (!TextUtils.isEmpty(color) && !color.equals("null")) {
            if (!TextUtils.isEmpty(s) && !s.equals("null")) {
                s += ",颜色:" + color;
            } else {
                s += "颜色:" + color;
            }
        }
        return s;
    }

    /**
     * The holder is kept in head so that setAddress can fill the header later.
     */
    private View getHeader() {
        head = new ViHolder(this, R.layout.purchaseorder_head);
        return head.getItemView();
    }


    /**
     * Back closes the screen, the right icon opens a popup anchored on title_right_show, and the
     * submit button sends pur_id with whatever add_id is current.
     */
    @OnClick({R.id.title_back, R.id.title_right_img, R.id.purchaseorder_bnt})
    void clicks(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right_img:
                Units.showPopView(this, title_right_show, 1);
                break;
            case R.id.purchaseorder_bnt:
                mPurchaseOrderP.sentPurOrderInfo(pur_id,add_id);
                break;
        }
    }

    /**
     * Only flag 2 is handled. The bean's object is read as a map, its advance_id becomes PayUi's
     * order_id, and the amount comes from the last loaded prepay_money.
     */
    @Override
    public void stop(ToastBean bean) {
        if (bean.getFlag() == 2) {
            Intent in2 = new Intent(this, PayUi.class);
            in2.putExtra("all_price", "" + datas.get("prepay_money"));
            Map<String, Object> data = (Map<String, Object>) bean.getObj();
            String order_ids = "" + data.get("advance_id");
            in2.putExtra("order_id", "" + order_ids);
            in2.putExtra("pay_twing", 1);
            in2.putExtra("pay_re", 1);
            startActivity(in2);

        }
    }

    /**
     * SeleAddresUi is expected to answer with both request and result code 100. The order is
     * reloaded only when the returned map has a non-empty name other than "null". The header is
     * then rebuilt from the reloaded address_list, not from adds itself.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100 && resultCode == 100) {
            adds = (Map<String, Object>) data.getSerializableExtra("datas");
            String n = "" + adds.get("name");
            if (!TextUtils.isEmpty(n) && !n.equals("null")) {
                setUps();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setUps() {
        getPurchaseOrderInfo();
    }

    /**
     * With an address, the header shows its name, phone and full address and add_id becomes its
     * id, and tapping it opens the selector with type 2. Without one, add_id is "-1", the add
     * prompt is shown, and the selector opens with type 1. Both use request code 100 to match
     * onActivityResult.
     */
    private void setAddress() {
        if (addresss != null) {
            add_id = "" + addresss.get("id");
            //设置头
            head.setVisible(R.id.add_address_two, true);
            head.setVisible(R.id.add_address, false);
            head.setText(R.id.purchaseorder_head_address_name, "" + addresss.get("name"));
            head.setText(R.id.purchaseorder_head_address_tel, "" + addresss.get("tel"));
            String addre = "" + addresss.get("province_name") + addresss.get("city_name") + addresss.get("area_name") + addresss.get("detail_address");
            head.setText(R.id.purchaseorder_head_address_address, "收货地址:" + addre);
            head.setOnClickListener(R.id.add_address_two, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent inss = new Intent(PurchaseOrderUi.this, SeleAddresUi.class);
                    inss.putExtra("type", 2);
                    inss.putExtra("ty", 3);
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
                    Intent inss = new Intent(PurchaseOrderUi.this, SeleAddresUi.class);
                    inss.putExtra("type", 1);
                    inss.putExtra("ty", 3);
                    startActivityForResult(inss, 100);
                }
            });

        }

    }

    // Default address if one is marked, otherwise the first one
    private Map<String, Object> getAddress() {
        if (add != null && add.size() > 0) {
            Map<String, Object> map = add.get(0);
            // The loop also checks index 0 again. It returns the first entry whose default field
            // reads exactly "Y"; for [N, Y] that is the second entry. If no entry matches, the
            // first one is used.
            for (int i = 0; i < add.size(); i++) {
                Map<String, Object> mass = add.get(i);
                if (("" + mass.get("default")).equals("Y")) {
                    return mass;
                }
            }
            return map;
        }
        return null;
    }

    /**
     * The casts throw ClassCastException on a response of the wrong shape. addresss must be
     * computed before setAddress reads it, and datas must be set before setDowns reads left_time.
     */
    public void setvalus(Object data) {
        datas = (Map<String, Object>) data;
        lists = (List<Map<String, Object>>) datas.get("store_list");
        add = (List<Map<String, Object>>) datas.get("address_list");
        addresss = getAddress();
        adapter.clear();
        adapter.setList(lists);
        adapter.notifyDataSetChanged();
        setAddress();
        setDowns();
        showStatus(1);
    }

    private void setDowns() {
        try {
            // left_time is in seconds and is turned into milliseconds, so 90 becomes 90000. A
            // missing value turns into the text "null", fails to parse, and falls into the catch
            // with the fixed 30-minute text, as does any value of zero or below.
            long times = Long.parseLong("" + datas.get("left_time")) * 1000;
            if (times > 0) {
                String timeStr = Units.downtimes(times);
                purchaseorder_time.setText("请在" + timeStr + "内支付");
                // Counts down in one-second ticks from times. The null check is needed because the
                // binding's unbind sets purchaseorder_time to null while ticks can still arrive.
                CountDownTimer timer = new CountDownTimer(times, 1000) {
                    @Override
                    public void onTick(long mill) {
                        String timeStrs = Units.downtimes(mill);
                        if (purchaseorder_time != null) {
                            purchaseorder_time.setText("请在" + timeStrs + "内支付");
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                };
                timer.start();
            } else {
                purchaseorder_time.setText("请在30分钟内支付");
            }
        } catch (Exception e) {
            purchaseorder_time.setText("请在30分钟内支付");
        }


    }
}
