/*
 * Shows a redemption order built from the intent's "datas" map, which supplies the store list, the
 * address list and the redeem id. The header shows the chosen delivery address, and each store row
 * lists its goods plus a message box. Messages typed per store collect in mess_list, keyed by
 * store id, and the submit button hands them, the redeem id and add_id to ConvertP. Totals come
 * from getPrice, are cached in price and appear on the last store row; type decides whether
 * freight is summed per item or taken from freight_price. Address picks return through
 * onActivityResult, and ConvertP reports back through onres and setFreight.
 */
package com.renrono.sigleshopping.ui.self;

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

import com.renrono.sigleshopping.AppAppliction;
import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.adapter.CustomAdapter;
import com.renrono.sigleshopping.base.BaseListUi;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.bean.ToastBean;
import com.renrono.sigleshopping.constance.UpdataContent;
import com.renrono.sigleshopping.ui.commodity.UserShopUi;
import com.renrono.sigleshopping.ui.pay.PayResultUi;
import com.renrono.sigleshopping.ui.selete.SeleAddresUi;
import com.renrono.sigleshopping.until.Units;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConvertUi extends BaseListUi {
    private ConvertP mConvertP;
    //店铺信息
    private List<Map<String, Object>> lists;
    //地址
    private List<Map<String, Object>> add;
    //需要提交信息
    private List<Map<String, String>> mess_list;
    //兑换id
    private String redeem_id;
    //总价
    private String totalstr;
    //价格字符串中得一些数值
    String[] price;
    //选择地址信息
    Map<String, Object> adds;
    //当前收货地址
    private Map<String, Object> addresss;
    /**
     * Index in add of the address chosen by getAddress, or -1 when the list is empty or missing.
     */
    private int posi = 0;
    private ViHolder head;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.title_right_img)
    ImageView title_right_img;
    @BindView(R.id.convert_price)
    TextView convert_price;
    @BindView(R.id.title_right_show)
    View title_right_show;
    private String add_id;
    //传过来的数据
    private Map<String, Object> datas;
    private String totals;
    /**
     * Freight mode read by getPrice: "0" sums each item's freight, "1" uses freight_price instead.
     */
    private String type = "0";
    /**
     * Total freight taken from setFreight's freight_zong; getPrice reads it in type "1" and then
     * resets it to 0.
     */
    float freight_price = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_convert;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        isShowEmpt = false;
        super.initData(savedInstanceState);
        list_recycler.addHeaderView(getHeader());
        title_name.setText("兑换订单");
        title_right_img.setVisibility(View.VISIBLE);
        title_right.setVisibility(View.GONE);
        // The caller must pass a serializable "datas" map, since the casts and lookups below
        // depend on it.
        datas = (Map<String, Object>) getIntent().getSerializableExtra("datas");
        lists = (List<Map<String, Object>>) datas.get("store_list");
        //地址列表
        add = (List<Map<String, Object>>) datas.get("address_list");
        redeem_id = "" + datas.get("redeem_id");
        addresss = getAddress();
        adapter.setList(lists);
        adapter.notifyDataSetChanged();
        showStatus(1);
        mConvertP = new ConvertP(this);
        mess_list = new ArrayList<>();
        // setAddress needs head, created by getHeader at the top of this method, and addresss from
        // getAddress.
        setAddress();

    }

    /**
     * 地址设置
     */
    private void setAddress() {
        if (addresss != null) {
            add_id = "" + addresss.get("id");
            // The filled address block replaces the add-address prompt; null fields print as
            // "null" in the joined address, since the Objects are concatenated as strings.
            head.setVisible(R.id.add_address_two, true);
            head.setVisible(R.id.add_address, false);
            head.setText(R.id.shop_info_address_name, "" + addresss.get("name"));
            head.setText(R.id.shop_info_address_tel, "" + addresss.get("tel"));
            String addre = "" + addresss.get("province_name") + addresss.get("city_name") + addresss.get("area_name") + addresss.get("detail_address");
            head.setText(R.id.shop_info_address_address, "收货地址:" + addre);
            head.setOnClickListener(R.id.shop_info_selete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Changing an existing address sends type 2 and the no-address path sends type
                    // 1; both use request code 100, which onActivityResult matches.
                    type = "0";
                    Intent inss = new Intent(ConvertUi.this, SeleAddresUi.class);
                    inss.putExtra("type", 2);
                    inss.putExtra("ty", 2);
                    startActivityForResult(inss, 100);
                }
            });
        } else {
            // -1 is the address id submitted when no address exists.
            add_id = "-1";
            head.setVisible(R.id.add_address_two, false);
            head.setVisible(R.id.add_address, true);
            head.setOnClickListener(R.id.add_address, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent inss = new Intent(ConvertUi.this, SeleAddresUi.class);
                    type = "0";
                    inss.putExtra("type", 1);
                    inss.putExtra("ty", 2);
                    startActivityForResult(inss, 100);
                }
            });
        }
    }


    /**
     * 地址选择
     */
    private Map<String, Object> getAddress() {
        // Picks the first entry whose default is "Y", otherwise the first entry; with defaults N,
        // Y, Y the second address is chosen and posi becomes 1.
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

    @Override
    public void setIsResh() {
        // The order is a fixed list, so pull-to-refresh and paging are both switched off.
        list_recycler.setPullRefreshEnabled(false);
        list_recycler.setLoadingMoreEnabled(false);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.convert_item;
    }

    @Override
    public void bindItemHolders(ViHolder holders, final Map<String, Object> dat, final int position) {
        holders.setText(R.id.shooping_item_item_title, "" + dat.get("company"));
        holders.setOnClickListener(R.id.shooping_item_item_title_linear, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(ConvertUi.this, UserShopUi.class);
                in.putExtra("store_id", "" + dat.get("id"));
                startActivity(in);
            }
        });
        RecyclerView shooping_item_item_recycle = holders.getView(R.id.shooping_item_item_recycle);
        List<Map<String, Object>> goods_list = (List<Map<String, Object>>) dat.get("goods_list");
        CustomAdapter adapter1 = new CustomAdapter(this, goods_list, R.layout.convert_item_item) {
            @Override
            public void bindItemHolder(ViHolder holder, Map<String, Object> datas, int positions) {
                String url = datas.get("thumb_img") + "";
                int d = (int) mContext.getResources().getDimension(R.dimen.dimen_96px);
                holder.setImageUrl(R.id.shooping_item_item_img, url, d, d, R.mipmap.default_img4);
                holder.setText(R.id.shooping_item_item_mess, "" + datas.get("title"));
                String attr = getAttrs(datas.get("color") + "", datas.get("attr_name") + "", "" + datas.get("attribute"));
                holder.setText(R.id.shooping_item_item_content, attr);
                holder.setText(R.id.shooping_item_item_price, "￥" + datas.get("price"));
                holder.setText(R.id.shooping_item_item_count, "x" + datas.get("amount"));
                // Only the city name is passed, so the shipping place is the city cut to four
                // characters.
                String s = adds("", datas.get("cityname") + "");
                holder.setText(R.id.shooping_item_item_add, "发货地:" + s);
            }
        };

        final EditText contents = holders.getView(R.id.shooping_item_item_contents);
        // Rows are recycled, so the watcher from an earlier binding is kept in the view's tag and
        // removed here; otherwise typing would also write into the store that row showed before.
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
                // The whole text is reread on each change and upserted for this row's store
                // through setText.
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
        // Only the last store row shows the summary; price is computed once and reused until
        // something sets it back to null.
        if (adapter.getItemCount() - 1 == position) {
            holders.setVisible(R.id.shop_info_list_linear, true);
            if (price == null) {
                price = getPrice(adapter.getList());
            }
            // price[0] is the grand total including freight, price[1] the freight alone.
            holders.setText(R.id.shooping_item_item_total_price, "￥" + price[0] + "(含运费:" + price[1] + ")");
            holders.setText(R.id.shooping_item_item_total_count, "共" + getAmounts(adapter.getList()) + "件商品 合计: ");
        } else {
            holders.setVisible(R.id.shop_info_list_linear, false);
        }
    }

    /**
     * Joins province and city, skipping empty parts and the text "null", and cuts anything longer
     * than four characters to its first four plus "..."; a six-character name becomes four
     * characters followed by "...".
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
     * Sums every goods amount across all stores; a missing amount makes parseInt throw.
     */
    private int getAmounts(List<Map<String, Object>> store_list) {
        int co = 0;
        if (store_list != null) {
            for (int i = 0; i < store_list.size(); i++) {
                List<Map<String, Object>> goods_list = (List<Map<String, Object>>) store_list.get(i).get("goods_list");
                if (goods_list != null && goods_list.size() > 0) {
                    for (int j = 0; j < goods_list.size(); j++) {
                        Map<String, Object> map1 = goods_list.get(j);
                        //数量
                        int amount = Integer.parseInt("" + map1.get("amount"));
                        co += amount;
                    }
                }
            }
        }
        return co;
    }

    /**
     * head is kept so setAddress can fill the header later.
     */
    private View getHeader() {
        head = new ViHolder(this, R.layout.shop_item_head);
        return head.getItemView();
    }

    /**
     * 设置总价
     */
    private void setPrice() {
        // Recomputes instead of reusing the cache, so the bottom bar and the summary row both
        // reflect the current list.
        price = getPrice(adapter.getList());
        totalstr = price[0];
        convert_price.setText("￥" + price[0]);
    }

    /**
     * 获取留言的内容
     */
    private void setText(String text, int po) {
        // Empty text returns early, so clearing a box leaves that store's last non-empty message
        // in mess_list.
        if (TextUtils.isEmpty(text) || text.equals(null)) {
            return;
        }
        Map<String, String> mas = new HashMap<>();
        String store_id = "" + adapter.getList().get(po).get("id");
        mas.put("mess", text);
        mas.put("id", store_id);
        // Upserts by store id: the first matching entry is replaced, and index counts non-matching
        // entries, reaching the list size only when nothing matched, in which case the message is
        // appended. With messages for stores 7 and 9, new text for 9 replaces entry 1 while text
        // for 12 is appended.
        if (mess_list.size() != 0) {
            int index = 0;
            for (int i = 0; i < mess_list.size(); i++) {
                if (mess_list.get(i).get("id").equals(store_id)) {
                    mess_list.set(i, mas);
                    break;
                } else {
                    index++;
                }
            }
            if (mess_list.size() == index) {
                mess_list.add(mas);
            }
        } else {
            mess_list.add(mas);
        }

    }


    /**
     * 设置属性
     */
    private String getAttrs(String color, String name, String values) {
        // Null values arrive as the text "null" and are skipped; without an attribute name the
        // label "属性" is used, and the colour follows a comma when something precedes it, so name
        // null, values "XL", color "红" gives "属性:XL,颜色:红".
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
     * 获取总价
     */
    private String[] getPrice(List<Map<String, Object>> store_list) {
        //实际金额
        float total = 0;
        // co counts goods pieces and is returned as price[2].
        int co = 0;
        float fre = 0;
        if (store_list != null) {
            for (int i = 0; i < store_list.size(); i++) {
                // This local shadows the freight_price field inside the loop; after the loop the
                // name refers to the field again.
                float freight_price = 0.00f;
                List<Map<String, Object>> goods_list = (List<Map<String, Object>>) store_list.get(i).get("goods_list");
                if (goods_list != null && goods_list.size() > 0) {
                    for (int j = 0; j < goods_list.size(); j++) {
                        Map<String, Object> map1 = goods_list.get(j);
                        //数量
                        int amount = Integer.parseInt("" + map1.get("amount"));
                        co += amount;
                        float price = Float.parseFloat("" + map1.get("price"));
                        // In type "0" each item's freight.freight_price is added, and a missing or
                        // unparseable freight counts as 0; items 2 x 10.50 and 1 x 3 with freights
                        // 5 and 0 give goods 24, freight 5 and the result {"29.00", "5.00", "3"}.
                        if (type.equals("0")) {
                            try {
                                Map<String, Object> freight = (Map<String, Object>) map1.get("freight");
                                freight_price = Float.parseFloat("" + freight.get("freight_price"));
                            } catch (Exception e) {
                                freight_price = 0;
                            }
                            fre += freight_price;
                        }
                        total += amount * price;
                    }
                }
            }
        }
        // In type "1" the field value from setFreight replaces the per-item sum and the field is
        // reset to 0, so a second call without a new setFreight yields zero freight.
        if (type.equals("1")) {
            fre = freight_price;
            freight_price = 0;
        }
        //实际价格+邮费
        total = total + fre;
        // Both amounts are formatted to two decimals using the default locale.
        String str1 = String.format("%.2f", total);
        String str2 = String.format("%.2f", fre);
        String[] price = {str1, str2, co + ""};
        return price;
    }


    @OnClick({R.id.title_back, R.id.convert_bnt, R.id.title_right_img})
    void clicks(View v) {
        if (v.getId() == R.id.title_back) {
            finish();
        } else if (v.getId() == R.id.convert_bnt) {
            // The flag is set on the shared UpdataContent instance before the messages, redeem id
            // and address id are submitted through ConvertP.
            UpdataContent.instance().self = 1;
            //提交兑换
            mConvertP.sentOrderInfo(mess_list, redeem_id, add_id);
        } else if (v.getId() == R.id.title_right_img) {
            Units.showPopView(this, title_right_show, 1);
        }
    }

    @Override
    public void stop(ToastBean bean) {
        // Only flag 1 opens the result page, with status "3", the same screen onres("3") opens.
        if (bean.getFlag() == 1) {
            Intent in = new Intent(this, PayResultUi.class);
            in.putExtra("status", "3");
            AppAppliction.applictions.pay_type = "2";
            startActivity(in);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for request 100 that also return result code 100 are taken; adds keeps the
        // picked address so setFreight can apply it again.
        if (requestCode == 100 && resultCode == 100) {
            adds = (Map<String, Object>) data.getSerializableExtra("datas");
            String n = "" + adds.get("name");
            // An empty or missing name leaves the current address unchanged; type is reset to "0"
            // either way.
            if (!TextUtils.isEmpty(n) && !n.equals("null")) {
                type = "0";
                updataAdd(adds);
            } else {
                type = "0";
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 更新地址
     */
    private void updataAdd(Map<String, Object> ad) {
        // The seven header fields are copied into addresss, creating it when no address existed,
        // and add_id follows the new id; setAddress runs even when the name is missing, redrawing
        // the header from the current address.
        String n = "" + ad.get("name");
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
            add_id = "" + ad.get("id");
        }
        setAddress();
    }


    public void setFreight(Map<String, Object> data) {
        try {
            // Any failure, including null data or a missing freight_zong, leaves freight at 0.
            freight_price = Float.parseFloat("" + data.get("freight_zong"));
        } catch (Exception e) {
            freight_price = 0;
        }
        if (adds != null) {
            updataAdd(adds);
        }
        // Clearing the cached price makes the next bind of the last row call getPrice, which in
        // type "1" uses this freight.
        if (type.equals("1")) {
            price = null;
            adapter.notifyDataSetChanged();
        }

    }


    /**
     * 设置数值
     */
    public void setvalus(Object data) {
        // Replaces all order data from a new reply: the list, the default address and the totals
        // are rebuilt, and typed messages are dropped because mess_list starts empty again.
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
    }

    /**
     * 3 提交订单完成
     * 4 提交订单失败
     */
    public void onres(String att) {
        // pay_type "2" is written to the shared application object before PayResultUi opens.
        Intent in = new Intent(this, PayResultUi.class);
        in.putExtra("status", att);
        AppAppliction.applictions.pay_type = "2";
        startActivity(in);
    }

}
