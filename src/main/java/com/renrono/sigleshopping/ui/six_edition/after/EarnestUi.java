/*
 * Deposit refund screen. initData reads advance_id from the intent, builds the goods list adapter
 * and asks EarnestP for the details. The reply arrives in setValues, which fills the header and
 * total, loads the goods rows and preselects the first refund reason. The reason can be changed
 * through ResonDialog, and the choice lands in callBack. The submit button sends advance_id,
 * reson_id and the typed explanation. stop reacts to flag 2, the flag EarnestP uses for the submit
 * reply.
 */
package com.renrono.sigleshopping.ui.six_edition.after;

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
import com.renrono.sigleshopping.ui.six_edition.ResonDialog;
import com.renrono.sigleshopping.ui.six_edition.order.NewOrderUi;
import com.renrono.sigleshopping.until.Units;
import com.renrono.sigleshopping.view.MyToast;
import com.renrono.sigleshopping.view.PopWindoUntil;

import java.util.List;
import java.util.Map;

//定金退款
public class EarnestUi extends SActivity {

    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.title_right_img)
    ImageView title_right_img;
    @BindView(R.id.title_right_show)
    View title_right_show;

    @BindView(R.id.earnest_num)
    TextView earnest_num;
    @BindView(R.id.earnest_title)
    TextView earnest_title;
    @BindView(R.id.earnest_rv)
    RecyclerView earnest_rv;
    @BindView(R.id.earnest_click_tv)
    TextView earnest_click_tv;
    @BindView(R.id.earnest_click)
    LinearLayout earnest_click;
    @BindView(R.id.earnest_total)
    TextView earnest_total;
    @BindView(R.id.earnest_content)
    EditText earnest_content;
    private EarnestP mEarnestP;
    private String advance_id;
    /**
     * Refund reasons from the detail reply. It stays null or empty until setValues brings a reason
     * list, and the reason picker checks this before opening.
     */
    private List<Map<String, Object>> mList;

    /**
     * Id of the selected reason, sent on submit. It stays empty if no reason list arrived and none
     * was picked.
     */
    private String reson_id = "";
    CustomAdapter mAdapter;
    private PopWindoUntil popwindow;
    @Override
    public int getLayoutId() {
        return R.layout.activity_earnest;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        advance_id = getIntent().getStringExtra("advance_id");
        title_name.setText("定金退款");
        title_right.setVisibility(View.GONE);
        title_right_img.setVisibility(View.VISIBLE);
        // The adapter has to exist before the request goes out, because setValues writes into it
        // when the reply arrives.
        setAdapters();
        mEarnestP = new EarnestP(this);
        mEarnestP.getEarnestInfo(advance_id);
    }

    /**
     * Detail map stored by setValues. setDefaultValue reads from it, so it must be assigned first.
     */
    private Map<String, Object> info;

    private void setDefaultValue() {
        earnest_num.setText("订单号："+info.get("control"));
        earnest_title.setText(""+info.get("company"));
        //默认信息
        earnest_click_tv.setText("请选择");
        // A missing or non-numeric prepay_money fails to parse and leaves t at 0, which shows
        // ￥0.00. For example, "12.5" becomes ￥12.50.
        float t = 0;
        try {
            t = Float.parseFloat(""+info.get("prepay_money"));
        } catch (Exception e) {
        }
        String formatted = String.format("%.2f", t);
        earnest_total.setText("￥"+formatted);
    }

    private void setAdapters() {
        mAdapter = new CustomAdapter(this, R.layout.newcustomerlist_head_item) {
            @Override
            public void bindItemHolder(ViHolder holder, Map<String, Object> data, int position) {
                ImageView newcustomerlist_head_item_img = holder.getView(R.id.newcustomerlist_head_item_img);

                holder.setText(R.id.newcustomerlist_head_item_mess, "" + data.get("goods_name"));

                String url = "" + data.get("goods_image");
                // The dimension is truncated to whole pixels and used for both sides, so each
                // image loads square.
                int d = (int) mContext.getResources().getDimension(R.dimen.dimen_96px);
                Units.loadImage(mContext, url, d, d, newcustomerlist_head_item_img,R.mipmap.default_img4);

                //属性信息
                String goods_attr = ""+data.get("spec_info");
                String arr = Units.checkStr(goods_attr);
                holder.setText(R.id.newcustomerlist_head_item_content, ""+arr);
                holder.setText(R.id.newcustomerlist_head_item_price, "￥" + data.get("goods_price"));
                holder.setText(R.id.newcustomerlist_head_item_count, "x" + data.get("goods_number"));
                String address = Units.getAdds("", "" + data.get("cityname"));
                holder.setText(R.id.newcustomerlist_head_item_add, "发货地:" + address);
            }
        };
        earnest_rv.setLayoutManager(getLayoutManager());
        earnest_rv.setAdapter(mAdapter);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return layoutManager;
    }


    @OnClick({R.id.title_back, R.id.title_right_img, R.id.earnest_bnt, R.id.earnest_click})
    void clicks(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right_img:
                Units.showPopView(this,title_right_show,1);
                break;
            case R.id.earnest_click: // 定金原因
                // With no reasons, the dialog is not opened and a notice is shown instead.
                if (mList == null || mList.size() == 0) {
                    showMess("没有数据", -1, MyToast.Types.NOTI, null);
                    return;
                }
                showNewApplyDialog();
                break;
            case R.id.earnest_bnt: // 提交  //advance_id,  reson_id, explain
                // Sends the current reason id, whether setlist preselected it or it was picked in
                // the dialog.
                mEarnestP.sendEarnestInfo("" + advance_id, reson_id, earnest_content.getText().toString());
                break;
        }
    }

    private void showNewApplyDialog() {
        // This activity is also passed in, which is how callBack below can receive the chosen
        // reason.
        ResonDialog resonDialog = new ResonDialog(this, mList, this,"定金退款原因");
        resonDialog.builder().show();
    }

    @Override
    public void callBack(long code, long stat, Object value1, Object value2) {
        // Code 9 carries a reason pick: value1 is stored as reson_id and value2 is shown as its
        // label. Other codes are ignored.
        if (code == 9) {
            earnest_click_tv.setText("" + value2);
            reson_id = "" + value1;
        }
    }

    public void setlist(List<Map<String, Object>> data) {
        //默认值
        mList = data;
        // The first reason is preselected, so submit has an id without opening the dialog. For
        // example, a first entry with id 3 sets reson_id to "3". A null or empty list leaves the
        // label and id as they were.
        if (data != null && data.size() > 0) {
            //展示
            Map<String, Object> ma = mList.get(0);
            earnest_click_tv.setText("" + ma.get("reason"));
            reson_id = "" + ma.get("id");
        }
    }

    //////////////////////////////////////////////////提示//////////////////////////////////////////////////////

    @Override
    public void stop(ToastBean bean) {
        // Flag 2 is the one EarnestP passes with the submit reply, and other flags do nothing
        // here. order2 is set before NewOrderUi opens with current_index 1.
        if (bean.getFlag() == 2) {
            UpdataContent.instance().order2 = 1;
            Intent intent = new Intent(this, NewOrderUi.class);
            intent.putExtra("current_index", 1);
            startActivity(intent);
        }
    }

    /**
     * 设置默认值
     **/
    public void setValues(Map<String, Object> data) {
        // A null reply leaves the screen unchanged.
        if (data == null) {
            return;
        }
        info = data;
        setDefaultValue();
        //退款信息
        List<Map<String, Object>> goods = (List<Map<String, Object>>) data.get("goods");
        // The goods rows replace the adapter's list, and the whole list is redrawn.
        mAdapter.setList(goods);
        mAdapter.notifyDataSetChanged();

        // The reason list is stored here and then passed to setlist, which assigns it again and
        // preselects the first entry.
        mList = (List<Map<String, Object>>) data.get("reason");
        setlist(mList);
    }
}
