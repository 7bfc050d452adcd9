/*
 * Activity where the user files an after-sales request for one order item. It reads the order map
 * and flags from the intent and picks one of four kinds: refund, reissue, return or exchange. The
 * choice depends on is_fresh and card_status, and a tag click can change it. The reason lists
 * arrive asynchronously through setlist, and a reason is chosen in ResonDialog. Photos come back
 * from the image selector. Submitting hands everything to NewApplayGoodsP, and a successful reply
 * in stop() opens NewCustomerListUi and closes this screen.
 */
package com.renrono.sigleshopping.ui.fourth_edition.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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
import com.renrono.sigleshopping.tag.Tag;
import com.renrono.sigleshopping.tag.TagGroup;
import com.renrono.sigleshopping.tag.TagView;
import com.renrono.sigleshopping.ui.six_edition.ResonDialog;
import com.renrono.sigleshopping.until.CallBackListener;
import com.renrono.sigleshopping.until.Units;
import com.renrono.sigleshopping.view.FlowLayout;
import com.renrono.sigleshopping.view.MyToast;
import com.renrono.sigleshopping.view.PhotoUtils;
import com.renrono.sigleshopping.view.PopViewUntil;
import com.renrono.sigleshopping.view.PopWindoUntil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NewApplayGoodsUi extends SActivity implements TagGroup.OnTagClickListener, CallBackListener {
    @BindView(R.id.new_apply_goods_mess_name)
    TextView new_apply_goods_mess_name;
    @BindView(R.id.title_right_show)
    View title_right_show;
    @BindView(R.id.new_applygoods_title)
    TextView new_applygoods_title;
    @BindView(R.id.new_applygoods_content)
    TextView new_applygoods_content;
    @BindView(R.id.new_applygoods_add_image)
    ImageView new_applygoods_add_image;
    @BindView(R.id.new_applygoods_flow)
    FlowLayout new_applygoods_flow;
    @BindView(R.id.title_right_img)
    ImageView title_right_img;
    @BindView(R.id.new_applygoods_selected)
    TagGroup new_applygoods_selected;
    @BindView(R.id.new_applygoods_num)
    TextView new_applygoods_num;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.new_applygoods_rv)
    RecyclerView new_applygoods_rv;
    @BindView(R.id.new_applygoods_reshon_name)
    TextView new_applygoods_reshon_name;
    @BindView(R.id.new_applygoods_click_tv)
    TextView new_applygoods_click_tv;
    @BindView(R.id.new_applygoods_total_name)
    TextView new_applygoods_total_name;
    @BindView(R.id.new_applygoods_total)
    TextView new_applygoods_total;
    @BindView(R.id.new_applygoods_total_linear)
    LinearLayout new_applygoods_total_linear;
    @BindView(R.id.new_applygoods_card_linear)
    LinearLayout new_applygoods_card_linear;
    @BindView(R.id.new_applygoods_card_linear_name)
    TextView new_applygoods_card_linear_name;
    @BindView(R.id.new_applygoods_card_linear_price)
    TextView new_applygoods_card_linear_price;


    private Map<String, Object> order_info;
    private String order_id;
    private String is_fresh;
    private int tys;
    private String reson_id = "";
    /**
     * status holds the kind code ("1", "2", "4" or "5") last set by setValues and is sent as the
     * request status. card_status "0" enables refund/return and the voucher row.
     */
    private String status = "2",card_status="0";
    private CustomAdapter mAdapter;
    private List<Map<String, Object>> goods;
    private NewApplayGoodsP applayGoodsP;
    private PopWindoUntil popwindow;
    /**
     * li1..li4 hold the server lists "T", "H", "XK" and "B" respectively. They stay null until the
     * reason request answers.
     */
    private List<Map<String, Object>> li1, li2, li3,li4;
    /**
     * The reason list for the current kind. It is shown in the dialog and its first entry is
     * preselected.
     */
    private List<Map<String, Object>> mList;
    private final static int REQUEST_IMAGE = 100;
    /**
     * Replaced wholesale by each image-selector result. This list is what submit compresses and
     * uploads.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();
    private List<BitmapPhoto> bitmapPhotos;
    private List<Tag> list;
    @OnClick({R.id.title_back, R.id.title_right_img, R.id.new_applygoods_click, R.id.new_applygoods_bnt})
    void clicks(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right_img:
                Units.showPopView(this,title_right_show,1);
                break;
            case R.id.new_applygoods_click:
                // Before the reason reply arrives, or when it holds nothing for this kind, mList
                // is null or empty, so only the "no data" notice shows.
                if (mList != null && mList.size() > 0) {
                    showNewApplyDialog();
                } else {
                    showMess("没有数据", -1, MyToast.Types.NOTI, null);
                }
                break;
            case R.id.new_applygoods_bnt:
                // Sends the current mSelectPath, status and reson_id together with the description
                // text. Validation and upload happen in the presenter.
                applayGoodsP.sendApplayGoodsInfo(NewApplayGoodsUi.this,mSelectPath, "" + order_info.get("id"), status, reson_id, new_applygoods_content.getText().toString());
                break;

        }

    }

    private void showPopView(View v) {
        View view = PopViewUntil.getApplayView(1, this, this, mList);
        popwindow = new PopWindoUntil(this, view, v);
        // The popup's vertical offset grows with the number of reasons. For example, 3 reasons
        // give y = 3 × dimen_30px.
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
        String name = new_applygoods_reshon_name.getText().toString();
        ResonDialog resonDialog = new ResonDialog(this, mList, this, name);
        resonDialog.builder().show();
    }




    @Override
    public int getLayoutId() {
        return R.layout.activity_new_applygoods;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // is_fresh and card_status must be read before setDefaultValue, because setTags and
        // setDeaf call equals on them.
        order_info = (Map<String, Object>) getIntent().getSerializableExtra("datas");
        order_id = getIntent().getStringExtra("order_id");
        is_fresh=getIntent().getStringExtra("is_fresh");
        tys=getIntent().getIntExtra("tys",1);
        card_status=getIntent().getStringExtra("card_status");
        title_name.setText("售后服务");
        title_right.setVisibility(View.GONE);
        title_right_img.setVisibility(View.VISIBLE);
        setDefaultValue();
        // The presenter is created after setDefaultValue but before getResons, which needs it.
        applayGoodsP = new NewApplayGoodsP(this);
        bitmapPhotos = new ArrayList<>();
        getResons();
        // setDeaf runs before the reason reply, so its mList assignment is usually null. setlist
        // later picks the list again when the data arrives.
        setDeaf();
        setCardLin(""+order_info.get("voucher_status"),""+order_info.get("voucher_price"),card_status);
    }

    private void setCardLin(String voucher_status, String voucher_price, String card_status) {
        // The voucher row shows only when card_status is "0" and voucher_status is not "0". For
        // example, voucher_status "1" and voucher_price "10" show "￥10".
        if(card_status.equals("0")){
            if(voucher_status.equals("0")){
                new_applygoods_card_linear.setVisibility(View.GONE);
            }
            else{
                new_applygoods_card_linear.setVisibility(View.VISIBLE);
                new_applygoods_card_linear_price.setText("￥"+voucher_price);
            }
        }
        else{
            new_applygoods_card_linear.setVisibility(View.GONE);
        }


    }

    private void getResons() {
        applayGoodsP.getReson();
    }

    private void setTags() {
        list= new ArrayList<>();
        // Fresh orders offer refund and reissue, and others offer return and exchange. The refund
        // or return tag is added only when card_status is "0", so otherwise a single tag remains.
        if (is_fresh.equals("1")) {
            if(card_status.equals("0")){
                Tag item = new Tag( 0, 0, "退款");
                list.add(item);
            }
            Tag item1 = new Tag( 0, 0, "补发");
            list.add(item1);
        } else {
            if(card_status.equals("0")){
                Tag item = new Tag( 0, 0, "退货");
                list.add(item);
            }
            Tag item1 = new Tag( 0, 0, "换货");
            list.add(item1);

        }

        new_applygoods_selected.setTags(list);
        new_applygoods_selected.setOnTagClickListener(this);
        // Also wires the add-photo button, which setTags reaches through setDefaultValue.
        bindFlowLayoutView();
    }

    private void setDefaultValue() {
        new_applygoods_num.setText("订单号：" + order_info.get("control"));
        new_applygoods_title.setText("" + order_info.get("company"));
        new_applygoods_click_tv.setText("请选择");
        setTags();
        setAdapters();
        setTotal();
    }

    private void setTotal() {
        float goods_price = 0;
        try {
            // A missing or non-numeric tk_price (its string form is then "null") throws, and
            // goods_price stays 0, which shows "￥0.00". "12.5" shows "￥12.50".
            goods_price = Float.parseFloat("" + order_info.get("tk_price"));
        } catch (Exception e) {
        }
        String s = String.format("%.2f", goods_price);
        new_applygoods_total.setText("￥" + s);
    }

    private void setAdapters() {
        // The list holds just one row: the order map itself, drawn by the adapter below.
        goods = new ArrayList<>();
        goods.add(order_info);
        mAdapter = new CustomAdapter(this, R.layout.newcustomerlist_head_item) {
            @Override
            public void bindItemHolder(ViHolder holder, Map<String, Object> data, int PostTion) {
                ImageView newcustomerlist_head_item_img = holder.getView(R.id.newcustomerlist_head_item_img);

                holder.setText(R.id.newcustomerlist_head_item_mess, "" + data.get("goods_name"));
                String url = data.get("goods_image") + "";
                final int d = (int) mContext.getResources().getDimension(R.dimen.dimen_96px);
                Units.loadImage(mContext, url, d, d, newcustomerlist_head_item_img, R.mipmap.default_img4);
                String goods_attr = data.get("spec_info") + "";
                String arr = Units.checkStr(goods_attr);
                holder.setText(R.id.newcustomerlist_head_item_content, "" + arr);
                holder.setText(R.id.newcustomerlist_head_item_price, "￥" + data.get("goods_price"));
                holder.setText(R.id.newcustomerlist_head_item_count, "x" + data.get("goods_number"));
                // getAdds is given an empty first part and the city name.
                String s = Units.getAdds("",""+data.get("cityname"));
                holder.setText(R.id.newcustomerlist_head_item_add, "发货地:" + s);

            }
        };

        new_applygoods_rv.setLayoutManager(getLayoutManager());
        new_applygoods_rv.setAdapter(mAdapter);
        mAdapter.setList(goods);
        mAdapter.notifyDataSetChanged();
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return layoutManager;
    }

    private void bindFlowLayoutView() {
        // Sizes the add-photo button with the same layout params PhotoUtils provides for the grid.
        ViewGroup.MarginLayoutParams layoutParams = PhotoUtils.getParams(this);
        new_applygoods_add_image.setLayoutParams(layoutParams);
        new_applygoods_add_image.setOnClickListener(new View.OnClickListener() {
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
                // Opens the selector with the current selection and REQUEST_IMAGE, so the result
                // returns to onActivityResult.
                PhotoUtils.setectImage(NewApplayGoodsUi.this, ImageSelectorActivity.class, mSelectPath, REQUEST_IMAGE);
            }
        });
    }

    private void setDeaf() {
        // Sets the starting kind to the first tag: refund (code "5") or reissue ("4") for fresh
        // orders, and return ("2") or exchange ("1") otherwise. The amount row shows only for
        // refund and return.
        if (is_fresh.equals("1")) {
            if(card_status.equals("0")){
                setValues("退款金额", "退款说明", "退款原因","5",View.VISIBLE);
                title_name.setText("退款");
            }
            else{
                setValues("补发金额", "补发说明", "补发原因", "4",View.GONE);
                title_name.setText("补发");
            }

        } else {
            if(card_status.equals("0")){
                setValues("退货金额", "退货说明", "退货原因", "2",View.VISIBLE);
                title_name.setText("退货");
            }
            else{
                setValues("换货金额", "换货说明", "换货原因", "1",View.GONE);
                title_name.setText("换货");
            }

        }

    }

    @Override
    public void onTagClick(TagView view, Tag tag) {
        title_name.setText(tag.getTagText());
        // When card_status is not "0", both branches give reissue (fresh) or exchange, whatever
        // getPo returns. Only with card_status "0" does position 0 choose refund or return.
        if (is_fresh.equals("1")) {
            if (tag.getPo() == 0) {
                if(card_status.equals("0")){
                    setValues("退款金额", "退款说明", "退款原因","5",View.VISIBLE);
                }
               else{
                    setValues("补发金额", "补发说明", "补发原因", "4",View.GONE);
                }

            } else {
                setValues("补发金额", "补发说明", "补发原因", "4",View.GONE);
            }

        } else {
            if (tag.getPo() == 0) {
                if(card_status.equals("0")){
                    setValues("退货金额", "退货说明", "退货原因", "2",View.VISIBLE);
                }
                else{
                    setValues("换货金额", "换货说明", "换货原因", "1",View.GONE);
                }

            } else {
                setValues("换货金额", "换货说明", "换货原因", "1",View.GONE);
            }

        }

        // Preselects the first reason of the newly chosen list. If that list is null or empty, the
        // previous label and reson_id stay.
        setTILS();
    }

    private void setValues(String total_name, String meess, String reshon,String type,int vis) {
        new_applygoods_total_linear.setVisibility(vis);
        new_applygoods_total_name.setText(total_name);
        new_apply_goods_mess_name.setText(meess);
        new_applygoods_reshon_name.setText(reshon);
        status = type;
        // Code to list: "1" uses li2 ("H"), "2" uses li1 ("T"), "4" uses li4 ("B") and "5" uses
        // li3 ("XK"). Any other code leaves mList unchanged.
        if (type.equals("1")) {
            mList = li2;
        } else if (type.equals("2")) {
            mList = li1;
        }
        else if(type.equals("4")){
            mList = li4;
        }
        else  if(type.equals("5")){
            mList = li3;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                // Only a RESULT_OK reply replaces the selection. The thumbnails are then redrawn
                // from the new path list.
                mSelectPath = data.getStringArrayListExtra("select_result");
                PhotoUtils.showimages(this, new_applygoods_add_image, new_applygoods_flow, bitmapPhotos, mSelectPath);

            }

        }
    }

    @Override
    public void callBack(long code, long stat, Object value1, Object value2) {
        // Code 9 carries the picked reason: value1 is its id and value2 its label.
        if (code == 9) {
            new_applygoods_click_tv.setText("" + value2);
            reson_id = value1 + "";
        }
    }

    public void setlist(List<Map<String, Object>> li1, List<Map<String, Object>> li2, List<Map<String, Object>> li3,List<Map<String, Object>> li4) {
        this.li1 = li1;
        this.li2 = li2;
        this.li3=li3;
        this.li4=li4;
        // Uses the same lists as types "5" (li3) or "4" (li4), and "2" (li1) or "1" (li2), by card_status.
        if (is_fresh.equals("1")) {
            mList = card_status.equals("0") ? li3 : li4;
        }
        else{
            mList = card_status.equals("0") ? li1 : li2;
        }
        setTILS();
    }

    /**
     * Takes the "reason" text and "id" of the first entry as the default choice, so submit has a
     * reason even if the dialog is never opened.
     */
    private void setTILS() {
        if (mList != null && mList.size() > 0) {
            Map<String, Object> ma = mList.get(0);
            new_applygoods_click_tv.setText("" + ma.get("reason"));
            reson_id = ma.get("id") + "";
        }
    }

    @Override
    public void stop(ToastBean bean) {
       if(bean.getFlag()==1){
           // tys is 1 when the intent has no "tys" extra. It decides whether after1 or after2 on
           // UpdataContent is set to 1 before NewCustomerListUi opens with the new order_after_no.
           if(tys==1){
               UpdataContent.instance().after1=1;
               Intent in=new Intent(this,NewCustomerListUi.class);
               Map<String, Object> datas= (Map<String, Object>) bean.getObj();
               in.putExtra("order_after_no",""+datas.get("order_after_no"));
               startActivity(in);
               finish();
           }
           else{
               UpdataContent.instance().after2=1;
               Intent in=new Intent(this,NewCustomerListUi.class);
               Map<String, Object> datas= (Map<String, Object>) bean.getObj();
               in.putExtra("order_after_no",""+datas.get("order_after_no"));
               startActivity(in);
               finish();
           }
       }
    }
}
