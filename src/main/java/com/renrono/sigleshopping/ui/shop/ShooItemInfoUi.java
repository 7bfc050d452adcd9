/*
 * Order-confirmation screen that reads the order payload from the launching Intent (stores with
 * their goods, saved addresses, voucher count). It shows the chosen address in a list header and
 * one row per store with a nested goods list, and keeps the payable total in the bottom price
 * view. Row binding, setPrice and mString all take their figures from getPrice, which sums amount
 * times price over every store's goods plus freight; mString then takes off the voucher held in
 * card_data. The address and voucher screens answer with request codes 100 and 101. A picked
 * address makes the presenter reload the order, and the new data comes back through setFreight and
 * setvalus. Submitting passes the per-store notes, address id and voucher to the presenter, and
 * its flag-1 result opens the payment screen.
 */
package com.renrono.sigleshopping.ui.shop;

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

/**
 * 购物详情
 */

public class ShooItemInfoUi extends BaseListUi {


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // getHeader creates the head holder that setAddress fills at the end of this method, so
        // this call must come first or head would still be null there.
        list_recycler.addHeaderView(getHeader());
        title_name.setText("提交订单");
        title_right_img.setVisibility(View.VISIBLE);
        title_right.setVisibility(View.GONE);
        // The intent must carry a "datas" map: its "store_list" drives the adapter and
        // "address_list" feeds getAddress; without the extra, the next lines fail on a null map.
        datas = (Map<String, Object>) getIntent().getSerializableExtra("datas");

        lists = (List<Map<String, Object>>) datas.get("store_list");
        add = (List<Map<String, Object>>) datas.get("address_list");

        // types decides how setUps rebuilds the order after a new address is picked: 1 keeps the
        // cart item list, 2 keeps a single goods id, quantity and size attribute, and other values
        // store neither; the default is 1.
        types = getIntent().getIntExtra("types",1);
        if(types==1){
            list = (List<Map<String, Object>>) getIntent().getSerializableExtra("list");
        }else if(types==2){
            goods_id = getIntent().getStringExtra("goods_id");
            num = getIntent().getLongExtra("num",0);
            sizeattr_id = getIntent().getStringExtra("sizeattr_id");
        }
        // getAddress also sets posi, and setAddress below needs addresss to be chosen first.
        addresss = getAddress();
        adapter.setList(lists);
        adapter.notifyDataSetChanged();
        showStatus(1);
        // Computes the price before any row binds, so shop_info_price shows a total at once.
        setPrice();
        mShooItemInfoP = new ShooItemInfoP(this);
        // mess_list holds at most one note per store id, filled by setText as the user types.
        mess_list = new ArrayList<>();
        setAddress();
    }

    /**
     * Switches the header between the filled address block and the add-address prompt. With an
     * address, add_id becomes its id and the select button opens the picker with type 2. Without
     * one, add_id is "-1" and the prompt opens the picker with type 1. Both use request code 100,
     * handled in onActivityResult, and both reset type to "0".
     */
    private void setAddress() {
        if(addresss!=null){
            add_id = addresss.get("id")+"";
            head.setVisible(R.id.add_address_two,true);
            head.setVisible(R.id.add_address,false);
            head.setText(R.id.shop_info_address_name,addresss.get("name")+"");
            head.setText(R.id.shop_info_address_tel,addresss.get("tel")+"");
            // Parts are joined by string conversion, so a missing field appears as the text
            // "null".
            String addre = addresss.get("province_name")+""+addresss.get("city_name")+""+addresss.get("area_name")+""+addresss.get("detail_address");
            head.setText(R.id.shop_info_address_address,"收货地址:"+addre);
            head.setOnClickListener(R.id.shop_info_selete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    type = "0";
                    Intent inss = new Intent(ShooItemInfoUi.this,SeleAddresUi.class);
                    inss.putExtra("type",2);
                    inss.putExtra("ty",1);
                    startActivityForResult(inss, 100);
                }
            });
        }else{
            add_id = "-1";
            head.setVisible(R.id.add_address_two,false);
            head.setVisible(R.id.add_address,true);
            head.setOnClickListener(R.id.add_address, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent inss = new Intent(ShooItemInfoUi.this,SeleAddresUi.class);
                    type="0";
                    inss.putExtra("type",1);
                    inss.putExtra("ty",1);
                    startActivityForResult(inss,100);
                }
            });
        }
    }
    /**
     * Prefers the first address whose "default" entry is "Y", otherwise the first in the list, and
     * records its index in posi. A null or empty list gives null with posi -1. E.g. three
     * addresses with the second marked Y returns that one and sets posi to 1.
     */
    private Map<String, Object> getAddress(){
        if(add!=null&&add.size()>0){
            posi = 0;
            Map<String, Object> map = add.get(0);
            for(int i = 0;i<add.size();i++){
                Map<String, Object> mass = add.get(i);
                if((mass.get("default")+"").equals("Y")){
                    posi = i;
                    return mass;
                }
            }
            return map;
        }else{
            posi = -1;
            return null;
        }
    }

    @Override
    public void setIsResh() {
        // The order list is fixed, so pull-to-refresh and load-more are turned off.
        list_recycler.setPullRefreshEnabled(false);
        list_recycler.setLoadingMoreEnabled(false);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.shopping_item_item;
    }


    /**
     * Cached getPrice result: [0] total with freight, [1] freight, [2] item count, all as strings.
     */
    String[] price;

    @Override
    public void bindItemHolders(ViHolder holders, Map<String,Object> data, final int position) {
        final List<Map<String,Object>> goods_list = (List<Map<String, Object>>) data.get("goods_list");
        holders.setText(R.id.shooping_item_item_title, data.get("company") + "");
        // Recomputed on every bind over the whole list, so each row's total shows the order-wide
        // freight in price[1].
        price = getPrice(adapter.getList());
        holders.setText(R.id.shooping_item_item_total,"￥"+price[1]);
        holders.setOnClickListener(R.id.shooping_item_item_title_linear, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(ShooItemInfoUi.this, UserShopUi.class);
                in.putExtra("store_id", "" + data.get("id"));
                startActivity(in);
            }
        });
        String rules = "" + data.get("type");
        // A store "type" above zero means a free-shipping threshold, shown with the "number"
        // field; an empty or "null" value hides both rule views, and a non-numeric one makes
        // parseInt throw.
        if (TextUtils.isEmpty(rules) || rules.equals("null") || Integer.parseInt(rules) <= 0) {
            holders.setVisible(R.id.shooping_item_item_rule_lines, false);
            holders.setVisible(R.id.shooping_item_item_rule_line, false);
        } else {
            holders.setVisible(R.id.shooping_item_item_rule_lines, true);
            holders.setText(R.id.shooping_item_item_rule, "满" + data.get("number") + "包邮");
            holders.setVisible(R.id.shooping_item_item_rule_line, true);
        }
        // voucher_count comes from the top-level payload, so every row shows the same voucher
        // line; once a voucher is chosen, card_data's reduce_money replaces the count.
        int voucher_count = Integer.parseInt(datas.get("voucher_count") + "");
        if (voucher_count > 0) {//现金券部分
            if (card_data == null) {
                holders.setText(R.id.shooping_item_item_card, "您有" + voucher_count + "张现金券可用");
            } else {
                holders.setText(R.id.shooping_item_item_card, "现金券￥" + card_data.get("reduce_money"));
            }
            holders.setTextColor(R.id.shooping_item_item_card, getResources().getColor(R.color.red_color));
            holders.setOnClickListener(R.id.shooping_item_item_card, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ShooItemInfoUi.this, UserCardUi.class);
                    // The voucher screen gets this store's goods ids and answers with request code
                    // 101.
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
        // A new adapter is built on every bind and stored in adapter1, which therefore refers to
        // the goods of the last row bound.
        adapter1 = new CustomAdapter(ShooItemInfoUi.this, goods_list, R.layout.shopinfo_item) {
            @Override
            public void bindItemHolder(ViHolder holder, Map<String, Object> data, int positions) {
                String url = "" + data.get("thumb_img");
                int d = (int) mContext.getResources().getDimension(R.dimen.dimen_96px);
                holder.setImageUrl(R.id.shooping_item_item_img, url, d, d, R.mipmap.default_img4);
                holder.setText(R.id.shooping_item_item_mess, data.get("title") + "");
                String attr = getAttrs(data.get("color") + "", data.get("attr_name") + "", data.get("attribute") + "");
                holder.setText(R.id.shooping_item_item_content, attr);
                holder.setText(R.id.shooping_item_item_price, "￥" + data.get("price"));
                holder.setText(R.id.shooping_item_item_count, "x" + data.get("amount"));
                // Only the city is passed, so the ship-from text is the city name, cut to four
                // characters plus "..." when longer.
                String pcname = adds("", data.get("cityname") + "");
                holder.setText(R.id.shooping_item_item_add, "发货地: " + pcname);
                // The divider shows only under the store's last goods item.
                if ((getItemCount() - 1) == positions) {
                    holder.setVisible(R.id.shooping_item_item_linss, true);
                } else {
                    holder.setVisible(R.id.shooping_item_item_linss, false);
                }
            }
        };
        final EditText contents = holders.getView(R.id.shooping_item_item_contents);
        // Rows are recycled, so the watcher from an earlier bind is kept as a tag and removed
        // here; otherwise one EditText would carry several watchers writing notes for old
        // positions.
        Object oldWatcher = contents.getTag(R.id.shooping_item_item_contents);
        if (oldWatcher instanceof TextWatcher) {
            contents.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each keystroke stores the whole current note for this row's store through
                // setText.
                setText(contents.getText().toString(), position);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        contents.addTextChangedListener(watcher);
        contents.setTag(R.id.shooping_item_item_contents, watcher);
        shooping_item_item_recycle.setLayoutManager(getLayoutManager());
        shooping_item_item_recycle.setAdapter(adapter1);
        // Only the last store row shows the summary; e.g. price {"105.00","5.00","3"} reads
        // ￥105.00(含运费5.00) and 共3件商品.
        if ((adapter.getItemCount() - 1) == position) {
            holders.setVisible(R.id.shop_info_list_linear, true);
            holders.setText(R.id.shooping_item_item_total_price, "￥" + price[0] + "(含运费" + price[1] + ")");
            holders.setText(R.id.shooping_item_item_total_count, "共"+price[2]+"件商品 合计:");
            String str1 = mString();
            shop_info_price.setText("￥" + str1);
        } else {
            holders.setVisible(R.id.shop_info_list_linear, false);
        }
    }

    CustomAdapter adapter1 = null;

    /**
     * Joins the parts that are not empty or "null" and caps the result at four characters; e.g. a
     * five-character city keeps its first four followed by "...".
     */
    private String adds(String province_name, String city_name) {
        String s = "";
        if (TextUtils.isEmpty(province_name) || province_name.equals("null")) {

        } else {
            s = s + province_name;
        }
        if (TextUtils.isEmpty(city_name) || city_name.equals("null")) {

        } else {
            s = s + city_name;
        }
        if (s.length() > 4) {
            s = s.substring(0, 4) + "...";
        }
        return s;
    }

    private ViHolder head;

    /**
     * Inflates the header layout once and keeps its holder in head for setAddress.
     */
    private View getHeader() {
        head = new ViHolder(this, R.layout.shop_item_head);
        return head.getItemView();
    }
    private ShooItemInfoP mShooItemInfoP;

    /**
     * Refreshes the cached price array and the bottom total; it runs at start, after a voucher
     * change and from setvalus.
     */
    private void setPrice() {
        price = getPrice(adapter.getList());
        String str1 = mString();
        shop_info_price.setText("￥" + str1);
    }

    /**
     * Returns the payable total with two decimals and keeps it in totalstr for the payment screen.
     * With a voucher, the reduction comes off the goods part only: total minus freight, clamped at
     * zero, then freight added back. E.g. total 105, freight 5 and voucher 120 give max(100-120,
     * 0) + 5 = 5.00. Voucher, total or freight values that fail to parse count as zero.
     */
    private String mString() {
        String str1;
        float sfs;
        if (card_data != null) {
            float sf = 0;
            try {
                sf = Float.valueOf(card_data.get("reduce_money") + "");
            } catch (Exception e) {

            }
            float sff = 0;
            try {
                sff = Float.valueOf(price[0]);
            } catch (Exception e) {

            }
            float fre = 0;
            try {
                fre = Float.valueOf(price[1]);
            } catch (Exception e) {

            }
            sfs = sff - fre - sf;
            if (sfs < 0) {
                sfs = 0;
            }
            sfs = sfs + fre;
            if (sfs < 0) {
                sfs = 0;
            }
            str1 = String.format("%.2f", sfs);
        } else {
            // Without a voucher, the total from getPrice is shown as it is, clamped at zero.
            sfs = Float.valueOf(price[0]);
            if (sfs < 0) {
                sfs = 0;
            }
            str1 = String.format("%.2f", sfs);
        }
        totalstr = str1;
        return str1;
    }

    @BindView(R.id.title_right_img)
    ImageView title_right_img;
    @BindView(R.id.shop_info_price)
    TextView shop_info_price;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.title_right_show)
    View title_right_show;
    /**
     * Per-store notes, each a map with "mess" and "id", sent with the order.
     */
    private List<Map<String, String>> mess_list;

    /**
     * Empty text is ignored, so clearing a note keeps its last non-empty value. Otherwise an entry
     * with the same store id is replaced. The counter a reaches the list size only when no id
     * matched, and then a new entry is appended. E.g. with notes for stores 7 and 9, typing in
     * store 9 replaces index 1.
     */
    private void setText(String text, int po) {
        if (TextUtils.isEmpty(text) || text.equals(null)) {
            return;
        } else {
            Map<String, String> mas = new HashMap<>();
            String store_id = ""+adapter.getList().get(po).get("id");
            mas.put("mess", text);
            mas.put("id", store_id);
            if (mess_list.size() != 0) {
                int a =0;
                for (int i = 0; i < mess_list.size(); i++) {
                    if (mess_list.get(i).get("id").equals(store_id)) {//和集合中的id相等的话覆盖
                        mess_list.set(i, mas);
                        break;
                    }
                    a++;
                }
                if(mess_list.size()==a){//不包含数据是进行添加
                    mess_list.add(mas);
                }
            } else {
                mess_list.add(mas);
            }

        }
    }

    /**
     * Builds "name:value" (or "属性:value" when there is no name), then appends "颜色:color", with a
     * comma only if something came before. E.g. "尺码", "L" and "红" give "尺码:L,颜色:红"; empty or
     * "null" parts are left out.
     */
    private String getAttrs(String color, String name, String values) {
        String s = "";
        if (TextUtils.isEmpty(values) || values.equals("null")) {

        } else {
            if (TextUtils.isEmpty(name) || name.equals("null")) {//没有名字
                s = s + "属性:" + values;
            } else {
                s = s + name + ":" + values;
            }
        }
        if (TextUtils.isEmpty(color) || color.equals("null")) {

        } else {
            if (TextUtils.isEmpty(s) || s.equals("null")) {
                s = s + "颜色:" + color;
            } else {
                s = s + ",颜色:" + color;
            }

        }
        return s;
    }

    /**
     * Sums amount × price over every goods item of every store and counts the items. While type is
     * "0", freight adds up each item's freight.freight_price, with a missing or unparsable value
     * counting as zero. When type is "1", the order-level freight_price from setFreight is used
     * instead and the field is then zeroed. A non-numeric amount or price throws. E.g. 2×10.00 and
     * 1×80.00 with freights 3 and 2 give {"105.00","5.00","3"}.
     */
    private String[] getPrice(List<Map<String, Object>> store_list) {
        float total = 0;
        int co = 0;
        float fre = 0;
        if (store_list != null) {
            for (int i = 0; i < store_list.size(); i++) {
                List<Map<String, Object>> goods_list = (List<Map<String, Object>>) store_list.get(i).get("goods_list");
                if (goods_list != null && goods_list.size() > 0) {
                    for (int a = 0; a < goods_list.size(); a++) {
                        Map<String, Object> map1 = goods_list.get(a);
                        int amount = Integer.parseInt(map1.get("amount") + "");
                        co = co + amount;
                        float price = Float.parseFloat(map1.get("price") + "");
                        if (type.equals("0")) {
                            float freight_price = 0;
                            try {
                                Map<String, Object> freight = (Map<String, Object>) map1.get("freight");
                                freight_price = Float.parseFloat("" + freight.get("freight_price"));
                            } catch (Exception e) {

                            }
                            fre = fre + freight_price;
                        }
                        total = total + amount * price;
                    }
                }
            }
        }
        if (type.equals("1")) {
            fre = freight_price;
            freight_price = 0;
        }
        total = total+fre;
        // Locale.US keeps a dot as the decimal mark, so mString can parse these strings back.
        String str1 = String.format(Locale.US, "%.2f", total);
        String str2 = String.format(Locale.US, "%.2f", fre);
        return new String[]{str1, str2, co + ""};
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_shopitem;
    }
    private long num;
    private String add_id;
    /**
     * Back closes the screen. Submit sets the shared shop flag to 1 and sends the notes, add_id
     * ("-1" when there is no address) and the voucher to the presenter. The right icon opens a
     * popup anchored at title_right_show.
     */
    @OnClick({R.id.title_back, R.id.shop_info_bnt, R.id.title_right_img})
    void clicks(View v) {
        if (v.getId() == R.id.title_back) {
            finish();
        } else if (v.getId() == R.id.shop_info_bnt) {
            UpdataContent.instance().shop = 1;
            mShooItemInfoP.sentOrderInfo(mess_list,add_id,card_data);
        } else if (v.getId() == R.id.title_right_img) {
            Units.showPopView(this,title_right_show,1);
        }
    }

    /**
     * Presenter callback where flag 1 means the order was created; the response's order_ids map
     * supplies the order id, and totalstr from mString supplies the amount for the payment screen.
     */
    @Override
    public void stop(ToastBean bean) {
        if(bean.getFlag()==1){
            Intent in2 = new Intent(ShooItemInfoUi.this,PayUi.class);
            in2.putExtra("all_price",totalstr+"");
            Map<String, Object> order_ids = (Map<String, Object>) ((Map<String, Object>)bean.getObj()).get("order_ids");
            in2.putExtra("order_id",""+order_ids.get("order_ids"));
            in2.putExtra("pay_twing",1);
            startActivity(in2);
        }
    }

    private String sizeattr_id;
    private String goods_id;
    private String totalstr;
    private List<Map<String,Object>> lists;
    private String type = "0";
    private List<Map<String,Object>> add;
    private Map<String ,Object> card_data;
    private String totals;
    private Map<String, Object> datas;
    private List<Map<String,Object>> list;
    private Map<String ,Object> addresss;
    int types;//传进来的类型
    private int posi = 0;
    /**
     * Last address returned by the picker; setFreight applies it to the header.
     */
    Map<String,Object> adds;
    /**
     * Address result (100/100): a named address triggers setUps to reload the order, and the
     * header changes later in setFreight. Voucher result (101/101): type 1 stores the chosen
     * voucher and anything else clears it, then the rows and total are refreshed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100&&resultCode==100){
            adds = (Map<String, Object>) data.getSerializableExtra("datas");
            String n = adds.get("name") + "";
            if (TextUtils.isEmpty(n)||n.equals("null")) {//证明没有
                type = "0";
            } else {
                type = "0";
                setUps();
            }
        }else if (requestCode == 101&&resultCode==101){
            int type1 = data.getIntExtra("type", 0);
            if (type1 == 1) {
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
     * Requests the order again the same way the screen was entered: the cart list for types 1, the
     * single goods item for types 2.
     */
    private void setUps() {
        if(types==1){
            mShooItemInfoP.setOrder(list);
        }else if(types==2){
            mShooItemInfoP.commpelePay(goods_id,num+"",sizeattr_id);
        }
    }

    /**
     * Copies the picked address into addresss, creating it if there was none, and sets add_id; an
     * empty or "null" name leaves both unchanged. The header is redrawn either way.
     */
    private void updataAdd(Map<String, Object> ad) {
        String n = ad.get("name") + "";
        if (TextUtils.isEmpty(n)||n.equals("null")) {//证明没有
            //不更新
        } else {
            if(addresss==null){
                addresss = new HashMap<>();
            }
            addresss.put("name",ad.get("name"));
            addresss.put("province_name",ad.get("province_name"));
            addresss.put("city_name",ad.get("city_name"));
            addresss.put("area_name",ad.get("area_name"));
            addresss.put("detail_address",ad.get("detail_address"));
            addresss.put("tel",ad.get("tel"));
            addresss.put("id",ad.get("id"));
            add_id = ad.get("id")+"";
            //更新
        }
        setAddress();
    }
    float freight_price = 0;
    /**
     * Presenter callback carrying the order-level freight; an unparsable value becomes 0. A
     * pending picked address is applied to the header. Rows are rebound only while type is "1", so
     * that getPrice uses this freight.
     */
    public void setFreight(Map<String, Object> data) {
        try {
            freight_price = Float.parseFloat(data.get("freight_zong")+"");
        }catch (Exception e){
            freight_price = 0;
        }
        if(adds!=null){
            updataAdd(adds);
        }
        if(type.equals("1")){
            price = null;
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Presenter callback with a fresh order payload. It replaces the stores and addresses, picks
     * the address again through getAddress, refills the adapter, recomputes the total, empties the
     * notes and redraws the header.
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
    }
}
