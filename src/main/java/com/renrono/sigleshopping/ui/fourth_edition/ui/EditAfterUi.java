/*
 * Shows an after-sale service order passed in the intent extra "info" so the user can change its
 * reason, explanation text and photos, then submit it through an EditAfterP presenter. initData
 * reads info, wires the photo button, fills the labels, goods list and total from info, and then
 * asks the presenter for reasons. setlist keeps the reason list that matches service_type and
 * preselects its first entry. Picking a reason in ResonDialog comes back through callBack, and
 * photos come back through onActivityResult. On submit, the order number, photo paths, reason id,
 * status and text go to the presenter, and a stop result with flag 2 closes the screen.
 */
package com.renrono.sigleshopping.ui.fourth_edition.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.adapter.CustomAdapter;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.bean.BitmapPhoto;
import com.renrono.sigleshopping.bean.ToastBean;
import com.renrono.sigleshopping.constance.UpdataContent;
import com.renrono.sigleshopping.imageselector.ImageSelectorActivity;
import com.renrono.sigleshopping.permission.PermissionUtils;
import com.renrono.sigleshopping.ui.six_edition.ResonDialog;
import com.renrono.sigleshopping.until.Units;
import com.renrono.sigleshopping.view.FlowLayout;
import com.renrono.sigleshopping.view.MyToast;
import com.renrono.sigleshopping.view.PhotoUtils;
import com.renrono.sigleshopping.view.PopViewUntil;
import com.renrono.sigleshopping.view.PopWindoUntil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EditAfterUi extends SActivity {

    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.title_right_img)
    ImageView title_right_img;
    @BindView(R.id.title_right_show)
    View title_right_show;
    @BindView(R.id.editafter_num)
    TextView editafter_num;
    @BindView(R.id.editafter_stat)
    TextView editafter_stat;
    @BindView(R.id.editafter_title)
    TextView editafter_title;
    @BindView(R.id.editafter_rv)
    RecyclerView editafter_rv;
    @BindView(R.id.editafter_reson_name)
    TextView editafter_reson_name;
    @BindView(R.id.editafter_click)
    LinearLayout editafter_click;
    @BindView(R.id.editafter_click_tv)
    TextView editafter_click_tv;
    @BindView(R.id.editafter_mess_name)
    TextView editafter_mess_name;
    @BindView(R.id.editafter_content)
    EditText editafter_content;
    @BindView(R.id.editafter_flow)
    FlowLayout editafter_flow;
    @BindView(R.id.editafter_add_image)
    ImageView editafter_add_image;
    @BindView(R.id.editafter_total_linear)
    LinearLayout editafter_total_linear;
    @BindView(R.id.editafter_total_name)
    TextView editafter_total_name;
    @BindView(R.id.editafter_total)
    TextView editafter_total;
    @BindView(R.id.edit_card_card_linear)
    LinearLayout edit_card_card_linear;
    @BindView(R.id.edit_card_card_linear_price)
    TextView edit_card_card_linear_price;
    //数据列表
    private List<Map<String, Object>> da;
    /**
     * After-sale record from the intent; order_after_no, company, service_type and goods are read
     * from it, so it must be set before setDefaultVaule runs.
     */
    private Map<String, Object> info;
    private CustomAdapter mAdapter;
    /**
     * Photo list handed to PhotoUtils.showimages each time new images come back, so it is kept
     * across selections.
     */
    private List<BitmapPhoto> bitmapPhotos;
    //图片请求码
    private static final int REQUEST_IMAGE = 100;
    //所选图片路径列表
    private ArrayList<String> mSelectPath = new ArrayList<>();
    /**
     * Text form of info's service_type, where a missing key gives "null"; both setDefaultVaule and
     * setlist branch on it.
     */
    String service_type;
    //退换状态
    private String status;
    //原因编号
    String reson_id;
    /**
     * Reason entries for the current service type; null until setlist runs, and the reason click
     * shows a toast instead of a dialog while it is null or empty.
     */
    private List<Map<String, Object>> mList;

    private PopWindoUntil popwindow;

    /**
     * Goods of the order, taken from info in initAdapter; setPrices reads it, so initAdapter must
     * run first.
     */
    List<Map<String, Object>> goods;
    List<Map<String, Object>> goods_attr;
    @Override
    public int getLayoutId() {
        return R.layout.activity_editafter;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        title_name.setText("售后修改");
        title_right.setVisibility(View.GONE);
        title_right_img.setVisibility(View.VISIBLE);
        // info must be read before setDefaultVaule, which dereferences it without a null check.
        info= (Map<String, Object>) getIntent().getSerializableExtra("info");
        mEditAfterP=new EditAfterP(this);
        bitmapPhotos=new ArrayList<>();
        bindFlowLayoutView();
        setDefaultVaule();
        // Runs last so the labels and service_type are in place before any reason data is handled.
        mEditAfterP.getReson();
    }

    /**
     * 设置代金券栏的值以及显示
     * @param card_status
     * @param card_price
     */
    private void setCardLin(String card_status, String card_price) {
        // Only the exact string "0" hides the voucher row; any other value shows it with the price
        // behind a yuan sign.
        if (card_status.equals("0")){
            edit_card_card_linear.setVisibility(View.GONE);
        }else {
            edit_card_card_linear.setVisibility(View.VISIBLE);
            edit_card_card_linear_price.setText("￥"+card_price);
        }
    }

    /**
     * 设置默认的值
     */
    private void setDefaultVaule() {
        editafter_num.setText("服务单号：" + info.get("order_after_no"));
        editafter_title.setText("" + info.get("company"));
        service_type = "" + info.get("service_type");
        // Each service type sets the label texts and the status code sent on submit: "1" gives
        // status "2", "2" gives "1", "5" gives "4" and "4" gives "5". Only types "1" and "4" show
        // the amount row. Any other type leaves status null and the labels as in the layout.
        if (service_type.equals("1")) {
            //退货
            status = "2";
            editafter_stat.setText("换货");
            editafter_reson_name.setText("退货原因");
            editafter_mess_name.setText("退货说明");
            editafter_total_name.setText("退货金额");
            editafter_total_linear.setVisibility(View.VISIBLE);
        } else if (service_type.equals("2")) {
            //换货
            editafter_stat.setText("退货");
            editafter_reson_name.setText("换货原因");
            editafter_mess_name.setText("换货说明");
            editafter_total_name.setText("换货金额");
            editafter_total_linear.setVisibility(View.GONE);
            status = "1";
        } else if (service_type.equals("5")) {
            //补发
            editafter_stat.setText("退款");
            editafter_reson_name.setText("补发原因");
            editafter_mess_name.setText("补发说明");
            editafter_total_name.setText("补发金额");
            editafter_total_linear.setVisibility(View.GONE);
            status = "4";
        } else if (service_type.equals("4")) {
            //退款
            editafter_stat.setText("补发");
            editafter_reson_name.setText("退款原因");
            editafter_mess_name.setText("退款说明");
            editafter_total_name.setText("退款金额");
            editafter_total_linear.setVisibility(View.VISIBLE);
            status = "5";
        }
        // initAdapter assigns goods, so it has to come before setPrices, which loops over goods.
        initAdapter();
        setPrices();

    }

    /**
     * 获取商品的总价格
     */
    private void setPrices() {
        // Sums each item's tk_price. A value that does not parse, including the "null" text of a
        // missing key, counts as 0, so an empty list shows ￥0.00.
        float total_price = 0;
        for (int i = 0; i < goods.size(); i++) {
            float goods_price=0.00f;
            try {
                goods_price=Float.parseFloat(goods.get(i).get("tk_price")+"");
            }catch (Exception e){}

            total_price = total_price + goods_price;
        }
        // Two decimals: items of "12.5" and "3" give 15.5 and show as ￥15.50.
        String s = String.format("%.2f", total_price);
        editafter_total.setText("￥" + s);
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        // Each row shows the item's name, image, spec text, unit price, quantity and a shortened
        // ship-from city.
        mAdapter = new CustomAdapter(this, R.layout.newcustomerlist_head_item) {
            @Override
            public void bindItemHolder(ViHolder holder, Map<String, Object> data, int position) {
                //显示商品详情内容
                ImageView newcustomerlist_head_item_img = holder.getView(R.id.newcustomerlist_head_item_img);
                holder.setText(R.id.newcustomerlist_head_item_mess, "" + data.get("goods_name"));
                String url = "" + data.get("goods_image");
                int d = (int) mContext.getResources().getDimension(R.dimen.dimen_96px);
                Units.loadImage(mContext, url, d, d, newcustomerlist_head_item_img, R.mipmap.default_img4);
                String goods_attr = "" + data.get("spec_info");
                    String arr = Units.checkStr(goods_attr);
                    holder.setText(R.id.newcustomerlist_head_item_content, ""+arr);
                holder.setText(R.id.newcustomerlist_head_item_price, "￥" + data.get("goods_price"));
                holder.setText(R.id.newcustomerlist_head_item_count, "x" + data.get("goods_number"));
                // Province is passed empty, so only cityname is used, cut to four characters by
                // adds.
                String s1 = adds("", "" + data.get("cityname"));
                holder.setText(R.id.newcustomerlist_head_item_add, "发货地:" + s1);
            }
        };
        editafter_rv.setLayoutManager(getLayoutManager());
        editafter_rv.setAdapter(mAdapter);

        goods=new ArrayList<>();
        // goods stays an empty list if info has no goods list. With no first item, get(0) throws,
        // the catch swallows it, and the voucher row keeps its layout visibility.
        try {
            List<Map<String, Object>> infoGoods = (List<Map<String, Object>>) info.get("goods");
            if (infoGoods != null) {
                goods = infoGoods;
            }
            Map<String, Object> Iinf = goods.get(0);
            setCardLin(""+Iinf.get("voucher_status"),""+Iinf.get("voucher_price"));
        }catch (Exception e){}
        mAdapter.setList(goods);
        mAdapter.notifyDataSetChanged();
    }

    //拼接发货地
    private String adds(String province_name, String city_name) {
        String s = "";
        // Parts that are empty or the text "null" are skipped. A result longer than four
        // characters is cut to four plus "...", for example "深圳市南山区" becomes "深圳市南...".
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

    public RecyclerView.LayoutManager getLayoutManager() {
        //竖向排列的布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return layoutManager;
    }

    /**
     * 绑定图片添加View
     */
    private void bindFlowLayoutView() {
        ViewGroup.MarginLayoutParams params = PhotoUtils.getParams(this);

        editafter_add_image.setLayoutParams(params);

        editafter_add_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getpersionSelect();
            }
        });

    }
    private void getpersionSelect() {
        PermissionUtils.requestMultiPermissions(this, new PermissionUtils.PermissionGrant() {
            @Override
            public void onPermissionGranted(int requestCode) {
                // Opens the image selector only after the permission callback grants access; the
                // current mSelectPath is passed along with REQUEST_IMAGE.
                PhotoUtils.setectImage(EditAfterUi.this, ImageSelectorActivity.class, mSelectPath, REQUEST_IMAGE);
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, and cancelled picks, are ignored and leave the previous selection.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // Replaces the whole selection with the returned list; this same list is later sent on
            // submit.
            mSelectPath = data.getStringArrayListExtra("select_result");
            PhotoUtils.showimages(this, editafter_add_image, editafter_flow, bitmapPhotos, mSelectPath);

        }
    }

    @OnClick({R.id.editafter_bnt, R.id.editafter_click, R.id.title_back, R.id.title_right_img})
    void clicks(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right_img:
                Units.showPopView(this, title_right_show, 1);
                break;
            case R.id.editafter_click:
                // The reason dialog needs at least one entry, so an empty or unloaded list gets a
                // toast instead.
                if (mList != null && mList.size() > 0) {
                    showNewApplyDialog();
                }else {
                    showMess("没有数据",-1, MyToast.Types.NOTI,null);
                }
                break;
            case R.id.editafter_bnt:
                // Submits whatever reason_id and status are set at that moment; status comes from
                // setDefaultVaule and reson_id from setTILS or callBack.
                mEditAfterP.sendMess(this, ""+info.get("order_after_no"), mSelectPath, reson_id, status, editafter_content.getText().toString());
                break;
        }
    }

    private void showPopView(View v) {
        View view = PopViewUntil.getApplayView(1, this, this, mList);
        popwindow = new PopWindoUntil(this, view, v);

        // The popup is shifted right by a fixed dimension and down by one row height per reason,
        // so 3 reasons give 3 × dimen_30px.
        float x = getResources().getDimension(R.dimen.dimen_240px);
        float y = getResources().getDimension(R.dimen.dimen_30px);
        popwindow.setX(x);
        if (mList != null) {
            popwindow.setY(mList.size() * y);
        }
        popwindow.bulider();
        popwindow.showPopUp(PopWindoUntil.Positions.BOTTOM);
    }
    private void showNewApplyDialog() {
        String string = editafter_reson_name.getText().toString();
        ResonDialog resonDialog = new ResonDialog(this, mList, this, string);
        resonDialog.builder().show();

    }

    @Override
    public void callBack(long code, long stat, Object value1, Object value2) {
        // Code 9 is handled as a reason pick: value1 is kept as the reason id to submit and value2
        // is shown as its text. Other codes are ignored.
        if (code == 9) {
            editafter_click_tv.setText("" + value2);
            reson_id = "" + value1;
        }
    }

    //------------------------------------------------请求数据----------------------------------------------------
    private EditAfterP mEditAfterP;

    /**
     * Of the four lists, the one for the current service type is kept: li1 for "1", li2 for "2",
     * li3 for "4", li4 for "5". Any other type leaves mList unchanged.
     */
    public void setlist(List<Map<String, Object>> li1, List<Map<String, Object>> li2, List<Map<String, Object>> li3, List<Map<String, Object>> li4) {
        if (service_type.equals("1")) {
            mList = li1;
        } else if (service_type.equals("2")) {
            mList = li2;
        } else if (service_type.equals("4")) {
            mList = li3;
        } else if (service_type.equals("5")) {
            mList = li4;
        }
        setTILS();
    }

    private void setTILS() {
        // Preselects the first reason so that a submit without opening the dialog still sends an
        // id.
        if (mList != null && mList.size() > 0) {
            Map<String, Object> ma = mList.get(0);
            editafter_click_tv.setText(""+ma.get("reason"));
            reson_id=""+ma.get("id");
        }
    }

    @Override
    public void stop(ToastBean bean) {
        // Only flag 2 marks after-sale data as changed through UpdataContent and closes the
        // screen; other flags do nothing here.
        if (bean.getFlag()==2){
            UpdataContent.instance().after2=1;
            finish();
        }
    }
}
