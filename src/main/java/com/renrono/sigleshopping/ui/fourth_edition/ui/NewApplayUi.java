/*
 * Shows an order's goods and totals and lets the user file a refund request for that order.
 * initData reads the order map, order id and a mode number from the intent, fills the header,
 * goods list, total and voucher row, then asks NewApplayP for the reason list. The reason is
 * chosen either from the first entry of that list, through setlist, or from the dialog, through
 * callBack. Both paths write the shared reson_id, which the submit button sends together with the
 * typed explanation. After a successful submission, stop picks the next screen from the mode
 * number.
 */
package com.renrono.sigleshopping.ui.fourth_edition.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.renrono.sigleshopping.bean.ToastBean;
import com.renrono.sigleshopping.constance.UpdataContent;
import com.renrono.sigleshopping.tag.Tag;
import com.renrono.sigleshopping.tag.TagGroup;
import com.renrono.sigleshopping.ui.order.OrderUi;
import com.renrono.sigleshopping.ui.six_edition.ResonDialog;
import com.renrono.sigleshopping.until.CallBackListener;
import com.renrono.sigleshopping.until.Units;
import com.renrono.sigleshopping.view.MyToast;
import com.renrono.sigleshopping.view.PopViewUntil;
import com.renrono.sigleshopping.view.PopWindoUntil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NewApplayUi extends SActivity implements CallBackListener {
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.title_right_img)
    ImageView title_right_img;
    @BindView(R.id.new_apply_num)
    TextView new_apply_num;
    @BindView(R.id.new_apply_title)
    TextView new_apply_title;
    @BindView(R.id.new_apply_rv)
    RecyclerView new_apply_rv;
    @BindView(R.id.new_apply_selected)
    TagGroup new_apply_selected;
    @BindView(R.id.new_apply_click_tv)
    TextView new_apply_click_tv;
    @BindView(R.id.new_apply_click)
    LinearLayout new_apply_click;
    @BindView(R.id.new_apply_total)
    TextView new_apply_total;
    @BindView(R.id.new_apply_content)
    EditText new_apply_content;
    private PopWindoUntil popwindow;
    /**
     * Reason entries from the server. Stays null until setlist runs, and it gates whether the
     * reason dialog can open.
     */
    private List<Map<String, Object>> mList;
    private List<Tag> list;
    @BindView(R.id.title_right_show)
    View title_right_show;
    @BindView(R.id.new_apply_card_linear)
    LinearLayout new_apply_card_linear;
    @BindView(R.id.new_apply_card_linear_price)
    TextView new_apply_card_linear_price;
    List<Map<String,Object>> goods;
    Map<String,Object> info;
    String order_id;
    /**
     * Mode read from the "tys" extra, 0 when absent. stop uses it to decide where to go after
     * submitting.
     */
    private int tys;
    private NewApplayP mApplayP ;
    @Override
    public int getLayoutId() {
        return R.layout.activity_new_apply;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The intent must carry order_info, because setDefaultValue and setCardLin read info
        // without a null check.
        info = (Map<String, Object>) getIntent().getSerializableExtra("order_info");
        order_id = getIntent().getStringExtra("order_id");
        tys = getIntent().getIntExtra("tys",0);
        title_name.setText("售后服务");
        title_right.setVisibility(View.GONE);
        title_right_img.setVisibility(View.VISIBLE);
        // The presenter is created before the request below is sent. The reply arrives later
        // through setlist.
        mApplayP = new NewApplayP(this);
        setDefaultValue();
        setTags();
        mApplayP.getApplayInfoList();
        setCardLin(""+info.get("voucher_status"),""+info.get("voucher_price"));
    }

    private void setCardLin(String card_status,String card_price) {
        // String concatenation turns a missing key into "null", so only a literal "0" status hides
        // the voucher row.
        if (card_status.equals("0")) {
            new_apply_card_linear.setVisibility(View.GONE);
        } else {
            new_apply_card_linear.setVisibility(View.VISIBLE);
            new_apply_card_linear_price.setText("￥"+card_price);
        }
    }

    private void setDefaultValue() {
        new_apply_num.setText("订单号："+info.get("control"));
        new_apply_title.setText(""+info.get("company"));
        float t = 0,f=0;
        try {
            // If this cast throws, the empty catch leaves goods as it was (null on the first
            // call), and the adapter receives that value.
            goods = (List<Map<String, Object>>) info.get("goods");
        } catch (Exception e) {

        }
        setAdapters();
        new_apply_click_tv.setText("请选择");
        try {
            // The values are parsed in order. A bad delivery_price keeps the parsed order_price
            // and leaves f at 0, while a bad order_price leaves both at 0.
            t = Float.parseFloat("" + info.get("order_price"));
            f = Float.parseFloat(""+info.get("delivery_price"));
        }catch (Exception e)
        {

        }
        // Both amounts get two decimals: order_price 12.5 and delivery_price 3 display as
        // "￥12.50(含运费:3.00)".
        String str1 = String.format("%.2f",t);
        String str2 = String.format("%.2f",f);
        new_apply_total.setText("￥"+str1+"(含运费:"+str2+")");
    }

    CustomAdapter mAdapter;
    private void setAdapters() {
        // Each row reads goods_name, goods_image, spec_info, goods_price, goods_number and
        // cityname from one goods map. A missing key shows as "null".
        mAdapter = new CustomAdapter(this, R.layout.newcustomerlist_head_item) {
            @Override
            public void bindItemHolder(ViHolder holder, Map<String, Object> data, int position) {
                ImageView newcustomerlist_head_item_img = holder.getView(R.id.newcustomerlist_head_item_img);
                holder.setText(R.id.newcustomerlist_head_item_mess,""+data.get("goods_name"));
                String url = ""+data.get("goods_image");
                // The image is requested at the dimen_96px size, in pixels, for both width and
                // height.
                int d = (int) mContext.getResources().getDimension(R.dimen.dimen_96px);
                Units.loadImage(mContext,url,d,d,newcustomerlist_head_item_img,R.mipmap.default_img4);
                String goods_attr = ""+data.get("spec_info");
                String arr = Units.checkStr(goods_attr);
                holder.setText(R.id.newcustomerlist_head_item_content,""+arr);
                holder.setText(R.id.newcustomerlist_head_item_price,"￥"+data.get("goods_price"));
                holder.setText(R.id.newcustomerlist_head_item_count,"x"+data.get("goods_number"));
                String s1 = Units.getAdds("", "" + data.get("cityname"));
                holder.setText(R.id.newcustomerlist_head_item_add,"发货地:"+s1);
            }
        };
        new_apply_rv.setLayoutManager(getLayoutManager());
        new_apply_rv.setAdapter(mAdapter);
        // setAdapters runs inside setDefaultValue, so the adapter shows whatever goods held at
        // that moment.
        mAdapter.setList(goods);
        mAdapter.notifyDataSetChanged();
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return layoutManager;
    }

    /**
     * Only one fixed tag is shown, and it does not change with the server data.
     */
    private void setTags() {
        list = new ArrayList<>();
        Tag item = new Tag(0, 0, "退款");
        list.add(item);
        new_apply_selected.setTags(list);
    }

    @OnClick({R.id.title_back, R.id.title_right_img, R.id.new_apply_click, R.id.new_apply_bnt})
    void clicks(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right_img:
                Units.showPopView(this, title_right_show, 1);
                break;
            case R.id.new_apply_click:
                // The dialog opens only after setlist has supplied a non-empty list. Before the
                // reply, or on an empty list, a notice appears instead.
                if (mList != null && mList.size() > 0)
                    showNewApplyDialog();
                else
                    showMess("没有数据",-1, MyToast.Types.NOTI,null);
                break;
            case R.id.new_apply_bnt:
                // reson_id is "" until setlist or callBack sets it. The explanation is sent as
                // typed, even when it is empty.
                mApplayP.sendNewApplayInfo(""+order_id,reson_id,new_apply_content.getText().toString());
                break;
        }
    }

    private void showPopView(View v) {
        View view = PopViewUntil.getApplayView(1, this, this, mList);
        popwindow = new PopWindoUntil(this,view,v);
        float x = getResources().getDimension(R.dimen.dimen_220px);
        float y = getResources().getDimension(R.dimen.dimen_30px);
        popwindow.setX(x);
        popwindow.setY(mList.size()*y);
        popwindow.bulider();
        popwindow.showPopUp(PopWindoUntil.Positions.BOTTOM);
    }
    private void showNewApplyDialog() {
        ResonDialog resonDialog = new ResonDialog(this, mList, this, "退款原因");
        resonDialog.builder().show();
    }

    private String reson_id = "";
    @Override
    public void callBack(long code, long stat, Object value1, Object value2) {
        if(code==9) {
            new_apply_click_tv.setText("" + value2);
            reson_id = "" + value1;
        }
    }

    /**
     * Stores the list even when it is null or empty. The first entry's reason and id are
     * preselected only when an entry exists, so an empty reply keeps the earlier choice.
     */
    public void setlist(List<Map<String, Object>> data) {
        mList = data;
        if (data != null && data.size() > 0) {
            Map<String,Object> ma = data.get(0);
            new_apply_click_tv.setText(""+ma.get("reason"));
            reson_id = ""+ma.get("id");
        }
    }

    @Override
    public void stop(ToastBean bean) {
        if (bean.getFlag() == 2) {
            // tys 1 returns to OrderUi with type 2. tys 2 sets after2, and any other value,
            // including the default 0, sets after1, before opening NewCustomerListUi.
            if (tys ==1 ) {
                Intent intent = new Intent(this, OrderUi.class);
                intent.putExtra("type", 2);
                intent.putExtra("appraise", "");
                intent.putExtra("twing",1);
                startActivity(intent);
                // Every branch calls finish after startActivity, so this screen leaves the back
                // stack.
                finish();
            } else if (tys ==2) {
                UpdataContent.instance().after2 = 1;
                Intent in = new Intent(this, NewCustomerListUi.class);
                Map<String,Object> datas = (Map<String, Object>) bean.getObj();
                in.putExtra("order_after_no",""+datas.get("order_after_no"));
                startActivity(in);
                finish();
            }else{
                UpdataContent.instance().after1 = 1;
                Intent in = new Intent(this, NewCustomerListUi.class);
                Map<String,Object> datas = (Map<String, Object>) bean.getObj();
                in.putExtra("order_after_no",""+datas.get("order_after_no"));
                startActivity(in);
                finish();
            }
        }
    }
}
