/*
 * Shows an order-submission screen: a header with the delivery address, a list of stores with
 * their goods, a message field and voucher line for each store, and a bottom bar with the amount
 * to pay. The presenter RetainageP loads the order data and hands it to setvalus, which fills the
 * adapter, computes prices and picks the address; bindItemHolders recomputes the shared price
 * array on every bind and writes the summary on the last row. Address and voucher choices come
 * back through onActivityResult with request codes 100 and 101. The submit button sends the
 * collected messages, address id and voucher through the presenter, and on success stop opens the
 * payment screen with the last computed total.
 */
package com.renrono.sigleshopping.ui.six_edition.submit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.adapter.CustomAdapter;
import com.renrono.sigleshopping.base.BaseListUi;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.bean.ToastBean;
import com.renrono.sigleshopping.constance.UpdataContent;
import com.renrono.sigleshopping.ui.commodity.UserShopUi;
import com.renrono.sigleshopping.ui.five_edition.view.UserCardUi;
import com.renrono.sigleshopping.ui.pay.PayUi;
import com.renrono.sigleshopping.ui.selete.SeleAddresUi;
import com.renrono.sigleshopping.until.Units;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

//提交订单
public class RetainageUi extends BaseListUi {
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.title_right_img)
    ImageView title_right_img;
    @BindView(R.id.shop_info_price)
    TextView shop_info_price;
    @BindView(R.id.title_right_show)
    View title_right_show;
    /**
     * Store list and address list from the latest response; setvalus replaces both on each load.
     */
    private List<Map<String, Object>> lists, add;
    /**
     * Header holder created in getHeader; setAddress writes into it, so it must exist before any
     * data arrives.
     */
    private ViHolder head;
    /**
     * addresss is the address shown in the header; datas is the raw response, read again during
     * binding for the voucher count.
     */
    private Map<String, Object> addresss, datas;
    /**
     * Address returned by the address picker; setFreight merges it into addresss.
     */
    Map<String, Object> adds;
    private RetainageP mShooItemInfoP;
    /**
     * One entry per store with keys "id" and "mess"; setvalus recreates it empty, so typed
     * messages are dropped when data reloads.
     */
    private List<Map<String, String>> mess_list;
    private List<Map<String, Object>> list;
    private long num;
    /**
     * add_id is "-1" when no address exists, otherwise the chosen address id as text; it is sent
     * with the order.
     */
    private String goods_id, add_id, sizeattr_id;
    /**
     * Index of the address picked by getAddress, or -1 when there is none.
     */
    private int posi = 0;
    int types;
    private Map<String, Object> card_data;

    @Override
    public void initData(Bundle savedInstanceState) {
        isResumeoad = false;
        isShowEmpt = false;
        mShooItemInfoP = new RetainageP(this);
        // The header holder is built here, before the base setup, so later calls to setAddress
        // have a view to fill.
        list_recycler.addHeaderView(getHeader());
        super.initData(savedInstanceState);
        title_name.setText("提交订单");
        title_right_img.setVisibility(View.VISIBLE);
        title_right.setVisibility(View.GONE);
        mess_list = new ArrayList<>();
        title_right_img.setVisibility(View.VISIBLE);
        title_right.setVisibility(View.GONE);
    }

    @Override
    public void loadInfos() {
        // Loading goes through the presenter; the result arrives in setvalus.
        getPurchaseOrderInfo();
    }

    public void getPurchaseOrderInfo() {
//提交订单信息
        mShooItemInfoP.getPurchaseOrderInfo("");
    }

    /**
     * Shows either the filled address block or the add-address prompt and sets add_id to match.
     * Both open SeleAddresUi with request code 100; the "type" extra is 2 when an address exists
     * and 1 when one must be added.
     */
    private void setAddress() {
        if (addresss != null) {
            add_id = addresss.get("id") + "";
            head.setVisible(R.id.add_address_two, true);
            head.setVisible(R.id.add_address, false);
            head.setText(R.id.purchaseorder_head_address_name, addresss.get("name") + "");
            head.setText(R.id.purchaseorder_head_address_tel, addresss.get("tel") + "");
            // Province, city, area and detail parts are joined with no separators.
            String addre = addresss.get("province_name") + "" + addresss.get("city_name") + addresss.get("area_name") + addresss.get("detail_address");
            head.setText(R.id.purchaseorder_head_address_address, "收货地址:" + addre);
            head.setOnClickListener(R.id.add_address_two, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent inss = new Intent(RetainageUi.this, SeleAddresUi.class);
                    inss.putExtra("type", 2);
                    inss.putExtra("ty", 4);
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
                    Intent inss = new Intent(RetainageUi.this, SeleAddresUi.class);
                    inss.putExtra("type", 1);
                    inss.putExtra("ty", 4);
                    startActivityForResult(inss, 100);
                }
            });
        }
    }

    /**
     * Returns the first address whose "default" is "Y", or the first address if none is marked; a
     * null or empty list gives null with posi -1. Example: defaults N, Y, N return index 1.
     */
    private Map<String, Object> getAddress() {
        if (add != null && add.size() > 0) {
            posi = 0;
            Map<String, Object> map = add.get(0);
            {
                for (int i = 0; i < add.size(); i++) {
                    Map<String, Object> mass = add.get(i);
                    if ((mass.get("default") + "").equals("Y")) {
                        posi = i;
                        return mass;
                    }
                }
            }
            return map;
        }
        posi = -1;
        return null;
    }

    @Override
    public void setIsResh() {
        // Pull-to-refresh and load-more are both switched off for this page.
        list_recycler.setPullRefreshEnabled(false);
        list_recycler.setLoadingMoreEnabled(false);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.retainage_item;
    }

    String[] price;

    @Override
    public void bindItemHolders(ViHolder holders, final Map<String, Object> dat, final int position) {
        final List<Map<String, Object>> goods_list = (List<Map<String, Object>>) dat.get("goods_list");
        holders.setText(R.id.shooping_item_item_title, dat.get("company") + "");
        price = getPrice(adapter.getList());
        holders.setText(R.id.shooping_item_item_total, "￥" + price[1]);
        holders.setOnClickListener(R.id.shooping_item_item_title_linear, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(RetainageUi.this, UserShopUi.class);
                in.putExtra("store_id", dat.get("id") + "");
                startActivity(in);
            }
        });
        String rules = dat.get("type") + "";
        // A null, empty or "null" type counts as 0; a positive value shows the free-shipping
        // threshold from "number". Text that is not a number makes parseInt throw.
        int ru = (TextUtils.isEmpty(rules) || rules.equals("null")) ? 0 : Integer.parseInt(rules);

        if (!TextUtils.isEmpty(rules) && !rules.equals("null") && ru > 0) {
            holders.setVisible(R.id.shooping_item_item_rule_lines, true);
            holders.setText(R.id.shooping_item_item_rule, "满" + dat.get("number") + "包邮");
            holders.setVisible(R.id.shooping_item_item_rule_line, true);
        } else {
            holders.setVisible(R.id.shooping_item_item_rule_lines, false);
            holders.setVisible(R.id.shooping_item_item_rule_line, false);
        }
        // The voucher count comes from the whole response, not the store, so every row shows the
        // same count; a missing value parses as "null" and throws.
        int vazhekou_count = Integer.parseInt(datas.get("voucher_count") + "");
        if (vazhekou_count > 0) {
            if (card_data == null) {
                //没选取现金券
                holders.setText(R.id.shooping_item_item_card, "您有" + vazhekou_count + "张现金券可用");
            } else {
                //选取现金券
                holders.setText(R.id.shooping_item_item_card, "现金券￥" + card_data.get("reduce_money"));
            }
            holders.setTextColor(R.id.shooping_item_item_card, getResources().getColor(R.color.red_color));
            holders.setOnClickListener(R.id.shooping_item_item_card, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(RetainageUi.this, UserCardUi.class);
                    // The voucher picker receives this store's goods ids, built by
                    // Units.getGoods_ids; its result comes back with code 101.
                    String goods_ids = Units.getGoods_ids(goods_list);
                    intent.putExtra("goods_id", goods_ids);
                    startActivityForResult(intent, 101);
                }
            });
        } else {
            holders.setText(R.id.shooping_item_item_card, "您暂无可使用现金券");
            holders.setTextColor(R.id.shooping_item_item_card, getResources().getColor(R.color.gray_color));
        }
        RecyclerView shooping_item_item_recycle = holders.getView(R.id.shooping_item_item_recycle);
        // A new nested adapter is made for each bound row and stored in adapter1, replacing the
        // previous one.
        adapter1 = new CustomAdapter(RetainageUi.this, goods_list, R.layout.shopinfo_item) {
            @Override
            public void bindItemHolder(ViHolder holder, Map<String, Object> data, int positions) {
                String url = "" + data.get("thumb_img");
                int d = (int) mContext.getResources().getDimension(R.dimen.dimen_96px);
                holder.setImageUrl(R.id.shooping_item_item_img, url, d, d, R.mipmap.default_img4);
                holder.setText(R.id.shooping_item_item_mess, "" + data.get("title"));
                String attr = getAttrs("" + data.get("color"), "" + data.get("attr_name"), "" + data.get("attribute"));
                holder.setText(R.id.shooping_item_item_content, attr);
                holder.setText(R.id.shooping_item_item_price, "￥" + data.get("price"));
                holder.setText(R.id.shooping_item_item_count, "x" + data.get("amount"));
                // Province is passed empty, so only the city shows, cut to four characters plus
                // "...".
                String pcname = adds("", "" + data.get("cityname"));
                holder.setText(R.id.shooping_item_item_add, "发货地: " + pcname);
                // Only the store's last goods row shows the linss view.
                if (goods_list.size() - 1 == positions) {
                    holder.setVisible(R.id.shooping_item_item_linss, true);
                } else {
                    holder.setVisible(R.id.shooping_item_item_linss, false);
                }
            }
        };
        final EditText contents = holders.getView(R.id.shooping_item_item_contents);
        // The watcher is kept in the view's tag and removed before a new one is added. Otherwise a
        // recycled row would keep an old watcher that writes messages under its previous position.
        Object oldWatcher = contents.getTag(R.id.shooping_item_item_contents);
        if (oldWatcher instanceof TextWatcher) {
            contents.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change stores the whole field text for this row's store.
                setText(contents.getText().toString(), position);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        contents.setTag(R.id.shooping_item_item_contents, watcher);
        contents.addTextChangedListener(watcher);

        shooping_item_item_recycle.setLayoutManager(getLayoutManager());
        shooping_item_item_recycle.setAdapter(adapter1);
        // Only the last store row shows the summary: grand total with freight, the freight, and
        // the item count. The bottom bar is refreshed here with any voucher applied.
        if (adapter.getItemCount() - 1 == position) {
            holders.setVisible(R.id.shop_info_list_linear, true);
            holders.setText(R.id.shooping_item_item_total_price, "￥" + price[0] + "(含运费" + price[1] + ")");
            holders.setText(R.id.shooping_item_item_total_count, "共" + price[2] + "件商品 合计:");
            String str1=mString();
            shop_info_price.setText("￥" + str1);

        } else {
            holders.setVisible(R.id.shop_info_list_linear, false);
        }
    }

    /**
     * Joins the parts that are neither empty nor "null" and shortens results over four characters.
     * Example: city "Hangzhou" becomes "Hang...".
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

    private View getHeader() {
        head = new ViHolder(this, R.layout.purchaseorder_head);
        return head.getItemView();
    }

    /**
     * Recomputes the price array and then the payable amount in the bottom bar.
     */
    private void setPrice() {
        price = getPrice(adapter.getList());
       String str1= mString();
        shop_info_price.setText("￥" + str1);
    }
    // 订单总价 = 商品总价-优惠券面额
    private String totals,totalstr;
    /**
     * With a voucher, takes goods cost as price[0] minus freight, subtracts reduce_money and
     * floors at 0, then adds freight back, so the voucher never reduces freight. Example: 120.00
     * total, 10.00 freight, voucher 30 gives 110 - 30 + 10 = 90.00; voucher 150 gives 0 + 10 =
     * 10.00. Any part that fails to parse counts as 0. The result is kept in totalstr, which stop
     * passes to the payment screen.
     */
    private String mString(){
        float sfs = 0.0f;
        if (card_data != null) {
            float sf = 0.0f;
            float sff = 0.0f;
            float fre=0.0f;
            try {
                sf = Float.valueOf(card_data.get("reduce_money") + "");
            } catch (Exception e) {
            }

            try {
                sff = Float.valueOf(price[0]);
            } catch (Exception e) {
            }
            try {
                fre =Float.valueOf(price[1]);
            } catch (Exception e) {
            }
            sfs = sff-fre - sf;
            if (sfs < 0.0f) {
                sfs = 0.0f;
            }
            sfs=sfs+fre;
        } else {
            sfs = Float.valueOf(price[0]);
        }
        if(sfs<0f){
            sfs=0f;
        }

        String str1 = String.format("%.2f", sfs);
        totalstr=str1;
        return str1;
    }

    /**
     * Ignores empty text. For a store already in mess_list it replaces the entry; otherwise it
     * appends one. Clearing the field therefore leaves the last non-empty message in place.
     */
    private void setText(String text, int po) {
        if (!TextUtils.isEmpty(text) && !text.equals(null)) {
            Map<String, String> mas = new HashMap<>();
            String store_id = ((Map<String, Object>) adapter.getList().get(po)).get("id") + "";
            mas.put("mess", text);
            mas.put("id", store_id);
            if (mess_list.size() != 0) {
                int a = 0;
                for (int i = 0; i < mess_list.size(); i++) {
                    if (mess_list.get(i).get("id").equals(store_id)) {
                        mess_list.set(i, mas);
                        break;
                    }
                    a++;
                }

                // a counts the entries checked and equals the size only when the loop found no
                // matching store.
                if (mess_list.size() == a) {
                    mess_list.add(mas);
                }
            } else {
                mess_list.add(mas);
            }
        }
    }

    /**
     * Builds the spec line. Example: name "Size", value "XL", color "Red" gives "Size:XL,颜色:Red".
     * Without a name it gives "属性:XL", and with only a color "颜色:Red".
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
     * Returns {total including freight, freight, item count}. Each item adds amount × price. When
     * type is "0", each item's freight.freight_price is also added, or 0 if it is missing or fails
     * to parse. Example: 2 × 10.00 with freight 5 and 1 × 30.00 with none give {"55.00", "5.00",
     * "3"}. A non-numeric amount or price throws. Locale.US keeps a dot as the decimal mark.
     */
    private String[] getPrice(List<Map<String, Object>> store_list) {
        float total = 0.00f;
        int co = 0;
        float fre = 0;
        if (store_list != null) {
            for (int i = 0; i < store_list.size(); i++) {
                List<Map<String, Object>> goods_list = (List<Map<String, Object>>) store_list.get(i).get("goods_list");
                if (goods_list != null && goods_list.size() > 0) {
                    for (int a = 0; a < goods_list.size(); a++) {
                        Map<String, Object> map1 = goods_list.get(a);
                        int amount = Integer.parseInt(map1.get("amount") + "");
                        co += amount;
                        float price = Float.parseFloat(map1.get("price") + "");
                        float freight_price = 0f;
                        if (type.equals("0")) {
                            try {
                                Map<String, Object> freight = (Map<String, Object>) map1.get("freight");
                                freight_price = Float.parseFloat(freight.get("freight_price") + "");
                            } catch (Exception e) {
                                freight_price = 0f;
                            }
                            fre += freight_price;
                        }
                        total += amount * price;
                    }
                }
            }
        }
        // When type is "1", freight is the single total set by setFreight, and the field is then
        // reset to 0.
        if (type.equals("1")) {
            fre = freight_price;
            freight_price = 0f;
        }
        total += fre;
        String str1 = String.format(Locale.US, "%.2f", total);
        String str2 = String.format(Locale.US, "%.2f", fre);
        return new String[]{str1, str2, co + ""};
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_retainage;
    }

    /**
     * Freight mode read by getPrice and setFreight: "0" sums each item's freight, "1" uses
     * freight_price.
     */
    private String type = "0";

    @OnClick({R.id.title_back, R.id.shop_info_bnt, R.id.title_right_img})
    void clicks(View v) {
        if (v.getId() == R.id.title_back) {
            finish();
        } else if (v.getId() == R.id.shop_info_bnt) {
            UpdataContent.instance().shop=1;
            mShooItemInfoP.sentOrderInfo(mess_list, add_id, card_data);
        } else if (v.getId() == R.id.title_right_img) {
            Units.showPopView(this, title_right_show, 1);
        }
    }

    CustomAdapter adapter1 = null;

    /**
     * Takes the order response with "store_list" and "address_list". The list must be set in the
     * adapter before setPrice, because getPrice reads adapter.getList(). Messages are then reset
     * and the header address is drawn.
     */
    public void setvalus(Object data) {
        datas = (Map<String, Object>) data;
        lists = (List<Map<String, Object>>) datas.get("store_list");
        add = (List<Map<String, Object>>) datas.get("address_list");
        addresss = getAddress();
        adapter.clear();
        adapter.setList(lists);
        adapter.notifyDataSetChanged();
        setPrice();
        mess_list = new ArrayList<>();
        setAddress();
        showStatus(1);
    }

    @Override
    public void stop(ToastBean bean) {
        if (bean.getFlag() == 1) {
            Intent in2=new Intent(this,PayUi.class);
            in2.putExtra("all_price",""+totalstr);
            Map<String,Object> order_ids= (Map<String, Object>) ((Map)bean.getObj()).get("order_ids");
            in2.putExtra("order_id",""+order_ids.get("order_ids"));
            in2.putExtra("pay_twing",1);
            startActivity(in2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100 && resultCode == 100) {
            adds = (Map<String, Object>) data.getSerializableExtra("datas");
            String n = adds.get("name") + "";
            if (!TextUtils.isEmpty(n) && !n.equals("null")) {
                setUps();
            }
            //修改地址
        } else if (requestCode == 101 && resultCode == 101) {
            int type = data.getIntExtra("type", 0);
            if (type == 1) {
                card_data = (Map<String, Object>) data.getSerializableExtra("datas");
            } else {
                card_data = null;
            }
            adapter.notifyDataSetChanged();
            setPrice();

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reloads through the presenter based on types: 1 calls setOrder with list, and 2 calls
     * commpelePay with goods id, quantity and size attribute. Any other value does nothing.
     */
    private void setUps() {
        if (types == 1) {
            mShooItemInfoP.setOrder(list);
        } else if (types == 2) {
            mShooItemInfoP.commpelePay(goods_id, num + "", sizeattr_id);
        }

    }

    /**
     * Copies only the listed fields into addresss, creating it if it is null. An entry without a
     * name is ignored, but the header is redrawn either way.
     */
    private void updataAdd(Map<String, Object> ad) {
        String n = ad.get("name") + "";
        if (!TextUtils.isEmpty(n) && !n.equals("null")) {
            if (addresss == null) {
                addresss = new HashMap<>();
            }
            addresss.put("name", ad.get("name"));
            addresss.put("province_name", ad.get("province_name"));
            addresss.put("city_name", ad.get("city_name"));
            addresss.put("area_name", ad.get("area_name"));
            addresss.put("detail_address", ad.get("detail_address"));
            addresss.put("tel", ad.get("tel"));
            addresss.put("id", ad.get("id"));
            add_id = ad.get("id") + "";
        }
        setAddress();
    }

    /**
     * Total freight from setFreight; getPrice uses it only when type is "1".
     */
    float freight_price = 0.00f;

    /**
     * Parses freight_zong, using 0 on failure, then applies any address picked earlier. In type
     * "1" mode it clears price and rebinds so the totals are recomputed.
     */
    public void setFreight(Map<String, Object> data) {
        try {
            freight_price = Float.parseFloat(data.get("freight_zong") + "");
        } catch (Exception e) {
            freight_price = 0.00f;
        }
        if (adds != null) {
            updataAdd(adds);
        }
        if (type.equals("1")) {
            price = null;
            adapter.notifyDataSetChanged();
        }
    }
}
