/*
 * Runs the order-submission screen. A CommOrderP presenter loads the order for com_order_id and
 * hands the result to setvalus: a map with store_list, address_list and voucher_count. The list
 * shows one row per store, each with a nested list of goods, and a header shows the shipping
 * address. getPrice sums goods and freight, and mString subtracts any chosen voucher to give the
 * bottom total. Per-store notes collect in mess_list. The submit button sends the order id, notes,
 * address id and voucher to the presenter, and stop opens PayUi once it reports success. Address
 * and voucher pickers report back through onActivityResult with request codes 100 and 101.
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

public class CommOrderUi extends BaseListUi {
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
     * Holder for the address header added above the store list; setAddress rewrites its views.
     */
    private ViHolder head;
    /**
     * Full response map from setvalus; bindItemHolders reads voucher_count from it for every row.
     */
    private Map<String, Object> datas;
    private List<Map<String, Object>> lists;
    /**
     * Raw address_list from the response; getAddress picks the starting address from it.
     */
    private List<Map<String, Object>> add;
    /**
     * Address currently shown; null means none, which makes setAddress send "-1" as add_id.
     */
    private Map<String, Object> addresss;
    /**
     * Address id sent with the order; setAddress and updataAdd keep it in step with addresss.
     */
    private String add_id;
    private String sizeattr_id;
    private long num;
    private String goods_id;
    int types;
    @Override
    public int getLayoutId() {
        return R.layout.activity_shopitem;
    }

    private CommOrderP mShooItemInfoP;
    /**
     * Store notes as maps with keys "mess" and "id", at most one per store id; setvalus recreates
     * it on each load.
     */
    private List<Map<String, String>> mess_list;
    /**
     * Freight mode; "0" sums each item's freight, "1" uses freight_price from setFreight.
     */
    private String type = "0";
    /**
     * Last total formatted by mString, passed to PayUi as all_price.
     */
    private String totalstr;

    @Override
    public void loadInfos() {
        mShooItemInfoP.loadinfo(com_order_id);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter is created before super.initData so that loadInfos has one if the base
        // setup calls it.
        mShooItemInfoP = new CommOrderP(this);
        super.initData(savedInstanceState);
        list_recycler.addHeaderView(getHeader());
        title_name.setText("提交订单");
        title_right_img.setVisibility(View.VISIBLE);
        title_right.setVisibility(View.GONE);
    }

    @OnClick({R.id.title_back, R.id.shop_info_bnt, R.id.title_right_img})
    void clicks(View v) {
        if (v.getId() == R.id.title_back) {
            finish();
        } else if (v.getId() == R.id.shop_info_bnt) {
            // Sets a shared flag on the UpdataContent singleton before the order is sent.
            UpdataContent.instance().shop = 1;
            mShooItemInfoP.sentOrderInfo(com_order_id, mess_list, add_id, card_data);
        } else if (v.getId() == R.id.title_right_img) {
            Units.showPopView(this, title_right_show, 1);
        }
    }

    @Override
    public void setIsResh() {
        list_recycler.setPullRefreshEnabled(false);
        list_recycler.setLoadingMoreEnabled(false);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.shopping_item_item;
    }

    /**
     * Last getPrice result: total including freight, freight alone, and item count, all as
     * strings.
     */
    String[] price;
    /**
     * Voucher returned by UserCardUi; its reduce_money is subtracted in mString, and null means no
     * voucher.
     */
    private Map<String, Object> card_data;


    @Override
    public void bindItemHolders(ViHolder holders, final Map<String, Object> dat, final int position) {
        final List<Map<String, Object>> goods_list = (List<Map<String, Object>>) dat.get("goods_list");
        holders.setText(R.id.shooping_item_item_title, dat.get("company") + "");
        // Totals are recomputed from every store on each bind, so price[1] here is the freight
        // summed across all stores.
        price = getPrice(adapter.getList());
        holders.setText(R.id.shooping_item_item_total, "￥" + price[1]);
        holders.setOnClickListener(R.id.shooping_item_item_title_linear, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(CommOrderUi.this, UserShopUi.class);
                in.putExtra("store_id", dat.get("id") + "");
                startActivity(in);
            }
        });
        try {
            // A missing type gives the string "null", which parseInt rejects, so the catch hides
            // the rule line just as a zero type does.
            String rules = dat.get("type") + "";
            int ru = Integer.parseInt(rules);
            if (!TextUtils.isEmpty(rules) && !rules.equals("null") && ru > 0) {
                holders.setVisible(R.id.shooping_item_item_rule_lines, true);
                holders.setText(R.id.shooping_item_item_rule, "满" + dat.get("number") + "包邮");
                holders.setVisible(R.id.shooping_item_item_rule_line, true);
            } else {
                holders.setVisible(R.id.shooping_item_item_rule_lines, false);
                holders.setVisible(R.id.shooping_item_item_rule_line, false);
            }
        } catch (Exception e) {
            holders.setVisible(R.id.shooping_item_item_rule_lines, false);
            holders.setVisible(R.id.shooping_item_item_rule_line, false);
        }

        // voucher_count is a response-wide value, so every store row shows the same voucher line.
        int voucher_count = Integer.parseInt(datas.get("voucher_count") + "");
        if (voucher_count > 0) {

            if (card_data == null) {
                holders.setText(R.id.shooping_item_item_card, "您有" + voucher_count + "张现金券可用");
            } else {
                holders.setText(R.id.shooping_item_item_card, "现金券￥" + card_data.get("reduce_money"));
            }
            holders.setTextColor(R.id.shooping_item_item_card, getResources().getColor(R.color.red_color));
            holders.setOnClickListener(R.id.shooping_item_item_card, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CommOrderUi.this, UserCardUi.class);
                    String goods_ids = Units.getGoods_ids(goods_list);
                    intent.putExtra("goods_id", goods_ids);
                    intent.putExtra("re_type", 1);
                    // The result arrives in onActivityResult under request and result code 101.
                    startActivityForResult(intent, 101);
                }
            });
        } else {
            holders.setText(R.id.shooping_item_item_card, "您暂无可使用现金券");
            holders.setTextColor(R.id.shooping_item_item_card, getResources().getColor(R.color.gray_color));
        }

        final EditText contents = holders.getView(R.id.shooping_item_item_contents);
        RecyclerView shooping_item_item_recycle = holders.getView(R.id.shooping_item_item_recycle);
        // A new adapter is built for this store's goods on every bind, and the field keeps only
        // the last one.
        adapter1 = new CustomAdapter(this, goods_list, R.layout.shopinfo_item) {

            @Override
            public void bindItemHolder(ViHolder holder, Map<String, Object> data, int positions) {
                String url = "" + data.get("goods_image");
                int d = (int) mContext.getResources().getDimension(R.dimen.dimen_96px);
                holder.setImageUrl(R.id.shooping_item_item_img, url, d, d, R.mipmap.default_img4);
                holder.setText(R.id.shooping_item_item_mess, "" + data.get("goods_name"));
                String attr = "" + data.get("spec_info");
                attr = Units.checkStr(attr);
                holder.setText(R.id.shooping_item_item_content, attr);
                holder.setText(R.id.shooping_item_item_price, "￥" + data.get("goods_price"));
                holder.setText(R.id.shooping_item_item_count, "x" + data.get("goods_number"));

                // Only the city is passed, so the origin text is the city cut to four characters.
                String pcname = adds("", "" + data.get("cityname"));
                holder.setText(R.id.shooping_item_item_add, "发货地: " + pcname);
                // The divider appears only under the last item of the store.
                if (getItemCount() - 1 == positions) {
                    holder.setVisible(R.id.shooping_item_item_linss, true);
                } else {
                    holder.setVisible(R.id.shooping_item_item_linss, false);
                }

            }
        };

        // Rows are recycled, so the watcher added in an earlier bind is removed first; otherwise
        // typing would also write a note for the old position.
        TextWatcher oldWatcher = (TextWatcher) contents.getTag(R.id.shooping_item_item_contents);
        if (oldWatcher != null) {
            contents.removeTextChangedListener(oldWatcher);
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke stores the whole note text under this row's store id.
                setText(contents.getText().toString(), position);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        contents.addTextChangedListener(watcher);
        contents.setTag(R.id.shooping_item_item_contents, watcher);
        shooping_item_item_recycle.setLayoutManager(getLayoutManager());
        shooping_item_item_recycle.setAdapter(adapter1);


        // Only the last store row shows the order summary, and it also refreshes the bottom total.
        if (adapter.getItemCount() - 1 == position) {
            holders.setVisible(R.id.shop_info_list_linear, true);
            holders.setText(R.id.shooping_item_item_total_price, "￥" + price[0] + "(含运费" + price[1] + ")");
            holders.setText(R.id.shooping_item_item_total_count, "共" + price[2] + "件商品 合计:");
            String str1 = mString();
            shop_info_price.setText("￥" + str1);
        } else {
            holders.setVisible(R.id.shop_info_list_linear, false);
        }
    }

    /**
     * Joins province and city, skipping empty or "null" parts. Longer results are cut to four
     * characters plus "..."; a six-character city keeps its first four.
     */
    private String adds(String province_name, String city_name) {
        String s = "";
        if (!TextUtils.isEmpty(province_name) && !province_name.equals("null")) {
            s = s + province_name;
        }
        if (!TextUtils.isEmpty(city_name) && !city_name.equals("null")) {
            s = s + city_name;
        }
        if (s.length() > 4) {
            s = s.substring(0, 4) + "...";
        }
        return s;
    }

    private View getHeader() {
        head = new ViHolder(this, R.layout.shop_item_head);
        return head.getItemView();
    }

    /**
     * Recomputes the totals and refreshes the bottom price; called after the list loads and after
     * a voucher change.
     */
    private void setPrice() {
        price = getPrice(adapter.getList());
        String str1 = mString();
        shop_info_price.setText("￥" + str1);
    }

    /**
     * Example: price[0] "110.00" including freight "10.00", with a voucher reduce_money of 30,
     * gives 110-10-30 = 70, plus 10 = "80.00". A voucher of 150 clamps the goods part to 0, which
     * leaves "10.00". Values that fail to parse count as 0.
     */
    private String mString() {
        float sfs;
        if (card_data != null) {
            // The voucher only reduces the goods amount; freight is added back afterwards
            float sf = 0f, sff = 0f, fre = 0f;
            try {
                sf = Float.valueOf(card_data.get("reduce_money") + "");
            } catch (Exception e) {
            }
            try {
                sff = Float.valueOf(price[0]);
            } catch (Exception e) {
            }
            try {
                fre = Float.valueOf(price[1]);
            } catch (Exception e) {
            }
            sfs = sff - fre - sf;
            if (sfs < 0) {
                sfs = 0f;
            }
            sfs = sfs + fre;
        } else {
            sfs = Float.valueOf(price[0]);
        }
        if (sfs < 0) {
            sfs = 0f;
        }

        // The result is also saved in totalstr, so the payment screen gets the same figure the
        // user saw.
        String str1 = String.format("%.2f", sfs);
        totalstr = str1;
        return str1;
    }

    private List<Map<String, Object>> list;

    CustomAdapter adapter1 = null;

    /**
     * Adds or replaces the note for the store at row po. Typing for store 7 when mess_list already
     * holds an entry for 7 overwrites that entry, and any other store id is appended. Empty text
     * is ignored, so an earlier note stays in the list.
     */
    private void setText(String text, int po) {
        if (!TextUtils.isEmpty(text) && !text.equals(null)) {
            Map<String, String> mas = new HashMap<>();

            String store_id = ((Map<String, Object>) adapter.getList().get(po)).get("id") + "";
            mas.put("mess", text);
            mas.put("id", store_id);
            if (mess_list.size() != 0) {
                int missed = 0;
                for (int i = 0; i < mess_list.size(); i++) {
                    if (mess_list.get(i).get("id").equals(store_id)) {
                        mess_list.set(i, mas);
                        break;
                    }
                    missed++;
                }
                // missed reaches the list size only when no entry matched before the loop ended.
                if (mess_list.size() == missed) {
                    mess_list.add(mas);
                }
            } else {
                mess_list.add(mas);
            }
        }
    }


    /**
     * Builds text such as "name:value,颜色:color". A missing name falls back to the "属性" label, and
     * the comma is added only when a value part came first.
     */
    private String getAttrs(String color, String name, String values) {
        String s = "";
        if (!TextUtils.isEmpty(values) && !values.equals("null")) {
            if (!TextUtils.isEmpty(name) && !name.equals("null")) {
                s = s + name + ":" + values;
            } else {
                s = s + "属性:" + values;
            }
        }
        if (!TextUtils.isEmpty(color) && !color.equals("null")) {
            if (TextUtils.isEmpty(s) || s.equals("null")) {
                s = s + "颜色:" + color;
            } else {
                s = s + ",颜色:" + color;
            }
        }
        return s;
    }


    /**
     * Returns {total including freight, freight, item count}. Example: 2 × 10.00 with freight 5
     * and 1 × 30.00 with freight 0 give {"55.00", "5.00", "3"}. A missing or unparsable freight
     * map counts as 0.
     */
    private String[] getPrice(List<Map<String, Object>> store_list) {
        float total = 0;
        int co = 0;
        float fre = 0;
        if (store_list != null) {
            for (int i = 0; i < store_list.size(); i++) {
                List<Map<String, Object>> goods_list = (List<Map<String, Object>>) store_list.get(i).get("goods_list");
                if (goods_list != null && goods_list.size() > 0) {
                    for (int k = 0; k < goods_list.size(); k++) {
                        Map<String, Object> map1 = goods_list.get(k);
                        int amount = Integer.parseInt(map1.get("goods_number") + "");
                        co = co + amount;
                        float price = Float.parseFloat(map1.get("goods_price") + "");
                        if (type.equals("0")) {
                            float freight_price = 0;
                            try {
                                Map<String, Object> freight = (Map<String, Object>) map1.get("freight");
                                freight_price = Float.parseFloat(freight.get("freight_price") + "");
                            } catch (Exception e) {

                            }
                            fre = fre + freight_price;
                        }
                        total = total + amount * price;
                    }
                }
            }
        }
        // In type "1" the per-item freight is not summed, and the freight_price from setFreight is
        // used instead.
        if (type.equals("1")) {
            fre = freight_price;
            freight_price = 0;
        }

        total = total + fre;
        String str1 = String.format(Locale.US, "%.2f", total);
        String str2 = String.format(Locale.US, "%.2f", fre);
        return new String[]{str1, str2, co + ""};
    }


    @Override
    public void stop(ToastBean bean) {
        // Flag 1 is the presenter's success signal. Its object must be a map holding order_id,
        // which is passed to PayUi with the last total.
        if (bean.getFlag() == 1) {
            Intent in2 = new Intent(this, PayUi.class);
            in2.putExtra("all_price", "" + totalstr);
            Map<String, Object> data = (Map<String, Object>) bean.getObj();
            String order_ids = data.get("order_id") + "";
            in2.putExtra("order_id", order_ids + "");
            in2.putExtra("pay_twing", 1);
            in2.putExtra("pay_re", 0);

            startActivity(in2);
        }
    }

    /**
     * Total freight from setFreight, used by getPrice only in type "1".
     */
    float freight_price = 0;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Address picker result. A named address is held in adds and the order is reloaded;
        // setFreight then applies it to the header.
        if (requestCode == 100 && resultCode == 100) {
            adds = (Map<String, Object>) data.getSerializableExtra("datas");
            String n = adds.get("name") + "";
            if (!TextUtils.isEmpty(n) && !n.equals("null")) {
                type = "0";
                loadInfos();
            } else {
                type = "0";
            }
        } else if (requestCode == 101 && resultCode == 101) {
            // Voucher picker result: type 1 means a voucher was chosen, and any other value clears
            // it. The rows and the bottom total are then redrawn.
            int i = data.getIntExtra("type", 0);
            if (i == 1) {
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
     * Chooses the presenter call by types: 1 sends list through setOrder, and 2 sends goods_id,
     * num and sizeattr_id through commpelePay. Other values do nothing.
     */
    private void setUps() {
        if (types == 1) {
            mShooItemInfoP.setOrder(list);
        } else if (types == 2) {
            mShooItemInfoP.commpelePay(goods_id, num + "", sizeattr_id);
        }
    }

    /**
     * Address picked in SeleAddresUi, waiting for setFreight to apply it.
     */
    Map<String, Object> adds;
    private String com_order_id = "15";

    /**
     * Stores freight_zong, or 0 if it is missing or does not parse. It then applies any pending
     * picked address. In type "1" it clears price and redraws the rows so bindItemHolders
     * recomputes the totals with the new freight.
     */
    public void setFreight(Map<String, Object> data) {

        try {
            freight_price = Float.parseFloat(data.get("freight_zong") + "");
        } catch (Exception e) {
            freight_price = 0;
        }
        if (adds != null) {
            updataAdd(adds);
        }
        if (type.equals("1")) {
            price = null;
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Copies the picked address into addresss only when it has a non-empty name. The header is
     * refreshed either way.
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
     * Order of steps: the list is replaced before setPrice, because getPrice reads the adapter's
     * list. mess_list is rebuilt, which drops the notes from an earlier load.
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

    private int posi = 0;

    /**
     * Fills the header from addresss and wires the picker, opened with type 2 to change an address
     * and with type 1 to add one. Results come back under request code 100. With no address,
     * add_id is "-1".
     */
    private void setAddress() {
        if (addresss != null) {
            add_id = addresss.get("id") + "";
            head.setVisible(R.id.add_address_two, true);
            head.setVisible(R.id.add_address, false);
            head.setText(R.id.shop_info_address_name, addresss.get("name") + "");
            head.setText(R.id.shop_info_address_tel, addresss.get("tel") + "");
            String addre = "" + addresss.get("province_name") + addresss.get("city_name") + addresss.get("area_name") + addresss.get("detail_address");
            head.setText(R.id.shop_info_address_address, "收货地址:" + addre);
            head.setOnClickListener(R.id.shop_info_selete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    type = "0";
                    Intent inss = new Intent(CommOrderUi.this, SeleAddresUi.class);
                    inss.putExtra("type", 2);
                    inss.putExtra("ty", 1);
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
                    Intent inss = new Intent(CommOrderUi.this, SeleAddresUi.class);
                    type = "0";
                    inss.putExtra("type", 1);
                    inss.putExtra("ty", 1);
                    startActivityForResult(inss, 100);
                }
            });
        }
    }

    // Returns the default address if one is marked, otherwise the first one
    private Map<String, Object> getAddress() {
        // posi records the chosen index, or -1 when there are no addresses.
        if (add != null && add.size() > 0) {
            posi = 0;
            Map<String, Object> map = add.get(0);
            for (int i = 0; i < add.size(); i++) {
                Map<String, Object> mass = add.get(i);
                if (("" + mass.get("default")).equals("Y")) {
                    posi = i;
                    return mass;
                }
            }
            return map;
        } else {
            posi = -1;
            return null;
        }
    }

}
